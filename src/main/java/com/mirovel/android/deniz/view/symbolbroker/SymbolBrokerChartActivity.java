/*
 * Starts this single-screen activity on SymbolBrokerChartScreen when the launch intent carries a
 * symbol, and on an empty symbol selection screen otherwise.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;
import com.mirovel.android.deniz.view.symbolsearch.EmptySymbolSelectScreen;

import denizbank.android.R;

public class SymbolBrokerChartActivity extends SingleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean isSuspended) {
        super.onCreate(savedInstanceState, isSuspended);

        // Extras are null-checked first because getExtras can return null. Without EXTRAS_SYMBOL,
        // the placeholder gets a title and SymbolBrokerSymbolSearchScreen as its
        // EXTRAS_OPEN_CLASS.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRAS_SYMBOL")) {
            getHistoryManager().get()
                    .goTo(SymbolBrokerChartScreen.class)
                    .withExtras(getIntent().getExtras())
                    .commit();
        } else {
            getHistoryManager().get().goTo(EmptySymbolSelectScreen.class)
                    .withExtraString("EXTRAS_TITLE", getString(R.string.ARACI_KURUM_DAGILIMI))
                    .withExtraSerializable("EXTRAS_OPEN_CLASS", SymbolBrokerSymbolSearchScreen.class)
                    .commit();
        }

    }
}
