/*
 * Finds the toolbar and content container in the screen's layout by id and stores them in the
 * screen's fields. unbind clears them and the target; a second call throws IllegalStateException.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class CalendarListScreen_ViewBinding implements Unbinder {

    private CalendarListScreen target;

    /**
     * Both views are required, so a missing id fails at construction.
     */
    public CalendarListScreen_ViewBinding(CalendarListScreen target, View source) {
        this.target = target;

        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenCalendar_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.screenCalendar_frameLayout_container, "field 'viewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CalendarListScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.denizToolbar = null;
        target.viewGroup = null;
    }
}
