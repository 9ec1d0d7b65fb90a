/*
 * Holds one trading account: its number, name, branch, amount and the market it serves. It is
 * filled either from a server response through read and readFields or from stored JSON through
 * parseJson and fromJSON, and toJSON writes the keys fromJSON reads. EMPTY_ACCOUNT is a shared
 * sentinel that isEmptyAccount treats as empty, along with null and accounts with no number.
 * Equality uses account number, branch and trade type, while the hash uses number and branch.
 */
package com.mirovel.android.core.modulestrade.model;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.android.common.util.data.json.JsonModel;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

public class TradeAccount extends JsonModel {

    /**
     * Shared across holders, so changing it changes every reference to it. TradeAccountList checks
     * isEmptyAccount before calling clearDetails.
     */
    public static final TradeAccount EMPTY_ACCOUNT = new TradeAccount();

    protected String accountNo;
    protected String accountName;
    protected String branchId;
    protected double amount;
    protected TradeType tradeType;

    /**
     * Starts with empty strings and TradeType.NONE, so a new account counts as blank until it is
     * filled.
     */
    protected TradeAccount() {
        accountNo = "";
        accountName = "";
        branchId = "";
        tradeType = TradeType.NONE;
    }

    public static TradeAccount read(ResponseReader reader) throws ResponseParseException {
        TradeAccount account = new TradeAccount();
        account.readFields(reader);
        return account;
    }

    public static TradeAccount parseJson(JSONObject json) {
        TradeAccount account = new TradeAccount();
        account.fromJSON(json);
        return account;
    }

    public static boolean isEmptyAccount(TradeAccount account) {
        return account == null || account == EMPTY_ACCOUNT || account.isBlank();
    }

    /**
     * Blanks only the number and branch, which makes the account blank and changes its equality
     * and hash; name, amount and type stay as they are.
     */
    public void clearDetails() {
        accountNo = "";
        branchId = "";
    }

    protected void readFields(ResponseReader reader) throws ResponseParseException {
        // A missing type field defaults to 1, which fromValue maps to ALL, so the account serves
        // both markets.
        tradeType = TradeType.fromValue(reader.getInt("type", 1));
        accountNo = reader.getString("accountNo", "");
        accountName = reader.getString("accountName", "");
        branchId = reader.getString("branchId","");
        amount = reader.getDouble("", 0.0);
    }

    public String getAccountNo() {
        return accountNo;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Requires the exact class, so a subclass instance never equals a TradeAccount.
        if (o == null || TradeAccount.class != o.getClass()) {
            return false;
        }

        TradeAccount that = (TradeAccount) o;

        if (tradeType != that.tradeType) {
            return false;
        }

        if (accountNo != null ? !accountNo.equals(that.accountNo) : that.accountNo != null) {
            return false;
        }
        return branchId != null ? branchId.equals(that.branchId) : that.branchId == null;
    }

    public String getBranchId() {
        return branchId;
    }

    @Override
    public void fromJSON(JSONObject json) {
        if(json != null)
        {
            accountNo = json.optString("accountNo");
            accountName = json.optString("accountName");
            branchId = json.optString("branchId");
            // Unlike readFields, a missing tradeType here defaults to -1, which fromValue maps to
            // NONE.
            tradeType = TradeType.fromValue(json.optInt("tradeType", -1));
            amount  = json.optDouble("",0);
        }
        else
        {
            // A null JSON resets the strings and the amount but leaves tradeType as it was.
            accountNo = "";
            accountName = "";
            branchId = "";
            amount = 0.0;
        }
    }

    public TradeType getTradeType() {
        return tradeType;
    }

    @Override
    public int hashCode() {
        // The hash uses number and branch only; equal accounts also match on these two fields, so
        // the hash agrees with equals.
        int result = accountNo != null ? accountNo.hashCode() : 0;
        result = 31 * result + (branchId != null ? branchId.hashCode() : 0);
        return result;
    }

    /**
     * A null or zero-length account number counts as blank.
     */
    public boolean isBlank() {
        return accountNo == null || accountNo.length() == 0;
    }

    @Override
    public JSONObject toJSON() throws JSONException {

        JSONObject json = new JSONObject();

        json.put("accountNo", accountNo);
        json.put("accountName", accountName);
        json.put("branchId", branchId);
        // tradeType is written as its int value so that fromJSON can map it back through
        // fromValue.
        json.put("tradeType", tradeType.getValue());
        json.put("", amount);

        return json;
    }

    @Override
    public String toString() {
        return "";
    }

}
