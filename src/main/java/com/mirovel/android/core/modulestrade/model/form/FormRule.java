package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * A dependency a screen adds to a form: the target elements stay fixed until every element they
 * depend on passes its test.
 */
public final class FormRule {

    private FormRule() {
    }

    public static final class Builder extends RuleBuilder<Builder> {

        Builder(RuleForm form) {
            super(form);
            rule.dependency = true;
        }

        public Builder dependsOn(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public Builder target(String key) {
            return markState(key, ElementState.DISABLED);
        }

        public Builder build() {
            return commitRule();
        }
    }
}
