package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.TradeAccountList;

/**
 * The answer to the second login step: the sub-accounts the user may trade with and the cookie of
 * the session it opened.
 */
public class AccountResponse {

    private final TradeAccountList accountList;
    private final String cookie;

    public AccountResponse(TradeAccountList accountList, String cookie) {
        this.accountList = accountList;
        this.cookie = cookie;
    }

    public TradeAccountList getAccountList() {
        return accountList;
    }

    public String getCookie() {
        return cookie;
    }
}
