/*
 * Exercises the floating quick buy/sell button and the lifetime of the sign-in dialog. The first
 * test types a symbol into the quick dialog and gets an error for an unknown code. For a known
 * code it passes through the two-step sign-in to the stock order form, places a buy, and compares
 * the stored order's price with the form's price. The second test checks that recreating
 * MainActivity closes the sign-in dialog it showed.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;
import stubserver.StubApp;
import trade.order.di.StockOrders;

@RunWith(RobolectricTestRunner.class)
public class QuickBuySellTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void floatingButtonStartsAnOrderForTheGivenSymbol() throws Exception {
        MainActivity main = MainApp.start();
        View button = main.findViewById(R.id.activityMain_imageButton_quickBuySell);
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart make a real tap through the button's touch handling
        // rather than a performClick call.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        MainApp.settle();

        View quick = MainApp.dialog().getWindow().getDecorView();
        // The quick dialog's code field is the first EditText found depth-first.
        EditText code = find(quick, EditText.class);
        code.setText("YOKBOYLE");
        MainApp.tap(quick, "Al / Sat");
        assertNotNull(MainApp.find(MainApp.dialog().getWindow().getDecorView(), "Sembol verisi alınamadı"));
        // The error alert is dismissed directly; the quick dialog stays open and its field is
        // reused.
        MainApp.dialog().dismiss();

        code.setText("MAVHY");
        MainApp.tap(quick, "Al / Sat");
        // Not signed in: the order goes through the sign-in screen first.
        View login = MainApp.dialog().getWindow().getDecorView();
        assertNotNull(MainApp.find(login, "Giriş"));
        ((EditText) login.findViewById(R.id.layoutLoginStep1_editText_username)).setText("demo");
        ((EditText) login.findViewById(R.id.layoutLoginStep1_editText_password)).setText("123456");
        MainApp.tap(login, "Giriş Yap");
        ((EditText) login.findViewById(R.id.layoutLoginStep2_editText_smsPassword)).setText("246810");
        // The step-2 button is clicked directly, then settle lets the sign-in answer arrive and
        // the order form open.
        login.findViewById(R.id.layoutLoginStep2_textView_login).performClick();
        MainApp.settle();

        // Signed in, the stock order screen opens for the symbol at its last price.
        View form = null;
        // Several dialogs have been shown by now; the loop keeps the last one still showing, which
        // is the order form.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            form = shown.isShowing() ? shown.getWindow().getDecorView() : form;
        }
        double price = Double.parseDouble(((EditText) form.findViewById(R.id.editText_price)).getText().toString());
        ((EditText) form.findViewById(R.id.screenStockBuySell_editText_amount)).setText("3");
        form.findViewById(R.id.screenStockBuySell_textView_buy).performClick();
        MainApp.settle();
        MainApp.tap(MainApp.dialog().getWindow().getDecorView(), "Onayla");
        // The stored order for MAVHY with amount 3 must carry exactly the prefilled price (delta
        // 0).
        assertEquals(price, StockOrders.find(StockOrders.load(), "MAVHY", 3).getPrice().getValue(), 0);
    }

    @Test
    public void signInDialogClosesWithItsActivity() throws Exception {
        MainActivity main = MainApp.start();
        main.findViewById(R.id.layoutMainTab_linearLayout_buysellTab).performClick();
        MainApp.settle();
        Dialog login = MainApp.dialog();
        assertNotNull(MainApp.find(login.getWindow().getDecorView(), "Giriş"));

        // recreate destroys the activity, and idling the main looper runs the pending work, after
        // which the dialog must no longer be showing.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isShowing());
    }

    /**
     * Depth-first with the root first: returns root itself if it matches, otherwise the first
     * match in child order, or null when no view matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
