/*
 * Holds one of today's VIOP orders. An order is built either by read, from a response element plus
 * its preformatted attribute map, or by the Parcel constructor when Android restores it. read
 * fills every field, using "" or zero for missing keys, and derives both symbols and the end date
 * from other fields. writeToParcel and the Parcel constructor walk the fields in one fixed order
 * after the DailyOrder part, so the two must always change together.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import android.os.Parcel;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;

import java.util.Map;

import core.common.util.response.ResponseReader;
import market.data.android.core.util.date.DateValue;

/**
 * A VIOP order of today: contract, side, amounts, price, order, price and validity types, the
 * activation condition of a conditional order and the broker fields a change must send back.
 */
public class ViopDailyOrder extends DailyOrder {

    /**
     * These EMPTY initialisers stand only until read or the Parcel constructor assigns the field.
     */
    Symbol symbol = Symbol.EMPTY;
    Symbol conditionSymbol = Symbol.EMPTY;
    /**
     * The raw side code as received; read stores what BuySellType.fromCode makes of it in
     * buySellType.
     */
    String buySellTypeKey;
    String refNo;
    String orderNo;
    /**
     * amount and remainingAmount are ints and executedAmount is a double; each is zero when its
     * key is missing.
     */
    int amount;
    int remainingAmount;
    double executedAmount;
    TradePrice price = TradePrice.EMPTY;
    ViopPriceType priceType = ViopPriceType.EMPTY;
    ViopOrderType orderType = ViopOrderType.EMPTY;
    ViopValidityType validityType = ViopValidityType.EMPTY;
    ViopConditionType conditionType = ViopConditionType.EMPTY;
    String conditionContract;
    String conditionContractSerialCode;
    TradePrice conditionPrice = TradePrice.EMPTY;
    /**
     * transactionEndDate can be the very same object as orderTransactionDate when the response has
     * no end date.
     */
    DateValue orderTransactionDate;
    DateValue transactionEndDate;
    /**
     * The three flags come from readFlag and travel in the parcel as 1 or 0.
     */
    boolean afterHourSession;
    boolean canModify;
    boolean canDelete;
    /**
     * The fields from here down are kept as the strings received, with "" for a missing key, and
     * are not interpreted in this class.
     */
    String dealerCode;
    String investmentUnitNumber;
    String executedPrice;
    String executedCommissionAmount;
    String orderAccountNo;
    String brokerStatusCode;
    String ownerChannelCode;
    String lastProcessDate;
    String channelCode;
    String refText;
    String focRefText;
    String unitNumber;

    /**
     * Package-private, so code outside this package gets instances only from read or CREATOR.
     */
    ViopDailyOrder() {
    }

    protected ViopDailyOrder(Parcel in) {
        // The DailyOrder part comes first because writeToParcel writes it first. Every read below
        // must follow writeToParcel's order exactly, or each value lands in the wrong field.
        super(in);
        // This class's loader is passed to every readParcelable, which restores the symbols, the
        // prices and the dates.
        ClassLoader loader = ViopDailyOrder.class.getClassLoader();
        symbol = in.readParcelable(loader);
        conditionSymbol = in.readParcelable(loader);
        buySellTypeKey = in.readString();
        refNo = in.readString();
        orderNo = in.readString();
        amount = in.readInt();
        remainingAmount = in.readInt();
        executedAmount = in.readDouble();
        price = in.readParcelable(loader);
        // The enums were written with name(), so valueOf restores them; a name that matches no
        // constant throws IllegalArgumentException.
        priceType = ViopPriceType.valueOf(in.readString());
        orderType = ViopOrderType.valueOf(in.readString());
        validityType = ViopValidityType.valueOf(in.readString());
        conditionType = ViopConditionType.valueOf(in.readString());
        conditionContract = in.readString();
        conditionContractSerialCode = in.readString();
        conditionPrice = in.readParcelable(loader);
        orderTransactionDate = in.readParcelable(loader);
        transactionEndDate = in.readParcelable(loader);
        // Booleans were written as 1 or 0, so any other int would read as false.
        afterHourSession = in.readInt() == 1;
        canModify = in.readInt() == 1;
        canDelete = in.readInt() == 1;
        dealerCode = in.readString();
        investmentUnitNumber = in.readString();
        executedPrice = in.readString();
        executedCommissionAmount = in.readString();
        orderAccountNo = in.readString();
        brokerStatusCode = in.readString();
        ownerChannelCode = in.readString();
        lastProcessDate = in.readString();
        channelCode = in.readString();
        refText = in.readString();
        focRefText = in.readString();
        unitNumber = in.readString();
    }

    /**
     * Reads one order element, keeping its fields as formatted in data; field names are those of
     * the VIOP daily order answer.
     */
    public static ViopDailyOrder read(ResponseReader reader, Map<String, String> data) {
        // data is set first because both TradePrice steps below take their text from it through
        // getData.
        ViopDailyOrder order = new ViopDailyOrder();
        order.data = data;
        order.code = reader.getString("sozlesme", "");
        order.description = reader.getString("aciklama", "");
        order.buySellTypeKey = reader.getString("alisSatis", "");
        order.buySellType = BuySellType.fromCode(order.buySellTypeKey);
        order.statusCode = reader.getString("durumKodu", "");
        order.status = reader.getString("durum", "");
        order.refNo = reader.getString("refNo", "");
        order.orderNo = reader.getString("emirNo", "");
        order.amount = reader.getInt("adet", 0);
        order.remainingAmount = reader.getInt("kalanAdet", 0);
        order.executedAmount = reader.getDouble("executedAmount", 0d);
        // The price keeps two things: the double parsed from the "fiyat" key and the formatted
        // string that data holds under that same key.
        order.price = new TradePrice(reader.getDouble("fiyat", 0d), order.getData("fiyat"));
        // Each of the four types is looked up with ValidityTypeText.fromKey, which gets that
        // type's EMPTY constant together with the key string, read with "" as default.
        order.priceType = ValidityTypeText.fromKey(ViopPriceType.EMPTY, reader.getString("fiyatTipi", ""));
        order.orderType = ValidityTypeText.fromKey(ViopOrderType.EMPTY, reader.getString("emirTipi", ""));
        order.validityType = ValidityTypeText.fromKey(ViopValidityType.EMPTY, reader.getString("seans", ""));
        order.conditionType = ValidityTypeText.fromKey(ViopConditionType.EMPTY, reader.getString("kosulTipi", ""));
        order.conditionContract = reader.getString("kosulSozlesme", "");
        order.conditionContractSerialCode = reader.getString("kosulSeriKodu", "");
        // The order's own symbol is parsed as a contract from its code, with an empty second
        // field.
        order.symbol = TradeContract.parse(symbolFields(order.code, ""));
        // This needs conditionContract and its serial code, so it must come after both are read.
        order.conditionSymbol = readConditionSymbol(order.conditionContract, order.conditionContractSerialCode);
        order.conditionPrice = new TradePrice(reader.getDouble("kosulFiyat", 0d), order.getData("kosulFiyat"));
        order.orderTransactionDate = readDate(reader, "tarihSaat");
        // When "vadeSonu" is empty, the end date is the order date object itself; otherwise it is
        // read the same way as the order date.
        order.transactionEndDate = reader.getString("vadeSonu", "").isEmpty() ? order.orderTransactionDate : readDate(reader, "vadeSonu");
        order.afterHourSession = readFlag(reader, "aksamSeansi");
        order.canModify = readFlag(reader, "duzeltilebilir");
        order.canDelete = readFlag(reader, "iptalEdilebilir");
        order.dealerCode = reader.getString("dealerCode", "");
        order.investmentUnitNumber = reader.getString("investmentUnitNumber", "");
        order.executedPrice = reader.getString("executedPrice", "");
        order.executedCommissionAmount = reader.getString("executedCommissionAmount", "");
        order.orderAccountNo = reader.getString("orderAccountNo", "");
        order.brokerStatusCode = reader.getString("brokerStatusCode", "");
        order.ownerChannelCode = reader.getString("ownerChannelCode", "");
        order.lastProcessDate = reader.getString("lastProcessDate", "");
        order.channelCode = reader.getString("channelCode", "");
        order.refText = reader.getString("refText", "");
        order.focRefText = reader.getString("focRefText", "");
        order.unitNumber = reader.getString("unitNumber", "");
        return order;
    }

    /**
     * A conditional order is activated by a VIOP contract or, when a serial code is given, by a
     * stock; an order without a condition has the empty symbol.
     */
    private static Symbol readConditionSymbol(String code, String serialCode) {
        // An empty condition contract means the order has no condition, whatever the serial code
        // holds.
        if (code.length() == 0) {
            return Symbol.EMPTY;
        }
        // For example, code "A" with serial "" gives TradeContract.parse(symbolFields("A", "")),
        // while code "A" with serial "B" gives TradeStock.parse(symbolFields("A", "B")).
        return serialCode.length() > 0 ? TradeStock.parse(symbolFields(code, serialCode)) : TradeContract.parse(symbolFields(code, ""));
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Symbol getConditionSymbol() {
        return conditionSymbol;
    }

    /**
     * code is inherited from DailyOrder; read sets it from the "sozlesme" key.
     */
    public String getCode() {
        return code;
    }

    public String getBuySellTypeKey() {
        return buySellTypeKey;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getAmount() {
        return amount;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    /**
     * Read as a double, unlike the two int amounts above.
     */
    public double getExecutedAmount() {
        return executedAmount;
    }

    public TradePrice getPrice() {
        return price;
    }

    public ViopPriceType getPriceType() {
        return priceType;
    }

    public ViopOrderType getOrderType() {
        return orderType;
    }

    public ViopValidityType getValidityType() {
        return validityType;
    }

    public ViopConditionType getConditionType() {
        return conditionType;
    }

    public String getConditionContract() {
        return conditionContract;
    }

    public String getConditionContractSerialCode() {
        return conditionContractSerialCode;
    }

    public TradePrice getConditionPrice() {
        return conditionPrice;
    }

    public DateValue getOrderTransactionDate() {
        return orderTransactionDate;
    }

    /**
     * The last day the order is valid; an order the server gives no end date for ends on its
     * order day.
     */
    public DateValue getTransactionEndDate() {
        return transactionEndDate;
    }

    /**
     * Returns the flag that read took from "aksamSeansi".
     */
    public boolean getIsAfterHourSession() {
        return afterHourSession;
    }

    /**
     * Both flags are fixed when the order is read and are not derived from its status here.
     */
    public boolean isCanModify() {
        return canModify;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getInvestmentUnitNumber() {
        return investmentUnitNumber;
    }

    public String getExecutedPrice() {
        return executedPrice;
    }

    public String getExecutedCommissionAmount() {
        return executedCommissionAmount;
    }

    public String getOrderAccountNo() {
        return orderAccountNo;
    }

    public String getBrokerStatusCode() {
        return brokerStatusCode;
    }

    public String getOwnerChannelCode() {
        return ownerChannelCode;
    }

    public String getLastProcessDate() {
        return lastProcessDate;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getRefText() {
        return refText;
    }

    public String getFocRefText() {
        return focRefText;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below define the format the Parcel constructor reads, so a new field must go
        // in at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(symbol, flags);
        dest.writeParcelable(conditionSymbol, flags);
        dest.writeString(buySellTypeKey);
        dest.writeString(refNo);
        dest.writeString(orderNo);
        dest.writeInt(amount);
        dest.writeInt(remainingAmount);
        dest.writeDouble(executedAmount);
        dest.writeParcelable(price, flags);
        // Enums travel as their name strings, which the Parcel constructor turns back into
        // constants with valueOf.
        dest.writeString(priceType.name());
        dest.writeString(orderType.name());
        dest.writeString(validityType.name());
        dest.writeString(conditionType.name());
        dest.writeString(conditionContract);
        dest.writeString(conditionContractSerialCode);
        dest.writeParcelable(conditionPrice, flags);
        dest.writeParcelable(orderTransactionDate, flags);
        dest.writeParcelable(transactionEndDate, flags);
        // Booleans go out as 1 or 0, matching the == 1 test on the read side.
        dest.writeInt(afterHourSession ? 1 : 0);
        dest.writeInt(canModify ? 1 : 0);
        dest.writeInt(canDelete ? 1 : 0);
        dest.writeString(dealerCode);
        dest.writeString(investmentUnitNumber);
        dest.writeString(executedPrice);
        dest.writeString(executedCommissionAmount);
        dest.writeString(orderAccountNo);
        dest.writeString(brokerStatusCode);
        dest.writeString(ownerChannelCode);
        dest.writeString(lastProcessDate);
        dest.writeString(channelCode);
        dest.writeString(refText);
        dest.writeString(focRefText);
        dest.writeString(unitNumber);
    }

    /**
     * Android uses this to restore orders from a Parcel; newArray creates typed arrays of orders.
     */
    public static final Creator<ViopDailyOrder> CREATOR = new Creator<ViopDailyOrder>() {
        @Override
        public ViopDailyOrder createFromParcel(Parcel in) {
            return new ViopDailyOrder(in);
        }

        @Override
        public ViopDailyOrder[] newArray(int size) {
            return new ViopDailyOrder[size];
        }
    };
}
