package com.mirovel.android.core.view.screenview;

/**
 * Told when another history becomes the visible one and when the visible screen changes.
 */
public interface HistoryListener {

    void onHistoryChange(String historyId);

    void onScreenChange(Class<? extends ScreenView> screen);
}
