package com.mirovel.android.core.modulestrade.model.validation;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import java.util.List;

/**
 * What the validation models report, on the main thread. ValidationModel (modify forms) reports
 * with the trader's model, OrderValidationModel (tickets) with the order side; a listener takes
 * the calls of the model it listens to.
 */
public interface ValidationListener {

    /**
     * An element's value or state changed since it was last reported.
     */
    default void onValidated(ModifyElement element, boolean valueChanged, boolean stateChanged) {
    }

    default void onValidationResult(ModifyElement element, boolean valueChanged, boolean stateChanged) {
    }

    /**
     * The order passed its checks; the warning codes, if any, need the user's confirmation.
     */
    default void onWarnings(TradeModel model, List<String> warnings) {
    }

    default void onWarnings(OrderSide side, List<String> warnings) {
    }

    /**
     * The order is refused with the error codes; the warning codes come along.
     */
    default void onMessages(TradeModel model, List<String> warnings, List<String> errors) {
    }

    default void onMessages(OrderSide side, List<String> warnings, List<String> errors) {
    }
}
