/*
 * Holds the caller's listener and creates the request and tracker for one presenter.
 * PivotFeedComponent reads it through the Provide factories, which reject a null listener, request
 * or tracker.
 */
package app.pivot.feed;

import app.pivot.request.PivotAnalysisRequest;
import app.market.core.sdk.modules.tracking.SymbolTracker;

public class PivotFeedModule {

    private PivotFeedListener listener;

    public PivotFeedModule(PivotFeedListener listener) {
        super();
        this.listener = listener;
    }

    public PivotFeedListener getListener() {
        return listener;
    }

    public PivotAnalysisRequest createRequest() {
        return PivotAnalysisRequest.create();
    }

    public SymbolTracker createTracker() {
        return SymbolTracker.create();
    }

}
