package com.mirovel.android.core.view.screenview;

/**
 * Follows one screen through its lifecycle: created, resumed, paused and destroyed.
 */
public interface ScreenLifecycleCallback {

    void onCreate(ScreenView screenView);

    void onResume(ScreenView screenView);

    void onPause(ScreenView screenView);

    void onDestroy(ScreenView screenView);
}
