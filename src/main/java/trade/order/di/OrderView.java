/*
 * Screen contract that OrderPresenter drives: progress, symbol display and clearing, request error
 * types, refused and succeeded TradeRequest orders, the validation state of a ModifyElement,
 * message lists, warnings and success.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import core.client.sdk.base.model.error.ErrorType;

import java.util.List;

public interface OrderView {

    void showProgress();

    void hideProgress();

    void clearSymbol();

    void showSymbol(Symbol symbol);

    void showOrderResult(ErrorType result);

    void showOrderRefused(TradeRequest order, String title, String message);

    void showSuccess();

    void showValidationResult(ModifyElement element, boolean isOrderValid, boolean isValuesChanged);

    /**
     * OrderPresenter passes its notify messages as the first list and its plain messages as the
     * second.
     */
    void showMessages(List<String> messages, List<String> parameters);

    void showOrderSucceeded(TradeRequest order, String message);

    void showWarnings(List<String> warnings);

}
