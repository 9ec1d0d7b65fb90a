package app.core.order.request;

import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.core.module.base.subject.order.listener.OrderSubjectListener;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * A trade server request with a body set by its owner and a listener for the outcome: the start
 * (onLoading), the response, a failure (onError), an empty reply, which means the trade session
 * has ended (onCompleted), or a cancel. A reply with an error code reaches the listener as an
 * unsuccessful response; a successful reply goes to onResponse, which reads it and hands the
 * result to getResponseHandler().
 */
public abstract class TradeRequest<B extends TradeRequestBody, R> extends TradeServerRequest {

    private volatile B requestBody;
    private volatile OrderSubjectListener<R> listener;
    private volatile TradeResponse<Void> status;

    protected abstract void onResponse(RequestEvent event, String response);

    public abstract String getRequestName();

    public void setListener(OrderSubjectListener<R> listener) {
        this.listener = listener;
    }

    protected void setRequestBody(B requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    protected TradeRequestBody getRequestBody() {
        return requestBody;
    }

    /**
     * The trader model with its order account groups.
     */
    protected TradeConfiguration getTradeConfiguration() {
        return getTradeContext().getTradeConfiguration();
    }

    /**
     * Takes the result read from a successful reply to the listener.
     */
    protected ResponseHandler getResponseHandler() {
        return new ResponseHandler();
    }

    /**
     * The reply of the request with this id could not be read.
     */
    protected void onFailure(int id) {
        report(new RequestEvent(ErrorType.FAIL_PARSE, id, "", "", ""));
    }

    @Override
    protected void onStarted() {
        OrderSubjectListener<R> current = listener;
        if (current != null) {
            current.onLoading(new LoadingEvent(true));
        }
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        TradeResponse<Void> replyStatus = readStatus(body);
        if (replyStatus == null) {
            onFailure(event.getId());
        } else if (!replyStatus.isSuccess()) {
            respond(event, new TradeResponse<>(false, replyStatus.getCode(), replyStatus.getErrorCode(),
                    replyStatus.getTitle(), replyStatus.getMessage(), null));
        } else {
            status = replyStatus;
            onResponse(event, body);
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        report(event);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        OrderSubjectListener<R> current = listener;
        if (current != null) {
            current.onCompleted();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        OrderSubjectListener<R> current = listener;
        if (current != null) {
            current.onCancelled();
        }
    }

    private void report(RequestEvent event) {
        OrderSubjectListener<R> current = listener;
        if (current != null) {
            current.onError(event);
        }
    }

    private void respond(RequestEvent event, TradeResponse<R> response) {
        OrderSubjectListener<R> current = listener;
        if (current != null) {
            current.onResponse(event, response);
        }
    }

    /**
     * Wraps a result read from a successful reply with the reply's status.
     */
    public class ResponseHandler {

        public void onSuccess(RequestEvent event, R result) {
            TradeResponse<Void> replyStatus = status;
            respond(event, new TradeResponse<>(true, replyStatus.getCode(), "", replyStatus.getTitle(),
                    replyStatus.getMessage(), result));
        }
    }
}
