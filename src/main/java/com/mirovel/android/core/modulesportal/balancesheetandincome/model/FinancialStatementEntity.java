package com.mirovel.android.core.modulesportal.balancesheetandincome.model;

import org.json.JSONObject;

/**
 * One line of a balance sheet or income statement: its description and its value as reported.
 */
public class FinancialStatementEntity {

    public static final FinancialStatementEntity EMPTY = new FinancialStatementEntity("", "");

    private final String description;
    private final String value;

    public FinancialStatementEntity(String description, String value) {
        this.description = description;
        this.value = value;
    }

    /**
     * Reads {"description","value"}.
     */
    public static FinancialStatementEntity fromJson(JSONObject json) {
        return new FinancialStatementEntity(json.optString("description"), json.optString("value"));
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
