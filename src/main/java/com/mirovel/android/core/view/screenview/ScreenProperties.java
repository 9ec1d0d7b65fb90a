package com.mirovel.android.core.view.screenview;

import android.app.Activity;

/**
 * What a screen is built with: its host activity, the history it belongs to and, for a screen
 * shown as a dialog, that dialog.
 */
public class ScreenProperties {

    private final Activity activity;
    private final ScreenHistory history;
    private final ScreenDialog dialog;

    ScreenProperties(Activity activity, ScreenHistory history, ScreenDialog dialog) {
        this.activity = activity;
        this.history = history;
        this.dialog = dialog;
    }

    public Activity getActivity() {
        return activity;
    }

    public ScreenHistory getHistory() {
        return history;
    }

    public ScreenDialog getDialog() {
        return dialog;
    }
}
