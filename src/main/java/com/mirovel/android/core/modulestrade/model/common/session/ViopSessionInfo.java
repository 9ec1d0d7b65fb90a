package com.mirovel.android.core.modulestrade.model.common.session;

/**
 * Session info of the VIOP daily-order list; VIOP orders are never chained.
 */
public class ViopSessionInfo extends SessionInfo {

    private ViopSessionInfo() {
        super(false);
    }

    public static ViopSessionInfo create() {
        return new ViopSessionInfo();
    }
}
