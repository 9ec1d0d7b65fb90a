/*
 * A vertical list of calendar entries with a sticky-header decoration. initialize wires one
 * adapter and one decoration, and the holder then feeds entries, a row callback and decoration
 * toggles through the public methods.
 */
package com.mirovel.android.deniz.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import java.util.List;

public class CalendarListRecyclerView extends RecyclerView {

    private CalendarListAdapter      adapter;
    private StickyHeaderDecoration   itemDecoration;

    public CalendarListRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize();
    }

    private void initialize() {

        adapter = new CalendarListAdapter(getContext());
        // Stable ids are set before setAdapter, since RecyclerView rejects changing them once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        itemDecoration = new StickyHeaderDecoration(getContext(), adapter);
        addItemDecoration(itemDecoration);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setHasFixedSize(true);
    }

    /**
     * Removing and re-adding the same decoration makes it apply again, and restores it after
     * removeDecoration.
     */
    public void refreshDecoration() {
        removeItemDecoration(itemDecoration);
        addItemDecoration(itemDecoration);
    }

    public void removeDecoration() {
        removeItemDecoration(itemDecoration);
    }

    /**
     * Re-setting the same adapter after new entities makes the list rebind every row.
     */
    public void showEntries(List<CalendarEntity> countryList) {
        adapter.setEntities(countryList);
        setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        adapter.setListener(callback);
    }

    /**
     * Row actions the adapter reports; CalendarListHolder supplies the implementation.
     */
    public interface Callback {

        void onOpenDetail(CalendarEntity calendarEntity);

        void onAddEvent(CalendarEntity calendarEntity);

        void onOpenChildList(CalendarEntity entity);
    }
}
