package com.mirovel.android.deniz.view.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import app.alarm.model.InboxMessage;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;
import cv.StateLayout;
import denizbank.android.R;
import fcm.firedalarm.count.CountController;
import fcm.firedalarm.count.CountControllerListener;
import fcm.firedalarm.delete.DeleteController;
import fcm.firedalarm.delete.DeleteControllerListener;
import fcm.firedalarm.get.FiredAlarmCallback;
import fcm.firedalarm.get.FiredAlarmService;
import fcm.firedalarm.list.FiredAlarmListListener;
import fcm.firedalarm.list.FiredAlarmListService;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * The fired alarms (side menu "Mesajlar"): loaded on every resume. Opening one marks it read,
 * lowers the unread badge at once and takes the server's count when the server has answered, and
 * shows its symbol (the news tab for a news alarm); the delete icon removes it and the list and
 * badge are loaded again.
 */
public class InboxScreen extends BaseScreenView {

    private final StateLayout stateLayout;
    private final MessageAdapter adapter;
    private final FiredAlarmListService listService;
    private final FiredAlarmService readService;
    private final DeleteController deleteController;
    private final CountController countController;

    private final FiredAlarmListListener listListener = new FiredAlarmListListener() {
        @Override
        public void onProgress(LoadingEvent loading) {
            stateLayout.showLoading();
        }

        @Override
        public void onError(RequestEvent error) {
            stateLayout.showError().setMessage(error.getMessage());
        }

        @Override
        public void onSuccess(RequestEvent event, InboxResponse result) {
            adapter.clear();
            adapter.addAll(result.getMessages());
            if (result.getMessages().isEmpty()) {
                stateLayout.showEmpty().setMessage("Mesajınız bulunmamaktadır.");
            } else {
                stateLayout.showContent();
            }
        }
    };

    private final DeleteControllerListener deleteListener = new DeleteControllerListener() {
        @Override
        public void onSuccess(RequestEvent event) {
            listService.send();
        }

        @Override
        public void onError(LoadingEvent event) {
            stateLayout.hideProgress();
            stateLayout.showError().setMessage("Mesaj silinemedi.");
        }

        @Override
        public void onComplete() {
            notifyBadge();
            listService.send();
        }
    };

    private final FiredAlarmCallback readCallback = new FiredAlarmCallback() {
        @Override
        public void onStart(RequestEvent event) {
            countController.fetch();
        }

        @Override
        public void onResult(LoadingEvent event) {
            countController.fetch();
        }

        @Override
        public void onFailure(RequestEvent event) {
            countController.fetch();
        }
    };

    private final CountControllerListener countListener = new CountControllerListener() {
        @Override
        public void onSuccess(RequestEvent event) {
        }

        @Override
        public void onCountSuccess(RequestEvent event, int count) {
            notifyBadge();
        }

        @Override
        public void onError(LoadingEvent event) {
        }
    };

    public InboxScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_inbox);

        DenizToolbar denizToolbar = findViewById(R.id.screenInbox_denizToolbar);
        denizToolbar.showBackNavigation();
        denizToolbar.setTitle("MESAJLAR");

        stateLayout = findViewById(R.id.screenInbox_stateLayout);
        adapter = new MessageAdapter(getContext());
        ListView listView = findViewById(R.id.screenInbox_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));

        listService = FiredAlarmListService.create();
        listService.setListener(listListener);
        readService = FiredAlarmService.create();
        readService.setCallback(readCallback);
        countController = CountController.create();
        countController.setListener(countListener);
        deleteController = DeleteController.create().withDeleteMode(true);
        deleteController.setListener(deleteListener);
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        listService.send();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    private void open(InboxMessage message) {
        readService.send(message);
        readService.decrement();
        notifyBadge();
        AlarmData alert = message.getAlert();
        history().goTo(RalriRaScreen.class)
                .withExtraString("RalriRaScreen_EXTRAS_SYMBOL_CODE", alert.getSymbolCode())
                .withExtraBoolean("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", alert.isNewsAlarm())
                .commit();
    }

    private void delete(InboxMessage message) {
        stateLayout.showProgress();
        deleteController.execute(message);
    }

    private void notifyBadge() {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("INTENT_FILTER_FIRED_ALARM"));
    }

    private class MessageAdapter extends ArrayAdapter<InboxMessage> {

        MessageAdapter(Context context) {
            super(context, R.layout.row_inbox);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.row_inbox, parent, false);
            InboxMessage message = getItem(position);
            AlarmData alert = message.getAlert();
            ((TextView) row.findViewById(R.id.rowInbox_textView_code)).setText(alert.getSymbolCode());
            ((TextView) row.findViewById(R.id.rowInbox_textView_type)).setText(describe(alert));
            row.findViewById(R.id.rowInbox_imageView_delete).setOnClickListener(v -> delete(message));
            return row;
        }

        private String describe(AlarmData alert) {
            if (alert.isNewsAlarm()) {
                return "Haber Alarmı";
            }
            return "Fiyat Alarmı - " + String.format(getContext().getString(conditionText(alert)), alert.getPrice());
        }

        private int conditionText(AlarmData alert) {
            switch (alert.getCondition()) {
                case LOWER_OR_EQUAL:
                    return R.string.Fiyat___sTL_ye_esit_veya_altinda_ise;
                case LOWER:
                    return R.string.Fiyat___sTL_nin_altinda_ise;
                case EQUAL:
                    return R.string.Fiyat___sTL_ye_esit_ise;
                case GREATER:
                    return R.string.Fiyat___sTL_nin_ustunde_ise;
                default:
                    return R.string.Fiyat___sTL_ye_esit_veya_ustunde_ise;
            }
        }
    }
}
