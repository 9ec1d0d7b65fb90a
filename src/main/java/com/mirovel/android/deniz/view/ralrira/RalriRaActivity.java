/*
 * Pushes RalriRaScreen on creation and, when back can no longer be handled inside its history,
 * returns to the main activity.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;
import com.mirovel.android.deniz.view.main.MainActivity;

/**
 * Hosts RalriRaScreen and passes the launch intent's extras to it unchanged.
 */
public class RalriRaActivity extends SingleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean firstCreation) {
        super.onCreate(savedInstanceState, firstCreation);
        // This runs on every onCreate, whatever the value of firstCreation.
        getHistoryManager().get().goTo(RalriRaScreen.class).withExtras(getIntent().getExtras()).commit();
    }

    @Override
    public void onBackPressed() {
        // When the history manager has nothing left to handle, the main activity is opened and
        // this activity finishes, so back never simply exits.
        if (!getHistoryManager().onBackPressed()) {
            startActivity(MainActivity.createIntent(this));
            finish();
        }
    }

}
