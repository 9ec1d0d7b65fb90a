/*
 * Builds a small vertical form in code, with a symbol field, an order button and a hidden progress
 * bar, and acts as the TradeView of a QuickBuySellPresenter. The button hands the field's text to
 * the presenter, which then drives the screen through the TradeView methods: loading state,
 * alerts, toasts, clearing or refilling the field, and closing. The presenter is built before the
 * views because the field's first text comes from it, and it is stopped when the screen is
 * destroyed.
 */
package com.mirovel.android.deniz.view.tradequickbuysell;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import app.trade.di.QuickBuySellModule;
import app.trade.di.QuickBuySellPresenter;
import app.trade.di.TradeComponentImpl;
import app.trade.di.TradeView;
import core.client.sdk.base.model.error.ErrorType;

import denizbank.android.R;

import mirovel.core.MirovelCore;

/**
 * Quick order from the main screen's floating button: the user gives a symbol code (the last one
 * used is filled in) and the stock or VIOP order screen opens on it with its last price, through
 * sign-in when needed.
 */
public class QuickBuySellScreen extends BaseScreenView implements TradeView {

    private final QuickBuySellPresenter presenter;
    private final EditText editText_symbol;
    private final Button button_order;
    private final ProgressBar progressBar;

    public QuickBuySellScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        // The module receives this screen twice and openBuySellScreen; the presenter built from it
        // is kept for the screen's whole lifetime.
        presenter = TradeComponentImpl.builder()
                .setModule(new QuickBuySellModule(this, this, this::openBuySellScreen))
                .setAppDependencies(MirovelCore.appComponent())
                .build()
                .createPresenter();

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        editText_symbol = new EditText(getContext());
        editText_symbol.setHint(R.string.sembol_kodu_veya_ad_se_iniz);
        // The keyboard starts in capitals; the text itself is not changed.
        editText_symbol.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText_symbol.setText(presenter.getLastSymbol());
        layout.addView(editText_symbol);

        button_order = new Button(getContext());
        button_order.setText("Al / Sat");
        // The text goes to the presenter as typed, with no trimming or case change.
        button_order.setOnClickListener(view -> presenter.order(editText_symbol.getText().toString()));
        layout.addView(button_order);

        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);

        addView(layout);
    }

    @Override
    public void onScreenDestroy() {
        // The presenter is stopped before the base class finishes destroying the screen.
        presenter.stop();
        super.onScreenDestroy();
    }

    @Override
    public void clear() {
        editText_symbol.setText("");
    }

    @Override
    public void close() {
        // Only a screen shown in a dialog closes itself; otherwise nothing happens.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        button_order.setEnabled(true);
    }

    @Override
    public void reset() {
        // Unlike clear, this refills the field with the presenter's last symbol.
        editText_symbol.setText(presenter.getLastSymbol());
    }

    @Override
    public void showConfirm(TradeOrder order, String message) {
        // The order is not used; the message shows in an info alert with one OK button.
        alert(message, DenizAlert.IconType.INFO);
    }

    @Override
    public void showDetail(String title, String message) {
        alert(title + "\n" + message, DenizAlert.IconType.INFO);
    }

    @Override
    public void showDialog(TradeOrder order, String message) {
        alert(message, DenizAlert.IconType.WARNING);
    }

    @Override
    public void showError(String message) {
        alert(message, DenizAlert.IconType.WARNING);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until hideLoading, so the order cannot be sent again while one
        // is in progress.
        button_order.setEnabled(false);
    }

    @Override
    public void showResult(ErrorType errorType) {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        // Uses the alert's ErrorType message rather than a text.
        alert.setMessage(errorType);
        alert.setIcon(DenizAlert.IconType.WARNING);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void alert(String message, DenizAlert.IconType icon) {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        alert.setMessage(message);
        alert.setIcon(icon);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
    }
}
