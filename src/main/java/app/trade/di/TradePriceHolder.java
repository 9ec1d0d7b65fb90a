/*
 * Holds an order's mutable inputs: symbol price info, the chosen TradePrice, an OrderType and an
 * amount. updateForSymbol derives the price from a fresh SymbolPriceInfo, and the setters let
 * callers override price, type and amount afterwards.
 */
package app.trade.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.TradePrice;

public class TradePriceHolder {
    private int amount;
    private TradePrice price;
    private OrderType priceType;
    private SymbolPriceInfo symbolInfo;

    public enum OrderType {
        PIYASA,
        LIMITLI
    }

    public void updateForSymbol(Symbol symbol, PriceType priceType) {
        if (!Symbol.isEmpty(symbol)) {
            this.symbolInfo = new SymbolPriceInfo(symbol);
            // SELL_PRICE takes the sell price, BUY_PRICE the buy price, and any other type the
            // last trade price; a null priceType throws here.
            switch (priceType) {
                case SELL_PRICE:
                    this.price = this.symbolInfo.getSellTradePrice();
                    return;
                case BUY_PRICE:
                    this.price = this.symbolInfo.getBuyTradePrice();
                    return;
                default:
                    this.price = this.symbolInfo.getLastTradePrice();
                    return;
            }
        } else {
            // An empty symbol clears only symbolInfo; the previous price stays set.
            this.symbolInfo = null;
        }
    }

    public SymbolPriceInfo getSymbolInfo() {
        return this.symbolInfo;
    }

    public TradePrice getPrice() {
        return this.price;
    }

    public void setPrice(TradePrice price) {
        this.price = price;
    }

    public OrderType getPriceType() {
        return this.priceType;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPriceType(OrderType priceType) {
        this.priceType = priceType;
    }
}
