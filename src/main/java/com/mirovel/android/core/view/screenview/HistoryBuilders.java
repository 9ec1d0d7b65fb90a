package com.mirovel.android.core.view.screenview;

import android.os.Bundle;

/**
 * The navigations a history offers. Nothing changes until commit(); a commit made while another
 * one runs (from a screen's constructor or hook) waits until that one has finished.
 */
public final class HistoryBuilders {

    private HistoryBuilders() {
    }

    /**
     * Opens a screen on top of the history. fromStack() returns to an entry of the same class
     * already in the history instead, closing everything above it and handing it the arguments
     * through onScreenResult. remove() drops the current screen, clearAll() every screen, before
     * the new one opens.
     */
    public static class GoToBuilder extends BundleBuilder<GoToBuilder> {

        private final ScreenHistory history;
        private final Class<? extends ScreenView> screen;
        private boolean fromStack;
        private boolean remove;
        private boolean clearAll;

        GoToBuilder(ScreenHistory history, Class<? extends ScreenView> screen) {
            this.history = history;
            this.screen = screen;
        }

        public GoToBuilder fromStack() {
            fromStack = true;
            return this;
        }

        public GoToBuilder remove() {
            remove = true;
            return this;
        }

        public GoToBuilder clearAll() {
            clearAll = true;
            return this;
        }

        public void commit() {
            Bundle args = arguments;
            ScreenHistory.run(() -> history.goTo(screen, args, fromStack, remove, clearAll));
        }
    }

    /**
     * Makes the history the visible one and shows its top screen. An empty history starts with the
     * orInitWith screen; forceRefresh() builds the top screen again.
     */
    public static class ResumeBuilder {

        private final ScreenHistory history;
        private Class<? extends ScreenView> initScreen;
        private Bundle initArguments;
        private boolean forceRefresh;

        ResumeBuilder(ScreenHistory history) {
            this.history = history;
        }

        public ResumeBuilder orInitWith(Class<? extends ScreenView> screen) {
            return orInitWith(screen, null);
        }

        public ResumeBuilder orInitWith(Class<? extends ScreenView> screen, Bundle arguments) {
            initScreen = screen;
            initArguments = arguments;
            return this;
        }

        public ResumeBuilder forceRefresh() {
            forceRefresh = true;
            return this;
        }

        public void commit() {
            ScreenHistory.run(() -> history.resume(initScreen, initArguments, forceRefresh));
        }
    }

    /**
     * Closes the top screen and shows the one below; the first screen of a history stays.
     */
    public static class BackBuilder {

        private final ScreenHistory history;

        BackBuilder(ScreenHistory history) {
            this.history = history;
        }

        public void commit() {
            ScreenHistory.run(history::stepBack);
        }
    }
}
