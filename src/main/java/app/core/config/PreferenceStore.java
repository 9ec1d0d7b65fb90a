package app.core.config;

import android.content.Context;

import com.mirovel.android.core.configuration.model.Symbol;

import app.core.common.data.Storage;
import app.mobile.portal.core.data.SymbolRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The core's store of preferences, the app's one typed key-value store, and the symbols the app
 * has been given, looked up by code. A symbol's code, mobile code or display code finds it; a
 * lookup that finds nothing gives Symbol.EMPTY.
 */
public class PreferenceStore extends Storage implements SymbolRepository {

    private final List<Symbol> symbols = new ArrayList<>();

    public PreferenceStore(Context context, String name) {
        super(context, name);
    }

    /**
     * Adds the symbols, replacing known ones with the same code and serial code.
     */
    public synchronized void putSymbols(Collection<Symbol> added) {
        for (Symbol symbol : added) {
            for (int i = symbols.size() - 1; i >= 0; i--) {
                Symbol known = symbols.get(i);
                if (Objects.equals(known.getCode(), symbol.getCode()) && Objects.equals(known.getSerialCode(), symbol.getSerialCode())) {
                    symbols.remove(i);
                    break;
                }
            }
            symbols.add(symbol);
        }
    }

    public Symbol findSymbol(String code) {
        return findSymbol(code, null);
    }

    /**
     * A null or empty serial code matches any serial code.
     */
    public synchronized Symbol findSymbol(String code, String serialCode) {
        Symbol symbol = find(code, serialCode, false);
        return symbol == null ? Symbol.EMPTY : symbol;
    }

    /**
     * Also matches the symbol's description.
     */
    public synchronized Symbol findSymbolByName(String name) {
        Symbol symbol = find(name, null, true);
        return symbol == null ? Symbol.EMPTY : symbol;
    }

    @Override
    public Symbol getSymbol(String code) {
        return findSymbol(code);
    }

    @Override
    public synchronized Symbol getSymbol(String code, boolean fromSearch) {
        if (!fromSearch) {
            return findSymbol(code);
        }
        for (Symbol symbol : symbols) {
            if (symbol.getCode().equals(code)) {
                return symbol;
            }
        }
        return Symbol.EMPTY;
    }

    public Symbol getSymbol(String code, String serialCode) {
        return findSymbol(code, serialCode);
    }

    public Symbol resolve(String code, String serialCode) {
        return findSymbol(code, serialCode);
    }

    private Symbol find(String code, String serialCode, boolean byName) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (Symbol symbol : symbols) {
            boolean named = code.equals(symbol.getCode()) || code.equals(symbol.getMobileCode())
                    || code.equals(symbol.getDisplayCode()) || (byName && code.equals(symbol.getDescription()));
            boolean serial = serialCode == null || serialCode.isEmpty() || serialCode.equals(symbol.getSerialCode());
            if (named && serial) {
                return symbol;
            }
        }
        return null;
    }
}
