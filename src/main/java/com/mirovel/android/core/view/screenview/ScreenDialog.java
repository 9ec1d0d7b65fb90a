/*
 * Shows a screen in a dialog whose content view is an empty FrameLayout. The dialog owns a
 * ScreenHistory built over that FrameLayout. Builder.show() creates the dialog, commits a goTo for
 * the screen with the builder's arguments, then shows the dialog through the activity's dialog
 * manager or directly. onStart and onStop switch the history active and inactive, so the top
 * screen resumes and pauses with the dialog. On dismiss the history destroys its screens, and the
 * callback receives null if no result was handed over before.
 */
package com.mirovel.android.core.view.screenview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Shows a screen, with a history of its own, in a dialog. The screen hands its result back with
 * call(bundle) or dismiss(bundle); a dialog closed without a result reports null.
 */
public class ScreenDialog extends Dialog {

    /**
     * Receives the result of a screen dialog, null when it closed without one.
     */
    public interface ScreenDialogCallback {
        void onResult(Bundle result);
    }

    private final ScreenHistory history;
    private final Builder builder;
    /**
     * Set by the first call() and never cleared, so dismiss() sends the null result at most once
     * and only when nothing was delivered.
     */
    private boolean delivered;

    private ScreenDialog(Activity activity, Builder builder) {
        super(activity);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(activity);
        setContentView(container);
        // The history gets no manager, so it never selects itself, trims its stack or logs. It
        // passes this dialog into the ScreenProperties of each screen it builds.
        history = new ScreenHistory(builder.screen.getName(), activity, container, null, this);
    }

    /**
     * Hands the result to the callback and keeps the dialog open.
     */
    public void call(Bundle result) {
        // Set before the callback runs, so a callback that dismisses the dialog does not also
        // receive a null result.
        delivered = true;
        if (builder.callback != null) {
            builder.callback.onResult(result);
        }
    }

    public void dismiss(Bundle result) {
        call(result);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Goes through ScreenHistory.run, so if any history change is running (the flag is shared
        // by all histories), the screens are destroyed once that change has finished.
        ScreenHistory.run(history::destroyAll);
        if (!delivered) {
            // call(null) sets delivered, so a second dismiss() does not report null again.
            call(null);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Fullscreen takes precedence over the percentages; with neither set, the window keeps its
        // default layout.
        if (builder.fullscreen) {
            TypedValue background = new TypedValue();
            // Only applied when the theme's window background resolves to a resource id; otherwise
            // the dialog window keeps its own background.
            if (getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true) && background.resourceId != 0) {
                window.setBackgroundDrawableResource(background.resourceId);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (builder.widthPercentage > 0 || builder.heightPercentage > 0) {
            // Example: widthPercentage 0.8 on a 1080 px wide display gives 864 px. A value of 0 or
            // below leaves that side wrapping its content. Values above 1 are not clamped.
            int width = builder.widthPercentage > 0 ? (int) (metrics.widthPixels * builder.widthPercentage) : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = builder.heightPercentage > 0 ? (int) (metrics.heightPixels * builder.heightPercentage) : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the top screen, if one is shown; screens built earlier stay paused until this
        // point.
        history.setActive(true);
    }

    @Override
    protected void onStop() {
        // Pauses the shown screen before the dialog stops.
        history.setActive(false);
        super.onStop();
    }

    /**
     * The screens go back first; at the dialog's first screen the press closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!history.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The arguments handed to the first screen come from the BundleBuilder base.
     */
    public static class Builder extends BundleBuilder<Builder> {

        private final Activity activity;
        private final Class<? extends ScreenView> screen;
        private boolean fullscreen;
        private float widthPercentage;
        private float heightPercentage;
        private ScreenDialogCallback callback;

        public Builder(Activity activity, Class<? extends ScreenView> screen) {
            this.activity = activity;
            this.screen = screen;
        }

        public Builder fullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        /**
         * Share of the screen width, 0 to 1.
         */
        public Builder widthPercentage(float widthPercentage) {
            this.widthPercentage = widthPercentage;
            return this;
        }

        public Builder heightPercentage(float heightPercentage) {
            this.heightPercentage = heightPercentage;
            return this;
        }

        public Builder callback(ScreenDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public ScreenDialog show() {
            ScreenDialog dialog = new ScreenDialog(activity, this);
            // The first screen is requested before the dialog is shown. The history stays inactive
            // until onStart, so the screen is resumed only once the dialog starts.
            dialog.history.goTo(screen).withExtras(arguments).commit();
            if (activity instanceof ScreenActivity) {
                ((ScreenActivity) activity).getDialogManager().show(dialog);
            } else {
                dialog.show();
            }
            return dialog;
        }
    }
}
