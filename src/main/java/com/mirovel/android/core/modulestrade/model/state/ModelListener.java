package com.mirovel.android.core.modulestrade.model.state;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import java.util.List;

/**
 * What an OrderBuilder reports, on the main thread.
 */
public interface ModelListener {

    /**
     * The order of this side passed its checks; the warning codes, if any, need the user's
     * confirmation.
     */
    void onValidationErrors(OrderSide side, List<String> warningCodes);

    /**
     * An element's value or state changed since it was last reported.
     */
    void onConfirmRequired(ModifyElement modifyElement, boolean valueChanged, boolean stateChanged);

    /**
     * The order of this side is refused with the error codes; the warning codes come along.
     */
    void onPriceVerification(OrderSide side, List<String> warningCodes, List<String> errorCodes);
}
