/*
 * Connects TradeSettingsScreen to its layout: the constructor finds each view by ID in source,
 * assigns it to the screen's field, and attaches listeners that forward clicks and checked changes
 * to the screen's handlers. The five views that carry listeners are also kept here so unbind can
 * detach them. unbind clears the target, the fields and those listeners, and a second call throws
 * because target is already null.
 */
package com.mirovel.android.deniz.view.tradesettings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class TradeSettingsScreen_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also makes a repeated unbind fail.
     */
    private TradeSettingsScreen target;

    /**
     * Kept apart from the screen's fields so unbind can still reach these views after it has
     * nulled those fields.
     */
    private View viewDefaultPrice;
    private View viewStockValidity;
    private View viewViopValidity;
    private View viewApproveDialog;
    private View viewQuickBuySell;

    public TradeSettingsScreen_ViewBinding(final TradeSettingsScreen target, View source) {
        this.target = target;

        // The find-and-cast helpers throw, naming the field, when the ID is missing or the view
        // has another type, so layout and fields must stay in step.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        View view;


        // Views needing both a field and a listener are found once, with a description naming
        // both, then cast into the field.
        view = Utils.findRequiredView(source, R.id.screenBuySellSettings_textView_defaultPrice, "field 'textView_defaultPrice' and method 'onClickDefaultPrice'");
        target.textView_defaultPrice = Utils.castView(view, R.id.screenBuySellSettings_textView_defaultPrice, "field 'textView_defaultPrice'", TextView.class);
        viewDefaultPrice = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable runs on the
        // main thread, so a fast double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDefaultPrice();
            }
        });
        // No listener here; the screen's constructor adds TextWatchers to these fields.
        target.editText_defaultAmount = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_editText_defaultAmount, "field 'editText_defaultAmount'", EditText.class);
        target.editText_amount1 = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_editText_amount1, "field 'editText_amount1'", EditText.class);
        target.editText_amount2 = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_editText_amount2, "field 'editText_amount2'", EditText.class);
        target.editText_amount3 = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_editText_amount3, "field 'editText_amount3'", EditText.class);
        target.editText_amount4 = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_editText_amount4, "field 'editText_amount4'", EditText.class);


        view = Utils.findRequiredView(source, R.id.screenBuySellSettings_textView_stockValidity, "field 'textView_stockValidity' and method 'onStockValidityClick'");
        target.textView_stockValidity = Utils.castView(view, R.id.screenBuySellSettings_textView_stockValidity, "field 'textView_stockValidity'", TextView.class);
        viewStockValidity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStockValidityClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.screenBuySellSettings_textView_viopValidity, "field 'textView_viopValidity' and method 'onViopValidityClick'");
        target.textView_viopValidity = Utils.castView(view, R.id.screenBuySellSettings_textView_viopValidity, "field 'textView_viopValidity'", TextView.class);
        viewViopValidity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViopValidityClick();
            }
        });
        target.textView_approveDialogSwitch = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_textView_approveDialogSwitch, "field 'textView_approveDialogSwitch'", TextView.class);


        view = Utils.findRequiredView(source, R.id.screenBuySellSettings_switch_approveDialog, "field 'switch_approveDialog' and method 'onCheckChangedApproveDialog'");
        target.switch_approveDialog = Utils.castView(view, R.id.screenBuySellSettings_switch_approveDialog, "field 'switch_approveDialog'", SwitchCompat.class);
        viewApproveDialog = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChangedApproveDialog(p1);
            }
        });
        target.textView_quickBuySellSwitch = Utils.findRequiredViewAsType(source, R.id.screenBuySellSettings_textView_quickBuySellSwitch, "field 'textView_quickBuySellSwitch'", TextView.class);


        // Same wiring as the approve switch, forwarding to onCheckChangedQuickBuySell.
        view = Utils.findRequiredView(source, R.id.screenBuySellSettings_switch_quickBuySell, "field 'switch_quickBuySell' and method 'onCheckChangedQuickBuySell'");
        target.switch_quickBuySell = Utils.castView(view, R.id.screenBuySellSettings_switch_quickBuySell, "field 'switch_quickBuySell'", SwitchCompat.class);
        viewQuickBuySell = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChangedQuickBuySell(p1);
            }
        });


    }

    @Override
    public void unbind() {
        TradeSettingsScreen target = this.target;
        // Unbinding must happen exactly once; the second call finds target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping these references leaves the screen holding no views.
        target.denizToolbar = null;

        target.textView_defaultPrice = null;
        target.editText_defaultAmount = null;
        target.editText_amount1 = null;
        target.editText_amount2 = null;
        target.editText_amount3 = null;
        target.editText_amount4 = null;


        target.textView_stockValidity = null;


        target.textView_viopValidity = null;


        target.textView_approveDialogSwitch = null;


        target.switch_approveDialog = null;


        target.textView_quickBuySellSwitch = null;


        target.switch_quickBuySell = null;


        // Listeners are removed through the saved views, since the screen's fields were just
        // nulled; each saved reference is then dropped.
        viewDefaultPrice.setOnClickListener(null);
        viewDefaultPrice = null;


        viewStockValidity.setOnClickListener(null);
        viewStockValidity = null;


        viewViopValidity.setOnClickListener(null);
        viewViopValidity = null;


        ((CompoundButton) viewApproveDialog).setOnCheckedChangeListener(null);
        viewApproveDialog = null;


        ((CompoundButton) viewQuickBuySell).setOnCheckedChangeListener(null);
        // After this none of the views can call back into the screen.
        viewQuickBuySell = null;

    }


}
