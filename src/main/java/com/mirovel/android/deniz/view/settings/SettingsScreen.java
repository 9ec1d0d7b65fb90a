/*
 * Settings screen covering the session timeout, logout-on-background, the day or night theme,
 * open-source licenses, the app version and a link to trade settings. The constructor binds the
 * views, sets their starting values and only then attaches the change listeners, so those starting
 * values are not written back. The timeout and logout flag are saved through SessionManager. The
 * theme goes through the presenter and, once confirmed, restarts the app. The license list reloads
 * on every resume, and LicenseCallback rebuilds the rows.
 */
package com.mirovel.android.deniz.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.tradesettings.TradeSettingsScreen;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.core.base.app.services.system.info.AppInfo;
import lib.core.base.app.services.license.LicenseEntry;
import lib.core.base.app.services.license.LicenseList;
import lib.core.base.app.services.license.LicenseCallback;
import lib.core.base.app.services.license.LicenseService;
import lib.core.base.app.session.manager.SessionManager;
import app.news.home.TwitterSettings;
import shared.app.android.core.log.Logger;

import java.util.concurrent.TimeUnit;

public class SettingsScreen extends BaseScreenView {

    @BindView(R.id.screenSettings_toolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenSettings_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenSettings_seekBar_timeout)
    SeekBar seekBar_timeout;
    @BindView(R.id.screenSettings_textView_timeout)
    TextView textView_timeout;
    @BindView(R.id.screenSettings_switch_logoutOnBackground)
    SwitchCompat switch_logoutOnBackground;
    @BindView(R.id.screenSettings_switch_theme)
    SwitchCompat switch_theme;
    @BindView(R.id.screenSettings_textView_activeTheme)
    TextView textView_activeTheme;
    @BindView(R.id.screenSettings_linearLayout_licenseContainer)
    LinearLayout linearLayout_licenseContainer;
    @BindView(R.id.screenSettings_textView_tradeSettings)
    TextView textView_tradeSettings;
    @BindView(R.id.screenSettings_textView_version)
    TextView textView_version;

    private SettingsPresenter presenter;
    /**
     * An empty view implementation is enough, because the presenter calls nothing on it.
     */
    private SettingsPresenter.SettingsView settingsView = new SettingsPresenter.SettingsView() {
    };

    private SessionManager sessionManager;
    private LicenseService licenseService;
    private AppInfo appInfo;
    private LicenseCallback licenseCallback = new LicenseCallback() {
        @Override
        public void onLoading(LoadingEvent loadingEvent) {
            // The loading state stays until onSuccess or onError switches back to content.
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent requestEvent, String statusString) {
            stateLayout.showContent();
            DenizAlert.Builder create = DenizAlert.createBuilder(getContext());
            create.setIcon(DenizAlert.IconType.ERROR);
            create.setMessage(statusString);
            create.show();
        }

        @Override
        public void onSuccess(LicenseList licenseList) {
            // Clears old rows first, because licenses are reloaded on every resume and rows would
            // otherwise pile up.
            linearLayout_licenseContainer.removeAllViews();
            for (LicenseEntry licenseEntry : licenseList.getLicenses()) {
                // An entry gets a row if it has license text or a URL, or if isExcludedLicense
                // returns true for its key.
                if (licenseEntry.getLicenseText().length() > 0
                        || licenseEntry.getLicenseUrl().length() > 0
                        || isExcludedLicense(licenseEntry.getKey())) {
                    View licenseRow = LayoutInflater.from(getContext()).inflate(R.layout.row_license_list, null);
                    ((TextView) licenseRow.findViewById(R.id.rowLicenseList_textView_name)).setText(licenseEntry.getName());
                    linearLayout_licenseContainer.addView(licenseRow);
                }
            }
            stateLayout.showContent();
        }
    };
    private SeekBar.OnSeekBarChangeListener timeoutSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Holds the last computed minutes between onProgressChanged and onStopTrackingTouch.
        private int timeout;
        // Set when the user actually changes the progress during the current touch.
        private boolean moved;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic changes, such as the one made in the constructor, still update the
            // label but do not set moved.
            if (fromUser) {
                moved = true;
            }

            int minTimeout = 2, timeoutStep = 5;
            Logger.debug("SettingsScreen", "Progress: " + progress + " - Step: " + timeoutStep + " - Min Timeout: " + minTimeout);
            // The last step snaps to 120 minutes
            timeout = (progress * timeoutStep) + minTimeout;
            if (timeout > 120 - timeoutStep) {
                timeout = 120;
            }
            textView_timeout.setText(timeout + " dk");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Resets the flag at the start of each touch, so that a tap with no drag saves
            // nothing.
            moved = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saves only after a real drag. The value is applied once, when the finger lifts, not
            // on every step.
            if (!moved) {
                return;
            }
            textView_timeout.setText(timeout + " dk");
            sessionManager.setTimeout(timeout, TimeUnit.MINUTES);
            refreshCheckStatus();
        }
    };
    private CompoundButton.OnCheckedChangeListener logoutOnBackgroundListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sessionManager.setLogoutOnBackground(isChecked);
        }
    };
    private CompoundButton.OnCheckedChangeListener themeSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A checked switch stands for AppTheme, an unchecked one for AppThemeDark.
            textView_activeTheme.setText(getString(isChecked ? R.string.Gunduz : R.string.Gece));
            // Ask for a restart only when the switch differs from the stored theme
            if ((presenter.getTheme() == R.style.AppTheme) == !isChecked) {
                getDialogHelper().alert()
                        .title(R.string.DenizTrader)
                        .content(R.string.Uygulama_Bastan_Baslatilacak)
                        .positive(R.string.Evet, dialog -> applyTheme(isChecked, dialog))
                        .negative(R.string.Hayir, new OnDialogButtonClick() {
                            @Override
                            public void onButtonClick(MirovelDialog dialog) {
                                dialog.dismiss();
                                // Puts the switch back to the stored theme. This fires the
                                // listener again, but now the switch matches, so no second dialog
                                // opens.
                                switch_theme.setChecked(presenter.getTheme() == R.style.AppTheme);
                            }
                        }).show();
            }

        }

        // Stores the chosen style id through the presenter, then restarts the app so that the new
        // theme is applied.
        private void applyTheme(boolean isChecked, MirovelDialog dialog) {
            if (isChecked) {
                presenter.setTimeoutMinutes(R.style.AppTheme);
            } else {
                presenter.setTimeoutMinutes(R.style.AppThemeDark);
            }
            restartApp();
        }
    };

    public SettingsScreen(ScreenProperties args, Bundle state) {
        super(args, state);
        setContentAndBind(R.layout.screen_settings);

        denizToolbar.hideLogo();
        denizToolbar.hideSearch();
        denizToolbar.showMenuNavigation();
        denizToolbar.setTitle(R.string.AYARLAR);

        // The presenter must exist before the theme switch reads it below.
        presenter = SettingsPresenter.create(settingsView);
        sessionManager = SessionManager.getInstance();
        licenseService = LicenseService.create(licenseCallback);
        appInfo = AppInfo.getInstance();

        // The listener is attached before setProgress, so setProgress updates the label through
        // onProgressChanged.
        seekBar_timeout.setOnSeekBarChangeListener(timeoutSeekListener);
        // The maximum of 23 matches the mapping in onProgressChanged: 23 × 5 + 2 = 117, which is
        // snapped to 120.
        seekBar_timeout.setMax(23);

        int sessionTimeout = (int) TimeUnit.SECONDS.toMinutes(sessionManager.getTimeoutSeconds());
        // Reverses the seek-bar mapping with integer division. For example, 30 minutes gives (30 −
        // 2) / 5 = 5, which the bar would show as 27.
        seekBar_timeout.setProgress((sessionTimeout - 2) / 5);
        // Set after setProgress, so the label shows the stored minutes rather than the rounded
        // seek-bar value.
        textView_timeout.setText(String.format("%d dk.", sessionTimeout));

        // Checked before the listener is attached, so the starting value is not written back to
        // SessionManager.
        switch_logoutOnBackground.setChecked(sessionManager.isLogoutOnBackground());
        switch_logoutOnBackground.setOnCheckedChangeListener(logoutOnBackgroundListener);

        // Set before the listener is attached, so the starting state does not open the restart
        // dialog.
        switch_theme.setChecked(presenter.getTheme() == R.style.AppTheme);
        textView_activeTheme.setText(getString(presenter.getTheme() == R.style.AppTheme ? R.string.Gunduz : R.string.Gece));
        switch_theme.setOnCheckedChangeListener(themeSwitchListener);

        textView_version.setText(getString(R.string.DenizYatirim) + " v." + appInfo.getBuildInfo().getVersionName());

        stateLayout.showContent();
    }

    private boolean isExcludedLicense(String licenseKey) {
        // Returns true when the key is in the available-license list of the network manager, which
        // is cast to TwitterSettings.
        java.util.List<String> availableLicenses = ((TwitterSettings) MirovelCore.getNetworkManager()).getAvailableLicenses();
        for (String availableLicense : availableLicenses) {
            if (licenseKey.equals(availableLicense))
                return true;
        }
        return false;
    }

    private void restartApp() {
        Intent i = getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
        // NEW_TASK together with CLEAR_TASK discards the current task, so the app restarts from
        // its launch activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(i);
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Reads the flag again in case it changed while the screen was away. The listener is
        // attached, so a change is written back with the same value.
        switch_logoutOnBackground.setChecked(sessionManager.isLogoutOnBackground());
        // Triggers a fresh load on every resume, and the results arrive in licenseCallback.
        licenseService.load();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    @OnClick(R.id.screenSettings_textView_tradeSettings)
    protected void onTradeSettingsClick()
    {
        history().goTo(TradeSettingsScreen.class).commit();
    }
}
