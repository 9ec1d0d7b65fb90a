/*
 * Collects the parameters of a new VIOP order through chained setters and writes them under the
 * request type ViopOrder, for the VIOP account kind. Parameters appear in the order their setters
 * are first called. Calling a setter again replaces its value but keeps its position. A setter
 * that is never called leaves its parameter out of the request.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The parameters of a new VIOP order.
 */
public class OrderRequest extends RequestBuilder<OrderRequest> {

    public OrderRequest setContract(String contract) {
        // Example: setPrice then setContract writes the type element first, then price, then
        // contract.
        return param("contract", contract);
    }

    public OrderRequest setSide(String side) {
        return param("side", side);
    }

    public OrderRequest setAmount(String amount) {
        return param("amount", amount);
    }

    public OrderRequest setPrice(String price) {
        return param("price", price);
    }

    public OrderRequest setConditionPrice(String conditionPrice) {
        return param("conditionPrice", conditionPrice);
    }

    public OrderRequest setConditionContract(String conditionContract) {
        return param("conditionContract", conditionContract);
    }

    /**
     * This and the other condition setters are written only if called; nothing here ties them to
     * setConditionPrice.
     */
    public OrderRequest setConditionType(String conditionType) {
        return param("conditionType", conditionType);
    }

    public OrderRequest setConditionSerialCode(String conditionSerialCode) {
        return param("conditionSerialCode", conditionSerialCode);
    }

    public OrderRequest setPriceType(String priceType) {
        return param("priceType", priceType);
    }

    public OrderRequest setOrderType(String orderType) {
        return param("orderType", orderType);
    }

    public OrderRequest setValidityType(String validityType) {
        return param("validityType", validityType);
    }

    public OrderRequest setDate(String date) {
        return param("date", date);
    }

    public OrderRequest setEndDate(String endDate) {
        return param("endDate", endDate);
    }

    public OrderRequest setAfterHoursSession(String afterHoursSession) {
        return param("afterHoursSession", afterHoursSession);
    }

    @Override
    protected String getRequestType() {
        // RequestBuilder.getRequestString writes this before every parameter.
        return "ViopOrder";
    }

    @Override
    public TradeType getTradeType() {
        // Fixed, whatever parameters were set.
        return TradeType.VIOP;
    }
}
