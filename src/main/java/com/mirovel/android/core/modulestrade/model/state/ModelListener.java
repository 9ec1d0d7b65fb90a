package com.mirovel.android.core.modulestrade.model.state;

import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import java.util.List;

/**
 * What an OrderBuilder reports, on the main thread.
 */
public interface ModelListener {

    /**
     * The order of this side is refused with these message codes.
     */
    void onValidationErrors(OrderSide side, List<String> errorCodes);

    /**
     * An element's value or state changed since it was last reported.
     */
    void onConfirmRequired(ModifyElement modifyElement, boolean valueChanged, boolean stateChanged);

    /**
     * The order passed its checks; the warning codes, if any, need the user's confirmation.
     */
    void onPriceVerification(OrderSide side, List<String> errorCodes, List<String> warningCodes);
}
