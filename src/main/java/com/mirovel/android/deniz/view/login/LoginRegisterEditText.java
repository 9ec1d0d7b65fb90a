/*
 * Hides the hint while the field has focus and, on losing focus, shows the last saved hint again
 * only if the field is still empty.
 */
package com.mirovel.android.deniz.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cv.FontEditText;

import core.sdk.shared.base.infra.text.StringUtils;

public class LoginRegisterEditText extends FontEditText {

    /**
     * Starts as the hint from the layout attributes; refreshed on focus gain, so a hint set in
     * code later is the one restored.
     */
    private CharSequence savedHint;

    public LoginRegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        savedHint = getHint();
        // A View holds one focus listener, so setting another one later replaces this hint
        // behaviour.
        setOnFocusChangeListener((v, hasFocus) -> updateHint(v, hasFocus));
    }

    private void updateHint(View v, boolean hasFocus) {
        if (hasFocus) {
            // The hint is already hidden when the field kept its text, and the saved one stays.
            if (getHint() != null) {
                savedHint = getHint();
            }
            setHint(null);
        } else {
            if (StringUtils.isEmpty(getText())) {
                setHint(savedHint);
            } else {
                setHint(null);
            }
        }
    }
}
