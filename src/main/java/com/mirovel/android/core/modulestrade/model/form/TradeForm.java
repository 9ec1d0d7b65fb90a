package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

/**
 * Base of trade-modify forms: edit rules fix elements, display rules leave them out, validation
 * rules check when/check pairs.
 */
public abstract class TradeForm extends RuleForm {

    protected TradeForm(ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        super(configurationContext, moduleArgs);
    }

    protected ModifyElement getElement(String key) {
        return element(key);
    }

    protected CheckBuilder addValidationRule() {
        return new CheckBuilder(this);
    }

    protected ElementBuilder addEditRule() {
        return new ElementBuilder(this, ElementState.DISABLED);
    }

    protected ElementBuilder addDisplayRule() {
        return new ElementBuilder(this, ElementState.GONE);
    }

    /**
     * The stock order features of the session's trader.
     */
    protected FormContext getFeatureConfig() {
        return formContext;
    }

    /**
     * Names the elements a rule acts on: element() adds one, then() adds one and commits.
     */
    public static final class ElementBuilder extends RuleBuilder<ElementBuilder> {

        private final ElementState state;

        ElementBuilder(RuleForm form, ElementState state) {
            super(form);
            this.state = state;
        }

        public ElementBuilder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public ElementBuilder element(String key) {
            return markState(key, state);
        }

        public ElementBuilder then(String key) {
            return element(key).commitRule();
        }

        public ElementBuilder commit() {
            return commitRule();
        }
    }

    /**
     * when: the conditions; check: the requirement; side: orders of that side only.
     */
    public static final class CheckBuilder extends RuleBuilder<CheckBuilder> {

        CheckBuilder(RuleForm form) {
            super(form);
        }

        public CheckBuilder when(String key, Conditions.Condition condition) {
            return ifValue(key, condition);
        }

        public CheckBuilder check(String key, Conditions.Condition condition) {
            return requireValue(key, condition);
        }

        public CheckBuilder side(BuySellType side) {
            return bindSide(side);
        }

        public CheckBuilder message(String code) {
            return flag(code);
        }

        public CheckBuilder commit() {
            return commitRule();
        }
    }
}
