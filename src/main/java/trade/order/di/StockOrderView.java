/*
 * Lists the callbacks through which ViopOrderPresenter reports loading, contract changes,
 * validation and price warnings, confirmation status and order outcomes.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;

import core.client.sdk.base.model.error.ErrorType;

import java.util.List;

/**
 * Interface to view. This is a view gateway for presenter instance.
 */

public interface StockOrderView {

    void onLoadStarted();

    void onLoadFinished();

    void onSymbolChanged(Symbol symbol);

    void onOrderCleared();

    void onOrdersUpdated(List<String> validationErrors, List<String> priceWarnings);

    void onOrderSent();

    void onListUpdated(List<String> fieldErrors);

    /**
     * ViopOrderPresenter passes its isOnlyConfirm and isOnlyPressetConfirm flags in the second and
     * third positions.
     */
    void onStatusUpdated(ModifyElement form, boolean isEnabled, boolean isLimitPriceEnabled);

    void onOrderRefused(OrderResult result, String title, String message);

    void onOrderRemoved(ErrorType error);

    void onOrderSucceeded(OrderResult order, String message);
}
