/*
 * Wraps a Symbol with display-ready price data. The constructor reads the buy, sell and last trade
 * prices, the price list, formatted last-price and daily-difference texts and a trend from a
 * TradeStockDetail or TradeContractDetail, and the getters only return what it stored. Both detail
 * branches fill the same fields the same way; any other Symbol keeps the placeholder texts, an
 * empty list, a NONE trend and null trade prices. TradePriceHolder builds one per updateForSymbol
 * call, so the values are a snapshot taken at construction.
 */
package app.trade.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import core.common.model.ChangeSign;
import mirovel.core.format.number.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class SymbolPriceInfo extends Symbol {
    private TradePrice buyTradePrice;
    private String dailyDiffText;
    private TradePrice lastTradePrice;
    private String lastPriceText;
    private List<TradePrice> priceList;
    private TradePrice sellTradePrice;
    /**
     * Holds the Symbol passed to the constructor, which getSymbol returns unchanged.
     */
    private Symbol symbol;
    private ChangeSign trend;

    public SymbolPriceInfo(Symbol symbol) {
        super(symbol);
        this.symbol = symbol;
        // These defaults stay in place for a symbol of neither detail type: an empty list, "-" for
        // both texts and a NONE trend.
        this.priceList = new ArrayList();
        this.lastPriceText = "-";
        this.dailyDiffText = "-";
        this.trend = ChangeSign.NONE;
        if (symbol instanceof TradeStockDetail) {
            TradeStockDetail priceUpdate = (TradeStockDetail) symbol;
            this.priceList = priceUpdate.getPriceList();
            // The last price uses the symbol's own digit count, while the daily difference below
            // is always set to two digits and prefixed with "% ".
            NumberFormatter nf = NumberFormatter.of(priceUpdate.getLastPrice());
            nf.setDigitCount(priceUpdate.getDigitCount());
            this.lastPriceText = nf.toString();
            NumberFormatter nf2 = NumberFormatter.of(priceUpdate.getDailyDifference());
            nf2.setDigitCount(2);
            this.dailyDiffText = "% " + nf2.toString();
            try {
                String updateTime = priceUpdate.getLastUpdate().substring(0, 2) + ":" + priceUpdate.getLastUpdate().substring(2, 4) + ":" + priceUpdate.getLastUpdate().substring(4, 6);
            } catch (Exception e) {
            }
            this.lastTradePrice = priceUpdate.getLastTradePrice();
            this.buyTradePrice = priceUpdate.getBuyTradePrice();
            this.sellTradePrice = priceUpdate.getSellTradePrice();
            // Trend follows the sign of the daily difference: 1.25 gives POSITIVE, -0.4 gives
            // NEGATIVE, and 0.0 or NaN gives NONE because both comparisons are false.
            if (priceUpdate.getDailyDifference() > 0.0d) {
                this.trend = ChangeSign.POSITIVE;
            } else if (priceUpdate.getDailyDifference() < 0.0d) {
                this.trend = ChangeSign.NEGATIVE;
            } else {
                this.trend = ChangeSign.NONE;
            }
        } else if (symbol instanceof TradeContractDetail) {
            TradeContractDetail contractUpdate = (TradeContractDetail) symbol;
            this.lastTradePrice = contractUpdate.getLastTradePrice();
            this.buyTradePrice = contractUpdate.getBuyTradePrice();
            this.sellTradePrice = contractUpdate.getSellTradePrice();
            this.priceList = contractUpdate.getPriceList();
            NumberFormatter nf3 = NumberFormatter.of(contractUpdate.getLastPrice());
            nf3.setDigitCount(contractUpdate.getDigitCount());
            this.lastPriceText = nf3.toString();
            NumberFormatter nf4 = NumberFormatter.of(contractUpdate.getDailyDifference());
            nf4.setDigitCount(2);
            this.dailyDiffText = "% " + nf4.toString();
            try {
                String updateTime = contractUpdate.getLastUpdate().substring(0, 2) + ":" + contractUpdate.getLastUpdate().substring(2, 4) + ":" + contractUpdate.getLastUpdate().substring(4, 6);
            } catch (Exception e) {
            }
            if (contractUpdate.getDailyDifference() > 0.0d) {
                this.trend = ChangeSign.POSITIVE;
            } else if (contractUpdate.getDailyDifference() < 0.0d) {
                this.trend = ChangeSign.NEGATIVE;
            } else {
                this.trend = ChangeSign.NONE;
            }
        }
    }

    public TradePrice getBuyTradePrice() {
        return this.buyTradePrice;
    }

    public ChangeSign getTrend() {
        return this.trend;
    }

    public String getDailyDiffText() {
        return this.dailyDiffText;
    }

    public String getLastPriceText() {
        return this.lastPriceText;
    }

    public TradePrice getLastTradePrice() {
        return this.lastTradePrice;
    }

    public TradePrice getSellTradePrice() {
        return this.sellTradePrice;
    }

    public Symbol getSymbol() {
        return this.symbol;
    }

    /**
     * Returns whatever the detail's getPriceList returned for detail symbols, otherwise the empty
     * list made in the constructor.
     */
    public List<TradePrice> getPriceList() {
        return this.priceList;
    }
}
