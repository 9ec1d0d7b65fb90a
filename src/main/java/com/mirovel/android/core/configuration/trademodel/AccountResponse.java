package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.TradeAccountList;

/**
 * The answer to the second login step: the sub-accounts the user may trade with.
 */
public class AccountResponse {

    private final TradeAccountList accountList;

    public AccountResponse(TradeAccountList accountList) {
        this.accountList = accountList;
    }

    public TradeAccountList getAccountList() {
        return accountList;
    }
}
