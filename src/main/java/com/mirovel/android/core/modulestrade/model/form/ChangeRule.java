package com.mirovel.android.core.modulestrade.model.form;

import java.util.function.Supplier;

/**
 * A change handler: while its conditions hold after an edit, it sets, fills or clears one element
 * and then runs its callback (which keeps the form's typed fields in step).
 */
public final class ChangeRule {

    private ChangeRule() {
    }

    public static final class Builder extends RuleBuilder<Builder> {

        Builder(RuleForm form) {
            super(form);
        }

        public Builder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public Builder set(String key, String value) {
            return fillValue(key, () -> value);
        }

        public Builder setFrom(String key, Supplier<String> value) {
            return fillValue(key, value);
        }

        public Builder clear(String key) {
            return set(key, null);
        }

        public Builder onApply(Runnable action) {
            return afterFill(action);
        }

        public Builder add() {
            return commitRule();
        }
    }
}
