/*
 * Runs FormCheck's checks on one modify form and passes the results to a single
 * ValidationListener. The caller sets the form, the order side and whether a run only checks or
 * validates. report then sends one onValidated per changed element and, on a validating run, one
 * verdict on the form's trade model.
 */
package com.mirovel.android.core.modulestrade.model.validation;

import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.form.FormCheck;
import com.mirovel.android.core.modulestrade.model.form.RuleForm;

import java.util.List;

/**
 * Checks or validates an order-modify form on the request queue, for the side of the order being
 * modified.
 */
public class ValidationModel extends FormCheck {

    public enum Operation {
        CHECK,
        VALIDATE
    }

    /**
     * Volatile so that a listener set on one thread is seen by report running on another.
     */
    private volatile ValidationListener listener;

    public static ValidationModel create() {
        return new ValidationModel();
    }

    @Override
    public void setForm(RuleForm form) {
        super.setForm(form);
    }

    public void setListener(ValidationListener listener) {
        this.listener = listener;
    }

    public void setBuySellType(BuySellType buySellType) {
        setSideName(buySellType);
    }

    public void setOperation(Operation operation) {
        // CHECK maps to setValidation(false), so only VALIDATE runs reach the verdict branch in
        // report.
        setValidation(operation == Operation.VALIDATE);
    }

    @Override
    protected void report(List<RuleForm.Change> changes, boolean validated, List<String> errors, List<String> warnings) {
        // Read once into a local so that the null check and every call below use the same
        // listener, even if setListener runs in between.
        ValidationListener current = listener;
        if (current == null) {
            return;
        }
        for (RuleForm.Change change : changes) {
            current.onValidated(change.getElement(), change.isValueChanged(), change.isStateChanged());
        }
        // With errors the verdict is onMessages; without errors it is onWarnings, even when the
        // warning list is empty.
        if (validated && !errors.isEmpty()) {
            current.onMessages(getForm().getTradeModel(), warnings, errors);
        } else if (validated) {
            current.onWarnings(getForm().getTradeModel(), warnings);
        }
    }
}
