/*
 * Builds the field rules of new-order forms, reached through OrderRequestForm.fieldRule: when adds
 * a condition, hide sets an element's state, and add commits the rule to the form.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * Fixes elements (shown, not editable) while its conditions hold.
 */
public final class FieldRule {

    private FieldRule() {
    }

    public static final class Builder extends RuleBuilder<Builder> {

        Builder(RuleForm form) {
            super(form);
        }

        public Builder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        /**
         * The state given is DISABLED, so the element stays on the form but cannot be edited.
         */
        public Builder hide(String key) {
            return markState(key, ElementState.DISABLED);
        }

        public Builder add() {
            return commitRule();
        }
    }
}
