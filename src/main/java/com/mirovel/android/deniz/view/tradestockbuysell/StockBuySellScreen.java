/*
 * Runs a stock buy/sell order form, with every user choice written into the order builder owned by
 * the order presenter, which is the state the whole screen shares. A symbol arrives from the
 * launch extras or from the search dialog; the detail presenter then loads it, onDetailLoaded
 * stores the detail in the builder, and each checkOrder pass reports element changes back through
 * showConfirm, which fills in labels and shows or hides the input containers. Buy and sell run
 * validateOrder, and the result comes back as either a validation alert or showBuy, which leads to
 * submitOrder, an optional confirmation and then the send. Live stock updates are unsubscribed
 * while the screen is paused or the symbol search is open, and resubscribed afterwards.
 */
package com.mirovel.android.deniz.view.tradestockbuysell;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.data.order.ErrorInfo;
import com.mirovel.android.core.modulestrade.model.form.FormCondition;
import com.mirovel.android.core.modulestrade.model.form.FormRule;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import app.trade.stockform.StockOrderRequest;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.priceselectview.PriceSelectView;
import com.mirovel.android.deniz.view.tradedepth.TradeDepthViewProcessor;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import denizbank.android.R;

import shared.app.android.core.log.Logger;
import trade.order.di.StockOrderPresenter;
import trade.order.di.TradeOrderView;
import app.shared.trade.core.presentation.stock.detail.StockDetailListener;
import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;
import core.client.sdk.base.model.error.ErrorType;
import app.mobile.core.lib.util.number.NumberParser;
import app.order.validation.MessageResolver;
import app.trade.presenter.OrderFormPresenter;

import java.util.List;

import org.parceler.Parcels;

/**
 * A screen view whose view fields are bound from the screen_stock_buy_sell layout in the
 * constructor; nothing bound can be touched before setContentAndBind runs.
 */
public class StockBuySellScreen extends BaseTradeScreenView {

    @BindView(R.id.screenStockBuySell_mirovelToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenStockBuySell_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenStockBuySell_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;

    @BindView(R.id.screenStockBuySell_editText_amount)
    EditText editText_amount;

    @BindView(R.id.screenStockBuySell_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;

    @BindView(R.id.screenStockBuySell_linearLayout_amountStaticContainer)
    TouchableLinearLayout linearLayout_amountStaticContainer;

    @BindView(R.id.screenStockBuySell_textView_buy)
    View view_buy;

    @BindView(R.id.screenStockBuySell_textView_validityType)
    TextView textView_validityType;

    @BindView(R.id.screenStockBuySell_linearLayout_validityTypeContainer)
    TouchableLinearLayout linearLayout_validityTypeContainer;

    @BindView(R.id.screenStockBuySell_textView_orderType)
    TextView textView_orderType;

    @BindView(R.id.screenStockBuySell_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;

    @BindView(R.id.screenStockBuySell_relativeLayout_openSaleContainer)
    TouchableRelativeLayout relativeLayout_openSaleContainer;

    @BindView(R.id.screenStockBuySell_checkBox_openSale)
    CheckBox checkBox_openSale;

    @BindView(R.id.screenStockBuySell_textView_amount1)
    TextView textView_amount1;

    @BindView(R.id.screenStockBuySell_textView_amount2)
    TextView textView_amount2;

    @BindView(R.id.screenStockBuySell_textView_amount3)
    TextView textView_amount3;

    @BindView(R.id.screenStockBuySell_textView_amount4)
    TextView textView_amount4;

    @BindView(R.id.screenStockBuySell_imageButton_contentDisable)
    View view_contentDisable;

    @BindView(R.id.screenStockBuySell_layout_depthContainer)
    View view_depthContainer;

    @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
    TextView textView_symbol;

    @BindView(R.id.layoutSymbolSearch_textView_symbolDescription)
    TextView textView_symbolDescription;

    @BindView(R.id.price_select_view)
    PriceSelectView price_select_view;

    /**
     * Supplies the four quick-amount labels and the flag that decides whether submitOrder shows a
     * confirmation dialog first.
     */
    private OrderFormPresenter tradeSettings;
    private TradeDepthViewProcessor depthProcessor;

    /**
     * Owns the order builder that every handler here reads and writes; its callbacks come back
     * through orderCallback.
     */
    private StockOrderPresenter tradeController;
    /**
     * Streams detail for the current symbol into stockDetailCallback while it is subscribed.
     */
    private StockDetailPresenter stockController;

    /**
     * Starts as TradePrice.EMPTY and is replaced only when the launch extras carry a trade price,
     * which is then also pushed into the builder and the price picker.
     */
    private TradePrice selectedTradePrice = TradePrice.EMPTY;


    /**
     * Keeps the order form and the depth panel apart: while the panel is expanded, an overlay view
     * covers the form content.
     */
    private TradeDepthViewProcessor.TradeDepthListener depthCallback = new TradeDepthViewProcessor.TradeDepthListener() {

        @Override
        public void onExpandFinished() {
            view_contentDisable.setVisibility(View.VISIBLE);
            // Each expand starts the depth list from the top, not from where it was last scrolled.
            depthProcessor.scrollToTop();
        }

        @Override
        public void onCollapseFinished() {
            // INVISIBLE rather than GONE, so the overlay keeps its layout space while it no longer
            // covers the form.
            view_contentDisable.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Handles the result of the symbol search dialog, which onStockClick opens after pausing stock
     * updates; both branches here bring the updates back.
     */
    private ScreenDialog.ScreenDialogCallback symbolSearchCallback = new ScreenDialog.ScreenDialogCallback() {
        @Override
        public void onResult(Bundle bundle) {

            // A cancelled search, or one with no result, just resumes the previous subscription,
            // and refreshStock does that only if a stock detail was already loaded.
            if (bundle == null || bundle.getParcelable("BUNDLE_RESULT") == null) {
                refreshStock();
                return;
            }

            //Reset depth
            showDepth(null);

            // The old detail and price are cleared and re-checked before subscribing, so that
            // rules depending on ELEMENT_STOCK apply to an empty stock until onDetailLoaded stores
            // the new detail.
            Symbol symbol = (Symbol) Parcels.unwrap(bundle.getParcelable("BUNDLE_RESULT"));
            textView_symbol.setText(symbol.getCode());
            tradeController.getOrderBuilder().setStockDetail(null);
            tradeController.getOrderBuilder().setTradePrice(null);
            tradeController.checkOrder();

            stockController.setSymbol(symbol);
            stockController.subscribe();
        }

    };

    /**
     * Receives the order presenter's results: state changes from the form rules, validation
     * results, send outcomes and session problems.
     */
    private TradeOrderView orderCallback = new TradeOrderView() {

        private void submitConfirmed(OrderSide orderSide, MirovelDialog dialog) {
            // The dialog argument is not used; confirming the warnings goes through submitOrder,
            // so a second confirmation can still follow when tradeSettings asks for one.
            submitOrder(orderSide);
        }

        @Override
        public void showEmpty() {
            // An empty result and an ended session are handled the same way: the loading state is
            // cleared and the base class's invalid-session handling runs.
            stateLayout.showContent();
            onInvalidSession();
        }

        @Override
        public void showSessionEnded() {
            stateLayout.showContent();
            onInvalidSession();
        }

        @Override
        public void showLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void showResult(ErrorType errorType) {
            stateLayout.showContent();
            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setMessage(errorType);
            alert.setIcon(DenizAlert.IconType.ERROR);
            alert.setPositiveText(R.string.Tamam);
            alert.show();
        }

        @Override
        public void showOrderRefused(ErrorInfo requestType, String title, String message) {
            stateLayout.showContent();
            StockBuySellScreen.this.showError(title, message);
        }

        @Override
        public void showOrderSucceeded(ErrorInfo requestType, String orderId) {
            stateLayout.showContent();
            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setMessage(orderId);
            alert.setIcon(DenizAlert.IconType.SUCCESS);
            alert.setPositiveText(R.string.Tamam);
            alert.show();
        }

        @Override
        public void showConfirm(ModifyElement modifyElements, String key, boolean isSet, boolean visibilityChanged) {
            Logger.debug("StockBuySellScreen", "FormElement: " + modifyElements + " - " + key + " - " + isSet + " - " + visibilityChanged);
            if (isSet) {
                switch (key) {
                    case "ELEMENT_STOCK":
                        // The symbol labels are read back from the builder's stock detail and fall
                        // back to empty text when no detail is set, as just after a new symbol
                        // search clears it.
                        textView_symbol.setText(tradeController.getOrderBuilder().getStockDetail() == null ? "" : tradeController.getOrderBuilder().getStockDetail().getCode());
                        textView_symbolDescription.setText(tradeController.getOrderBuilder().getStockDetail() == null ? "" : " - " + tradeController.getOrderBuilder().getStockDetail().getDisplayDesc());
                        break;
                    case "ELEMENT_AMOUNT":
                        editText_amount.setText(modifyElements.getValue());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        textView_orderType.setText(tradeController.getOrderBuilder().getOrderType().getName());
                        break;
                    case "ELEMENT_VALIDITY":
                        textView_validityType.setText(tradeController.getOrderBuilder().getValidity().getName());
                        break;
                    case "ELEMENT_PRICE":
                        // The price picker is refreshed from the builder, so a price the rules set
                        // or reset shows up in the picker as well.
                        price_select_view.setTradePrice(tradeController.getOrderBuilder().getPrice());
                        break;
                }
            }

            if (visibilityChanged) {
                switch (key) {
                    case "ELEMENT_AMOUNT":
                        // The amount element drives both amount rows, the editable one and the
                        // static quick-amount one, so they always share one state.
                        applyGroupVisibility(linearLayout_amountContainer, modifyElements.getState());
                        applyGroupVisibility(linearLayout_amountStaticContainer, modifyElements.getState());
                        break;
                    case "ELEMENT_VALIDITY":
                        applyGroupVisibility(linearLayout_validityTypeContainer, modifyElements.getState());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        applyGroupVisibility(linearLayout_orderTypeContainer, modifyElements.getState());
                        break;
                    case "ELEMENT_PRICE":
                        applyGroupVisibility(linearLayout_priceContainer, modifyElements.getState());
                        break;
                    case "ELEMENT_OPEN_SALE":
                        applyGroupVisibility(relativeLayout_openSaleContainer, modifyElements.getState());
                        break;
                }
            }

        }

        @Override
        public void showValidation(OrderSide orderSide, List<String> warnings, List<String> errors) {
            StringBuilder message = new StringBuilder();

            for (int i = 0; i < errors.size(); i++) {
                message.append("- ");
                message.append(MessageResolver.getMessage(getContext(), errors.get(i)));
                if (i != errors.size() - 1) {
                    message.append("\n");
                }
            }

            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setMessage(message.toString());
            alert.setIcon(DenizAlert.IconType.WARNING);
            alert.setPositiveText(R.string.Tamam);
            alert.show();
        }

        @Override
        public void showBuy(final OrderSide orderSide, List<String> warnings) {
            if (warnings.size() > 0) {

                StringBuilder message;
                if (warnings.size() == 1) {
                    message = new StringBuilder(MessageResolver.getMessage(getContext(), warnings.get(0)));
                } else {
                    message = new StringBuilder();
                    for (int i = 0; i < warnings.size(); i++) {
                        message.append("• ");
                        message.append(MessageResolver.getMessage(getContext(), warnings.get(i)));
                        if (i != warnings.size() - 1) {
                            message.append("\n\n");
                        }
                    }
                }

                dialog().alert()
                        .content(message.toString())
                        .positive("Onayla", dialog -> submitConfirmed(orderSide, dialog))
                        .negative(R.string.Vazgec)
                        .show();
            } else {
                submitOrder(orderSide);
            }
        }

        @Override
        public void showSymbol(Symbol symbol) {
            stockController.setSymbol(symbol);
            stockController.subscribe();
        }

        @Override
        public void hideLoading() {

        }
    };

    /**
     * Receives stock detail from the detail presenter: a first load fills the order form, while
     * later updates refresh only the depth panel.
     */
    private StockDetailListener stockDetailCallback = new StockDetailListener() {

        @Override
        public void onError(ErrorType errorType) {
            stateLayout.showContent();
            // The subscription is stopped after an error, so no further updates arrive, and the
            // symbol labels go back to their placeholder. The builder's stock detail is not
            // cleared here.
            stockController.unsubscribe();

            DenizAlert.Builder notification = DenizAlert.createBuilder(getContext());
            notification.setMessage("Hisse bilgisi alınamadı.");
            notification.setIcon(DenizAlert.IconType.ERROR);
            notification.setPositiveText(R.string.Tamam);
            notification.show();

            textView_symbol.setText(R.string.sembol_kodu_veya_ad_se_iniz);
            textView_symbolDescription.setText("");
        }

        @Override
        public void onDetailUpdated(TradeStockDetail tradeStockDetail) {
            // A later update refreshes only the depth panel; the builder keeps the detail stored
            // by onDetailLoaded.
            stateLayout.showContent();
            showDepth(tradeStockDetail);
        }

        @Override
        public void onLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void onDetailLoaded(TradeStockDetail tradeStockDetail) {
            stateLayout.showContent();
            // The detail must be stored before the next line, which reads the price list back out
            // of the builder instead of from the argument.
            tradeController.getOrderBuilder().setStockDetail(tradeStockDetail);
            price_select_view.setPriceList(tradeController.getOrderBuilder().getStockDetail().getPriceList());
            price_select_view.setFreeMarginEnable(tradeStockDetail.isFreeMargin());
            depthProcessor.scrollToTop();
            // With a stock detail now set, this check lets the rules keyed on ELEMENT_STOCK enable
            // the dependent containers through showConfirm.
            tradeController.checkOrder();

            textView_symbol.setText(tradeStockDetail.getCode());
            textView_symbolDescription.setText(" - " + tradeStockDetail.getDisplayDesc());

            showDepth(tradeStockDetail);
        }
    };

    public StockBuySellScreen(ScreenProperties screenProperties, Bundle extras) {
        // The steps run in a fixed order: binding, the depth processor, the presenters, the form
        // rules, the defaults, the disabled containers, then the extras, ending with a first
        // checkOrder. The extras come after the defaults so that they can override them.
        super(screenProperties, extras);

        setContentAndBind(R.layout.screen_stock_buy_sell);

        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.HISSE_AL_SAT);

        // Created before the presenters, because the detail callbacks call scrollToTop and
        // updateWithStock on it.
        depthProcessor = new TradeDepthViewProcessor(getActivity(), view_depthContainer, depthCallback);

        StockOrderRequestType requestType = StockOrderRequestType.NORMAL;

        // Without this extra, the request type stays NORMAL.
        if (extras != null && extras.containsKey("EXTRAS_STOCK_ORDER_REQUEST_TYPE")) {
            requestType = (StockOrderRequestType) extras.getSerializable("EXTRAS_STOCK_ORDER_REQUEST_TYPE");
        }

        tradeSettings = OrderFormPresenter.create();

        tradeController = StockOrderPresenter.create(requestType, orderCallback);
        stockController = StockDetailPresenter.create(this, stockDetailCallback);

        //Symbol Limits
        FormRule.Builder sembolLimits = tradeController.getOrderBuilder().newRule();
        sembolLimits.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        sembolLimits.target("ELEMENT_VALIDITY");
        sembolLimits.build();

        FormRule.Builder orderTypeLimits = tradeController.getOrderBuilder().newRule();
        orderTypeLimits.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        orderTypeLimits.target("ELEMENT_ORDER_TYPE");
        orderTypeLimits.build();

        FormRule.Builder priceLimits = tradeController.getOrderBuilder().newRule();
        priceLimits.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        priceLimits.target("ELEMENT_PRICE");
        priceLimits.build();

        FormRule.Builder openSaleLimits = tradeController.getOrderBuilder().newRule();
        openSaleLimits.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        openSaleLimits.target("ELEMENT_OPEN_SALE");
        openSaleLimits.build();

        FormRule.Builder amountLimit = tradeController.getOrderBuilder().newRule();
        amountLimit.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        amountLimit.target("ELEMENT_AMOUNT");
        amountLimit.build();

        FormRule.Builder openSaleLimit = tradeController.getOrderBuilder().newRule();
        openSaleLimit.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        openSaleLimit.target("ELEMENT_OPEN_SALE");
        openSaleLimit.build();

        FormRule.Builder visibleAmountLimit = tradeController.getOrderBuilder().newRule();
        visibleAmountLimit.dependsOn("ELEMENT_STOCK", FormCondition.hasValue());
        visibleAmountLimit.target("ELEMENT_VISIBLE_AMOUNT");
        visibleAmountLimit.build();

        // The defaults are written into the builder and then mirrored into the views, so the
        // labels agree with the builder before any rule runs.
        tradeController.getOrderBuilder().setOrderType(tradeController.getOrderBuilder().getDefaultOrderType());
        tradeController.getOrderBuilder().setValidityType(tradeController.getOrderBuilder().getDefaultValidityType());
        tradeController.getOrderBuilder().setAmount(tradeController.getOrderBuilder().getDefaultAmount());

        // Setting the text also fires onAmountChanged, which parses the text and writes the amount
        // back into the builder.
        editText_amount.setText(tradeController.getOrderBuilder().getDefaultAmount() + "");
        textView_orderType.setText(tradeController.getOrderBuilder().getDefaultOrderType().getName());
        textView_validityType.setText(tradeController.getOrderBuilder().getDefaultValidityType().getName());

        textView_amount1.setText(tradeSettings.getFirstValueText());
        textView_amount2.setText(tradeSettings.getSecondValueText());
        textView_amount3.setText(tradeSettings.getThirdValueText());
        textView_amount4.setText(tradeSettings.getFourthValueText());

        //Containers stay disabled until the form rules enable them
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_amountStaticContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        linearLayout_validityTypeContainer.setContentEnabled(false);
        relativeLayout_openSaleContainer.setContentEnabled(false);

        // A launch amount overrides the default, again through the text-change handler; it is read
        // as an int.
        if (extras != null && extras.containsKey("EXTRAS_AMOUNT")) {
            editText_amount.setText(extras.getInt("EXTRAS_AMOUNT") + "");
        }

        if (extras != null && extras.containsKey("EXTRAS_STOCK_DAILY_ORDER")) {
            StockDailyOrder dailyOrder = extras.getParcelable("EXTRAS_STOCK_DAILY_ORDER");
            tradeController.getOrderBuilder().setDailyOrder(dailyOrder);
        }

        if (extras != null && extras.containsKey("EXTRAS_SYMBOL")) {
            Symbol symbol = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
            // The trade price is restored before the symbol is selected, so it is already in the
            // builder when the symbol is handed to the presenter.
            restoreTradePrice(extras);
            tradeController.selectSymbol(symbol);
        }

        price_select_view.setDialogHelper(getDialogHelper());
        // Prices picked in the price view are screened by applyPriceSelection before reaching the
        // builder.
        price_select_view.setOnTradePriceSelectedListener(tradePrice -> applyPriceSelection(tradePrice));

        // A first check, so that the rules report the initial element states, with every dependent
        // element tied to the still-empty stock unless a symbol came in the extras.
        tradeController.checkOrder();
    }

    /**
     * Maps an element state onto a container: GONE only hides it and leaves its enabled state as
     * it was; DISABLED shows it with its content disabled; any other state, null included, shows
     * it enabled.
     */
    private void applyGroupVisibility(TouchableGroup touchableGroup, ElementState elementState) {
        if (elementState == ElementState.GONE) {
            touchableGroup.setVisibility(View.GONE);
        } else if (elementState == ElementState.DISABLED) {
            touchableGroup.setContentEnabled(false);
            touchableGroup.setVisibility(View.VISIBLE);
        } else {
            touchableGroup.setContentEnabled(true);
            touchableGroup.setVisibility(View.VISIBLE);
        }
    }

    private void restoreTradePrice(Bundle extras) {
        // Does nothing when the extras carry no trade price, leaving selectedTradePrice at
        // TradePrice.EMPTY.
        if (extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            selectedTradePrice = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
            Logger.debug("BaseScreenView", "BUYSELLSCREEN tradePrice : " + selectedTradePrice.getDisplay());
            tradeController.getOrderBuilder().setTradePrice(selectedTradePrice);

            price_select_view.setTradePrice(selectedTradePrice);
        }
    }

    private void applyPriceSelection(TradePrice price) {
        // A price whose value is exactly 0 is dropped, and the builder keeps its previous price;
        // for example, choosing a 0 price after 12.5 leaves 12.5 in the order.
        if (price.getValue() != 0)
            tradeController.getOrderBuilder().setTradePrice(price);
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        pauseStockUpdates();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        refreshStock();
    }

    @OnClick(R.id.screenStockBuySell_textView_validityType)
    public void onValidityTypeClick() {

        editText_amount.clearFocus();

        getDialogHelper().list(StockValidityType.class)
                .title(R.string.Gecerlilik_Seciniz)
                .items(tradeController.getStockValidityTypes(), ValidityTypeText::getName)
                .onItemClick((dialog, which, selected) -> onValidityTypeSelected(dialog, which, selected))
                .showCheckBox(false)
                .positive(R.string.Vazgec)
                .show();
    }

    @OnClick(R.id.screenStockBuySell_textView_orderType)
    public void onOrderTypeClick() {

        editText_amount.clearFocus();

        getDialogHelper().list(StockOrderType.class)
                .title(R.string.Emir_Tipi_Seciniz)
                .items(tradeController.getStockOrderTypes(), ValidityTypeText::getName)
                .onItemClick((dialog, which, selected) -> onOrderTypeSelected(dialog, which, selected))
                .showCheckBox(false)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Stores the choice, updates the label and re-runs the rules, because other elements may
     * depend on the validity type. The dialog and index arguments are not used.
     */
    private void onValidityTypeSelected(MirovelDialog dialog, StockValidityType which, int selected) {
        tradeController.getOrderBuilder().setValidityType(which);
        textView_validityType.setText(which.getName());
        tradeController.checkOrder();
    }

    /**
     * Same steps as onValidityTypeSelected, for the order type.
     */
    private void onOrderTypeSelected(MirovelDialog dialog, StockOrderType which, int selected) {
        tradeController.getOrderBuilder().setOrderType(which);
        textView_orderType.setText(which.getName());
        tradeController.checkOrder();
    }

    @OnClick(R.id.screenStockBuySell_relativeLayout_openSaleContainer)
    protected void onClickOpenSaleContainer() {
        // Tapping anywhere on the row flips the checkbox, which in turn runs onOpenSaleChange.
        checkBox_openSale.setChecked(!checkBox_openSale.isChecked());
    }

    @OnCheckedChanged(R.id.screenStockBuySell_checkBox_openSale)
    public void onOpenSaleChange(boolean isChecked) {
        view_buy.setEnabled(!isChecked);
        if (isChecked) {
            tradeController.getOrderBuilder().setOpenSale(true);
        } else {
            tradeController.getOrderBuilder().setOpenSale(false);
        }
    }

    @OnClick(R.id.screenStockBuySell_textView_amount1)
    public void onClick10() {
        editText_amount.setText(textView_amount1.getText());
    }

    @OnClick(R.id.screenStockBuySell_textView_amount2)
    public void onClick100() {
        editText_amount.setText(textView_amount2.getText());
    }

    @OnClick(R.id.screenStockBuySell_textView_amount3)
    public void onClick1000() {
        editText_amount.setText(textView_amount3.getText());
    }

    @OnClick(R.id.screenStockBuySell_textView_amount4)
    public void onClick10000() {
        editText_amount.setText(textView_amount4.getText());
    }

    @OnClick(R.id.screenStockBuySell_textView_buy)
    public void onBuyClick() {
        tradeController.validateOrder(OrderSide.BUY);
    }

    @OnClick(R.id.screenStockBuySell_textView_sell)
    public void onSellClick() {
        tradeController.validateOrder(OrderSide.SELL);
    }

    @OnClick(2131231751)
    public void onStockClick() {

        editText_amount.clearFocus();
        pauseStockUpdates();

        dialog(StockSearchScreen.class).fullscreen(true).callback(symbolSearchCallback).show();
    }

    @OnTextChanged(R.id.screenStockBuySell_editText_amount)
    public void onAmountChanged(CharSequence charSequence) {
        String text = "0";
        if (charSequence != null) {
            text = charSequence.toString();
        }

        tradeController.getOrderBuilder().setAmount(NumberParser.parse(text));
    }

    @OnTouch(R.id.screenStockBuySell_editText_amount)
    public boolean onEditTextAmountTouch(MotionEvent me) {
        Logger.debug("StockBuySellScreen", "onEditTextAmountTouch: " + me.getAction());
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            editText_amount.setText("");
            tradeController.getOrderBuilder().setAmount(null);
        }
        return false;
    }


    /**
     * Resubscribes only when a stock detail is loaded, so a resume or a cancelled search before
     * any symbol was chosen starts no updates.
     */
    private void refreshStock() {
        if (tradeController.getOrderBuilder().getStockDetail() != null) {
            stockController.subscribe();
        }
    }

    /**
     * When tradeSettings' first flag is set, a confirmation dialog lists the builder's display map
     * for this side and sends the order only on confirm; otherwise the order is sent right away.
     * Any side other than BUY is sent as a sell order.
     */
    private void submitOrder(OrderSide orderSide) {

        if (tradeSettings.isFirstFlag()) {
            getDialogHelper().map()
                    .title(R.string.EMIR_ONAYI)
                    .addItems(tradeController.getOrderBuilder().toDisplayMap(TradeSide.of(orderSide)))
                    .positive(R.string.Onayla, dialog -> onOrderConfirmed(orderSide, dialog))
                    .negative(R.string.Vazgec)
                    .show();
        } else {
            if (orderSide == OrderSide.BUY) {
                tradeController.sendBuyOrder();
            } else {
                tradeController.sendSellOrder();
            }
        }
    }

    /**
     * Sends the confirmed order by side, using the same BUY-or-else-sell split as submitOrder; the
     * dialog argument is not used.
     */
    private void onOrderConfirmed(OrderSide orderSide, MirovelDialog dialog) {
        if (orderSide == OrderSide.BUY) {
            tradeController.sendBuyOrder();
        } else {
            tradeController.sendSellOrder();
        }
    }


    private void pauseStockUpdates() {
        stockController.unsubscribe();
    }

    /**
     * Passing null resets the depth panel, as the symbol search does before a new symbol loads.
     */
    private void showDepth(TradeStockDetail tradeStockDetail) {
        depthProcessor.updateWithStock(tradeStockDetail);
    }
}
