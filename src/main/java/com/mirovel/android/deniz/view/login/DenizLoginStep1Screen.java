/*
 * First step of a two-step login: collects a username and password, passes them to a
 * TradeLoginPresenter, and on success moves to DenizLoginStep2Screen. Optional redirect extras
 * (page, symbol, trade price) arrive in the constructor arguments and are carried forward to step
 * two, which returns them on completion. While a request runs, the state layout shows loading;
 * each presenter callback hides the keyboard and restores content before acting. A keyboard
 * callback hides the bottom container while the soft keyboard is shown.
 */
package com.mirovel.android.deniz.view.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.model.tradelogin.DenizLoginStep1Response;
import com.mirovel.android.deniz.model.tradelogin.LoginStep1Callback;
import com.mirovel.android.deniz.model.tradelogin.TradeLoginPresenter;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import cv.StateLayout;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import shared.app.android.core.log.Logger;

import org.parceler.Parcels;

public class DenizLoginStep1Screen extends BaseScreenView {

    @BindView(R.id.layoutLoginStep1_editTextContainerLinearLayout)
    EditTextContainerLinearLayout editTextContainerLinearLayout;
    @BindView(R.id.layoutLoginStep1_editText_username)
    EditText editText_username;
    @BindView(R.id.layoutLoginStep1_editText_password)
    EditText editText_password;
    @BindView(R.id.layoutLoginStep1_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.layoutLoginStep1_frameLayout_bottomContainer)
    FrameLayout frameLayout_bottomContainer;

    /**
     * Redirect extras copied from the arguments; each stays null when its key is absent.
     */
    private String redirectPage;
    private Symbol redirectSymbol;
    private TradePrice tradePrice;
    private TradeLoginPresenter controller;

    /**
     * Results of controller.login. onCancel shows a fixed warning text with the large red warning
     * icon instead of a server message.
     */
    private LoginStep1Callback listener = new LoginStep1Callback() {

        @Override
        public void onSuccess(DenizLoginStep1Response denizLoginStep1Response) {
            hideKeyboard();
            stateLayout.showContent();
            Bundle args = new Bundle();
            args.putParcelable("EXTRAS_STEP_1_RESPONSE", Parcels.wrap(denizLoginStep1Response));
            // Redirect extras are forwarded only when a page is set; a symbol or price without a
            // page is dropped.
            if (redirectPage != null) {
                args.putString("EXTRA_REDIRECT_PAGE", redirectPage);
                if (redirectSymbol != null) {
                    args.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, redirectSymbol));
                }
                if (tradePrice != null) {
                    args.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                }
            }
            // The response is wrapped with Parceler and becomes the EXTRAS_STEP_1_RESPONSE
            // argument that step two reads unconditionally.
            history().goTo(DenizLoginStep2Screen.class).withExtras(args).commit();
        }

        @Override
        public void onError(RequestEvent denizEvent) {
            hideKeyboard();
            stateLayout.showContent();
            getDialogHelper().alertFor(denizEvent).positive(R.string.Tamam).show();
        }

        @Override
        public void onMessage(String message) {
            hideKeyboard();
            stateLayout.showContent();
            getDialogHelper().alert().content(message).positive(R.string.Tamam).show();
        }

        @Override
        public void onCancel() {
            hideKeyboard();
            stateLayout.showContent();
            getDialogHelper().alert().titleIcon(R.drawable.icon_warning_big_red).content("Kullanıcı Adı veya E-Parola alanı boş bırakılamaz").positive(R.string.Tamam).show();
        }
    };

    public DenizLoginStep1Screen(ScreenProperties screenProperties, Bundle arguments) {
        super(screenProperties, arguments);

        setContentAndBind(R.layout.layout_login_step_1);

        controller = TradeLoginPresenter.create(listener);

        // Each extra is read only if its key is present. The symbol and price arrive as Parceler
        // wrappers and are unwrapped here.
        if (arguments.containsKey("EXTRA_REDIRECT_SYMBOL")) {
            redirectSymbol = Parcels.unwrap(arguments.getParcelable("EXTRA_REDIRECT_SYMBOL"));
        }

        if (arguments.containsKey("EXTRA_REDIRECT_PAGE")) {
            redirectPage = arguments.getString("EXTRA_REDIRECT_PAGE");
        }

        if (arguments.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            tradePrice = Parcels.unwrap(arguments.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
        }

        editTextContainerLinearLayout.setKeyboardCallback(this::onKeyboardVisibilityChanged);
    }

    /**
     * Alpha changes at once, so the container vanishes or reappears immediately. The visibility
     * change, which affects layout, is posted to run on a later pass of the UI thread.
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

    private void hideBottomContainer() {
        frameLayout_bottomContainer.setVisibility(View.GONE);
    }

    private void showBottomContainer() {
        frameLayout_bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Consumes back only when the screen is hosted in a dialog, by dismissing it. Returning false
     * leaves the back press to the caller.
     */
    @Override
    public boolean onBackPressed() {
        hideKeyboard();
        if (getDialog() != null) {
            getDialog().dismiss();
            return true;
        }
        return false;
    }

    @OnClick(R.id.layoutLoginStep1_textView_callUs)
    protected void onClickCallUs() {
        hideKeyboard();
        try {
            // Opens the dialer with the number prefilled. Any failure, such as no activity
            // handling ACTION_DIAL, is logged rather than thrown.
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "05550000000", null)));
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    @OnClick(R.id.layoutLoginStep1_imageButton_close)
    protected void onClickClose() {
        hideKeyboard();
        // Closing has an effect only when the screen is shown in a dialog.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @OnClick(R.id.layoutLoginStep1_textView_login)
    protected void onClickLogin() {
        hideKeyboard();
        // Loading stays visible until one of the listener callbacks calls showContent. The raw
        // Editable contents are passed on, and no empty-field check happens here.
        stateLayout.showLoading();
        controller.login(editText_username.getText(), editText_password.getText());
    }

}
