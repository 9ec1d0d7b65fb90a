/*
 * Inflates the error layout and binds its views, then sets the toolbar to offer back navigation
 * and show a fixed title string.
 */
package com.mirovel.android.deniz.view.error;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

public class ErrorScreen extends BaseScreenView {

    @BindView(R.id.screenError_denizToolbar)
    DenizToolbar denizToolbar;

    public ErrorScreen(ScreenProperties screenProperties, Bundle screenInputBundle) {
        super(screenProperties, screenInputBundle);

        // Binding must come before the toolbar calls, because denizToolbar stays null until this
        // line runs.
        setContentAndBind(R.layout.screen_error);

        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.DenizTrader);
    }


}
