/*
 * Drives an order-entry form for futures and options contracts: the user picks a contract, amount,
 * price, order type, validity, price type and optional condition fields, then sends a buy or sell
 * order. Every input is written into the model returned by presenter.modify(), and the presenter
 * reports back through tradeListener, whose showValidationResult refreshes labels and enables,
 * disables or hides field groups. A ViopPriceSubscriber streams the chosen contract's details into
 * contractListener, which seeds the price and feeds the depth panel. A buy or sell tap first
 * copies any typed prices into the model and asks for validation. Warnings, an optional summary
 * dialog and then requestBuy or requestSell follow.
 */
package com.mirovel.android.deniz.view.tradeviopbuysell;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.element.ModifyFilter;
import com.mirovel.android.core.modulestrade.model.element.modify.ModifyRequestBuilder;
import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.tradedepth.TradeDepthViewProcessor;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import trade.order.di.TradeOrderPresenter;
import trade.order.di.OrderEventListener;
import app.shared.core.common.presenter.viop.contract.ViopPriceListener;
import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import app.mobile.core.lib.util.number.NumberParser;
import core.client.sdk.base.model.error.ErrorType;
import shared.app.android.core.log.Logger;
import app.order.validation.MessageResolver;
import app.trade.presenter.OrderFormPresenter;
import app.picker.ThemedDatePickerDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Screen view holding the bound form widgets and three presenters. The contract subscriber is
 * stopped on pause and when a new contract is being picked, and restarted on resume only if the
 * model already holds a contract.
 */
public class ViopBuySellScreen extends BaseTradeScreenView {

    /**
     * Overlay shown while the depth panel is expanded and hidden when it collapses, driven by
     * depthListener.
     */
    @BindView(R.id.screenViopBuySell_imageButton_contentDisable)
    View view_contentDisable;
    @BindView(R.id.screenViopBuySell_layout_depthContainer)
    View view_depthContainer;

    /**
     * Row for the after-hours session checkbox; it is shown and enabled only while the
     * ELEMENT_AFTER_HOURS_SESSION element is enabled.
     */
    @BindView(R.id.activityViopBuySell_relativeLayout_aksContainer)
    TouchableRelativeLayout relativeLayout_aksContainer;
    @BindView(R.id.activityViopBuySell_checkBox_aks)
    CheckBox checkBox_aks;
    @BindView(R.id.screenViopBuySell_editText_amount)
    EditText editText_amount;
    @BindView(R.id.screenViopBuySell_editText_price)
    EditText editText_price;
    /**
     * Read-only price label. Only one of this and editText_price is visible at a time, chosen by
     * updatePriceVisibility from the validity type.
     */
    @BindView(R.id.screenViopBuySell_textView_price)
    TextView textView_price;
    @BindView(R.id.screenViopBuySell_textView_priceType)
    TextView textView_priceType;
    @BindView(R.id.screenViopBuySell_textView_orderType)
    TextView textView_orderType;
    @BindView(R.id.screenViopBuySell_textView_orderValidity)
    TextView textView_orderValidity;
    @BindView(R.id.screenViopBuySell_textView_conditionType)
    TextView textView_conditionType;
    @BindView(R.id.screenViopBuySell_editText_conditionPrice)
    EditText editText_conditionPrice;
    @BindView(R.id.screenViopBuySell_textView_date)
    TextView textView_date;
    @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
    TextView textView_contract;
    @BindView(R.id.screenViopBuySell_textView_conditionContract)
    TextView textView_conditionContract;
    @BindView(R.id.screenViopBuySell_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_priceTypeContainer)
    TouchableLinearLayout linearLayout_priceTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_amountStaticContainer)
    TouchableLinearLayout linearLayout_amountStaticContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_validityContainer)
    TouchableLinearLayout linearLayout_validityContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionPriceContainer)
    TouchableLinearLayout linearLayout_conditionPriceContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionContractContainer)
    TouchableLinearLayout linearLayout_conditionContractContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionTypeContainer)
    TouchableLinearLayout linearLayout_conditionTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_dateContainer)
    TouchableLinearLayout linearLayout_dateContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_contractContainer)
    LinearLayout linearLayout_conractContainer;
    /**
     * Four quick-amount buttons whose captions come from tradeConfig in initialize; tapping one
     * copies its caption into editText_amount.
     */
    @BindView(R.id.screenViopBuySell_textView_amount1)
    TextView textView_amount1;
    @BindView(R.id.screenViopBuySell_textView_amount2)
    TextView textView_amount2;
    @BindView(R.id.screenViopBuySell_textView_amount3)
    TextView textView_amount3;
    @BindView(R.id.screenViopBuySell_textView_amount4)
    TextView textView_amount4;
    @BindView(R.id.screenViopBuySell_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenViopBuySell_stateLayout)
    StateLayout stateLayout;

    /**
     * Owns the order model reached through modify(). It was created with tradeListener, so its
     * results come back through that listener's callbacks.
     */
    private TradeOrderPresenter presenter;
    /**
     * Streams details of the selected contract into contractListener between start() and stop().
     */
    private ViopPriceSubscriber contractPresenter;
    private OrderFormPresenter tradeConfig;
    private TradeDepthViewProcessor depthProcessor;

    /**
     * Price passed in through the EXTRAS_SYMBOL_TRADE_PRICE extra. It stays TradePrice.EMPTY
     * otherwise, and onContractLoaded fills in the last trade price only while it is still EMPTY.
     */
    private TradePrice tradePrice = TradePrice.EMPTY;

    /**
     * Toggles the content overlay so the form underneath cannot be used while the depth panel is
     * open. Collapsing uses INVISIBLE rather than GONE, so the overlay keeps its place in the
     * layout.
     */
    private TradeDepthViewProcessor.TradeDepthListener depthListener = new TradeDepthViewProcessor.TradeDepthListener() {
        @Override
        public void onExpandFinished() {
            view_contentDisable.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCollapseFinished() {
            view_contentDisable.setVisibility(View.INVISIBLE);
        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
            // The picker reports a zero-based month, so one is added before building the
            // DateValue; picking March gives monthOfYear 2 and a DateValue month of 3.
            DateValue dateValue = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
            textView_date.setText(DateFormatter.format(dateValue, "DD.MM.YYYY"));
            // The formatted text is set on the label directly, and the date also goes into the
            // model as the order's end date.
            presenter.modify().setEndDate(dateValue);
        }
    };

    /**
     * Handles contract data from contractPresenter: the first load seeds the model, the label and
     * possibly the price, and later updates only refresh the depth panel.
     */
    private ViopPriceListener contractListener = new ViopPriceListener() {
        @Override
        public void onError(ErrorType errorType) {
            // Content is shown again before stopping the subscriber and resetting the contract
            // label. The error state is shown last, so it is what stays on screen.
            stateLayout.showContent();
            contractPresenter.stop();
            textView_contract.setText(getString(R.string.sembol_kodu_veya_ad_se_iniz));
            stateLayout.showError().setMessage("Kontrat bilgisi al\u0131namad\u0131.");
        }

        @Override
        public void onContractLoaded(TradeContractDetail contract) {
            presenter.modify().setContractDetail(contract);
            textView_contract.setText(contract.getDisplayCode());
            // The check compares by reference against the EMPTY constant, so any price taken from
            // the extras keeps priority over the live last price. Only the LAST_PRICE
            // configuration pre-fills the price.
            if (ViopBuySellScreen.this.tradePrice == TradePrice.EMPTY
                    && tradeConfig.getPriceType() == PriceType.LAST_PRICE) {
                textView_price.setText(contract.getLastTradePrice().getDisplay());
                presenter.modify().setPrice(contract.getLastTradePrice());
            }

            updateDepth(contract);
            // The contract detail is in the model before update() runs, so the presenter
            // re-evaluates the element states with the new contract.
            presenter.update();
            stateLayout.showContent();
        }

        @Override
        public void onContractUpdated(TradeContractDetail contract) {
            updateDepth(contract);
        }

        @Override
        public void onNoContract() {

        }
    };

    /**
     * Receives order-flow results from the presenter and maps them onto dialogs, labels and
     * field-group states.
     */
    private OrderEventListener tradeListener = new OrderEventListener() {
        @Override
        public void showProgress() {
            stateLayout.showContent();
            ViopBuySellScreen.this.onInvalidSession();
        }

        @Override
        public void hideProgress() {
            stateLayout.showContent();
            ViopBuySellScreen.this.onInvalidSession();
        }

        @Override
        public void showSymbol(Symbol symbol) {
            // Symbol chosen elsewhere is handed to the contract subscriber, which then loads its
            // details into contractListener.
            contractPresenter.setSymbol(symbol);
            contractPresenter.start();
        }

        @Override
        public void clearSymbol() {

        }

        @Override
        public void showOrderRefused(TradeOrder result, String shortMessage, String longMessage) {
            stateLayout.showContent();
            ViopBuySellScreen.this.showError(shortMessage, longMessage);
        }

        @Override
        public void showOrderSucceeded(TradeOrder result, String shortMessage) {
            stateLayout.showContent();
            // Success is shown as an alert with a single OK button carrying the presenter's short
            // message.
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setIcon(DenizAlert.IconType.SUCCESS);
            builder.setPositiveText(R.string.Tamam);
            builder.setMessage(shortMessage);
            builder.show();
        }

        @Override
        public void showOrderResult(ErrorType type) {
            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(type);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        @Override
        public void showValidationResult(ModifyElement element, boolean isValueChanged, boolean isStateChanged) {
            // Logs every element change with its value and state flags, which helps trace how the
            // presenter drives the form.
            Logger.debug("ViopBuySellScreen", element.getName() + ": [(valueChanged=" + isValueChanged + ")" + element.getValue() + " - (isStateChanged=" + isStateChanged + ")" + element.getState());

            // Value changes only rewrite display labels from the model. The price case writes the
            // same display text into both price widgets, so switching visibility later shows a
            // consistent value.
            if (isValueChanged) {
                switch (element.getName()) {
                    case "ELEMENT_VALIDITY_TYPE":
                        textView_orderValidity.setText(presenter.findValidityType(element.getValue()).getName());
                        break;
                    case "ELEMENT_END_DATE":
                        textView_date.setText(element.getValue());
                        break;
                    case "ELEMENT_PRICE":
                        // A null model price clears both price widgets to an empty string rather
                        // than leaving stale text.
                        textView_price.setText(presenter.modify().getPrice() != null ? presenter.modify().getPrice().getDisplay() : "");
                        editText_price.setText(presenter.modify().getPrice() != null ? presenter.modify().getPrice().getDisplay() : "");
                        break;
                    case "ELEMENT_PRICE_TYPE":
                        textView_priceType.setText(presenter.findPriceType(element.getValue()).getName());
                        break;
                    case "ELEMENT_CONDITION_PRICE":
                        editText_conditionPrice.setText(presenter.modify().getConditionPrice() != null ? presenter.modify().getConditionPrice().getDisplay() : null);
                        break;
                    case "ELEMENT_CONDITION_CONTRACT":
                        textView_conditionContract.setText(presenter.modify().getConditionContract() != null ? presenter.modify().getConditionContract().getCode() : null);
                        break;
                    case "ELEMENT_CONDITION_TYPE":
                        textView_conditionType.setText(presenter.modify().getConditionType().getName());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        textView_orderType.setText(presenter.findOrderType(element.getValue()).getName());
                        break;
                }
            }

            // State changes split into two kinds. The core fields (price, price type, amount,
            // order type, validity) are only enabled or disabled and stay visible. The
            // after-hours, condition and end-date groups are also hidden when not enabled.
            if (isStateChanged) {
                switch (element.getName()) {
                    case "ELEMENT_PRICE":
                        setGroupEnabled(linearLayout_priceContainer, element.getState());
                        break;

                    case "ELEMENT_PRICE_TYPE":
                        setGroupEnabled(linearLayout_priceTypeContainer, element.getState());
                        break;
                    case "ELEMENT_AMOUNT":
                        // Amount has two groups, the text field and the quick-amount buttons, and
                        // both follow the same state.
                        setGroupEnabled(linearLayout_amountContainer, element.getState());
                        setGroupEnabled(linearLayout_amountStaticContainer, element.getState());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        setGroupEnabled(linearLayout_orderTypeContainer, element.getState());
                        break;
                    case "ELEMENT_AFTER_HOURS_SESSION":
                        setGroupEnabledAndVisible(relativeLayout_aksContainer, element.getState());
                        break;
                    case "ELEMENT_VALIDITY_TYPE":
                        setGroupEnabled(linearLayout_validityContainer, element.getState());
                        break;
                    case "ELEMENT_CONDITION_PRICE":
                        setGroupEnabledAndVisible(linearLayout_conditionPriceContainer, element.getState());
                        break;
                    case "ELEMENT_END_DATE":
                        setGroupEnabledAndVisible(linearLayout_dateContainer, element.getState());
                        break;
                    case "ELEMENT_CONDITION_CONTRACT":
                        setGroupEnabledAndVisible(linearLayout_conditionContractContainer, element.getState());
                        break;
                    case "ELEMENT_CONDITION_TYPE":
                        setGroupEnabledAndVisible(linearLayout_conditionTypeContainer, element.getState());
                        break;
                }
            }
        }

        @Override
        public void showMessages(OrderSide type, List<String> keys, List<String> messages) {
            // Each message key is resolved to display text and prefixed with "- ", with newlines
            // only between items; messages "a" and "b" give "- a\n- b". An empty list still shows
            // an empty warning alert.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < messages.size(); i++) {
                builder.append("- ").append(MessageResolver.getMessage(getContext(), messages.get(i)));
                if (i != messages.size() - 1) {
                    builder.append("\n");
                }
            }

            DenizAlert.Builder builderAlert = DenizAlert.createBuilder(getContext());
            builderAlert.setIcon(DenizAlert.IconType.WARNING);
            builderAlert.setMessage(builder.toString());
            builderAlert.setPositiveText(R.string.Tamam);
            builderAlert.show();

        }

        @Override
        public void showWarnings(OrderSide orderSide, List<String> warnings) {
            // With no warnings the order goes straight to submitOrder. Otherwise the warnings are
            // joined one per line and the order continues only if the user taps the confirm
            // button.
            if (warnings.size() > 0) {

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < warnings.size(); i++) {
                    String message = MessageResolver.getMessage(MirovelCore.getContext(), warnings.get(i));
                    builder.append(message);
                    if (i != warnings.size() - 1) {
                        builder.append("\n");
                    }
                }

                DenizAlert.Builder builderAlert = DenizAlert.createBuilder(getContext());
                builderAlert.setIcon(DenizAlert.IconType.SUCCESS);
                builderAlert.setMessage(builder.toString());
                builderAlert.setPositiveTextWithListener("Onayla", (dialog) -> confirm(orderSide, dialog));
                builderAlert.setNegativeText(R.string.Vazgec);
                builderAlert.show();
            } else {
                submitOrder(orderSide);
            }
        }

        // The dialog argument is unused; confirming simply continues to submitOrder with the
        // captured side.
        private void confirm(OrderSide orderSide, Dialog dialog) {
            submitOrder(orderSide);
        }

        @Override
        public void showSuccess() {
            // Switches the screen to its loading state.
            stateLayout.showLoading();
        }
    };

    /**
     * Binds the layout before touching any bound view, because the toolbar and labels below are
     * null until setContentAndBind runs.
     */
    public ViopBuySellScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_viop_buy_sell);
        denizToolbar.showBackNavigation();
        denizToolbar.hideLogo();
        denizToolbar.hideSearch();
        denizToolbar.setTitle(R.string.VIOP_AL_SAT);

        textView_contract.setText(getString(R.string.Sozlesme_kodu_veya_adi_seciniz));

        // The presenters must exist before initialize runs, since it immediately writes defaults
        // into presenter.modify() and reads tradeConfig.
        presenter = TradeOrderPresenter.create(tradeListener);
        tradeConfig = OrderFormPresenter.create();
        depthProcessor = new TradeDepthViewProcessor(getActivity(), view_depthContainer, depthListener);
        contractPresenter = ViopPriceSubscriber.create(this, contractListener);


        // Both price fields get a NumberTextWatcher for formatting. Their values reach the model
        // only through commitPriceInputs, not on each keystroke.
        editText_conditionPrice.addTextChangedListener(new NumberTextWatcher(this.editText_conditionPrice));
        editText_price.addTextChangedListener(new NumberTextWatcher(this.editText_price));

        initialize(extras);
    }

    /**
     * Every edit of the amount field is parsed into the model right away. A null text is treated
     * as "0", and an empty string is passed to NumberParser as is.
     */
    @OnTextChanged(R.id.screenViopBuySell_editText_amount)
    public void onAmountChanged(CharSequence text) {
        presenter.modify().setAmount(NumberParser.parse(text != null ? text.toString() : "0"));
    }


    /**
     * Gaining focus empties the field so the user types a fresh amount. The clear also fires
     * onAmountChanged with empty text.
     */
    @OnFocusChange(R.id.screenViopBuySell_editText_amount)
    public void onAmountFocusChanges(boolean hasFocus) {
        if (hasFocus) {
            editText_amount.setText(null);
        }
    }


    /**
     * A condition contract can only be picked after the main contract is set. Its future/option
     * type is passed to the selection screen; without a main contract a warning is shown instead.
     */
    @OnClick(R.id.screenViopBuySell_textView_conditionContract)
    public void onConditionContractClick() {
        editText_amount.clearFocus();
        if (presenter.modify().getContract() != null) {
            dialog(ViopContractSelectionScreen.class)
                    .fullscreen(true)
                    .withExtraString("BUNDLE_VIOP_TYPE_KEY", presenter.modify().getContract().getFutureOpsiyonType())
                    .callback(this::onConditionContractResult)
                    .show();
        } else {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setMessage(getString(R.string.Aktivasyon_sozlesmesi_secebilmek_icin_once_sozlesme_secmelisiniz));
            builder.show();
        }
    }

    /**
     * Quick-amount buttons copy their caption, not a fixed number, into the amount field, which
     * then updates the model through onAmountChanged.
     */
    @OnClick(R.id.screenViopBuySell_textView_amount1)
    public void onClick10() {
        editText_amount.setText(textView_amount1.getText());
    }

    @OnClick(R.id.screenViopBuySell_textView_amount2)
    public void onClick100() {
        editText_amount.setText(textView_amount2.getText());
    }

    @OnClick(R.id.screenViopBuySell_textView_amount3)
    public void onClick1000() {
        editText_amount.setText(textView_amount3.getText());
    }

    @OnClick(R.id.screenViopBuySell_textView_amount4)
    public void onClick10000() {
        editText_amount.setText(textView_amount4.getText());
    }


    /**
     * The checkbox value is written straight into the model; its row's visibility is controlled by
     * the ELEMENT_AFTER_HOURS_SESSION state.
     */
    @OnCheckedChanged(R.id.activityViopBuySell_checkBox_aks)
    public void onCheckChangeAks(boolean checked) {
        presenter.modify().setAfterHoursSession(checked);
    }

    /**
     * Typed prices are committed first, so validation sees what is on screen. Validation only
     * starts the flow; the order is sent later from showWarnings and submitOrder.
     */
    @OnClick(2131231909)
    public void onBuyClick() {
        commitPriceInputs();
        presenter.requestValidate(OrderSide.BUY);
    }

    /**
     * Offers the presenter's condition types in a single-choice list without checkboxes; the
     * positive button only closes the dialog.
     */
    @OnClick(R.id.screenViopBuySell_textView_conditionType)
    public void onConditionTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopConditionType.class)
                .title(R.string.Akt__Tipi_Seciniz)
                .items(presenter.getConditionTypes(), ValidityTypeText::getName)
                .showCheckBox(false)
                .onItemClick(this::onConditionTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }

    @OnClick(R.id.screenViopBuySell_textView_date)
    public void onDateClick() {
        editText_amount.clearFocus();
        // The picker starts from the model's current end date, parsed back from its string value.
        DateValue dateValue = DateFormatter.parse(presenter.modify().element("ELEMENT_END_DATE").getValue());
        // A start date whose getDayOfWeek is 7 moves forward two days and one whose getDayOfWeek
        // is 1 moves forward one day, so the picker never opens on those two day values.
        if (dateValue.getDayOfWeek() == 7) {
            dateValue = dateValue.plusDays(2);
        } else if (dateValue.getDayOfWeek() == 1) {
            dateValue = dateValue.plusDays(1);
        }
        // The picker takes a zero-based month, hence getMonth() - 1, mirroring the +1 in
        // dateSetListener.
        ThemedDatePickerDialog dpd = ThemedDatePickerDialog.newInstance(getContext(), dateSetListener, dateValue.getYear(), dateValue.getMonth() - 1, dateValue.getDay());
        final Calendar c = Calendar.getInstance();
        DateValue today = DateFormatter.today();
        // The minimum date is tomorrow. Calendar is lenient by default, so a day past the month's
        // end rolls over: 31 January plus one becomes day 32, which resolves to 1 February.
        c.set(today.getYear(), today.getMonth() - 1, today.getDay() + 1);
        dpd.setMinDate(c);
        // The picker is a fragment dialog, so the hosting activity must be a FragmentActivity for
        // this cast to succeed.
        dpd.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R.id.screenViopBuySell_textView_orderType)
    public void onOrderTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopOrderType.class)
                .title(R.string.Emir_Tipi_Seciniz)
                .items(presenter.getOrderTypes(), ValidityTypeText::getName)
                .showCheckBox(false)
                .onItemClick(this::onOrderTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Same flow as onBuyClick but for the sell side: commit typed prices, then validate.
     */
    @OnClick(2131231917)
    public void onSellClick() {
        commitPriceInputs();
        presenter.requestValidate(OrderSide.SELL);
    }

    /**
     * After a choice, onValiditySelected also decides whether the price is typed or picked from a
     * list.
     */
    @OnClick(R.id.screenViopBuySell_textView_orderValidity)
    public void onValidityTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopValidityType.class)
                .title(R.string.Gecerlilik_Seciniz)
                .items(presenter.getValidityTypes(), ValidityTypeText::getName)
                .showCheckBox(false)
                .onItemClick(this::onValiditySelected)
                .positive(R.string.Vazgec)
                .show();

    }

    @OnClick(R.id.screenViopBuySell_textView_priceType)
    public void onPriceTypeClick() {
        editText_amount.clearFocus();
        dialog().list(ViopPriceType.class)
                .title(R.string.Fiyat_Tipi_Seciniz)
                .items(presenter.getPriceTypes(), ValidityTypeText::getName)
                .showCheckBox(false)
                .onItemClick(this::onPriceTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }


    /**
     * Opens a list only when a contract is loaded and its price list is non-empty; otherwise the
     * tap does nothing. The model's matchesPrice is passed with the items.
     */
    @OnClick(R.id.screenViopBuySell_textView_price)
    public void onPriceClick() {
        editText_amount.clearFocus();
        if (presenter.modify().getContract() != null) {
            if (!presenter.modify().getContract().getPriceList().isEmpty()) {
                dialog().list(TradePrice.class)
                        .title(R.string.Fiyat_Seciniz)
                        .items(presenter.modify().getContract().getPriceList(), TradePrice::getDisplay, presenter.modify()::matchesPrice)
                        .onItemClick(this::onPriceSelected)
                        .positive(R.string.Vazgec)
                        .show();
            }
        }
    }

    /**
     * The running subscription is stopped before choosing a new contract. onContractResult
     * restarts it with the new symbol; without a valid result it stays stopped until resume finds
     * a contract in the model.
     */
    @OnClick(2131231898)
    public void onContractClick() {
        editText_amount.clearFocus();
        stopContractPresenter();
        dialog(ViopContractSelectionScreen.class)
                .fullscreen(true)
                .callback(this::onContractResult)
                .show();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Streaming resumes only when the model already holds a contract, so returning to an empty
        // form starts nothing.
        refreshContractIfSelected();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        // Stops contract updates while the screen is not visible.
        stopContractPresenter();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    /**
     * IKG and TAR validity types use the editable price field, which is cleared on every switch
     * into them. All other types use the label filled from the contract's price list or the last
     * price.
     */
    private void updatePriceVisibility(ViopValidityType validityType) {
        if (ViopValidityType.IKG.equals(validityType) || ViopValidityType.TAR.equals(validityType)) {
            editText_price.setVisibility(View.VISIBLE);
            textView_price.setVisibility(View.GONE);
            editText_price.setText("");
        } else {
            editText_price.setVisibility(View.GONE);
            textView_price.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-empty text becomes a TradePrice and empty or null text clears the model price, so a
     * blank field sends no price.
     */
    private void onPriceChanged(CharSequence text) {
        if (text != null && text.length() > 0) {
            presenter.modify().setPrice(TradePrice.create(text.toString()));
        } else {
            presenter.modify().setPrice(null);
        }
    }

    /**
     * Any state other than ENABLED disables the group's content but leaves it visible.
     */
    private void setGroupEnabled(TouchableGroup touchableGroup, ElementState elementState) {
        if (elementState == ElementState.ENABLED) {
            touchableGroup.setContentEnabled(true);
        } else {
            touchableGroup.setContentEnabled(false);
        }
    }

    /**
     * Any state other than ENABLED both disables the group and removes it from the layout with
     * GONE.
     */
    private void setGroupEnabledAndVisible(TouchableGroup touchableGroup, ElementState elementState) {
        if (elementState == ElementState.ENABLED) {
            touchableGroup.setContentEnabled(true);
            touchableGroup.setVisibility(View.VISIBLE);
        } else {
            touchableGroup.setContentEnabled(false);
            touchableGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Only visible fields are committed, so a hidden price field cannot overwrite a price chosen
     * from the list. This has to run before requestValidate, since typed prices are not pushed on
     * each edit.
     */
    private void commitPriceInputs() {
        if (editText_price.getVisibility() == View.VISIBLE) {
            onPriceChanged(editText_price.getText());
        }
        if (editText_conditionPrice.getVisibility() == View.VISIBLE) {
            applyConditionPrice(editText_conditionPrice.getText());
        }
    }

    private void initialize(Bundle extras) {
        // Every group starts disabled, and the condition groups start hidden, until the presenter
        // reports element states through showValidationResult.
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_amountStaticContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_priceTypeContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        linearLayout_validityContainer.setContentEnabled(false);
        linearLayout_conditionPriceContainer.setContentEnabled(false);
        linearLayout_conditionContractContainer.setContentEnabled(false);
        linearLayout_conditionTypeContainer.setContentEnabled(false);
        linearLayout_conditionPriceContainer.setVisibility(View.GONE);
        linearLayout_conditionContractContainer.setVisibility(View.GONE);
        linearLayout_conditionTypeContainer.setVisibility(View.GONE);
        linearLayout_dateContainer.setContentEnabled(false);
        relativeLayout_aksContainer.setContentEnabled(false);
        // One modify request is registered per form element, each with an ELEMENT_CONTRACT
        // condition using ModifyFilter.all(). The same pattern repeats for all ten elements.
        ModifyRequestBuilder priceRequest = presenter.modify().newRequest();
        priceRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        priceRequest.element("ELEMENT_PRICE");
        priceRequest.apply();
        ModifyRequestBuilder amountRequest = presenter.modify().newRequest();
        amountRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        amountRequest.element("ELEMENT_AMOUNT");
        amountRequest.apply();
        ModifyRequestBuilder conditionPriceRequest = presenter.modify().newRequest();
        conditionPriceRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        conditionPriceRequest.element("ELEMENT_CONDITION_PRICE");
        conditionPriceRequest.apply();
        ModifyRequestBuilder conditionContractRequest = presenter.modify().newRequest();
        conditionContractRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        conditionContractRequest.element("ELEMENT_CONDITION_CONTRACT");
        conditionContractRequest.apply();
        ModifyRequestBuilder conditionTypeRequest = presenter.modify().newRequest();
        conditionTypeRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        conditionTypeRequest.element("ELEMENT_CONDITION_TYPE");
        conditionTypeRequest.apply();
        ModifyRequestBuilder orderTypeRequest = presenter.modify().newRequest();
        orderTypeRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        orderTypeRequest.element("ELEMENT_ORDER_TYPE");
        orderTypeRequest.apply();
        ModifyRequestBuilder validityTypeRequest = presenter.modify().newRequest();
        validityTypeRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        validityTypeRequest.element("ELEMENT_VALIDITY_TYPE");
        validityTypeRequest.apply();
        ModifyRequestBuilder endDateRequest = presenter.modify().newRequest();
        endDateRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        endDateRequest.element("ELEMENT_END_DATE");
        endDateRequest.apply();
        ModifyRequestBuilder priceTypeRequest = presenter.modify().newRequest();
        priceTypeRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        priceTypeRequest.element("ELEMENT_PRICE_TYPE");
        priceTypeRequest.apply();
        ModifyRequestBuilder afterHoursSessionRequest = presenter.modify().newRequest();
        afterHoursSessionRequest.addCondition("ELEMENT_CONTRACT", ModifyFilter.all());
        afterHoursSessionRequest.element("ELEMENT_AFTER_HOURS_SESSION");
        afterHoursSessionRequest.apply();
        // Defaults are written into the model and mirrored in the labels; the price field mode
        // follows the default validity type.
        presenter.modify().setOrderType(presenter.modify().getDefaultOrderType());
        presenter.modify().setValidityType(presenter.modify().getDefaultValidityType());
        presenter.modify().setPriceType(presenter.modify().getDefaultPriceType());
        presenter.modify().setAmount(presenter.modify().getDefaultAmount());
        presenter.modify().setConditionType(presenter.modify().getDefaultConditionType());
        updatePriceVisibility(presenter.modify().getDefaultValidityType());
        editText_amount.setText(presenter.modify().getDefaultAmount() + "");

        textView_orderType.setText(presenter.modify().getDefaultOrderType().getName());
        textView_orderValidity.setText(presenter.modify().getDefaultValidityType().getName());
        textView_priceType.setText(presenter.modify().getDefaultPriceType().getName());
        // Captions are assigned in the order fourth, first, second, third, so the first button
        // shows the configuration's fourth value.
        textView_amount1.setText(tradeConfig.getFourthValueText());
        textView_amount2.setText(tradeConfig.getFirstValueText());
        textView_amount3.setText(tradeConfig.getSecondValueText());
        textView_amount4.setText(tradeConfig.getThirdValueText());

        // Defaults are in place before the presenter is updated. Values from the extras are
        // applied afterwards, so they win over the defaults.
        presenter.update();
        if (extras != null && extras.containsKey("EXTRAS_SYMBOL")) {
            // A symbol passed in is shown at once and handed to the presenter, which may start the
            // contract subscription through showSymbol.
            Symbol code = org.parceler.Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
            textView_contract.setText(code.getDisplayCode());
            presenter.onSymbolSelected(code);
        }

        if (extras != null && extras.containsKey("EXTRAS_AMOUNT")) {
            presenter.modify().setAmount((int) extras.getDouble("EXTRAS_AMOUNT"));
            editText_amount.setText(extras.getInt("EXTRAS_AMOUNT") + "");
        }

        if (extras != null && extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            // Keeping the passed price in tradePrice stops onContractLoaded from replacing it with
            // the last trade price.
            tradePrice = org.parceler.Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
            presenter.modify().setPrice(tradePrice);
            textView_price.setText(tradePrice.getDisplay());
        }
    }

    /**
     * A null bundle or an empty symbol leaves the current condition contract unchanged.
     */
    private void onConditionContractResult(Bundle results) {
        if (results != null) {
            Symbol symbol = org.parceler.Parcels.unwrap(results.getParcelable("RESULT_TRADE_CONTRACT_SYMBOL"));
            if (!Symbol.isEmpty(symbol)) {
                textView_conditionContract.setText(symbol.getCode());
                presenter.modify().setConditionSymbol(symbol);
            }

        }
    }

    /**
     * Selection handlers write the choice into the model, mirror it in the label and call update()
     * so dependent element states are recomputed.
     */
    private void onConditionTypeSelected(MirovelDialog dialog, ViopConditionType type, int index) {
        presenter.modify().setConditionType(type);
        textView_conditionType.setText(type.getName());
        presenter.update();
    }

    /**
     * A new contract resets everything tied to the old one (price, contract detail, condition
     * contract) before update() runs. The subscription starts last, so contract data arrives into
     * a cleared model.
     */
    private void onContractResult(Bundle results) {
        if (results != null) {
            Symbol symbol = org.parceler.Parcels.unwrap(results.getParcelable("RESULT_TRADE_CONTRACT_SYMBOL"));
            if (!Symbol.isEmpty(symbol)) {
                textView_contract.setText(symbol.getCode());
                textView_price.setText("");
                editText_price.setText("");
                presenter.modify().setPrice(null);
                presenter.modify().setContractDetail(null);
                textView_conditionContract.setText("");
                presenter.modify().setConditionContract(null);
                presenter.update();
                contractPresenter.setSymbol(symbol);
                contractPresenter.start();
            }
        }
    }

    private void onOrderTypeSelected(MirovelDialog dialog, ViopOrderType type, int index) {
        presenter.modify().setOrderType(type);
        textView_orderType.setText(type.getName());
        presenter.update();
    }

    /**
     * Price picks need no update() call; only the model value and the label change.
     */
    private void onPriceSelected(MirovelDialog dialog, TradePrice price, int index) {
        presenter.modify().setPrice(price);
        textView_price.setText(price.getDisplay());
    }

    private void onPriceTypeSelected(MirovelDialog dialog, ViopPriceType type, int index) {
        presenter.modify().setPriceType(type);
        textView_priceType.setText(type.getName());
        presenter.update();
    }

    /**
     * update() runs before updatePriceVisibility, which may then clear the typed price when
     * switching to IKG or TAR.
     */
    private void onValiditySelected(MirovelDialog dialog, ViopValidityType type, int index) {
        presenter.modify().setValidityType(type);
        textView_orderValidity.setText(type.getName());
        presenter.update();
        updatePriceVisibility(type);
    }

    /**
     * Final step after the summary dialog: sends the order for the given side. The dialog argument
     * is not used.
     */
    private void confirmOrder(OrderSide side, MirovelDialog dialog) {
        if (side == OrderSide.BUY) {
            presenter.requestBuy();
        } else {
            presenter.requestSell();
        }
    }

    /**
     * Same empty-to-null rule as onPriceChanged, applied to the condition price.
     */
    private void applyConditionPrice(CharSequence text) {
        if (text != null && text.length() > 0) {
            presenter.modify().setConditionPrice(TradePrice.create(text.toString()));
        } else {
            presenter.modify().setConditionPrice(null);
        }
    }

    private void refreshContractIfSelected() {
        if (presenter.modify().getContract() != null) {
            contractPresenter.start();
        }
    }

    /**
     * When tradeConfig.isFirstFlag() is true, a summary of the model for this side is shown and
     * the order is sent only on confirm. Otherwise the order is sent at once.
     */
    private void submitOrder(OrderSide orderSide) {
        if (tradeConfig.isFirstFlag()) {
            dialog().map().
                    title(R.string.EMIR_ONAYI)
                    .addItems(presenter.modify().toDisplayMap(TradeSide.of(orderSide)))
                    .positive(R.string.Onayla, dialog -> {
                        confirmOrder(orderSide, dialog);
                    })
                    .negative(R.string.Vazgec)
                    .show();
        } else {
            if (orderSide == OrderSide.BUY) {
                presenter.requestBuy();
            } else {
                presenter.requestSell();
            }
        }
    }


    private void stopContractPresenter() {
        contractPresenter.stop();
    }

    /**
     * Forwards each loaded or updated contract to the depth panel processor.
     */
    private void updateDepth(TradeContractDetail contract) {
        this.depthProcessor.updateWithContract(contract);
    }


}
