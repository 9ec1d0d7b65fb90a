/*
 * Drives the settings screen of MainActivity, reached through the side menu, and checks it against
 * SessionManager and the server. Licence names are read from the rows of the licence container,
 * and the timeout slider and logout switch are checked through SessionManager. The theme switch is
 * followed through its confirmation dialog to the restart intent. A freshly built MainActivity
 * then plays the restarted app, so the theme check runs on that activity's resolved attributes
 * rather than on the one that asked for the restart.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirovel.android.deniz.view.settings.SettingsScreen;
import com.mirovel.android.deniz.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import lib.core.base.app.session.manager.SessionManager;
import stubserver.StubApp;

/**
 * App settings (side menu "Ayarlar"): the default session timeout and the app's version show, the
 * timeout and the log-out-in-background choice are stored, the licences from the server are
 * listed, and the night theme, once confirmed, restarts the app and applies to the screens it
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // Runs after each test, even a failed one, so StubApp is stopped before the next test
        // starts.
        StubApp.stop();
    }

    @Test
    public void settingsAreStoredAndThemeAppliesAfterRestart() throws Exception {
        MainActivity main = MainApp.start();
        MainApp.tap(MainApp.openMenu(main), "Ayarlar");
        SettingsScreen settings = MainApp.screen(main);

        // Each licence row is searched for its own name view, so the order of the rows does not
        // matter to the two checks below.
        List<String> licences = new ArrayList<>();
        LinearLayout rows = settings.findViewById(R.id.screenSettings_linearLayout_licenseContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            licences.add(((TextView) rows.getChildAt(i).findViewById(R.id.rowLicenseList_textView_name)).getText().toString());
        }
        assertTrue(licences.contains("BIST Pay Piyasası 15 dk Gecikmeli"));
        assertTrue(licences.contains("KAP Haberleri"));

        assertEquals("30 dk.", ((TextView) settings.findViewById(R.id.screenSettings_textView_timeout)).getText().toString());
        assertEquals("Deniz Yatırım v.1.0", ((TextView) settings.findViewById(R.id.screenSettings_textView_version)).getText().toString());
        SeekBar timeout = settings.findViewById(R.id.screenSettings_seekBar_timeout);
        // SeekBar.setProgress does not call the start and stop tracking callbacks, so the test
        // calls them itself around it to play a whole drag.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(timeout).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(timeout);
        timeout.setProgress(5);
        drag.onStopTrackingTouch(timeout);
        // Position 5 is expected to give the same 30-minute label, and the stored timeout is
        // checked in seconds: 30 × 60 = 1800.
        assertEquals("30 dk.", ((TextView) settings.findViewById(R.id.screenSettings_textView_timeout)).getText().toString());
        assertEquals(30 * 60, SessionManager.getInstance().getTimeoutSeconds());

        // The value before the click is read rather than assumed, so the check holds whichever way
        // the switch starts.
        boolean logout = SessionManager.getInstance().isLogoutOnBackground();
        settings.findViewById(R.id.screenSettings_switch_logoutOnBackground).performClick();
        assertEquals(!logout, SessionManager.getInstance().isLogoutOnBackground());

        settings.findViewById(R.id.screenSettings_switch_theme).performClick();
        MainApp.settle();
        // The dialog is searched through its decor view for the confirmation text, then its "Evet"
        // button is tapped, after which the restart intent is read from the main activity.
        assertNotNull(MainApp.find(MainApp.dialog().getWindow().getDecorView(), "Uygulama Baştan Başlatılacak"));
        MainApp.tap(MainApp.dialog().getWindow().getDecorView(), "Evet");
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK starts the splash in a fresh task with the old activities
        // cleared, which makes this a restart rather than another screen on top.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // With resolveRefs true, TypedValue.data holds the final colour int, so it can be compared
        // with the light_navy colour directly.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedValue background = new TypedValue();
        next.getTheme().resolveAttribute(R.attr.colorBackground, background, true);
        assertEquals(ContextCompat.getColor(next, R.color.light_navy), background.data);
    }
}
