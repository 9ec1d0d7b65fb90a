package com.mirovel.android.core.modulestrade.model.element.modify;

import com.mirovel.android.core.modulestrade.model.form.Conditions;
import com.mirovel.android.core.modulestrade.model.form.FormRule;

/**
 * A screen's request that an element becomes editable only once the elements it names pass their
 * filters; applied to the ticket it was made for.
 */
public class ModifyRequestBuilder {

    private final FormRule.Builder rule;

    public ModifyRequestBuilder(FormRule.Builder rule) {
        this.rule = rule;
    }

    public ModifyRequestBuilder addCondition(String key, Conditions.Condition filter) {
        rule.dependsOn(key, filter);
        return this;
    }

    public ModifyRequestBuilder element(String key) {
        rule.target(key);
        return this;
    }

    public ModifyRequestBuilder apply() {
        rule.build();
        return this;
    }
}
