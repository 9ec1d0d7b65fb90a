package com.mirovel.android.core.modulestrade.model.form;

/**
 * The value tests of ticket rules (TicketBase). In a rule's conditions, required() and notNull()
 * pick an element still without a value; as an optional rule (a requirement), empty() and
 * present() ask that the element is not left empty and notNull() that it stays without a value.
 */
public final class RuleValues {

    private RuleValues() {
    }

    public static Conditions.Condition required() {
        return Conditions.isEmpty();
    }

    public static Conditions.Condition notNull() {
        return Conditions.isEmpty();
    }

    public static Conditions.Condition present() {
        return Conditions.isNotEmpty();
    }

    public static Conditions.Condition empty() {
        return Conditions.isNotEmpty();
    }

    public static Conditions.Condition equalTo(String expected) {
        return Conditions.isEqualTo(expected);
    }

    public static Conditions.Condition notEqualTo(String expected) {
        return value -> !Conditions.isEqualTo(expected).matches(value);
    }
}
