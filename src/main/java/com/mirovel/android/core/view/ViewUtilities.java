package com.mirovel.android.core.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Touch feedback shared by the touchable views: a pressed view is dimmed, a disabled one more so.
 */
public final class ViewUtilities {

    private static final float ALPHA_PRESSED = 0.6f;
    private static final float ALPHA_DISABLED = 0.4f;

    private ViewUtilities() {
    }

    public static void changeViewState(View view, int[] drawableState) {
        boolean pressed = false;
        boolean enabled = false;
        for (int state : drawableState) {
            if (state == android.R.attr.state_pressed) {
                pressed = true;
            } else if (state == android.R.attr.state_enabled) {
                enabled = true;
            }
        }
        view.setAlpha(!enabled ? ALPHA_DISABLED : pressed ? ALPHA_PRESSED : 1f);
    }

    /**
     * Enables or disables the view and everything inside it.
     */
    public static void setEnabledDeep(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledDeep(group.getChildAt(i), enabled);
            }
        }
    }
}
