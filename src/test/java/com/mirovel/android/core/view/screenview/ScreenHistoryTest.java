/*
 * Drives screen navigation through Host, whose history manager holds one tab that starts on
 * ListScreen. Each screen records its lifecycle calls in the shared events list. The first test
 * goes forward to Detail and back, checking the event order, that the container holds one child,
 * and that the same ListScreen returns. The second shows Detail as a dialog and checks that its
 * result bundle reaches the callback.
 */
package com.mirovel.android.core.view.screenview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No first-commit screen compiles on its own yet (BaseScreenView needs the whole screen set), so
 * these screens and the host stand for them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenHistoryTest {

    /**
     * Static so the nested screen classes, which the history manager constructs itself, can write
     * to it; both tests share it.
     */
    private static final List<String> events = new ArrayList<>();

    @Test
    public void goingToAScreenAndBackRestoresThePreviousOne() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ScreenView list = (ScreenView) host.container.getChildAt(0);
        // Setup has already resumed ListScreen, so clearing here keeps only the events of the
        // navigation below.
        events.clear();

        host.getHistoryManager().get().goTo(Detail.class).withExtraString("symbol", "GARAN").commit();
        // The old screen pauses before the new one is built, and the container still has one
        // child, so one screen is shown at a time.
        assertEquals("[pause List, create Detail GARAN, resume Detail]", events.toString());
        assertEquals(1, host.container.getChildCount());

        host.onBackPressed();
        // The very same ListScreen instance returns, and it is resumed only after Detail has been
        // paused and destroyed.
        assertSame(list, host.container.getChildAt(0));
        assertEquals("[pause List, create Detail GARAN, resume Detail, pause Detail, destroy Detail, resume List]", events.toString());
    }

    @Test
    public void resultOfAScreenShownAsDialogReachesItsCallback() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<Bundle> results = new ArrayList<>();

        // show returns the dialog, and the callback adds each result bundle to results.
        ScreenDialog dialog = host.screenDialog(Detail.class).withExtraString("symbol", "AKBNK").callback(results::add).show();
        // The click goes to the view two levels below the dialog's content, where the test expects
        // the Detail screen and its click listener.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();

        assertEquals(1, results.size());
        assertEquals("AKBNK", results.get(0).getString("picked"));
        // Dismissing with a result is expected both to deliver the bundle and to close the dialog.
        assertFalse(dialog.isShowing());
    }

    public static class Host extends ScreenActivity {

        FrameLayout container;
        private HistoryManager historyManager;

        @Override
        protected void onCreate(Bundle savedInstanceState, boolean firstCreation) {
            // The AppCompat theme is set before the container and any screen views are created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            container = new FrameLayout(this);
            setContentView(container);
            // The single tab starts with ListScreen, so after setup child 0 of the container is
            // that screen.
            historyManager = HistoryManager.createMulti("MAIN", this, container).add("TAB_LIST").build();
            historyManager.get("TAB_LIST").resume().orInitWith(ListScreen.class).commit();
        }

        @Override
        public HistoryManager getHistoryManager() {
            return historyManager;
        }
    }

    public static class ListScreen extends ScreenView {

        public ListScreen(ScreenProperties properties, Bundle extras) {
            super(properties, extras);
        }

        @Override
        public void onScreenResume() {
            super.onScreenResume();
            events.add("resume List");
        }

        @Override
        public void onScreenPause() {
            super.onScreenPause();
            events.add("pause List");
        }
    }

    public static class Detail extends ScreenView {

        public Detail(ScreenProperties properties, Bundle extras) {
            super(properties, extras);
            // Recorded in the constructor, so the create event with the symbol from the extras
            // comes before that screen's resume.
            events.add("create Detail " + extras.getString("symbol"));
            // isDialog is read in the constructor, so dialog mode is already known when the screen
            // is built; in the history test no click listener is set.
            if (isDialog()) {
                Bundle result = new Bundle();
                result.putString("picked", extras.getString("symbol"));
                // dismiss with this bundle sends "picked" with the symbol to the dialog's
                // callback.
                setOnClickListener(view -> getDialog().dismiss(result));
            }
        }

        @Override
        public void onScreenResume() {
            super.onScreenResume();
            events.add("resume Detail");
        }

        @Override
        public void onScreenPause() {
            super.onScreenPause();
            events.add("pause Detail");
        }

        @Override
        public void onScreenDestroy() {
            super.onScreenDestroy();
            events.add("destroy Detail");
        }
    }
}
