/*
 * Shows one news article passed in through the bundle. The constructor fills the toolbar title,
 * source and time from the unwrapped entity, then asks a presenter to load the article HTML. The
 * presenter callback switches the state layout between loading and content, and shows an alert on
 * error. On success it loads the HTML into the WebView after swapping its stylesheet placeholder
 * for a themed CDN address. The WebView client keeps the first page inside the view and sends
 * later navigations and tapped links to an external ACTION_VIEW intent, using pageLoaded to tell
 * them apart; the open-browser button opens the article's source reference the same way.
 */
package com.mirovel.android.deniz.view.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import sdk.client.shared.core.modules.news.presenter.NewsDetailCallback;
import sdk.client.shared.core.modules.news.presenter.NewsDetailPresenter;
import app.news.home.NewsAppSettings;

import org.parceler.Parcels;

public class NewsDetailScreen extends BaseScreenView {

    private NewsDetailPresenter presenter;
    /**
     * Set when a page finishes loading and never reset, so from then on onPageStarted sends every
     * new load out of the WebView.
     */
    private boolean pageLoaded = false;

    @BindView(R.id.screenNewsDetail_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenNewsDetail_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenNewsDetail_textView_type)
    TextView textView_type;

    @BindView(R.id.screenNewsDetail_textView_time)
    TextView textView_time;

    @BindView(R.id.screenNewsDetail_webView)
    WebView webView;

    @BindView(R.id.screenNewsDetail_frameLayout_buttonContainer)
    FrameLayout frameLayout_buttonContainer;

    private ThemeAttributeResolver themeResolver;

    /**
     * Stays null when the bundle lacks the news extra; then no presenter is created and
     * onOpenBrowserClick does nothing.
     */
    private News3Entity news;

    public NewsDetailScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);

        // Binding must come before any use of the annotated view fields below, which are null
        // until this call.
        this.setContentAndBind(R.layout.screen_news_detail);
        this.denizToolbar.showBackNavigation();

        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.colorBackground, R.color.light_navy);
        builder.addAttribute(R.attr.colorBackground, R.color.light_navy);

        // The resolver is built from the attribute-to-color pairs registered above and later turns
        // colorBackground into the color resource used for the WebView background.
        this.themeResolver = builder.build(this.getContext());

        // Without this extra nothing is filled in or loaded, and the bound views keep their layout
        // defaults.
        if (bundle != null && bundle.containsKey("NEWS_LIST_SCREEN_EXTRAS_NEWS")) {

            news = (News3Entity) Parcels.unwrap(bundle.getParcelable("NEWS_LIST_SCREEN_EXTRAS_NEWS"));

            denizToolbar.setTitle(news.getTitle());
            textView_type.setText(news.getSourceDisplay());
            textView_time.setText(news.getDateFormatted("DD.MM.YYYY - hh:mm:ss"));

            webView.setBackgroundColor(getResources().getColor(themeResolver.resolveAttribute(R.attr.colorBackground)));
            // webClient and presenterListener are instance field initializers, which run right
            // after super(...), so both are already set here although they are declared further
            // down.
            webView.setWebViewClient(webClient);

            // The open-browser button is shown only when there is a source reference to open; GONE
            // also removes the space it would take.
            if (!StringUtils.isNullOrEmpty(news.getSourceReference())) {
                frameLayout_buttonContainer.setVisibility(View.VISIBLE);
            } else {
                frameLayout_buttonContainer.setVisibility(View.GONE);
            }

            // The presenter reports loading, errors and the article HTML back through
            // presenterListener; load() starts that sequence.
            presenter = NewsDetailPresenter.create(presenterListener, news);
            presenter.load();
        }

    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    private WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Runs after every finished load, including the first, replacing the loading view with
            // the content.
            stateLayout.showContent();

            pageLoaded = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            stateLayout.showLoading();

            // once the article has been rendered, further navigation opens in the external browser
            if (pageLoaded) {
                // A start after the article has rendered is cancelled in the WebView, and the same
                // URL is handed to whatever app handles ACTION_VIEW.
                view.stopLoading();
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any non-empty tapped URL goes to an external app, and returning true tells the
            // WebView not to load it itself; a null or empty URL gets the default handling.
            if (!StringUtils.isNullOrEmpty(url)) {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    private NewsDetailCallback presenterListener = new NewsDetailCallback() {

        @Override
        public void onLoading(LoadingEvent event) {
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent event) {
            // The content state is restored before the alert so the loading view does not stay up
            // behind it.
            stateLayout.showContent();

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getMessage());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        @Override
        public void onSuccess(RequestEvent event, String newsHTML) {
            // The base URL is null, so relative links in the HTML cannot resolve to a server.
            // withThemeStylesheet() first turns the stylesheet reference into an absolute CDN address.
            webView.loadDataWithBaseURL(null, withThemeStylesheet(newsHTML), "text/html", "UTF-8", null);
        }

    };

    // swaps the stylesheet placeholder for the themed stylesheet on the CDN
    private String withThemeStylesheet(String page) {

        // The theme is read from the app settings on each call: only the dark app theme selects
        // styleDark.css, and any other theme gets styleWhite.css. String.replace swaps every
        // occurrence of the placeholder. No separator is added, so a cdnURL value ending in a
        // slash yields that value followed directly by css/styleDark.css.
        if (((NewsAppSettings) MirovelCore.getSettings()).getTheme() == R.style.AppThemeDark) {
            return page.replace("mirovel_custom.css", MirovelCore.getAccountService().getValue("cdnURL") + "css/styleDark.css");
        } else {
            return page.replace("mirovel_custom.css", MirovelCore.getAccountService().getValue("cdnURL") + "css/styleWhite.css");
        }
    }

    @OnClick(R.id.screenNewsDetail_linearLayout_openBrowser)
    public void onOpenBrowserClick() {
        // The guard covers a screen opened without the news extra, where news stays null.
        if (news != null) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getSourceReference())));
        }
    }

}
