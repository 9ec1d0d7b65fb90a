/*
 * Shows and edits trade-form defaults: a price type, a default amount and four more amounts, stock
 * and Viop validity types, and two flags, all held by one OrderFormPresenter. The constructor
 * fills every view from the presenter and only then attaches the amount watchers, so values go
 * back to the presenter on later edits. Each list row opens a single-choice dialog that marks the
 * current value and, on a pick, updates both label and presenter. Switch changes store the flag
 * and swap the label, and the second switch also asks MainActivity to refresh its bottom bar.
 */
package com.mirovel.android.deniz.view.tradesettings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.main.MainActivity;

import denizbank.android.R;

import app.trade.presenter.OrderFormPresenter;
import app.mobile.core.lib.util.number.NumberParser;

public class TradeSettingsScreen extends BaseScreenView {

    @BindView(R.id.screenBuySellSettings_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenBuySellSettings_textView_defaultPrice)
    TextView textView_defaultPrice;
    @BindView(R.id.screenBuySellSettings_editText_defaultAmount)
    EditText editText_defaultAmount;
    @BindView(R.id.screenBuySellSettings_editText_amount1)
    EditText editText_amount1;
    @BindView(R.id.screenBuySellSettings_editText_amount2)
    EditText editText_amount2;
    @BindView(R.id.screenBuySellSettings_editText_amount3)
    EditText editText_amount3;
    @BindView(R.id.screenBuySellSettings_editText_amount4)
    EditText editText_amount4;
    @BindView(R.id.screenBuySellSettings_textView_stockValidity)
    TextView textView_stockValidity;
    @BindView(R.id.screenBuySellSettings_textView_viopValidity)
    TextView textView_viopValidity;
    @BindView(R.id.screenBuySellSettings_textView_approveDialogSwitch)
    TextView textView_approveDialogSwitch;
    @BindView(R.id.screenBuySellSettings_switch_approveDialog)
    SwitchCompat switch_approveDialog;
    @BindView(R.id.screenBuySellSettings_textView_quickBuySellSwitch)
    TextView textView_quickBuySellSwitch;
    @BindView(R.id.screenBuySellSettings_switch_quickBuySell)
    SwitchCompat switch_quickBuySell;

    /**
     * Set once in the constructor and never replaced, so every handler and watcher reads and
     * writes the same instance.
     */
    private OrderFormPresenter tradeSettings;

    public TradeSettingsScreen(ScreenProperties screenProperties, Bundle data) {
        super(screenProperties, data);

        // Must run before any field use below, since the @BindView fields are null until binding
        // fills them.
        setContentAndBind(R.layout.screen_trade_settings);

        denizToolbar.setTitle(R.string.AL___SAT_AYARLARI);
        denizToolbar.showBackNavigation();

        // The values live in the shared order service, so every other OrderFormPresenter sees them.
        tradeSettings = OrderFormPresenter.create();

        textView_defaultPrice.setText(tradeSettings.getPriceText());
        // A null amount text becomes "0"; the four amount fields below get no such default.
        editText_defaultAmount.setText(tradeSettings.getAmountText() == null ? "0" : tradeSettings.getAmountText());
        // Field n shows value n, as edits in the watcher write index 1–4 by field.
        editText_amount1.setText(tradeSettings.getFirstValueText());
        editText_amount2.setText(tradeSettings.getSecondValueText());
        editText_amount3.setText(tradeSettings.getThirdValueText());
        editText_amount4.setText(tradeSettings.getFourthValueText());

        // Watchers are added only after all five fields are filled, so the setText calls above
        // don't feed the stored values back through setAmount or setRange.
        editText_defaultAmount.addTextChangedListener(new TradeSettingsScreen.AmountTextWatcher(editText_defaultAmount));
        editText_amount1.addTextChangedListener(new TradeSettingsScreen.AmountTextWatcher(editText_amount1));
        editText_amount2.addTextChangedListener(new TradeSettingsScreen.AmountTextWatcher(editText_amount2));
        editText_amount3.addTextChangedListener(new TradeSettingsScreen.AmountTextWatcher(editText_amount3));
        editText_amount4.addTextChangedListener(new TradeSettingsScreen.AmountTextWatcher(editText_amount4));

        textView_stockValidity.setText(tradeSettings.getValidityName());
        textView_viopValidity.setText(tradeSettings.getValidityTypeName());

        // CompoundButton notifies its listener only when the state actually changes, so the label
        // is set explicitly below rather than left to onCheckChanged callbacks.
        switch_approveDialog.setChecked(tradeSettings.isFirstFlag());
        switch_quickBuySell.setChecked(tradeSettings.isSecondFlag());

        if (tradeSettings.isFirstFlag()) {
            textView_approveDialogSwitch.setText(R.string.Goster);
        } else {
            textView_approveDialogSwitch.setText(R.string.Gizle);
        }

        if (tradeSettings.isSecondFlag()) {
            textView_quickBuySellSwitch.setText(R.string.Goster);
        } else {
            textView_quickBuySellSwitch.setText(R.string.Gizle);
        }

    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }


    /**
     * Compares by reference with the presenter's current type; the dialog uses it to mark the
     * active entry.
     */
    private boolean isDefaultPriceSelected(PriceType pt) {
        return pt == tradeSettings.getPriceType();
    }

    /**
     * dialog and id fit the click callback's shape but are not used.
     */
    private void onDefaultPriceSelected(MirovelDialog dialog, PriceType pt, int id) {
        textView_defaultPrice.setText(pt.getLabel());
        tradeSettings.setPriceType(pt);
    }

    private boolean isStockValiditySelected(StockValidityType validityType) {
        return validityType == tradeSettings.getStockValidityType();
    }

    /**
     * Stored through setValidityType, while this screen reads the setting back through
     * getStockValidityType for the mark and getValidityName for the startup label.
     */
    private void onStockValiditySelected(MirovelDialog dialog, StockValidityType validityType, int id) {
        textView_stockValidity.setText(validityType.getName());
        tradeSettings.setValidityType(validityType);
    }

    private boolean isViopValiditySelected(ViopValidityType validityType) {
        return validityType == tradeSettings.getViopValidityType();
    }

    private void onViopValiditySelected(MirovelDialog dialog, ViopValidityType validityType, int id) {
        textView_viopValidity.setText(validityType.getName());
        tradeSettings.setViopValidityType(validityType);
    }

    /**
     * Rows come from getPriceTypes with getLabel as text; a row click relabels the view and stores
     * the type, and the positive button adds no handler here.
     */
    @OnClick({R.id.screenBuySellSettings_textView_defaultPrice})
    protected void onClickDefaultPrice() {
        ((MirovelDialogBuilder.DList) getDialogHelper().list(PriceType.class)
                .items(tradeSettings.getPriceTypes(), PriceType::getLabel, pt -> isDefaultPriceSelected(pt))
                .onItemClick((dialog, pt, pos) -> onDefaultPriceSelected(dialog, pt, pos))
                .positive(R.string.Vazgec))
                .show();
    }

    /**
     * Same dialog shape as the price list; rows are labelled through ValidityTypeText::getName.
     */
    @OnClick({R.id.screenBuySellSettings_textView_stockValidity})
    protected void onStockValidityClick() {
        ((MirovelDialogBuilder.DList) getDialogHelper().list(StockValidityType.class)
                .items(tradeSettings.getStockValidityTypes(), ValidityTypeText::getName, validityType -> isStockValiditySelected(validityType))
                .onItemClick((dialog, validityType, pos) -> onStockValiditySelected(dialog, validityType, pos))
                .positive(R.string.Vazgec))
                .show();
    }

    @OnClick({R.id.screenBuySellSettings_textView_viopValidity})
    protected void onViopValidityClick() {
        ((MirovelDialogBuilder.DList) getDialogHelper().list(ViopValidityType.class)
                .items(tradeSettings.getViopValidityTypes(), ValidityTypeText::getName, validityType -> isViopValiditySelected(validityType))
                .onItemClick((dialog, validityType, pos) -> onViopValiditySelected(dialog, validityType, pos))
                .positive(R.string.Vazgec))
                .show();
    }

    /**
     * Reached from the binding's listener on every checked change; the flag is written first, then
     * true selects Goster and false selects Gizle.
     */
    @OnCheckedChanged({R.id.screenBuySellSettings_switch_approveDialog})
    protected void onCheckChangedApproveDialog(boolean state) {
        tradeSettings.setFirstFlag(state);

        if (state) {
            textView_approveDialogSwitch.setText(R.string.Goster);
        } else {
            textView_approveDialogSwitch.setText(R.string.Gizle);
        }
    }

    /**
     * The instanceof check skips the bottom-bar refresh when the screen's context is not
     * MainActivity, avoiding a ClassCastException.
     */
    @OnCheckedChanged({R.id.screenBuySellSettings_switch_quickBuySell})
    protected void onCheckChangedQuickBuySell(boolean state) {
        tradeSettings.setSecondFlag(state);

        if (state) {
            textView_quickBuySellSwitch.setText(R.string.Goster);
        } else {
            textView_quickBuySellSwitch.setText(R.string.Gizle);
        }

        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).refreshBottomBar();
        }
    }

    // Stores the amount typed into the watched field in the trade settings.
    private class AmountTextWatcher implements TextWatcher {

        /**
         * Compared by identity in onTextChanged to pick which setter gets the value.
         */
        private EditText editText;

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Empty because only onTextChanged does work; TextWatcher requires all three methods.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Parses the field's whole text, not the changed span s, so each keystroke replaces the
         * stored value: typing 1, 2, 5 into the second field calls setRange(2, …) three times, the
         * last with the parse of "125".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (editText == editText_defaultAmount) {
                tradeSettings.setAmount(NumberParser.parse(editText_defaultAmount.getText()));
            } else if (editText == editText_amount1) {
                tradeSettings.setRange(1, NumberParser.parse(editText_amount1.getText()));
            } else if (editText == editText_amount2) {
                tradeSettings.setRange(2, NumberParser.parse(editText_amount2.getText()));
            } else if (editText == editText_amount3) {
                tradeSettings.setRange(3, NumberParser.parse(editText_amount3.getText()));
            } else if (editText == editText_amount4) {
                tradeSettings.setRange(4, NumberParser.parse(editText_amount4.getText()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
