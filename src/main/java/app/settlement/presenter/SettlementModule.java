/*
 * Holds the symbol and listener that a settlement screen is created with, and builds the loaders
 * that the presenter and the comparison helper need, each from the core config and settings store.
 * The static Module*Factory classes call these methods and reject any null they return.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import app.loader.DataLoader;
import app.loader.DataLoaderFactory;
import settlement.request.SettlementRequest;
import settlement.request.SettlementRequestComponent;

import mirovel.core.MirovelCore;

public class SettlementModule {
    public SettlementModule(Symbol symbol, SettlementListener listener) {
        this.symbol = symbol;
        this.listener = listener;
    }

    private SettlementListener listener;

    private Symbol symbol;

    /**
     * Runs a fresh DataLoaderFactory build on every call.
     */
    public DataLoader createLoader() {
        DataLoaderFactory.Builder builder = DataLoaderFactory.builder();
          builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(MirovelCore.getSettingsStore());
        return builder.build().get();
    }

    public SettlementListener getListener() {
        return listener;
    }

    /**
     * The symbol passed here, not the stored one, goes into the SettlementRequestModule.
     */
    public SettlementMultiHelper createMultiHelper(Symbol symbol) {
        SettlementMultiHelperFactory.Builder builder = SettlementMultiHelperFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(new SettlementRequestModule(symbol));
        return builder.build().get();
    }

    public SettlementRequest createRequestLoader() {

        SettlementRequestComponent.Builder builder = SettlementRequestComponent.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(MirovelCore.getSettingsStore());

        return builder.build().get();
    }

    public Symbol getSymbol() {
        return symbol;
    }
}
