/*
 * Supplies the two settlement requests used by SettlementMultiHelper, each from its own component
 * build over the core config and settings store.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import settlement.request.SettlementRequest;
import settlement.request.SettlementRequestComponent;

import mirovel.core.MirovelCore;

public class SettlementRequestModule {
    public SettlementRequestModule(Symbol symbol) {

    }

    /**
     * Called once per helper for the 'from' request. createSecondaryView supplies the 'to' request
     * the same way, because each request gets its own query and callback.
     */
    public SettlementRequest createPrimaryView() {

        SettlementRequestComponent.Builder builder = SettlementRequestComponent.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(MirovelCore.getSettingsStore());

        return builder.build().get();
    }

    public SettlementRequest createSecondaryView() {
        SettlementRequestComponent.Builder builder = SettlementRequestComponent.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(MirovelCore.getSettingsStore());

        return builder.build().get();
    }
}
