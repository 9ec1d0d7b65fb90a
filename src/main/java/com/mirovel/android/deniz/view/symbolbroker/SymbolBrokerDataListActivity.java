/*
 * Hosts a single screen: after base setup it tells the history manager to open the data list
 * screen with the launching intent's extras.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;

public class SymbolBrokerDataListActivity extends SingleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean persistentStateRestored) {

        super.onCreate(savedInstanceState, persistentStateRestored);
        getHistoryManager().get().goTo(SymbolBrokerDataListScreen.class)
                .withExtras(getIntent().getExtras())
                .commit();
    }
}
