/*
 * Drives the settlement screen: it loads the latest settlement for a symbol and, on demand, a
 * merged comparison of two dates, and reports both to one SettlementListener. For the latest
 * value, loadLast fills the query and then either runs the DataLoader first, when the network
 * client allows it, or goes straight to the settlement request; a successful DataLoader run then
 * starts that request. Comparisons go through the SettlementMultiHelper. Every listener call is
 * handed to post, and calls that come from the comparison pass a null event.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.LoadResult;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;

import mirovel.core.MirovelCore;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;
import app.mobile.portal.core.data.NetworkClient;
import app.loader.DataLoader;
import app.loader.LoadCallback;
import lib.market.mobile.core.feature.settlement.model.SettlementData;

import settlement.request.SettlementCallback;
import settlement.request.SettlementQuery;
import settlement.request.SettlementRequest;

public class SettlementPresenter extends BasePresenter {

    /**
     * Queue that runs both the DataLoader and the settlement request.
     */
    private RequestQueue sourceLoader;
    private SettlementRequest settlementLoader;
    private SettlementListener listener;
    private DataLoader dataLoader;
    private NetworkClient permissionChecker;

    private Symbol symbol;

    private SettlementMultiHelper helper;

    protected SettlementPresenter(RequestQueue source, SettlementRequest settlementLoader, DataLoader dataLoader, Symbol symbol, SettlementListener listener, NetworkClient permissionChecker, SettlementMultiHelper helper) {
        this.symbol = symbol;
        this.sourceLoader = source;
        this.settlementLoader = settlementLoader;
        this.dataLoader = dataLoader;
        this.listener = listener;
        this.permissionChecker = permissionChecker;
        DateFormatter.init();
        // Wiring the three callbacks here means a presenter built by the factory reports through
        // listener without further setup.
        this.dataLoader.setCallback(loadCallback);
        this.settlementLoader.setCallback(helperCallback);
        this.helper = helper;
        this.helper.setListener(multiHelperListener);
    }

    public static SettlementPresenter create(Symbol symbol, SettlementListener listener) {
        SettlementPresenterFactory.Builder wrapper = SettlementPresenterFactory.builder();
        wrapper.setAppComponent(MirovelCore.getConfig());
        wrapper.setModule(new SettlementModule(symbol, listener));
        return wrapper.build().get();
    }

    /**
     * Results of the single latest-value request; a loading event is reported as onReady.
     */
    private SettlementCallback helperCallback = new SettlementCallback() {
        @Override
        public void onError(final LoadingEvent event) {
            post(() -> notifyReady(event));
        }

        @Override
        public void onFailure(final RequestEvent event) {
            post(() -> notifyFailed(event));
        }

        @Override
        public void onSuccess(final RequestEvent event, SettlementData response) {
            post(() -> notifyLoaded(event, response));
        }

        private void notifyLoaded(RequestEvent event, SettlementData response) {
            listener.onLoaded(event, response);
        }

        private void notifyFailed(RequestEvent event) {
            listener.onFailed(event);
        }

        private void notifyReady(final LoadingEvent event) {
            listener.onReady(event);
        }

    };

    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onPrepared(final LoadingEvent event) {
            post(() -> notifyPrepared(event));
        }

        @Override
        public void onCanceled(final RequestEvent event) {
            post(() -> notifyCanceled(event));
        }

        // A completed DataLoader run does not reach the listener; it starts the settlement request
        // instead.
        @Override
        public void onLoaded(RequestEvent event, LoadResult result) {
            loadData();
        }

        private void notifyCanceled(RequestEvent event) {
            listener.onCanceled(event);
        }

        private void notifyPrepared(final LoadingEvent event) {
            listener.onPrepared(event);
        }

    };

    /**
     * Translates the helper's outcome into SettlementListener calls with a null event, so listener
     * implementations must accept null there.
     */
    private SettlementMultiHelperListener multiHelperListener = new SettlementMultiHelperListener() {
        @Override
        public void onStart() {
            post(() -> notifyStart());
        }

        @Override
        public void onError() {
            post(() -> notifyError());
        }

        @Override
        public void onComplete(final SettlementData data) {
            post(() -> notifyComplete(data));
        }

        private void notifyComplete(SettlementData data) {
            listener.onLoaded(null, data);
        }

        private void notifyError() {
            listener.onFailed(null);
        }

        private void notifyStart() {
            listener.onReady(null);
        }
    };

    /**
     * Private Implementation
     **/

    private void loadData() {
        // Used both after the DataLoader succeeds and when no DataLoader run is permitted.
        sourceLoader.enqueue(settlementLoader);
        sourceLoader.execute(settlementLoader);
    }

    private void loadWithPermission() {
        // When allowed, the DataLoader runs first and loadData follows from its onLoaded callback;
        // otherwise the settlement request runs at once.
        if (permissionChecker.isAllowed()) {
            sourceLoader.execute(dataLoader);
        } else {
            loadData();
        }
    }
    /**
     * Public API
     **/


    public void requestSettlement(DateValue atDate, DateValue atDate2) {
        // Uses the presenter's current symbol, not the one the helper was built with.
        helper.load(symbol, atDate, atDate2);
    }

    // Delayed data is requested unless a permission without the "delay" parameter is given
    public void start(ModulePermission permission) {
        // Examples: a null permission gives delayed = true; params containing "delay" give true;
        // params without it give false.
        boolean delayed = (permission == null || permission.getParams().containsKey("delay"));
        loadLast(delayed);
    }

    public void loadLast(boolean delayed) {
        // Changes the shared query of settlementLoader, so a later call overwrites the symbol,
        // type and delay set by an earlier one.
        SettlementQuery query = settlementLoader.getQuery();

        query.setSymbol(symbol);
        query.setType(SettlementQuery.QueryType.LAST);
        query.setDelayed(delayed);

        loadWithPermission();
    }

    /**
     * Affects only later loadLast and requestSettlement calls; queries already filled keep the old
     * symbol.
     */
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }
}
