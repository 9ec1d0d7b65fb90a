/*
 * A screen that hosts CalendarListHolder under a toolbar. getBindedPage creates the holder and
 * remembers it in holder. When the bundle carries BUNDLE_CALENDAR, the constructor puts the
 * holder's view in the container, sets the title and back navigation, hides the filters and shows
 * the entry's children.
 */
package com.mirovel.android.deniz.view.calendar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import app.view.pager.ScreenPage;

import denizbank.android.R;

public class CalendarListScreen extends BaseScreenView {

    /**
     * Cast back to CalendarListHolder to reach its package-private views.
     */
    private ScreenPage    holder;
    @BindView(R.id.screenCalendar_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenCalendar_frameLayout_container)
    ViewGroup viewGroup;

    public CalendarListScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_calendar_list);
        // Same key the holder checks, so a nested child list is set up here as well as in the
        // holder.
        if (bundle != null && bundle.containsKey("BUNDLE_CALENDAR")) {
            denizToolbar.setTitle(R.string.EKONOMIK_TAKVIM);
            denizToolbar.showBackNavigation();
            viewGroup.removeAllViews();
            viewGroup.addView(holder.getView());
            CalendarEntity calendarEntity = org.parceler.Parcels.unwrap(
                bundle.getParcelable("BUNDLE_CALENDAR"));
            ((CalendarListHolder) holder).linearLayout_filterContainer.setVisibility(View.GONE);
            if (calendarEntity != null && calendarEntity.getChildList() != null) {
                ((CalendarListHolder) holder).calendarListRecyclerView.showEntries(
                    calendarEntity.getChildList());
            }
        }
    }

    @Override
    public ScreenPage getBindedPage() {
        // Returns a new holder on each call and keeps the latest one.
        return holder = new CalendarListHolder();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

}
