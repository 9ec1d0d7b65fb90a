/*
 * Builds the parameters of a stock order change or cancellation under fixed parameter names, for a
 * StockOrderModify request of the STOCK trade type. An instance comes only from create(). Each
 * setter hands one value to the inherited param under its own key and returns the builder typed as
 * TradeRequest, so calls can be chained in any order. Reference numbers, old price, old amount and
 * old validity are set beside their new values, so one request carries both states of the order.
 */
package com.mirovel.android.core.modulestrade.model.request.stock;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The parameters of a change to, or the cancellation of, a stock order; the old values are sent
 * beside the new ones.
 */
public class TradeRequest extends RequestBuilder<TradeRequest> {

    /**
     * Private, so create() is the only way to get an instance.
     */
    private TradeRequest() {
    }

    public static TradeRequest create() {
        return new TradeRequest();
    }

    public TradeRequest setPeriodic(String periodic) {
        return param("periodic", periodic);
    }

    public TradeRequest setStartDate(String startDate) {
        return param("startDate", startDate);
    }

    public TradeRequest setEndDate(String endDate) {
        return param("endDate", endDate);
    }

    public TradeRequest setSymbol(String symbol) {
        return param("symbol", symbol);
    }

    public TradeRequest setSerialType(String serialType) {
        return param("serialType", serialType);
    }

    public TradeRequest setRefNo(String refNo) {
        return param("refNo", refNo);
    }

    public TradeRequest setOrgRefNo(String orgRefNo) {
        return param("orgRefNo", orgRefNo);
    }

    public TradeRequest setImkbRefNo(String imkbRefNo) {
        return param("imkbRefNo", imkbRefNo);
    }

    public TradeRequest setBuySellType(String buySellType) {
        return param("buySellType", buySellType);
    }

    public TradeRequest setPrice(String price) {
        return param("price", price);
    }

    public TradeRequest setOldPrice(String oldPrice) {
        return param("oldPrice", oldPrice);
    }

    public TradeRequest setOldAmount(String oldAmount) {
        return param("oldAmount", oldAmount);
    }

    public TradeRequest setVisibleAmount(String visibleAmount) {
        return param("visibleAmount", visibleAmount);
    }

    public TradeRequest setValidity(String validity) {
        return param("validity", validity);
    }

    public TradeRequest setOldValidity(String oldValidity) {
        return param("oldValidity", oldValidity);
    }

    public TradeRequest setOrderSellShort(String orderSellShort) {
        return param("orderSellShort", orderSellShort);
    }

    public TradeRequest setSellShortType(String sellShortType) {
        return param("sellShortType", sellShortType);
    }

    public TradeRequest setSellShortCover(String sellShortCover) {
        return param("sellShortCover", sellShortCover);
    }

    public TradeRequest setModifyType(String modifyType) {
        return param("modifyType", modifyType);
    }

    /**
     * The only setter that takes a number: it is written in decimal, so 1500 is sent as "1500";
     * every other value goes out as the string given.
     */
    public TradeRequest setAmount(int amount) {
        return param("amount", Integer.toString(amount));
    }

    /**
     * The request type name the inherited builder reports for this request; the VIOP counterpart
     * reports ViopOrderModify instead.
     */
    @Override
    protected String getRequestType() {
        return "StockOrderModify";
    }

    @Override
    public TradeType getTradeType() {
        return TradeType.STOCK;
    }
}
