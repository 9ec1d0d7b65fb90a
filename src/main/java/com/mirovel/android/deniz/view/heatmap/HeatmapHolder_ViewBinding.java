/*
 * Connects a HeatmapHolder to its layout: the constructor looks up each required view by id and
 * stores it in the holder's fields. It also attaches two listeners, one forwarding list row clicks
 * to onItemClickList and one forwarding up-button clicks to onClickUpButton. unbind reverses all
 * of this by nulling the holder's fields and detaching both listeners, and it may run only once.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;
import com.mirovel.android.deniz.util.view.SelectableTab;

import cv.ColorStateView;
import cv.StateLayout;

import denizbank.android.R;

public class HeatmapHolder_ViewBinding implements Unbinder {
  private HeatmapHolder target;

  /**
   * Kept apart from target's fields so that unbind can still reach these views to detach the
   * listeners after the fields have been nulled.
   */
  private View viewList;

  private View viewUp;

  public HeatmapHolder_ViewBinding(final HeatmapHolder target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.selectableTab = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_selectableTab, "field 'selectableTab'", SelectableTab.class);
    target.view_listContainer = Utils.findRequiredView(source, R.id.holderHeatmap_linearLayout_listContainer, "field 'view_listContainer'");
    target.pieChartWithTextView = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_pieChartWithTextView, "field 'pieChartWithTextView'", PieChartWithTextView.class);
    View view;
    // The list is first fetched as a plain View so the same reference can fill the listView field
    // and register the listener; only the row position is passed on.
    view = Utils.findRequiredView(source, R.id.holderHeatmap_listView, "field 'listView' and method 'onItemClickList'");
    target.listView = Utils.castView(view, R.id.holderHeatmap_listView, "field 'listView'", ListView.class);
    viewList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClickList(position);
      }
    });
    target.textView_negative = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_textView_colorStateNegative, "field 'textView_negative'", TextView.class);
    target.colorStateView = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_colorStateView, "field 'colorStateView'", ColorStateView.class);
    target.textView_positive = Utils.findRequiredViewAsType(source, R.id.holderHeatmap_textView_colorStatePositive, "field 'textView_positive'", TextView.class);
    target.textView_licenseWarning = Utils.findRequiredViewAsType(source, R.id.layoutLicenseWarning_textView, "field 'textView_licenseWarning'", TextView.class);
    target.view_license = Utils.findRequiredView(source, R.id.holderHeatmap_layout_license, "field 'view_license'");
    view = Utils.findRequiredView(source, R.id.holderHeatmap_imageButton_up, "field 'view_up' and method 'onClickUpButton'");
    target.view_up = view;
    viewUp = view;
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a fast
    // double tap is less likely to climb two levels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUpButton();
      }
    });
  }

  @Override
  public void unbind() {
    HeatmapHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again over cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.selectableTab = null;
    target.view_listContainer = null;
    target.pieChartWithTextView = null;
    target.listView = null;
    target.textView_negative = null;
    target.colorStateView = null;
    target.textView_positive = null;
    target.textView_licenseWarning = null;
    target.view_license = null;
    target.view_up = null;

    ((AdapterView<?>) viewList).setOnItemClickListener(null);
    viewList = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
  }
}
