/*
 * Keeps the user's trading accounts plus the account currently chosen for stock trading and the
 * one chosen for VIOP. readAccounts builds the list from a server response and picks the first
 * suitable account for each market, while fromJSON and toJSON restore and save the list and both
 * selections. Unset selections are held as TradeAccount.EMPTY_ACCOUNT, which is also the argument
 * each DefaultList is built with. clearSelections blanks the selected accounts, resets both
 * selections and empties the list.
 */
package com.mirovel.android.core.modulestrade.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.collection.DefaultList;
import lib.core.android.common.util.data.json.JsonModel;
import core.common.util.response.ResponseArray;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

public class TradeAccountList extends JsonModel {

    public static final TradeAccountList EMPTY_LIST = new TradeAccountList();

    protected List<TradeAccount> accounts;

    /**
     * Account used for stock orders, or EMPTY_ACCOUNT when none is set.
     */
    protected TradeAccount selectedStock;

    protected TradeAccount selectedViop;

    protected TradeAccountList() {
        accounts = new DefaultList<>(TradeAccount.EMPTY_ACCOUNT);

        selectedStock = TradeAccount.EMPTY_ACCOUNT;
        selectedViop = TradeAccount.EMPTY_ACCOUNT;
    }

    public static TradeAccountList read(ResponseReader reader) throws ResponseParseException {
        TradeAccountList accountList = new TradeAccountList();
        accountList.readAccounts(reader);
        return accountList;
    }

    public static TradeAccountList parseJson(JSONObject json) throws JSONException {
        TradeAccountList list = new TradeAccountList();
        list.fromJSON(json);
        return list;
    }

    /**
     * When a selection came from readAccounts it is the same object as a list entry, so
     * clearDetails also blanks that entry. The empty check keeps the shared EMPTY_ACCOUNT from
     * being changed.
     */
    public void clearSelections() {
        if (!TradeAccount.isEmptyAccount(selectedStock)) {
            selectedStock.clearDetails();
        }

        if (!TradeAccount.isEmptyAccount(selectedViop)) {
            selectedViop.clearDetails();
        }

        selectedStock = TradeAccount.EMPTY_ACCOUNT;
        selectedViop = TradeAccount.EMPTY_ACCOUNT;

        accounts.clear();
    }

    protected void readAccounts(ResponseReader reader) throws ResponseParseException {
        accounts = new DefaultList<>(TradeAccount.EMPTY_ACCOUNT);

        // Selections start null so the loop can tell which markets still need one. If the response
        // has no SubAccounts array or no matching account, they stay null rather than
        // EMPTY_ACCOUNT.
        selectedStock = null;
        selectedViop = null;

        // Reads the SubAccount items under SubAccounts, and each item is parsed by
        // TradeAccount.read.
        ResponseArray subAccountsArray = reader.getArray("SubAccounts", "SubAccount");
        if (subAccountsArray != null) {

            for (int i = 0; i < subAccountsArray.size(); i++) {
                TradeAccount account = TradeAccount.read(subAccountsArray.get(i));
                accounts.add(account);

                // the first account usable for each market becomes its selection
                if (selectedStock == null && (TradeType.ALL.equals(account.getTradeType()) || TradeType.STOCK.equals(account.getTradeType()))) {
                    selectedStock = account;
                }

                if (selectedViop == null && (TradeType.ALL.equals(account.getTradeType()) || TradeType.VIOP.equals(account.getTradeType()))) {
                    selectedViop = account;
                }

            }
        }
    }

    public List<TradeAccount> getAccounts() {
        return accounts;
    }

    public TradeAccount getSelectedStock() {
        return selectedStock;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // A null JSON leaves the current list and selections untouched.
        if (json != null) {

            accounts = new DefaultList<>(TradeAccount.EMPTY_ACCOUNT);

            if (json.has("list")) {
                JSONArray arr = json.getJSONArray("list");
                for (int i = 0; i < arr.length(); i++) {
                    accounts.add(TradeAccount.parseJson(arr.getJSONObject(i)));
                }
            }

            // Restored selections are new objects, separate from the matching entries in the list.
            if (json.has("selectedStock")) {
                selectedStock = TradeAccount.parseJson(json.getJSONObject("selectedStock"));
            } else {
                selectedStock = TradeAccount.EMPTY_ACCOUNT;
            }

            if (json.has("selectedViop")) {
                selectedViop = TradeAccount.parseJson(json.getJSONObject("selectedViop"));
            } else {
                selectedViop = TradeAccount.EMPTY_ACCOUNT;
            }
        }
    }

    public TradeAccount getSelectedViop() {
        return selectedViop;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        // Empty selections are left out, and fromJSON turns a missing key back into EMPTY_ACCOUNT,
        // so they stay empty after a save and restore.
        if (!TradeAccount.isEmptyAccount(selectedStock)) {
            json.put("selectedStock", selectedStock.toJSON());
        }

        if (!TradeAccount.isEmptyAccount(selectedViop)) {
            json.put("selectedViop", selectedViop.toJSON());
        }

        // A null or empty list writes no list key, and fromJSON then restores an empty list.
        if (accounts != null && accounts.size() > 0) {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < accounts.size(); i++) {
                arr.put(accounts.get(i).toJSON());
            }
            json.put("list", arr);
        }

        return json;
    }

    @Override
    public String toString() {
        return "";
    }
}
