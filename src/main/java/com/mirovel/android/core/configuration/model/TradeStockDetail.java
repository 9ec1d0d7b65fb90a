/*
 * Combines a TradeStock with a TradeQuote and the order settings of one stock. Instances come from
 * four routes: create from explicit values, createFromJSON from one server object,
 * createFromSymbol copying a symbol, and the Parcel constructor. createFromSymbol starts with an
 * empty quote and default settings, and keeps a source TradeStock's type. updateFromLabel can fill
 * a missing description afterwards. The parcel layout follows the TradeStock values with the
 * quote, then the settings.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulestrade.model.ConditionContract;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import app.trade.client.core.text.label.LabelSource;

import java.util.List;

import org.json.JSONObject;

/**
 * A stock with its trade prices (see TradeQuote for the price values) and the order settings of
 * getTradeSymbol.jsp: group type "groupType", BIST market code "marketCode", gross settlement
 * "grossSettl", BIST-30 membership "bist30" and free margin "freeMargin".
 */
public class TradeStockDetail extends TradeStock implements ConditionContract {

    /**
     * Starts empty, so the price getters work before any read.
     */
    private TradeQuote quote = new TradeQuote();
    private String stockGroupType = "";
    private String stockBistMarketCode = "";
    /**
     * The three flags default to false, and createFromJSON also gives false when their keys are
     * absent.
     */
    private boolean grossSettl;
    private boolean inBist30;
    private boolean freeMargin;

    protected TradeStockDetail() {
    }

    /**
     * The TradeStock constructor first derives the type from serialCode; a TradeStock source then
     * replaces it with its own type, which setType may have changed.
     */
    protected TradeStockDetail(Symbol symbol) {
        super(symbol);
        if (symbol instanceof TradeStock) {
            type = ((TradeStock) symbol).type;
        }
    }

    /**
     * Reads the symbol values and type name, the quote without its order book, two strings and
     * three ints, mirroring writeToParcel.
     */
    protected TradeStockDetail(Parcel in) {
        super(in);
        quote = new TradeQuote(in);
        stockGroupType = in.readString();
        stockBistMarketCode = in.readString();
        // Only 1 reads as true; any other int gives false.
        grossSettl = in.readInt() == 1;
        inBist30 = in.readInt() == 1;
        freeMargin = in.readInt() == 1;
    }

    public static TradeStockDetail create(String code, String displayCode, String displayDesc, int digitCount,
                                          String serialCode, String stockGroupType, String stockBistMarketCode, String cloudCode) {
        TradeStockDetail detail = new TradeStockDetail();
        detail.code = code;
        // An empty displayCode falls back to code, so create("ABC", "", ...) gives displayCode
        // "ABC"; a null displayCode throws NullPointerException here.
        detail.displayCode = displayCode.length() > 0 ? displayCode : code;
        // Fields not set here (description, mobileCode, underlyingSecurity, searchMarketId,
        // groupId and the three flags) keep their defaults, and the quote stays empty.
        detail.displayDesc = displayDesc;
        detail.digitCount = digitCount;
        detail.serialCode = serialCode;
        detail.type = SymbolType.fromSerialCode(serialCode);
        detail.stockGroupType = stockGroupType;
        detail.stockBistMarketCode = stockBistMarketCode;
        detail.cloudCode = cloudCode;
        return detail;
    }

    public static TradeStockDetail createFromJSON(JSONObject json) {
        TradeStockDetail detail = new TradeStockDetail();
        detail.readSymbol(json);
        // Must come after readSymbol because it depends on the serialCode just read.
        detail.type = SymbolType.fromSerialCode(detail.serialCode);
        detail.quote.read(json);
        // These settings fall back to "" or false, not to the current values; on a fresh instance
        // the two are the same.
        detail.stockGroupType = json.optString("groupType", "");
        detail.stockBistMarketCode = json.optString("marketCode", "");
        detail.grossSettl = json.optBoolean("grossSettl", false);
        detail.inBist30 = json.optBoolean("bist30", false);
        detail.freeMargin = json.optBoolean("freeMargin", false);
        return detail;
    }

    public static TradeStockDetail createFromSymbol(Symbol symbol) {
        return new TradeStockDetail(symbol);
    }

    /**
     * A detail without a description takes the label of its code.
     */
    public void updateFromLabel(LabelSource labels) {
        // Needs no SymbolProvider and also handles a null displayDesc; a null label leaves the
        // description unchanged.
        if (labels != null && (displayDesc == null || displayDesc.length() == 0)) {
            String label = labels.getLabel(code);
            if (label != null) {
                displayDesc = label;
            }
        }
    }

    public TradePrice getLastTradePrice() {
        return quote.lastTradePrice;
    }

    public TradePrice getBuyTradePrice() {
        return quote.buyTradePrice;
    }

    public TradePrice getSellTradePrice() {
        return quote.sellTradePrice;
    }

    public double getLastPrice() {
        return quote.lastTradePrice.getValue();
    }

    /**
     * Each of these values is the value of TradePrice.EMPTY until its key ("buy", "sell" or
     * "ceil") has been read.
     */
    public double getBuyPrice() {
        return quote.buyTradePrice.getValue();
    }

    public double getSellPrice() {
        return quote.sellTradePrice.getValue();
    }

    public double getCeilPrice() {
        return quote.ceilPrice.getValue();
    }

    public double getDailyDifference() {
        return quote.dailyDifference.getValue();
    }

    public String getLastUpdate() {
        return quote.lastUpdate;
    }

    public List<TradePrice> getPriceList() {
        return quote.priceList;
    }

    /**
     * Null when the order book is empty.
     */
    public SymbolDepthLevel getFirstDepth() {
        return quote.depth.isEmpty() ? null : quote.depth.get(0);
    }

    public List<SymbolDepthLevel> getSymbolDepthLevelList() {
        return quote.depth;
    }

    public String getStockGroupType() {
        return stockGroupType;
    }

    public String getStockBistMarketCode() {
        return stockBistMarketCode;
    }

    public boolean isGrossSettl() {
        return grossSettl;
    }

    public boolean isInBist30() {
        return inBist30;
    }

    public boolean isFreeMargin() {
        return freeMargin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The quote goes right after the TradeStock values and before the settings, the order the
        // Parcel constructor reads in.
        quote.write(dest);
        dest.writeString(stockGroupType);
        dest.writeString(stockBistMarketCode);
        // Each boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(grossSettl ? 1 : 0);
        dest.writeInt(inBist30 ? 1 : 0);
        dest.writeInt(freeMargin ? 1 : 0);
    }

    public static final Creator<TradeStockDetail> CREATOR = new Creator<TradeStockDetail>() {
        @Override
        public TradeStockDetail createFromParcel(Parcel in) {
            return new TradeStockDetail(in);
        }

        @Override
        public TradeStockDetail[] newArray(int size) {
            return new TradeStockDetail[size];
        }
    };
}
