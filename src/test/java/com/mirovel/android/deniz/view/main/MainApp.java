package com.mirovel.android.deniz.view.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.UpdateInfo;
import com.mirovel.android.core.view.screenview.ScreenView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.news.home.NewsDataProvider;
import app.news.home.TradeSession;
import denizbank.android.R;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

/**
 * Test support for the main screen: the stand-in servers with the app's start-up settings loaded
 * as the splash loads them, the main activity, taps on what the user sees and the shown texts.
 */
final class MainApp {

    private MainApp() {
    }

    private static MainActivity main;

    static MainActivity start() throws Exception {
        StubApp.start(TradeSession::new).setValue("splash.provider", NewsDataProvider.class.getName());
        AtomicBoolean done = new AtomicBoolean();
        SplashPresenter[] presenter = new SplashPresenter[1];
        Runnable proceed = () -> new Handler(Looper.getMainLooper()).post(() -> presenter[0].proceed());
        presenter[0] = SplashPresenter.create(new SplashListenerAdapter(new SplashListener() {
            @Override
            public void onLoadCompleted() {
                done.set(true);
            }

            @Override
            public void onShowMessage(String message, String buttonText, boolean shouldContinue) {
                proceed.run();
            }

            @Override
            public void onOpenUrl(String url) {
            }

            @Override
            public void onUpdateInfo(UpdateInfo updateInfo) {
                proceed.run();
            }

            @Override
            public void onShowLink(String message, String url, String negativeButtonText, String positiveButtonText, boolean optional) {
                proceed.run();
            }

            @Override
            public void onCloseApp() {
            }

            @Override
            public void onConnectionError(AlarmFiredEvent event) {
            }

            @Override
            public void onLoadError(AlarmFiredEvent event) {
            }
        }));
        presenter[0].start();
        StubApp.await(done::get);
        if (!done.get()) {
            throw new AssertionError("The app's start-up data did not load");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Lets the requests in flight answer, the main looper run what they posted and the main
     * screen's animations (the side menu sliding) run their frames.
     */
    static void settle() throws InterruptedException {
        Bitmap frame = Bitmap.createBitmap(main.getWindow().getDecorView().getWidth(),
                main.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** The screen on top of the activity's container (main or single-screen activity). */
    @SuppressWarnings("unchecked")
    static <T extends ScreenView> T screen(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.activityMain_containerLayout_mainContainer);
        if (container == null) {
            container = activity.findViewById(R.id.activitySingleBaseScreen_containerLayout);
        }
        return (T) container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps the shown view with this text (or its nearest clickable parent), as a user does. */
    static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Opens the side menu with the toolbar's menu button of the screen shown. */
    static View openMenu(MainActivity main) throws InterruptedException {
        screen(main).findViewById(R.id.layoutDenizToolbar_imageView_navigationIcon).performClick();
        settle();
        return main.findViewById(R.id.activityMain_layout_sideMenu);
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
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

    /** The dialog shown last, or null when none is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog;
    }
}
