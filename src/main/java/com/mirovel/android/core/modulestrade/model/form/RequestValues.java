package com.mirovel.android.core.modulestrade.model.form;

/**
 * The values entered in a form, read by element key; null for a key without value or element.
 */
public class RequestValues {

    private final RuleForm form;

    RequestValues(RuleForm form) {
        this.form = form;
    }

    public String get(String key) {
        return form.getValue(key);
    }
}
