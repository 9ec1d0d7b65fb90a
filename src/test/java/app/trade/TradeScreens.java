package app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubApp;

/**
 * Test support: opens a trade screen as the app does in its single-screen activity, and finds
 * the texts it shows.
 */
public final class TradeScreens {

    private TradeScreens() {
    }

    public static Activity open(Class<? extends ScreenView> screen, Bundle extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleScreenActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("EXTRAS_SCREEN", screen);
        Activity activity = Robolectric.buildActivity(SingleScreenActivity.class, intent).setup().get();
        StubApp.await(() -> false);
        return activity;
    }

    /**
     * A click as the user makes it: the click handlers take one click per main-loop turn.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first shown view under the root whose text is the given one; null when there is none.
     */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
