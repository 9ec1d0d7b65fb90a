/*
 * Connects CalendarDetailScreen's view fields and its add-to-calendar click to the views of an
 * inflated screen, and undoes that again. The constructor finds each view by id and stores it
 * straight into the screen's package-private fields. unbind clears those fields and the click
 * listener, and may run only once per binding.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class CalendarDetailScreen_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private CalendarDetailScreen target;
    /**
     * Kept only so unbind can remove the listener installed on it.
     */
    private View clickView;

    public CalendarDetailScreen_ViewBinding(CalendarDetailScreen target, View screenView) {
        this.target = target;

        // Each lookup throws an exception naming the field when the layout lacks the id or the
        // view has another type. That way a layout change is caught at bind time rather than on
        // first use.
        target.denizToolbar = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_denizToolbar, "field 'denizToolbar'",
                DenizToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_stateLayout, "field 'stateLayout'",
                StateLayout.class);
        target.textView_titlePeriod = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_titlePeriod,
                "field 'textView_titlePeriod'", TextView.class);
        target.imageView_flag = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_imageView_flag, "field 'imageView_flag'",
                ImageView.class);
        target.imageView_importance = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_imageView_importance,
                "field 'imageView_importance'", ImageView.class);
        target.textView_locationAndDate = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_locationAndDate,
                "field 'textView_locationAndDate'", TextView.class);
        target.textView_period = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_period, "field " +
                "'textView_period'", TextView.class);
        target.textView_previous = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_previous, "field " +
                "'textView_previous'", TextView.class);
        target.textView_forecast = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_forecast, "field " +
                "'textView_forecast'", TextView.class);
        target.textView_actual = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_actual, "field 'textView_actual'",
                TextView.class);
        target.textView_info = Utils.findRequiredViewAsType(screenView, R.id.screenCalendarDetail_textView_info, "field 'textView_info'",
                TextView.class);

        clickView = Utils.findRequiredView(screenView, R.id.screenCalendarDetail_linearLayout_addToCalendar, "method 'onClickCalendar'");
        // The debouncing listener ignores clicks that arrive before it re-enables itself after a
        // click, so one quick double tap does not start two insert intents.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendar();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarDetailScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above rejects any later call.
        this.target = null;

        target.denizToolbar = null;
        target.stateLayout = null;
        target.textView_titlePeriod = null;
        target.imageView_flag = null;
        target.imageView_importance = null;
        target.textView_locationAndDate = null;
        target.textView_period = null;
        target.textView_previous = null;
        target.textView_forecast = null;
        target.textView_actual = null;
        target.textView_info = null;

        // Removing the listener drops the view's reference to the screen through the anonymous
        // click handler.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
