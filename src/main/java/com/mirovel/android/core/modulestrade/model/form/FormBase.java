/*
 * Gives order-modify forms rule builders on top of RuleForm: ElementBuilder sets element states,
 * ChangeRule.Builder fills or clears values, and CheckBuilder records validations with a message
 * code. Each builder is made on this form, gathers conditions through ifValue and commits with its
 * last call (add or build). Value access and the trader's VIOP features go through RuleForm's
 * setValue, getValue and formContext.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;
import com.mirovel.android.core.modulestrade.model.ElementState;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

/**
 * Base of order-modify forms: show/hide element rules, modify (value) rules and given/then
 * validations.
 */
public abstract class FormBase extends RuleForm {

    protected FormBase(ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        super(configurationContext, moduleArgs);
    }

    protected ElementBuilder newBuilder() {
        return new ElementBuilder(this);
    }

    /**
     * Gives the same kind of builder as newBuilder, so after-hours rules are held the same way as
     * the others.
     */
    protected ElementBuilder newAfterHoursBuilder() {
        return newBuilder();
    }

    protected ChangeRule.Builder newModifyBuilder() {
        return new ChangeRule.Builder(this);
    }

    protected CheckBuilder newValidationBuilder() {
        return new CheckBuilder(this);
    }

    protected void setElementValue(String key, String value) {
        setValue(key, value);
    }

    protected String getElementValue(String key) {
        return getValue(key);
    }

    /**
     * The VIOP order features of the session's trader.
     */
    protected TradeModelSettings getConfiguration() {
        // Null while no trader is set (see FormContext), so callers must check it before reading
        // types.
        return formContext.getConfig();
    }

    /**
     * show: the element is shown but fixed; hide: it is left out; both while setWhen holds.
     */
    public static final class ElementBuilder extends RuleBuilder<ElementBuilder> {

        ElementBuilder(RuleForm form) {
            super(form);
        }

        public ElementBuilder setWhen(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        /**
         * DISABLED keeps the element on the form but fixed; hide's GONE leaves it out.
         */
        public ElementBuilder show(String key) {
            return markState(key, ElementState.DISABLED);
        }

        public ElementBuilder hide(String key) {
            return markState(key, ElementState.GONE);
        }

        public ElementBuilder add() {
            return commitRule();
        }
    }

    /**
     * given: the conditions; then: the requirement; error: the message code.
     */
    public static final class CheckBuilder extends RuleBuilder<CheckBuilder> {

        CheckBuilder(RuleForm form) {
            super(form);
        }

        public CheckBuilder given(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        /**
         * Unlike given, this names the requirement the element must meet while the given
         * conditions hold; error then names the message code.
         */
        public CheckBuilder then(String key, Conditions.Condition condition) {
            return requireValue(key, condition);
        }

        public CheckBuilder error(String code) {
            return flag(code);
        }

        public CheckBuilder build() {
            return commitRule();
        }
    }
}
