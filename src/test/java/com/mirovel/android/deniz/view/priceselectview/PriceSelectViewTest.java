/*
 * Builds a PriceSelectView on a bare AppCompatActivity, with no layout attributes and a dialog
 * helper over DialogManager, and gives it two prices. The test then picks the second price from
 * the list dialog that a click on the price field opens. The pick must reach the listener once,
 * fill the field and close the dialog.
 */
package com.mirovel.android.deniz.view.priceselectview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.dialog.DialogManager;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.util.view.dialog.DialogFacade;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PriceSelectViewTest {

    @Test
    public void priceTappedInTheListDialogReachesTheListenerAndTheField() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PriceSelectView view = new PriceSelectView(activity, null);
        // The dialog helper is set before the click that opens the price list dialog.
        view.setDialogHelper(new DialogFacade(new DialogManager(activity)));
        view.setFreeMarginEnable(false);
        // Each TradePrice carries a numeric value and a display label.
        view.setPriceList(Arrays.asList(new TradePrice(10.25, "10,25"), new TradePrice(10.5, "10,50")));
        List<TradePrice> picked = new ArrayList<>();
        view.setOnTradePriceSelectedListener(picked::add);

        view.findViewById(R.id.editText_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first ListView in the dialog's decor view is the price list; item 1 is the 10.5
        // price.
        shadowOf(PortalApp.first(dialog.getWindow().getDecorView(), ListView.class)).performItemClick(1);

        assertEquals(1, picked.size());
        assertEquals(10.5, picked.get(0).getValue(), 0);
        // The field shows "10.5", the value's Double text, not the "10,50" label.
        assertEquals("10.5", ((EditText) view.findViewById(R.id.editText_price)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
