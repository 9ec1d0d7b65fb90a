/*
 * CheckableTextView that draws its indicator from a theme-resolved radio selector and can only be
 * switched on through setChecked. getViewResource supplies that drawable, and setChecked ignores
 * requests to clear.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

/**
 * It acts same as radio button.
 */

public class RadioTextView extends CheckableTextView {

    public RadioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewResource() {
        // Resolves R.attr.SelectorRadio against the current context's theme, registered together
        // with selector_dt_radio.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.SelectorRadio, R.drawable.selector_dt_radio);
        return builder.build(getContext())
                .resolveAttribute(R.attr.SelectorRadio);
    }

    @Override
    public void setChecked(boolean checked) {
        // setChecked(false) does nothing, so unchecking has to come from elsewhere, as
        // RadioTextGroup does through resetChecked.
        if (checked) {
            super.setChecked(true);
        }
    }

}
