/*
 * Custom toolbar row with a logo, a navigation icon, title and subtitle texts, and a search
 * container. It starts horizontal, with title, subtitle and search hidden and the navigation icon
 * in menu mode. Clicks go through the hosting context: menu toggles the start drawer when the
 * context provides one, back calls onBackPressed on an Activity, and search opens the symbol
 * search screen through the history manager. Setting a non-empty title or subtitle hides the logo,
 * and only showLogo shows it again.
 */
package com.mirovel.android.deniz.util.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.view.screenview.NavigationDrawerProvider;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchScreen;

import denizbank.android.R;

/**
 * Toolbar özel View
 */

public class DenizToolbar extends LinearLayout {

    /*--------------------------------------------------------------------------------------------*/
    /* FIELDS */
    /*--------------------------------------------------------------------------------------------*/

    @BindView(R.id.layoutDenizToolbar_imageView_logo)
    ImageView imageView_logo; // Logo; title veya sub title setlenince gizlenir.

    /**
     * Gets its click listener only when showSearch runs.
     */
    @BindView(R.id.layoutDenizToolbar_imageView_search)
    ImageView imageView_search; // Her ekranda olmayabilir.

    /**
     * Its icon and listener are always replaced together by the setNavigationTo methods.
     */
    @BindView(R.id.layoutDenizToolbar_imageView_navigationIcon)
    ImageView imageView_navigation; // Drawable burada setleniyor.

    @BindView(R.id.layoutDenizToolbar_linearLayout_searchContainer)
    LinearLayout linearLayout_searchContainer;

    @BindView(R.id.layoutDenizToolbar_textView_title)
    TextView textView_title; // Ekran title'i gosteriliyor

    @BindView(R.id.layoutDenizToolbar_textView_sub_title)
    TextView textView_subTitle; // Sub title

    /**
     * Built in initView before showMenuNavigation runs, because both navigation setters resolve
     * their icons through it.
     */
    private ThemeAttributeResolver themeHelper; // Drawable helper instance.

    /*--------------------------------------------------------------------------------------------*/
    /* LISTENERS */
    /*--------------------------------------------------------------------------------------------*/

    private OnClickListener searchClickListener = this::onSearchClicked;

    /*--------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*--------------------------------------------------------------------------------------------*/

    public DenizToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* INITIALIZATIONS */
    /*--------------------------------------------------------------------------------------------*/

    private void initView() {

        // inflate.
        inflate(getContext(), R.layout.layout_deniz_toolbar, this);
        // Binding must follow inflation and precede every view access below.
        ButterKnife.bind(this);

        // Her zaman yatay.
        setOrientation(HORIZONTAL);

        // Builder.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        // Back and menu attributes each get a default drawable for themes that do not define them.
        builder.addAttribute(R.attr.DrawableToolbarNavigationBack, R.drawable.icon_dt_back);
        builder.addAttribute(R.attr.DrawableToolbarNavigationMenu, R.drawable.icon_dt_navigation);
        themeHelper = builder.build(getContext());

        textView_title.setVisibility(GONE);
        textView_subTitle.setVisibility(GONE);
        // All three stay hidden until a non-empty title or subtitle is set, or showSearch is
        // called.
        linearLayout_searchContainer.setVisibility(GONE);

        // Default menu olsun isterim.
        showMenuNavigation();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* METHODS */
    /*--------------------------------------------------------------------------------------------*/

    private void onSearchClicked(View view) {
        // Does nothing unless the context is a HistoryManagerProvider; otherwise it pushes
        // SymbolSearchScreen and commits in one chain.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get()
                .goTo(SymbolSearchScreen.class)
                .commit();
        }
    }

    /**
     * Does nothing unless the context is an Activity.
     */
    private void onBackClicked(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }


    /**
     * Toggles the start-side drawer: closes it when open, otherwise opens it. Does nothing when
     * the context supplies no drawer.
     */
    private void onMenuClicked(View view) {

        if (getContext() instanceof NavigationDrawerProvider) {

            // Open / close.
            DrawerLayout drawer = ((NavigationDrawerProvider) getContext()).getDrawerLayout();

            // Gravity start.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        }
    }

    public void hideLogo() {
        imageView_logo.setVisibility(GONE);
    }

    public void hideSearch() {
        // Only visibility changes; the search icon keeps its listener for a later showSearch.
        linearLayout_searchContainer.setVisibility(GONE);
    }

    /**
     * Replaces the navigation icon and listener, so a previous menu handler no longer fires.
     */
    public void showBackNavigation() {
        setNavigationToBack(view -> onBackClicked(view));
    }

    /**
     * Toolbarda Menu butonu göster
     */
    public void showMenuNavigation() {
        setNavigationToMenu(view -> onMenuClicked(view));
    }

    public void showLogo() {
        imageView_logo.setVisibility(VISIBLE);
    }

    /**
     * Reassigns the same shared listener on each call, so repeated calls are harmless.
     */
    public void showSearch() { // search container icindeki imageview'e click ve icon set edilebilir.
        linearLayout_searchContainer.setVisibility(VISIBLE);

        // Search tikladi mı calisacak.
        imageView_search.setOnClickListener(searchClickListener);
    }

    /*--------------------------------------------------------------------------------------------*/
    /* LIFE CYCLE */
    /*--------------------------------------------------------------------------------------------*/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* SETTER */
    /*--------------------------------------------------------------------------------------------*/

    public void setNavigationToBack(OnClickListener listener) {
        // Any previous navigation listener is dropped; the icon holds one handler at a time.
        imageView_navigation.setImageResource(themeHelper
            .resolveAttribute(R.attr.DrawableToolbarNavigationBack));
        imageView_navigation.setOnClickListener(listener);
    }

    public void setNavigationToMenu(OnClickListener listener) {
        imageView_navigation.setImageResource(themeHelper
            .resolveAttribute(R.attr.DrawableToolbarNavigationMenu));
        imageView_navigation.setOnClickListener(listener);
    }

    public void setSubtitle(int resourceId) {
        // The resource is converted to a String and goes through the empty-check of the
        // CharSequence overload.
        setSubtitle(getContext().getString(resourceId));
    }

    /**
     * Title set eder.
     */
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored: the previous title, its visibility and the logo state
        // stay as they were.
        if (title != null && title.length() > 0) {
            textView_title.setText(title.toString());
            textView_title.setVisibility(VISIBLE);
            imageView_logo.setVisibility(GONE);
        }
    }

    public void setSubtitle(CharSequence subtitle) {

        // Unlike setTitle, an empty subtitle hides the subtitle view, but it does not bring the
        // logo back.
        if (subtitle != null && subtitle.length() > 0) {
            textView_subTitle.setText(subtitle);
            textView_subTitle.setVisibility(VISIBLE);
            imageView_logo.setVisibility(GONE);
        } else {
            textView_subTitle.setVisibility(GONE);
        }
    }

    public void setTitle(int resourceId) {
        // The resource is converted to a String and goes through the same non-empty check as the
        // CharSequence overload.
        setTitle(getContext().getString(resourceId));
    }
}
