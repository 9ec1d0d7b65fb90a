package com.mirovel.android.core.modulestrade.model.form;

/**
 * The element values of an order ticket, read by key.
 */
public class ElementSet extends RequestValues {

    ElementSet(RuleForm form) {
        super(form);
    }
}
