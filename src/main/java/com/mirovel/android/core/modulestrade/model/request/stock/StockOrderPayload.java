/*
 * Collects the parameters of a new stock order, for the stock account kind. The request type fixed
 * at creation names it ChainStockOrder or StockOrder. Payloads are built only through create() and
 * then chained setters, whose parameters are written after the type element in the order they were
 * first set. Setting one again replaces its value in place. Every value goes in as text, with the
 * alternative-market flag turned into 1 or 0.
 */
package com.mirovel.android.core.modulestrade.model.request.stock;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The parameters of a new stock order, plain or chained to an existing order.
 */
public class StockOrderPayload extends RequestBuilder<StockOrderPayload> {

    /**
     * Chosen once through create(); it decides only the request type name, not which parameters
     * may be set.
     */
    private final StockOrderRequestType requestType;

    /**
     * Private, so every payload comes from create().
     */
    private StockOrderPayload(StockOrderRequestType requestType) {
        this.requestType = requestType;
    }

    public static StockOrderPayload create(StockOrderRequestType requestType) {
        return new StockOrderPayload(requestType);
    }

    /**
     * Example: setSymbol, then setSide, then setSymbol again writes type, symbol (with the second
     * value), side.
     */
    public StockOrderPayload setPeriodic(String periodic) {
        return param("periodic", periodic);
    }

    public StockOrderPayload setStartDate(String startDate) {
        return param("startDate", startDate);
    }

    public StockOrderPayload setEndDate(String endDate) {
        return param("endDate", endDate);
    }

    public StockOrderPayload setSms(String sms) {
        return param("sms", sms);
    }

    public StockOrderPayload setEmail(String email) {
        return param("email", email);
    }

    public StockOrderPayload setSymbol(String symbol) {
        return param("symbol", symbol);
    }

    public StockOrderPayload setSerialType(String serialType) {
        return param("serialType", serialType);
    }

    public StockOrderPayload setSide(String side) {
        return param("side", side);
    }

    public StockOrderPayload setAmount(String amount) {
        return param("amount", amount);
    }

    public StockOrderPayload setVisibleAmount(String visibleAmount) {
        return param("visibleAmount", visibleAmount);
    }

    public StockOrderPayload setPrice(String price) {
        return param("price", price);
    }

    public StockOrderPayload setValidity(String validity) {
        return param("validity", validity);
    }

    public StockOrderPayload setOrderType(String orderType) {
        return param("orderType", orderType);
    }

    public StockOrderPayload setOrderDate(String orderDate) {
        return param("orderDate", orderDate);
    }

    public StockOrderPayload setGroupType(String groupType) {
        return param("groupType", groupType);
    }

    public StockOrderPayload setOrderSource(String orderSource) {
        return param("orderSource", orderSource);
    }

    public StockOrderPayload setDischargeOpenSale(String dischargeOpenSale) {
        return param("dischargeOpenSale", dischargeOpenSale);
    }

    public StockOrderPayload setOpenSale(String openSale) {
        return param("openSale", openSale);
    }

    public StockOrderPayload setSaleMode(String saleMode) {
        return param("saleMode", saleMode);
    }

    /**
     * Written as its own parameter, separate from refNo; a payload may carry both.
     */
    public StockOrderPayload setImkbRefNo(String imkbRefNo) {
        return param("imkbRefNo", imkbRefNo);
    }

    public StockOrderPayload setRefNo(String refNo) {
        return param("refNo", refNo);
    }

    /**
     * true is sent as 1 and false as 0, while the other setters pass their text unchanged, null
     * included.
     */
    public StockOrderPayload setAlternativeMarket(boolean alternativeMarket) {
        return param("alternativeMarket", alternativeMarket ? "1" : "0");
    }

    @Override
    protected String getRequestType() {
        // Only CHAIN gives ChainStockOrder; any other value, null included, gives StockOrder.
        return requestType == StockOrderRequestType.CHAIN ? "ChainStockOrder" : "StockOrder";
    }

    @Override
    public TradeType getTradeType() {
        // Stock whatever the request type, chained orders included.
        return TradeType.STOCK;
    }
}
