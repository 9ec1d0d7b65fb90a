/*
 * Shows a toolbar titled from the bundle. When the symbol container is tapped, it opens the screen
 * class stored in the bundle and passes the same bundle on. Without a bundle it backs out at once,
 * and openClass stays null.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

public class EmptySymbolSelectScreen extends BaseScreenView {


    @BindView(R.id.screenEmptySymbolSelect_denizToolbar)
    DenizToolbar denizToolbar;

    private Class<? extends BaseScreenView> openClass;
    private Bundle extras;

    public EmptySymbolSelectScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);

        setContentAndBind(R.layout.screen_empty_symbol_select);
        denizToolbar.hideSearch();

        if (bundle != null) {
            denizToolbar.setTitle(bundle.getString("EXTRAS_TITLE"));
            // Unchecked cast: the bundle's open-class entry must hold a BaseScreenView subclass.
            // The whole bundle, title included, is kept as the extras for the next screen.
            openClass = (Class<? extends BaseScreenView>) bundle.getSerializable("EXTRAS_OPEN_CLASS");
            extras = bundle;
        } else {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.screenEmptySymbolSelect_linearLayout_symbolContainer)
    public void onClick() {
        history().goTo(openClass).withExtras(extras).remove().commit();
    }
}
