/*
 * Checks PivotValues.parse on JSON that gives numbers for pp and r1, a string for s1, and nothing
 * for the other levels. The resulting map starts at RESISTANCE_3 and keeps the numbers it could
 * read. Both the unreadable s1 and the absent s3 come back as NaN rather than being left out.
 */
package app.pivot.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PivotValuesTest {

    @Test
    public void parseKeepsLevelOrderAndMarksMissingOrBadFieldsNaN() throws Exception {
        JSONObject data = new JSONObject("{\"pp\":10,\"r1\":12,\"s1\":\"x\"}");

        PivotValues values = PivotValues.parse(data);

        assertEquals(PivotLevel.RESISTANCE_3, new ArrayList<>(values.getValues().keySet()).get(0));
        assertEquals(10.0, values.getValues().get(PivotLevel.PIVOT), 0);
        assertEquals(12.0, values.getValues().get(PivotLevel.RESISTANCE_1), 0);
        assertTrue(Double.isNaN(values.getValues().get(PivotLevel.SUPPORT_1)));
        assertTrue(Double.isNaN(values.getValues().get(PivotLevel.SUPPORT_3)));
    }
}
