/*
 * Binder that fills MarketsScreen's toolbar, pager and tab-strip fields from the screen layout,
 * and nulls them on unbind.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;

import app.view.pager.PageViewPager;

import denizbank.android.R;

public class MarketsScreen_ViewBinding implements Unbinder {
    private MarketsScreen target;

    public MarketsScreen_ViewBinding(MarketsScreen target, View source) {
        this.target = target;

        // Required lookups throw on a missing id or a wrong type, so the constructor's calls on
        // these fields can rely on them being set.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenMarkets_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenMarkets_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
        target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenMarkets_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
    }

    @Override
    public void unbind() {
        MarketsScreen target = this.target;
        // unbind works only once; after the first call target is null and this check throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the screen's views, so the screen object no longer holds
        // them.
        target.denizToolbar = null;
        target.pageViewPager = null;
        target.denizPagerTab = null;
    }
}
