package com.mirovel.android.core.modulestrade.model.common.session;

/**
 * How a daily-order list is asked for and shown: whether chained orders are placed under the
 * order they were chained to.
 */
public class SessionInfo {

    private final boolean chainLinkEnabled;

    protected SessionInfo(boolean chainLinkEnabled) {
        this.chainLinkEnabled = chainLinkEnabled;
    }

    /**
     * Stock orders can be chained, so their list is linked.
     */
    public static SessionInfo create() {
        return new SessionInfo(true);
    }

    public boolean isChainLinkEnabled() {
        return chainLinkEnabled;
    }
}
