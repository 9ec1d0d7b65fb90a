/*
 * Connects CalendarListHolder to its layout. The constructor finds each required view in source by
 * id, casts it and stores it in the holder's fields, and gives the three filter labels debouncing
 * click listeners that call the holder's click methods. unbind, valid once, clears those fields
 * and listeners.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class CalendarListHolder_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a second unbind then throws.
     */
    private CalendarListHolder target;
    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View periodView;
    private View countryView;
    private View sortByView;

    public CalendarListHolder_ViewBinding(final CalendarListHolder target, View source) {
        this.target = target;

        View view;
        target.linearLayout_filterContainer = Utils.findRequiredViewAsType(source, R.id.screenCalendar_linearLayout_filterContainer, "field 'linearLayout_filterContainer'", LinearLayout.class);
        // A missing id fails here with a message naming the field and method; the same view is
        // both the field value and the click target.
        view = Utils.findRequiredView(source, R.id.screenCalendarList_textView_period, "field 'textView_period' and method 'onPeriodClicked'");
        target.textView_period = Utils.castView(view, R.id.screenCalendarList_textView_period, "field 'textView_period'", TextView.class);
        periodView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPeriodClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenCalendarList_textView_country, "field 'textView_country' and method 'onCountryClicked'");
        target.textView_country = Utils.castView(view, R.id.screenCalendarList_textView_country, "field 'textView_country'", TextView.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenCalendarList_textView_sortBy, "field 'textView_sortBy' and method 'onSortByClicked'");
        target.textView_sortBy = Utils.castView(view, R.id.screenCalendarList_textView_sortBy, "field 'textView_sortBy'", TextView.class);
        sortByView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortByClicked();
            }
        });
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenCalendarList_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.calendarListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenCalendarList_calendarListRecyclerView, "field 'calendarListRecyclerView'", CalendarListRecyclerView.class);
        target.viewGroup_errorContainer = Utils.findRequiredViewAsType(source, R.id.layoutNoResult_linearLayout_container, "field 'viewGroup_errorContainer'", ViewGroup.class);
        target.textView_noResult = Utils.findRequiredViewAsType(source, R.id.layoutNoResult_textView_title, "field 'textView_noResult'", TextView.class);
        target.textView_message = Utils.findRequiredViewAsType(source, R.id.layoutNoResult_textView_message, "field 'textView_message'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a second call finds null and throws.
        CalendarListHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linearLayout_filterContainer = null;
        target.textView_period = null;
        target.textView_country = null;
        target.textView_sortBy = null;
        target.stateLayout = null;
        target.calendarListRecyclerView = null;
        target.viewGroup_errorContainer = null;
        target.textView_noResult = null;
        target.textView_message = null;

        // Removing the listeners stops the views from holding a reference to the holder.
        periodView.setOnClickListener(null);
        periodView = null;
        countryView.setOnClickListener(null);
        countryView = null;
        sortByView.setOnClickListener(null);
        sortByView = null;
    }
}
