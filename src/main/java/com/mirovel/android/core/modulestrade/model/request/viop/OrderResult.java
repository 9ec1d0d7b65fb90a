/*
 * Builds the parameters of a VIOP order change or cancellation, for a ViopOrderModify request of
 * the VIOP trade type. Unlike the stock request it has the default public constructor and no
 * create(). Each setter passes one value to the inherited param under a fixed key and returns the
 * builder typed as OrderResult, so calls chain. Besides the new amount and price, the setters
 * carry the order as it was listed: old amount and price, executed values, account, channel and
 * status codes, so a request repeats the listed record along with the change.
 */
package com.mirovel.android.core.modulestrade.model.request.viop;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;

/**
 * The parameters of a change to, or the cancellation of, a VIOP order. Besides the new values it
 * repeats what the server reported for the order.
 */
public class OrderResult extends RequestBuilder<OrderResult> {

    /**
     * Sends the enum's server code rather than its name: MOD_MODIFY goes as "1", MOD_DELETE as
     * "9", and a null type hands null to param.
     */
    public OrderResult setModifyType(OrderModifyType modifyType) {
        return param("modifyType", modifyType == null ? null : modifyType.getCode());
    }

    public OrderResult setContractCode(String contractCode) {
        return param("contractCode", contractCode);
    }

    public OrderResult setRefNo(String refNo) {
        return param("refNo", refNo);
    }

    public OrderResult setOrderNo(String orderNo) {
        return param("orderNo", orderNo);
    }

    public OrderResult setBuySellType(String buySellType) {
        return param("buySellType", buySellType);
    }

    /**
     * Amount and price are taken as strings here, already in the form they are sent in; the stock
     * request instead turns its amount from an int.
     */
    public OrderResult setAmount(String amount) {
        return param("amount", amount);
    }

    public OrderResult setPrice(String price) {
        return param("price", price);
    }

    public OrderResult setConditionPrice(String conditionPrice) {
        return param("conditionPrice", conditionPrice);
    }

    public OrderResult setConditionContract(String conditionContract) {
        return param("conditionContract", conditionContract);
    }

    public OrderResult setConditionType(String conditionType) {
        return param("conditionType", conditionType);
    }

    public OrderResult setConditionSerialCode(String conditionSerialCode) {
        return param("conditionSerialCode", conditionSerialCode);
    }

    public OrderResult setPriceType(String priceType) {
        return param("priceType", priceType);
    }

    public OrderResult setOrderType(String orderType) {
        return param("orderType", orderType);
    }

    public OrderResult setValidityType(String validityType) {
        return param("validityType", validityType);
    }

    public OrderResult setOrderDate(String orderDate) {
        return param("orderDate", orderDate);
    }

    public OrderResult setEndDate(String endDate) {
        return param("endDate", endDate);
    }

    /**
     * The values before the change, taken from the listed order and sent beside the new ones from
     * setAmount and setPrice.
     */
    public OrderResult setOldAmount(String oldAmount) {
        return param("oldAmount", oldAmount);
    }

    public OrderResult setOldPrice(String oldPrice) {
        return param("oldPrice", oldPrice);
    }

    public OrderResult setAmountTwo(String amountTwo) {
        return param("amountTwo", amountTwo);
    }

    public OrderResult setAmountThree(String amountThree) {
        return param("amountThree", amountThree);
    }

    public OrderResult setDealerCode(String dealerCode) {
        return param("dealerCode", dealerCode);
    }

    public OrderResult setInvestmentUnitNumber(String investmentUnitNumber) {
        return param("investmentUnitNumber", investmentUnitNumber);
    }

    /**
     * Executed price, amount and commission repeat what was reported for the order; they are
     * passed through, not computed here.
     */
    public OrderResult setExecutedPrice(String executedPrice) {
        return param("executedPrice", executedPrice);
    }

    public OrderResult setExecutedAmount(String executedAmount) {
        return param("executedAmount", executedAmount);
    }

    public OrderResult setExecutedCommissionAmount(String executedCommissionAmount) {
        return param("executedCommissionAmount", executedCommissionAmount);
    }

    public OrderResult setOrderAccountNo(String orderAccountNo) {
        return param("orderAccountNo", orderAccountNo);
    }

    public OrderResult setBrokerStatusCode(String brokerStatusCode) {
        return param("brokerStatusCode", brokerStatusCode);
    }

    public OrderResult setOwnerChannelCode(String ownerChannelCode) {
        return param("ownerChannelCode", ownerChannelCode);
    }

    public OrderResult setLastProcessDate(String lastProcessDate) {
        return param("lastProcessDate", lastProcessDate);
    }

    public OrderResult setChannelCode(String channelCode) {
        return param("channelCode", channelCode);
    }

    public OrderResult setRefText(String refText) {
        return param("refText", refText);
    }

    public OrderResult setFocRefText(String focRefText) {
        return param("focRefText", focRefText);
    }

    public OrderResult setUnitNumber(String unitNumber) {
        return param("unitNumber", unitNumber);
    }

    public OrderResult setAfterHoursSession(String afterHoursSession) {
        return param("afterHoursSession", afterHoursSession);
    }

    /**
     * The request type name the inherited builder reports for this request.
     */
    @Override
    protected String getRequestType() {
        return "ViopOrderModify";
    }

    /**
     * Marks the request as VIOP, against the STOCK type of the stock change request.
     */
    @Override
    public TradeType getTradeType() {
        return TradeType.VIOP;
    }
}
