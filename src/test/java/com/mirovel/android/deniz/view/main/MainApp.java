package com.mirovel.android.deniz.view.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;

/**
 * Test support for the main screen: the app started on the stand-in servers (PortalApp) with the
 * main activity open, frames drawn so its side menu slides, and taps on what the user sees.
 */
final class MainApp {

    private static MainActivity main;

    private MainApp() {
    }

    static MainActivity start() throws Exception {
        PortalApp.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Lets the requests in flight answer, the main looper run what they posted and the main
     * screen's animations (the side menu sliding) run their frames.
     */
    static void settle() throws InterruptedException {
        View window = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(new Canvas(frame));
        }
    }

    /** The screen on top of the activity's container (main or single-screen activity). */
    static <T extends ScreenView> T screen(Activity activity) {
        return PortalApp.screen(activity);
    }

    /** Opens the side menu with the menu button of the shown screen's toolbar. */
    static View openMenu(MainActivity main) throws InterruptedException {
        screen(main).findViewById(R.id.layoutDenizToolbar_imageView_navigationIcon).performClick();
        settle();
        return main.findViewById(R.id.activityMain_layout_sideMenu);
    }

    /**
     * Taps the shown view with this text, its nearest clickable parent or, in a list, its row.
     */
    static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    static View find(View root, String text) {
        return PortalApp.find(root, text);
    }

    /** The dialog shown last, or null when none is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog;
    }
}
