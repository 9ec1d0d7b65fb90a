/*
 * Extends TradeContract with a TradeQuote that holds its prices and order book, and implements
 * ConditionContract through price getters that read through to that quote. createFromJSON reads
 * contract values and prices from one object. createFromSymbol starts from any symbol with an
 * empty quote. The parcel form appends the quote after the contract values.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulestrade.model.ConditionContract;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import java.util.List;

import org.json.JSONObject;

/**
 * A VIOP contract with its trade prices (see TradeQuote for the price values).
 */
public class TradeContractDetail extends TradeContract implements ConditionContract {

    /**
     * Starts empty, so the getters return TradePrice.EMPTY values and empty lists before any
     * prices are read; the Parcel constructor replaces it.
     */
    private TradeQuote quote = new TradeQuote();

    protected TradeContractDetail() {
    }

    protected TradeContractDetail(Symbol symbol) {
        super(symbol);
    }

    /**
     * super reads the contract values first, then the quote, matching writeToParcel. The order
     * book is not restored, so getFirstDepth returns null after unparceling.
     */
    protected TradeContractDetail(Parcel in) {
        super(in);
        quote = new TradeQuote(in);
    }

    /**
     * Reads the contract values (see TradeContract.parse) and the prices.
     */
    public static TradeContractDetail createFromJSON(JSONObject json) {
        TradeContractDetail detail = new TradeContractDetail();
        // readContract and quote.read take the same object, so contract values and prices come
        // from one server response.
        detail.readContract(json);
        detail.quote.read(json);
        return detail;
    }

    public static TradeContractDetail createFromSymbol(Symbol symbol) {
        return new TradeContractDetail(symbol);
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

    /**
     * Before any "last" key has been read, this is the value of TradePrice.EMPTY.
     */
    public double getLastPrice() {
        return quote.lastTradePrice.getValue();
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
        // Returns the level at index 0, the first one built from the "depth" array.
        return quote.depth.isEmpty() ? null : quote.depth.get(0);
    }

    public List<SymbolDepthLevel> getSymbolDepthLevelList() {
        return quote.depth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the contract values, which is where the Parcel constructor expects the
        // quote.
        quote.write(dest);
    }

    public static final Creator<TradeContractDetail> CREATOR = new Creator<TradeContractDetail>() {
        @Override
        public TradeContractDetail createFromParcel(Parcel in) {
            return new TradeContractDetail(in);
        }

        @Override
        public TradeContractDetail[] newArray(int size) {
            return new TradeContractDetail[size];
        }
    };
}
