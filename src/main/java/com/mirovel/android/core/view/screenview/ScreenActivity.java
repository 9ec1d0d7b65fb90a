package com.mirovel.android.core.view.screenview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirovel.android.core.view.dialog.DialogManager;

/**
 * An activity that shows screens. Its history manager follows the activity's lifecycle, gets the
 * back press first and passes permission results to the visible screen.
 */
public abstract class ScreenActivity extends AppCompatActivity {

    private static int startedActivities;

    private DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, savedInstanceState == null);
    }

    /**
     * firstCreation is false when the activity is created again from a saved state.
     */
    protected abstract void onCreate(Bundle savedInstanceState, boolean firstCreation);

    /**
     * Null until the subclass has built it.
     */
    public abstract HistoryManager getHistoryManager();

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    public ScreenDialog.Builder screenDialog(Class<? extends ScreenView> screen) {
        return new ScreenDialog.Builder(this, screen);
    }

    /**
     * Called when the last started screen activity of the application stops, so the application
     * went to the background. Subclasses stop their background work here.
     */
    protected void onApplicationBackground() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedActivities++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getHistoryManager() != null) {
            getHistoryManager().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (getHistoryManager() != null) {
            getHistoryManager().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivities--;
        if (startedActivities == 0 && !isChangingConfigurations()) {
            onApplicationBackground();
        }
    }

    @Override
    protected void onDestroy() {
        if (getHistoryManager() != null) {
            getHistoryManager().onDestroy();
        }
        getDialogManager().dismissAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getHistoryManager() == null || !getHistoryManager().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getHistoryManager() != null) {
            getHistoryManager().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
