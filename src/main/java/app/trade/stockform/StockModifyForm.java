/*
 * Holds an editable copy of an existing stock order and turns the edits into a modification
 * request. The constructor registers named elements and adds edit, display and validation rules,
 * most of them branching on the fixed modifyType. setDailyOrder then loads one order into the
 * elements and adds rules that reject unchanged values. The narrow setters change price, amount or
 * validity only when the modify type allows it, and otherwise just log. buildModifyRequest,
 * getConfirmationItems and the cost methods read the element values held by the TradeForm base,
 * together with the order, price and stock-detail fields set here.
 */
package app.trade.stockform;

import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.form.Conditions;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.form.TradeForm;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import shared.app.android.core.log.Logger;
import app.trade.client.core.text.label.LabelSource;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;
import app.mobile.core.lib.util.number.NumberParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for modifying stock orders.
 *
 */
public class StockModifyForm extends TradeForm {

    /**
     * Set by setDailyOrder or setStockDetail; its quotes feed the cost methods, and its code and
     * serial code feed the confirmation map.
     */
    private TradeStockDetail stockDetail;
    /**
     * Null until setDailyOrder runs; until then getOldPrice and getNewPrice read the price
     * elements instead.
     */
    private TradePrice oldPrice;
    private TradePrice newPrice;
    /**
     * Must be set through setOrder or setDailyOrder before buildModifyRequest or
     * getConfirmationItems, which read it without a null check.
     */
    private StockDailyOrder order;
    /**
     * Start and end dates are copied from the loaded order and used only by the confirmation map,
     * not taken from the editable date elements.
     */
    private DateValue startDate;
    private DateValue endDate;
    /**
     * Fixed at construction; it decides which edit rules, validation rules and setters apply.
     */
    private ModifyType modifyType;
    private LabelSource labelSource;

    /**
     * modifyType is assigned before the configure calls because configureVisibleElements and
     * configureValidationRules branch on it; elements are registered first, so every rule names a
     * key that already exists.
     */
    protected StockModifyForm(ConfigurationContext configContext, ModuleArgs moduleArgs, ModifyType ModifyType, LabelSource labelSource) {
        super(configContext, moduleArgs);
        this.modifyType = ModifyType;
        this.labelSource = labelSource;
        registerElements();
        configureDisplayRules();
        configureVisibleElements();
        configureValidationRules();
    }

    /**
     * Finds order type by key
     */
    private StockOrderType findOrderTypeByKey(String key) {
        // The key comes from the ELEMENT_ORDER_TYPE text, so the lookup follows the user's current
        // choice, not the loaded order.
        return getFeatureConfig().getStockOrderTypes().findByKey(key);
    }

    /**
     * Finds stock validity type by key
     */
    private StockValidityType findValidityTypeByKey(String key) {
        return getFeatureConfig().getStockValidityTypes().findByKey(key);
    }

    /**
     * Both strings are parsed with the same YYYYMMDD pattern that setDailyOrder writes. The method
     * returns false only when both dates parse and the start's day number is greater than the
     * end's; equal days pass. Empty or unparseable input returns true, so missing dates are
     * reported by the isNotEmpty rules instead. Example: start day number 10 and end day number 5
     * give false.
     */
    private boolean isDateRangeValid(String startDateStr, String endDateStr) {
        DateValue start = DateFormatter.parse(startDateStr, "YYYYMMDD");
        DateValue end = DateFormatter.parse(endDateStr, "YYYYMMDD");
        if (start != null && end != null) {
            if (start.getDayNumber() > end.getDayNumber()) return false;
            else if (end.getDayNumber() < start.getDayNumber()) return false;

        }
        return true;
    }

    /**
     * The price value passed in is ignored; the cost is recomputed through getCostFor on the buy
     * side. The comparison is strict, so 2000 shares at 50.0, a cost of exactly 100000, returns
     * false.
     */
    private boolean isBuyCostAboveLimit(String value) {
        return getCostFor(BuySellType.BUY) > 100000D;
    }

    /**
     * Same strict test as the buy variant, but the cost uses the sell-side price from getCostFor.
     */
    private boolean isSellCostAboveLimit(String value) {
        return getCostFor(BuySellType.SELL) > 100000D;
    }

    /**
     * Computed exactly like isBuyCostAboveLimit; it is kept separate so the market-type rule has
     * its own check.
     */
    private boolean isBuyMarketCostAboveLimit(String value) {
        return getCostFor(BuySellType.BUY) > 100000D;
    }

    private boolean isSellMarketCostAboveLimit(String value) {
        return getCostFor(BuySellType.SELL) > 100000D;
    }

    /**
     * The threshold is 20 percent of the current amount, inclusive. With an amount of 1000, a
     * visible amount of 200 passes and 199 fails.
     */
    private boolean isVisibleAmountAboveTwentyPercent(String amount) {
        double visibleAmount = NumberParser.parseDouble(amount);
        return visibleAmount >= ((getAmount() * 20D) / 100D);
    }

    /**
     * The visible amount is parsed with NumberFormatter and compared with the integer amount; a
     * value equal to the amount passes.
     */
    private boolean isVisibleAmountNotHigher(String visibleAmount) {
        return NumberFormatter.parse(visibleAmount).toInt() <= getAmount();
    }

    /**
     * The edited start date is checked against the end element's stored value, so the error can be
     * attached to the start field.
     */
    private boolean isStartDateBeforeEnd(String startDate) {
        return isDateRangeValid(startDate, getValue("ELEMENT_END_DATE"));
    }

    /**
     * This mirrors isStartDateBeforeEnd from the end field's side, so whichever date the user
     * changes shows the message.
     */
    private boolean isEndDateAfterStart(String endDate) {
        return isDateRangeValid(getValue("ELEMENT_START_DATE"), endDate);
    }

    /**
     * Factory method to create a StockModifyForm.
     *
     * @param configContext  Configuration context.
     * @param moduleArgs     Module arguments.
     * @param modifyType     Modification type.
     * @param labelSource    Label source for localization.
     * @return New StockModifyForm instance.
     */
    public static StockModifyForm create(ConfigurationContext configContext,
                                         ModuleArgs moduleArgs,
                                         ModifyType modifyType,
                                         LabelSource labelSource) {
        // The returned form already has its rules for modifyType. An order still has to be loaded
        // before a request or a confirmation is built.
        return new StockModifyForm(configContext, moduleArgs, modifyType, labelSource);
    }

    public ModifyType getModifyType() {
        return modifyType;
    }

    /**
     * Builds a TradeRequest for modifying the stock order.
     *
     * @return TradeRequest with modified order details.
     */
    public TradeRequest buildModifyRequest() {
        // The order must be set through setDailyOrder or setOrder first, because the short-sale fields
        // are read from it directly. Old price, amount and validity are sent next to the new ones,
        // so the request carries both.
        TradeRequest tradeRequest = TradeRequest.create();
        // Periodic flag and dates are sent as the raw element text: the flag is "1" or unset, and
        // the dates are YYYYMMDD strings.
        tradeRequest.setPeriodic(getValue("ELEMENT_IS_PERIODIC"));
        tradeRequest.setStartDate(getValue("ELEMENT_START_DATE"));
        tradeRequest.setEndDate(getValue("ELEMENT_END_DATE"));
        tradeRequest.setSymbol(getValue("ELEMENT_STOCK"));
        tradeRequest.setSerialType(getValue("ELEMENT_SERIAL_TYPE"));
        tradeRequest.setRefNo(getValue("ELEMENT_REF_NO"));
        tradeRequest.setOrgRefNo(getValue("ELEMENT_ORG_REF_NO"));
        tradeRequest.setImkbRefNo(getValue("ELEMENT_IMKB_REF_NO"));
        tradeRequest.setBuySellType(getValue("ELEMENT_BUY_SELL_TYPE"));
        tradeRequest.setPrice(getValue("ELEMENT_PRICE")); // New price
        tradeRequest.setOldPrice(getValue("ELEMENT_OLD_PRICE")); // Old price
        // The amount is read as an int from the element, while the old amount is sent as its raw
        // text.
        tradeRequest.setAmount(getElement("ELEMENT_AMOUNT").getInt()); // Amount
        tradeRequest.setOldAmount(getValue("ELEMENT_OLD_AMOUNT")); // Old amount
        tradeRequest.setVisibleAmount(getValue("ELEMENT_VISIBLE_AMOUNT")); // Visible amount
        tradeRequest.setValidity(getValue("ELEMENT_VALIDITY"));
        tradeRequest.setOldValidity(getValue("ELEMENT_OLD_VALIDITY"));
        tradeRequest.setOrderSellShort(order.getOrderSellShort());
        tradeRequest.setSellShortType(order.getSellShortType());
        tradeRequest.setSellShortCover(order.getSellShortCover());
        // The request carries the modify type's code, so the receiver learns which fields the
        // change covers.
        tradeRequest.setModifyType(modifyType.getCode());
        return tradeRequest;
    }

    /**
     * Gets the amount for the order.
     *
     * @return Amount as an integer.
     */
    public int getAmount() {
        // Parsed from the element text on each call, so it reflects the latest edit or setAmount
        // call.
        return NumberParser.parseInt(getValue("ELEMENT_AMOUNT"));
    }

    /**
     * Gets the old price of the order.
     *
     * @return Old price as a TradePrice.
     */
    public TradePrice getOldPrice() {
        // Falls back to the element value only while the field is null; after setDailyOrder the field
        // holds the loaded price.
        return (oldPrice == null) ? TradePrice.create(getValue("ELEMENT_OLD_PRICE")) : oldPrice;
    }

    /**
     * Gets the order type.
     *
     * @return Stock order type.
     */
    public StockOrderType getOrderType() {
        // May differ from the loaded order's type if the element was edited; the other methods
        // compare the result by identity with StockOrderType constants.
        return findOrderTypeByKey(getValue("ELEMENT_ORDER_TYPE"));
    }

    /**
     * Gets the new price of the order.
     *
     * @return New price as a TradePrice.
     */
    public TradePrice getNewPrice() {
        // setTradePrice can replace this field at any time, including with null, in which case the
        // element's text is used again.
        return (newPrice == null) ? TradePrice.create(getValue("ELEMENT_PRICE")) : newPrice;
    }

    /**
     * Gets the stock details associated with the form.
     *
     * @return TradeStockDetail containing stock information.
     */
    public TradeStockDetail getStockDetail() {
        return stockDetail;
    }


    /**
     * Gets the validity type of the order.
     *
     * @return Stock validity type.
     */
    public StockValidityType getValidity() {
        // Resolved from the validity element's key on each call; getConfirmationItems calls
        // getName on the result.
        return findValidityTypeByKey(getValue("ELEMENT_VALIDITY"));
    }

    /**
     * Gets the visible amount for the order.
     *
     * @return Visible amount as an integer.
     */
    public int getVisibleAmount() {
        // The element holds "" when the loaded order has no visible amount, so the result then
        // depends on how NumberParser handles empty text.
        return NumberParser.parseInt(getValue("ELEMENT_VISIBLE_AMOUNT"));
    }

    /**
     * Configures element rules based on the modification type and order type.
     */
    protected void configureVisibleElements() {
        // Stock and order type get an unconditional edit rule for every modify type; the other
        // fields below get one only when the modify type does not cover them.
        addEditRule().element("ELEMENT_STOCK").commit();
        addEditRule().element("ELEMENT_ORDER_TYPE").commit();

        // Amount and visible amount are left out of the rule only for MOD_AMOUNT and MOD_ALL, the
        // two types whose setAmount call writes the element.
        if (!ModifyType.MOD_AMOUNT.equals(modifyType) && !ModifyType.MOD_ALL.equals(modifyType)) {
            addEditRule().element("ELEMENT_AMOUNT").commit();
            addEditRule().element("ELEMENT_VISIBLE_AMOUNT").commit();
        }
        // Price is left out only for MOD_PRICE and MOD_ALL, the types whose setTradePrice call
        // writes the element.
        if (!ModifyType.MOD_PRICE.equals(modifyType) && !ModifyType.MOD_ALL.equals(modifyType)) {
            addEditRule().element("ELEMENT_PRICE").commit();
        }
        // Only MOD_VALIDITY leaves validity out, so MOD_ALL still gets this rule; this matches
        // setValidity, which accepts only MOD_VALIDITY.
        if (!ModifyType.MOD_VALIDITY.equals(modifyType)) {
            addEditRule().element("ELEMENT_VALIDITY").commit();
        }
        // Only DELETE adds rules for the two periodic date fields; every other type leaves them
        // without one.
        if (ModifyType.DELETE.equals(modifyType)) {
            addEditRule().element("ELEMENT_START_DATE").commit();
            addEditRule().element("ELEMENT_END_DATE").commit();
        }

        // price is unavailable for these order types
        addEditRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.PIYASADAN_LIMIT.getKey()))
                .then("ELEMENT_PRICE").commit();
        // These conditional rules apply on top of the modify-type rules, so even under MOD_PRICE a
        // PIYASA order still has a rule on its price.
        addEditRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.PIYASA.getKey()))
                .then("ELEMENT_PRICE").commit();
        addEditRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.IMBALANCE.getKey()))
                .then("ELEMENT_PRICE").commit();
        addEditRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_MARKET.getKey()))
                .then("ELEMENT_PRICE").commit();

    }

    /**
     * Registers the form elements to be used in validation and modification.
     */
    protected void registerElements() {
        // Every key that is read or written elsewhere is registered here, in this order; the rule
        // and getter code refers to elements only by these strings.
        addElement(ModifyElement.create("ELEMENT_STOCK"));
        addElement(ModifyElement.create("ELEMENT_SERIAL_TYPE"));
        addElement(ModifyElement.create("ELEMENT_ORDER_TYPE"));
        addElement(ModifyElement.create("ELEMENT_VALIDITY"));

        addElement(ModifyElement.create("ELEMENT_AMOUNT"));
        addElement(ModifyElement.create("ELEMENT_VISIBLE_AMOUNT"));
        addElement(ModifyElement.create("ELEMENT_PRICE"));
        addElement(ModifyElement.create("ELEMENT_BUY_SELL_TYPE"));

        // Reference numbers identify the existing order and are copied into the request unchanged.
        addElement(ModifyElement.create("ELEMENT_REF_NO"));
        addElement(ModifyElement.create("ELEMENT_ORG_REF_NO"));
        addElement(ModifyElement.create("ELEMENT_IMKB_REF_NO"));
        // The OLD_ elements keep the loaded values, so the request and the confirmation map can
        // show old and new side by side.
        addElement(ModifyElement.create("ELEMENT_OLD_PRICE"));
        addElement(ModifyElement.create("ELEMENT_OLD_AMOUNT"));
        addElement(ModifyElement.create("ELEMENT_OLD_VALIDITY"));

        // The periodic flag and the two dates decide which validation rules below apply.
        addElement(ModifyElement.create("ELEMENT_IS_PERIODIC"));
        addElement(ModifyElement.create("ELEMENT_START_DATE"));
        addElement(ModifyElement.create("ELEMENT_END_DATE"));
    }

    /**
     * Only the visible amount gets conditional display rules here. setDailyOrder adds
     * unconditional display rules later, based on the loaded order.
     */
    protected void configureDisplayRules() {

        //visible amount is unavailable for these order types
        addDisplayRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.PIYASA.getKey())).then("ELEMENT_VISIBLE_AMOUNT")
                .commit();
        addDisplayRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .then("ELEMENT_VISIBLE_AMOUNT").commit();
        addDisplayRule().when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_MARKET.getKey()))
                .then("ELEMENT_VISIBLE_AMOUNT").commit();
    }

    /**
     * Configures validation rules for the form based on modification type.
     */
    protected void configureValidationRules() {
        // A DELETE form gets none of these rules. The non-periodic rules require IS_PERIODIC to be
        // unset, and the periodic rules require it to be set.
        if (!ModifyType.DELETE.equals(modifyType)) {
            addValidationRule().when("ELEMENT_STOCK", Conditions.isEmpty()).message("SYMBOL_CANNOT_BE_NULL").commit();

            // A NORMAL non-periodic order needs a non-zero price.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset()).when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.NORMAL.getKey()))
                    .check("ELEMENT_PRICE", Conditions.isNonZero()).message("PRICE_CANNOT_BE_ZERO").commit();

            // PIYASA orders must use the KIE validity key; the IMBALANCE rule below applies the
            // same rule.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset()).when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.PIYASA.getKey()))
                    .check("ELEMENT_VALIDITY", Conditions.equalsText(StockValidityType.KIE.getKey()))
                    .message("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE").commit();

            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.IMBALANCE.getKey()))
                    .check("ELEMENT_VALIDITY", Conditions.equalsText(StockValidityType.KIE.getKey()))
                    .message("ORDER_TYPE_IMBALANCED_VALIDITY_MUST_BE_KIE").commit();

            // MIDPOINT_LIMIT needs a non-zero price as well as meeting the cost rules that follow.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .check("ELEMENT_PRICE", Conditions.isNonZero()).message("PRICE_CANNOT_BE_ZERO").commit();

            // side(BUY) ties this rule to the buy side. The check uses getCostFor, which for
            // MIDPOINT_LIMIT is the new price times the amount: 25.0 × 5000 = 125000 is above the
            // limit.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .side(BuySellType.BUY)
                    .check("ELEMENT_PRICE", this::isBuyCostAboveLimit)
                    .message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000").commit();

            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .side(BuySellType.SELL)
                    .check("ELEMENT_PRICE", this::isSellCostAboveLimit)
                    .message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000").commit();

            // For MIDPOINT_MARKET, getCostFor uses quotes from stockDetail rather than the entered
            // price, because that order type is not MIDPOINT_LIMIT.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_MARKET.getKey()))
                    .side(BuySellType.BUY)
                    .check("ELEMENT_PRICE", this::isBuyMarketCostAboveLimit)
                    .message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000").commit();

            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                    .when("ELEMENT_ORDER_TYPE", Conditions.equalsText(StockOrderType.MIDPOINT_MARKET.getKey()))
                    .side(BuySellType.SELL)
                    .check("ELEMENT_PRICE", this::isSellMarketCostAboveLimit)
                    .message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000").commit();

            // Both visible-amount rules apply only when the field is non-empty; setDailyOrder
            // writes "" when the order has no visible amount, so these rules skip it.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset()).when("ELEMENT_VISIBLE_AMOUNT", Conditions.isNotEmpty())
                    .check("ELEMENT_VISIBLE_AMOUNT", this::isVisibleAmountAboveTwentyPercent)
                    .message("VISIBLE_AMOUNT_LESS_THAN_$20").commit();
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset()).when("ELEMENT_VISIBLE_AMOUNT", Conditions.isNotEmpty())
                    .check("ELEMENT_VISIBLE_AMOUNT", this::isVisibleAmountNotHigher)
                    .message("VISIBLE_AMOUNT_HIGHER_THAN_AMOUNT").commit();
            // A periodic order needs both a start date and an end date.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isSet()).check("ELEMENT_START_DATE", Conditions.isNotEmpty())
                    .message("PERIODIC_ORDER_END_DATE_CANNOT_BE_EMPTY").commit();
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isSet()).check("ELEMENT_END_DATE", Conditions.isNotEmpty())
                    .message("PERIODIC_ORDER_END_DATE_CANNOT_BE_EMPTY").commit();
            // The same comparison is registered for both date fields, so the message shows next to
            // whichever one the user edits.
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isSet())
                    .check("ELEMENT_START_DATE", this::isStartDateBeforeEnd)
                    .message("PERIODIC_START_DATE_MUST_BE_SMALLER_THAN_END").commit();
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isSet()).check("ELEMENT_END_DATE", this::isEndDateAfterStart)
                    .message("PERIODIC_START_DATE_MUST_BE_SMALLER_THAN_END").commit();
            // end date must be at most 90 days after the start date
            addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isSet())
                    .check("ELEMENT_END_DATE", new Conditions.Condition() {
                        @Override
                        public boolean matches(String endDate) {
                            DateValue start = DateFormatter.parse(getValue("ELEMENT_START_DATE"), "YYYYMMDD");
                            DateValue end = DateFormatter.parse(endDate, "YYYYMMDD");

                            // Start plus 90 days, using FirstDay overflow, is compared with the
                            // end at the start of the day, so an end exactly 90 days after the
                            // start passes and one at 91 days fails. If either date does not
                            // parse, the check passes.
                            return start == null || end == null ||
                                    start.plus(0, 0, 90, 0, 0, 0, 0, DateValue.DayOverflow.FirstDay).getStartOfDay().getDayNumber() >= end.getStartOfDay()
                                            .getDayNumber();
                        }
                    }).message("PERIODIC_STOCK_END_DATE_MUST_BE_LOWER_THAN_90_DAYS").commit();
        }
    }

    /**
     * Sets the order to be modified.
     *
     * @param order Order to set.
     */
    public void setOrder(StockDailyOrder order) {
        // Stores the order only. No element values, display rules or validation rules are set,
        // unlike setDailyOrder.
        this.order = order;
    }

    /**
     * Loads an order and sets its values into the form.
     *
     * @param order Order to be loaded.
     */
    public void setDailyOrder(StockDailyOrder order) {
        // Besides filling the elements, this adds display and validation rules built from this
        // order's values, captured as text at the time of the call.
        this.order = order;
        // The stock detail starts from the short name with the other text fields blank, and is
        // then filled from labelSource.
        this.stockDetail = TradeStockDetail.create(order.getShortName(), "", "", 3, "", "", "", "");
        this.stockDetail.updateFromLabel(labelSource);
        // Old and new price start as the same object; setTradePrice later replaces only newPrice.
        this.oldPrice = newPrice = order.getPrice();
        this.startDate = order.getStartDate();
        this.endDate = order.getEndDate();
        // The flag is "1" for periodic orders and null otherwise, which is what the isSet and
        // isUnset conditions test.
        getElement("ELEMENT_IS_PERIODIC").setValue(order.isPeriodic() ? "1" : null);
        // Dates are written in YYYYMMDD, the same pattern the date rules parse.
        getElement("ELEMENT_START_DATE").setValue(order.getStartDate() != null ? order.getStartDate().format("YYYYMMDD") : null);
        getElement("ELEMENT_END_DATE").setValue(order.getEndDate() != null ? order.getEndDate().format("YYYYMMDD") : null);

        getElement("ELEMENT_STOCK").setValue(order.getShortName());
        getElement("ELEMENT_SERIAL_TYPE").setValue(order.getSerialType());
        getElement("ELEMENT_ORDER_TYPE").setValue(order.getStockOrderType() != null ? order.getStockOrderType().getKey() : null);
        getElement("ELEMENT_VALIDITY").setValue(order.getValidityType() != null ? order.getValidityType().getKey() : null);
        // Amount and old amount both take the remaining amount, so they start equal and the "same"
        // rules can detect a change that was never made.
        getElement("ELEMENT_AMOUNT").setInt(order.getRemainingAmount());
        // An empty string rather than "0" keeps the isNotEmpty visible-amount rules from running
        // when the order has none.
        getElement("ELEMENT_VISIBLE_AMOUNT").setValue(order.getVisibleAmount() > 0 ? "" + order.getVisibleAmount() : "");
        getElement("ELEMENT_PRICE").setDouble(order.getPrice().getValue());
        getElement("ELEMENT_BUY_SELL_TYPE").setValue(order.getBuySellType() != null ? order.getBuySellType().getCode() : null);
        getElement("ELEMENT_REF_NO").setValue(order.getRefNo());
        getElement("ELEMENT_ORG_REF_NO").setValue(order.getOrgRefNo());
        getElement("ELEMENT_IMKB_REF_NO").setValue(order.getImkbRefNo());
        // The old price comes from the same order price as ELEMENT_PRICE, so both start at one
        // value.
        getElement("ELEMENT_OLD_PRICE").setDouble(order.getPrice().getValue());
        getElement("ELEMENT_OLD_AMOUNT").setInt(order.getRemainingAmount());
        getElement("ELEMENT_OLD_VALIDITY").setValue(order.getValidityType() != null ? order.getValidityType().getKey() : null);

        // The display rule on visible amount is added for orders without one, even when they are
        // not periodic.
        if (order.getVisibleAmount() == 0) {
            addDisplayRule().element("ELEMENT_VISIBLE_AMOUNT").commit();
        }
        // Periodic orders get display rules on order type, validity and visible amount;
        // non-periodic orders get them on the two date fields instead.
        if (order.isPeriodic()) {
            addDisplayRule().element("ELEMENT_ORDER_TYPE").commit();
            addDisplayRule().element("ELEMENT_VALIDITY").commit();
            addDisplayRule().element("ELEMENT_VISIBLE_AMOUNT").commit();
        } else {
            addDisplayRule().element("ELEMENT_START_DATE").commit();
            addDisplayRule().element("ELEMENT_END_DATE").commit();
        }
        // Each case adds a rule that fails when the covered fields still equal the loaded values;
        // DELETE and any other type fall to default and add nothing.
        switch (modifyType) {
            case MOD_ALL:
                if (order.getVisibleAmount() > 0) {
                    // Values are compared as numbers after converting the loaded price with
                    // Double.toString. With price 12.5, remaining 1000 and visible 200, the rule
                    // fails only if all three are unchanged, so changing just the visible amount
                    // to 300 passes.
                    addValidationRule().when("ELEMENT_PRICE",
                            Conditions.equalsNumber(Double.toString(order.getPrice().getValue())))
                            .when("ELEMENT_AMOUNT",
                                    Conditions.equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .when("ELEMENT_VISIBLE_AMOUNT",
                                    Conditions.equalsNumber(Integer.toString(order.getVisibleAmount())))
                            .message("AMOUNT_AND_PRICE_CANNOT_BE_SAME").commit();
                } else {
                    // Without a visible amount, the price-and-amount rule applies only to
                    // non-periodic orders, and a zero amount is also rejected; the zero rule is
                    // added only in this branch.
                    addValidationRule().when("ELEMENT_IS_PERIODIC", Conditions.isUnset())
                            .when("ELEMENT_PRICE", Conditions.equalsNumber(Double.toString(order.getPrice().getValue())))
                            .when("ELEMENT_AMOUNT",
                                    Conditions.equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .message("AMOUNT_AND_PRICE_CANNOT_BE_SAME").commit();
                    addValidationRule().when("ELEMENT_AMOUNT", Conditions.isZero()).message("AMOUNT_CANNOT_BE_ZERO").commit();
                }

                break;
            case MOD_PRICE:
                // New Price must be different than old price
                addValidationRule().when("ELEMENT_PRICE", Conditions.equalsNumber(Double.toString(order.getPrice().getValue())))
                        .message("PRICE_CANNOT_BE_SAME").commit();
                break;

            case MOD_AMOUNT:
                // With a visible amount, both amount and visible amount have to match for the rule
                // to fail, so changing either one is enough.
                if (order.getVisibleAmount() > 0) {
                    addValidationRule().when("ELEMENT_AMOUNT",
                            Conditions.equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .when("ELEMENT_VISIBLE_AMOUNT",
                                    Conditions.equalsNumber(Integer.toString(order.getVisibleAmount())))
                            .message("AMOUNT_CANNOT_BE_SAME").commit();
                } else {
                    // Here the unchanged-amount rule and the zero-amount rule are both registered
                    // for the plain amount.
                    addValidationRule().when("ELEMENT_AMOUNT",
                            Conditions.equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .message("AMOUNT_CANNOT_BE_SAME").commit();
                    addValidationRule().when("ELEMENT_AMOUNT", Conditions.isZero()).message("AMOUNT_CANNOT_BE_ZERO").commit();
                }
                break;

            case MOD_VALIDITY:
                // New validity must be different than old validity
                addValidationRule().when("ELEMENT_VALIDITY",
                        Conditions.equalsText(order.getValidityType().getKey()))
                        .message("VALIDITY_CANNOT_BE_SAME").commit();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the amount for the order.
     *
     * @param amount Amount to set.
     */
    public void setAmount(Integer amount) {

        // Only MOD_AMOUNT and MOD_ALL write the element; any other type only logs, and the amount
        // stays as it was. A null amount is written as the text "null" by String.valueOf.
        if (
                modifyType != ModifyType.MOD_AMOUNT &&
                        modifyType != ModifyType.MOD_ALL
        ) {
            Logger.log("StockModifyForm", "StockModifyType must be MOD_AMOUNT");
        } else {
            getElement("ELEMENT_AMOUNT").setValue(String.valueOf(amount));
        }
    }

    /**
     * Sets the new price for the order.
     *
     * @param newPrice New price to set.
     */
    public void setTradePrice(TradePrice newPrice) {
        // The field is replaced before the type check, so getNewPrice returns the new price even
        // when the element keeps the old one under other modify types.
        this.newPrice = newPrice;
        if (
                modifyType != ModifyType.MOD_PRICE &&
                        modifyType != ModifyType.MOD_ALL
        )
            Logger.log("StockModifyForm", "StockModifyType must be MOD_PRICE");
        else
            setValue("ELEMENT_PRICE", newPrice == null ? null : Double.toString(newPrice.getValue()));

    }

    /**
     * Sets the stock detail for the form.
     *
     * @param stockDetail Stock detail to set.
     */
    public void setStockDetail(TradeStockDetail stockDetail) {
        this.stockDetail = stockDetail;
    }

    /**
     * Sets the validity type for the order.
     *
     * @param validity Validity type to set.
     */
    public void setValidity(StockValidityType validity) {
        // Only MOD_VALIDITY accepts a new validity, which matches the edit rules where MOD_ALL
        // does not cover validity; a null validity would fail at getKey.
        if (modifyType == ModifyType.MOD_VALIDITY) {
            getElement("ELEMENT_VALIDITY").setValue(validity.getKey());
        } else Logger.log("StockModifyForm", "StockModifyType must be MOD_VALIDITY");

    }

    /**
     * Converts the form data to a map for display purposes.
     *
     * @return Map of form data for display.
     */
    public Map<String, String> getConfirmationItems() {
        // LinkedHashMap keeps the insertion order below, so the entries display in the order they
        // are added.
        Map<String, String> map = new LinkedHashMap<>();
        // The stock label is code and serial code joined by a dot, or empty when no stock detail
        // is set.
        map.put("Hisse", getStockDetail() != null ? getStockDetail().getCode() + "." + getStockDetail().getSerialCode() : "");
        // Only OPEN_SALE and BUY have their own labels; any other side, including null, falls to
        // the sell label.
        map.put("Emir", getOrder().getBuySellType() == BuySellType.OPEN_SALE ? "AÇIĞA SATIŞ" : getOrder().getBuySellType() == BuySellType.BUY ? "AL" : "SAT");

        // Price-changing types show the old and new price; other types show a single price when
        // one is available.
        if (getModifyType() == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_ALL) {

            map.put("Eski Fiyat", getOldPrice().getDisplay());
            map.put("Yeni Fiyat", getNewPrice() != null ? getNewPrice().getDisplay() : "");
        } else {
            if (getNewPrice() != null) {
                map.put("Fiyat", getNewPrice().getDisplay());
            }
        }

        // The old amount is the raw element text, while the new amount is parsed through
        // getAmount.
        if (getModifyType() == ModifyType.MOD_AMOUNT || modifyType == ModifyType.MOD_ALL) {
            map.put("Eski Adet", getValue("ELEMENT_OLD_AMOUNT"));
            map.put("Yeni Adet", String.valueOf(getAmount()));
        } else {
            map.put("Adet", getValue("ELEMENT_AMOUNT"));
        }
        // The visible amount is listed only when it is positive.
        if (getVisibleAmount() > 0) {
            map.put("Görünen Adet", String.valueOf(getVisibleAmount()));
        }
        // Periodic orders list the dates copied from the loaded order; non-periodic orders list
        // order type and validity instead.
        if (order.isPeriodic()) {
            map.put("Başlangıç Tarihi", getStartDate() != null ? getStartDate().format("DD.MM.YYYY") : "");
            map.put("Bitiş Tarihi", getEndDate() != null ? getEndDate().format("DD.MM.YYYY") : "");
        } else {
            // The name comes from the lookup of the current order type key.
            map.put("Emir Tipi", getOrderType().getName());
            if (getModifyType() == ModifyType.MOD_VALIDITY) {

                // Under MOD_VALIDITY the old and new validity are shown as raw keys, while other
                // types show the resolved validity name.
                map.put("Eski Geçerlilik", getValue("ELEMENT_OLD_VALIDITY"));
                map.put("Yeni Geçerlilik", getValue("ELEMENT_VALIDITY"));
            } else {

                map.put("Geçerlilik", getValidity().getName());

            }
        }
        return map;

    }

    /**
     * Calculates the total cost of the order based on price and amount.
     *
     * @return Total cost of the order.
     */
    public double calculateTotalCost() {


        // NORMAL orders are priced at new price × amount. Other types use stock quotes, falling
        // back from sell price to last price to ceiling price: sell 0, last 10.2 and amount 100
        // give 1020. Without a price or stock detail the result is 0.
        if (getOrderType() == StockOrderType.NORMAL) {
            if (getNewPrice() != null) {

                return NumberFormatter.of(getNewPrice().getValue() * getAmount()).toDouble();
            }
        } else {
            if (getStockDetail() != null) {
                double sellPrice = getStockDetail().getSellPrice();
                double lastPrice = getStockDetail().getLastPrice();
                double ceilPrice = getStockDetail().getCeilPrice();

                int amount = getAmount();
                if (0D == sellPrice && 0D == lastPrice) {
                    return amount * ceilPrice;
                } else if (0D == sellPrice) {
                    return amount * lastPrice;
                }

                return amount * sellPrice;

            }
        }

        return 0D;
    }

    /**
     * Calculates the cost for a specific transaction type (buy or sell).
     *
     * @param buySell Buy or sell type.
     * @return Cost for the specific transaction type.
     */
    public double getCostFor(BuySellType buySell) {

        // Only MIDPOINT_LIMIT uses the entered price here; it is compared by identity with the
        // constant returned by the key lookup.
        if (getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            if (getNewPrice() != null) {

                return NumberFormatter.of(getNewPrice().getValue() * getAmount()).toDouble();
            }
        } else {
            if (getStockDetail() != null) {
                double sellPrice;

                double buyPrice;
                double lastPrice = getStockDetail().getLastPrice();
                double ceilPrice = getStockDetail().getCeilPrice();
                // Each side's quote falls back to the last price when it is zero, and to the
                // ceiling price when the last price is zero too. Buy 0, last 0, ceil 40 and amount
                // 3000 give 120000.
                if (getStockDetail().getBuyPrice() == 0D) {
                    buyPrice = lastPrice == 0D ? ceilPrice : lastPrice;
                } else {
                    buyPrice = getStockDetail().getBuyPrice();
                }
                if (getStockDetail().getSellPrice() == 0D) {
                    sellPrice = lastPrice == 0D ? ceilPrice : lastPrice;
                } else {
                    sellPrice = getStockDetail().getSellPrice();
                }
                int amount = getAmount();
                if (BuySellType.BUY.equals(buySell)) {
                    return amount * buyPrice;
                } else if (
                        BuySellType.SELL.equals(buySell)) {
                    return amount * sellPrice;
                }

                // Sides other than BUY and SELL fall back to calculateTotalCost.
                return calculateTotalCost();

            }
        }
        return 0D;
    }

    /**
     * Start and end dates are set only by setDailyOrder and stay null otherwise;
     * getConfirmationItems checks for that.
     */
    public DateValue getEndDate() {
        return endDate;
    }

    public DateValue getStartDate() {
        return startDate;
    }

    public StockDailyOrder getOrder() {
        return order;
    }
}
