package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * An order feature value (order, price, validity or condition type): the key the trade server uses
 * and the name shown to the user.
 */
public interface ValidityTypeText {

    String getKey();

    String getName();

    static boolean isEmpty(ValidityTypeText type) {
        return type == null || type.getKey() == null || type.getKey().length() == 0;
    }

    /**
     * The value of the empty value's feature that has the key; the empty value when none has.
     */
    static <T extends Enum<T> & ValidityTypeText> T fromKey(T empty, String key) {
        for (T value : empty.getDeclaringClass().getEnumConstants()) {
            if (value.getKey().equals(key)) {
                return value;
            }
        }
        return empty;
    }
}
