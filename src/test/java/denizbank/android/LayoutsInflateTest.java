/*
 * Inflates every file in src/main/res/layout with a built but not started activity themed with
 * AppTheme. Each layout's id is looked up by reflection on R.layout, and each failure is collected
 * instead of stopping the loop. The test passes only when that list of failures is empty.
 */
package denizbank.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyAppLayoutInflatesWithTheAppTheme() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the directory the tests run in; each file name without .xml is
        // also its R.layout field name.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // Inflated into a fresh FrameLayout and attached, so layout params resolve against
                // a real parent.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (InflateException | IllegalStateException | ClassCastException e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failed layout name and its exception into the
        // assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
