/*
 * Reports the soft keyboard opening or closing from this layout's own height changes: each
 * onSizeChanged compares the new height with the one last seen and calls the registered callback
 * when the jump exceeds 100 dp, converted to pixels once at construction.
 */
package com.mirovel.android.deniz.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import core.base.common.shared.display.DimensionUnit;

public class EditTextContainerLinearLayout extends LinearLayout {

    /**
     * Zero means no size has been seen yet, so the first layout pass only records a height and
     * never fires the callback.
     */
    private int lastHeight = 0;
    private KeyboardCallback keyboardCallback;
    private int keyboardThreshold;

    public EditTextContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        keyboardThreshold = DimensionUnit.DP.toPx(getContext(), 100);
    }


    // A height change larger than the threshold is taken as the soft keyboard opening or closing
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int heightDiff = 0;
        // E.g. with a threshold of 300 px, a drop from 1800 to 1100 gives a difference of 700 and
        // reports visible; growing back reports hidden; a change of 300 or less reports nothing. A
        // callback must be set before any such jump, as it is called without a null check.
        if (lastHeight != 0) {
            if (lastHeight > h) {
                heightDiff = lastHeight - h;
                if (heightDiff > keyboardThreshold) {
                    keyboardCallback.onVisibilityChanged(true);
                }
            } else if (lastHeight < h) {
                heightDiff = h - lastHeight;
                if (heightDiff > keyboardThreshold) {
                    keyboardCallback.onVisibilityChanged(false);
                }
            }
        }
        // Recorded on every call, small changes included, so each comparison is against the
        // immediately preceding height.
        lastHeight = h;
    }


    public void setKeyboardCallback(KeyboardCallback keyboardCallback) {
        this.keyboardCallback = keyboardCallback;
    }


    public interface KeyboardCallback {
        void onVisibilityChanged(boolean visible);
    }

}
