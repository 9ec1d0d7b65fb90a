/*
 * Hosts the smart-signals list page inside a screen with a toolbar. getBindedPage creates the
 * SmartSignalsHolder, and the constructor puts that page's view into the container layout after
 * binding.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import app.view.pager.ScreenPage;

import denizbank.android.R;

public class SmartSignalsScreen extends BaseScreenView {

    @BindView(R.id.screenSmartSignals_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenSmartSignals_containerLayout)
    ViewGroup viewGroup;

    /**
     * Assigned only in getBindedPage, and read in the constructor.
     */
    private ScreenPage pagerPage;

    public SmartSignalsScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_smart_signals);
        denizToolbar.showBackNavigation();
        denizToolbar.setTitle("AKILLI SİNYALLER");
        // Clears the container first so it holds exactly one view, the page view.
        viewGroup.removeAllViews();
        // Relies on getBindedPage having run before this line; if pagerPage is still null, this
        // throws.
        viewGroup.addView(pagerPage.getView());
    }

    @Override
    public ScreenPage getBindedPage() {
        // A new holder is created on each call and replaces the stored page.
        pagerPage = new SmartSignalsHolder();
        return pagerPage;
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
