package app.mobile.trade.core.feature.common.request;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;
import com.mirovel.android.core.modulestrade.model.common.Response;
import com.mirovel.android.core.modulestrade.model.common.session.SessionInfo;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

import app.core.order.request.TradeServerRequest;
import app.trade.client.core.orders.feed.listener.OrderSubjectListener;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A trade server feed request whose body is the parameter type the request is declared with
 * (made anew for each session round, see setSessionInfo). The reply goes to sendRequest, which
 * reads it and passes the Response to getSender(). The listener hears the loading start
 * (onLoading), the response, a failure (onFailure), a refused authorization (onNotAuthorized) or
 * an empty reply, which means the trade session is no longer valid (onSessionEnded).
 */
public abstract class TradeRequest<P extends TradeRequestBody, R> extends TradeServerRequest {

    private volatile OrderSubjectListener<? super R> listener;
    private volatile SessionInfo sessionInfo;
    private volatile P params;

    protected abstract void sendRequest(RequestEvent event, String response);

    public abstract String getName();

    public void setListener(OrderSubjectListener<? super R> listener) {
        this.listener = listener;
    }

    /**
     * Starts a new round for the session: the next send asks again with fresh parameters.
     */
    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        params = newParams();
    }

    @Override
    protected TradeRequestBody getRequestBody() {
        if (params == null) {
            params = newParams();
        }
        return params;
    }

    @Override
    protected void onStarted() {
        OrderSubjectListener<? super R> current = listener;
        if (current != null) {
            current.onLoading(new LoadingEvent(true));
        }
    }

    protected TradeModelConfig getTradeModelConfig() {
        return new TradeModelConfig(getTradeContext().getTradeModel());
    }

    protected Sender getSender() {
        return new Sender();
    }

    /**
     * The reply could not be used; the listener hears it as a failure of this type.
     */
    protected void handleError(ErrorType errorType) {
        deliverFailure(new RequestEvent(errorType, 0, "", "", ""), "");
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        sendRequest(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        OrderSubjectListener<? super R> current = listener;
        if (current != null && event.getErrorType() == ErrorType.NOT_AUTHORIZED) {
            current.onNotAuthorized();
        } else if (current != null) {
            current.onFailure(event);
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        OrderSubjectListener<? super R> current = listener;
        if (current != null) {
            current.onSessionEnded();
        }
    }

    @SuppressWarnings("unchecked")
    private P newParams() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != TradeRequest.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        try {
            return ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the parameters of " + getName(), e);
        }
    }

    private static <T> void respond(OrderSubjectListener<T> listener, RequestEvent event, Response<? extends T> response) {
        listener.onResponse(event, new Response<T>(response.isSuccess(), response.getCode(), response.getErrorCode(),
                response.getTitle(), response.getMessage(), response.getResult()));
    }

    /**
     * Hands a read Response to the listener.
     */
    public class Sender {

        public void send(RequestEvent event, Response<? extends R> response) {
            OrderSubjectListener<? super R> current = listener;
            if (current != null) {
                respond(current, event, response);
            }
        }
    }
}
