/*
 * Builds a rule that fixes ticket elements as DISABLED: addElement names each element and register
 * commits the rule. Having no conditions, the rule holds at every check.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * Ticket elements kept at what the ticket set, never editable.
 */
public final class RequiredFields {

    private RequiredFields() {
    }

    public static final class RequiredFieldBuilder extends RuleBuilder<RequiredFieldBuilder> {

        RequiredFieldBuilder(RuleForm form) {
            super(form);
        }

        public RequiredFieldBuilder addElement(String key) {
            return markState(key, ElementState.DISABLED);
        }

        /**
         * Adding the same rule again is ignored, so calling register twice is harmless.
         */
        public RequiredFieldBuilder register() {
            return commitRule();
        }
    }
}
