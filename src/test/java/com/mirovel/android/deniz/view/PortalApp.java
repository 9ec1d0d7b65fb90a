/*
 * Starts the app for tests, opens the main activity, runs the main looper, and finds, taps and
 * reads views and dialogs by their shown text. start runs the splash presenter until it reports
 * the load is complete, answering each message, update or link prompt by proceeding. openMain and
 * the tap, choose and answer helpers call settle after acting, so request answers and posted work
 * have run before the caller checks the screen. start must finish before openMain.
 */
package com.mirovel.android.deniz.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.UpdateInfo;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.core.settings.CoreConfiguration;
import app.news.home.TradeSession;
import denizbank.android.R;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Test support for the portal screens: the stand-in servers, the app's start-up (settings and
 * symbols as the splash loads them, optional update passed), the main screen and its views.
 */
public final class PortalApp {

    private PortalApp() {
    }

    /**
     * StubApp.start gets TradeSession::new, and the configuration it returns is handed back to the
     * caller once loading completes.
     */
    public static CoreConfiguration start() throws Exception {
        CoreConfiguration configuration = StubApp.start(TradeSession::new);
        AtomicBoolean done = new AtomicBoolean();
        // A one-element array lets the listener refer to the presenter, which is created in the
        // same expression that takes the listener.
        SplashPresenter[] presenter = new SplashPresenter[1];
        // proceed is posted to the main looper rather than called inside the listener, so the
        // presenter's current callback returns first.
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

            // Links are not opened, and close or error callbacks do nothing, so a failed start
            // shows only as done staying false.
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
            public void onConnectionError(RequestEvent event) {
            }

            @Override
            public void onLoadError(RequestEvent event) {
            }
        }));
        presenter[0].start();
        // If await returns without done set, the check below turns that into an AssertionError.
        StubApp.await(done::get);
        if (!done.get()) {
            throw new AssertionError("The app did not start");
        }
        return configuration;
    }

    public static MainActivity openMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets the requests in flight answer and the main looper run what they posted.
     */
    public static void settle() throws InterruptedException {
        // Fifteen rounds of a real 20 ms sleep plus 20 ms of looper time, about 300 ms each. The
        // sleeps let answers on other threads arrive, and the looper then runs what they posted.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Moves the app's clock on, so what is due in that time runs.
     */
    public static void passTime(Duration duration) throws InterruptedException {
        // The looper clock moves by the whole duration first, then settle lets any requests that
        // work started get answered.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /**
     * The screen shown on top of the activity's container (main or single-screen activity).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ScreenView> T screen(Activity activity) {
        // Tries the main activity's container first and the single-screen activity's container
        // when that is missing.
        ViewGroup container = activity.findViewById(R.id.activityMain_containerLayout_mainContainer);
        if (container == null) {
            container = activity.findViewById(R.id.activitySingleBaseScreen_containerLayout);
        }
        // The last child added is taken as the screen on top.
        return (T) container.getChildAt(container.getChildCount() - 1);
    }

    /**
     * Taps the shown view with this text (or its nearest clickable parent), as a user does.
     */
    public static void tap(View root, String text) throws InterruptedException {
        // find skips hidden views and EditText, so only a visible label with exactly this text
        // matches.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        tap(view);
    }

    /**
     * Taps the view (or its nearest clickable parent).
     */
    public static void tap(View view) throws InterruptedException {
        // Climbs while the view is not clickable; at the top of the tree the click goes to the
        // last view reached even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * The shown text view whose text contains this part, or null.
     */
    public static TextView findContaining(View root, String part) {
        // A hidden view ends the search of its whole subtree; otherwise children are searched
        // depth-first and the first match in child order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findContaining(((ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Picks the item showing this text in the list dialog shown last.
     */
    public static void choose(String item) throws InterruptedException {
        // Each row is built fresh from the adapter with no view to reuse, so rows not on screen
        // can match too; the click uses that built row, with the position as its id.
        ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, item) != null) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("The list offers no \"" + item + "\"");
    }

    /**
     * Depth-first search for exact text, skipping invisible subtrees and EditText so typed input
     * is never taken for a label.
     */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && !(root instanceof EditText) && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The message of the alert shown last; closes it.
     */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the content text before dismissing, and expects the last dialog to have the
        // alert's content view.
        String text = ((TextView) dialog.findViewById(R.id.dialogDenizAlert_textView_content)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /**
     * Types into the input dialog shown last and taps its button with this text.
     */
    public static void answer(String input, String button) throws InterruptedException {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first EditText in the dialog gets the input; then the button is found by its text
        // and tapped, which also settles.
        first(root, EditText.class).setText(input);
        tap(root, button);
    }

    /**
     * Depth-first by type, with no visibility check, unlike find, so a hidden view of the type can
     * be returned.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
