package com.mirovel.android.core.modulestrade.model.element;

import com.mirovel.android.core.modulestrade.model.ElementState;

/**
 * One named field of an order form: its text value and its state. Values are kept as the text the
 * order request sends (numbers as Java number text); setting a value here changes only the
 * element, the form's rules run when the form itself is edited.
 */
public class ModifyElement {

    private final String key;
    private volatile String value;
    private volatile ElementState state = ElementState.ENABLED;

    public ModifyElement(String key) {
        this.key = key;
    }

    public static ModifyElement of(String key) {
        return new ModifyElement(key);
    }

    public static ModifyElement create(String key) {
        return new ModifyElement(key);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return key;
    }

    public String getElementName() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    /**
     * The element's name, by which a form screen tells the changed field apart.
     */
    public String getDetail() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setText(String text) {
        setValue(text);
    }

    public void setInt(int value) {
        setValue(Integer.toString(value));
    }

    public void setInteger(int value) {
        setInt(value);
    }

    public void setDouble(double value) {
        setValue(Double.toString(value));
    }

    public void setNumber(double value) {
        setDouble(value);
    }

    /**
     * The value as a whole number; 0 when it is missing or not a number.
     */
    public int getInt() {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ElementState getState() {
        return state;
    }

    public void setState(ElementState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return key + "=" + value + " (" + state + ")";
    }
}
