/*
 * A listener joins either through subscribe, which adds it beside the others, or through
 * setListener, which first drops every listener already there. Both are wrapped as a Reporter, so
 * the delivery methods deal with one type. The order is set before the request runs and is read
 * twice: getRequestBody turns it into the body sent, and deliverSuccess puts it into the response
 * as its data. Each reporter in turn is told finished before it hears the answer, the failure or
 * the empty event.
 */
package app.core.trade.subject;

import com.mirovel.android.core.modulestrade.model.data.order.ErrorInfo;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;
import com.mirovel.android.core.modulestrade.model.response.OrderEvent;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.core.order.request.TradeServerRequest;
import app.core.trade.listener.OrderSubjectListener;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends one order (or order change) to the trade server and reports it to its listeners: the
 * start, the finish of the call, then the server's answer about that order, a failure or an
 * empty reply. The order is a request body itself or an order naming its request (ErrorInfo).
 */
public class OrderSubject<T> extends TradeServerRequest {

    /**
     * Copy-on-write list: deliveries iterate a snapshot, so a listener added or cleared during a
     * delivery does not disturb the loop.
     */
    private final List<Reporter<T>> reporters = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so an order set on one thread is seen by the thread that builds the body.
     */
    private volatile T order;

    protected OrderSubject() {
    }

    public static <T> OrderSubject<T> create() {
        return new OrderSubject<>();
    }

    public void setOrderRequest(T order) {
        this.order = order;
    }

    public void setRequest(T order) {
        setOrderRequest(order);
    }

    /**
     * Adds to the listeners already there with no check for duplicates, so subscribing the same
     * listener twice makes it hear every event twice.
     */
    public void subscribe(OrderSubjectListener<T> listener) {
        addReporter(new Reporter<T>() {
            @Override
            public void started() {
                listener.onLoadingStarted();
            }

            @Override
            public void answered(RequestEvent event, TradeResponse<T> response) {
                // The answer is repacked as an OrderEvent holding its data, title, message and
                // error flag.
                listener.onResponse(event, new OrderEvent<>(response.getData(), response.getTitle(),
                        response.getMessage(), response.hasError()));
            }

            @Override
            public void failed(RequestEvent event) {
                listener.onError(event);
            }

            @Override
            public void emptied(LoadingEvent event) {
                listener.onLoadingEvent(event);
            }

            @Override
            public void finished() {
                listener.onLoadingFinished();
            }
        });
    }

    public void setListener(app.mobile.sdk.core.trade.event.listener.OrderSubjectListener<T> listener) {
        // Clearing first makes this listener the only one, which removes any subscribers as well.
        reporters.clear();
        addReporter(new Reporter<T>() {
            @Override
            public void started() {
                listener.onStart();
            }

            @Override
            public void answered(RequestEvent event, TradeResponse<T> response) {
                listener.onResponse(event, response);
            }

            @Override
            public void failed(RequestEvent event) {
                listener.onError(event);
            }

            @Override
            public void emptied(LoadingEvent event) {
                // An empty reply reaches this listener kind as onSuccess.
                listener.onSuccess(event);
            }

            @Override
            public void finished() {
                listener.onFinish();
            }
        });
    }

    protected void addReporter(Reporter<T> reporter) {
        reporters.add(reporter);
    }

    @Override
    protected TradeRequestBody getRequestBody() {
        // Read once, so both type checks see the same order even if it is replaced meanwhile; a
        // null order or any other type gives no body.
        Object current = order;
        if (current instanceof TradeRequestBody) {
            return (TradeRequestBody) current;
        }
        return current instanceof ErrorInfo ? ((ErrorInfo) current).getRequest() : null;
    }

    @Override
    protected void onStarted() {
        for (Reporter<T> reporter : reporters) {
            reporter.started();
        }
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        // Only the status parts of the body are read; null means the body could not be read, and
        // the call fails as a parse error without any reporter hearing an answer from this method.
        TradeResponse<Void> status = readStatus(body);
        if (status == null) {
            fail(ErrorType.FAIL_PARSE, event.getCode(), "", "", event.getLastModified());
            return;
        }
        // The response data is the order held by this subject, not anything taken from the body.
        TradeResponse<T> response = new TradeResponse<>(status.isSuccess(), status.getCode(), status.getErrorCode(),
                status.getTitle(), status.getMessage(), order);
        for (Reporter<T> reporter : reporters) {
            // Finished comes before the answer, so the listener's loading state ends before it
            // shows the result; failures and empty replies keep the same order.
            reporter.finished();
            reporter.answered(event, response);
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        for (Reporter<T> reporter : reporters) {
            reporter.finished();
            reporter.failed(event);
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        for (Reporter<T> reporter : reporters) {
            reporter.finished();
            reporter.emptied(event);
        }
    }

    /**
     * One listener, whatever its kind, as the subject reports to it.
     */
    protected interface Reporter<T> {

        void started();

        void answered(RequestEvent event, TradeResponse<T> response);

        void failed(RequestEvent event);

        void emptied(LoadingEvent event);

        void finished();
    }
}
