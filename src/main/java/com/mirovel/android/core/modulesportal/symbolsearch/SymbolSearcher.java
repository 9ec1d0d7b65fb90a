package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the symbols the loaded symbol lists made searchable. Each symbol is searched in the
 * market of its group; results are ranked exact code first, then code start, then other matches,
 * and each rank by display code.
 */
public class SymbolSearcher {

    private static final Locale TURKISH = new Locale("tr", "TR");
    private static final Map<String, Symbol> SYMBOLS = new LinkedHashMap<>();

    private final Listener listener;
    private final SymbolSearchOptions options = new SymbolSearchOptions();
    private final SymbolSearchFilter filter = new SymbolSearchFilter();

    protected SymbolSearcher(Listener listener) {
        this.listener = listener;
    }

    public static SymbolSearcher newInstance(Listener listener) {
        return new SymbolSearcher(listener);
    }

    /**
     * Makes the symbols searchable; a symbol with the same code and serial code replaces the
     * earlier one.
     */
    public static void index(List<? extends Symbol> symbols) {
        synchronized (SYMBOLS) {
            for (Symbol symbol : symbols) {
                if (!Symbol.isEmpty(symbol)) {
                    SYMBOLS.put(symbol.getCode() + "." + symbol.getSerialCode(), symbol);
                }
            }
        }
    }

    public SymbolSearchOptions getOptions() {
        return options;
    }

    public SymbolSearchFilter getFilter() {
        return filter;
    }

    /**
     * Reports the markets of the searchable symbols, one per group.
     */
    public void loadMarkets() {
        Map<Integer, SearchMarket> markets = new LinkedHashMap<>();
        for (Symbol symbol : snapshot()) {
            if (!markets.containsKey(symbol.getGroupId())) {
                markets.put(symbol.getGroupId(), new SearchMarket(String.valueOf(symbol.getGroupId()), Group.getById(symbol.getGroupId()).getName()));
            }
        }
        listener.onMarketsLoaded(new ArrayList<>(markets.values()));
    }

    public void search(String text) {
        // Codes are ASCII, so a typed i (İ by Turkish rules) must still find an I.
        String query = text == null ? "" : text.trim().toUpperCase(TURKISH).replace('İ', 'I');
        List<SymbolSearchItem> items = new ArrayList<>();
        boolean all = query.length() == 0 && options.getReturnType() == SearchReturnType.RETURN_ALL;
        if (options.isAllowed() && (all || (query.length() > 0 && query.length() >= options.getMinimumLength()))) {
            for (Symbol symbol : snapshot()) {
                int rank = all ? 0 : rank(symbol, query);
                if (rank >= 0 && filter.accepts(symbol)) {
                    items.add(SymbolSearchItem.create(symbol, Group.getById(symbol.getGroupId()).getName(), false, false, rank));
                }
            }
            Collections.sort(items, (first, second) -> first.getPriority() != second.getPriority()
                    ? first.getPriority() - second.getPriority()
                    : first.getDisplayCode().compareTo(second.getDisplayCode()));
        }
        listener.onSearchResult(items, new SymbolSearchMode(query, filter.getFilterNameList(), all));
    }

    /**
     * -1 when the symbol does not match.
     */
    private int rank(Symbol symbol, String query) {
        String code = symbol.getCode().toUpperCase(TURKISH);
        String displayCode = symbol.getDisplayCode().toUpperCase(TURKISH);
        if (code.equals(query) || displayCode.equals(query)) {
            return 0;
        }
        if (code.startsWith(query) || displayCode.startsWith(query)) {
            return 1;
        }
        if (options.getSearchType() == 1 && (code.contains(query) || displayCode.contains(query)
                || symbol.getDisplayDesc().toUpperCase(TURKISH).replace('İ', 'I').contains(query))) {
            return 2;
        }
        return -1;
    }

    private static List<Symbol> snapshot() {
        synchronized (SYMBOLS) {
            return new ArrayList<>(SYMBOLS.values());
        }
    }

    public interface Listener {

        void onMarketsLoaded(List<SearchMarket> markets);

        void onSearchResult(List<SymbolSearchItem> items, SymbolSearchMode mode);
    }
}
