package com.mirovel.android.core.modulestrade.model.form;

import java.util.function.Supplier;

/**
 * Ticket rules that fill an element while all their conditions hold: with a fixed default, or
 * with what a resolver gives; onClear runs after the element is set.
 */
public final class FieldRules {

    private FieldRules() {
    }

    public static final class FieldRuleBuilder extends RuleBuilder<FieldRuleBuilder> {

        FieldRuleBuilder(RuleForm form) {
            super(form);
        }

        public FieldRuleBuilder addRule(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public FieldRuleBuilder setDefault(String key, String value) {
            return fillValue(key, () -> value);
        }

        public FieldRuleBuilder setResolver(String key, Supplier<String> resolver) {
            return fillValue(key, resolver);
        }

        public FieldRuleBuilder onClear(Runnable action) {
            return afterFill(action);
        }

        public FieldRuleBuilder register() {
            return commitRule();
        }
    }
}
