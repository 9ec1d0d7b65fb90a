/*
 * Looks up the date text view of a section row by id and assigns it to the holder when
 * constructed. unbind clears that field and the holder reference, and a second call throws
 * IllegalStateException.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class CalendarListSectionedAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private CalendarListSectionedAdapter$SectionViewHolder target;

    /**
     * The row view must contain rowCalendarSection_textView, or construction fails.
     */
    public CalendarListSectionedAdapter$SectionViewHolder_ViewBinding(CalendarListSectionedAdapter$SectionViewHolder sectionViewHolder, View view) {
        this.target = sectionViewHolder;
        sectionViewHolder.textView_date = Utils.findRequiredViewAsType(view, R.id.rowCalendarSection_textView, "field 'textView_date'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarListSectionedAdapter$SectionViewHolder sectionViewHolder = this.target;
        if (sectionViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        sectionViewHolder.textView_date = null;
    }
}
