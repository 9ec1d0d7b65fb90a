/*
 * LinearLayout that keeps track of which RadioTextView child was checked last. onViewAdded
 * subscribes updateChecked to each added RadioTextView. When a child reports itself checked, the
 * previously remembered one gets resetChecked and the new one takes its place.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Use this as {@link android.widget.RadioGroup}, for {@link CheckableTextView}'s
 */

public class RadioTextGroup extends LinearLayout {

    /**
     * Child that last reported checked; null until one does.
     */
    private CheckableTextView checkedView = null;

    public RadioTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateChecked(CheckableTextView view, boolean checked) {
        // Unchecked reports are ignored, so only a newly checked child changes the tracked view.
        if (checked) {
            if (checkedView != null) {
                checkedView.resetChecked();
            }
            checkedView = view;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RadioTextView children are wired; other views are added without any listener.
        if (child instanceof RadioTextView) {
            ((RadioTextView) child).addOnCheckedChangeListener(this::updateChecked);
        }
    }
}
