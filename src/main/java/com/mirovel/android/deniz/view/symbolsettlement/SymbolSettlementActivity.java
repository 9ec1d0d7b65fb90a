/*
 * Routes the settlement feature's launch. With a symbol extra it opens the settlement screen
 * directly and passes the same extras on. Otherwise it opens an empty symbol-select screen titled
 * with the feature string, which then opens the settlement symbol search.
 */
package com.mirovel.android.deniz.view.symbolsettlement;

import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;
import com.mirovel.android.deniz.view.symbolsearch.EmptySymbolSelectScreen;

import denizbank.android.R;

public class SymbolSettlementActivity extends SingleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean isStartup) {
        super.onCreate(savedInstanceState, isStartup);
        // Both checks are needed, so a launch with no extras at all also falls through to the
        // symbol picker instead of failing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRAS_SYMBOL")) {
            getHistoryManager().get().goTo(SymbolSettlementScreen.class).withExtras(getIntent().getExtras()).commit();
        } else {
            getHistoryManager().get().goTo(EmptySymbolSelectScreen.class)
                    .withExtraString("EXTRAS_TITLE", getString(R.string.HIZLI_TAKAS))
                    .withExtraSerializable("EXTRAS_OPEN_CLASS", SymbolSettlementSymbolSearchScreen.class).commit();
        }
    }
}
