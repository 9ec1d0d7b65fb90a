/*
 * Shows a web page under a toolbar with back navigation; the URL and the title both come from the
 * extras the screen is built with.
 */
package com.mirovel.android.deniz.view.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

/**
 * Shows the page at WEBSCREEN_EXTRAS_URL under the title WEBSCREEN_EXTRAS_TITLE.
 */
public class WebScreen extends BaseScreenView {

    public WebScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        // The layout must be set before the lookups below, which search the views it creates.
        setContentAndBind(R.layout.screen_web);

        DenizToolbar denizToolbar = findViewById(R.id.screenWeb_denizToolbar);
        denizToolbar.showBackNavigation();
        // If the extras lack either key, getString returns null and the null goes to the toolbar
        // or the WebView as it stands.
        denizToolbar.setTitle(extras.getString("WEBSCREEN_EXTRAS_TITLE"));

        WebView webView = findViewById(R.id.screenWeb_webView);
        webView.loadUrl(extras.getString("WEBSCREEN_EXTRAS_URL"));
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
