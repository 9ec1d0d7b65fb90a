/*
 * Wraps each ticket listener in a Reporter for the base subject and translates every reporter
 * callback into the matching listener call. setOrder passes the order straight to setOrderRequest.
 */
package app.mobile.trade.core.feature.viop.request;

import com.mirovel.android.core.modulestrade.model.data.ModelEvent;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.core.trade.subject.OrderSubject;
import app.mobile.trade.core.feature.common.listener.OrderSubjectListener;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Sends a VIOP order ticket's order and reports to ticket listeners; an empty reply means the
 * trade session has ended.
 */
public class ModelSubject<T> extends OrderSubject<T> {

    /**
     * Protected, so subclasses can extend the subject while other callers go through create().
     */
    protected ModelSubject() {
    }

    public static <T> ModelSubject<T> create() {
        return new ModelSubject<>();
    }

    public void setOrder(T order) {
        setOrderRequest(order);
    }

    public void addListener(OrderSubjectListener<T> listener) {
        // Every call wraps the listener in a new Reporter, so adding the same listener twice
        // registers two reporters.
        addReporter(new Reporter<T>() {
            @Override
            public void started() {
                listener.onLoadingStarted();
            }

            @Override
            public void answered(RequestEvent event, TradeResponse<T> response) {
                // The TradeResponse is repacked into a ModelEvent with its data, title, message
                // and error flag, so ticket listeners never receive the TradeResponse itself.
                listener.onEvent(event, new ModelEvent<>(response.getData(), response.getTitle(), response.getMessage(),
                        response.hasError()));
            }

            @Override
            public void failed(RequestEvent event) {
                listener.onError(event);
            }

            @Override
            public void emptied(LoadingEvent event) {
                // The LoadingEvent is passed through unchanged.
                listener.onSessionExpired(event);
            }

            @Override
            public void finished() {
                listener.onLoadingFinished();
            }
        });
    }
}
