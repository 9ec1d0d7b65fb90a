/*
 * Lets the user create an alarm for one symbol: a price alarm with a comparison rule and a price,
 * a news alarm, or both. The symbol arrives either in the screen arguments with its alarm
 * permission, or later as a result from the symbol search screen. In both cases a symbol presenter
 * fetches its details, and the callback fills the price field, labels and checkboxes. The chosen
 * rule, the typed price and the symbol drive the description line. Save passes them to the alarm
 * presenter, whose callback reports progress, validation errors, failure or success through the
 * state layout and alerts.
 */
package com.mirovel.android.deniz.view.alarm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.android.core.sdk.alarm.fcm.validation.AlarmError;
import app.alarm.inject.FcmAlarmPresenter;
import sdk.core.modules.alarm.presenter.model.ComparisonOperator;
import app.android.core.sdk.alarm.fcm.inject.add.AddCallback;
import app.ralrira.presenter.RalriRaCallback;
import app.ralrira.presenter.RalriRaPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.parceler.Parcels;

public class AlarmAddScreen extends BaseScreenView {

    @BindView(R.id.screenAlarmAdd_denizToolbar)
    DenizToolbar toolbar;

    @BindView(R.id.screenAddAlert_editText_last)
    EditText editText_last;

    @BindView(R.id.screenAddAlert_textView_rule)
    TextView textView_rule;

    @BindView(R.id.screenAddAlert_textView_desc)
    TextView textView_description;

    @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
    TextView textView_symbol;

    @BindView(R.id.layoutSymbolSearch_textView_symbolDescription)
    TextView textView_symbolDescription;

    @BindView(R.id.screenAlarmAdd_linearLayout_alarmContent)
    TouchableLinearLayout touchableLinearLayout_alarmContent;

    @BindView(R.id.screenAddAlert_checkBox_news)
    CheckBox checkBox_news;

    @BindView(R.id.screenAddAlert_checkBox_price)
    CheckBox checkBox_price;

    @BindView(R.id.screenAlarmAdd_stateLayout)
    StateLayout stateLayout;

    /**
     * Replaced each time a new symbol is chosen; streaming is stopped right after each creation.
     */
    private RalriRaPresenter symbolPresenter;

    private FcmAlarmPresenter alarmPresenter;

    /**
     * Null until the permitted arguments supply it or details arrive in symbolListener;
     * setDescription hides the description while it is null.
     */
    private Symbol symbol;

    /**
     * Starts at LOWER, matching the initial rule label and description set in the constructor;
     * only onRuleSelected changes it.
     */
    private ComparisonOperator selectedRule = ComparisonOperator.LOWER;

    /**
     * Filled in the constructor; its order is the order of the items in the rule dialog.
     */
    private List<ComparisonOperator> rules;

    /**
     * Assigned from the arguments in the constructor; the detail callback reads its own permission
     * from the received data instead.
     */
    private ModulePermission modulePermission;

    /**
     * Shared guard of both text callbacks. While one of them is changing the field, nested
     * callbacks caused by its setText skip their work, so the reformatting does not re-enter
     * itself.
     */
    private AtomicBoolean isUpdating = new AtomicBoolean(false);

    /**
     * Receives symbol details from the presenter. Every outcome except loading ends by switching
     * the state layout back to content.
     */
    private RalriRaCallback symbolListener = new RalriRaCallback() {
        @Override
        protected void onDetailReceived(RequestEvent event, RalriRa data, boolean isFavorite) {
            // Reads the ALARM permission from the freshly received data, which shadows the field
            // of the same name.
            ModulePermission modulePermission = data.getPermission(ModuleId.ALARM);
            if (modulePermission != null) {
                if (modulePermission.isPermitted() && modulePermission.isShow()) {
                    symbol = data;
                    // Only the first dot is removed, e.g. "1.234,56" becomes "1234,56"; the same
                    // is done to a price passed in the arguments.
                    editText_last.setText(data.getLastPrice().replaceFirst("\\.", ""));

                    // The news option stays visible only when the newsAlarmEnable parameter is
                    // exactly the string "true"; any other value hides and unchecks it.
                    if (!"true".equals(modulePermission.getParams().get("newsAlarmEnable").getValue())) {
                        checkBox_news.setVisibility(View.GONE);
                        checkBox_news.setChecked(false);
                    } else {
                        checkBox_news.setVisibility(View.VISIBLE);
                        touchableLinearLayout_alarmContent.setVisibility(View.VISIBLE);
                    }

                    textView_symbol.setText(data.getDisplayCode());
                    textView_symbolDescription.setText("- " + data.getDisplayDesc());
                    // Called after symbol is assigned, so the description can now appear if the
                    // price field is non-empty.
                    setDescription(selectedRule);
                    checkBox_news.setChecked(false);
                    // Checking the price box fires onCheckedChangePrice, which enables the rule
                    // and price area for editing.
                    checkBox_price.setChecked(true);
                } else {
                    // The permission exists but is not permitted or not shown: its warning is
                    // displayed and the symbol field and inputs keep their previous values.
                    DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                    builder.setMessage(modulePermission.getWarning());
                    builder.setIcon(DenizAlert.IconType.INFO);
                    builder.setPositiveText(R.string.Tamam);
                    builder.show();
                }

            } else {

                // The data carries no ALARM permission, so a generic symbol-data error is shown
                // and nothing is filled.
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(getTranslatedString(R.string.label_error_symbol_data));
                builder.setIcon(DenizAlert.IconType.ERROR);
                builder.setPositiveText(R.string.Tamam);
                builder.show();

            }
            stateLayout.showContent();

        }

        @Override
        protected void onError(RequestEvent event) {
            // The request failed; the alert message is taken from the event's error type.
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getErrorType());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
            stateLayout.showContent();
        }

        @Override
        protected void onErrorMessage(RequestEvent event, String symbol) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getErrorType());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
            stateLayout.showContent();
        }

        @Override
        protected void onLoading(LoadingEvent loading) {
            stateLayout.showLoading();
        }
    };

    /**
     * Receives the outcome of an add request made from onClickSave; each outcome except loading
     * restores the content view before showing an alert.
     */
    private AddCallback alarmCallback = new AddCallback() {

        @Override
        public void onLoading(LoadingEvent loading) {
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent event, String symbol) {
            stateLayout.showContent();

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            // The message is built from the error type together with the symbol string passed by
            // the presenter.
            builder.setMessage(event.getErrorType(), symbol);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

        }

        @Override
        public void onAdded(RequestEvent event, String message) {

            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(message);
            builder.setIcon(DenizAlert.IconType.SUCCESS);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

        }

        @Override
        public void onValidationFailed(List<AlarmError> errors) {
            stateLayout.showContent();
            // Each error adds one line. VALUE_NOT_SET and VALUE_NOT_NUMBER share the same price
            // message, and unlisted errors add nothing. E.g. [SYMBOL_NOT_SET, VALUE_NOT_NUMBER]
            // gives two lines, each ending in a newline.
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < errors.size(); i++) {
                switch (errors.get(i)) {

                    case ALARM_ITEM_NOT_SET:
                        s.append(getTranslatedString(R.string.label_error_parse));
                        s.append("\n");
                        break;
                    case SYMBOL_NOT_SET:
                        s.append(getTranslatedString(R.string.label_info_symbol_select));
                        s.append("\n");
                        break;

                    case VALUE_NOT_SET:
                        s.append(getTranslatedString(R.string.label_error_alert_price));
                        s.append("\n");
                        break;
                    case VALUE_NOT_NUMBER:
                        s.append(getTranslatedString(R.string.label_error_alert_price));
                        s.append("\n");
                        break;

                    default:
                        break;
                }
            }

            // Yields an empty string when no error matched a case.
            String msg = "" + s.toString();

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(msg);
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Tamam);
            builder.show();

        }
    };

    /**
     * Creates a presenter for the symbol, bound to this screen and reporting to symbolListener. It
     * turns off real-time and automatic refresh on its detail options, stores it in the field and
     * returns it. The details arrive later through symbolListener.
     */
    private RalriRaPresenter createSymbolPresenter(Symbol symbol) {
        symbolPresenter = RalriRaPresenter.createForSymbol(symbol, this, symbolListener);
        RalriRaOptions detail = symbolPresenter.getDetail();
        detail.setRealtimeEnabled(false);
        detail.setAutoRefreshEnabled(false);
        return symbolPresenter;
    }

    public AlarmAddScreen(ScreenProperties properties, Bundle arguments) {
        super(properties, arguments);
        setContentAndBind(R.layout.screen_alarm_add);
        toolbar.setTitle(R.string.ALARM_EKLE);
        toolbar.showBackNavigation();

        if (arguments != null) {
            // Both the symbol and its permission must be present; with only one of them, neither
            // is read.
            if (arguments.containsKey("EXTRAS_SYMBOL") && arguments.containsKey("EXTRA_MODULE_PERMISSON")) {
                modulePermission = (ModulePermission) Parcels.unwrap(arguments.getParcelable("EXTRA_MODULE_PERMISSON"));
                // A forbidden or hidden permission shows its warning and returns at once, so none
                // of the setup below runs. The dialog's button goes back in history.
                if (!modulePermission.isPermitted() || !modulePermission.isShow()) {

                    DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                    builder.setMessage(modulePermission.getWarning());
                    builder.setIcon(DenizAlert.IconType.INFO);
                    builder.setPositiveTextWithListener(getString(R.string.Tamam), dialog -> this.goBack(dialog));
                    builder.show();
                    return;
                }
                // Unlike a search result, a symbol from the arguments is assigned right away,
                // before its details arrive.
                symbol = (Symbol) Parcels.unwrap(arguments.getParcelable("EXTRAS_SYMBOL"));

                // Same newsAlarmEnable check as in the detail callback, applied before any details
                // arrive.
                if (!"true".equals(modulePermission.getParams().get("newsAlarmEnable").getValue())) {
                    checkBox_news.setVisibility(View.GONE);
                    checkBox_news.setChecked(false);
                }

                symbolPresenter = createSymbolPresenter(symbol);
                symbolPresenter.stopStreaming();
            }

            if (arguments.containsKey("EXTRAS_PRICE")) {
                // The passed price gets the same first-dot removal as the detail's last price.
                editText_last.setText(arguments.getString("EXTRAS_PRICE").replaceFirst("\\.", ""));
            }
        }

        // Initial label and description match the default LOWER rule; the description stays hidden
        // until a symbol and a price exist.
        textView_rule.setText(ruleLabel(ComparisonOperator.LOWER));
        setDescription(ComparisonOperator.LOWER);
        rules = new ArrayList<>();
        rules.add(ComparisonOperator.LOWER);
        rules.add(ComparisonOperator.LOWER_OR_EQUAL);
        rules.add(ComparisonOperator.EQUAL);
        rules.add(ComparisonOperator.GREATER_OR_EQUAL);
        rules.add(ComparisonOperator.GREATER);
        alarmPresenter = FcmAlarmPresenter.create();
        alarmPresenter.setAddCallback(alarmCallback);
        // The rule and price area stays disabled until the price checkbox becomes checked.
        touchableLinearLayout_alarmContent.setContentEnabled(false);
    }

    /**
     * Fixed Turkish wording used inside the description sentence; it is not localized, and
     * operators not listed give an empty string.
     */
    private String describeRule(ComparisonOperator rule) {
        switch (rule) {
            case LOWER:
                return "küçük";
            case LOWER_OR_EQUAL:
                return "küçük veya eşit";
            case EQUAL:
                return "eşit";
            case GREATER:
                return "büyük";
            case GREATER_OR_EQUAL:
                return "büyük veya eşit";
            default:
                return "";
        }
    }

    /**
     * Localized label shown in the rule row and as each item of the rule dialog.
     */
    private String ruleLabel(ComparisonOperator rule) {
        switch (rule) {
            case LOWER:
                return getTranslatedString(R.string.label_info_alert_less);
            case LOWER_OR_EQUAL:
                return getTranslatedString(R.string.label_info_alert_less_or_equal);
            case EQUAL:
                return getTranslatedString(R.string.label_info_alert_equal);
            case GREATER:
                return getTranslatedString(R.string.label_info_alert_greater);
            case GREATER_OR_EQUAL:
                return getTranslatedString(R.string.label_info_alert_greater_or_equal);
            default:
                return "";
        }
    }

    /**
     * Pops this screen from history once the permission warning is confirmed.
     */
    private void goBack(Dialog dialog) {
        history().back().commit();
    }

    /**
     * Shows a sentence only when a symbol is known and the price field is non-empty, and hides it
     * otherwise. The sentence joins the display code, the price as typed, "TL", the suffix ("ye "
     * for EQUAL, "den " otherwise) and the rule wording.
     */
    private void setDescription(ComparisonOperator rule) {
        if (symbol != null) {

            if (editText_last.getText().length() > 0) {
                String postfix = "den ";
                if (ComparisonOperator.EQUAL.equals(rule)) {
                    postfix = "ye ";
                }
                textView_description.setText(symbol.getDisplayCode() + " için fiyat " + editText_last.getText().toString() + " TL '" + postfix + describeRule(rule) + " ise uyarı mesajı gönder");
                textView_description.setVisibility(View.VISIBLE);
            } else {
                textView_description.setVisibility(View.GONE);

            }
        } else {
            textView_description.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScreenResult(Bundle resultData) {
        super.onScreenResult(resultData);
        // Only results carrying BUNDLE_RESULT start a new detail request; other results are
        // ignored.
        if (resultData != null && resultData.containsKey("BUNDLE_RESULT")) {
            // The field symbol is not assigned here. It is set only when onRalriRa receives
            // the details.
            Symbol symbol = (Symbol) Parcels.unwrap(resultData.getParcelable("BUNDLE_RESULT"));
            symbolPresenter = createSymbolPresenter(symbol);
            symbolPresenter.stopStreaming();
        }
    }

    @OnClick(R.id.layoutSymbolSearch_ripple_symbol)
    public void onSymbolSelectClick() {
        // The ALARM permission from preferences is wrapped and passed along; the chosen symbol
        // comes back through onScreenResult.
        history().goTo(AlarmSymbolSearchScreen.class)
                .withExtraParcelable("BUNDLE_MODULE_PERMISSION", Parcels.wrap(MirovelCore.getInstance().getPreferences().get(ModuleId.ALARM)))
                .commit();
    }

    @OnClick(R.id.screenAddAlert_ripple_rule)
    public void onAddRuleClick() {
        // Item labels come from ruleLabel and checked state from isSelectedRule, so the current
        // rule is marked; a tap goes to onRuleSelected.
        getDialogHelper().list(ComparisonOperator.class)
                .items(rules, (rule) -> ruleLabel(rule), (rule) -> isSelectedRule(rule))
                .onItemClick((dialog, rule, index) -> onRuleSelected(dialog, rule, index))
                .showCheckBox(false)
                .positive(R.string.Kapat)
                .show();
    }

    @OnTextChanged(value = R.id.screenAddAlert_editText_last, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence s) {

        // Runs after each edit and turns every dot into a comma.
        if (!isUpdating.get()) {
            isUpdating.set(true);

            String str = s.toString();
            if (str.length() > 0 && str.contains(".")) {
                int len = s.length();
                int cursorPos = editText_last.getSelectionStart();
                // One-for-one replacement keeps the length. E.g. "12.5" with the cursor at 4
                // becomes "12,5": len and newLen are both 4, so cursorPosAfter is 4+0=4.
                str = str.replace(".", ",");
                editText_last.setText(str);
                int newLen = editText_last.getText().length();
                int cursorPosAfter = (cursorPos + (newLen - len));
                // A cursor at 0 or past the new end is moved to the end of the text instead.
                if (cursorPos > 0 && cursorPos <= newLen) {
                    editText_last.setSelection(cursorPosAfter);
                } else {
                    editText_last.setSelection(newLen > 0 ? newLen : 0);
                }

            } else if (str.length() == 0) {
                editText_last.setText("");
            }


            isUpdating.set(false);
        }

    }

    @OnTextChanged(value = R.id.screenAddAlert_editText_last, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Refreshes the description on each keystroke; this is skipped while onAfterTextChanged is
        // rewriting the field.
        if (!isUpdating.get()) {
            isUpdating.set(true);
            setDescription(selectedRule);
            isUpdating.set(false);

        }


    }


    @OnCheckedChanged(R.id.screenAddAlert_checkBox_price)
    public void onCheckedChangePrice(boolean status) {

        // Ties the enabled state of the rule and price area to the price checkbox, including
        // changes made in code through setChecked.
        touchableLinearLayout_alarmContent.setContentEnabled(status);
    }

    @OnClick(R.id.screenAddAlert_button_save)
    public void onClickSave() {

        // Both boxes lead to the combined call and only news to the news-only call. Only the price
        // alarm calls pass the rule and the raw price text.
        if (checkBox_news.isChecked() && checkBox_price.isChecked()) {
            alarmPresenter.addAlarmAfterNews(symbol, selectedRule, editText_last.getText().toString());
        } else if (checkBox_news.isChecked()) {
            alarmPresenter.addNewsAlarm(symbol);
        } else if (checkBox_price.isChecked()) {
            alarmPresenter.addPriceAlarm(symbol, selectedRule, editText_last.getText().toString());

        } else {
            // Neither box is checked: a warning is shown and nothing is sent.
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(getTranslatedString(R.string.label_error_alert_option));
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }


    }

    private boolean isSelectedRule(ComparisonOperator rule) {
        return rule.equals(selectedRule);
    }

    /**
     * Stores the rule and refreshes the label and description; the dialog marks this rule as
     * checked the next time it opens.
     */
    private void onRuleSelected(MirovelDialog dialog, ComparisonOperator rule, int position) {
        this.selectedRule = rule;
        textView_rule.setText(ruleLabel(rule));
        setDescription(rule);
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
