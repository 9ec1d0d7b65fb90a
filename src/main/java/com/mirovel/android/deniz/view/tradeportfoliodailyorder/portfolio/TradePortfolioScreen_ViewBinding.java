/*
 * Connects TradePortfolioScreen's @BindView fields and its logout click to the views of its
 * layout, and undoes this on unbind. The constructor looks up each view by id in the source view.
 * unbind clears the same fields and the click listener, and it may run only once.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import app.view.pager.PageViewPager;

import denizbank.android.R;

/**
 * {@link TradePortfolioScreen} view binding.
 */
public class TradePortfolioScreen_ViewBinding implements Unbinder {

    private TradePortfolioScreen target;

    private View logoutView;

    public TradePortfolioScreen_ViewBinding(final TradePortfolioScreen target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The string
        // names the field in that error.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradePortfolio_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenTradePortfolio_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
        target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenTradePortfolio_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
        logoutView = Utils.findRequiredView(source, R.id.screenTradePortfolio_imageButton_logout, "method 'onClickLogout'");
        // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
        // calls onClickLogout once.
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLogout();
            }
        });
    }

    @Override
    public void unbind() {
        TradePortfolioScreen target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.denizToolbar = null;
        target.denizPagerTab = null;
        target.pageViewPager = null;

        // Removing the listener means the view no longer holds a reference back to the screen.
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
