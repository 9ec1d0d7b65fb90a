package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.TradeAccountList;

/**
 * The outcome of a trade login: the trader's answer to the session link, the accounts the user
 * may trade with, the language the session runs in and the session cookie of the login reply.
 */
public class TradeModelResult {

    private final String response;
    private final TradeAccountList accountList;
    private final String language;
    private final String cookie;

    protected TradeModelResult(String response, TradeAccountList accountList, String language, String cookie) {
        this.response = response;
        this.accountList = accountList;
        this.language = language;
        this.cookie = cookie;
    }

    public static TradeModelResult create(String response, TradeAccountList accountList, String language, String cookie) {
        return new TradeModelResult(response, accountList, language, cookie);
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

    public String getCookie() {
        return cookie;
    }
}
