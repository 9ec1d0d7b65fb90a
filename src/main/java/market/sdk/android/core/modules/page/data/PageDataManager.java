/*
 * Reads market values for the symbols of one named My Page list and hands them to a
 * PageDataListener. create ties pause to the owner's destruction, and display starts a Poller that
 * calls refresh every REFRESH_MILLIS; refresh may also be called directly. Each refresh looks the
 * list up again through MyPageLists.load, so edits to the list take effect on the next reading. It
 * cancels any request still held, sends one request with all the codes, and on reply merges the
 * result into the items map, so the same SymbolDataItem objects are updated across readings.
 */
package market.sdk.android.core.modules.page.data;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.client.android.core.util.event.model.LoadingEvent;
import market.sdk.android.core.modules.page.symbols.MyPageLists;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * The market values of one My Page list's symbols from the mobile server (getSymbolData.jsp).
 * refresh reads them once; while the page is displayed they are read again every few seconds,
 * until pause or the owner's end. Each reading keeps the list's order and marks the values that
 * changed since the last one.
 */
public class PageDataManager {

    static final String PATH = "getSymbolData.jsp";
    /**
     * 5000 ms, so while displayed the Poller calls refresh about every five seconds.
     */
    static final long REFRESH_MILLIS = 5000;

    private final PageDataListener listener;
    private final String pageName;
    private final PageColumns columns;
    private final Poller poller = new Poller(REFRESH_MILLIS, this::refresh);
    /**
     * Item objects by symbol code, kept across readings so merge updates the same objects instead
     * of making new ones; nothing in this class removes entries.
     */
    private final Map<String, SymbolDataItem> items = new HashMap<>();
    /**
     * Set on the first refresh so onColumnsLoaded is sent once per manager, before the first data
     * or empty notice.
     */
    private boolean columnsShown;
    /**
     * The request last sent; refresh cancels it before replacing it, and pause cancels and clears
     * it.
     */
    private PortalRequest running;

    protected PageDataManager(PageDataListener listener, int columnCount, String pageName) {
        this.listener = listener;
        this.pageName = pageName;
        // A null name becomes an empty key for the column settings, while pageName itself stays
        // null so symbols() returns an empty list.
        this.columns = new PageColumns(pageName == null ? "" : pageName, columnCount);
    }

    public static PageDataManager create(LifecycleOwner owner, PageDataListener listener, int columnCount, String pageName) {
        PageDataManager manager = new PageDataManager(listener, columnCount, pageName);
        // The owner's destruction calls pause, which stops the poller and cancels the request.
        Poller.stopOnDestroy(owner, manager::pause);
        return manager;
    }

    /**
     * The manager of a page that has no list yet, and so no symbols.
     */
    public static PageDataManager createNew(LifecycleOwner owner, PageDataListener listener, int columnCount) {
        return create(owner, listener, columnCount, null);
    }

    private List<Symbol> symbols() {
        // Reread from storage on every call, so getSymbolCount and refresh see the list as last
        // kept; a null or unknown name gives a new empty list rather than null.
        List<Symbol> symbols = pageName == null ? null : MyPageLists.load().get(pageName);
        return symbols == null ? new ArrayList<>() : symbols;
    }

    public int getSymbolCount() {
        return symbols().size();
    }

    public void display() {
        poller.start();
    }

    public void pause() {
        poller.stop();
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    public void updateColumn(int index, ColumnItem column) {
        columns.set(index, column);
    }

    public void refresh() {
        if (!columnsShown) {
            columnsShown = true;
            listener.onColumnsLoaded(columns.config());
        }
        List<Symbol> symbols = symbols();
        // An empty list sends onEmpty and no request; the poller keeps calling refresh, so onEmpty
        // is sent again each cycle until symbols are added.
        if (symbols.isEmpty()) {
            listener.onEmpty();
            return;
        }
        List<String> codes = new ArrayList<>();
        for (Symbol symbol : symbols) {
            codes.add(symbol.getCode());
        }
        listener.onLoading(new LoadingEvent(true));
        if (running != null) {
            running.cancel();
        }
        // Codes are joined with commas, so a list of A, B and C is sent as symbols=A,B,C.
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().put("symbols", String.join(",", codes)).build(),
                new PortalRequest.Listener() {
                    @Override
                    public void onReply(RequestEvent event, String body) throws JSONException {
                        // The reply must be a JSON object holding a symbols array; a JSONException
                        // from here is thrown back to PortalRequest.
                        SymbolDataList list = SymbolDataList.fromJson(new JSONObject(body).getJSONArray("symbols"));
                        listener.onDataLoaded(event, merge(codes, list));
                    }

                    @Override
                    public void onFailure(RequestEvent event) {
                        listener.onError(event);
                    }
                }).send();
    }

    /**
     * The items in list order, each updated from the new reading.
     */
    private List<SymbolDataItem> merge(List<String> codes, SymbolDataList list) {
        Map<String, SymbolDataItem> read = new HashMap<>();
        for (SymbolDataItem item : list.getItems()) {
            read.put(item.getCode(), item);
        }
        List<SymbolDataItem> result = new ArrayList<>();
        // Walks the list's codes, not the reply, so the result follows list order and a code the
        // server did not return is skipped. Example: codes [A, B, C] with a reply of [C, A] gives
        // [A, C].
        for (int i = 0; i < codes.size(); i++) {
            SymbolDataItem newer = read.get(codes.get(i));
            if (newer == null) {
                continue;
            }
            SymbolDataItem item = items.get(newer.getCode());
            if (item == null) {
                // A first reading makes the item from the reply with its index i in the list;
                // later readings reuse the stored item, and update copies each new reading into
                // it.
                item = SymbolDataItem.createFromSymbol(newer, i);
                items.put(newer.getCode(), item);
            }
            item.update(newer);
            result.add(item);
        }
        return result;
    }
}
