/*
 * Second login step: shows who is logging in from the step-one response, takes an SMS password,
 * and confirms it through a LoginStep2Presenter. A CountDownTimer started in the constructor shows
 * the remaining validity time. When it runs out it shows an alert and steps back; success cancels
 * it, as does onScreenDestroy. On success, the login status and any redirect extras are returned
 * through the hosting dialog's dismiss. Another callback can instead send the user to
 * OpenInvestmentAccountActivity. Keyboard handling for the bottom container matches step one.
 */
package com.mirovel.android.deniz.view.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.model.tradelogin.DenizLoginStep1Response;
import com.mirovel.android.deniz.model.tradelogin.LoginView;
import com.mirovel.android.deniz.model.tradelogin.LoginStep2Presenter;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.openinvestmentaccount.OpenInvestmentAccountActivity;

import cv.FontTextView;
import cv.StateLayout;

import denizbank.android.R;

import app.util.date.DateFormatter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import shared.app.android.core.log.Logger;

import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class DenizLoginStep2Screen extends BaseScreenView {

    @BindView(R.id.layoutLoginStep2_editTextContainerLinearLayout)
    EditTextContainerLinearLayout editTextContainerLinearLayout;
    @BindView(R.id.layoutLoginStep2_textView_displayName)
    TextView textView_displayName;
    @BindView(R.id.layoutLoginStep2_textView_lastLoginDate)
    TextView textView_lastLoginDate;
    @BindView(R.id.layoutLoginStep2_linearLayout_securityImageContainer)
    LinearLayout linearLayout_securityImageContainer;
    @BindView(R.id.layoutLoginStep2_imageView_securityImage)
    ImageView imageView_securityImage;
    @BindView(R.id.layoutLoginStep2_editText_smsPassword)
    EditText editText_smsPassword;
    @BindView(R.id.layoutLoginStep2_textView_smsTimeout)
    TextView textView_smsTimeout;
    @BindView(R.id.layoutLoginStep2_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.layoutLoginStep2_textView_login)
    FontTextView fontTextView_approveSelect;
    @BindView(R.id.layoutLoginStep2_frameLayout_bottomContainer)
    FrameLayout frameLayout_bottomContainer;

    /**
     * Redirect extras from the arguments, forwarded unchanged on success; each is null when its
     * key is absent.
     */
    private Symbol redirectSymbol;
    private TradePrice tradePrice;
    private LoginStep2Presenter controller;
    private String redirectPage;

    /**
     * Presenter callbacks. showEmpty does nothing; the failure and message callbacks restore
     * content and show an alert with a single positive button.
     */
    private LoginView listener = new LoginView() {

        @Override
        public void showAccountNumber(String registerUrl) {
            // Dismisses the dialog first, only when this screen is hosted as one, then opens the
            // account screen with the URL from the presenter.
            if (isDialog() && getDialog() != null) {
                getDialog().dismiss();
            }
            getActivity().startActivity(OpenInvestmentAccountActivity.createIntent(getActivity(), registerUrl));
        }

        @Override
        public void navigateNext() {
            hideKeyboard();
            stateLayout.showContent();

            Bundle bundle = new Bundle();
            // EXTRAS_LOGIN_STATUS is always true here. Redirect extras follow the same rule as
            // step one and are added only when a page is set.
            bundle.putBoolean("EXTRAS_LOGIN_STATUS", true);
            if (redirectPage != null) {
                bundle.putString("EXTRA_REDIRECT_PAGE", redirectPage);
                if (redirectSymbol != null) {
                    bundle.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, redirectSymbol));
                }
                if (tradePrice != null) {
                    bundle.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                }
            }
            Logger.log(getClass().getSimpleName(), "TradeLogin");
            // Cancelling keeps onFinish from showing the timeout alert after a successful login.
            timer.cancel();
            // The result bundle reaches the caller only through dismiss(bundle) on the hosting
            // dialog.
            if (isDialog() && getDialog() != null) {
                getDialog().dismiss(bundle);
            }
        }

        @Override
        public void onFailure(RequestEvent denizEvent) {
            hideKeyboard();
            stateLayout.showContent();
            getDialogHelper().alertFor(denizEvent).positive(R.string.Tamam).show();
        }

        @Override
        public void showEmpty() {

        }

        @Override
        public void showMessage(String message) {
            hideKeyboard();
            stateLayout.showContent();
            getDialogHelper().alert().content(message).positive(R.string.Tamam).show();
        }
    };

    /**
     * Created and started at the end of the constructor; cancelled in navigateNext and in
     * onScreenDestroy.
     */
    private CountDownTimer timer;

    public DenizLoginStep2Screen(final ScreenProperties screenProperties, Bundle arguments) {
        super(screenProperties, arguments);

        setContentAndBind(R.layout.layout_login_step_2);

        // The step-one response is read without a containsKey check, so this screen expects step
        // one to have supplied it.
        DenizLoginStep1Response denizLoginStep1Response = Parcels.unwrap(arguments.getParcelable("EXTRAS_STEP_1_RESPONSE"));

        if (arguments.containsKey("EXTRA_REDIRECT_SYMBOL")) {
            redirectSymbol = Parcels.unwrap(arguments.getParcelable("EXTRA_REDIRECT_SYMBOL"));
        }

        if (arguments.containsKey("EXTRA_REDIRECT_PAGE")) {
            redirectPage = arguments.getString("EXTRA_REDIRECT_PAGE");
        }

        if (arguments.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            tradePrice = Parcels.unwrap(arguments.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
        }

        textView_displayName.setText(denizLoginStep1Response.getDisplayName());
        // The last-login line is shown only when a date exists; it is formatted with the pattern
        // below after a fixed prefix.
        if (denizLoginStep1Response.getLastLogonDate() != null) {
            textView_lastLoginDate.setText(new StringBuilder("Son girişiniz: ").append(DateFormatter.format(denizLoginStep1Response.getLastLogonDate(), "DD.MM.YYYY, hh:mm")).toString());
            textView_lastLoginDate.setVisibility(View.VISIBLE);
        } else {
            textView_lastLoginDate.setVisibility(View.GONE);
        }

        // Picasso loads the security image id as a path or URI. With an empty or null id the whole
        // image container is hidden.
        if (StringUtils.isNotEmpty(denizLoginStep1Response.getSecurityImageId())) {
            linearLayout_securityImageContainer.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(denizLoginStep1Response.getSecurityImageId()).into(imageView_securityImage);
        } else {
            linearLayout_securityImageContainer.setVisibility(View.GONE);
        }

        controller = LoginStep2Presenter.create(denizLoginStep1Response, listener);

        editTextContainerLinearLayout.setKeyboardCallback(this::onKeyboardVisibilityChanged);

        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }

        // The approve button starts disabled. The watcher below enables it only while the SMS
        // field has at least one character, so clearing the field disables it again.
        fontTextView_approveSelect.setEnabled(false);
        editText_smsPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    fontTextView_approveSelect.setEnabled(true);
                } else {
                    fontTextView_approveSelect.setEnabled(false);
                }
            }
        });

        // The total time is getValidityDuration() treated as seconds and converted to
        // milliseconds, ticking once per second; CountDownTimer also calls onTick right at start.
        timer = new CountDownTimer(denizLoginStep1Response.getValidityDuration() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and seconds, both modulo 60, so hours are
                // not shown. Example: 125000 ms gives 125 s, minutes 2 and seconds 5, printed
                // "02:05" by the first branch. 75000 ms prints "01:15" by the second. 665000 ms
                // gives minutes 11 and seconds 5, printed "11:05" by the last branch.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                String time;

                if (minutes < 10 && seconds < 10) {
                    time = "0" + minutes + ":0" + seconds;
                } else if (minutes < 10) {
                    time = "0" + minutes + ":" + seconds;
                } else {
                    time = "" + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                }
                textView_smsTimeout.setText(time);
            }

            @Override
            public void onFinish() {
                // When time runs out an alert is shown, and dismissing it goes back one screen
                // through onClickBack.
                getDialogHelper().alert().content("Size ayrılan sürede şifrenizi girmediniz, lütfen tekrar deneyiniz.")
                        .positive(R.string.Tamam)
                        .onDismiss(dialog -> onClickBack()).show();
            }
        }.start();
    }

    private void hideBottomContainer() {
        frameLayout_bottomContainer.setVisibility(View.GONE);
    }

    private void showBottomContainer() {
        frameLayout_bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same as step one: alpha changes immediately, and the layout-changing visibility update is
     * posted to a later UI pass.
     */
    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            frameLayout_bottomContainer.setAlpha(0f);
            editTextContainerLinearLayout.post(this::hideBottomContainer);
        } else {
            frameLayout_bottomContainer.setAlpha(1f);
            editTextContainerLinearLayout.post(this::showBottomContainer);
        }
    }

    /**
     * Back is always consumed and turned into a step back in screen history.
     */
    @Override
    public boolean onBackPressed() {
        onClickBack();
        return true;
    }

    @OnClick(2131231102)
    protected void onClickBack() {
        hideKeyboard();
        history().back().commit();
    }

    @OnClick(R.id.layoutLoginStep2_textView_callUs)
    protected void onClickCallUs() {
        hideKeyboard();
        try {
            // Opens the dialer; failures such as having no dialer are logged, not thrown.
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "05550000000", null)));
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    @OnClick(R.id.layoutLoginStep2_imageButton_close)
    protected void onClickClose() {
        hideKeyboard();
        // Closing has an effect only when the screen is hosted in a dialog.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @OnClick(R.id.layoutLoginStep2_textView_login)
    protected void onClickLogin() {

        hideKeyboard();
        stateLayout.showLoading();
        // The SMS password's Editable is passed as is; the outcome arrives through one of the
        // listener callbacks.
        controller.confirmAccount(editText_smsPassword.getText());
    }

    @Override
    public void onScreenDestroy() {
        super.onScreenDestroy();
        // Cancelling stops further ticks and the timeout alert once the screen is gone; any
        // exception from cancel is logged.
        try {
            timer.cancel();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
