/*
 * Looks up the views of RalriRaScreen's root, toolbar, upper chart section and license warning by
 * resource id, stores each in a field of the given screen, and attaches debounced click listeners
 * that call the screen's handler methods. The constructor needs the screen's layout already inside
 * source, because each required lookup fails when its id is absent or the view has another type.
 * The id prefixes show that the views come from several included layouts, so all of them must be
 * present in that one hierarchy. unbind undoes the work and may run only once.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.google.android.material.appbar.AppBarLayout;

import cv.StateLayout;
import app.view.pager.PageViewPager;

import denizbank.android.R;

/**
 * Binds the views of RalriRaScreen and wires its five click handlers to it; unbind releases
 * both.
 */
public class RalriRaScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled. unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private RalriRaScreen target;

  /**
   * The five click views are kept here as well as on the screen, because unbind clears the
   * screen's fields first and still needs these references to remove each listener.
   */
  private View viewAlarmButton;

  private View viewAddRemoveButton;

  private View viewDepth;

  private View viewBuySell;

  private View viewTechnicalAnalysis;

  /**
   * source is the view tree searched for each id. target is captured by the anonymous listeners,
   * so those listeners keep the screen reachable until unbind detaches them.
   */
  public RalriRaScreen_ViewBinding(final RalriRaScreen target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found as a plain View so a listener can be
    // set, then cast to the field's type with castView. The description strings name the field,
    // and the method as well, so a missing or mistyped view reports which binding failed.
    View view;
    target.stateLayout_symbolState = Utils.findRequiredViewAsType(source, R.id.screenRalriRa_stateLayout_symbolState, "field 'stateLayout_symbolState'", StateLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.screenRalriRa_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.denizPagerTab = Utils.findRequiredViewAsType(source, R.id.screenRalriRa_denizPagerTab, "field 'denizPagerTab'", DenizPagerFadeTab.class);
    target.pageViewPager = Utils.findRequiredViewAsType(source, R.id.screenRalriRa_pageViewPager, "field 'pageViewPager'", PageViewPager.class);
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaToolbar_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.linearLayout_symbolInfoContainer = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaToolbar_linearLayout_symbolInfoContainer, "field 'linearLayout_symbolInfoContainer'", LinearLayout.class);
    target.textView_valueLast = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaToolbar_textView_valueLast, "field 'textView_valueLast'", TextView.class);
    target.textView_valueDailyChangePercentage = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaToolbar_textView_valueDailyChangePercentage, "field 'textView_valueDailyChangePercentage'", TextView.class);
    target.imageView_valueArrow = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaToolbar_imageView_valueArrow, "field 'imageView_valueArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutRalriRaToolbar_imageButton_alarmButton, "field 'imageButton_alarmButton' and method 'onClickAlarm'");
    target.imageButton_alarmButton = Utils.castView(view, R.id.layoutRalriRaToolbar_imageButton_alarmButton, "field 'imageButton_alarmButton'", ImageButton.class);
    viewAlarmButton = view;
    // DebouncingOnClickListener is ButterKnife's listener. It ignores further clicks on any bound
    // view until the main thread has run its re-enable post, so a fast double tap calls
    // onClickAlarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRalriRaToolbar_imageButton_addRemoveButton, "field 'imageButton_addRemoveButton' and method 'onClickAddRemoveButton'");
    target.imageButton_addRemoveButton = Utils.castView(view, R.id.layoutRalriRaToolbar_imageButton_addRemoveButton, "field 'imageButton_addRemoveButton'", ImageButton.class);
    viewAddRemoveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddRemoveButton();
      }
    });
    // Chart-section views use ids with the layoutRalriRaUpper prefix, so that included layout must
    // be part of source, just like the toolbar layout above.
    target.stateLayout_chart = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaUpper_stateLayout_chart, "field 'stateLayout_chart'", StateLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.layoutRalriRaUpper_lineChart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.layoutRalriRaUpper_textView_depth, "field 'textView_depth' and method 'onClickDepth'");
    target.textView_depth = Utils.castView(view, R.id.layoutRalriRaUpper_textView_depth, "field 'textView_depth'", TextView.class);
    viewDepth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDepth();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRalriRaUpper_textView_buySell, "field 'textView_buySell' and method 'onClickBuySell'");
    target.textView_buySell = Utils.castView(view, R.id.layoutRalriRaUpper_textView_buySell, "field 'textView_buySell'", TextView.class);
    viewBuySell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuySell();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRalriRaUpper_imageButton_techicalAnaylsis, "field 'imageButton_technicalAnalysis' and method 'onClickTechnicalAnalysis'");
    target.imageButton_technicalAnalysis = Utils.castView(view, R.id.layoutRalriRaUpper_imageButton_techicalAnaylsis, "field 'imageButton_technicalAnalysis'", ImageButton.class);
    viewTechnicalAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTechnicalAnalysis();
      }
    });
    // The license warning text and its container are looked up last. view_license stays a plain
    // View because only the View type is requested for it.
    target.textView_licenseWarning = Utils.findRequiredViewAsType(source, R.id.layoutLicenseWarning_textView, "field 'textView_licenseWarning'", TextView.class);
    target.view_license = Utils.findRequiredView(source, R.id.screenRalriRa_layout_license, "field 'view_license'");
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call throws instead of touching a screen
    // that was already cleared.
    RalriRaScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the screen's view fields drops its references to the view tree. After this, any
    // screen code that reads these fields sees null.
    target.stateLayout_symbolState = null;
    target.appBarLayout = null;
    target.denizPagerTab = null;
    target.pageViewPager = null;
    target.denizToolbar = null;
    target.linearLayout_symbolInfoContainer = null;
    target.textView_valueLast = null;
    target.textView_valueDailyChangePercentage = null;
    target.imageView_valueArrow = null;
    target.imageButton_alarmButton = null;
    target.imageButton_addRemoveButton = null;
    target.stateLayout_chart = null;
    target.lineChart = null;
    target.textView_depth = null;
    target.textView_buySell = null;
    target.imageButton_technicalAnalysis = null;
    target.textView_licenseWarning = null;
    target.view_license = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the screen, so leaving them attached would let the views keep the screen reachable.
    viewAlarmButton.setOnClickListener(null);
    viewAlarmButton = null;
    viewAddRemoveButton.setOnClickListener(null);
    viewAddRemoveButton = null;
    viewDepth.setOnClickListener(null);
    viewDepth = null;
    viewBuySell.setOnClickListener(null);
    viewBuySell = null;
    viewTechnicalAnalysis.setOnClickListener(null);
    viewTechnicalAnalysis = null;
  }
}
