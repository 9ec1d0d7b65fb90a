/*
 * Edits or cancels an existing stock daily order. The constructor reads the order and a ModifyType
 * from the extras, titles the screen by that type, and builds an OrderPresenter for the order plus
 * an OrderFormPresenter of form rules. The presenter reports back through the anonymous OrderView,
 * which shows loading, enables or disables input containers and shows the result dialogs. A
 * StockDetailPresenter feeds symbol details into the shared order model. Tapping the edit label
 * calls validate. showWarnings, once its warnings are confirmed or when there are none, leads to
 * confirmModify, which calls load directly or after a summary dialog.
 */
package com.mirovel.android.deniz.view.tradestockmodify;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.priceselectview.PriceSelectView;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder.DailyOrdersScreen;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;

import trade.order.di.BaseOrderView;
import trade.order.di.OrderPresenter;
import trade.order.di.OrderView;

import app.shared.trade.core.presentation.stock.detail.StockDetailListener;
import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;
import app.mobile.core.lib.util.number.NumberParser;
import core.client.sdk.base.model.error.ErrorType;

import app.order.validation.MessageResolver;
import app.trade.presenter.OrderFormPresenter;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class StockModifyScreen extends BaseTradeScreenView {

    /**
     * Callback sink for modifyPresenter. Every result callback here switches the StateLayout back
     * to content before showing anything else, so a loading state started by showProgress does not
     * stay on screen.
     */
    private OrderView modifyListener = new BaseOrderView() {

        @Override
        public void hideProgress() {
            stateLayout.showContent();
        }

        @Override
        public void showProgress() {
            stateLayout.showLoading();
        }

        // Starts the stock detail stream for the loaded symbol. It needs stockDetailPresenter to
        // exist already, which is why the constructor creates it before calling loadSymbol.
        @Override
        public void showSymbol(Symbol symbol) {
            stateLayout.showContent();
            stockDetailPresenter.setSymbol(symbol);
            stockDetailPresenter.subscribe();
        }

        @Override
        public void showSuccess() {
            stateLayout.showContent();
            onInvalidSession();
        }

        @Override
        public void clearSymbol() {
            stateLayout.showContent();
            onInvalidSession();
        }

        // Only calls made with finalizeRuleCreation set change anything. Element names outside the
        // four cases are ignored, and ELEMENT_AMOUNT drives both the editable and the static
        // amount containers.
        @Override
        public void showValidationResult(ModifyElement modifyElement, boolean visibilityChange, boolean finalizeRuleCreation) {
            if (finalizeRuleCreation) {
                switch (modifyElement.getElementName()) {
                    case "ELEMENT_VALIDITY":
                        applyElementState(linearLayout_validityTypeContainer, modifyElement.getState());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        applyElementState(linearLayout_orderTypeContainer, modifyElement.getState());
                        break;
                    case "ELEMENT_PRICE":
                        applyElementState(linearLayout_priceContainer, modifyElement.getState());
                        break;
                    case "ELEMENT_AMOUNT":
                        applyElementState(linearLayout_amountContainer, modifyElement.getState());
                        applyElementState(linearLayout_amountStaticContainer, modifyElement.getState());
                        break;
                }
            }
        }

        @Override
        public void showOrderSucceeded(TradeRequest request, String orderType) {
            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setIcon(DenizAlert.IconType.SUCCESS);
            builder.setMessage(orderType);
            builder.setPositiveText(R.string.Tamam);
            builder.setDismissListener((dialog) -> goToDailyOrders(dialog));
            builder.show();
        }

        // Navigates to DailyOrdersScreen with EXTRAS_FORCE_REFRESH set to true. The dialog
        // argument is not used.
        private void goToDailyOrders(DialogInterface d) {
            history().goTo(DailyOrdersScreen.class)
                    .withExtraBoolean("EXTRAS_FORCE_REFRESH", true)
                    .fromStack()
                    .remove()
                    .commit();
        }

        @Override
        public void showOrderRefused(TradeRequest request, String title, String message) {
            stateLayout.showContent();
            showError(title, message);
        }

        @Override
        public void showOrderResult(ErrorType errorType) {
            stateLayout.showContent();
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(errorType);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        // Joins the resolved error messages into one bulleted warning alert, with newlines only
        // between entries. For example, errors [a, b] become "- A\n- B" with no trailing newline.
        @Override
        public void showMessages(List<String> finalWarnings, List<String> errors) {
            StringBuilder messageBuilder = new StringBuilder();
            for (int i = 0; i < errors.size(); i++) {
                messageBuilder.append("- ");
                messageBuilder.append(MessageResolver.getMessage(getContext(), errors.get(i)));
                if (i != errors.size() - 1) {
                    messageBuilder.append("\n");
                }
            }
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setMessage(messageBuilder.toString());
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        // With no warnings the modification goes straight to confirmModify. Otherwise the
        // translated warnings are listed one per line, and only the positive button continues. The
        // negative button just closes the alert.
        @Override
        public void showWarnings(List<String> warnings) {
            if (warnings.size() > 0) {
                StringBuilder messageBuilder = new StringBuilder();
                for (int i = 0; i < warnings.size(); i++) {
                    messageBuilder.append(MirovelCore.getInstance().getDictionary().translate(warnings.get(i)));
                    if (i != warnings.size() - 1) {
                        messageBuilder.append("\n");
                    }
                }
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setIcon(DenizAlert.IconType.SUCCESS);
                builder.setMessage(messageBuilder.toString());
                builder.setPositiveTextWithListener("Onayla", (dialog) -> confirmModifyFromDialog(dialog));
                builder.setNegativeText(R.string.Vazgec);
                builder.show();
            } else {
                confirmModify();
            }
        }

        private void confirmModifyFromDialog(Dialog dialog) {
            confirmModify();
        }

    };
    private StockDetailListener stockDetailListener = new StockDetailListener() {

        // Stores the detail in the order model before the price view reads the model's new price
        // and the detail's price list. The reads depend on that detail being present.
        @Override
        public void onStockDetailReceived(TradeStockDetail tradeStockDetail) {
            stateLayout.showContent();
            textView_symbol.setText(tradeStockDetail.getDisplayCode());
            textView_symbolDescription.setText(" - " + tradeStockDetail.getDisplayDesc());
            modifyPresenter.getOrderModel().setStockDetail(tradeStockDetail);
            price_select_view.setTradePrice(modifyPresenter.getOrderModel().getNewPrice());
            price_select_view.setPriceList(modifyPresenter.getOrderModel().getStockDetail().getPriceList());
        }

        @Override
        public void onError(ErrorType errorType) {
            stateLayout.showContent();
        }

        @Override
        public void onLoading() {
            stateLayout.showLoading();
        }

        // Updates only restore the content view. The symbol texts and price list keep the values
        // set on first receipt.
        @Override
        public void onStockDetailUpdated(TradeStockDetail tradeStockDetail) {
            stateLayout.showContent();
        }

    };

    /**
     * Both fields are set from the screen extras in the constructor and stay unset when either
     * extra is missing.
     */
    private StockDailyOrder stockDailyOrder;
    private ModifyType modifyType;
    @BindView(R.id.screenStockModify_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenStockModify_editText_amount)
    EditText editText_amount;
    @BindView(R.id.screenStockModify_imageButton_contentDisable)
    View view_contentDisable;
    @BindView(R.id.screenStockModify_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;
    @BindView(R.id.screenStockModify_linearLayout_amountStaticContainer)
    TouchableLinearLayout linearLayout_amountStaticContainer;
    @BindView(R.id.screenStockModify_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;
    @BindView(R.id.screenStockModify_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;
    @BindView(R.id.screenStockModify_linearLayout_validityTypeContainer)
    TouchableLinearLayout linearLayout_validityTypeContainer;
    @BindView(R.id.screenStockModify_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenStockModify_textView_amount1)
    TextView textView_amount1;
    @BindView(R.id.screenStockModify_textView_amount2)
    TextView textView_amount2;
    @BindView(R.id.screenStockModify_textView_amount3)
    TextView textView_amount3;
    @BindView(R.id.screenStockModify_textView_amount4)
    TextView textView_amount4;
    @BindView(R.id.screenStockModify_textView_edit)
    TextView textView_edit;
    @BindView(R.id.screenStockModify_textView_orderType)
    TextView textView_orderType;
    @BindView(R.id.screenStockModify_textView_validityType)
    TextView textView_validityType;
    @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
    TextView textView_symbol;
    @BindView(R.id.layoutSymbolSearch_textView_symbolDescription)
    TextView textView_symbolDescription;
    @BindView(R.id.price_select_view)
    PriceSelectView price_select_view;
    @BindView(R.id.screenStockModify_layout_symbolSearch)
    TouchableLinearLayout linearLayout_symbol;
    /**
     * Created in the constructor from the extras. It owns the order model that the price, amount,
     * validity and stock detail handlers write into.
     */
    private OrderPresenter modifyPresenter;
    private StockDetailPresenter stockDetailPresenter;
    /**
     * Form rules that supply the quick-amount label texts and the flag deciding whether
     * confirmModify shows a summary first.
     */
    private OrderFormPresenter modifyRules;

    public StockModifyScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_stock_modify);
        denizToolbar.showBackNavigation();
        // All input containers start disabled. Only showValidationResult, through
        // applyElementState, can enable the amount, price, order type and validity containers
        // later.
        linearLayout_symbol.setContentEnabled(false);
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_amountStaticContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        linearLayout_validityTypeContainer.setContentEnabled(false);
        price_select_view.setDialogHelper(getDialogHelper());
        price_select_view.setOnTradePriceSelectedListener((price) -> onTradePriceSelected(price));

        // The order is set up only when both the daily order and the modify type are present.
        // Otherwise the screen keeps its disabled layout and has no presenters.
        if (null != extras && extras.containsKey("EXTRAS_STOCK_DAILY_ORDER") && extras.containsKey("EXTRAS_STOCK_ORDER_MODIFY_TYPE")) {
            this.stockDailyOrder = (StockDailyOrder) Parcels.unwrap(extras.getParcelable("EXTRAS_STOCK_DAILY_ORDER"));
            this.modifyType = (ModifyType) extras.getSerializable("EXTRAS_STOCK_ORDER_MODIFY_TYPE");
            this.modifyRules = OrderFormPresenter.create();

            // Any modify type other than price, amount or validity, null included, is labelled and
            // titled as an order cancel.
            if (this.modifyType == ModifyType.MOD_PRICE) {
                textView_edit.setText(R.string.Fiyat_Duzelt);
                denizToolbar.setTitle(R.string.Fiyat_Duzelt);
            } else if (this.modifyType == ModifyType.MOD_AMOUNT) {
                textView_edit.setText(R.string.Adet_Duzelt);
                denizToolbar.setTitle(R.string.Adet_Duzelt);
            } else if (this.modifyType == ModifyType.MOD_VALIDITY) {
                textView_edit.setText(R.string.Gecerlilik_Duzelt);
                denizToolbar.setTitle(R.string.Gecerlilik_Duzelt);
            } else {
                textView_edit.setText(R.string.Emir_Iptal);
                denizToolbar.setTitle(R.string.Emir_Iptal);
            }

            // applyRules runs after the daily order is placed in the model, so the first rule pass
            // sees the existing order. The price view then starts from the model's new price.
            modifyPresenter = OrderPresenter.create(modifyListener, stockDailyOrder, modifyType);
            modifyPresenter.getOrderModel().setDailyOrder(stockDailyOrder);
            modifyPresenter.applyRules();
            price_select_view.setTradePrice(modifyPresenter.getOrderModel().getNewPrice());

            textView_orderType.setText(stockDailyOrder.getStockOrderType().getName());
            textView_validityType.setText(stockDailyOrder.getValidityType().getName());
            // Prefills the amount with what is left of the order. Setting this text also fires
            // onAmountChanged, which writes it into the model.
            editText_amount.setText(String.valueOf(stockDailyOrder.getRemainingAmount()));

            this.stockDetailPresenter = StockDetailPresenter.create(this, stockDetailListener);
            modifyPresenter.loadSymbol(stockDailyOrder);

            // The first label shows the rules' fourth value and the other three are shifted by
            // one. The onClick handlers copy whatever text each label holds.
            textView_amount1.setText(modifyRules.getFourthValueText());
            textView_amount2.setText(modifyRules.getFirstValueText());
            textView_amount3.setText(modifyRules.getSecondValueText());
            textView_amount4.setText(modifyRules.getThirdValueText());
        }
    }

    /**
     * Starts validation only. Submission happens later through the listener's showWarnings path
     * and confirmModify.
     */
    @OnClick(R.id.screenStockModify_textView_edit)
    public void onEditButtonClick() {
        modifyPresenter.validate();
    }

    @OnClick(2131231783)
    public void onClickCancel() {
        // Delegates to the activity's back handling, so the screen is left without any order call.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.screenStockModify_textView_validityType)
    public void onValidityTypeClick() {
        // Lists the presenter's validity types by name. Choosing one goes to
        // onValidityTypeSelected, and the positive button only closes the list.
        dialog().list(StockValidityType.class)
                .title(R.string.Gecerlilik_Seciniz)
                .items(modifyPresenter.getValidityTypes(), ValidityTypeText::getName)
                .onItemClick((dialog, stockValidityType, position) -> onValidityTypeSelected(dialog, stockValidityType, position))
                .positive(R.string.Vazgec).show();
    }

    @OnTouch(R.id.screenStockModify_editText_amount)
    public boolean onEditTextAmountTouch(MotionEvent event) {
        // Clears the amount when a touch starts so a new number can be typed. Returning false
        // leaves the touch to the EditText's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText_amount.setText("");
        }
        return false;
    }

    @OnTextChanged(R.id.screenStockModify_editText_amount)
    public void onAmountChanged(CharSequence input) {
        // A null text is treated as "0". Every change, including programmatic setText calls, is
        // parsed and written to the order model's amount.
        final String enteredValue = (null != input) ? input.toString() : "0";
        int convertedBalance = NumberParser.parse(enteredValue);
        modifyPresenter.getOrderModel().setAmount(convertedBalance);
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    @Override
    public void onScreenPause() {
        // Stops the stock detail stream before the base pause logic runs.
        stockDetailPresenter.unsubscribe();
        super.onScreenPause();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Resubscribes only once a stock detail has arrived. Before that the first subscribe comes
        // from showSymbol.
        if (null != modifyPresenter.getOrderModel().getStockDetail()) {
            stockDetailPresenter.subscribe();
        }
    }

    @OnClick(R.id.screenStockModify_textView_amount1)
    public void onClick10() {
        // Copies the first quick-amount label into the field, which then reaches the model through
        // onAmountChanged. The other three handlers work the same way with their own labels.
        editText_amount.setText(textView_amount1.getText());
    }

    @OnClick(R.id.screenStockModify_textView_amount2)
    public void onClick100() {
        editText_amount.setText(textView_amount2.getText());
    }

    @OnClick(R.id.screenStockModify_textView_amount3)
    public void onClick1000() {
        editText_amount.setText(textView_amount3.getText());
    }

    @OnClick(R.id.screenStockModify_textView_amount4)
    public void onClick10000() {
        editText_amount.setText(textView_amount4.getText());
    }

    /**
     * Records the chosen validity in the model and on screen, then reruns the rules. The new rule
     * results can change which containers are enabled.
     */
    private void onValidityTypeSelected(MirovelDialog dialog, StockValidityType stockValidityType, int position) {
        modifyPresenter.getOrderModel().setValidity(stockValidityType);
        textView_validityType.setText(stockValidityType.getName());
        modifyPresenter.applyRules();
    }

    /**
     * Called from the confirmation dialog's positive button. The dialog argument is not used.
     */
    private void submitModify(MirovelDialog dialog) {
        modifyPresenter.load();
    }

    // Shows the order summary for confirmation first when the rules require it
    private void confirmModify() {
        if (this.modifyRules.isFirstFlag()) {
            // Adds the stock code under the key "Hisse" to the model's confirmation items. This
            // needs a stock detail already stored by onStockDetailReceived.
            Map<String, String> map = modifyPresenter.getOrderModel().getConfirmationItems();
            map.put("Hisse", modifyPresenter.getOrderModel().getStockDetail().getCode());
            getDialogHelper().map()
                    .title(R.string.Emir_Onayi)
                    .addItems(map)
                    .positive(R.string.Onayla, dialog -> submitModify(dialog))
                    .negative(R.string.Vazgec)
                    .show();
        } else {
            modifyPresenter.load();
        }
    }

    /**
     * Only DISABLED turns a container off. Every other ElementState turns it on.
     */
    private void applyElementState(TouchableGroup view, ElementState elementState) {
        if (elementState == ElementState.DISABLED) {
            view.setContentEnabled(false);
        } else {
            view.setContentEnabled(true);
        }
    }

    /**
     * Stores the price picked in the price view and reruns the rules so the element states follow
     * the new price.
     */
    private void onTradePriceSelected(TradePrice price) {
        this.modifyPresenter.getOrderModel().setTradePrice(price);
        this.modifyPresenter.applyRules();
    }
}
