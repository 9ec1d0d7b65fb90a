/*
 * Contract a screen implements to show the order flow. It covers loading and empty states, the
 * chosen symbol, order success or refusal, buy-side messages, error results, validation messages,
 * a confirmation with element state, and the end of a session.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.data.order.ErrorInfo;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import core.client.sdk.base.model.error.ErrorType;

import java.util.List;

public interface TradeOrderView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showSymbol(Symbol symbol);

    void showOrderSucceeded(ErrorInfo error, String message);

    void showBuy(OrderSide side, List<String> messages);

    void showResult(ErrorType errorType);

    /**
     * The message comes before the detail in this signature.
     */
    void showOrderRefused(ErrorInfo error, String message, String detail);

    void showValidation(OrderSide side, List<String> warnings, List<String> messages);

    void showConfirm(ModifyElement modifyElement, String message, boolean isEnabled, boolean isVisible);

    void showSessionEnded();
}
