/*
 * Starts the app twice through Launcher, against servers that stay up for the whole class. The
 * first launch lands on TutorialActivity, whose next button on the last page starts MainActivity.
 * The second launch in the same test lands straight on MainActivity with the My Page tab selected.
 */
package com.mirovel.android.deniz.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.tutorial.TutorialActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.Launcher;
import denizbank.android.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServers() throws IOException {
        // Servers are started once before all tests of the class and stopped after the last one,
        // so both launches in the test use the same servers.
        Launcher.startServers();
    }

    @AfterClass
    public static void stopServers() {
        Launcher.stopServers();
    }

    @Test
    public void firstRunOpensTheTutorialLaterRunsMyPage() throws InterruptedException {
        Activity tutorial = Launcher.launch();
        assertEquals(TutorialActivity.class, tutorial.getClass());
        ViewPager pages = tutorial.findViewById(R.id.activityTutorial_viewViewPager);
        // The tutorial has four pages, and the next button is pressed on the last one, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        tutorial.findViewById(R.id.activityTutorial_imageButton_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());

        // The second launch must skip the tutorial and open MainActivity with the My Page tab
        // selected.
        Activity next = Launcher.launch();
        assertEquals(MainActivity.class, next.getClass());
        assertTrue(next.findViewById(R.id.layoutMainTab_linearLayout_myPageTab).isSelected());
    }
}
