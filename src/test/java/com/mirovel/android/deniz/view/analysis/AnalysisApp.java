package com.mirovel.android.deniz.view.analysis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;
import mirovel.core.MirovelCore;

/**
 * Test support for the analysis screens: the stand-in servers with the app started as the splash
 * starts it (settings, module permissions, symbols), the screen an activity shows, taps on what
 * the user sees, the text of the last alert and what the stand-in answers the app.
 */
public final class AnalysisApp {

    private AnalysisApp() {
    }

    public static void start() throws Exception {
        PortalApp.start();
    }

    /**
     * Opens the screen in the app's single-screen activity, as the app opens a screen on its own,
     * with the known symbol of the code under symbolKey (none when null).
     */
    public static SingleScreenActivity open(Class<? extends ScreenView> screen, String symbolKey, String code) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleScreenActivity.class).putExtra("EXTRAS_SCREEN", screen);
        if (symbolKey != null) {
            intent.putExtra(symbolKey, Parcels.wrap(MirovelCore.getStorage().findSymbol(code)));
        }
        SingleScreenActivity activity = Robolectric.buildActivity(SingleScreenActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets the requests in flight answer and the main looper run what they posted.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The screen shown on top of the activity's container (main or single-screen activity).
     */
    public static <T extends ScreenView> T screen(Activity activity) {
        return PortalApp.screen(activity);
    }

    /**
     * On the symbol search screen the activity shows: types the code and taps its symbol.
     */
    public static void pickSymbol(Activity activity, String code) throws InterruptedException {
        ((EditText) screen(activity).findViewById(R.id.screenSymbolSearch_editText_search)).setText(code);
        settle();
        tap(screen(activity).findViewById(R.id.screenSymbolSearch_listView), code);
    }

    /**
     * Taps the shown view with this text, as a user does: its nearest clickable parent, or the row
     * of the list it is in.
     */
    public static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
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

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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
     * What the stand-in answers on the address, as the app's servers would.
     */
    public static String read(String address, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The mobile server's page (e.g. "getSmartSignals.jsp?source=mirovel").
     */
    public static String mobile(String page) throws IOException {
        return read(MirovelCore.configuration().getValue("server.mobile") + "/" + page, null);
    }

    /**
     * The cloud historical service's answer (e.g. "indicator/?code=..."), with the app's
     * authorization.
     */
    public static String cloud(String service) throws IOException {
        return read(MirovelCore.configuration().getValue("server.cloud") + "/historical-service/" + service,
                MirovelCore.configuration().getValue("server.cloud.authorization"));
    }

    /**
     * The message of the alert shown last, or null when none is showing.
     */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.dialogDenizAlert_textView_content);
        return message == null ? null : message.getText().toString();
    }
}
