package com.mirovel.android.core.modulesportal.calendar.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar events loaded for one range of days, in the service's order, and the countries
 * they are in, each once, in order of first appearance.
 */
public class CalendarResult {

    private final CalendarProperties properties;
    private final List<CalendarEntity> entities = new ArrayList<>();
    private final List<String> countries = new ArrayList<>();

    private CalendarResult(CalendarProperties properties) {
        this.properties = properties;
    }

    public static CalendarResult fromJson(CalendarProperties properties, JSONArray array) throws JSONException {
        CalendarResult result = new CalendarResult(properties);
        for (int i = 0; i < array.length(); i++) {
            CalendarEntity entity = CalendarEntity.fromJson(array.getJSONObject(i));
            result.entities.add(entity);
            if (!result.countries.contains(entity.getCountryName())) {
                result.countries.add(entity.getCountryName());
            }
        }
        return result;
    }

    public CalendarProperties getProperties() {
        return properties;
    }

    public List<CalendarEntity> getEntities() {
        return entities;
    }

    public List<String> getCountries() {
        return countries;
    }
}
