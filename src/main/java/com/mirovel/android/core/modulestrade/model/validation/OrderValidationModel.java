/*
 * Runs the FormCheck base on an order ticket and relays each report to its ValidationListener
 * instances, the same way OrderBuilder does with its own listener methods. setTicket, setSide and
 * setAction set the form, the side and whether a run validates.
 */
package com.mirovel.android.core.modulestrade.model.validation;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.form.FormCheck;
import com.mirovel.android.core.modulestrade.model.form.RuleForm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks or validates an order ticket on the request queue for the chosen side.
 */
public class OrderValidationModel extends FormCheck {

    public enum ValidationAction {
        CHECK,
        VALIDATE
    }

    private final List<ValidationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as OTHER and setSide turns null into OTHER, so report never hands a listener a null
     * side.
     */
    private volatile OrderSide side = OrderSide.OTHER;

    public static OrderValidationModel create() {
        return new OrderValidationModel();
    }

    public void addListener(ValidationListener listener) {
        listeners.add(listener);
    }

    public void setTicket(RuleForm ticket) {
        setForm(ticket);
    }

    public void setSide(OrderSide side) {
        this.side = side == null ? OrderSide.OTHER : side;
        setSideName(this.side);
    }

    public void setAction(ValidationAction action) {
        setValidation(action == ValidationAction.VALIDATE);
    }

    /**
     * For each listener: every change goes to onValidationResult; then, only when validating,
     * errors with warnings go to onMessages, or warnings alone to onWarnings when there are no
     * errors. A check run reports changes only.
     */
    @Override
    protected void report(List<RuleForm.Change> changes, boolean validated, List<String> errors, List<String> warnings) {
        OrderSide orderSide = side;
        for (ValidationListener listener : listeners) {
            for (RuleForm.Change change : changes) {
                listener.onValidationResult(change.getElement(), change.isValueChanged(), change.isStateChanged());
            }
            if (validated && !errors.isEmpty()) {
                listener.onMessages(orderSide, warnings, errors);
            } else if (validated) {
                listener.onWarnings(orderSide, warnings);
            }
        }
    }
}
