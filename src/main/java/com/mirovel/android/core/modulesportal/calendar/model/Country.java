package com.mirovel.android.core.modulesportal.calendar.model;

/**
 * A country of the economic calendar, known to the user by its name; the code (e.g. "TR") picks
 * its flag. Countries are equal when their names are.
 */
public class Country {

    private final String code;
    private final String name;

    Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * The country of the given name, as the calendar lists it.
     */
    public static Country of(String name) {
        return new Country("", name);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Country && ((Country) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
