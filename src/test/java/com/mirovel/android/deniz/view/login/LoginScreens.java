package com.mirovel.android.deniz.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test support for the sign-in screens: typing and tapping as a user does, the screen an activity
 * shows and the dialog shown last.
 */
final class LoginScreens {

    private LoginScreens() {
    }

    /**
     * Lets the requests in flight answer and the main looper run what they posted.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    static ScreenView screen(Activity activity) {
        return PortalApp.screen(activity);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    /**
     * Taps the shown view with this text (or its nearest clickable parent).
     */
    static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
