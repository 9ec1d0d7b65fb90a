/*
 * Parses the analysis response into a low, a high and a table of pivot levels per type. parse
 * reads element 1 of the array and takes the price fields from "e". For each pivot type present in
 * "r", it parses the levels with PivotValues and files each value under its level. The levels map
 * is level-first: levels.get(PIVOT).get(CLASSIC) gives the classic pivot point. Types missing from
 * "r" leave no entry, so an inner map can hold fewer than four types, and if no type is present
 * the outer map is empty.
 */
package app.pivot.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;

public class PivotAnalysisResult {

    private double low, high;

    private Map<PivotLevel, Map<PivotType, Double>> levels;

    private PivotAnalysisResult(double open, double close, double low, double high, DateValue date, Map<PivotType, PivotValues> pivots, Map<PivotLevel, Map<PivotType, Double>> levels) {
        this.low = low;
        this.high = high;
        this.levels = levels;
    }

    public static PivotAnalysisResult parse(JSONArray json) throws JSONException {

        // LinkedHashMap keeps insertion order. The outer keys therefore run from RESISTANCE_3 down
        // to SUPPORT_3, and the inner keys follow PivotType declaration order.
        Map<PivotLevel, Map<PivotType, Double>> levels = new LinkedHashMap<>();

        // Element 1 holds the price history ("e") and the pivot values per type ("r")
        JSONObject data = json.getJSONObject(1);
        JSONObject history = data.getJSONObject("e");
        JSONObject analysis = data.getJSONObject("r");
        Map<PivotType, PivotValues> pivots = new LinkedHashMap<>();
        for (PivotType type : PivotType.values()) {
            // The type's query value doubles as its key in "r". optJSONObject returns null for an
            // absent key instead of throwing.
            JSONObject typeJson = analysis.optJSONObject(type.getQueryValue());
            if (typeJson != null) {
                PivotValues pivotValues = PivotValues.parse(typeJson);
                pivots.put(type, pivotValues);
                for (PivotLevel level : PivotLevel.values()) {
                    // The inner map for a level is created when the first type is found and reused
                    // for later types, so one map per level collects every type.
                    Map<PivotType, Double> typeValues = levels.get(level);
                    if (typeValues == null) {
                        typeValues = new LinkedHashMap<>();
                    }
                    // A level absent from the type's JSON arrives here as NaN from PivotValues
                    // rather than being skipped.
                    typeValues.put(type, pivotValues.getValues().get(level));
                    levels.put(level, typeValues);
                }
            }
        }

        // getDouble and getLong throw JSONException when a field is missing or not numeric.
        // PivotAnalysisRequest turns that exception into a parse failure.
        return new PivotAnalysisResult(
                history.getDouble("o"),
                history.getDouble("c"),
                history.getDouble("l"),
                history.getDouble("h"),
                DateFormatter.fromTimestamp(history.getLong("d")),
                pivots,
                levels
        );
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public Map<PivotLevel, Map<PivotType, Double>> getLevels() {
        return levels;
    }

}
