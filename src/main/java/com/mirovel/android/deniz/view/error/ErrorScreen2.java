package com.mirovel.android.deniz.view.error;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.view.pager.BasePage;

import denizbank.android.R;

/**
 * Pager page for an item the app cannot show: the error text of ErrorScreen, without its toolbar.
 */
public class ErrorScreen2 extends BasePage {

    @Override
    public void initialize(Context context, Bundle arguments) {
        super.initialize(context, arguments);
        inflateView(R.layout.screen_error);
        view.findViewById(R.id.screenError_denizToolbar).setVisibility(View.GONE);
    }
}
