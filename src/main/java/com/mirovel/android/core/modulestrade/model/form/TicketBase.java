/*
 * Gives order tickets the RuleForm engine through ticket-style builders. Each builder method
 * returns a fresh builder holding one new rule, and that rule joins the form only when the builder
 * commits it. context() and catalog() both return the one FormContext that the form creates.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.element.modify.ModifyRequestBuilder;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

/**
 * Base of order tickets: element, field, required-field and validation rules written with
 * addRule/addOptionalRule builders.
 */
public abstract class TicketBase extends RuleForm {

    protected TicketBase(ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        super(configurationContext, moduleArgs);
    }

    protected FormContext context() {
        return formContext;
    }

    protected FormContext catalog() {
        return formContext;
    }

    /**
     * Goes through RuleForm.element, so an unknown key throws IllegalArgumentException; the rules
     * rerun only at the next check or validation.
     */
    protected void setElementValue(String key, String value) {
        setValue(key, value);
    }

    /**
     * Unlike setElementValue, this gives null instead of an exception for an unknown key.
     */
    protected String elementValue(String key) {
        return getValue(key);
    }

    /**
     * Conditions and states given to this builder stay in its one rule until that rule is
     * committed.
     */
    protected ElementRules.ElementRuleBuilder elementRules() {
        return new ElementRules.ElementRuleBuilder(this);
    }

    protected FieldRules.FieldRuleBuilder fieldRules() {
        return new FieldRules.FieldRuleBuilder(this);
    }

    protected RequiredFields.RequiredFieldBuilder requiredFields() {
        return new RequiredFields.RequiredFieldBuilder(this);
    }

    protected ValidationRules.ValidationRuleBuilder validationRules() {
        return new ValidationRules.ValidationRuleBuilder(this);
    }

    /**
     * Lets a screen keep an element fixed until the elements it depends on are set.
     */
    public ModifyRequestBuilder newRequest() {
        // Wraps a fresh FormRule.Builder from newRule().
        return new ModifyRequestBuilder(newRule());
    }
}
