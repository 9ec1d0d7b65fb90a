package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.request.OrderRequest;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import core.client.sdk.base.model.error.ErrorType;

import java.util.List;

/**
 * Mirrors OrderView but uses OrderRequest instead of TradeRequest and keeps the TradeModel
 * argument that OrderView drops from messages and warnings.
 */
public interface OrderEventListener {
    void showProgress();

    void hideProgress();

    void showSymbol(Symbol symbol);

    void clearSymbol();

    void showOrderConfirmation(OrderRequest modifyRequest, String title, String message);

    void showOrderError(OrderRequest request, String message);

    void showOrderResult(ErrorType response);

    void showValidationResult(ModifyElement element, boolean validity, boolean changed);

    /**
     * Lists follow the ValidationListener order: notify messages first, then messages.
     */
    void showMessages(TradeModel error, List<String> notifyMessages, List<String> messages);

    void showWarnings(TradeModel order, List<String> warnings);

    void showSuccess();
}
