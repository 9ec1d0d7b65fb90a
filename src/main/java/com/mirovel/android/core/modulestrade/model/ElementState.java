package com.mirovel.android.core.modulestrade.model;

/**
 * How an order form shows one of its elements: editable, shown but fixed, or left out. Later
 * states win over earlier ones when several rules name the same element.
 */
public enum ElementState {
    ENABLED,
    DISABLED,
    GONE
}
