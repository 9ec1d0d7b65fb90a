package com.mirovel.android.core.modulestrade.model.element;

import com.mirovel.android.core.modulestrade.model.form.Conditions;
import com.mirovel.android.core.modulestrade.model.form.FormCondition;

/**
 * Filters on the value of the element a modify request depends on.
 */
public final class ModifyFilter {

    private ModifyFilter() {
    }

    /**
     * Accepts whatever value the element holds; an element holding none is not accepted.
     */
    public static Conditions.Condition all() {
        return FormCondition.hasValue();
    }
}
