package market.sdk.android.core.modules.page.symbols;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.List;

/**
 * Learns the symbols of a My Page list whenever they are loaded or saved.
 */
public interface MyPageSymbolsListener {

    void onSymbolsChanged(List<Symbol> symbols);
}
