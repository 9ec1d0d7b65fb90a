/*
 * Connects the list-edit screen to its layout. The constructor fills the toolbar, RecyclerView and
 * StateLayout fields. It also sends debounced clicks on the OK text to onClickOk and clicks on the
 * add frame to onClickAdd. unbind nulls these fields and removes both click listeners, using the
 * binding's own references to the two clickable views. A second unbind throws because target is
 * already null.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class MyPageListEditScreen_ViewBinding implements Unbinder {
  private MyPageListEditScreen target;

  private View viewOk;

  private View viewAdd;

  public MyPageListEditScreen_ViewBinding(MyPageListEditScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if no view with that id exists or if the view has
    // another type, so no field is ever left null by a failed lookup.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenMyPageListEdit_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screenMyPageListEdit_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenMyPageListEdit_stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.screenMyPageListEdit_textView_ok, "method 'onClickOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenMyPageListEdit_frameLayout_add, "method 'onClickAdd'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    MyPageListEditScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.denizToolbar = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // The listeners are removed through the stored view references, because the screen holds no
    // fields for these two views.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
