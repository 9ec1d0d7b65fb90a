/*
 * Opens technical analysis the way a user does: the symbol detail's button records an intent,
 * which is replayed into a Robolectric-built TechnicalAnalysisActivity. One test sets start and
 * end dates through the material date picker and checks both refusals. The other presses share,
 * follows the chooser intent down to the image URI and reads from it. Both call PortalApp.settle
 * after each action before reading the screen.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;
import com.mirovel.android.deniz.view.ralrira.SymbolDetailApp;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Technical analysis opened from the symbol detail: the daily bars of the symbol are loaded
 * and a chosen date range is checked before it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalAnalysisScreenTest {

    @After
    public void stopServers() {
        // Stops the server PortalApp.start brought up, so each test opens its own.
        StubApp.stop();
    }

    @Test
    public void chartLoadsTheBarsAndADateRangeIsCheckedBeforeLoading() throws Exception {
        Activity activity = openFromSymbolDetail();
        View screen = activity.findViewById(R.id.activitySingleBaseScreen_containerLayout);

        screen.findViewById(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen).performClick();
        PortalApp.settle();
        TextView start = screen.findViewById(R.id.activityTechnicalAnalysis_textView_startDateSelect);
        // The start date is filled before any pick, in day.month.year form with a four-digit year.
        // The text doubles as the failure message, so a wrong format shows itself.
        assertTrue(start.getText().toString(), start.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4}"));

        pick(activity, start, 2024, 5, 10);
        // The end now lies three months before the start.
        pick(activity, screen.findViewById(R.id.activityTechnicalAnalysis_textView_endDateSelect), 2024, 2, 10);
        PortalApp.tap(screen, "Onayla");
        assertEquals("Bitiş tarihi başlangıç tarihinden önce olamaz", PortalApp.alert());

        // Moving the start two years back puts the dates in order but makes the range 641 days
        // long, over the 365-day limit of the daily period.
        pick(activity, start, 2022, 5, 10);
        PortalApp.tap(screen, "Onayla");
        assertEquals("Günlük periyotta en fazla 365 gün seçilebilir", PortalApp.alert());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScreenshotIsSharedThroughTheAppsFileProvider() throws Exception {
        Activity activity = openFromSymbolDetail();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // As on a device, the public Pictures folder lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());

        activity.findViewById(R.id.activityTechnicalAnalysis_imageView_share).performClick();
        // The share starts a chooser, and the share intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI means the image is handed out through a provider, not as a file path.
        assertEquals("content", image.getScheme());
        // read returns -1 only at the end of the stream, so this proves the image has at least one
        // byte.
        assertTrue(activity.getContentResolver().openInputStream(image).read() >= 0);
    }

    /** Technical analysis of KRTBN, opened with the symbol detail's button. */
    private static Activity openFromSymbolDetail() throws Exception {
        PortalApp.start();
        RalriRaScreen detail = SymbolDetailApp.open(MirovelCore.getStorage().findSymbol("KRTBN"));
        detail.findViewById(R.id.layoutRalriRaUpper_imageButton_techicalAnaylsis).performClick();
        // The click only records the intent in the shadow. Building the activity from that intent
        // gives it the extras the detail sends.
        Intent started = shadowOf(detail.getActivity()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(TechnicalAnalysisActivity.class, started).setup().get();
        PortalApp.settle();
        return activity;
    }

    private static void pick(Activity activity, View dateView, int year, int month, int day) throws InterruptedException {
        dateView.performClick();
        PortalApp.settle();
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("DatePickerDialogStart");
        // Callers pass a one-based month, and the picker takes a zero-based one.
        picker.onDayOfMonthSelected(year, month - 1, day);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        PortalApp.settle();
    }
}
