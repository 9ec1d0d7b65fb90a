package com.mirovel.android.core.view.screenview;

import android.os.Bundle;

/**
 * One entry of a history: the screen class with its arguments, and the live view while the entry
 * keeps one. An entry without a view is built again from its class and arguments when it is shown.
 */
public class ScreenHistoryElement {

    private Class<? extends ScreenView> screen;
    private final Bundle arguments;
    private ScreenView view;

    ScreenHistoryElement(Class<? extends ScreenView> screen, Bundle arguments) {
        this.screen = screen;
        this.arguments = arguments != null ? arguments : new Bundle();
    }

    public Class<? extends ScreenView> getScreen() {
        return screen;
    }

    public Bundle getArguments() {
        return arguments;
    }

    ScreenView getView() {
        return view;
    }

    void setView(ScreenView view) {
        this.view = view;
    }

    void replaceScreen(Class<? extends ScreenView> screen) {
        this.screen = screen;
    }
}
