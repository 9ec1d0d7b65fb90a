/*
 * Shows the terms for opening an investment account and sends the application when the apply
 * button is tapped. The constructor binds the layout, wires the close and apply buttons, creates a
 * presenter with the account number and asks it for the header texts, which come back through
 * showHeaders. The presenter reports a failure in a plain alert and success in an alert that
 * closes the screen once it is dismissed.
 */
package com.mirovel.android.deniz.view.openinvestmentaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.RadioTextGroup;
import com.mirovel.android.deniz.util.view.RadioTextView;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import app.trade.account.screen.OpenInvestmentAccountView;

public class OpenInvestmentAccountScreen extends BaseScreenView {

    @BindView(R.id.screenOpenInvestmentAccount_imageView_close)
    View view_close;

    @BindView(R.id.screenOpenInvestmentAccount_textView_header)
    TextView textView_header;

    @BindView(R.id.screenOpenInvestmentAccount_textView_header1)
    TextView textView_header1;

    @BindView(R.id.screenOpenInvestmentAccount_textView_header2)
    TextView textView_header2;

    @BindView(R.id.screenOpenInvestmentAccount_textView_header3)
    TextView textView_header3;

    @BindView(R.id.screenOpenInvestmentAccount_textView_header4)
    TextView textView_header4;

    @BindView(R.id.screenOpenInvestmentAccount_textView_apply)
    View view_apply;

    @BindView(R.id.group)
    RadioTextGroup radioTextGroup;

    @BindView(R.id.text1)
    RadioTextView text1;

    @BindView(butterknife.R.id.text2)
    RadioTextView text2;

    private OpenInvestmentAccountView accountPresenter;

    /**
     * These are the presenter callbacks. onCancel, finish and the dismissed success alert all end
     * in onCloseClicked, so every exit closes the screen the same way.
     */
    private OpenInvestmentAccountView.ViewListener accountListener = new OpenInvestmentAccountView.ViewListener() {

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void showHeaders(OpenInvestmentAccountView.HeaderTexts headerTexts) {
            textView_header.setText(headerTexts.getMainHeader());
            textView_header1.setText(headerTexts.getBankStatement());
            textView_header2.setText(headerTexts.getCashBalanceNotice());
            textView_header3.setText(headerTexts.getCustomerFormNote());
            textView_header4.setText(headerTexts.getInfoSharingNote());
        }

        @Override
        public void showFailure(String errorMessage) {
            getDialogHelper().alert().content(errorMessage).positive(R.string.Tamam).show();
        }

        @Override
        public void showSuccess(String message) {
            // Closing waits until the alert is dismissed, so the user sees the success message
            // first.
            getDialogHelper().alert().content(message).positive(R.string.Tamam).onDismiss(dialog -> finish()).show();
        }

        @Override
        public void onShowDocument(RequestEvent event) {
            // The alert content comes from the request event itself rather than from a message
            // string.
            getDialogHelper().alertFor(event).positive(R.string.Tamam).show();
        }

        @Override
        public void finish() {
            onCloseClicked(view_close);
        }
    };


    public OpenInvestmentAccountScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        setContentAndBind(R.layout.screen_open_investment_account);

        view_close.setOnClickListener(this::onCloseClicked);

        view_apply.setOnClickListener(this::onApplyClicked);


        // When the account number key is absent, an empty string is passed instead of null.
        accountPresenter = OpenInvestmentAccountView.create(accountListener,
                extras.containsKey("EXTRAS_ACCOUNT_NO") ? extras.getString("EXTRAS_ACCOUNT_NO") : "");

        accountPresenter.showHeaderTexts();


    }

    /**
     * A screen shown as a dialog is closed by dismissing its dialog; otherwise a back press is
     * sent to the host activity. If neither case holds, nothing happens.
     */
    private void onCloseClicked(View view) {
        if (isDialog() && getDialog() != null)
            getDialog().dismiss();
        else if (getContext() instanceof Activity)
            ((Activity) getContext()).onBackPressed();
    }

    private void onApplyClicked(View view) {
        submitApplication();
    }

    private void submitApplication() {
        accountPresenter.submit();
    }

}
