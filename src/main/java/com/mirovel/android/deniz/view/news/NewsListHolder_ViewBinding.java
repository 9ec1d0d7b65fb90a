/*
 * Fills NewsListHolder's state layout, refresh layout and recycler view from a source view,
 * throwing if any of them is missing or of another type. unbind nulls them again and may run only
 * once.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

public class NewsListHolder_ViewBinding implements Unbinder {
    private NewsListHolder target;

    /**
     * No click bindings are made, so unlike the other bindings no views are kept for unbind.
     */
    public NewsListHolder_ViewBinding(NewsListHolder target, View source) {
        this.target = target;

        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderNewsList_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.holderNewsList_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderNewsList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsListHolder target = this.target;
        // A second unbind throws instead of silently nulling already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;

    }
}
