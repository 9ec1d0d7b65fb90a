/*
 * Callbacks a trade screen implements so a presenter can toggle loading, show confirmations,
 * dialogs, details, errors, toasts and error-typed results, and clear, reset or close the form.
 */
package app.trade.di;

import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;

import core.client.sdk.base.model.error.ErrorType;

public interface TradeView {
    void clear();

    void close();

    void hideLoading();

    void reset();

    void showConfirm(TradeOrder order, String message);

    void showDetail(String title, String message);

    void showDialog(TradeOrder order, String message);

    void showError(String message);

    void showLoading();

    void showResult(ErrorType errorType);

    void showToast(String message);
}
