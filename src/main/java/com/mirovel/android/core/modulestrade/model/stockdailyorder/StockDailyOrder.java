/*
 * Extends DailyOrder with the fields of a stock order and two ways to fill them: read parses one
 * order element of the stock daily order answer, and the Parcel constructor restores an order that
 * writeToParcel wrote. Both paths fill the DailyOrder part first: the formatted field map, side,
 * status, display code and description. hasParent and parentCode are not read from the answer;
 * read leaves them false and null until their setters are called, and they are parcelled with the
 * rest.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import android.os.Parcel;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import java.util.Map;

import core.common.util.response.ResponseReader;
import market.data.android.core.util.date.DateValue;

/**
 * A stock order of today: what was ordered, what remains, its references (including the order it
 * is chained to) and which changes the trade server allows on it.
 */
public class StockDailyOrder extends DailyOrder {

    /**
     * Fields are package-private, so code in this package can reach them; symbol, order type,
     * validity type and price start as their EMPTY values, so a fresh order has none of them null.
     */
    String shortName;
    String serialType;
    Symbol symbol = Symbol.EMPTY;
    StockOrderType stockOrderType = StockOrderType.EMPTY;
    StockValidityType validityType = StockValidityType.EMPTY;
    TradePrice price = TradePrice.EMPTY;
    int amount;
    int remainingAmount;
    int visibleAmount;
    boolean periodic;
    /**
     * May be null, from readDate; writeParcelable and readParcelable carry the null through a
     * parcel.
     */
    DateValue startDate;
    DateValue endDate;
    String refNo;
    String orgRefNo;
    String imkbRefNo;
    /**
     * Reference numbers of the order this one is chained to; empty strings when the answer gives
     * none.
     */
    String chainRefNo;
    String chainOrgRefNo;
    String orderSellShort;
    String sellShortType;
    String sellShortCover;
    /**
     * What the server allows on this order, each read by readFlag, so only "1" or "true" in any
     * case turns one on.
     */
    boolean canModifyPrice;
    boolean canModifyAmount;
    boolean canValidityMod;
    boolean canDelete;
    boolean canChain;
    boolean hasParent;
    String parentCode;

    /**
     * Package-private: instances come from read, the parcel constructor or code in this package.
     */
    StockDailyOrder() {
    }

    /**
     * Must read exactly in the order writeToParcel writes, after the DailyOrder fields the super
     * call consumes; a skipped or swapped read would shift every later value. Booleans travel as
     * ints where 1 means true, and enums as their names.
     */
    protected StockDailyOrder(Parcel in) {
        super(in);
        ClassLoader loader = StockDailyOrder.class.getClassLoader();
        shortName = in.readString();
        serialType = in.readString();
        symbol = in.readParcelable(loader);
        // valueOf throws IllegalArgumentException for a name that is no constant; writeToParcel
        // writes name(), so a parcel it wrote reads back.
        stockOrderType = StockOrderType.valueOf(in.readString());
        validityType = StockValidityType.valueOf(in.readString());
        price = in.readParcelable(loader);
        amount = in.readInt();
        remainingAmount = in.readInt();
        visibleAmount = in.readInt();
        periodic = in.readInt() == 1;
        startDate = in.readParcelable(loader);
        endDate = in.readParcelable(loader);
        refNo = in.readString();
        orgRefNo = in.readString();
        imkbRefNo = in.readString();
        chainRefNo = in.readString();
        chainOrgRefNo = in.readString();
        orderSellShort = in.readString();
        sellShortType = in.readString();
        sellShortCover = in.readString();
        canModifyPrice = in.readInt() == 1;
        canModifyAmount = in.readInt() == 1;
        canValidityMod = in.readInt() == 1;
        canDelete = in.readInt() == 1;
        canChain = in.readInt() == 1;
        hasParent = in.readInt() == 1;
        parentCode = in.readString();
    }

    /**
     * Reads one order element, keeping its fields as formatted in data; field names are those of
     * the stock daily order answer.
     */
    public static StockDailyOrder read(ResponseReader reader, Map<String, String> data) {
        StockDailyOrder order = new StockDailyOrder();
        // The formatted map must be set before the price line below, which takes its display text
        // from getData("Price").
        order.data = data;
        order.shortName = reader.getString("stockShortName", "");
        // The short name doubles as the display code, so getDisplayCode returns the stock's short
        // name.
        order.code = order.shortName;
        order.description = reader.getString("Description", "");
        order.serialType = reader.getString("SerialType", "");
        // The symbol is parsed from the short name, used as both code and display code, and the
        // serial type.
        order.symbol = TradeStock.parse(symbolFields(order.shortName, order.serialType));
        order.buySellType = BuySellType.fromCode(reader.getString("BuySell", ""));
        order.statusCode = reader.getString("StatusCode", "");
        order.status = reader.getString("Status", "");
        order.stockOrderType = ValidityTypeText.fromKey(StockOrderType.EMPTY, reader.getString("OrderType", ""));
        order.validityType = ValidityTypeText.fromKey(StockValidityType.EMPTY, reader.getString("TimeInForce", ""));
        // The price keeps both the number, 0 when absent, and the formatted text; when data lacks
        // Price the text is "-".
        order.price = new TradePrice(reader.getDouble("Price", 0d), order.getData("Price"));
        order.amount = reader.getInt("Amount", 0);
        // A missing remaining amount falls back to the full amount: Amount 100 with no
        // RemainingAmount gives 100.
        order.remainingAmount = reader.getInt("RemainingAmount", order.amount);
        order.visibleAmount = reader.getInt("VisibleAmount", 0);
        order.periodic = readFlag(reader, "Periodic");
        order.startDate = readDate(reader, "StartDate");
        order.endDate = readDate(reader, "EndDate");
        order.refNo = reader.getString("RefNo", "");
        order.orgRefNo = reader.getString("OrgRefNo", "");
        order.imkbRefNo = reader.getString("ImkbRefNo", "");
        order.chainRefNo = reader.getString("ChainRefNo", "");
        order.chainOrgRefNo = reader.getString("ChainOrgRefNo", "");
        order.orderSellShort = reader.getString("OrderSellShort", "");
        order.sellShortType = reader.getString("SellShortType", "");
        order.sellShortCover = reader.getString("SellShortCover", "");
        order.canModifyPrice = readFlag(reader, "CanModifyPrice");
        order.canModifyAmount = readFlag(reader, "CanModifyAmount");
        order.canValidityMod = readFlag(reader, "CanValidityMod");
        order.canDelete = readFlag(reader, "CanDelete");
        order.canChain = readFlag(reader, "CanChain");
        return order;
    }

    public String getShortName() {
        return shortName;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public String getSerialType() {
        return serialType;
    }

    public StockOrderType getStockOrderType() {
        return stockOrderType;
    }

    public StockValidityType getValidityType() {
        return validityType;
    }

    public TradePrice getPrice() {
        return price;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public int getVisibleAmount() {
        return visibleAmount;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public DateValue getStartDate() {
        return startDate;
    }

    public DateValue getEndDate() {
        return endDate;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getOrgRefNo() {
        return orgRefNo;
    }

    public String getImkbRefNo() {
        return imkbRefNo;
    }

    public String getChainRefNo() {
        return chainRefNo;
    }

    public String getChainOrgRefNo() {
        return chainOrgRefNo;
    }

    public String getOrderSellShort() {
        return orderSellShort;
    }

    public String getSellShortType() {
        return sellShortType;
    }

    public String getSellShortCover() {
        return sellShortCover;
    }

    public boolean isCanModifyPrice() {
        return canModifyPrice;
    }

    public boolean isCanModifyAmount() {
        return canModifyAmount;
    }

    public boolean isCanValidityMod() {
        return canValidityMod;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanChain() {
        return canChain;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * Writes the DailyOrder part first, then each field in the order the parcel constructor reads
     * them; a new field must go at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shortName);
        dest.writeString(serialType);
        // Symbol, price and the two dates go through writeParcelable, which also stores a null
        // date.
        dest.writeParcelable(symbol, flags);
        dest.writeString(stockOrderType.name());
        dest.writeString(validityType.name());
        dest.writeParcelable(price, flags);
        dest.writeInt(amount);
        dest.writeInt(remainingAmount);
        dest.writeInt(visibleAmount);
        // Booleans as 1 or 0, since the parcel constructor compares each int with 1.
        dest.writeInt(periodic ? 1 : 0);
        dest.writeParcelable(startDate, flags);
        dest.writeParcelable(endDate, flags);
        dest.writeString(refNo);
        dest.writeString(orgRefNo);
        dest.writeString(imkbRefNo);
        dest.writeString(chainRefNo);
        dest.writeString(chainOrgRefNo);
        dest.writeString(orderSellShort);
        dest.writeString(sellShortType);
        dest.writeString(sellShortCover);
        dest.writeInt(canModifyPrice ? 1 : 0);
        dest.writeInt(canModifyAmount ? 1 : 0);
        dest.writeInt(canValidityMod ? 1 : 0);
        dest.writeInt(canDelete ? 1 : 0);
        dest.writeInt(canChain ? 1 : 0);
        dest.writeInt(hasParent ? 1 : 0);
        dest.writeString(parentCode);
    }

    /**
     * Lets Android rebuild an order from a parcel: createFromParcel calls the parcel constructor,
     * and newArray gives a typed array of nulls.
     */
    public static final Creator<StockDailyOrder> CREATOR = new Creator<StockDailyOrder>() {
        @Override
        public StockDailyOrder createFromParcel(Parcel in) {
            return new StockDailyOrder(in);
        }

        @Override
        public StockDailyOrder[] newArray(int size) {
            return new StockDailyOrder[size];
        }
    };
}
