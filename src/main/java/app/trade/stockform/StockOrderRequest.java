package app.trade.stockform;

import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.form.ChangeRule;
import com.mirovel.android.core.modulestrade.model.form.Conditions;
import com.mirovel.android.core.modulestrade.model.form.FieldRule;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.form.OrderRequestForm;
import com.mirovel.android.core.modulestrade.model.form.RemovalRule;
import com.mirovel.android.core.modulestrade.model.form.RequestValues;
import com.mirovel.android.core.modulestrade.model.form.ValidationRule;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderPayload;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;
import app.mobile.core.lib.util.number.NumberParser;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order form for a stock order. It registers its elements and the rules that hide, remove, fill
 * and validate them, then builds the payload sent for the chosen trade side.
 */
public class StockOrderRequest extends OrderRequestForm {

    /**
     * The stock, price and dates are held as objects beside the form's text values. Setters and
     * change handlers must update both.
     */
    private TradeStockDetail stockDetail;
    private TradePrice tradePrice;
    private DateValue startDate;
    private DateValue endDate;
    private StockOrderRequestType requestType;

    /**
     * These flags are read once at construction. They decide which removal rules exist, and the
     * display map checks openSaleAllowed.
     */
    private boolean openSaleAllowed;
    private boolean transferSaleAllowed;
    private boolean dischargeOpenSaleAllowed;
    private boolean visibleAmountAllowed;

    /**
     * Constructs for the specific stock trade-model.
     *
     * @param configurationContext the manager context
     */
    protected StockOrderRequest(StockOrderRequestType requestType, ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        // The four flags must be read before the rule builders run, because addRemovalRules reads
        // them. Settings that are null turn all four off, so those fields are always removed.
        // registerElements must run first so that every rule names an element that is already
        // registered.
        super(configurationContext, moduleArgs);

        this.requestType = requestType;

        // Remove these fields based on the settings.
        openSaleAllowed = moduleArgs.getSettings() != null && moduleArgs.getSettings().isOpenSaleEnabled();
        transferSaleAllowed = moduleArgs.getSettings() != null && moduleArgs.getSettings().isTransferSaleEnabled();
        dischargeOpenSaleAllowed = moduleArgs.getSettings() != null && moduleArgs.getSettings().isDischargeOpenSaleEnabled();
        visibleAmountAllowed = moduleArgs.getSettings() != null && moduleArgs.getSettings().isVisibleAmountEnabled();


        registerElements();
        addRemovalRules();
        addFieldRules();
        addChangeHandlers();
        addValidationRules();
    }

    public static StockOrderRequest create(StockOrderRequestType requestType, ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        return new StockOrderRequest(requestType, configurationContext, moduleArgs);
    }

    /**
     * Gets the values entered in the request form.
     *
     * @return request values
     */
    public RequestValues getRequest() {
        return getFormContext().getRequestValues();
    }

    /**
     * Gets the estimated cost over given trade side.
     *
     * @param side trade side
     * @return estimated cost
     */
    public double getCost(TradeSide side) {

        // MIDPOINT_LIMIT is costed from the entered price, ignoring market prices. For example,
        // price 25.5 and amount 4000 give 102000, rounded by NumberFormatter. With no price the
        // cost is 0, which fails the over-100000 rules.
        if (getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            // Maliyet=Fiyat*Adet
            if (getPrice() != null) {
                return NumberFormatter.of(getPrice().getValue() * (double) getAmount()).roundedValue();
            } else {
                return 0;
            }
        }

        if (getStockDetail() != null) {
            double bestAsk;
            double bestBid;
            double lastPrice = getStockDetail().getLastPrice();
            double ceilPrice = getStockDetail().getCeilPrice();

            // A buy is costed at the bid and a sell at the ask. A quote of 0 counts as missing and
            // falls back to the last price, then to the ceiling price. For example, bid 0, last
            // 12.5 and amount 100 give a buy cost of 1250. If all three are 0 the cost is 0.
            if (getStockDetail().getBuyPrice() == 0) {
                bestBid = lastPrice == 0 ? ceilPrice : lastPrice;
            } else {
                bestBid = getStockDetail().getBuyPrice();
            }

            if (getStockDetail().getSellPrice() == 0) {
                bestAsk = lastPrice == 0 ? ceilPrice : lastPrice;
            } else {
                bestAsk = getStockDetail().getSellPrice();
            }

            int amount = getAmount();
            if (TradeSide.BUY.equals(side)) {
                return amount * bestBid;
            } else if (TradeSide.SELL.equals(side)) {
                return amount * bestAsk;
            } else {
                // A side other than BUY or SELL is costed by getEstimatedCost, which uses
                // different fallbacks.
                return getEstimatedCost();
            }
        }
        // Without a stock detail the cost is 0 for every order type except MIDPOINT_LIMIT.
        return 0;
    }

    /**
     * Sets the order amount.
     *
     * @param amount amount
     */
    public void setAmount(Integer amount) {
        // A null amount clears the field. getAmount then returns whatever NumberParser.toInt gives
        // for the missing value.
        setValue("ELEMENT_AMOUNT", amount == null ? null : Integer.toString(amount));
    }

    public StockOrderPayload buildRequest(TradeSide side) {

        StockOrderPayload request = StockOrderPayload.create(requestType);

        request.setPeriodic(element("ELEMENT_IS_PERIODIC").getValue());
        request.setStartDate(element("ELEMENT_START_DATE").getValue());
        request.setEndDate(element("ELEMENT_END_DATE").getValue());

        request.setSms(element("ELEMENT_SMS").getValue());
        request.setEmail(element("ELEMENT_EMAIL").getValue());

        request.setSymbol(element("ELEMENT_STOCK").getValue());
        request.setSerialType(element("ELEMENT_STOCK_SERIAL_TYPE").getValue());
        request.setSide(side.getCode());
        request.setAmount(element("ELEMENT_AMOUNT").getValue());
        request.setVisibleAmount(element("ELEMENT_VISIBLE_AMOUNT").getValue());
        request.setPrice(element("ELEMENT_PRICE").getValue());
        request.setValidity(element("ELEMENT_VALIDITY").getValue());
        request.setOrderType(element("ELEMENT_ORDER_TYPE").getValue());
        // Only a market code of exactly "T" marks the order as alternative market. An empty code,
        // which setStockDetail writes when the stock has none, gives false.
        request.setAlternativeMarket("T".equals(element("ELEMENT_STOCK_MARKET_TYPE").getValue()));

        // Stock order request may demand these parameters.
        request.setOrderDate(DateFormatter.format(DateFormatter.now()));
        request.setGroupType(element("ELEMENT_STOCK_GROUP_TYPE").getValue());
        request.setAlternativeMarket("T".equals(element("ELEMENT_STOCK_MARKET_TYPE").getValue()));
        request.setOrderSource("1");

        request.setDischargeOpenSale(element("ELEMENT_DISCHARGE_OPEN_SALE").getValue());

        // Açığa satış aktarımı
        if (element("ELEMENT_TRANSFER_SALE").getValue() != null && element("ELEMENT_TRANSFER_SALE").getValue().equals("1")) {
            request.setOpenSale("1");
            request.setSaleMode("2");
        } else {
            request.setOpenSale(element("ELEMENT_OPEN_SALE").getValue());
            request.setSaleMode("1");
        }

        // Chain item specific fields.
        if (requestType == StockOrderRequestType.CHAIN) {
            request.setImkbRefNo(element("ELEMENT_IMKB_REFNO").getValue());
            request.setRefNo(element("ELEMENT_REFNO").getValue());
        }

        return request;
    }

    /**
     * Sets if order open sale enabled.
     *
     * @param openSale true if open sale enabled
     */
    public void setOpenSale(Boolean openSale) {
        // A null argument is sent as "0".
        String openSaleParam = openSale != null && openSale ? "1" : "0";
        setValue("ELEMENT_OPEN_SALE", openSaleParam);
    }

    /**
     * Sets order type.
     *
     * @param type {@link StockOrderType}
     */
    public void setOrderType(StockOrderType type) {
        // type is dereferenced, so it must not be null.
        setValue("ELEMENT_ORDER_TYPE", type.getKey());
    }

    /**
     * Sets the price.
     *
     * @param price price
     */
    public void setTradePrice(TradePrice price) {
        // The price object and the field text are kept together. getPrice and the cost checks read
        // the object, while buildRequest sends the text. A null price clears both.
        tradePrice = price;
        setValue("ELEMENT_PRICE", price == null ? null : Double.toString(price.getValue()));
    }

    /**
     * Getst order amount.
     *
     * @return amount
     */
    public int getAmount() {
        return NumberParser.toInt(getValue("ELEMENT_AMOUNT"));
    }

    /**
     * Sets the parameters which belongs to selected stock if chain item.
     *
     * @param selectedStock stock as object
     */
    public void setDailyOrder(StockDailyOrder selectedStock) {

        // The reference elements are registered only for CHAIN requests, so other request types
        // are rejected before element() is used.
        if (requestType != StockOrderRequestType.CHAIN) {
            throw new IllegalStateException("StockOrderRequestType must be chain");
        }

        element("ELEMENT_IMKB_REFNO").setValue(selectedStock.getImkbRefNo());
        element("ELEMENT_REFNO").setValue(selectedStock.getRefNo());
    }

    /**
     * Getst end date.
     *
     * @return end date
     */
    public DateValue getEndDate() {
        return endDate;
    }

    /**
     * Sets stock detail.
     *
     * <p>
     * <b>Note:</b> If stockDetail is null then
     * the related stock fields are reset.
     * </p>
     *
     * @param stockDetail stock detail
     */
    public void setStockDetail(TradeStockDetail stockDetail) {

        this.stockDetail = stockDetail;

        // A null detail resets every stock field. Missing codes become empty strings, never null.
        if (stockDetail != null) {
            setValue("ELEMENT_STOCK", stockDetail.getCode());
            setValue("ELEMENT_STOCK_GROUP_TYPE", StringUtils.isEmpty(stockDetail.getStockGroupType()) ? "" : stockDetail.getStockGroupType());
            setValue("ELEMENT_STOCK_SERIAL_TYPE", StringUtils.isEmpty(stockDetail.getSerialCode()) ? "" : stockDetail.getSerialCode());
            setValue("ELEMENT_STOCK_MARKET_TYPE", StringUtils.isEmpty(stockDetail.getStockBistMarketCode()) ? "" : stockDetail.getStockBistMarketCode());
            // Gross settlement is "0" or "1", but the BIST 30 flag is "1" or empty. The BIST 30
            // validation compares with "1", so both forms fail the same way.
            setValue("ELEMENT_STOCK_GROSSSETTL", stockDetail.isGrossSettl() ? "1" : "0");
            setValue("ELEMENT_STOCK_IN_BIST_30", stockDetail.isInBist30() ? "1" : "");
        } else {
            setValue("ELEMENT_STOCK_GROSSSETTL", "0");
            setValue("ELEMENT_STOCK", "");
            setValue("ELEMENT_STOCK_GROUP_TYPE", "");
            setValue("ELEMENT_STOCK_SERIAL_TYPE", "");
            setValue("ELEMENT_STOCK_MARKET_TYPE", "");
            setValue("ELEMENT_STOCK_IN_BIST_30", "");
        }
    }

    /**
     * Gets open sale.
     *
     * @return true if open sale enabled.
     */
    public boolean isOpenSale() {
        return NumberParser.toBoolean(getValue("ELEMENT_OPEN_SALE"));
    }

    /**
     * Sets the order validity.
     *
     * @param type {@link StockValidityType}
     */
    public void setValidityType(StockValidityType type) {
        // type is dereferenced, so it must not be null.
        setValue("ELEMENT_VALIDITY", type.getKey());
    }

    /**
     * Gets the order type.
     *
     * @return {@link StockOrderType}
     */
    public StockOrderType getOrderType() {
        // Looks the stored key up in the trade config's order types.
        return parseOrderType(getValue("ELEMENT_ORDER_TYPE"));
    }

    /**
     * Gets the selected price.
     *
     * @return price
     */
    public TradePrice getPrice() {
        return tradePrice;
    }

    /**
     * Getst start date.
     *
     * @return order start date
     */
    public DateValue getStartDate() {
        return startDate;
    }

    /**
     * Getst {@link TradeStockDetail}.
     *
     * @return stock details.
     */
    public TradeStockDetail getStockDetail() {
        return stockDetail;
    }

    /**
     * Gets the order validity.
     *
     * @return {@link StockValidityType}
     */
    public StockValidityType getValidity() {
        // Looks the stored key up in the trade config's validity types.
        return parseValidityType(getValue("ELEMENT_VALIDITY"));
    }

    /**
     * Gets the visible amount.
     *
     * @return visible amount
     */
    public int getVisibleAmount() {
        return NumberParser.toInt(getValue("ELEMENT_VISIBLE_AMOUNT"));
    }

    /**
     * Parses order type.
     *
     * @param orderType order type
     * @return parsed order type
     */
    private StockOrderType parseOrderType(String orderType) {
        StockOrderType stockOrderType;
        stockOrderType = getTradeConfig().getOrderTypes().find(orderType);
        return stockOrderType;
    }

    /**
     * Parses validity type.
     *
     * @param validity validity type
     * @return parsed validity type
     */
    private StockValidityType parseValidityType(String validity) {
        StockValidityType stockValidityType;
        stockValidityType = getTradeConfig().getValidityTypes().find(validity);
        return stockValidityType;
    }

    /**
     * Registers field elements.
     */
    private void registerElements() {
        register(ModifyElement.of("ELEMENT_STOCK"));
        register(ModifyElement.of("ELEMENT_STOCK_GROUP_TYPE"));
        register(ModifyElement.of("ELEMENT_STOCK_SERIAL_TYPE"));
        register(ModifyElement.of("ELEMENT_STOCK_MARKET_TYPE"));
        register(ModifyElement.of("ELEMENT_STOCK_GROSSSETTL"));
        register(ModifyElement.of("ELEMENT_ORDER_TYPE"));
        register(ModifyElement.of("ELEMENT_VALIDITY"));
        register(ModifyElement.of("ELEMENT_AMOUNT"));
        register(ModifyElement.of("ELEMENT_PRICE"));
        register(ModifyElement.of("ELEMENT_OPEN_SALE"));
        register(ModifyElement.of("ELEMENT_TRANSFER_SALE"));
        register(ModifyElement.of("ELEMENT_DISCHARGE_OPEN_SALE"));
        register(ModifyElement.of("ELEMENT_STOCK_IN_BIST_30"));
        register(ModifyElement.of("ELEMENT_VISIBLE_AMOUNT"));
        register(ModifyElement.of("ELEMENT_IS_PERIODIC"));
        register(ModifyElement.of("ELEMENT_START_DATE"));
        register(ModifyElement.of("ELEMENT_END_DATE"));
        register(ModifyElement.of("ELEMENT_SMS"));
        register(ModifyElement.of("ELEMENT_EMAIL"));

        // The reference elements exist only for CHAIN requests, which is why setDailyOrder and
        // buildRequest check the type first.
        if (requestType == StockOrderRequestType.CHAIN) {
            register(ModifyElement.of("ELEMENT_IMKB_REFNO"));
            register(ModifyElement.of("ELEMENT_REFNO"));
        }

    }

    /**
     * Validates if start date is not after end date.
     *
     * @param start start date
     * @param end   end date.
     * @return false if start date is after end date.
     */
    private boolean isValidDateRange(String start, String end) {
        final DateValue startDate = DateFormatter.parse(start, "YYYYMMDD");
        final DateValue endDate = DateFormatter.parse(end, "YYYYMMDD");

        // Missing dates are reported by other rules.
        if (startDate == null || endDate == null) {
            return true;
        }

        // If start date is bigger than end date.
        if (startDate.getTime() > endDate.getTime()) {
            return false;
        }

        // If end date is smaller than start date.
        return endDate.getTime() >= startDate.getTime();
    }

    /**
     * Validates if buy cost is over 100000.
     *
     * @param value value
     * @return true if buy cost is over 100000
     */
    private boolean isBuyCostOverLimit(String value) {
        return getCost(TradeSide.BUY) > 100000;
    }

    /**
     * Validates if sell cost is over 100000.
     *
     * @param value value
     * @return true if sell cost is over 100000
     */
    private boolean isSellCostOverLimit(String value) {
        return getCost(TradeSide.SELL) > 100000;
    }

    /**
     * Validates if visible amount is below %20 of amount.
     *
     * @param value visible amount
     * @return true if visible amount is at least %20 of amount
     */
    private boolean isVisibleAmountBelowTwentyPercent(String value) {
        // Görünen miktar, miktar alanının %20'sinden düşük olamaz.
        double visibleAmount = NumberParser.toDouble(value);
        double amount = getAmount();
        return visibleAmount >= ((amount * 20) / 100);
    }

    /**
     * Validates if visible amount is not above amount.
     *
     * @param value visible amount
     * @return true if visible amount is not above amount
     */
    private boolean isVisibleAmountNotAboveAmount(String value) {
        // Equal to the amount is allowed. Only a larger visible amount fails.
        return NumberFormatter.parse(value).value() <= getAmount();
    }

    /**
     * Validates the start date against the entered end date.
     *
     * @param value value
     * @return true if valid
     */
    private boolean isStartDateBeforeEnd(String value) {
        return isValidDateRange(value, getValue("ELEMENT_END_DATE"));
    }

    /**
     * Validates the end date against the entered start date.
     *
     * @param value value
     * @return true if valid
     */
    private boolean isEndDateAfterStart(String value) {
        return isValidDateRange(getValue("ELEMENT_START_DATE"), value);
    }

    /**
     * Checks if buy cost is over 100000.
     *
     * @return true if cost is valid
     */
    private boolean isBuyCostValid(String value) {
        return getCost(TradeSide.BUY) > 100000;
    }

    /**
     * Checks if sell cost is over 100000.
     *
     * @return true if cost is valid
     */
    private boolean isSellCostValid(String value) {
        return getCost(TradeSide.SELL) > 100000;
    }

    /**
     * Clears the price for this change handler.
     */
    private void clearPriceForMarketOrder() {
        // Runs after the change rule has nulled the price field, so the held object matches it.
        tradePrice = null;
    }

    /**
     * Clears the price for this change handler.
     */
    private void clearPriceForPiyasadanLimit() {
        tradePrice = null;
    }

    /**
     * Clears the price for this change handler.
     */
    private void clearPriceForImbalance() {
        tradePrice = null;
    }

    /**
     * Gets real value and sets it to internal price layer variable.
     *
     * @return text that will be set as field value
     */
    private String getNormalPriceText() {
        // Fills the field from the market price and stores the price object, so getPrice matches
        // the field.
        final TradePrice price = resolvePrice();
        if (price != null) {
            tradePrice = price;
            return String.valueOf(price.getValue());
        } else {
            return null;
        }
    }

    /**
     * Adds field rules.
     */
    protected void addFieldRules() {

        FieldRule.Builder builder;

        // Not periodic and order type PIYASA: hide price
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.hide("ELEMENT_PRICE");
        builder.add();

        // Not periodic and order type PIYASADAN_LIMIT: hide price
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASADAN_LIMIT.getKey()));
        builder.hide("ELEMENT_PRICE");
        builder.add();

        // Not periodic and order type IMBALANCE: hide price
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
        builder.hide("ELEMENT_PRICE");
        builder.add();

        // Not periodic and order type PIYASA: hide validity
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.hide("ELEMENT_VALIDITY");
        builder.add();

        // Not periodic and order type IMBALANCE: hide validity
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
        builder.hide("ELEMENT_VALIDITY");
        builder.add();

        // Not periodic and order type MIDPOINT_MARKET: hide price
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.hide("ELEMENT_PRICE");
        builder.add();


        // Not periodic and order type MIDPOINT_LIMIT: hide open sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.hide("ELEMENT_OPEN_SALE");
        builder.add();

        // Not periodic and order type MIDPOINT_MARKET: hide open sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.hide("ELEMENT_OPEN_SALE");
        builder.add();

        // Not periodic and order type MIDPOINT_LIMIT: hide discharge open sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.hide("ELEMENT_DISCHARGE_OPEN_SALE");
        builder.add();

        // Not periodic and order type MIDPOINT_MARKET: hide discharge open sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.hide("ELEMENT_DISCHARGE_OPEN_SALE");
        builder.add();


        // Not periodic and order type MIDPOINT_LIMIT: hide transfer sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.hide("ELEMENT_TRANSFER_SALE");
        builder.add();

        // Not periodic and order type MIDPOINT_MARKET: hide transfer sale
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.hide("ELEMENT_TRANSFER_SALE");
        builder.add();

        // Not periodic and serial type "HE": hide validity
        builder = fieldRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_STOCK_SERIAL_TYPE", Conditions.isEqualTo("HE"));
        builder.hide("ELEMENT_VALIDITY");
        builder.add();

        // Serial type "HE": hide order type
        builder = fieldRule();
        builder.when("ELEMENT_STOCK_SERIAL_TYPE", Conditions.isEqualTo("HE"));
        builder.hide("ELEMENT_ORDER_TYPE");
        builder.add();
    }

    /**
     * Add removal rules.
     */
    protected void addRemovalRules() {

        RemovalRule.Builder builder;

        // Açığa satış ayarı yoksa
        if (!openSaleAllowed) {
            builder = removalRule();
            builder.removeAlways("ELEMENT_OPEN_SALE");
            builder.add();
        }

        // Açığa satış aktarımı ayarı yoksa
        if (!transferSaleAllowed) {
            builder = removalRule();
            builder.removeAlways("ELEMENT_TRANSFER_SALE");
            builder.add();
        }

        // Açık pozisyon ayarı yoksa
        if (!dischargeOpenSaleAllowed) {
            builder = removalRule();
            builder.removeAlways("ELEMENT_DISCHARGE_OPEN_SALE");
            builder.add();
        }

        // Görünen miktar ayarı yoksa
        if (!visibleAmountAllowed) {
            builder = removalRule();
            builder.removeAlways("ELEMENT_VISIBLE_AMOUNT");
            builder.add();
        }

        // Periodic: remove order type
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_ORDER_TYPE");
        builder.add();

        // Periodic: remove validity
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_VALIDITY");
        builder.add();

        // Periodic: remove visible amount
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Periodic: remove open sale, discharge open sale and transfer sale
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_OPEN_SALE");
        builder.add();

        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_DISCHARGE_OPEN_SALE");
        builder.add();

        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.remove("ELEMENT_TRANSFER_SALE");
        builder.add();

        // Not periodic: remove start date
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.remove("ELEMENT_START_DATE");
        builder.add();

        // Not periodic: remove end date
        builder = removalRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.remove("ELEMENT_END_DATE");
        builder.add();

        // Order type PIYASA: remove visible amount
        builder = removalRule();
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.remove("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Order type MIDPOINT_LIMIT: remove visible amount
        builder = removalRule();
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.remove("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Order type MIDPOINT_MARKET: remove visible amount
        builder = removalRule();
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.remove("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

    }

    /**
     * Add validation rules.
     */
    protected void addValidationRules() {

        ValidationRule.Builder builder;

        // Hisse kodu boş ise
        {
            builder = validationRule();
            builder.when("ELEMENT_STOCK", Conditions.isEmpty());
            builder.message("SYMBOL_CANNOT_BE_NULL");
            builder.add();
        }

        // Emir tipi boş olamaz
        {
            // Order type and validity are required only outside periodic mode, where their fields
            // exist.
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEmpty());
            builder.message("ORDER_TYPE_CANNOT_BE_NULL");
            builder.add();
        }

        // Geçerlilik boş olamaz
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_VALIDITY", Conditions.isEmpty());
            builder.message("VALIDITY_CANNOT_BE_NULL");
            builder.add();
        }

        // Adet sıfır olamaz
        {
            // A zero amount is rejected in every mode.
            builder = validationRule();
            builder.when("ELEMENT_AMOUNT", Conditions.isZero());
            builder.message("AMOUNT_CANNOT_BE_ZERO");
            builder.add();
        }


        // PIYASADAN_LIMIT with visible amount requires validity GUN
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());

            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASADAN_LIMIT.getKey()));
            builder.when("ELEMENT_VISIBLE_AMOUNT", Conditions.isNotEmpty());

            builder.require("ELEMENT_VALIDITY", Conditions.isEqualTo(StockValidityType.GUN.getKey()));

            builder.message("ORDER_TYPE_PIYASADAN_LIMIT_AND_VISIBLE_AMOUNT_GREATER_THAN_VALIDITY_GUNLUK");
            builder.add();
        }


        // Emir Tipi Piyasa ise fiyat boş olmalıdır
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
            builder.require("ELEMENT_PRICE", Conditions.isNull());

            builder.message("ORDER_TYPE_PIYASA_PRICE_MUST_BE_NULL");
            builder.add();
        }

        // Emir Tipi Piyasadan Limit ise fiyat boş olmalıdır
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASADAN_LIMIT.getKey()));
            builder.require("ELEMENT_PRICE", Conditions.isNull());

            builder.message("ORDER_TYPE_PIYASADAN_LIMIT_PRICE_MUST_BE_NULL");
            builder.add();
        }

        // Emir Tipi Dengeleme ise fiyat boş olmalıdır
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
            builder.require("ELEMENT_PRICE", Conditions.isNull());

            builder.message("ORDER_TYPE_IMBALANCED_PRICE_MUST_BE_NULL");
            builder.add();
        }

        // Emir Tipi Piyasa ise geçerlilik KIE olmalıdır
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
            builder.require("ELEMENT_VALIDITY", Conditions.isEqualTo(StockValidityType.KIE.getKey()));

            builder.message("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE");
            builder.add();
        }

        // Emir Tipi Dengeleme ise geçerlilik KIE olmalıdır
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
            builder.require("ELEMENT_VALIDITY", Conditions.isEqualTo(StockValidityType.KIE.getKey()));

            builder.message("ORDER_TYPE_IMBALANCED_VALIDITY_MUST_BE_KIE");
            builder.add();
        }

        // [Periyodik değil]Emir tipi normal emir ise FIYAT sıfır olamaz
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.NORMAL.getKey()));
            builder.require("ELEMENT_PRICE", Conditions.isNotZero());

            builder.message("PRICE_CANNOT_BE_ZERO");
            builder.add();
        }

        // Emir tipi MIDPOINT_LIMIT ise fiyat sıfır olamaz
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
            builder.require("ELEMENT_PRICE", Conditions.isNotZero());

            builder.message("PRICE_CANNOT_BE_ZERO");
            builder.add();
        }

        // MIDPOINT_LIMIT alış maliyeti 100000 üstünde olmalı
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
            builder.forSide(TradeSide.BUY);
            builder.require("ELEMENT_PRICE", this::isBuyCostValid);
            builder.message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000");
            builder.add();
        }

        // MIDPOINT_LIMIT satış maliyeti 100000 üstünde olmalı

        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
            builder.forSide(TradeSide.SELL);
            builder.require("ELEMENT_PRICE", this::isSellCostValid);
            builder.message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000");
            builder.add();
        }

        // MIDPOINT_MARKET alış maliyeti 100000 üstünde olmalı
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
            builder.forSide(TradeSide.BUY);
            builder.require("ELEMENT_PRICE", this::isBuyCostOverLimit);
            builder.message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000");
            builder.add();
        }

        // MIDPOINT_MARKET satış maliyeti 100000 üstünde olmalı
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
            builder.forSide(TradeSide.SELL);
            builder.require("ELEMENT_PRICE", this::isSellCostOverLimit);
            builder.message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000");
            builder.add();
        }

        // MIDPOINT_LIMIT emri için hisse BIST 30'da olmalı
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
            builder.require("ELEMENT_STOCK_IN_BIST_30", Conditions.isEqualTo("1"));
            builder.message("MID_POINT_LIMIT_MUST_BE_BIST_30");
            builder.add();
        }

        // MIDPOINT_MARKET emri için hisse BIST 30'da olmalı
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
            builder.require("ELEMENT_STOCK_IN_BIST_30", Conditions.isEqualTo("1"));
            builder.message("MID_POINT_MARKET_MUST_BE_BIST_30");
            builder.add();
        }

        // Görünen miktar validasyonu
        {
            // Görünen miktar, miktar alanının %20'sinden düşük olamaz.
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_VISIBLE_AMOUNT", Conditions.isNotEmpty());
            builder.require("ELEMENT_VISIBLE_AMOUNT", this::isVisibleAmountBelowTwentyPercent);
            builder.message("VISIBLE_AMOUNT_LESS_THAN_$20");
            builder.add();
        }

        // Görünen miktar, miktar alanından yüksek olamaz.
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
            builder.when("ELEMENT_VISIBLE_AMOUNT", Conditions.isNotEmpty());
            builder.require("ELEMENT_VISIBLE_AMOUNT", this::isVisibleAmountNotAboveAmount);
            builder.message("VISIBLE_AMOUNT_HIGHER_THAN_AMOUNT");
            builder.add();
        }

        // Eğer Periyodik Emir seçildiyse İLK TARİH boş gönderilmeyecek
        {
            // Periodic orders need both dates. The range and 90-day checks pass empty dates and
            // leave them to these rules.
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
            builder.require("ELEMENT_START_DATE", Conditions.isNotEmpty());
            builder.message("PERIODIC_ORDER_START_DATE_CANNOT_BE_EMPTY");
            builder.add();
        }

        // Eğer Periyodik Emir seçildiyse BİTİŞ TARİHİ boş gönderilmeyecek
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
            builder.require("ELEMENT_END_DATE", Conditions.isNotEmpty());
            builder.message("PERIODIC_ORDER_END_DATE_CANNOT_BE_EMPTY");
            builder.add();
        }

        // Başlangıç tarihi bitiş tarihinden sonra olamaz
        {
            // Start and end are each checked against the other, so whichever field is edited shows
            // the message.
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
            builder.require("ELEMENT_START_DATE", this::isStartDateBeforeEnd);
            builder.message("PERIODIC_START_DATE_MUST_BE_SMALLER_THAN_END");
            builder.add();
        }

        // Bitiş tarihi başlangıç tarihinden önce olamaz
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
            builder.require("ELEMENT_END_DATE", this::isEndDateAfterStart);
            builder.message("PERIODIC_START_DATE_MUST_BE_SMALLER_THAN_END");
            builder.add();
        }

        // Periodic end date must be within 90 days of the start date
        {
            builder = validationRule();
            builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
            builder.require("ELEMENT_END_DATE", new Conditions.Condition() {

                @Override
                public boolean matches(String value) {
                    // Dates are stored as YYYYMMDD text and parsed again on every check.
                    final DateValue startDate = DateFormatter.parse(StockOrderRequest.this.getValue("ELEMENT_START_DATE"), "YYYYMMDD");
                    final DateValue endDate = DateFormatter.parse(value, "YYYYMMDD");

                    // not checked if null
                    if (startDate == null || endDate == null) {
                        return true;
                    }

                    // The end date may be at most 90 days after the start date, inclusive. Both
                    // sides are moved to the close hour so time of day cannot decide the check. A
                    // start on day D allows an end on D+90 and rejects D+91. Unparsable dates pass
                    // here and are caught by the not-empty rules.
                    final DateValue ninetyDaysAdded = startDate.plus(0, 0, 90, 0, 0, 0, 0, DateValue.DayOverflow.FirstDay);
                    final DateValue endDateWithCloseHour = endDate.withCloseHour();

                    return ninetyDaysAdded.withCloseHour().getTime() >= endDateWithCloseHour.getTime();
                }
            });
            builder.message("PERIODIC_STOCK_END_DATE_MUST_BE_LOWER_THAN_90_DAYS");
            builder.add();
        }


        // Hisse Platform kodu S ise sSIP, T ise sALT
        {
            builder = validationRule();
            builder.when("ELEMENT_STOCK_MARKET_TYPE", Conditions.isEqualTo("S"));
            builder.asWarning();
            builder.message("sSIP");
            builder.add();
        }

        {
            builder = validationRule();
            builder.when("ELEMENT_STOCK_MARKET_TYPE", Conditions.isEqualTo("T"));
            builder.asWarning();
            builder.message("sALT");
            builder.add();
        }

        // Brüt takas
        {
            builder = validationRule();
            builder.when("ELEMENT_STOCK_GROSSSETTL", Conditions.isTrue());
            builder.asWarning();
            builder.message("sBRUT");
            builder.add();
        }

        // Zincir emir için referans numaraları
        if (requestType == StockOrderRequestType.CHAIN) {
            // Both reference fields must be empty to raise this message. One filled reference is
            // enough to pass.
            builder = validationRule();
            builder.when("ELEMENT_IMKB_REFNO", Conditions.isEmpty());
            builder.when("ELEMENT_REFNO", Conditions.isEmpty());
            builder.message("REFNO_CANNOT_BE_EMPTY");
            builder.add();
        }
    }


    /**
     * Adds change handlers.
     */
    protected void addChangeHandlers() {

        ChangeRule.Builder builder;

        // EMİR TİPİ PIYASA ise FIYATA EMPTY yollanıyor
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.set("ELEMENT_PRICE", null);
        builder.onApply(this::clearPriceForMarketOrder);
        builder.add();

        // EMİR tipi PIYASADAN LIMIT ise FIYATA EMPTY yollanıyor
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASADAN_LIMIT.getKey()));
        builder.set("ELEMENT_PRICE", null);
        builder.onApply(this::clearPriceForPiyasadanLimit);
        builder.add();

        // EMİR TİPİ IMBALANCE ise FIYATA EMPTY yollanıyor
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
        builder.set("ELEMENT_PRICE", null);
        builder.onApply(this::clearPriceForImbalance);
        builder.add();

        // Order type PIYASA: set validity KIE
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.set("ELEMENT_VALIDITY", StockValidityType.KIE.getKey());
        builder.add();

        // Order type IMBALANCE: set validity KIE
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.IMBALANCE.getKey()));
        builder.set("ELEMENT_VALIDITY", StockValidityType.KIE.getKey());
        builder.add();

        // Emir tipi normal ve fiyat sıfır ise fiyat doldurulur
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.NORMAL.getKey()));
        builder.when("ELEMENT_PRICE", Conditions.isZero());
        builder.setFrom("ELEMENT_PRICE", this::getNormalPriceText);
        builder.add();

        // Periyodik emir ve fiyat sıfır ise fiyat doldurulur
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isTrue());
        builder.when("ELEMENT_PRICE", Conditions.isZero());
        builder.setFrom("ELEMENT_PRICE", this::getPeriodicPriceText);
        builder.add();

        // Order type MIDPOINT_MARKET: clear price
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.set("ELEMENT_PRICE", null);
        builder.onApply(this::clearPriceForMidpointMarket);
        builder.add();

        // Emir Tipi Piyasa ise görünen miktar temizlenir
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.PIYASA.getKey()));
        builder.clear("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Order type MIDPOINT_LIMIT: clear visible amount
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.clear("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Order type MIDPOINT_MARKET: clear visible amount
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.clear("ELEMENT_VISIBLE_AMOUNT");
        builder.add();

        // Order type MIDPOINT_LIMIT: open sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.set("ELEMENT_OPEN_SALE", "0");
        builder.add();

        // Order type MIDPOINT_MARKET: open sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.set("ELEMENT_OPEN_SALE", "0");
        builder.add();

        // Order type MIDPOINT_LIMIT: discharge open sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.set("ELEMENT_DISCHARGE_OPEN_SALE", "0");
        builder.add();

        // Order type MIDPOINT_MARKET: discharge open sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.set("ELEMENT_DISCHARGE_OPEN_SALE", "0");
        builder.add();

        // Order type MIDPOINT_LIMIT: transfer sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_LIMIT.getKey()));
        builder.set("ELEMENT_TRANSFER_SALE", "0");
        builder.add();

        // Order type MIDPOINT_MARKET: transfer sale "0"
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_ORDER_TYPE", Conditions.isEqualTo(StockOrderType.MIDPOINT_MARKET.getKey()));
        builder.set("ELEMENT_TRANSFER_SALE", "0");
        builder.add();

        // Not periodic and serial type "HE": set validity IKG
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.when("ELEMENT_STOCK_SERIAL_TYPE", Conditions.isEqualTo("HE"));
        builder.set("ELEMENT_VALIDITY", StockValidityType.IKG.getKey());
        builder.add();

        // Serial type "HE": set order type NORMAL
        builder = changeRule();
        builder.when("ELEMENT_STOCK_SERIAL_TYPE", Conditions.isEqualTo("HE"));
        builder.set("ELEMENT_ORDER_TYPE", StockOrderType.NORMAL.getKey());
        builder.add();

        // Periyodik emir değilse başlangıç tarihi temizlenir
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.set("ELEMENT_START_DATE", null);
        builder.onApply(this::clearStartDate);
        builder.add();

        // Periyodik emir değilse bitiş tarihi temizlenir
        builder = changeRule();
        builder.when("ELEMENT_IS_PERIODIC", Conditions.isFalse());
        builder.set("ELEMENT_END_DATE", null);
        builder.onApply(this::clearEndDate);
        builder.add();

    }

    /**
     * Clears the end date.
     */
    private void clearEndDate() {
        endDate = null;
    }

    /**
     * Clears the start date.
     */
    private void clearStartDate() {
        startDate = null;
    }

    /**
     * Clears the price for this change handler.
     */
    private void clearPriceForMidpointMarket() {
        // Runs after the change rule has nulled the price field, so the held object matches it.
        tradePrice = null;
    }

    /**
     * Gets real value and sets it to internal price layer variable.
     *
     * @return text that will be set as field value
     */
    private String getPeriodicPriceText() {
        // Fills the field from the market price and stores the price object, so getPrice matches
        // the field.
        final TradePrice price = resolvePrice();
        if (price != null) {
            tradePrice = price;
            return String.valueOf(price.getValue());
        }
        return null;
    }

    /**
     * Returns if order is periodic.
     *
     * @return true if order is periodic
     */
    public boolean isPeriodic() {
        // Only the exact text "1" counts as periodic. Null, empty or any other value means not
        // periodic.
        return "1".equals(getValue("ELEMENT_IS_PERIODIC"));
    }

    /**
     * Converts into more readable details that will be sent.
     *
     * @param tradeSideOfThisChildPanel trade side
     * @return Map of names and values
     */
    public Map<String, String> toDisplayMap(TradeSide tradeSideOfThisChildPanel) {

        // A LinkedHashMap keeps the labels in the order they are added here.
        final Map<String, String> map = new LinkedHashMap<>();

        final TradeStockDetail stockDetail = getStockDetail();
        map.put("Hisse", stockDetail != null ? getStockDetail().getCode() + "." + getStockDetail().getSerialCode() : "");

        String operation;
        // The open-sale label is shown only when the setting allows open sale. Otherwise a
        // leftover open sale value is ignored and the side decides.
        if (openSaleAllowed && isOpenSale()) {
            operation = "AÇIĞA SATIŞ";
        } else if (tradeSideOfThisChildPanel == TradeSide.BUY) {
            operation = "AL";
        } else {
            operation = "SAT";
        }
        map.put("Emir", operation);

        if (getPrice() != null) {
            map.put("Fiyat", getPrice().getDisplay());
        }

        map.put("Adet", String.valueOf(getAmount()));

        // Periodic orders show their dates instead of order type and validity, since those fields
        // are removed in periodic mode.
        if (!isPeriodic()) {

            // The visible amount is listed only when it is enabled and above 0.
            if (visibleAmountAllowed && getVisibleAmount() > 0) {
                map.put("Görünen Adet", String.valueOf(getVisibleAmount()));
            }

            map.put("Emir Tipi", getOrderType().getName());
            map.put("Geçerlilik", getValidity().getName());
        } else {
            final DateValue displayStart = DateFormatter.parse(getValue("ELEMENT_START_DATE"), "YYYYMMDD");
            final DateValue displayEnd = DateFormatter.parse(getValue("ELEMENT_END_DATE"), "YYYYMMDD");
            map.put("Başlangıç Tarihi", displayStart != null ? displayStart.format("DD.MM.YYYY") : "");
            map.put("Bitiş Tarihi", displayEnd != null ? displayEnd.format("DD.MM.YYYY") : "");
        }

        return map;
    }

    /**
     * Calculates the estimated cost from the entered price or the
     * stock's market prices.
     *
     * @return estimated cost
     */
    public double getEstimatedCost() {
        double buyCost = 0d;
        int orderAmount = 0;

        // Normal and midpoint limit orders use the entered price
        if (getOrderType() == StockOrderType.NORMAL || getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            if (getPrice() != null) {
                buyCost = NumberFormatter.of(getPrice().getValue() * (double) getAmount()).roundedValue();
            }
        } else {
            if (getStockDetail() != null) {
                double stockBuyCost, stockSellCost;
                stockBuyCost = getStockDetail().getSellPrice();
                stockSellCost = getStockDetail().getLastPrice();
                double ceilPrice = getStockDetail().getCeilPrice();
                orderAmount = getAmount();

                // The sell price is tried first. If it is 0, the last price is used, and a last
                // price of 0 gives a cost of 0. If the sell price is set but the last price is 0,
                // the ceiling price is used. For example, sell 10, last 0, ceiling 11 and amount
                // 50 give 550.
                if (0 == stockBuyCost) {
                    // Eğer sell price yoksa son fiyat * adet
                    buyCost = orderAmount * stockSellCost;
                } else {
                    if (0 == stockSellCost) {
                        // Eğer son fiyat yoksa tavan fiyat * adet
                        buyCost = orderAmount * ceilPrice;
                    } else {
                        buyCost = orderAmount * stockBuyCost;
                    }
                }
            }
        }

        return buyCost;
    }

    /**
     * Gets the amount entered in the request values.
     *
     * @return amount
     */
    public Integer getDefaultAmount() {
        // Reads the amount from the request values rather than the form element that getAmount
        // uses.
        return NumberParser.toInt(getRequest().get("ELEMENT_AMOUNT"));
    }

    public StockOrderType getDefaultOrderType() {
        StockOrderType orderType = StockOrderType.EMPTY;
        String orderTypeText = getRequest().get("ELEMENT_ORDER_TYPE");
        // Each lookup runs only when trade options exist. The order is entered value, then
        // default, then fallback, then NORMAL, so the result is never EMPTY.
        if (orderTypeText != null && orderTypeText.length() > 0 && getFormContext().getTradeOptions() != null) {
            orderType = getFormContext().getTradeOptions().getOrderTypes().find(orderTypeText);
        }

        // Parse edilemiyorsa varsayılan değer kullanılır.
        if (ValidityTypeText.isEmpty(orderType) && getFormContext().getTradeOptions() != null) {
            orderType = getFormContext().getTradeOptions().getOrderTypes().getDefault();
        }

        // Varsayılan yoksa yedek değer kullanılır.
        if (ValidityTypeText.isEmpty(orderType) && getFormContext().getTradeOptions() != null) {
            orderType = getFormContext().getTradeOptions().getOrderTypes().getFallback();
        }

        // Eğer yoksa en son olarak NORMAL alınıyor.
        if (ValidityTypeText.isEmpty(orderType)) {
            orderType = StockOrderType.NORMAL;
        }

        return orderType;
    }

    public TradePrice resolvePrice() {
        // The price field text is read as a price-type code. BUY_PRICE picks the buy price and
        // SELL_PRICE the sell price. Any other code, or a missing side price, falls back to the
        // last price. With no stock detail or no last price the result is TradePrice.EMPTY.
        final PriceType priceType = PriceType.fromCode(getRequest().get("ELEMENT_PRICE"));
        TradePrice price = TradePrice.EMPTY;
        if (getStockDetail() != null) {
            if (priceType == PriceType.BUY_PRICE && getStockDetail().getBuyTradePrice() != null) {
                price = getStockDetail().getBuyTradePrice();
            } else if (priceType == PriceType.SELL_PRICE && getStockDetail().getSellTradePrice() != null) {
                price = getStockDetail().getSellTradePrice();
            } else if (getStockDetail().getLastTradePrice() != null) {
                price = getStockDetail().getLastTradePrice();
            }
        }
        return price;
    }

    /**
     * Rules for how to resolve the validity.
     * <p>
     * The validity type is chosen in the following sequence:
     * <ol>
     *    <li>
     *       If entered, the value in the request is used.
     *    </li>
     *    <li>
     *        Otherwise, the default validity of the trade options is used.
     *    </li>
     *    <li>
     *        Otherwise, the fallback validity of the trade options is used.
     *    </li>
     *    <li>
     *        Otherwise, "Günlük" is used.
     *    </li>
     *
     * </ol>
     *
     * @return resolved validity type
     */
    public StockValidityType getDefaultValidityType() {
        StockValidityType validity = StockValidityType.EMPTY;
        String validityText = getRequest().get("ELEMENT_VALIDITY");
        // Lookup order is entered value, then default, then fallback, then GUN, so the result is
        // never EMPTY.
        if (validityText != null && validityText.length() > 0 && getFormContext().getTradeOptions() != null) {
            validity = getFormContext().getTradeOptions().getValidityTypes().find(validityText);
        }

        // Parse edilemiyorsa varsayılan değer kullanılır.
        if (ValidityTypeText.isEmpty(validity) && getFormContext().getTradeOptions() != null) {
            validity = getFormContext().getTradeOptions().getValidityTypes().getDefault();
        }

        // Varsayılan yoksa yedek değer kullanılır.
        if (ValidityTypeText.isEmpty(validity) && getFormContext().getTradeOptions() != null) {
            validity = getFormContext().getTradeOptions().getValidityTypes().getFallback();
        }

        // Eğer yoksa en son olarak GUN alınıyor.
        if (ValidityTypeText.isEmpty(validity)) {
            validity = StockValidityType.GUN;
        }

        return validity;
    }
}
