package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.TradeSide;

/**
 * A check before an order is sent: when its conditions hold and a requirement fails (or it has no
 * requirement) the form gives its message code, as an error or, with asWarning, as a warning.
 */
public final class ValidationRule {

    private ValidationRule() {
    }

    public static final class Builder extends RuleBuilder<Builder> {

        Builder(RuleForm form) {
            super(form);
        }

        public Builder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public Builder require(String key, Conditions.Condition condition) {
            return requireValue(key, condition);
        }

        /**
         * Checks orders of this side only.
         */
        public Builder forSide(TradeSide side) {
            return bindSide(side);
        }

        public Builder message(String code) {
            return flag(code);
        }

        public Builder asWarning() {
            rule.warning = true;
            return self();
        }

        public Builder add() {
            return commitRule();
        }
    }
}
