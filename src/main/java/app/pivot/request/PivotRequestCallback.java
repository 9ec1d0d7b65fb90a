/*
 * Receives the outcome of a PivotAnalysisRequest response: an error with the request details, an
 * empty response, or a parsed result.
 */
package app.pivot.request;

import core.client.sdk.base.model.error.ErrorType;

import app.pivot.model.PivotAnalysisResult;

public interface PivotRequestCallback {

    void onError(ErrorType errorType, int requestId, String requestParam, String responseBody);

    void onEmpty();

    void onSuccess(PivotAnalysisResult data);

}
