/*
 * Pager page base that reaches the host's dialog facade through a DialogHelperProvider cast and
 * supplies a LifecycleOwner. An owner set explicitly is preferred; otherwise the context is used
 * when it is an AppCompatActivity.
 */
package com.mirovel.android.deniz.view.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import app.view.pager.BasePage;

import com.mirovel.android.deniz.util.view.dialog.DialogFacade;

public class FragmentLifecycleHost extends BasePage {
    private LifecycleOwner lifecycleOwner;

    public DialogFacade getDialogHelper() {
        return ((DialogHelperProvider) getContext()).getDialogHelper();
    }

    public Context getHostContext() {
        return getContext();
    }

    /**
     * Inflates the page's layout and binds its views.
     */
    protected void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    public LifecycleOwner getLifecycleOwner() {
        // Returns null when no owner was set and the context is not an AppCompatActivity.
        return lifecycleOwner == null && context instanceof AppCompatActivity ? (LifecycleOwner) context : lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
