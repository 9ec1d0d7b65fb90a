/*
 * Callbacks for an order screen: progress shown and hidden, a symbol shown or cleared, an order
 * refused or succeeded with its TradeOrder, a request error type, the validation state of an
 * element, notify and plain message lists, warnings and a final success. Messages and warnings
 * arrive with an OrderSide, which the matching OrderView methods do not take.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import core.client.sdk.base.model.error.ErrorType;

import java.util.List;

public interface OrderEventListener {
    void showProgress();

    void hideProgress();

    void showSymbol(Symbol symbol);

    void clearSymbol();

    void showOrderRefused(TradeOrder modifyRequest, String title, String message);

    void showOrderSucceeded(TradeOrder request, String message);

    void showOrderResult(ErrorType response);

    void showValidationResult(ModifyElement element, boolean validity, boolean changed);

    void showMessages(OrderSide error, List<String> notifyMessages, List<String> messages);

    void showWarnings(OrderSide order, List<String> warnings);

    void showSuccess();
}
