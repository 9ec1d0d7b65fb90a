/*
 * Reads the market summary JSON from the mobile server and turns it into list rows plus leading
 * symbols for a SummaryListener. load sends one request and cancels any earlier one still out.
 * resume starts a Poller that calls load every REFRESH_MILLIS, and pause stops the poller and
 * cancels the running request. create registers pause to run at the lifecycle owner's end. The
 * ListConfig is read while each reply is parsed, so changes to it take effect from the next reply.
 */
package mirovel.core.data.module.portal.market.summary;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.core.modules.data.market.summary.model.MarketSummarySymbol;
import mirovel.core.format.number.NumberFormatter;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import shared.app.android.core.log.Logger;

/**
 * The market summary from the mobile server (getMarketSummary.jsp): the leading symbols with the
 * chart of their day, and each market's symbols under its header, shown as the list config says.
 * load reads once; while resumed the summary is read again every few seconds, until pause or the
 * owner's end. A failed reading is logged and the last one stays.
 */
public class SummaryPresenter {

    static final String PATH = "getMarketSummary.jsp";
    static final long REFRESH_MILLIS = 10000;

    private final SummaryListener listener;
    private final ListConfig listConfig = new ListConfig();
    /**
     * The poller calls load between resume and pause.
     */
    private final Poller poller = new Poller(REFRESH_MILLIS, this::load);
    /**
     * This holds the request in flight, or null. load cancels it before replacing it, and pause
     * cancels and clears it.
     */
    private PortalRequest running;

    protected SummaryPresenter(SummaryListener listener) {
        this.listener = listener;
    }

    public static SummaryPresenter create(LifecycleOwner owner, SummaryListener listener) {
        SummaryPresenter presenter = new SummaryPresenter(listener);
        // Registers pause to run at the owner's destruction, so the poller and any running request
        // are stopped without the caller calling pause.
        Poller.stopOnDestroy(owner, presenter::pause);
        return presenter;
    }

    public ListConfig getListConfig() {
        return listConfig;
    }

    public void resume() {
        poller.start();
    }

    public void pause() {
        poller.stop();
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    public void load() {
        // Cancels an earlier request still in flight before starting the next, whether load was
        // called by the poller or by a caller.
        if (running != null) {
            running.cancel();
        }
        // The request carries an empty parameter set.
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().build(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                // Both arrays are required. getJSONArray throws JSONException if "markets" or
                // "indices" is missing, and then the listener is not called for this reply.
                listener.onDataLoaded(items(json.getJSONArray("markets")), leading(json.getJSONArray("indices")));
            }

            @Override
            public void onFailure(RequestEvent event) {
                Logger.error("SummaryPresenter", "Summary not read: " + event.getErrorType() + " " + event.getMessage(), null);
            }
        }).send();
    }

    /**
     * Builds the leading symbols from "indices" and passes each entry's position i to
     * SymbolDataItem.fromJson. A missing "chart" array gives a null chart, while an empty one
     * gives an empty list.
     */
    private List<MarketSummarySymbol> leading(JSONArray array) throws JSONException {
        List<MarketSummarySymbol> symbols = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            List<ChartPoint> chart = new ArrayList<>();
            JSONArray points = json.optJSONArray("chart");
            // The null check in the loop condition skips the loop when "chart" is absent.
            for (int j = 0; points != null && j < points.length(); j++) {
                chart.add(ChartPoint.fromJson(points.getJSONObject(j)));
            }
            symbols.add(new MarketSummarySymbol(SymbolDataItem.fromJson(json, i), points == null ? null : chart));
        }
        return symbols;
    }

    /**
     * For each market, in server order, adds a market row, then a columns row if headers are
     * visible, then its symbol rows. Example with sorting on and filtering off: symbols A (pdd
     * 1.5), B (pdd empty) and C (pdd -0.2) give market, columns, A, C, B.
     */
    private List<SummaryItem> items(JSONArray markets) throws JSONException {
        List<SummaryItem> items = new ArrayList<>();
        for (int i = 0; i < markets.length(); i++) {
            JSONObject json = markets.getJSONObject(i);
            Market market = Market.parse(json.getJSONObject("market"));
            List<SymbolDataItem> symbols = new ArrayList<>();
            for (SymbolDataItem item : SymbolDataList.fromJson(json.getJSONArray("symbols")).getItems()) {
                // With filtering off, every symbol is kept. With it on, a symbol whose "las" value
                // is empty is dropped.
                if (!listConfig.isFilterable() || item.getData("las").length() > 0) {
                    symbols.add(item);
                }
            }
            if (listConfig.isSortable()) {
                // The comparator compares second with first, so the order is descending by change.
                // Collections.sort is stable, so equal changes keep server order.
                Collections.sort(symbols, (first, second) -> Double.compare(change(second), change(first)));
            }
            // optString gives an empty string when licenseStatus is missing.
            items.add(SummaryItem.market(market, json.optString("licenseStatus")));
            if (listConfig.isHeaderVisible()) {
                items.add(SummaryItem.columns(market));
            }
            for (SymbolDataItem item : symbols) {
                items.add(SummaryItem.symbol(market, item));
            }
        }
        return items;
    }

    /**
     * Reads "pdd" as plain machine text rather than the Turkish form, so "1.5" is 1.5. Empty or
     * unreadable text gives NaN, which is mapped to negative infinity so such symbols sort after
     * all others. Double.compare ranks NaN above every number, which would put those symbols first
     * in this descending sort.
     */
    private static double change(SymbolDataItem item) {
        double value = NumberFormatter.parse(item.getData("pdd"), false).getValue();
        return Double.isNaN(value) ? Double.NEGATIVE_INFINITY : value;
    }
}
