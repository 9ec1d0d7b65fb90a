package com.mirovel.android.core.configuration.trademodel;

import util.collection.IndexedParcelableList;

/**
 * The account groups configured for one kind of trade screen, in configuration order.
 */
public class TradeAccounts {

    private final AccountList accounts = new AccountList();

    public void add(TradeAccount account) {
        accounts.add(account);
    }

    public AccountList getAccounts() {
        return accounts;
    }

    /**
     * Returns null when no group has the id.
     */
    public TradeAccount getAccount(String id) {
        return accounts.findById(id);
    }

    /**
     * The groups, reachable by position and by id.
     */
    public static class AccountList extends IndexedParcelableList<TradeAccount> {

        public TradeAccount get(int position) {
            return getAtOr(position, null);
        }

        public TradeAccount findById(String id) {
            return getByIndexOr(id, null);
        }
    }
}
