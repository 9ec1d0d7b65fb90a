/*
 * Request that takes the listener to receive its detail responses.
 */
package app.symbol.detail.graph;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

public interface RalriRaRequestHandler extends RequestCallbackHolder {
    void onDetailResponse(RalriRaResponseListener detailListener);
}
