/*
 * Handles an incoming link that carries a code query parameter and drives a trade-login presenter
 * with it, on top of the splash flow inherited from SplashActivity. The presenter is built in
 * onCreate with listener2. handleIntent then feeds it the code, either from the launch intent
 * through checkDeviceAndShowLogo or from a later intent through onNewIntent. If the
 * application-initialized flag is not yet set, the inherited splash path runs first and
 * openNextScreen, when reached, refreshes and starts the presenter; otherwise the presenter is
 * refreshed and started at once. The presenter reports back through listener2, which shows retry
 * dialogs, routes to the tutorial or main screen, or finishes.
 */
package com.mirovel.android.deniz.view.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mirovel.android.deniz.model.tradelogin.TradeLoginPresenter;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.splash.SplashActivity;
import com.mirovel.android.deniz.view.tutorial.TutorialActivity;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import core.sdk.shared.base.infra.text.StringUtils;

public class AppToAppActivity extends SplashActivity {

    private TradeLoginPresenter tradeLogin;

    /**
     * Presenter callbacks. The loading callbacks do nothing. Both alert paths offer a Tekrar_Dene
     * button that calls start again, while the Kapat button or cancelling the dialog finishes the
     * activity.
     */
    private TradeLoginPresenter.LoginView listener2 = new TradeLoginPresenter.LoginView() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showFailure(RequestEvent error) {
            DenizAlert.Builder dial = DenizAlert.createBuilder(AppToAppActivity.this);
            dial.setMessage(getErrorMessage(error));
            dial.setIcon(DenizAlert.IconType.WARNING);
            dial.setPositiveTextWithListener(R.string.Tekrar_Dene, this::onRetryClicked);
            dial.setNegativeTextWithListener(R.string.Kapat, this::onCloseClicked);
            dial.setCancelListener(this::onCancelClicked);
            dial.show();
        }

        private void onRetryClicked(Dialog dialog) {
            tradeLogin.start();
        }

        private void onCloseClicked(Dialog dialog) {
            finish();
        }

        private void onCancelClicked(DialogInterface dialogInterface) {
            finish();
        }

        @Override
        public void showNotFound() {

            // The tutorial flag is read with false as default, so a missing value counts as not
            // shown and leads to the tutorial. Either target gets BUNDLE_NAVIGATE_TRADE set to
            // true, and this activity finishes after starting it.
            if (!MirovelCore.getStorage().get(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", false)) {
                startActivity(new Intent(AppToAppActivity.this, TutorialActivity.class).putExtra("BUNDLE_NAVIGATE_TRADE", true));
            } else {
                startActivity(new Intent(AppToAppActivity.this, MainActivity.class).putExtra("BUNDLE_NAVIGATE_TRADE", true));
            }
            finish();
        }

        @Override
        public void showMessage(String string) {
            // Same retry and close dialog as showFailure, but it shows the given text with an
            // error icon instead of a message derived from a RequestEvent.
            DenizAlert.Builder builder = DenizAlert.createBuilder(AppToAppActivity.this);
            builder.setMessage(string);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveTextWithListener(R.string.Tekrar_Dene, this::onErrorRetryClicked);
            builder.setNegativeTextWithListener(R.string.Kapat, this::onErrorCloseClicked);
            builder.setCancelListener(this::onErrorCancelClicked);
            builder.show();
        }

        private void onErrorRetryClicked(Dialog dialog) {
            tradeLogin.start();
        }

        private void onErrorCloseClicked(Dialog dialog) {
            finish();
        }

        private void onErrorCancelClicked(DialogInterface dialogInterface) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any override below reached by the superclass
        // during creation already finds a non-null presenter.
        tradeLogin = TradeLoginPresenter.create(listener2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a link delivered to an already running instance be processed the same way as the
        // launch intent.
        handleIntent(intent);
    }

    @Override
    protected void checkDeviceAndShowLogo() {
        // Replaces the inherited check with link handling; the inherited version runs only from
        // handleIntent when the app is not yet initialized.
        handleIntent(getIntent());
    }

    /**
     * Does nothing when the intent or its data URI is null. An empty or absent code shows an error
     * alert whose only button finishes the activity.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                String code = intent.getData().getQueryParameter("code");

                if (!StringUtils.isEmpty(code)) {
                    // The code is handed over before either branch, so the presenter holds it
                    // whether it starts now or after the splash path.
                    tradeLogin.submitInput(code);
                    if (!MirovelCore.getDataSource().get(Boolean.class, "SP_APPLICATION_INITIALIZED", false)) {
                        // Calls the superclass version explicitly; calling the overridden one
                        // would re-enter handleIntent.
                        super.checkDeviceAndShowLogo();
                    } else {
                        // Already initialized, so it does refresh then start, the same order
                        // openNextScreen uses.
                        tradeLogin.refresh();
                        tradeLogin.start();
                    }
                } else {
                    DenizAlert.Builder alertDialog = DenizAlert.createBuilder(this);
                    alertDialog.setMessage("Veri işleme sırasında hata oluştu.");
                    alertDialog.setIcon(DenizAlert.IconType.ERROR);
                    alertDialog.setPositiveTextWithListener(R.string.Kapat, this::onErrorDismiss);
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    protected void openNextScreen() {
        // Instead of the inherited next screen, runs the presenter; the listener2 callbacks decide
        // where to go from there.
        tradeLogin.refresh();
        tradeLogin.start();
    }

    private void onErrorDismiss(Dialog dialog) {
        finish();
    }

}
