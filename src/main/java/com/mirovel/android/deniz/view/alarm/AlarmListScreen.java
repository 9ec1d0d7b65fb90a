/*
 * Shows the alarms screen: it binds its layout, sets the toolbar title and embeds an
 * AlarmListHolder in the container. The screen's pause, resume and destroy events are passed on to
 * that holder. The add icon navigates to AlarmAddScreen.
 */
package com.mirovel.android.deniz.view.alarm;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import cv.ContainerLayout;

import denizbank.android.R;

public class AlarmListScreen extends BaseScreenView {

    @BindView(R.id.screenAlarmList_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenAlarmList_containerLayout)
    ContainerLayout containerLayout;

    private AlarmListHolder listHolder;

    public AlarmListScreen(ScreenProperties screenProperties, Bundle savedInstanceState) {
        super(screenProperties, savedInstanceState);

        setContentAndBind(R.layout.screen_alarm_list);

        denizToolbar.setTitle(R.string.ALARMLAR);

        listHolder = new AlarmListHolder();
        // The holder must be initialized before getView, since initialize is what sets its content
        // view.
        listHolder.initialize(getContext(), savedInstanceState);

        containerLayout.addView(listHolder.getView());
        listHolder.onDisplay();
    }

    @OnClick(R.id.screenAlarmList_imageView_add)
    protected void onClickAdd() {
        history().goTo(AlarmAddScreen.class).commit();
    }

    @Override
    public boolean isHomeScreen() { return false; }

    @Override
    public void onScreenDestroy() {
        super.onScreenDestroy();

        // The holder is destroyed along with the screen, so its lifecycle does not outlive the
        // screen.
        listHolder.onDestroy();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();

        listHolder.onPause();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();

        // Forwarding resume makes the holder reload the alarm list each time this screen comes
        // back.
        listHolder.onResume();
    }
}
