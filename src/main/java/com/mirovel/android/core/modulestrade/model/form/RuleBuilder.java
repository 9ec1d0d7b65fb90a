package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.modulestrade.model.ElementState;

import java.util.function.Supplier;

/**
 * What every spelling of a form rule builds: conditions, requirements, element states, a value to
 * fill and a message code. The rule joins its form once committed; committing again is harmless.
 */
abstract class RuleBuilder<B extends RuleBuilder<B>> {

    final RuleForm form;
    final RuleForm.Rule rule = new RuleForm.Rule();

    RuleBuilder(RuleForm form) {
        this.form = form;
    }

    @SuppressWarnings("unchecked")
    B self() {
        return (B) this;
    }

    B ifValue(String key, Conditions.Condition condition) {
        rule.keys.add(key);
        rule.conditions.add(condition);
        return self();
    }

    B requireValue(String key, Conditions.Condition condition) {
        rule.requiredKeys.add(key);
        rule.requirements.add(condition);
        return self();
    }

    B markState(String key, ElementState state) {
        rule.targets.add(key);
        if (rule.state == null || state.compareTo(rule.state) > 0) {
            rule.state = state;
        }
        return self();
    }

    B fillValue(String key, Supplier<String> value) {
        rule.target = key;
        rule.fill = value;
        return self();
    }

    B afterFill(Runnable action) {
        rule.action = action;
        return self();
    }

    B flag(String code) {
        rule.message = code;
        return self();
    }

    B bindSide(Enum<?> side) {
        rule.side = side == null ? null : side.name();
        return self();
    }

    B commitRule() {
        form.add(rule);
        return self();
    }
}
