/*
 * Builds ticket rules that fix an element: addRule gathers conditions through ifValue, setTarget
 * marks the target, and register commits the rule to the form it was built on.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * Ticket rules that fix a target element while all their conditions hold.
 */
public final class ElementRules {

    private ElementRules() {
    }

    public static final class ElementRuleBuilder extends RuleBuilder<ElementRuleBuilder> {

        ElementRuleBuilder(RuleForm form) {
            super(form);
        }

        public ElementRuleBuilder addRule(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        /**
         * The target gets DISABLED, which keeps it shown but not editable.
         */
        public ElementRuleBuilder setTarget(String key) {
            return markState(key, ElementState.DISABLED);
        }

        public ElementRuleBuilder register() {
            return commitRule();
        }
    }
}
