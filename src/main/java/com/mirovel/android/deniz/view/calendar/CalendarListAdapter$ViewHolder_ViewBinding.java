/*
 * Binds the calendar row holder's views and three click handlers to an inflated row, and releases
 * them on unbind. The content area and the more icon are both holder fields and click targets, so
 * each is looked up once and used for both. The add-to-calendar frame has only a click handler and
 * is kept just in this binding. Every click goes through a debouncing listener to a holder method.
 */
package com.mirovel.android.deniz.view.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class CalendarListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CalendarListAdapter.ViewHolder target;
    /**
     * These three views are kept so unbind can detach the listeners set on them.
     */
    private View contentView;
    private View moreView;
    private View addCalendarView;

    public CalendarListAdapter$ViewHolder_ViewBinding(CalendarListAdapter.ViewHolder target, View itemView) {
        this.target = target;

        // A plain View lookup is enough here because the holder field is declared as View.
        contentView = Utils.findRequiredView(itemView, R.id.rowCalendarList_linearLayout_content,
                "field 'view_content' and method 'onListItemClicked'");
        target.view_content = contentView;
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onListItemClicked();
            }
        });

        target.textView_titlePeriod = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_textView_titlePeriod,
                "field 'textView_titlePeriod'", TextView.class);
        target.imageView_flag = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_imageView_flag, "field 'imageView_flag'",
                ImageView.class);
        target.imageView_importance = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_imageView_importance, "field " +
                "'imageView_importance'", ImageView.class);
        target.textView_actualForecastPrevious = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_textView_actualForecastPrevious,
                "field 'textView_actualForecastPrevious'", TextView.class);
        target.imageView_forward = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_imageView_forward, "field 'imageView_forward'",
                ImageView.class);

        moreView = Utils.findRequiredView(itemView, R.id.rowCalendarList_imageView_more,
                "field 'imageView_more' and method 'onClickMore'");
        // The view was already found as a View for its click handler, so it is cast to ImageView
        // rather than looked up again; a wrong type fails here.
        target.imageView_more = Utils.castView(moreView, R.id.rowCalendarList_imageView_more, "field 'imageView_more'", ImageView.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });

        target.textView_locationAndDate = Utils.findRequiredViewAsType(itemView, R.id.rowCalendarList_textView_locationAndDate,
                "field 'textView_locationAndDate'", TextView.class);

        // Not stored on the holder: only its click is bound, forwarding to onClickAddCalendar.
        addCalendarView = Utils.findRequiredView(itemView, R.id.rowCalendarList_frameLayout_addCalendar, "method 'onClickAddCalendar'");
        addCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddCalendar();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so any later unbind hits the guard above.
        this.target = null;

        target.view_content = null;
        target.textView_titlePeriod = null;
        target.imageView_flag = null;
        target.imageView_importance = null;
        target.textView_actualForecastPrevious = null;
        target.imageView_forward = null;
        target.imageView_more = null;
        target.textView_locationAndDate = null;

        // Detaching each listener drops the row views' references to the holder before the fields
        // are forgotten.
        contentView.setOnClickListener(null);
        contentView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        addCalendarView.setOnClickListener(null);
        addCalendarView = null;
    }
}
