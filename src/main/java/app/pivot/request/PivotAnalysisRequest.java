/*
 * Performs one pivot analysis HTTP call and reports the parsed outcome to a PivotRequestCallback.
 * create builds the object through PivotRequestFactory, which fills in the services the base
 * request uses. setCallback and setParams must both be called before the request runs, because
 * getRequestBody, buildHttpRequest and every response handler read those fields. A success body is
 * parsed as a JSON array. If parsing fails, the failure is reported as FAIL_PARSE through
 * reportError instead of reaching onSuccess.
 */
package app.pivot.request;

import org.json.JSONArray;
import org.json.JSONException;

import mirovel.core.MirovelCore;
import app.market.core.sdk.base.BaseRequest;
import shared.app.android.core.log.Logger;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.market.core.sdk.common.http.RequestBody;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.pivot.model.PivotAnalysisResult;
import app.pivot.model.PivotQuery;

public class PivotAnalysisRequest extends BaseRequest {

    private PivotRequestCallback callback;
    private PivotQuery params;

    protected PivotAnalysisRequest() {
        super();
    }

    /**
     * Uses the app configuration and settings store from MirovelCore, so each call returns a new
     * request with every service injected.
     */
    public static PivotAnalysisRequest create() {
        PivotRequestFactory.Builder b = PivotRequestFactory.builder();
        b.appComponent(MirovelCore.getConfig());
        b.module(MirovelCore.getSettingsStore());
        return b.build().get();
    }

    public void setCallback(final PivotRequestCallback callback) {
        this.callback = callback;
    }

    public void setParams(PivotQuery query) {
        this.params = query;
    }

    @Override
    public RequestBody getRequestBody() {
        return this.params.toQueryParams();
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    public HttpRequest buildHttpRequest() {
        // The endpoint is the configured service URL plus the indicator path. The code, delay and
        // period parameters come from the stored query.
        HttpRequest.Builder builder = HttpRequest.builder(getConfiguration().getServiceUrl(), "historical-service/indicator/");
        builder.addParam("code", params.getCode());
        builder.addParam("delay", params.getDelay());
        builder.addParam("period", params.getPeriod());
        builder.addParam("last", 2);
        return builder.build();
    }

    @Override
    protected void onErrorResponse(RequestEvent error, String errorMessage) {
        callback.onError(error.getErrorType(), error.getRequestId(), error.getRequestParam(), errorMessage);
    }

    @Override
    protected void onEmptyResponse(LoadingEvent loading) {
        callback.onEmpty();
    }

    @Override
    protected void onSuccessResponse(RequestEvent success, String responseBody) {
        // A JSONException from either the array constructor or PivotAnalysisResult.parse lands in
        // the catch. There it is logged under the request tag and forwarded through reportError
        // with the response data.
        try {
            JSONArray data = new JSONArray(responseBody);
            callback.onSuccess(PivotAnalysisResult.parse(data));
        } catch (JSONException ex) {
            Logger.log("PivotAnalysisRequest", "", ex);
            reportError(ErrorType.FAIL_PARSE, 0, "", "", success.getRequestData());
        }
    }

    @Override
    public String getTag() {
        return "PivotAnalysisRequest";
    }

}
