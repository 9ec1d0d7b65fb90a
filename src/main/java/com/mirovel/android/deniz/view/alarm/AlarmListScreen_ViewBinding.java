/*
 * Binds the toolbar and container of an AlarmListScreen and routes debounced clicks on the add
 * icon to onClickAdd. Unbind clears both fields and detaches that click listener.
 */
package com.mirovel.android.deniz.view.alarm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.ContainerLayout;

import denizbank.android.R;

public class AlarmListScreen_ViewBinding implements Unbinder {
  private AlarmListScreen target;

  /**
   * The add icon has no field on the screen, so this reference is the only way unbind can reach
   * it.
   */
  private View viewAdd;

  public AlarmListScreen_ViewBinding(final AlarmListScreen target, View source) {
    this.target = target;

    View view;
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenAlarmList_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.screenAlarmList_containerLayout, "field 'containerLayout'", ContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.screenAlarmList_imageView_add, "method 'onClickAdd'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmListScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.containerLayout = null;

    // Detaching the listener stops the icon from holding the released screen through its anonymous
    // listener.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
