/*
 * Binds the previous-row holder's progress bar and text view, and sends clicks on the row
 * container to onRowClick, which asks the adapter listener for older news. unbind clears those
 * fields and the listener, and throws if it is called twice.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class NewsListAdapter$NewsListPreviousViewHolder_ViewBinding implements Unbinder {
    private NewsListAdapter.NewsListPreviousViewHolder target;

    private View viewRowContainer;

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public NewsListAdapter$NewsListPreviousViewHolder_ViewBinding(final NewsListAdapter.NewsListPreviousViewHolder target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rowNewsListPrevious_progressBar, "field 'progressBar'", ProgressBar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.rowNewsListPrevious_textView, "field 'textView'", TextView.class);
        // The click target is looked up by rowNewsList_frameLayout_container, so the previous-row
        // layout must contain a view with that id or binding throws.
        view = Utils.findRequiredView(source, R.id.rowNewsList_frameLayout_container, "method 'onRowClick'");
        viewRowContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRowClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewsListAdapter.NewsListPreviousViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes any later unbind hit the exception above.
        this.target = null;

        target.progressBar = null;
        target.textView = null;

        // Detaching the listener drops its captured reference to the holder.
        viewRowContainer.setOnClickListener(null);
        viewRowContainer = null;

    }
}
