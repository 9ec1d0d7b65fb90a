package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

/**
 * Base of new-order forms: elements are registered, then removal, field, change and validation
 * rules are added through the builders below.
 */
public abstract class OrderRequestForm extends RuleForm {

    protected OrderRequestForm(ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        super(configurationContext, moduleArgs);
    }

    protected void register(ModifyElement element) {
        addElement(element);
    }

    protected RemovalRule.Builder removalRule() {
        return new RemovalRule.Builder(this);
    }

    protected FieldRule.Builder fieldRule() {
        return new FieldRule.Builder(this);
    }

    protected ChangeRule.Builder changeRule() {
        return new ChangeRule.Builder(this);
    }

    protected ValidationRule.Builder validationRule() {
        return new ValidationRule.Builder(this);
    }

    protected FormContext getFormContext() {
        return formContext;
    }

    /**
     * The stock order features of the session's trader.
     */
    protected StockFeature getTradeConfig() {
        return formContext.getTradeOptions();
    }
}
