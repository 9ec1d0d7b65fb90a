/*
 * Backs a form that edits or deletes an existing order loaded from a ViopDailyOrder. It keeps
 * string-keyed form elements in step with a few typed fields: price, condition price, condition
 * symbol, end date and contract detail. The constructor registers the elements first, then
 * visibility rules, then value rules and validations; the value rules and validations exist only
 * for MOD_MODIFY. setDailyOrder fills every element and field from the loaded order and must run
 * before buildOrder or toDisplayMap, which read that order back. Value rules clear or fill
 * dependent elements when their conditions match, and their onApply callbacks reset the matching
 * typed fields so the two views agree.
 */
package app.trade.stockform;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.form.ElementValue;
import com.mirovel.android.core.modulestrade.model.form.FormBase;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import app.mobile.core.lib.util.number.NumberParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViopOrderForm extends FormBase {

    /**
     * Source order set by setDailyOrder; buildOrder and toDisplayMap dereference it without a null
     * check, so it must be set before either is called.
     */
    protected ViopDailyOrder dailyOrder;
    /**
     * Built from the daily order's symbol in setDailyOrder or replaced by setContractDetail;
     * getPriceText and isSamePrice read its last trade price.
     */
    protected TradeContractDetail contractDetail;
    /**
     * Condition contract symbol, nulled by the non-SAR value rule through clearConditionSymbol, so
     * toDisplayMap reads it only on the SAR path.
     */
    protected Symbol symbol;
    /**
     * Typed price kept beside the ELEMENT_PRICE text; setPrice, setDailyOrder and getPriceText
     * write it, and the PYS and EIF clear callbacks null it when the price element is cleared.
     */
    protected TradePrice price;
    /**
     * Mirrors ELEMENT_CONDITION_PRICE; toDisplayMap shows the condition rows only while this is
     * non-null.
     */
    protected TradePrice conditionPrice;
    /**
     * Mirrors ELEMENT_END_DATE; reset through clearEndDate whenever the value rule sees a validity
     * other than TAR.
     */
    protected DateValue endDate;
    /**
     * Fixed at construction; decides which visibility rules are added and whether any value rules
     * and validations are registered at all.
     */
    protected OrderModifyType orderAction;
    /**
     * True only when the account exists and has after-hours enabled; it is computed before
     * defineAfterHoursElement reads it.
     */
    private boolean afterHoursSession;

    /**
     * orderAction and afterHoursSession are assigned before the define calls because
     * defineElementRules switches on orderAction, where a null value throws NullPointerException,
     * and defineAfterHoursElement reads the flag. Elements are registered first, so every key
     * named by the later rules and validations already exists on the form.
     */
    protected ViopOrderForm(ConfigurationContext configurationContext, ModuleArgs args, OrderModifyType orderAction) {
        super(configurationContext, args);
        this.orderAction = orderAction;
        if (args.getAccount() != null && args.getAccount().isAfterHoursEnabled()) {
            afterHoursSession = true;
        } else {
            afterHoursSession = false;
        }
        defineRequiredElements();
        defineAfterHoursElement();
        defineElementRules();
        defineModifyRules();
        defineModifyValidations();
    }

    /**
     * onApply callback of the non-SAR value rule, so the typed condition price drops together with
     * its element text.
     */
    private void clearConditionPrice() {
        conditionPrice = null;
    }

    /**
     * onApply callback of the second non-SAR rule, paired with clearing
     * ELEMENT_CONDITION_CONTRACT.
     */
    private void clearConditionSymbol() {
        symbol = null;
    }

    private void clearEndDate() {
        endDate = null;
    }

    private void clearPrice() {
        price = null;
    }

    /**
     * Same effect as clearPrice; the EIF rule uses this one while the PYS rule uses clearPrice.
     */
    private void clearPriceOnEdit() {
        price = null;
    }

    // Falls back to the contract's last trade price and keeps it as the current price.
    private String getPriceText() {
        // Null when there is no contract detail or it has no last trade price; in that case price
        // is left unchanged and null is returned.
        TradePrice lastTradePrice = this.contractDetail != null && this.contractDetail.getLastTradePrice() != null ? this.contractDetail.getLastTradePrice() : null;
        if (lastTradePrice != null) {
            // Side effect: the typed price is set to match the text the LMT value rule writes into
            // ELEMENT_PRICE.
            price = lastTradePrice;
            return String.valueOf(lastTradePrice.getValue());
        } else {
            return null;
        }
    }

    /**
     * Equivalent to the protected constructor, so every element, rule and validation is set up
     * before the form is returned.
     */
    public static ViopOrderForm create(ConfigurationContext configurationContext, ModuleArgs args, OrderModifyType orderAction) {
        return new ViopOrderForm(configurationContext, args, orderAction);
    }

    /**
     * Each getter below passes the current element text to one of these lookups, which resolve it
     * against the configured list of that type.
     */
    private ViopConditionType findConditionType(String key) {
        return getConfiguration().getConditionTypes().find(key);
    }

    private ViopOrderType findOrderType(String key) {
        return getConfiguration().getOrderTypes().find(key);
    }

    private ViopPriceType findPriceType(String key) {
        return getConfiguration().getPriceTypes().find(key);
    }

    private ViopValidityType findValidityType(String key) {
        return getConfiguration().getValidityTypes().find(key);
    }

    /**
     * Parses the amount element text; what comes back for empty or non-numeric text follows
     * NumberParser.
     */
    public Integer getAmount() {
        return NumberParser.parse(getElementValue("ELEMENT_AMOUNT"));
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public TradePrice getConditionPrice() {
        return conditionPrice;
    }

    public ViopConditionType getConditionType() {
        return findConditionType(getElementValue("ELEMENT_CONDITION_TYPE"));
    }

    public TradeContractDetail getContractDetail() {
        return contractDetail;
    }

    public DateValue getEndDate() {
        return endDate;
    }

    public ViopOrderType getOrderType() {
        return findOrderType(getElementValue("ELEMENT_ORDER_TYPE"));
    }

    public TradePrice getPrice() {
        return price;
    }

    public ViopPriceType getPriceType() {
        return findPriceType(getElementValue("ELEMENT_PRICE_TYPE"));
    }

    public ViopValidityType getValidityType() {
        return findValidityType(getElementValue("ELEMENT_VALIDITY_TYPE"));
    }

    public ViopDailyOrder getDailyOrder() {
        return dailyOrder;
    }

    public OrderModifyType getOrderAction() {
        return this.orderAction;
    }

    /**
     * Copies the current text of each form element into an OrderResult, then copies the remaining
     * fields straight from the daily order. setDailyOrder must have run first, since every
     * getDailyOrder() result is dereferenced.
     */
    public OrderResult buildOrder() {
        OrderResult result = new OrderResult();
        result.setModifyType(orderAction);
        result.setContractCode(element("ELEMENT_CONTRACT").value());
        result.setRefNo(element("ELEMENT_REF_NO").value());
        result.setOrderNo(element("ELEMENT_ORDER_NO").value());
        result.setBuySellType(element("ELEMENT_BUY_SELL_TYPE").value());
        result.setAmount(element("ELEMENT_AMOUNT").value());
        result.setPrice(element("ELEMENT_PRICE").value());
        result.setConditionPrice(element("ELEMENT_CONDITION_PRICE").value());
        result.setConditionContract(element("ELEMENT_CONDITION_CONTRACT").value());
        result.setConditionType(element("ELEMENT_CONDITION_TYPE").value());
        result.setConditionSerialCode(element("ELEMENT_CONDITION_SERIAL_CODE").value());
        result.setPriceType(element("ELEMENT_PRICE_TYPE").value());
        result.setOrderType(element("ELEMENT_ORDER_TYPE").value());
        result.setValidityType(element("ELEMENT_VALIDITY_TYPE").value());
        result.setOrderDate(element("ELEMENT_ORDER_DATE").value());
        result.setEndDate(element("ELEMENT_END_DATE").value());
        result.setOldAmount(element("ELEMENT_OLD_AMOUNT").value());
        result.setOldPrice(element("ELEMENT_OLD_PRICE").value());
        result.setAmountTwo(element("ELEMENT_AMOUNT_2").value());
        result.setAmountThree(element("ELEMENT_AMOUNT_3").value());
        result.setDealerCode(getDailyOrder().getDealerCode());
        result.setInvestmentUnitNumber(getDailyOrder().getInvestmentUnitNumber());
        result.setExecutedPrice(getDailyOrder().getExecutedPrice());
        // String concatenation turns the numeric executed amount into text, e.g. 25 becomes "25".
        result.setExecutedAmount("" + getDailyOrder().getExecutedAmount());
        result.setExecutedCommissionAmount(getDailyOrder().getExecutedCommissionAmount());
        result.setOrderAccountNo(getDailyOrder().getOrderAccountNo());
        result.setBrokerStatusCode(getDailyOrder().getBrokerStatusCode());
        result.setOwnerChannelCode(getDailyOrder().getOwnerChannelCode());
        result.setLastProcessDate(getDailyOrder().getLastProcessDate());
        result.setChannelCode(getDailyOrder().getChannelCode());
        result.setRefText(getDailyOrder().getRefText());
        result.setFocRefText(getDailyOrder().getFocRefText());
        result.setUnitNumber(getDailyOrder().getUnitNumber());
        // Sent as the "1" or "0" text written by setAfterHoursSession, not as a boolean.
        result.setAfterHoursSession(element("ELEMENT_AFTER_HOURS_SESSION").value());
        return result;
    }

    // Element visibility: fixed elements first, then rules depending on the action.
    protected void defineElementRules() {
        newBuilder().show("ELEMENT_CONTRACT").add();
        newBuilder().show("ELEMENT_ORDER_TYPE").add();
        newBuilder().show("ELEMENT_PRICE_TYPE").add();
        newBuilder().show("ELEMENT_CONDITION_CONTRACT").add();
        newBuilder().show("ELEMENT_CONDITION_TYPE").add();
        newBuilder().show("ELEMENT_CONDITION_PRICE").add();
        newBuilder().show("ELEMENT_AFTER_HOURS_SESSION").add();

        // Only MOD_DELETE and MOD_MODIFY add rules; any other action keeps just the fixed show
        // rules above. For MOD_DELETE the extra elements are shown with no conditions.
        switch (orderAction) {
            case MOD_DELETE:
                newBuilder().show("ELEMENT_PRICE").add();
                newBuilder().show("ELEMENT_AMOUNT").add();
                newBuilder().show("ELEMENT_VALIDITY_TYPE").add();
                newBuilder().show("ELEMENT_AFTER_HOURS_SESSION").add();
                newBuilder().show("ELEMENT_END_DATE").add();
                break;
            case MOD_MODIFY:
                // Price is hidden for the PYS, EIF and PYL price types, matching the validations
                // that either require it empty or skip requiring it for those types.
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                        .hide("ELEMENT_PRICE")
                        .add();
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                        .hide("ELEMENT_PRICE")
                        .add();
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYL.getKey()))
                        .hide("ELEMENT_PRICE")
                        .add();
                // Validity is hidden for the four combinations of price type EIF or PYS with order
                // type GIE or KIE. The value rules force GUN for exactly these, e.g. EIF with KIE
                // both hides validity and sets it to GUN.
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                        .setWhen("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                        .hide("ELEMENT_VALIDITY_TYPE")
                        .add();
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                        .setWhen("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                        .hide("ELEMENT_VALIDITY_TYPE")
                        .add();
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                        .setWhen("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                        .hide("ELEMENT_VALIDITY_TYPE")
                        .add();
                newBuilder()
                        .setWhen("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                        .setWhen("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                        .hide("ELEMENT_VALIDITY_TYPE")
                        .add();
                // End date stays visible only while validity is TAR; the matching value rule
                // clears it otherwise.
                newBuilder()
                        .setWhen("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.TAR.getKey()))
                        .hide("ELEMENT_END_DATE")
                        .add();
                break;
        }
    }

    /**
     * Registers twenty-one elements. The REF_NO, ORDER_NO, BUY_SELL_TYPE, ORDER_DATE,
     * CONDITION_SERIAL_CODE, OLD_* and AMOUNT_2/3 elements carry order data for buildOrder and the
     * old-validity check, and no show rule in this class names them.
     */
    protected void defineRequiredElements() {
        addElement(ModifyElement.of("ELEMENT_CONTRACT"));
        addElement(ModifyElement.of("ELEMENT_REF_NO"));
        addElement(ModifyElement.of("ELEMENT_ORDER_NO"));
        addElement(ModifyElement.of("ELEMENT_BUY_SELL_TYPE"));
        addElement(ModifyElement.of("ELEMENT_ORDER_DATE"));
        addElement(ModifyElement.of("ELEMENT_PRICE"));
        addElement(ModifyElement.of("ELEMENT_AMOUNT"));
        addElement(ModifyElement.of("ELEMENT_PRICE_TYPE"));
        addElement(ModifyElement.of("ELEMENT_CONDITION_PRICE"));
        addElement(ModifyElement.of("ELEMENT_ORDER_TYPE"));
        addElement(ModifyElement.of("ELEMENT_VALIDITY_TYPE"));
        addElement(ModifyElement.of("ELEMENT_END_DATE"));
        addElement(ModifyElement.of("ELEMENT_CONDITION_TYPE"));
        addElement(ModifyElement.of("ELEMENT_CONDITION_CONTRACT"));
        addElement(ModifyElement.of("ELEMENT_CONDITION_SERIAL_CODE"));
        addElement(ModifyElement.of("ELEMENT_OLD_PRICE"));
        addElement(ModifyElement.of("ELEMENT_OLD_AMOUNT"));
        addElement(ModifyElement.of("ELEMENT_OLD_VALIDITY"));
        addElement(ModifyElement.of("ELEMENT_AMOUNT_2"));
        addElement(ModifyElement.of("ELEMENT_AMOUNT_3"));
        addElement(ModifyElement.of("ELEMENT_AFTER_HOURS_SESSION"));
    }

    /**
     * Adds an after-hours show rule only when the account does not already have after-hours
     * enabled.
     */
    protected void defineAfterHoursElement() {
        if (!afterHoursSession) {
            newAfterHoursBuilder().show("ELEMENT_AFTER_HOURS_SESSION").add();
        }
    }

    // Validations only apply when an existing order is being modified.
    public void defineModifyValidations() {

        // No validation is registered for any other action.
        if (OrderModifyType.MOD_MODIFY.equals(orderAction)) {
            // The first five checks cover contract, amount, validity, order type and price type;
            // each error key names the field it guards.
            newValidationBuilder()
                    .given("ELEMENT_CONTRACT", ElementValue.required())
                    .error("SYMBOL_CANNOT_BE_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_AMOUNT", ElementValue.empty())
                    .error("AMOUNT_CANNOT_BE_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.required())
                    .error("VALIDITY_CANNOT_BE_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_ORDER_TYPE", ElementValue.required())
                    .error("ORDER_TYPE_CANNOT_BE_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.required())
                    .error("PRICE_TYPE_CANNOT_BE_NULL")
                    .build();
            // Price must be present for any price type other than PYS, EIF and PYL. This rule
            // covers validity other than TAR and IKG, and the next two cover TAR and IKG, each
            // with its own error key. Example: price type LMT with validity GUN and an empty price
            // fails here.
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYS.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.EIF.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYL.getKey()))
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.TAR.getKey()))
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.IKG.getKey()))
                    .then("ELEMENT_PRICE", ElementValue.present())
                    .error("PRICE_TYPE_NOT_PYS_AND_PRICE_TYPE_EIF_PRICE_MUST_NOT_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYS.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.EIF.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYL.getKey()))
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.TAR.getKey()))
                    .then("ELEMENT_PRICE", ElementValue.present())
                    .error("VALIDITY_TAR_PRICE_CANNOT_BE_NULL")
                    .build();

            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYS.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.EIF.getKey()))
                    .given("ELEMENT_PRICE_TYPE", ElementValue.notEqualTo(ViopPriceType.PYL.getKey()))
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.IKG.getKey()))
                    .then("ELEMENT_PRICE", ElementValue.present())
                    .error("VALIDITY_IKG_PRICE_CANNOT_BE_NULL")
                    .build();

            // A SAR order must carry a condition price.
            newValidationBuilder()
                    .given("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.SAR.getKey()))
                    .then("ELEMENT_CONDITION_PRICE", ElementValue.present())
                    .error("ORDER_TYPE_SAR_PRICE_CANNOT_BE_ZERO")
                    .build();
            // TAR validity needs a date in the end date element.
            newValidationBuilder()
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.TAR.getKey()))
                    .then("ELEMENT_END_DATE", ElementValue.date())
                    .error("VALIDITY_TAR_DATE_CANNOT_BE_NULL")
                    .build();
            // PYS and EIF require the price to be empty, which the value rules bring about by
            // clearing it.
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .then("ELEMENT_PRICE", ElementValue.empty())
                    .error("PRICE_TYPE_PYS_PRICE_MUST_NULL")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .then("ELEMENT_PRICE", ElementValue.empty())
                    .error("PRICE_TYPE_EIF_PRICE_MUST_NULL")
                    .build();
            // These four rules mirror the value rules that set validity to GUN, so an auto-set GUN
            // passes them.
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .given("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.GUN.getKey()))
                    .error("PRICE_TYPE_EIF_ORDER_TYPE_GIE_VALIDITY_MUST_GUN")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .given("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.GUN.getKey()))
                    .error("PRICE_TYPE_PYS_ORDER_TYPE_GIE_VALIDITY_MUST_GUN")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .given("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.GUN.getKey()))
                    .error("PRICE_TYPE_EIF_ORDER_TYPE_KIE_VALIDITY_MUST_GUN")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .given("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.GUN.getKey()))
                    .error("PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN")
                    .build();
            // Under PYS, validity may not be TAR, GUN or IKG; the three rules share one error key,
            // so any of them yields the same message.
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.TAR.getKey()))
                    .error("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.GUN.getKey()))
                    .error("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .then("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.IKG.getKey()))
                    .error("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .build();
            // Compares against ELEMENT_OLD_VALIDITY, which setDailyOrder fills once from the
            // original order: an order that was GUN fails if its validity is set to KIE or GIE.
            newValidationBuilder()
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.KIE.getKey()))
                    .then("ELEMENT_OLD_VALIDITY", ElementValue.notEqualTo(ViopValidityType.GUN.getKey()))
                    .error("VALIDITY_GUN_CANNOT_BE_CHANGED_TO_KIE_OR_GIE")
                    .build();
            newValidationBuilder()
                    .given("ELEMENT_VALIDITY_TYPE", ElementValue.equalTo(ViopValidityType.GIE.getKey()))
                    .then("ELEMENT_OLD_VALIDITY", ElementValue.notEqualTo(ViopValidityType.GUN.getKey()))
                    .error("VALIDITY_GUN_CANNOT_BE_CHANGED_TO_KIE_OR_GIE")
                    .build();
        }

    }

    // Value rules that keep dependent elements consistent while an order is modified.
    public void defineModifyRules() {
        // Registered only for MOD_MODIFY. Each rule sets or clears a target element when its
        // conditions match, and onApply resets the typed field tied to that element.
        if (OrderModifyType.MOD_MODIFY.equals(orderAction)) {
            // Outside SAR both condition values are emptied, in the elements and in conditionPrice
            // and symbol, so buildOrder and toDisplayMap see no leftover condition data.
            newModifyBuilder()
                    .when("ELEMENT_ORDER_TYPE", ElementValue.notEqualTo(ViopOrderType.SAR.getKey()))
                    .set("ELEMENT_CONDITION_PRICE", (String) null)
                    .onApply(this::clearConditionPrice)
                    .add();
            newModifyBuilder()
                    .when("ELEMENT_ORDER_TYPE", ElementValue.notEqualTo(ViopOrderType.SAR.getKey()))
                    .set("ELEMENT_CONDITION_CONTRACT", (String) null)
                    .onApply(this::clearConditionSymbol)
                    .add();
            // Under SAR, this rule sets the condition type element to NORMAL's key.
            newModifyBuilder()
                    .when("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.SAR.getKey()))
                    .when("ELEMENT_CONDITION_TYPE", ElementValue.required())
                    .set("ELEMENT_CONDITION_TYPE", ViopConditionType.NORMAL.getKey())
                    .add();
            // End date is cleared unless validity is TAR, matching the rule that hides it.
            newModifyBuilder()
                    .when("ELEMENT_VALIDITY_TYPE", ElementValue.notEqualTo(ViopValidityType.TAR.getKey()))
                    .clear("ELEMENT_END_DATE")
                    .onApply(this::clearEndDate)
                    .add();
            // PYS and EIF clear the price, which the validations then require to be empty.
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .clear("ELEMENT_PRICE")
                    .onApply(this::clearPrice)
                    .add();
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .clear("ELEMENT_PRICE")
                    .onApply(this::clearPriceOnEdit)
                    .add();
            // Validity is forced to GUN for EIF or PYS combined with GIE or KIE, the same four
            // combinations whose validity element is hidden.
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                    .set("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.GIE.getKey()))
                    .set("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                    .set("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", ElementValue.equalTo(ViopOrderType.KIE.getKey()))
                    .set("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            // For LMT with an empty price, the element is filled from getPriceText. For example, a
            // last trade price of 12.5 writes "12.5" and also sets price; with no last trade price
            // the supplier returns null.
            newModifyBuilder()
                    .when("ELEMENT_PRICE_TYPE", ElementValue.equalTo(ViopPriceType.LMT.getKey()))
                    .when("ELEMENT_PRICE", ElementValue.empty())
                    .setFrom("ELEMENT_PRICE", this::getPriceText)
                    .add();
        }
    }

    /**
     * Only the exact text "1" counts as true; null, "0" or any other text gives false.
     */
    public Boolean getAfterHoursSession() {
        String afterHoursSession = element("ELEMENT_AFTER_HOURS_SESSION").value();
        if (afterHoursSession != null && afterHoursSession.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares with the current typed price or, when none is set, with the contract's last trade
     * price. The argument must be non-null, and the fallback needs contractDetail and its last
     * trade price.
     */
    public boolean isSamePrice(TradePrice price) {
        TradePrice priceCurrent = getPrice();
        if (priceCurrent != null) {
            return priceCurrent.getValue() == price.getValue();
        }

        return price.getValue() == getContractDetail().getLastTradePrice().getValue();
    }

    /**
     * Stores the flag as "1" or "0", the text that getAfterHoursSession and isAfterHours read
     * back; returns this for chaining.
     */
    public ViopOrderForm setAfterHoursSession(boolean afterHoursSession) {
        if (afterHoursSession) {
            setElementValue("ELEMENT_AFTER_HOURS_SESSION", "1");
        } else {
            setElementValue("ELEMENT_AFTER_HOURS_SESSION", "0");
        }
        return this;
    }

    /**
     * Loads an existing order into both the typed fields and the element texts. The price,
     * condition price and the four type values must be non-null, since each is dereferenced.
     */
    public void setDailyOrder(ViopDailyOrder dailyOrder) {
        this.dailyOrder = dailyOrder;
        this.contractDetail = TradeContractDetail.createFromSymbol(dailyOrder.getSymbol());
        this.symbol = dailyOrder.getConditionSymbol();
        this.price = dailyOrder.getPrice();
        this.conditionPrice = dailyOrder.getConditionPrice();
        element("ELEMENT_CONTRACT").setText(dailyOrder.getCode());
        element("ELEMENT_REF_NO").setText(dailyOrder.getRefNo());
        element("ELEMENT_ORDER_NO").setText(dailyOrder.getOrderNo());
        element("ELEMENT_BUY_SELL_TYPE").setText(dailyOrder.getBuySellTypeKey());
        // Uses the remaining amount, or the full amount when the remaining amount is 0: amount 10
        // with remaining 0 gives 10, and remaining 4 gives 4.
        element("ELEMENT_AMOUNT").setInteger(dailyOrder.getRemainingAmount() == 0 ? dailyOrder.getAmount() : dailyOrder.getRemainingAmount());
        element("ELEMENT_PRICE").setNumber(dailyOrder.getPrice().getValue());
        element("ELEMENT_CONDITION_PRICE").setNumber(dailyOrder.getConditionPrice().getValue());
        element("ELEMENT_CONDITION_CONTRACT").setText(dailyOrder.getConditionContract());
        element("ELEMENT_CONDITION_TYPE").setText(dailyOrder.getConditionType().getKey());
        element("ELEMENT_CONDITION_SERIAL_CODE").setText(dailyOrder.getConditionContractSerialCode());
        element("ELEMENT_PRICE_TYPE").setText(dailyOrder.getPriceType().getKey());
        element("ELEMENT_ORDER_TYPE").setText(dailyOrder.getOrderType().getKey());
        element("ELEMENT_VALIDITY_TYPE").setText(dailyOrder.getValidityType().getKey());
        element("ELEMENT_ORDER_DATE").setText(DateFormatter.format(dailyOrder.getOrderTransactionDate()));
        element("ELEMENT_END_DATE").setText(DateFormatter.format(dailyOrder.getTransactionEndDate()));
        // Original values for buildOrder and the old-validity check; OLD_AMOUNT and AMOUNT_2 take
        // the raw remaining amount even when it is 0.
        element("ELEMENT_OLD_AMOUNT").setInteger(dailyOrder.getRemainingAmount());
        element("ELEMENT_OLD_PRICE").setNumber(dailyOrder.getPrice().getValue());
        element("ELEMENT_OLD_VALIDITY").setText(dailyOrder.getValidityType().getKey());
        element("ELEMENT_AMOUNT_2").setInteger(dailyOrder.getRemainingAmount());
        element("ELEMENT_AMOUNT_3").setInteger(dailyOrder.getAmount());
        setAfterHoursSession(dailyOrder.getIsAfterHourSession());
        // Assigned directly rather than through setEndDate, because the formatted end date text
        // was already written above.
        this.endDate = dailyOrder.getTransactionEndDate();
    }

    /**
     * Null clears the element text; otherwise the integer's decimal text is stored.
     */
    public void setAmount(Integer amount) {
        setElementValue("ELEMENT_AMOUNT", amount == null ? null : amount.toString());
    }

    /**
     * Keeps the field and the contract element in step; null clears both.
     */
    public void setContractDetail(TradeContractDetail contractDetail) {
        this.contractDetail = contractDetail;
        setElementValue("ELEMENT_CONTRACT", contractDetail == null ? null : contractDetail.getCode());
    }

    public void setEndDate(DateValue endDate) {
        this.endDate = endDate;
        setElementValue("ELEMENT_END_DATE", endDate == null ? null : DateFormatter.format(endDate));
    }

    public void setOrderType(ViopOrderType orderType) {
        setElementValue("ELEMENT_ORDER_TYPE", orderType == null ? null : orderType.getKey());
    }

    /**
     * Writes String.valueOf of the numeric value, the same text form getPriceText produces.
     */
    public void setPrice(TradePrice price) {
        this.price = price;
        setElementValue("ELEMENT_PRICE", price == null ? null : String.valueOf(price.getValue()));
    }

    public void setPriceType(ViopPriceType priceType) {
        setElementValue("ELEMENT_PRICE_TYPE", priceType == null ? null : priceType.getKey());
    }

    public void setValidityType(ViopValidityType validityType) {
        setElementValue("ELEMENT_VALIDITY_TYPE", validityType == null ? null : validityType.getKey());
    }

    /**
     * Builds label-to-value rows for display; LinkedHashMap keeps the insertion order below as
     * display order. contractDetail and dailyOrder must be set, and order type, validity type and
     * price type must resolve, since each is dereferenced without a check.
     */
    public Map<String, String> toDisplayMap() {
        Map<String, String> cartMap = new LinkedHashMap<>();

        cartMap.put("Sözleşme", getContractDetail().getCode());
        cartMap.put("Emir", dailyOrder.getBuySellType().getLabel());

        if (getPrice() != null) {
            cartMap.put("Fiyat", getPrice().getDisplay());
        }

        cartMap.put("Adet", String.valueOf(getAmount()));
        cartMap.put("Emir Tipi", getOrderType().getName());

        // Condition rows appear only for SAR with a condition price; symbol is read here without a
        // null check.
        if (getOrderType() == ViopOrderType.SAR) {
            if (getConditionPrice() != null) {
                cartMap.put("Akt. Sözleşmesi", getSymbol().getCode());
                cartMap.put("Akt. Şartı", getConditionType().getName());
                cartMap.put("Akt. Fiyatı", getConditionPrice().getDisplay());
            }
        }

        cartMap.put("Geçerlilik", getValidityType().getName());
        cartMap.put("Fiyat Tipi", getPriceType().getName());
        // The date row appears only for TAR with an end date set, formatted with the pattern
        // given.
        if (getValidityType() == ViopValidityType.TAR) {
            if (getEndDate() != null) {
                cartMap.put("Tarih", DateFormatter.format(getEndDate(), "DD.MM.YYYY"));
            }
        }

        // The row is added only when the element text is exactly "1".
        if (getAfterHoursSession()) {
            cartMap.put("Akşam Seansı", "Evet");
        }

        return cartMap;
    }

    /**
     * Same test as getAfterHoursSession, returned as a primitive boolean.
     */
    public boolean isAfterHours() {
        return "1".equals(element("ELEMENT_AFTER_HOURS_SESSION").value());
    }

}
