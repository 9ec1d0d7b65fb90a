/*
 * Runs the launch screen. onCreate picks a splash theme first, then setContentAndContinue runs
 * device checks and starts a presenter whose results come back through the SplashListener. Each
 * result either shows an alert or moves on. Alert buttons and cancel or dismiss listeners lead
 * back to the presenter (proceed, resume or start), open a URL, or end the process through
 * exitApp. When loading completes, a count request is sent, and any of its outcomes leads to
 * openNextScreen, which opens the tutorial or the main screen. Alarm callbacks skip all of this
 * and open the symbol screen directly.
 */
package com.mirovel.android.deniz.view.splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.mirovel.android.core.configuration.model.UpdateInfo;
import com.mirovel.android.core.notifications.fcm.BaseNotificationActivity;
import com.mirovel.android.core.view.dialog.DialogManager;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.ralrira.RalriRaActivity;
import com.mirovel.android.deniz.view.tutorial.TutorialActivity;

import denizbank.android.R;

import app.news.home.NewsAppSettings;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import app.picker.DeviceSecurity;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import shared.app.android.core.log.Logger;
import fcm.firedalarm.count.CountControllerListener;
import fcm.firedalarm.count.CountController;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;

public class SplashActivity extends BaseNotificationActivity {
    private SplashPresenter presenter;
    private ImageView bottomLogo;
    /**
     * Starts true and is cleared by either device check that shows an alert.
     * checkDeviceAndShowLogo passes it to initPresenter, so once it is false the presenter is only
     * created later, through the rooted-device alert's continue button.
     */
    private boolean canContinue = true;

    /**
     * Wrapped in a SplashListenerAdapter when the presenter is created, so every presenter result
     * reaches this screen through these callbacks. Its helpers read the presenter field, so they
     * act on whichever presenter initPresenter last stored.
     */
    private SplashListener listener = new SplashListener() {
        // Used as the dismiss listener of the message alert that allows continuing, so closing
        // that alert lets the presenter proceed.
        private void startAppOnDismiss(DialogInterface dialogInterface) {
            presenter.proceed();
        }

        @Override
        public void onLoadCompleted() {
            // Loading finishes with a count request. The next screen opens whether the request
            // succeeds or fails, and the count value itself is ignored.
            CountController countController = CountController.create();
            countController.setListener(new CountControllerListener() {
                @Override
                public void onError(LoadingEvent loadingEvent) {
                    // runOnUiThread runs the block at once when already on the UI thread and posts
                    // it otherwise, so openNextScreen starts the next activity from the main
                    // thread.
                    runOnUiThread(() -> {
                        openNextScreen();
                    });
                }

                @Override
                public void onSuccess(RequestEvent alarmEvent) {
                    runOnUiThread(() -> {
                        openNextScreen();
                    });

                }

                @Override
                public void onCountSuccess(RequestEvent alarmEvent, int count) {
                    runOnUiThread(() -> {
                        openNextScreen();
                    });

                }
            });

            // The listener is set before fetch, so the request's outcome has a receiver.
            countController.fetch();
        }

        @Override
        public void onShowMessage(String message, String buttonText, boolean shouldContinue) {
            Logger.info("SplashActivity", "showMessageDialog");
            // Both branches build the same alert and differ only in the dismiss action: true lets
            // the presenter proceed, and false ends the process.
            if (shouldContinue) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(SplashActivity.this);
                builder.setIcon(DenizAlert.IconType.WARNING);
                builder.setMessage(message);
                builder.setPositiveText(buttonText);
                builder.setDismissListener(dialog -> startAppOnDismiss(dialog));
                builder.show();
            } else {
                DenizAlert.Builder builder = DenizAlert.createBuilder(SplashActivity.this);
                builder.setIcon(DenizAlert.IconType.WARNING);
                builder.setMessage(message);
                builder.setPositiveText(buttonText);
                builder.setDismissListener(dialog -> exitOnDismissBack(dialog));
                builder.show();
            }
        }

        @Override
        public void onOpenUrl(String url) {
            openUrl(url);
        }

        @Override
        public void onUpdateInfo(UpdateInfo configInfo) {
            // Optional updates go to showInfoDialog, where declining or cancelling resumes the
            // presenter. Mandatory ones go to showUpdateDialog, where every action ends the
            // process, including opening the URL.
            if (configInfo.isOptional()) {
                showInfoDialog(configInfo.getMessage(), configInfo.getPositiveButtonText(), configInfo.getNegativeButtonText(), configInfo.getUrl());
            } else {
                showUpdateDialog(configInfo.getMessage(), configInfo.getPositiveButtonText(), configInfo.getNegativeButtonText(), configInfo.getUrl());
            }
        }

        @Override
        public void onShowLink(String message, String url, String negativeButtonText, String positiveButtonText, boolean optional) {
            // For an optional link, the negative button and cancel let the presenter proceed.
            // Otherwise the negative button and dismiss end the process.
            if (optional) {
                showLinkDialog(message, url, negativeButtonText, positiveButtonText);
            } else {
                showWarningDialog(message, url, negativeButtonText, positiveButtonText);
            }
        }

        @Override
        public void onCloseApp() {
            Logger.info("SplashActivity", "closeApp");
            exitApp();
        }

        @Override
        public void onConnectionError(RequestEvent loadingEvent) {
            // The retry button here calls presenter.start, while the server error alert retries
            // with presenter.resume.
            showNetworkErrorDialog(loadingEvent);
        }

        @Override
        public void onLoadError(RequestEvent loadingEvent) {
            showServerErrorDialog(loadingEvent);
        }
    };

    /**
     * Each exitOn helper below ignores its argument and calls exitApp. The Dialog versions match
     * button listeners, and the DialogInterface versions match cancel and dismiss listeners.
     */
    private void exitOnDialogClick(Dialog dialog) {
        exitApp();
    }

    private void exitOnDialogDismiss(DialogInterface dialogInterface) {
        exitApp();
    }

    private void exitOnDialogOk(Dialog dialog) {
        exitApp();
    }

    private void exitOnCancel(DialogInterface dialogInterface) {
        exitApp();
    }

    private void exitOnDismissClick(Dialog dialog) {
        exitApp();
    }

    private void exitOnRootDeny(Dialog dialog) {
        exitApp();
    }

    private void exitOnRetryCancel(Dialog dialog) {
        exitApp();
    }

    private void exitOnDialogAction(Dialog dialog) {
        exitApp();
    }

    private void exitOnDialogCancel(DialogInterface dialogInterface) {
        exitApp();
    }

    private void exitOnDismissBack(DialogInterface dialogInterface) {
        exitApp();
    }

    private void exitOnUnsupportedOk(DialogInterface dialogInterface) {
        exitApp();
    }

    private void exitOnUnsupportedCancel(DialogInterface dialogInterface) {
        exitApp();
    }

    /**
     * The remaining helpers re-enter the presenter in one of three ways: proceed continues past a
     * message, resume retries after an info or server error alert, and start restarts loading
     * after a connection error.
     */
    private void startAppOnCancel(DialogInterface dialogInterface) {
        presenter.proceed();
    }

    /**
     * Creates and starts a presenter on demand. This is the only way past the rooted-device alert,
     * because that check left canContinue false.
     */
    private void continueAfterRoot(Dialog dialog) {
        initPresenter(true);
    }

    private void retryInitOnClick(Dialog dialog) {
        presenter.resume();
    }

    private void retryInitOnCancel(DialogInterface dialogInterface) {
        presenter.resume();
    }

    private void startAppOnClick(Dialog dialog) {
        presenter.proceed();
    }

    private void beginLoadingOnClick(Dialog dialog) {
        presenter.start();
    }

    /**
     * The URL handlers all end the process, because openUrl itself calls exitApp once the viewer
     * starts or fails to start.
     */
    private void openUrlOnAction(String url, Dialog dialog) {
        openUrl(url);
    }

    private void retryInitOnAction(Dialog dialog) {
        presenter.resume();
    }

    private void retryInitOnDismiss(DialogInterface dialogInterface) {
        presenter.resume();
    }

    private void openUrlThenExitOnClick(String url, Dialog dialog) {
        try {
            // The literal is the value of Intent.ACTION_VIEW. The process ends whether or not any
            // app can show the URL; a missing handler is only logged.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            exitApp();
        } catch (ActivityNotFoundException e) {
            Logger.error("SplashActivity", e);
            exitApp();
        }
    }

    private void openUrlOnClick(String url, Dialog dialog) {
        openUrl(url);
    }

    private void retryLoadOnClick(Dialog dialog) {
        presenter.resume();
    }

    private void openUrlThenExit(String url, Dialog dialog) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            exitApp();
        } catch (ActivityNotFoundException e) {
            Logger.error("SplashActivity", e);
            exitApp();
        }
    }

    // Finishes the activity and kills the whole process.
    public void exitApp() {
        // killProcess with myPid ends this app's own process, so nothing queued after this call,
        // such as other alert listeners, gets to run.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the window is created with the splash
        // theme that matches the stored app theme.
        int theme = ((NewsAppSettings) MirovelCore.getSettings()).getTheme();
        if (theme == R.style.AppThemeDark) {
            setTheme(R.style.SplashThemeDark);
        } else {
            setTheme(R.style.SplashTheme);
        }
        // The content view is not set here; the base class triggers setContentAndContinue, which
        // sets it and runs the checks.
        super.onCreate(savedInstanceState);
    }

    private void initPresenter(boolean canContinue) {
        // With false nothing happens, so presenter keeps its earlier value, which is null on the
        // first call.
        if (canContinue) {
            presenter = SplashPresenter.create(new SplashListenerAdapter(listener));
            new DialogManager(this);
            presenter.start();
        }
    }

    private void openUrl(String url) {
        try {
            // Hands the URL to any activity that handles ACTION_VIEW and then ends the process in
            // both cases, so the splash never resumes after a URL is opened.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            exitApp();
        } catch (ActivityNotFoundException e) {
            Logger.error("SplashActivity", e);
            exitApp();
        }
    }

    private void openRalriRa(String symbolCode, boolean news) {
        // The extra key must match the one RalriRaActivity reads. Finishing keeps the splash
        // off the back stack.
        Intent intent = new Intent(this, RalriRaActivity.class);
        intent.putExtra("RalriRaScreen_EXTRAS_SYMBOL_CODE", symbolCode);
        intent.putExtra("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", news);
        startActivity(intent);
        finish();
    }

    private void showUpdateDialog(String message, String positiveButtonText, String negativeButtonText, String url) {
        // The URL button is shown only when both the button text and the URL have text. Otherwise
        // an error icon and a single negative button appear. Either way every path ends the
        // process.
        if (StringUtils.hasText(positiveButtonText) && StringUtils.hasText(url)) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setMessage(message);
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveTextWithListener(positiveButtonText, dialog -> openUrlOnAction(url, dialog));
            builder.setNegativeTextWithListener(negativeButtonText, dialog -> exitOnDialogClick(dialog));
            builder.setCancelListener(dialog -> exitOnDialogCancel(dialog));
            builder.show();
        } else {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setMessage(message);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setNegativeTextWithListener(negativeButtonText, dialog -> exitOnDialogAction(dialog));
            builder.setCancelListener(dialog -> exitOnDialogDismiss(dialog));
            builder.show();
        }
    }

    private void showWarningDialog(String message, String url, String negativeButtonText, String positiveButtonText) {
        DenizAlert.Builder builder = DenizAlert.createBuilder(this);
        builder.setMessage(message);
        builder.setIcon(DenizAlert.IconType.WARNING);
        builder.setPositiveTextWithListener(positiveButtonText, dialog -> openUrlThenExit(url, dialog));
        // Dismiss is wired here instead of cancel, so any way of closing the alert without
        // following the link ends the process.
        builder.setDismissListener(dialog -> exitOnCancel(dialog));
        builder.setNegativeTextWithListener(negativeButtonText, dialog -> exitOnDialogOk(dialog));
        builder.show();
    }

    private void showInfoDialog(String message, String positiveButtonText, String negativeButtonText, String url) {
        // Also rejects the literal string "null", which hasText would accept. For example, a url
        // of "null" produces the INFO alert, whose single button and cancel both resume the
        // presenter.
        if (StringUtils.hasText(positiveButtonText) && StringUtils.hasText(url) && !"null".equals(url)) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setMessage(message);
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveTextWithListener(positiveButtonText, dialog -> openUrlOnClick(url, dialog));
            builder.setNegativeTextWithListener(negativeButtonText, dialog -> retryInitOnClick(dialog));
            builder.setCancelListener(dialog -> retryInitOnDismiss(dialog));
            builder.show();
        } else {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setMessage(message);
            builder.setIcon(DenizAlert.IconType.INFO);
            builder.setNegativeTextWithListener(negativeButtonText, dialog -> retryInitOnAction(dialog));
            builder.setCancelListener(dialog -> retryInitOnCancel(dialog));
            builder.show();
        }
    }

    private void showLinkDialog(String message, String url, String negativeButtonText, String positiveButtonText) {
        DenizAlert.Builder builder = DenizAlert.createBuilder(this);
        builder.setMessage(message);
        builder.setIcon(DenizAlert.IconType.WARNING);
        builder.setPositiveTextWithListener(positiveButtonText, dialog -> openUrlThenExitOnClick(url, dialog));
        // Cancelling and the negative button both proceed, so only the positive button leaves the
        // app, through openUrlThenExitOnClick.
        builder.setCancelListener(dialogInterface -> startAppOnCancel(dialogInterface));
        builder.setNegativeTextWithListener(negativeButtonText, dialog -> startAppOnClick(dialog));
        builder.show();
    }

    private void showNetworkErrorDialog(RequestEvent loadingEvent) {
        DenizAlert.Builder builder = DenizAlert.createBuilder(this);
        builder.setMessage(getErrorMessage(loadingEvent));
        builder.setIcon(DenizAlert.IconType.WARNING);
        // Retrying restarts loading from the beginning with start, while the close button ends the
        // process.
        builder.setPositiveTextWithListener(R.string.Tekrar_Dene, dialog -> beginLoadingOnClick(dialog));
        builder.setNegativeTextWithListener(R.string.Kapat, dialog -> exitOnRetryCancel(dialog));
        builder.show();
    }

    private void showServerErrorDialog(RequestEvent loadingEvent) {
        DenizAlert.Builder builder = DenizAlert.createBuilder(this);
        builder.setMessage(getErrorMessage(loadingEvent));
        builder.setIcon(DenizAlert.IconType.WARNING);
        // Retrying here uses resume rather than start.
        builder.setPositiveTextWithListener(R.string.Tekrar_Dene, dialog -> retryLoadOnClick(dialog));
        builder.setNegativeTextWithListener(R.string.Kapat, dialog -> exitOnDismissClick(dialog));
        builder.show();
    }

    protected String getErrorMessage(RequestEvent loadingEvent) {
        // Maps the event status to a message. Any status not listed, for example a success status,
        // falls through to the same text as FAIL_CONNECTION.
        switch (loadingEvent.getStatus()) {

            case FAIL_SERVER:
                return getString(R.string.Sunucudan_veri_alinamadi____);
            case FAIL_CONNECTION:
                return getString(R.string.Uygulama_calismak_icin_internet____);
            case FAIL_PARSE:
                return getString(R.string.Veri_isleme_sirasinda_bir_hata____);
        }

        return getString(R.string.Uygulama_calismak_icin_internet____);
    }

    @Override
    public void onNewsAlarm(String symbolCode) {
        // An alarm opens the symbol screen directly, with the flag set to true for news and false
        // for a price alarm.
        Logger.debug("SplashActivity", "onNewsAlarm: " + symbolCode);
        openRalriRa(symbolCode, true);
    }

    @Override
    public void onPriceAlarm(String symbolCode) {
        Logger.debug("SplashActivity", "onPriceAlarm: " + symbolCode);
        openRalriRa(symbolCode, false);
    }

    protected void checkDeviceAndShowLogo() {
        // The emulator and root checks run one after the other. On a rooted emulator both alerts
        // are shown, and canContinue ends up false.
        if (DeviceSecurity.isEmulator()) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setMessage("Cihazınız uygulamayı desteklememektedir.");
            builder.setPositiveText("Tamam");
            // Cancel and dismiss both end the process, and the positive button has no listener of
            // its own, so this alert offers no way to continue.
            builder.setCancelListener(dialog -> exitOnUnsupportedOk(dialog));
            builder.setDismissListener(dialog -> exitOnUnsupportedCancel(dialog));
            builder.show();
            canContinue = false;
        }
        if (DeviceSecurity.isRooted(this)) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(this);
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setMessage("Uygulama root yapılmış cihaz üzerinde çalışmaktadır. Devam etmek istiyor musunuz?");
            // Continuing creates the presenter through continueAfterRoot, which ignores
            // canContinue. Choosing the negative button ends the process.
            builder.setPositiveTextWithListener("Devam et", dialog -> continueAfterRoot(dialog));
            builder.setNegativeTextWithListener("Sonlandır", dialog -> exitOnRootDeny(dialog));
            builder.show();
            canContinue = false;
        }

        // The presenter starts here only when neither check fired. Otherwise startup waits on the
        // alert shown above.
        initPresenter(canContinue);
        // The bottom logo follows the same stored theme check that onCreate used to pick the
        // splash theme.
        bottomLogo = (ImageView) findViewById(R.id.activitySplash_bottomLogo);

        int theme = ((NewsAppSettings) MirovelCore.getSettings()).getTheme();
        if (theme == R.style.AppThemeDark) {
            bottomLogo.setImageResource(R.drawable.image_dt_bottom_logo_splash);
        } else {
            bottomLogo.setImageResource(R.drawable.image_lt_bottom_logo_splash);
        }
    }

    @Override
    public void setContentAndContinue() {
        // setContentView has to run first, because checkDeviceAndShowLogo looks up the logo view
        // in this layout.
        setContentView(R.layout.activity_splash);
        checkDeviceAndShowLogo();
    }

    protected void openNextScreen() {
        // The initialized flag is written to one preference store, while the tutorial flag is read
        // from another. While that flag is missing its default is FALSE, so the tutorial opens.
        // Finishing afterwards removes the splash from the back stack.
        MirovelCore.getPreferences().put(Boolean.class, "SP_APPLICATION_INITIALIZED", Boolean.TRUE);
        if (!MirovelCore.getLocalPreferences().get(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", Boolean.FALSE).booleanValue()) {
            startActivity(new Intent(this, TutorialActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
