/*
 * Binds a news row holder's container, type, time, header and link views, and routes clicks on the
 * container to onRowClick together with the clicked view. unbind nulls every bound field and
 * removes the listener, throwing if the bindings were already cleared.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class NewsListAdapter$NewsListViewHolder_ViewBinding implements Unbinder {
    private NewsListAdapter.NewsListViewHolder target;

    private View viewContainer;

    public NewsListAdapter$NewsListViewHolder_ViewBinding(final NewsListAdapter.NewsListViewHolder target, View source) {
        this.target = target;

        View view;
        // The container is looked up once and serves as both the bound field and the click source,
        // which is why the error description names both uses.
        view = Utils.findRequiredView(source, R.id.rowNewsList_relativeLayout_container, "field 'relativeLayout_container' and method 'onRowClick'");
        // castView checks that the found view is a RelativeLayout and throws, naming the field, if
        // it is not.
        target.relativeLayout_container = Utils.castView(view, R.id.rowNewsList_relativeLayout_container, "field 'relativeLayout_container'", RelativeLayout.class);
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked container; onRowClick receives it but locates the item by
                // adapter position.
                target.onRowClick(p0);
            }
        });
        target.textView_type = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_type, "field 'textView_type'", TextView.class);
        target.textView_time = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_time, "field 'textView_time'", TextView.class);
        target.textView_header = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_header, "field 'textView_header'", TextView.class);
        target.imageView_link = Utils.findRequiredViewAsType(source, R.id.rowNewsList_imageView_link, "field 'imageView_link'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsListAdapter.NewsListViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise run on already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout_container = null;
        target.textView_type = null;
        target.textView_time = null;
        target.textView_header = null;
        target.imageView_link = null;

        // Removing the listener releases the captured holder so the row view no longer keeps it
        // reachable.
        viewContainer.setOnClickListener(null);
        viewContainer = null;

    }
}
