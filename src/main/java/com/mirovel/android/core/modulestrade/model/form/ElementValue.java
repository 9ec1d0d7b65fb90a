package com.mirovel.android.core.modulestrade.model.form;

import app.util.date.DateFormatter;

/**
 * The value tests of modify-form rules (FormBase). required() and empty() match an element
 * without a value, present() one with a value, date() a value that reads as a date (YYYYMMDD).
 */
public final class ElementValue {

    private ElementValue() {
    }

    public static Conditions.Condition required() {
        return Conditions.isEmpty();
    }

    public static Conditions.Condition empty() {
        return Conditions.isEmpty();
    }

    public static Conditions.Condition present() {
        return Conditions.isNotEmpty();
    }

    public static Conditions.Condition date() {
        return value -> DateFormatter.parse(value) != null;
    }

    public static Conditions.Condition equalTo(String expected) {
        return RuleValues.equalTo(expected);
    }

    public static Conditions.Condition notEqualTo(String expected) {
        return RuleValues.notEqualTo(expected);
    }
}
