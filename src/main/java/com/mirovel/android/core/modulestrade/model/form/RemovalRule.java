package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * Leaves elements out of the form (GONE) while its conditions hold, or always.
 */
public final class RemovalRule {

    private RemovalRule() {
    }

    public static final class Builder extends RuleBuilder<Builder> {

        Builder(RuleForm form) {
            super(form);
        }

        public Builder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public Builder remove(String key) {
            return markState(key, ElementState.GONE);
        }

        /**
         * Removed whatever the values; conditions added to the same rule are ignored.
         */
        public Builder removeAlways(String key) {
            rule.keys.clear();
            rule.conditions.clear();
            return remove(key);
        }

        public Builder add() {
            return commitRule();
        }
    }
}
