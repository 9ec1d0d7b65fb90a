/*
 * Hosts the alarm list inside a fragment-like lifecycle: initialize inflates the layout, sets up
 * the RecyclerView with an AlarmListAdapter and creates a presenter with list and delete
 * callbacks. Every onResume asks the presenter to reload the list. The list callback shows
 * loading, shows an error alert, shows an empty state, or hands the alarms to the adapter. A
 * delete tap in a row goes to presenter.deleteAlarm, and a successful delete triggers a fresh
 * load, so the list on screen is always the result of a load. initialize must run before onResume,
 * because the presenter it creates is used there.
 */
package com.mirovel.android.deniz.view.alarm;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import app.alarm.inject.FcmAlarmPresenter;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteCallback;
import app.android.core.sdk.alarm.fcm.inject.list.AlarmCallback;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

public class AlarmListHolder extends FragmentLifecycleHost {

    @BindView(R.id.holderAlarmList_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderAlarmList_recyclerView)
    RecyclerView recyclerView;

    private AlarmListAdapter adapter;
    private FcmAlarmPresenter presenter;
    private ThemeAttributeResolver emptyStateResolver;

    /**
     * Row delete taps are routed through deleteAlarm to the presenter; the adapter itself never
     * removes items.
     */
    private AlarmListAdapter.DeleteListener itemDeleteListener = alarm -> {
        deleteAlarm(alarm);
    };

    private AlarmCallback alarmListCallback = new AlarmCallback() {
        @Override public void onLoading(LoadingEvent event) { stateLayout.showLoading(); }

        @Override
        public void onError(RequestEvent event, String message) {
            stateLayout.showContent();

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getErrorType(), message);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        @Override
        public void onAlarmsLoaded(RequestEvent event, List<AlarmData> pastAlarms) {
            // An empty result only switches to the empty state; the adapter keeps its previous
            // items, hidden behind that state.
            if (pastAlarms.isEmpty()) {

                StateLayout.StateBuilder emptyBuilder = stateLayout.showEmpty();
                emptyBuilder.setTitle("Kayıtlı alarmınız bulunmamaktadır.");
                emptyBuilder.setMessage("Alarm eklemek için artı butonuna tıklayın.");
                emptyBuilder.setIcon(emptyStateResolver.resolveAttribute(R.attr.DrawablePageEmpty));
            } else {
                adapter.setAlarms(pastAlarms);
                stateLayout.showContent();
            }
        }
    };

    private DeleteCallback deleteCallback = new DeleteCallback() {

        @Override
        public void onLoading(LoadingEvent event) {
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent event, String message) {
            stateLayout.showContent();

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(event.getErrorType(), message);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }

        @Override
        public void onDeleted(RequestEvent event) {
            // After a delete the list is reloaded from the presenter, and that reload's callbacks
            // set the next state.
            presenter.loadAlarmList();
        }

        // No reload happens here; the loading state is just replaced by the current content.
        @Override
        public void onAlarmMissing() {
            stateLayout.showContent();
        }
    };

    private void deleteAlarm(AlarmData alarm) {
        presenter.deleteAlarm(alarm);
    }

    @Override
    public void initialize(Context context, Bundle savedInstanceState) {
        super.initialize(context, savedInstanceState);

        // The layout is set before the RecyclerView is used below, since that field is bound from
        // this layout.
        setContentView(R.layout.holder_alarm_list);

        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);

        emptyStateResolver = builder.build(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new AlarmListAdapter(context, itemDeleteListener);
        recyclerView.setAdapter(adapter);

        // The callbacks are attached right after creation, before onResume can call loadAlarmList.
        presenter = FcmAlarmPresenter.create();
        presenter.setListCallback(alarmListCallback);
        presenter.setDeleteCallback(deleteCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.loadAlarmList();
    }
}
