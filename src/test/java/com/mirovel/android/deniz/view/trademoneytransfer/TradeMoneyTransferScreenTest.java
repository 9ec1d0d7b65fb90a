/*
 * Starts StubApp with a trade session and signs in, then opens the money transfer screen and picks
 * a deposit account by climbing from its number to its row. A zero amount must raise the refusal
 * dialog. A valid amount is sent, and the test waits until the new balance text appears.
 * dialogText returns null when no dialog has been shown, so assertNotNull reports a missing dialog
 * as a plain failure.
 */
package com.mirovel.android.deniz.view.trademoneytransfer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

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

/**
 * Every deposit account is listed; a zero amount is refused with its message; an amount is
 * moved from the deposit account to the investment account and the balances shown change.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMoneyTransferScreenTest {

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
    public void zeroIsRefusedAndAnAmountMovesCash() throws Exception {
        Activity activity = TradeScreens.open(TradeMoneyTransferScreen.class, null);
        View root = activity.getWindow().getDecorView();
        // 20010002 is only checked to be listed; 20010001 is the account that gets picked.
        assertNotNull(TradeScreens.text(root, "20010002"));
        View deposit = TradeScreens.text(root, "20010001");
        // The click target is the row container, so the walk climbs from the number's text view
        // until it reaches that id. A number outside such a row would climb past the root and
        // fail.
        while (deposit.getId() != R.id.rowMoneyTransferAccount_frameLayout_container) {
            deposit = (View) deposit.getParent();
        }
        TradeScreens.click(deposit);
        EditText amount = activity.findViewById(R.id.screenTradeMoneyTransfer_editText_input);
        View send = activity.findViewById(R.id.screenTradeMoneyTransfer_textView_sendToInvestmentAccount);

        amount.setText("0");
        TradeScreens.click(send);
        assertNotNull(dialogText("Lütfen geçerli bir tutar giriniz."));

        amount.setText("1000");
        TradeScreens.click(send);
        // The transfer completes asynchronously, so the test waits for one new balance before
        // asserting both. The balances use dots for thousands and a comma before the decimals.
        StubApp.await(() -> TradeScreens.text(root, "47.250,75") != null);
        assertNotNull(TradeScreens.text(root, "47.250,75"));
        assertNotNull(TradeScreens.text(root, "126.000,00"));
    }

    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : TradeScreens.text(dialog.getWindow().getDecorView(), text);
    }
}
