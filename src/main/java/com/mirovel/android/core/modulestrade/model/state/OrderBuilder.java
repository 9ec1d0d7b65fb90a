/*
 * Runs the FormCheck base on a new-order form and relays its reports to ModelListener instances.
 * setRequest, setSide and setStep set the form, the side and whether a run validates (VALIDATE) or
 * only checks (CHECK); report then tells each listener about every changed element and, in a
 * validating run, the verdict.
 */
package com.mirovel.android.core.modulestrade.model.state;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.form.FormCheck;
import com.mirovel.android.core.modulestrade.model.form.RuleForm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks or validates a new-order form on the request queue. CHECK reports the elements that
 * changed; VALIDATE also reports the errors for the side, or, when there are none, the warnings
 * to confirm.
 */
public class OrderBuilder extends FormCheck {

    public enum Step {
        CHECK,
        VALIDATE
    }

    /**
     * Copy-on-write, so adding a listener while report iterates is allowed; the new listener joins
     * from the next report.
     */
    private final List<ModelListener> listeners = new CopyOnWriteArrayList<>();
    private volatile OrderSide side = OrderSide.OTHER;

    public static OrderBuilder create() {
        return new OrderBuilder();
    }

    public void addListener(ModelListener listener) {
        listeners.add(listener);
    }

    public void setRequest(RuleForm request) {
        setForm(request);
    }

    /**
     * A null side falls back to OTHER, the value the field starts with, so report never passes a
     * null side.
     */
    public void setSide(OrderSide side) {
        this.side = side == null ? OrderSide.OTHER : side;
        setSideName(this.side);
    }

    public void setStep(Step step) {
        setValidation(step == Step.VALIDATE);
    }

    @Override
    protected void report(List<RuleForm.Change> changes, boolean validated, List<String> errors, List<String> warnings) {
        // Read once so every listener in this report gets the same side even if setSide runs
        // meanwhile.
        OrderSide orderSide = side;
        for (ModelListener listener : listeners) {
            for (RuleForm.Change change : changes) {
                listener.onConfirmRequired(change.getElement(), change.isValueChanged(), change.isStateChanged());
            }
            if (validated && !errors.isEmpty()) {
                listener.onPriceVerification(orderSide, warnings, errors);
            } else if (validated) {
                listener.onValidationErrors(orderSide, warnings);
            }
        }
    }
}
