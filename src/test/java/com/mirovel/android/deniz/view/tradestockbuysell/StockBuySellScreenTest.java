/*
 * Drives the buy/sell screen against the stub app, which setUp starts with a trade session and
 * signs in to, and tearDown stops. The test puts the symbol in the extras, opens the screen, types
 * amounts and presses buy. After each step it polls the newest Robolectric dialog through
 * dialogText. dialogText hands the dialog's decor view to find, a depth-first walk that returns
 * the first text view matching exactly or by prefix.
 */
package com.mirovel.android.deniz.view.tradestockbuysell;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.news.home.TradeSession;
import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import denizbank.android.R;
import stubserver.StubApp;
import trade.order.di.StockOrders;
import util.parcel.ParcelHelper;

/**
 * On the stock buy/sell screen an order without an amount is refused with its message; an
 * order of 10 lots, confirmed, is sent and shows in the day's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class StockBuySellScreenTest {

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void zeroAmountIsRefusedAndConfirmedOrderIsSent() throws Exception {
        Bundle extras = new Bundle();
        // The symbol goes in under the key EXTRAS_SYMBOL, turned into a parcelable by ParcelHelper
        // so a Bundle can hold it.
        extras.putParcelable("EXTRAS_SYMBOL", ParcelHelper.toParcelable(StockOrders.stock("CAMSN")));
        Activity activity = TradeScreens.open(StockBuySellScreen.class, extras);
        TextView description = activity.findViewById(R.id.layoutSymbolSearch_textView_symbolDescription);
        // Waiting until the symbol description has text makes sure the screen has taken in the
        // symbol before any amount is typed.
        StubApp.await(() -> description.getText().length() > 0);
        EditText amount = activity.findViewById(R.id.screenStockBuySell_editText_amount);
        View buy = activity.findViewById(R.id.screenStockBuySell_textView_buy);

        // Zero counts as no amount, so pressing buy should bring up the refusal message instead of
        // a confirmation.
        amount.setText("0");
        TradeScreens.click(buy);
        StubApp.await(() -> dialogText("- Lütfen geçerli bir miktar giriniz") != null);
        // Checked again after the wait so that a dialog that never appeared fails the test here.
        assertNotNull(dialogText("- Lütfen geçerli bir miktar giriniz"));

        // Ten lots is a valid amount, so pressing buy now leads to the confirmation dialog, whose
        // confirm text is clicked next.
        amount.setText("10");
        TradeScreens.click(buy);
        StubApp.await(() -> dialogText("Onayla") != null);
        TradeScreens.click(dialogText("Onayla"));
        // The result dialog is matched by prefix, since only its opening word is fixed by the
        // test.
        StubApp.await(() -> dialogText("Emriniz", true) != null);
        assertNotNull(dialogText("Emriniz", true));
        // Beyond the dialog, the order itself must be found among the loaded orders for this
        // symbol with an amount of 10.
        assertNotNull(StockOrders.find(StockOrders.load(), "CAMSN", 10));
    }

    private static View dialogText(String text) {
        return dialogText(text, false);
    }

    /**
     * The view of the latest dialog with the text, or, by prefix, starting with it.
     */
    private static View dialogText(String text, boolean prefix) {
        // Only the newest dialog is searched; one that has been dismissed but is still returned
        // counts as absent because isShowing is false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text, prefix);
    }

    /**
     * Returns the view itself if it is a matching TextView, else the first match among its
     * children in index order, else null.
     */
    private static View find(View view, String text, boolean prefix) {
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) {
                return view;
            }
        }
        // The loop condition fails at once for views that are not ViewGroups, so leaves end the
        // recursion.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
