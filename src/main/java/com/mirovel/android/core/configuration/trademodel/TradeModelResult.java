package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.TradeAccountList;

/**
 * The outcome of a trade login: the trader's answer to the session link, the accounts the user
 * may trade with and the language the session runs in.
 */
public class TradeModelResult {

    private final String response;
    private final TradeAccountList accountList;
    private final String language;

    protected TradeModelResult(String response, TradeAccountList accountList, String language) {
        this.response = response;
        this.accountList = accountList;
        this.language = language;
    }

    public static TradeModelResult create(String response, TradeAccountList accountList, String language) {
        return new TradeModelResult(response, accountList, language);
    }

    public String getResponse() {
        return response;
    }

    public TradeAccountList getAccountList() {
        return accountList;
    }

    public String getLanguage() {
        return language;
    }
}
