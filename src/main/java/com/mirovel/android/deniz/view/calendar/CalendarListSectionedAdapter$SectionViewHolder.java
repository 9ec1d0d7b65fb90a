/*
 * Holds one section row of the calendar list, whose date text view is assigned by its view binding
 * class.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import denizbank.android.R;

public class CalendarListSectionedAdapter$SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rowCalendarSection_textView)
    TextView textView_date;

    protected CalendarListSectionedAdapter$SectionViewHolder(View itemView) {
        super(itemView);
    }
}
