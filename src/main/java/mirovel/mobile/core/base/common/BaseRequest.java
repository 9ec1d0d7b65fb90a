package mirovel.mobile.core.base.common;

import com.mirovel.android.core.utilities.model.NameValue;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.mobile.core.base.network.request.RequestParameters;
import mirovel.mobile.core.base.network.request.RequestUrl;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;

/**
 * Base of the requests to outside services: a reply goes to onSuccessResponse, a failure to
 * onErrorResponse and an empty reply to onRequestFailed. getConfiguration gives the network
 * client the request was set up with.
 */
public abstract class BaseRequest extends NetworkRequest {

    protected abstract List<NameValue> getHeaders();

    protected abstract RequestParameters getParameters();

    protected abstract RequestKind getMethod();

    protected abstract RequestUrl getUrl();

    public abstract String getRequestName();

    protected abstract void onSuccessResponse(RequestEvent event, String response);

    protected abstract void onErrorResponse(RequestEvent event, String errorString);

    protected abstract void onRequestFailed(LoadingEvent event);

    @Override
    protected Call createCall() {
        RequestUrl url = getUrl();
        return url == null ? null : call(getMethod(), url, getParameters(), null, getHeaders(), null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        onSuccessResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onErrorResponse(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onRequestFailed(event);
    }

    /**
     * Reports a reply the request could not read as a FAIL_PARSE failure.
     */
    protected void onParseError(String response) {
        fail(ErrorType.FAIL_PARSE, 0, response, "", "");
    }

    protected Object getConfiguration() {
        return networkClient;
    }
}
