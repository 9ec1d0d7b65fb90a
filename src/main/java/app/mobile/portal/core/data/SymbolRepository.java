package app.mobile.portal.core.data;

import com.mirovel.android.core.configuration.model.Symbol;

/**
 * Finds the symbols the app knows by code. A code taken from a search result is the symbol's own
 * code; any other code may also be its mobile or display code.
 */
public interface SymbolRepository {

    Symbol getSymbol(String code);

    Symbol getSymbol(String code, boolean fromSearch);
}
