package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the user asks of the calendar: the days to load, the countries to keep (none = all) and
 * the order, by importance (most important first, then by date) unless a sort is set.
 */
public class CalendarRequest {

    private static final Comparator<CalendarEntity> BY_IMPORTANCE = (first, second) -> {
        int order = second.getImportance().compareTo(first.getImportance());
        return order != 0 ? order : first.getDate().compareTo(second.getDate());
    };

    private final Set<Country> countries = new LinkedHashSet<>();
    private Comparator<CalendarEntity> sort = BY_IMPORTANCE;
    private CalendarProperties properties;

    public CalendarProperties getProperties() {
        return properties;
    }

    public void setProperties(CalendarProperties properties) {
        this.properties = properties;
    }

    public void addCountry(Country country) {
        countries.add(country);
    }

    public void clearCountries() {
        countries.clear();
    }

    public void sort(DateComparator comparator) {
        sort = comparator;
    }

    public void resetSort() {
        sort = BY_IMPORTANCE;
    }

    /**
     * The names of the countries kept; empty when every country is.
     */
    public List<String> getCountryNames() {
        List<String> names = new ArrayList<>();
        for (Country country : countries) {
            names.add(country.getName());
        }
        return names;
    }

    /**
     * The events of the chosen countries, in the chosen order.
     */
    public List<CalendarEntity> apply(List<CalendarEntity> entities) {
        List<CalendarEntity> result = new ArrayList<>();
        for (CalendarEntity entity : entities) {
            if (countries.isEmpty() || countries.contains(entity.getCountry())) {
                result.add(entity);
            }
        }
        Collections.sort(result, sort);
        return result;
    }
}
