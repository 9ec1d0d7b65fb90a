package com.mirovel.android.core.modulestrade.model.form;

/**
 * Ticket checks: addRule gives the conditions, addOptionalRule the requirement that must then
 * hold; a check without requirement gives its message whenever its conditions hold.
 */
public final class ValidationRules {

    private ValidationRules() {
    }

    public static final class ValidationRuleBuilder extends RuleBuilder<ValidationRuleBuilder> {

        ValidationRuleBuilder(RuleForm form) {
            super(form);
        }

        public ValidationRuleBuilder addRule(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public ValidationRuleBuilder addOptionalRule(String key, Conditions.Condition condition) {
            return requireValue(key, condition);
        }

        public ValidationRuleBuilder withMessage(String code) {
            return flag(code);
        }

        public ValidationRuleBuilder build() {
            return commitRule();
        }
    }
}
