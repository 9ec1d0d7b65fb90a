/*
 * Maps each PivotLevel to its number for one pivot type. It always holds all seven levels, in
 * PivotLevel order.
 */
package app.pivot.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PivotValues {

    private Map<PivotLevel, Double> values;

    private PivotValues(Map<PivotLevel, Double> values) {
        this.values = values;
    }

    public static PivotValues parse(JSONObject data) {
        Map<PivotLevel, Double> values = new LinkedHashMap<>();
        for (PivotLevel level : PivotLevel.values()) {
            // optDouble returns the NaN fallback when the key is absent or not parsable as a
            // number. Callers must test with Double.isNaN rather than expect null.
            values.put(level, data.optDouble(level.getKey(), Double.NaN));
        }
        return new PivotValues(values);
    }

    public Map<PivotLevel, Double> getValues() {
        return values;
    }

}
