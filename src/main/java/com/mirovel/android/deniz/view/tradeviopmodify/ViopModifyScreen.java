/*
 * Displays a VIOP daily order passed in the bundle so the user can modify or cancel it, and routes
 * the user's input through a ViopOrderPresenter. The presenter's order builder, returned by
 * getForm, is the shared state: click, text and checkbox handlers write into it, and the presenter
 * reports back through modifyListener. Its onStatusUpdated relabels, enables or hides each field
 * according to the element key. A ViopPriceSubscriber loads the contract detail, which the price
 * picker and re-subscription on resume depend on. Warnings from onListUpdated lead through
 * confirmModify to sendBuyOrder, and a success dialog then returns to the daily orders screen.
 */
package com.mirovel.android.deniz.view.tradeviopmodify;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder.DailyOrdersScreen;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import app.trade.stockform.ViopOrderForm;
import trade.order.di.StockOrderView;
import trade.order.di.ViopOrderPresenter;
import app.lib.trade.core.module.price.subscriber.ViopPriceListener;
import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.format.number.NumberFormatter;
import app.mobile.core.lib.util.number.NumberParser;
import app.order.validation.MessageResolver;
import app.trade.presenter.OrderFormPresenter;
import app.picker.ThemedDatePickerDialog;

import java.util.Calendar;
import java.util.List;

import util.parcel.ParcelHelper;

/**
 * VİOP günlük emrini düzeltme veya iptal etme ekranı.
 */

public class ViopModifyScreen extends BaseTradeScreenView {

    @BindView(R.id.screenViopModify_denizToolbar) DenizToolbar denizToolbar;
    @BindView(R.id.screenViopModify_stateLayout) StateLayout stateLayout;
    @BindView(R.id.screenViopModify_textView_edit) TextView textView_edit;

    @BindView(R.id.screenViopModify_linearLayout_contractContainer) TouchableLinearLayout touchableLinearLayout_contract;
    @BindView(R.id.screenViopModify_linearLayout_orderTypeContainer) TouchableLinearLayout touchableLinearLayout_orderType;
    @BindView(R.id.screenViopModify_linearLayout_validityContainer) TouchableLinearLayout touchableLinearLayout_orderValidity;
    @BindView(R.id.screenViopModify_linearLayout_priceTypeContainer) TouchableLinearLayout touchableLinearLayout_priceType;
    @BindView(R.id.screenViopModify_linearLayout_priceContainer) TouchableLinearLayout touchableLinearLayout_price;
    @BindView(R.id.screenViopModify_linearLayout_amountContainer) TouchableLinearLayout touchableLinearLayout_amount;
    @BindView(R.id.screenViopModify_linearLayout_dateContainer) TouchableLinearLayout touchableLinearLayout_date;

    @BindView(R.id.screenViopModify_imageButton_contentDisable) View view_contentDisable;

    @BindView(R.id.layoutSymbolSearch_textView_symbolCode) TextView textView_contract;
    @BindView(R.id.layoutSymbolSearch_textView_symbolDescription) TextView textView_symbolDescription;
    @BindView(R.id.screenViopModify_textView_orderType) TextView textView_orderType;
    @BindView(R.id.screenViopModify_textView_orderValidity) TextView textView_orderValidity;
    @BindView(R.id.screenViopModify_textView_price) TextView textView_price;
    @BindView(R.id.screenViopModify_editText_amount) EditText editText_amount;
    @BindView(R.id.screenViopModify_textView_priceType) TextView textView_priceType;
    @BindView(R.id.screenViopModify_textView_date) TextView textView_date;
    @BindView(R.id.screenViopModify_editText_price) EditText editText_price;

    /**
     * Starts disabled in populateForm and is later shown or hidden by applyGroupState when the
     * presenter reports ELEMENT_AFTER_HOURS_SESSION.
     */
    @BindView(R.id.screenViopModify_relativeLayout_aksContainer) TouchableRelativeLayout relativeLayout_aksContainer;
    @BindView(R.id.screenViopModify_checkBox_aks) CheckBox checkBox_aks;

    /**
     * For SAR orders these three containers stay visible but disabled. For other order types
     * populateForm hides them until the presenter enables them.
     */
    @BindView(R.id.screenViopModify_linearLayout_conditionContractContainer) TouchableLinearLayout linearLayout_conditionContractContainer;
    @BindView(R.id.screenViopModify_linearLayout_conditionTypeContainer) TouchableLinearLayout linearLayout_conditionTypeContainer;
    @BindView(R.id.screenViopModify_linearLayout_conditionPriceContainer) TouchableLinearLayout linearLayout_conditionPriceContainer;

    @BindView(R.id.screenViopModify_textView_conditionContract) TextView textView_conditionContract;
    @BindView(R.id.screenViopModify_textView_conditionType) TextView textView_conditionType;
    @BindView(R.id.screenViopModify_editText_conditionPrice) EditText editText_conditionPrice;

    /**
     * Created only when the bundle carries both the modify type and the daily order. Its order
     * builder holds all form state that the handlers below read and write.
     */
    private ViopOrderPresenter modifyPresenter;
    private ViopPriceSubscriber priceSubscriber;
    /**
     * Read only for isFirstFlag, which decides whether confirmModify first shows a summary dialog.
     */
    private OrderFormPresenter tradeSettings;
    /**
     * Receives the end date picked in the dialog that onDateClick opens, and stores it in the
     * order builder and in the date label.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            // The picker's month is zero-based, so it is shifted up by one. Picking March gives
            // monthOfYear 2, which becomes DateValue month 3. The time parts are zeroed.
            DateValue value = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
            textView_date.setText(DateFormatter.format(value, "DD.MM.YYYY"));

            // The date goes straight into the builder without a checkOrder call.
            modifyPresenter.getOrderBuilder().setEndDate(value);
        }
    };

    public ViopModifyScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);
        setContentAndBind(R.layout.screen_viop_modify);
        tradeSettings = OrderFormPresenter.create();
        denizToolbar.showBackNavigation();
        // priceListener is declared further down, but Java runs field initializers after super()
        // and before this constructor body, so the listener is already assigned here.
        priceSubscriber = ViopPriceSubscriber.create(this, priceListener);
        // Both keys must be present. Without them modifyPresenter stays unset and populateForm
        // does not run.
        if (bundle != null && bundle.containsKey("BUNDLE_ORDER_MODIFY_TYPE") && bundle.containsKey("BUNDLE_VIOP_DAILY_ORDER")) {
            OrderModifyType modifyType = (OrderModifyType) bundle.getSerializable("BUNDLE_ORDER_MODIFY_TYPE");
            ViopDailyOrder order = (ViopDailyOrder) ParcelHelper.unwrap(bundle.getParcelable("BUNDLE_VIOP_DAILY_ORDER"));
            modifyPresenter = ViopOrderPresenter.create(modifyListener, modifyType);
            // The daily order must be in the builder before populateForm, because populateForm
            // reads every field through getForm.
            modifyPresenter.getOrderBuilder().setDailyOrder(order);
            populateForm();
        }
        // The watcher is attached after populateForm, so the prefilled price text is not passed
        // through it.
        editText_price.addTextChangedListener(new NumberTextWatcher(editText_price));
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    /**
     * Receives the presenter's callbacks. Most of them first swap the loading state back to
     * content before acting.
     */
    private StockOrderView modifyListener = new StockOrderView() {
        @Override
        public void onOrderSent() {
            // Both onOrderSent and onOrderCleared hand off to the inherited onInvalidSession after
            // hiding the loader.
            stateLayout.showContent();
            onInvalidSession();
        }

        @Override
        public void onOrderCleared() {
            stateLayout.showContent();
            onInvalidSession();
        }

        @Override
        public void onSymbolChanged(Symbol symbol) {
            stateLayout.showContent();
            // Live prices start only once the presenter names a symbol. onScreenResume later
            // re-subscribes if contract detail has arrived.
            priceSubscriber.setSymbol(symbol);
            priceSubscriber.subscribe();
        }

        @Override
        public void onLoadFinished() {

            stateLayout.showContent();

        }


        @Override
        public void onOrdersUpdated(List<String> ids, List<String> warnings) {

            // Each warning becomes a resolved "- " bullet, joined by newlines with none after the
            // last. Two warnings give "- first\n- second".
            StringBuilder msg = new StringBuilder();
            for (int i = 0; i < warnings.size(); i++) {
                msg.append("- ");
                msg.append(MessageResolver.getMessage(getContext(), warnings.get(i)));
                if (i != warnings.size() - 1) msg.append("\n");
            }

            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setPositiveText(R.string.Tamam);
            alertBuilder.setMessage(msg.toString());

            alertBuilder.show();
        }

        @Override
        public void onLoadStarted() {

            stateLayout.showLoading();

        }

        @Override
        public void onListUpdated(List<String> warnings) {

            // With no warnings the modification goes straight to confirmModify. Otherwise the user
            // must confirm the warning list first.
            if (warnings.size() > 0) {
                StringBuilder msg = new StringBuilder();
                for (int i = 0; i < warnings.size(); i++) {
                    msg.append(MirovelCore.getInstance().getTextProvider().getText(warnings.get(i)));
                    if (i != warnings.size() - 1) msg.append("\n");
                }

                DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
                alertBuilder.setIcon(DenizAlert.IconType.SUCCESS);
                alertBuilder.setMessage(msg.toString());
                // Only the positive button continues to confirmModify. The negative button has no
                // listener, so choosing it sends nothing.
                alertBuilder.setPositiveTextWithListener("Onayla", dialog -> onWarningsConfirmed(dialog));
                alertBuilder.setNegativeText(R.string.Vazgec);
                alertBuilder.show();
            } else {
                confirmModify();
            }

        }

        private void onWarningsConfirmed(Dialog dialog){
            confirmModify();
        }


        @Override
        public void onStatusUpdated(ModifyElement element, boolean valueChanged, boolean stateChanged) {
            // The first pass copies changed values into labels. The second pass, below, applies
            // enabled or visible state. Both run when both flags are set, and keys not listed are
            // ignored.
            if (valueChanged) {
                switch (element.getKey()) {
                    case "ELEMENT_PRICE_TYPE":
                        textView_priceType.setText(modifyPresenter.getViopPriceType(element.getValue()).getName());
                        break;
                    case "ELEMENT_VALIDITY_TYPE":
                        textView_orderValidity.setText(modifyPresenter.getViopValidityType(element.getValue()).getName());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        textView_orderType.setText(modifyPresenter.getViopOrderType(element.getValue()).getName());
                        break;
                    case "ELEMENT_PRICE":
                        // A null builder price shows as an empty label. onPriceChanged sets the
                        // price to null when the price field is emptied.
                        textView_price.setText(modifyPresenter.getOrderBuilder().getPrice() != null ? modifyPresenter.getOrderBuilder().getPrice().getDisplay() : "");
                        break;
                    case "ELEMENT_END_DATE":
                        textView_date.setText(element.getValue());
                        break;
                    case "ELEMENT_CONDITION_TYPE":
                        // For SAR orders the condition rows are only toggled, never hidden,
                        // matching how populateForm left them visible.
                        if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                            linearLayout_conditionTypeContainer.setContentEnabled(ElementState.ENABLED == element.getState());
                        } else
                            applyGroupState(linearLayout_conditionTypeContainer, element.getState());
                        break;

                    case "ELEMENT_CONDITION_CONTRACT":
                        if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                            linearLayout_conditionContractContainer.setContentEnabled(ElementState.ENABLED == element.getState());
                        } else
                            applyGroupState(linearLayout_conditionContractContainer, element.getState());
                        break;

                    case "ELEMENT_CONDITION_PRICE":
                        if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                            linearLayout_conditionPriceContainer.setContentEnabled(ElementState.ENABLED == element.getState());
                        } else
                            applyGroupState(linearLayout_conditionPriceContainer, element.getState());
                        break;


                }
            }
            // ELEMENT_AMOUNT and ELEMENT_CONTRACT are handled only in this pass. The end date,
            // after-hours and condition rows are hidden entirely when not enabled.
            if (stateChanged) {
                switch (element.getKey()) {
                    case "ELEMENT_PRICE_TYPE":
                        touchableLinearLayout_priceType.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_VALIDITY_TYPE":
                        touchableLinearLayout_orderValidity.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        touchableLinearLayout_orderType.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_AMOUNT":
                        touchableLinearLayout_amount.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_PRICE":
                        touchableLinearLayout_price.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_CONTRACT":
                        touchableLinearLayout_contract.setContentEnabled(ElementState.ENABLED == element.getState());
                        break;
                    case "ELEMENT_END_DATE":
                        applyGroupState(touchableLinearLayout_date, element.getState());
                        break;
                    case "ELEMENT_AFTER_HOURS_SESSION":
                        applyGroupState(relativeLayout_aksContainer, element.getState());
                        break;

                    case "ELEMENT_CONDITION_TYPE":
                        applyGroupState(linearLayout_conditionTypeContainer, element.getState());
                        break;

                    case "ELEMENT_CONDITION_CONTRACT":
                        applyGroupState(linearLayout_conditionContractContainer, element.getState());
                        break;

                    case "ELEMENT_CONDITION_PRICE":
                        applyGroupState(linearLayout_conditionPriceContainer, element.getState());
                        break;

                }
            }
        }

        @Override
        public void onOrderRefused(OrderResult orderResult, String id, String text) {
            // Refusal details go to the inherited showError with the presenter's id and text.
            stateLayout.showContent();
            showError(id, text);
        }

        @Override
        public void onOrderRemoved(ErrorType error) {
            stateLayout.showContent();
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage(error);
            alertBuilder.setIcon(DenizAlert.IconType.ERROR);
            alertBuilder.setPositiveText(R.string.Tamam);
            alertBuilder.show();
        }

        @Override
        public void onOrderSucceeded(OrderResult orderResult, String message) {
            stateLayout.showContent();
            // The user stays on the screen until the dialog is dismissed. Dismissal then moves
            // history to DailyOrdersScreen with EXTRAS_FORCE_REFRESH set to true.
            dialog().alert().title(R.string.DenizTrader).content(message).positive(R.string.Tamam).onDismiss(dialogInterface -> {
                history().goTo(DailyOrdersScreen.class)
                        .withExtraBoolean("EXTRAS_FORCE_REFRESH", true)
                        .fromStack().remove()
                        .commit();
            }).show();
        }

    };

    /**
     * Any state other than ENABLED both disables and hides the group with GONE, so the row takes
     * no layout space.
     */
    private void applyGroupState(TouchableGroup group, ElementState state) {
        if (state == ElementState.ENABLED) {
            group.setContentEnabled(true);
            group.setVisibility(View.VISIBLE);
        } else {
            group.setContentEnabled(false);
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Every field starts disabled and the date row hidden. The presenter's later onStatusUpdated
     * calls decide what becomes editable.
     */
    private void populateForm() {
        touchableLinearLayout_contract.setContentEnabled(false);
        touchableLinearLayout_orderType.setContentEnabled(false);
        touchableLinearLayout_orderValidity.setContentEnabled(false);
        touchableLinearLayout_priceType.setContentEnabled(false);
        touchableLinearLayout_price.setContentEnabled(false);
        touchableLinearLayout_amount.setContentEnabled(false);
        touchableLinearLayout_date.setVisibility(View.GONE);
        relativeLayout_aksContainer.setContentEnabled(false);
        // A MOD_DELETE action titles the screen and button for cancelling. Any other action uses
        // the modify title.
        if (OrderModifyType.MOD_DELETE.equals(getForm().getOrderAction())) {
            textView_edit.setText(R.string.Emir_Iptal);
            denizToolbar.setTitle(R.string.Emir_Iptal);
        } else {
            textView_edit.setText(R.string.Emir_Duzelt);
            denizToolbar.setTitle(R.string.Emir_Duzelt);
        }
        if (getForm().getDailyOrder() != null) {
            textView_contract.setText(getForm().getContractDetail().getDisplayCode());
            textView_symbolDescription.setText(" - " + getForm().getContractDetail().getDisplayDesc());
            textView_orderType.setText(getForm().getOrderType().getName());
            textView_orderValidity.setText(getForm().getValidityType().getName());
            textView_price.setText(getForm().getPrice().getDisplay());

            // The edit field gets the raw price with two fraction digits and no grouping
            // separators, so 1234.5 is shown with two decimals and no thousands separator.
            NumberFormatter numberFormatter = NumberFormatter.of(getForm().getPrice().getValue());
            numberFormatter.setFractionDigits(2);
            numberFormatter.setGroupingUsed(false);

            // Setting text here fires the ButterKnife-bound onPriceChanged and onAmounChanged,
            // which write the parsed values back into the builder.
            editText_price.setText(numberFormatter.toString());
            editText_amount.setText(String.valueOf(getForm().getAmount()));
            textView_priceType.setText(getForm().getPriceType().getName());
            textView_date.setText(getForm().getEndDate().format("DD.MM.YYYY"));
            textView_conditionContract.setText(getForm().getSymbol().getCode());
            textView_conditionType.setText(getForm().getConditionType().getName());
            editText_conditionPrice.setText(getForm().getConditionPrice().getDisplay());
            // onCheckChangeAks runs only if this actually changes the checkbox state.
            checkBox_aks.setChecked(getForm().isAfterHours());

            // IKG and TAR validity show the free-entry price field. Other validity types show the
            // price label that opens the price list. onValidityTypeSelected applies the same rule.
            if (ViopValidityType.IKG.equals(getForm().getDailyOrder().getValidityType())
                    || ViopValidityType.TAR.equals(getForm().getDailyOrder().getValidityType())) {
                editText_price.setVisibility(View.VISIBLE);
                textView_price.setVisibility(View.GONE);
            } else {
                editText_price.setVisibility(View.GONE);
                textView_price.setVisibility(View.VISIBLE);
            }

            // SAR orders keep the condition rows visible but disabled. Other order types hide
            // them.
            if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                linearLayout_conditionContractContainer.setContentEnabled(false);
                linearLayout_conditionPriceContainer.setContentEnabled(false);
                linearLayout_conditionTypeContainer.setContentEnabled(false);
            } else {
                linearLayout_conditionContractContainer.setVisibility(View.GONE);
                linearLayout_conditionPriceContainer.setVisibility(View.GONE);
                linearLayout_conditionTypeContainer.setVisibility(View.GONE);
            }

            // checkOrder runs against the builder that already holds the daily order, and then the
            // same order is handed to the presenter.
            modifyPresenter.checkOrder();
            modifyPresenter.setOrder(getForm().getDailyOrder());
        }


    }

    @OnCheckedChanged(R.id.screenViopModify_checkBox_aks)
    public void onCheckChangeAks(boolean checked) {
        modifyPresenter.getOrderBuilder().setAfterHoursSession(checked);
    }

    /**
     * Returns the presenter's live order builder itself, so any change made through it is seen by
     * the presenter.
     */
    public ViopOrderForm getForm() {
        return modifyPresenter.getOrderBuilder();
    }

    @OnTextChanged(R.id.screenViopModify_editText_amount)
    public void onAmounChanged(CharSequence s) {
        // A null sequence is treated as amount 0. Any other text is parsed as typed.
        if (s == null)
            modifyPresenter.getOrderBuilder().setAmount(NumberParser.parse("0"));
        else
            modifyPresenter.getOrderBuilder().setAmount(NumberParser.parse(s.toString()));
    }

    @OnFocusChange(R.id.screenViopModify_editText_amount)
    public void onAmountFocusChanges(boolean hasFocus) {
        // Gaining focus empties the amount field. The resulting text change reaches
        // onAmounChanged, so the builder amount is reparsed from empty text until the user types.
        if (hasFocus)
            editText_amount.setText(null);
    }

    /**
     * Leaves the screen by delegating to the activity's back handling.
     */
    @OnClick(2131231944)
    public void onClickCancel() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.screenViopModify_textView_orderType)
    public void onOrderTypeClick() {
        // Clearing focus first ends any amount edit before the list dialog takes over. The other
        // pickers do the same.
        editText_amount.clearFocus();
        dialog().list(ViopOrderType.class).title(R.string.Emir_Tipi_Seciniz).items(modifyPresenter.getViopOrderTypes(), ValidityTypeText::getName)
                .showCheckBox(false).onItemClick(this::onOrderTypeSelected).positive(R.string.Vazgec).show();
    }

    @OnClick(R.id.screenViopModify_textView_priceType)
    public void onPriceTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopPriceType.class).title(R.string.Fiyat_Tipi_Seciniz).items(modifyPresenter.getViopPriceTypes(), ValidityTypeText::getName)
                .showCheckBox(false).onItemClick(this::onPriceTypeSelected).positive(R.string.Vazgec).show();
    }

    @OnClick(R.id.screenViopModify_textView_orderValidity)
    public void onValidityTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopValidityType.class).title(R.string.Gecerlilik_Seciniz).items(modifyPresenter.getViopValidityTypes(), ValidityTypeText::getName)
                .showCheckBox(false).onItemClick(this::onValidityTypeSelected).positive(R.string.Vazgec).show();
    }

    @OnClick(R.id.screenViopModify_textView_price)
    public void onPriceClick() {
        editText_amount.clearFocus();
        // The list opens only after onContractDetailLoaded has supplied contract detail with at
        // least one price. Otherwise the click does nothing.
        if (getForm().getContractDetail() != null && !getForm().getContractDetail().getPriceList().isEmpty())
            dialog().list(TradePrice.class).title(R.string.Fiyat_Seciniz).items(modifyPresenter.getOrderBuilder().getContractDetail().getPriceList(), TradePrice::getDisplay, this::isPriceSelectable)
                    .onItemClick(this::onPriceSelected).positive(R.string.Vazgec).show();
    }


    /**
     * Passed to the price list for each entry, and defers entirely to the form's isSamePrice.
     */
    private boolean isPriceSelectable(TradePrice price) {
        return getForm().isSamePrice(price);
    }


    private void onOrderTypeSelected(MirovelDialog dialog, ViopOrderType item, int position) {
        modifyPresenter.getOrderBuilder().setOrderType(item);
        textView_orderType.setText(item.getName());
        // After the builder changes, checkOrder re-evaluates the order. The price type and
        // validity handlers follow the same order.
        modifyPresenter.checkOrder();
    }

    private void onPriceTypeSelected(MirovelDialog dialog, ViopPriceType item, int position) {
        getForm().setPriceType(item);
        textView_priceType.setText(item.getName());
        modifyPresenter.checkOrder();
    }

    private void onValidityTypeSelected(MirovelDialog dialog, ViopValidityType item, int position) {
        modifyPresenter.getOrderBuilder().setValidityType(item);
        textView_orderValidity.setText(item.getName());
        modifyPresenter.checkOrder();
        // Switches between the free-entry price field and the list-backed price label, as
        // populateForm does for the loaded order.
        if (ViopValidityType.IKG.equals(item) || ViopValidityType.TAR.equals(item)) {
            editText_price.setVisibility(View.VISIBLE);
            textView_price.setVisibility(View.GONE);
        } else {
            editText_price.setVisibility(View.GONE);
            textView_price.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the chosen list price and shows its display text. No checkOrder follows.
     */
    private void onPriceSelected(MirovelDialog dialog, TradePrice item, int position) {
        modifyPresenter.getOrderBuilder().setPrice(item);
        textView_price.setText(item.getDisplay());
    }

    @OnTextChanged(R.id.screenViopModify_editText_price)
    public void onPriceChanged(CharSequence s) {
        // Non-empty text is parsed with the TR number locale. Empty or null text clears the
        // builder price to null.
        if (s != null && s.length() > 0)
            modifyPresenter.getOrderBuilder().setPrice(TradePrice.create(s.toString(), NumberFormatter.TradeNumberLocale.TR));
        else
            modifyPresenter.getOrderBuilder().setPrice(null);
    }

    @OnClick(R.id.screenViopModify_textView_edit)
    public void onEditClicked() {
        // The button calls the presenter's sendSellOrder. The final send, sendBuyOrder, happens in
        // confirmModify.
        modifyPresenter.sendSellOrder();
    }

    private void confirmModify() {
        // When isFirstFlag is true the user first sees the form's display map and must press
        // confirm before sendBuyOrder. Cancel sends nothing. When it is false the order is sent
        // immediately.
        if (tradeSettings.isFirstFlag())
            dialog().map().title(R.string.Emir_Onayi).addItems(getForm().toDisplayMap()).positive(R.string.Onayla, new OnDialogButtonClick() {
                @Override
                public void onButtonClick(MirovelDialog dialog) {
                    modifyPresenter.sendBuyOrder();
                }
            }).negative(R.string.Vazgec).show();
        else
            modifyPresenter.sendBuyOrder();
    }


    @Override
    public void onScreenPause() {
        // Price updates stop before the base class pauses.
        priceSubscriber.unsubscribe();
        super.onScreenPause();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Re-subscribes only once contract detail exists, which onContractDetailLoaded sets. Until
        // then the first subscription comes from onSymbolChanged.
        if (modifyPresenter.getOrderBuilder().getContractDetail() != null)
            priceSubscriber.subscribe();
    }

    //DATE
    @OnClick(R.id.screenViopModify_textView_date)
    public void onDateClick() {
        editText_amount.clearFocus();
        // The picker starts from the builder's current end-date element value, not from today.
        DateValue currentDate = DateFormatter.parse(modifyPresenter.getOrderBuilder().element("ELEMENT_END_DATE").getValue());
        // move weekend dates to the following Monday
        if (currentDate.getDayOfWeek().intValue() == 7)
            currentDate = currentDate.plusDays(2);
        else if (currentDate.getDayOfWeek() == 1)
            currentDate = currentDate.plusDays(1);

        // DateValue months are one-based and the picker's are zero-based, so one is subtracted.
        // This is the reverse of dateSetListener.
        ThemedDatePickerDialog dialog = ThemedDatePickerDialog.newInstance(getActivity(), dateSetListener, currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());

        // set dialog properties
        Calendar min = Calendar.getInstance();
        // The minimum date is today. Only year, month and day are set on the Calendar, so its time
        // of day stays at the current time.
        DateValue minValue = DateFormatter.today();
        min.set(minValue.getYear(), minValue.getMonth() - 1, minValue.getDay());

        // The show call below casts the activity to FragmentActivity to reach its fragment
        // manager, so the host must be one.
        dialog.setMinDate(min);

        // show the dialog
        dialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Drives the loading overlay and fills contract detail into the form when the subscriber
     * reports it.
     */
    private ViopPriceListener priceListener = new ViopPriceListener() {
        @Override
        public void onPriceLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void onPriceError(ErrorType errorType) {
            stateLayout.showContent();
            // The loader is cleared first, then a fixed Turkish message reports that price
            // information could not be fetched.
            dialog().alert().content("Fiyat bilgisi alınamadı").positive(R.string.Kapat).show();
        }

        @Override
        public void onContractDetailLoaded(TradeContractDetail contract) {
            // Storing the contract detail enables the price list in onPriceClick and
            // re-subscription in onScreenResume.
            getForm().setContractDetail(contract);
            stateLayout.showContent();
        }

        // Later contract updates are ignored, so the form keeps the first loaded detail.
        @Override
        public void onContractDetailUpdated(TradeContractDetail contract) {

        }
    };
}
