/*
 * Connects NewsDetailScreen's annotated view fields to views found under a source view and routes
 * clicks on the open-browser layout to onOpenBrowserClick. The constructor fills every field at
 * once and keeps the clicked view so that unbind can detach its listener. unbind nulls those
 * fields again and may run only once.
 */
package com.mirovel.android.deniz.view.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class NewsDetailScreen_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a repeated unbind is detected.
     */
    private NewsDetailScreen target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View viewOpenBrowser;

    public NewsDetailScreen_ViewBinding(NewsDetailScreen target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing from the source or
        // the view has another type, so a layout change fails at binding rather than later with a
        // null field.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.textView_type = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_textView_type, "field 'textView_type'", TextView.class);
        target.textView_time = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_textView_time, "field 'textView_time'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_webView, "field 'webView'", WebView.class);
        target.frameLayout_buttonContainer = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_frameLayout_buttonContainer, "field 'frameLayout_buttonContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.screenNewsDetail_linearLayout_openBrowser, "method 'onOpenBrowserClick'");
        viewOpenBrowser = view;
        // The debouncing listener filters out repeated clicks that arrive before the previous one
        // is handled, so a quick double tap normally starts one browser intent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenBrowserClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailScreen target = this.target;
        // A second unbind fails loudly instead of nulling fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.denizToolbar = null;
        target.stateLayout = null;
        target.textView_type = null;
        target.textView_time = null;
        target.webView = null;
        target.frameLayout_buttonContainer = null;

        // Removing the listener drops the view's reference to the target that the anonymous click
        // handler captured.
        viewOpenBrowser.setOnClickListener(null);
        viewOpenBrowser = null;

    }
}
