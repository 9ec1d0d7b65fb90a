package com.mirovel.android.core.utilities.model;

/**
 * A name and its value, such as one HTTP header.
 */
public class NameValue {

    private final String name;
    private final String value;

    protected NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static NameValue create(String name, String value) {
        return new NameValue(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
