/*
 * ButterKnife-style binder for one market row: it fills the row holder's two text fields from the
 * inflated row view and routes taps on the row container to ViewHolder.onRowClick. unbind reverses
 * this and may run only once.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MarketListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MarketListAdapter.ViewHolder target;

    private View rowView;

    /**
     * Each lookup throws at bind time if the id is missing from the row layout, so a layout change
     * surfaces immediately rather than as a later null field.
     */
    public MarketListAdapter$ViewHolder_ViewBinding(final MarketListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowMarketList_textView_name, "field 'textView_name'", TextView.class);
        target.textView_desc = Utils.findRequiredViewAsType(source, R.id.rowMarketList_textView_desc, "field 'textView_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rowMarketList_touchableRelativeLayout_row, "method 'onRowClick'");
        rowView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens at most one market
        // even if the user double-taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRowClick();
            }
        });
    }

    @Override
    public void unbind() {
        MarketListAdapter.ViewHolder target = this.target;
        // A second unbind on the same binder fails here, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_name = null;
        target.textView_desc = null;

        // The listener is detached before the reference is dropped, so the row view no longer
        // holds the anonymous class that points at the old target.
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
