package market.sdk.android.core.modules.page.symbols;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mirovel.core.MirovelCore;

/**
 * The symbols of one My Page list. Changes are made here, each on the list as last kept, and kept
 * with saveChanges or saveSymbols; a list holds a symbol once (by code) and at most the settings'
 * maxSymbolCount symbols (100 when the settings give none).
 */
public class MyPageSymbolStore {

    static final int DEFAULT_MAX_SYMBOLS = 100;

    private final MyPageSymbolsListener listener;
    private final String pageName;
    private final SymbolList symbols = new SymbolList();

    protected MyPageSymbolStore(MyPageSymbolsListener listener, String pageName) {
        this.listener = listener;
        this.pageName = pageName;
        read();
    }

    /**
     * The store of the named list; a listener may be null.
     */
    public static MyPageSymbolStore create(MyPageSymbolsListener listener, String pageName) {
        return new MyPageSymbolStore(listener, pageName);
    }

    /**
     * The store of the user's first list, or of a new list when there is none.
     */
    public static MyPageSymbolStore createDefault(MyPageSymbolsListener listener) {
        Map<String, List<Symbol>> lists = MyPageLists.load();
        String name = lists.isEmpty() ? MirovelCore.getRepository().generateName() : lists.keySet().iterator().next();
        return new MyPageSymbolStore(listener, name);
    }

    /**
     * The list's symbols; contains and indexOf compare codes.
     */
    public List<Symbol> getSymbols() {
        return symbols;
    }

    /**
     * False when the symbol is already listed or the list is full.
     */
    public boolean addSymbol(Symbol symbol) {
        read();
        int max = MirovelCore.getNetworkManager().getMaxSymbolCount();
        if (Symbol.isEmpty(symbol) || symbols.contains(symbol) || symbols.size() >= (max > 0 ? max : DEFAULT_MAX_SYMBOLS)) {
            return false;
        }
        return symbols.add(symbol);
    }

    public boolean removeSymbol(Symbol symbol) {
        read();
        return symbols.remove(symbol);
    }

    /**
     * Reads the list as last kept and tells the listener.
     */
    public void loadSymbols() {
        read();
        notifyListener();
    }

    private void read() {
        symbols.clear();
        List<Symbol> stored = MyPageLists.load().get(pageName);
        if (stored != null) {
            symbols.addAll(stored);
        }
    }

    public void saveChanges() {
        Map<String, List<Symbol>> lists = MyPageLists.load();
        lists.put(pageName, new ArrayList<>(symbols));
        MyPageLists.save(lists);
        notifyListener();
    }

    /**
     * Keeps the given symbols, in their order, as the list.
     */
    public void saveSymbols(List<Symbol> ordered) {
        symbols.clear();
        for (Symbol symbol : ordered) {
            if (!symbols.contains(symbol)) {
                symbols.add(symbol);
            }
        }
        saveChanges();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onSymbolsChanged(new ArrayList<>(symbols));
        }
    }

    /**
     * Symbols compared by code.
     */
    static class SymbolList extends ArrayList<Symbol> {

        @Override
        public int indexOf(Object other) {
            for (int i = 0; other instanceof Symbol && i < size(); i++) {
                if (get(i).getCode().equals(((Symbol) other).getCode())) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean contains(Object other) {
            return indexOf(other) >= 0;
        }

        @Override
        public boolean remove(Object other) {
            int index = indexOf(other);
            if (index < 0) {
                return false;
            }
            remove(index);
            return true;
        }
    }
}
