/*
 * Loads pivot analysis for a query and relays the outcome to a PivotFeedListener. The constructor
 * attaches its own callback to the injected request and its own listener to the tracker. After
 * that, load only has to set the query and hand the same request to the request queue. Every
 * outcome from the request or the tracker is re-dispatched through post before the listener sees
 * it. create is the usual entry point and builds the presenter through PivotFeedComponent.
 */
package app.pivot.feed;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import app.core.request.RequestQueue;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import app.pivot.model.PivotAnalysisResult;
import app.pivot.model.PivotQuery;
import app.pivot.request.PivotAnalysisRequest;
import app.pivot.request.PivotRequestCallback;
import app.market.core.sdk.modules.tracking.SymbolTracker;
import app.market.core.sdk.modules.tracking.SymbolTrackerListener;
import app.core.config.PreferenceStore;

public class PivotFeedPresenter extends BasePresenter {

    private PivotAnalysisRequest pivotRequest;
    private RequestQueue executor;
    private PivotFeedListener listener;
    private SymbolTracker tracker;

    /**
     * Maps each request outcome to one listener method. An empty response goes to onClear, an
     * error goes to onResult with only the error type kept, and a success goes to onPivotLoaded.
     */
    private PivotRequestCallback callback2 = new PivotRequestCallback() {

        private void notifyPivotLoaded(PivotAnalysisResult result) {
            listener.onPivotLoaded(result);
        }

        private void notifyError(ErrorType errorType) {
            listener.onResult(errorType);
        }

        private void notifyClear() {
            listener.onClear();
        }

        @Override
        public void onEmpty() {
            post(() -> notifyClear());
        }

        @Override
        public void onError(ErrorType errorType, int requestT, String requestP, String requestA) {
            post(() -> notifyError(errorType));
        }

        @Override
        public void onSuccess(PivotAnalysisResult result) {
            post(() -> notifyPivotLoaded(result));
        }

    };

    private SymbolTrackerListener trackerListener = new SymbolTrackerListener() {
        @Override
        public void onSymbolsLoaded(RequestEvent requestEvent, SymbolDataList symbols) {
            // Only the first symbol of the loaded list is forwarded. An empty list forwards
            // nothing, so onSymbolSelected is not called.
            if (symbols.getCount() > 0) {
                SymbolDataItem symbol = symbols.getItem(0);
                post(() -> PivotFeedPresenter.this.notifySymbolSelected(symbol));
            }
        }

        @Override
        public void onLoadFailed(RequestEvent requestEvent, String s) {

        }
    };

    private void notifySymbolSelected(SymbolDataItem symbol) {
        listener.onSymbolSelected(symbol);
    }

    protected PivotFeedPresenter(PreferenceStore settings, PivotFeedListener listener, RequestQueue executor, PivotAnalysisRequest pivotRequest, SymbolTracker tracker) {
        this.listener = listener;
        this.executor = executor;
        this.pivotRequest = pivotRequest;
        this.tracker = tracker;
        // The wiring happens once, here. The same request object is reused for every load, so
        // every response goes through callback2.
        pivotRequest.setCallback(callback2);
        this.tracker.setListener(trackerListener);
    }

    /**
     * Passes the caller's listener inside a new PivotFeedModule and takes the app configuration
     * from MirovelCore, so each call returns a new presenter.
     */
    public static PivotFeedPresenter create(PivotFeedListener listener) {

        PivotFeedComponent.Builder builder = PivotFeedComponent.builder();
        builder.appComponent(MirovelCore.getConfig());
        builder.module(new PivotFeedModule(listener));
        return builder.build().get();
    }

    public void load(PivotQuery query) {
        // The query is stored on the request before queueing because the request builds its URL
        // and body from the stored query.
        pivotRequest.setParams(query);
        executor.execute(pivotRequest);
    }

}
