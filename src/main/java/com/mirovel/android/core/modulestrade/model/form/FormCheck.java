package com.mirovel.android.core.modulestrade.model.form;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

import java.util.Collections;
import java.util.List;

/**
 * Runs a form's rules on the request queue and reports on the main thread: a check gives the
 * elements that changed; a validation also gives the errors and warnings for the order's side.
 */
public abstract class FormCheck implements RequestCallbackHolder {

    private volatile RuleForm form;
    private volatile String side;
    private volatile boolean validation;

    protected void setForm(RuleForm form) {
        this.form = form;
    }

    protected void setSideName(Enum<?> side) {
        this.side = side == null ? null : side.name();
    }

    protected void setValidation(boolean validation) {
        this.validation = validation;
    }

    protected RuleForm getForm() {
        return form;
    }

    @Override
    public Runnable perform() {
        RuleForm current = form;
        if (current == null) {
            return null;
        }
        boolean validate = validation;
        List<RuleForm.Change> changes = current.check();
        List<String> errors = validate ? current.errors(side) : Collections.emptyList();
        List<String> warnings = validate ? current.warnings(side) : Collections.emptyList();
        return () -> report(changes, validate, errors, warnings);
    }

    protected abstract void report(List<RuleForm.Change> changes, boolean validated, List<String> errors,
                                   List<String> warnings);
}
