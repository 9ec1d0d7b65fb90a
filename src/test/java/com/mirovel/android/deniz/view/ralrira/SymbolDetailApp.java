package com.mirovel.android.deniz.view.ralrira;

import android.content.Intent;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.deniz.view.PortalApp;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the symbol detail: a symbol row opened in RalriRaActivity, as the lists open
 * it, once the app has started (PortalApp.start).
 */
public final class SymbolDetailApp {

    private SymbolDetailApp() {
    }

    public static RalriRaScreen open(Symbol symbol) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalriRaActivity.class);
        intent.putExtra("RalriRaScreen_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        RalriRaActivity activity = Robolectric.buildActivity(RalriRaActivity.class, intent).setup().get();
        PortalApp.settle();
        return PortalApp.screen(activity);
    }
}
