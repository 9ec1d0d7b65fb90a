/*
 * Runs two settlement queries for one symbol at two dates and merges their results. load fills the
 * query of each request and executes both on the queue. Each request's callback stores its own
 * result, and whichever arrives second triggers the merge and sends it to the
 * SettlementMultiHelperListener. A failure of either request cancels both and reports an error,
 * and the first loading event from either one reports a start. setListener must be called before
 * any outcome arrives, since every notify path calls the listener directly.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import market.data.android.core.util.date.DateValue;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;
import shared.app.android.core.log.Logger;
import app.mobile.portal.core.data.NetworkClient;
import lib.market.mobile.core.feature.settlement.model.SettlementData;

import settlement.request.SettlementCallback;
import settlement.request.SettlementQuery;
import settlement.request.SettlementRequest;

public class SettlementMultiHelper extends BasePresenter {
    private SettlementRequest fromLoader;
    private SettlementRequest toLoader;
    private RequestQueue dataLoader;

    private SettlementMultiHelperListener listener;

    /**
     * Results of the current load: null until that request succeeds, and reset by load.
     */
    private SettlementData fromSettlementData;
    private SettlementData toSettlementData;
    /**
     * Set by the first loading event and never cleared, so onStart reaches the listener at most
     * once per helper.
     */
    private boolean started = false;

    protected SettlementMultiHelper(SettlementRequest from, SettlementRequest to, RequestQueue dataLoader, NetworkClient permissionChecker) {
        this.fromLoader = from;
        this.toLoader = to;
        this.dataLoader = dataLoader;
        // Field initialisers run before the constructor body, so fromCallback and toCallback are
        // already non-null when they are attached here.
        fromLoader.setCallback(fromCallback);
        toLoader.setCallback(toCallback);
    }

    private void notifyComplete() {
        Logger.debug("SettlementMultiHelper", "onCompleteBoth: fromSettlementData: " + fromSettlementData + " - toSettlementData: " + toSettlementData);
        // Both halves must be present, and the merge can still yield null, which is reported as an
        // error. Unlike start and error, the result is delivered on the callback's thread without
        // post.
        if (fromSettlementData != null && toSettlementData != null) {
            SettlementData data = SettlementData.merge(fromSettlementData, toSettlementData);
            if (data != null) {
                listener.onComplete(data);
            } else {
                listener.onError();
            }

        }
    }

    private void notifyError() {
        listener.onError();
    }

    private void notifyStart() {
        listener.onStart();
    }

    /**
     * Maps the first request's events: success stores its data, a loading event counts as a start,
     * and a failure cancels both requests.
     */
    private SettlementCallback fromCallback = new SettlementCallback() {


        @Override
        public void onSuccess(RequestEvent event, SettlementData data) {
            onFromComplete(data);
        }

        @Override
        public void onError(LoadingEvent event) {
            onStartFrom();
        }

        @Override
        public void onFailure(RequestEvent event) {
            onErrorFrom();
        }
    };

    private void onFromComplete(SettlementData data) {
        Logger.verbose("SettlementMultiHelper", "onCompleteFromSettlementData");
        this.fromSettlementData = data;
        // Only the second of the two results to arrive calls notifyComplete; for example, if the
        // 'to' result landed first, this 'from' result completes the pair.
        if (toSettlementData != null) {
            notifyComplete();
        }

    }

    private void onToComplete(SettlementData data) {
        Logger.verbose("SettlementMultiHelper", "onCompleteToSettlementData");
        this.toSettlementData = data;
        if (fromSettlementData != null) {
            notifyComplete();
        }

    }

    private void handleError() {
        Logger.debug("SettlementMultiHelper", "onError");
        post(() -> this.notifyError());
    }

    private void onErrorFrom() {
        Logger.info("SettlementMultiHelper", "onErrorFrom");
        // Cancels the other request as well, since a merge needs both halves.
        fromLoader.cancel();
        toLoader.cancel();
        handleError();
    }

    private void onErrorTo() {
        Logger.info("SettlementMultiHelper", "onErrorTo");
        fromLoader.cancel();
        toLoader.cancel();
        handleError();
    }

    private void handleStart() {
        Logger.debug("SettlementMultiHelper", "onStart");
        post(() -> this.notifyStart());
    }

    private void onStartFrom() {
        Logger.warn("SettlementMultiHelper", "onStartFrom");
        if (!started) {
            handleStart();
            started = true;
        }
    }

    private void onStartTo() {
        Logger.warn("SettlementMultiHelper", "onStartTo");
        if (!started) {
            handleStart();
            started = true;
        }
    }

    private SettlementCallback toCallback = new SettlementCallback() {
        @Override
        public void onSuccess(RequestEvent event, SettlementData data) {
            onToComplete(data);
        }

        @Override
        public void onError(LoadingEvent event) {
            onStartTo();
        }

        @Override
        public void onFailure(RequestEvent event) {
            onErrorTo();
        }
    };

    public void load(Symbol symbolToUse, DateValue atDate, DateValue atDate2) {
        // Clearing both results first keeps a result from an earlier load from being merged with a
        // new one.
        fromSettlementData = null;
        toSettlementData = null;
        SettlementQuery query = fromLoader.getQuery();
        query.setSymbol(symbolToUse);
        query.setType(SettlementQuery.QueryType.AT);
        query.setAtDate(atDate);

        SettlementQuery query2 = toLoader.getQuery();
        query2.setSymbol(symbolToUse);
        query2.setType(SettlementQuery.QueryType.AT);
        query2.setAtDate(atDate2);

        dataLoader.execute(fromLoader);
        dataLoader.execute(toLoader);
    }

    public void setListener(SettlementMultiHelperListener listener) {
        this.listener = listener;
    }
}
