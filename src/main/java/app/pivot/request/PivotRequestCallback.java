package app.pivot.request;

import app.market.core.sdk.common.http.ErrorType;

import app.pivot.model.PivotAnalysisResult;

public interface PivotRequestCallback {

    /**
     * responseBody receives the error message from the failed response.
     */
    void onError(ErrorType errorType, int requestId, String requestParam, String responseBody);

    void onEmpty();

    void onSuccess(PivotAnalysisResult data);

}
