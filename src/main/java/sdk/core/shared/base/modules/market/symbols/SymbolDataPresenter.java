/*
 * Fetches one market's symbol readings and keeps one SymbolDataItem per symbol code across
 * replies, so each reply updates the same objects instead of building new ones. load hands the
 * column config to the listener and then calls refresh; the poller started by start calls refresh
 * on its own. Each refresh cancels the request still held in running before sending a new one. A
 * reply is merged into the cache and sorted, then any change of licence text is reported, then the
 * items. stop halts the poller and cancels the held request, and create ties stop to the owner.
 */
package sdk.core.shared.base.modules.market.symbols;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.client.android.core.util.event.model.LoadingEvent;
import market.sdk.android.core.modules.page.data.PageColumns;
import mirovel.core.format.number.NumberFormatter;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * The symbols of one market with their values from the mobile server (getSymbolData.jsp by
 * market), sorted by the sort key: "def" keeps the server's order, any other data key sorts by
 * its value, highest first. load and refresh read once; between start and stop (or the owner's
 * end) the values are read again every few seconds.
 */
public class SymbolDataPresenter {

    static final String PATH = "getSymbolData.jsp";
    static final String DEFAULT_SORT = "def";
    static final long REFRESH_MILLIS = 5000;

    private final Market market;
    private final SymbolDataListener listener;
    private final PageColumns columns;
    /**
     * Calls refresh every REFRESH_MILLIS, that is every 5000 ms, while started.
     */
    private final Poller poller = new Poller(REFRESH_MILLIS, this::refresh);
    /**
     * Keyed by symbol code; entries are not removed here, but the returned list is built only from
     * the symbols in the current reply.
     */
    private final Map<String, SymbolDataItem> items = new HashMap<>();
    private String sortKey = DEFAULT_SORT;
    /**
     * Starts null, so the first reply always differs from it and always reports a licence, even an
     * empty one.
     */
    private String licenseStatus;
    private PortalRequest running;

    protected SymbolDataPresenter(Market market, SymbolDataListener listener) {
        this.market = market;
        this.listener = listener;
        // The column key is built from the market name, e.g. market "X" gives "market.X".
        this.columns = new PageColumns("market." + market.getName(), 2);
    }

    public static SymbolDataPresenter create(Market market, LifecycleOwner owner, SymbolDataListener listener) {
        SymbolDataPresenter presenter = new SymbolDataPresenter(market, listener);
        Poller.stopOnDestroy(owner, presenter::stop);
        return presenter;
    }

    public Market getMarket() {
        return market;
    }

    /**
     * Whether the symbol has a detail page: it is one the mobile server knows by its mobile code.
     */
    public boolean hasDetail(Symbol symbol) {
        // The emptiness check comes first so getMobileCode is only read on a non-empty symbol; an
        // empty mobile code means no detail page.
        return !Symbol.isEmpty(symbol) && symbol.getMobileCode().length() > 0;
    }

    public void setSortKey(String sortKey) {
        // Only used when the next reply is sorted; items already delivered are not re-sorted.
        this.sortKey = sortKey;
    }

    public void setColumn(int index, ColumnItem column) {
        columns.set(index, column);
    }

    public void load() {
        // The config goes out before the first request, so the listener has its columns before any
        // values arrive.
        listener.onConfigurationLoaded(columns.config());
        refresh();
    }

    public void start() {
        poller.start();
    }

    public void stop() {
        poller.stop();
        // Clearing running after the cancel lets the next refresh send without cancelling again.
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    public void refresh() {
        // running is not cleared when a reply arrives, so this may also cancel a request that has
        // already finished.
        if (running != null) {
            running.cancel();
        }
        listener.onLoading(new LoadingEvent(true));
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().put("market", market.getName()).build(),
                new PortalRequest.Listener() {
                    @Override
                    public void onReply(RequestEvent event, String body) throws JSONException {
                        JSONObject json = new JSONObject(body);
                        List<SymbolDataItem> read = update(SymbolDataList.fromJson(json.getJSONArray("symbols")));
                        // optString gives an empty string when "licenseDesc" is absent, so a
                        // missing notice is compared as "".
                        String license = json.optString("licenseDesc");
                        if (!license.equals(licenseStatus)) {
                            licenseStatus = license;
                            listener.onLicenseChanged(market.getName(), license, json.optString("noLicenseInfo"));
                        }
                        // Items are reported after any licence change from the same reply.
                        listener.onSymbolsUpdated(event, read);
                    }

                    @Override
                    public void onFailure(RequestEvent event) {
                        listener.onError(event);
                    }
                }).send();
    }

    private List<SymbolDataItem> update(SymbolDataList list) {
        List<SymbolDataItem> result = new ArrayList<>();
        for (SymbolDataItem newer : list.getItems()) {
            SymbolDataItem item = items.get(newer.getCode());
            // The item is rebuilt when its server order changes, so the order read by the default
            // sort always matches the latest reply; otherwise the cached item is updated in place.
            if (item == null || item.getOrder() != newer.getOrder()) {
                item = SymbolDataItem.createFromSymbol(newer, newer.getOrder());
                items.put(newer.getCode(), item);
            }
            item.update(newer);
            result.add(item);
        }
        if (DEFAULT_SORT.equals(sortKey)) {
            // Ascending by server order, e.g. orders 3, 1, 2 come out as 1, 2, 3.
            Collections.sort(result, (first, second) -> first.getOrder() - second.getOrder());
        } else {
            // Arguments are swapped for highest first, e.g. values 1.5, 7 and an unparseable one
            // come out as 7, 1.5, then the unparseable one.
            Collections.sort(result, (first, second) -> Double.compare(value(second), value(first)));
        }
        return result;
    }

    private double value(SymbolDataItem item) {
        double value = NumberFormatter.parse(item.getData(sortKey), false).getValue();
        // An unparseable value becomes negative infinity so it sorts last in the highest-first
        // order.
        return Double.isNaN(value) ? Double.NEGATIVE_INFINITY : value;
    }
}
