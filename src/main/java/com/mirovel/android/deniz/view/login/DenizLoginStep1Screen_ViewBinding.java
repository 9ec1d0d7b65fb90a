/*
 * Connects DenizLoginStep1Screen's view fields and click handlers to a layout and disconnects them
 * again. The constructor looks up each required view under source and assigns the five fields. It
 * then attaches DebouncingOnClickListener wrappers that call onClickLogin, onClickCallUs and
 * onClickClose. The three clickable views are kept so unbind can remove their listeners; unbind
 * then clears the fields and may be called only once.
 */
package com.mirovel.android.deniz.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class DenizLoginStep1Screen_ViewBinding implements Unbinder {
    private DenizLoginStep1Screen target;

    private View loginView;
    private View callUsView;
    private View closeView;

    public DenizLoginStep1Screen_ViewBinding(final DenizLoginStep1Screen target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, using the given description text, when the id is missing
        // or the view has another type. A layout without any of these ids therefore breaks binding
        // right here.
        target.editText_username =  Utils.findRequiredViewAsType(source, R.id.layoutLoginStep1_editText_username, "field 'editText_username'", EditText.class);
        target.editText_password = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep1_editText_password, "field 'editText_password'", EditText.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep1_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.editTextContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep1_editTextContainerLinearLayout, "field 'editTextContainerLinearLayout'", EditTextContainerLinearLayout.class);
        target.frameLayout_bottomContainer = Utils.findRequiredViewAsType(source, R.id.layoutLoginStep1_frameLayout_bottomContainer, "field 'frameLayout_bottomContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutLoginStep1_textView_login, "method 'onClickLogin'");
        loginView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable step, so a quick double tap triggers one login call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin();
            }
        });


        view = Utils.findRequiredView(source, R.id.layoutLoginStep1_textView_callUs, "method 'onClickCallUs'");
        callUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallUs();
            }
        });


        view = Utils.findRequiredView(source, R.id.layoutLoginStep1_imageButton_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });


    }

    @Override
    public void unbind() {
        DenizLoginStep1Screen target =this.target;
        // target doubles as the bound flag; a second unbind throws instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText_username = null;
        target.editText_password = null;
        target.stateLayout = null;
        target.editTextContainerLinearLayout = null;
        target.frameLayout_bottomContainer = null;
        // Removing the listeners drops their references to the screen, so these views no longer
        // keep it reachable.
        loginView.setOnClickListener(null);
        loginView = null;
        callUsView.setOnClickListener(null);
        callUsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

}
