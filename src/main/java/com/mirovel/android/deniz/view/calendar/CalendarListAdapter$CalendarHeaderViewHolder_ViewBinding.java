/*
 * Binds the sticky header's single TextView from a header row by id and clears it on unbind; a
 * second unbind throws because the target is already null.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class CalendarListAdapter$CalendarHeaderViewHolder_ViewBinding implements Unbinder {

    private CalendarListAdapter.CalendarHeaderViewHolder target;

    public CalendarListAdapter$CalendarHeaderViewHolder_ViewBinding(CalendarListAdapter.CalendarHeaderViewHolder target, View rowView) {
        this.target = target;

        // Fails at bind time if the header layout lacks this id or the view is not a TextView.
        target.textView = Utils.findRequiredViewAsType(rowView, R.id.rowCalendarListHeader_textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarListAdapter.CalendarHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

    }
}
