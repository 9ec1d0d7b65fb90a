package com.mirovel.android.core.modulestrade.model.response.order;

/**
 * The mode a stock order screen is opened in.
 */
public enum OrderMode {
    NORMAL
}
