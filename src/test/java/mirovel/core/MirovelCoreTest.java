/*
 * Checks that the core's locators share one backing store. A flag put through getStorage is read
 * back through getLocalPreferences, and a value set through the settings presenter is read from
 * getSettings. The core is set up with a TradeSession over a fresh CoreConfiguration before any
 * locator is called.
 */
package mirovel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirovel.android.deniz.view.settings.SettingsPresenter;

import app.core.settings.CoreConfiguration;
import app.news.home.NewsAppSettings;
import app.news.home.TradeSession;
import denizbank.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirovelCoreTest {

    @Test
    public void valuesWrittenUnderOneLocatorNameAreReadUnderTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        MirovelCore.init(context, new TradeSession(context, new CoreConfiguration(context)));

        // TutorialActivity writes the flag through getStorage, SplashActivity reads it through
        // getLocalPreferences.
        MirovelCore.getStorage().put(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", true);
        // Boolean.FALSE is the default, so the assertion passes only when the value put through
        // getStorage is actually found.
        assertTrue(MirovelCore.getLocalPreferences().get(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", Boolean.FALSE));

        // The settings screen stores the theme through its presenter; activities read it back.
        SettingsPresenter.create(new SettingsPresenter.SettingsView() {
        }).setTimeoutMinutes(R.style.AppThemeDark);
        // If getSettings returned anything but a NewsAppSettings, this cast would throw
        // ClassCastException before the comparison.
        assertEquals(R.style.AppThemeDark, ((NewsAppSettings) MirovelCore.getSettings()).getTheme());
    }
}
