/*
 * Shows the analysis list screen. It inflates the screen layout, sets up the toolbar with search
 * and a title, and puts the AnalysisHolder page's view into the container, filled with every
 * AnalysisType.
 */
package com.mirovel.android.deniz.view.analysis;

import android.os.Bundle;

import app.symbol.analysis.AnalysisType;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.ralrira.AnalysisHolder;

import cv.ContainerLayout;
import app.view.pager.ScreenPage;

import denizbank.android.R;

import java.util.Arrays;

public class AnalysisScreen extends BaseScreenView {

    @BindView(R.id.screenAnalysis_denizToolbar) DenizToolbar denizToolbar;
    @BindView(R.id.screenAnalysis_containerLayout) ContainerLayout containerLayout;

    /**
     * Set only in getBindedPage. The constructor dereferences it, so getBindedPage must have run
     * before the holder's view is added.
     */
    private AnalysisHolder holder;

    public AnalysisScreen(ScreenProperties properties, Bundle data) {
        super(properties, data);

        setContentAndBind(R.layout.screen_analysis);

        denizToolbar.showSearch();
        denizToolbar.setTitle(R.string.ANALIZLER);

        containerLayout.addView(holder.getView());
        // Passes every AnalysisType constant in declaration order.
        holder.setAnalyses(Arrays.asList(AnalysisType.values()));
    }

    @Override public boolean isHomeScreen() {
        return false;
    }

    @Override public ScreenPage getBindedPage() {
        // Each call creates a fresh holder and replaces the stored one.
        holder = new AnalysisHolder();
        return holder;
    }

}
