/*
 * Hosts a HeatmapHolder inside a screen with a toolbar. The holder's own tab strip is hidden, and
 * the screen's tab is wired to the holder's tabListener, so the screen controls switching between
 * list and pie chart.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import app.view.pager.ScreenPage;

import denizbank.android.R;

public class HeatmapScreen extends BaseScreenView {

    @BindView(R.id.screenHeatmap_selectableTab)
    SelectableTab selectableTab;

    @BindView(R.id.screenHeatmap_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenHeatmap_containerLayout)
    ViewGroup viewGroup;

    private HeatmapHolder holder;

    public HeatmapScreen(ScreenProperties screenProperties, Bundle screenInputBundle) {
        super(screenProperties, screenInputBundle);

        setContentAndBind(R.layout.screen_heatmap);

        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.SICAKLIK_HARITASI);

        // This relies on getBindedPage having created holder by this point; the holder's view is
        // then added to the container.
        holder.hideTabs();
        selectableTab.setCallback(holder.tabListener);
        viewGroup.addView(holder.getView());
    }

    @Override
    public ScreenPage getBindedPage() {
        // Each call creates a new holder and makes it the one the constructor configures.
        holder = new HeatmapHolder();
        return holder;
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
