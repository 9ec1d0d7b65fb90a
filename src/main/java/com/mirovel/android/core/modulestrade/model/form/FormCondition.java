package com.mirovel.android.core.modulestrade.model.form;

/**
 * Tests for the dependencies a screen adds to an order form (FormRule).
 */
public final class FormCondition {

    private FormCondition() {
    }

    /**
     * Holds once the element has a value.
     */
    public static Conditions.Condition hasValue() {
        return Conditions.isNotEmpty();
    }
}
