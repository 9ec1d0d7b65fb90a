/*
 * Binds a TechnicalAnalysisScreen to its layout. It assigns views found by
 * activityTechnicalAnalysis ids into the screen's fields, collects fourteen indicator display
 * TextViews into one list, and attaches click listeners that forward to the screen's handler
 * methods. Each clickable view is also kept in a private field here, because unbind() must remove
 * those listeners as well as null the screen's fields. The constructor runs once with the inflated
 * layout, before the screen uses any bound field. unbind() may be called at most once, and after
 * it every bound field on the screen is null.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.core.view.stockchart.StockChartView;

import cv.StateLayout;

import denizbank.android.R;

public class TechnicalAnalysisScreen_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null as its already-cleared marker.
   */
  private TechnicalAnalysisScreen target;

  /**
   * This field and the twelve below keep each clicked view so unbind() can detach its listener.
   * The screen's own fields cannot serve for this, since unbind() nulls them first, and the date
   * approve view has no screen field at all.
   */
  private View viewIndicatorNext;

  private View viewIndicatorPrevious;

  private View viewIndicatorSwitchChartPart;

  private View viewSymbolSeriesType;

  private View viewStartDateSelect;

  private View viewEndDateSelect;

  private View viewBarSelect;

  private View viewPeriodSelect;

  private View viewAddTrend;

  private View viewAddSymbol;

  private View viewDateSelectOpen;

  private View viewShare;

  private View viewDateApprove;

  /**
   * target is final because every anonymous listener below captures it, and that capture is why
   * unbind() must remove the listeners. Each required lookup throws if the id is absent, and
   * castView throws if the view has the wrong type.
   */
  public TechnicalAnalysisScreen_ViewBinding(final TechnicalAnalysisScreen target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast, listener setup and
    // storage in a private field.
    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.linearLayout_container = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_container, "field 'linearLayout_container'", LinearLayout.class);
    target.stockChartView = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_stockChartView, "field 'stockChartView'", StockChartView.class);
    // Views that get a listener use findRequiredView plus castView rather than
    // findRequiredViewAsType, so the uncast View can be kept for unbind() while the typed one goes
    // to the screen.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_indicatorNext, "field 'imageButton_indicatorNext' and method 'onClickIndicatorSwitch'");
    target.imageButton_indicatorNext = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_indicatorNext, "field 'imageButton_indicatorNext'", ImageButton.class);
    viewIndicatorNext = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because next, previous and the chart-part label all call
        // onClickIndicatorSwitch. It is the only argument that tells the three apart.
        target.onClickIndicatorSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious, "field 'imageButton_indicatorPrevious' and method 'onClickIndicatorSwitch'");
    target.imageButton_indicatorPrevious = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious, "field 'imageButton_indicatorPrevious'", ImageButton.class);
    viewIndicatorPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndicatorSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart, "field 'textView_indicatorSwitchChartPart' and method 'onClickIndicatorSwitch'");
    target.textView_indicatorSwitchChartPart = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart, "field 'textView_indicatorSwitchChartPart'", TextView.class);
    viewIndicatorSwitchChartPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndicatorSwitch(p0);
      }
    });
    // Display only and not clickable, so no listener and no private view field are kept for it.
    target.textView_indicatorSwitchName = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName, "field 'textView_indicatorSwitchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType, "field 'imageButton_symbolSeriesType' and method 'onClickSymbolSeriesTypeButton'");
    target.imageButton_symbolSeriesType = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType, "field 'imageButton_symbolSeriesType'", ImageButton.class);
    viewSymbolSeriesType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, unlike the indicator switch, so p0 is dropped.
        target.onClickSymbolSeriesTypeButton();
      }
    });
    target.linearLayout_dateSelectContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_dateSelectContainer, "field 'linearLayout_dateSelectContainer'", LinearLayout.class);
    target.linearLayout_leftButtonContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_leftButtonContainer, "field 'linearLayout_leftButtonContainer'", LinearLayout.class);
    target.linearLayout_rightButtonContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_rightButtonContainer, "field 'linearLayout_rightButtonContainer'", LinearLayout.class);
    // The start and end date labels have separate handlers, so neither needs the clicked view.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_startDateSelect, "field 'textView_startDateSelect' and method 'onClickDateSelectStart'");
    target.textView_startDateSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_startDateSelect, "field 'textView_startDateSelect'", TextView.class);
    viewStartDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateSelectStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_endDateSelect, "field 'textView_endDateSelect' and method 'onClickDateSelectEnd'");
    target.textView_endDateSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_endDateSelect, "field 'textView_endDateSelect'", TextView.class);
    viewEndDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateSelectEnd();
      }
    });
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_symbol, "field 'textView_symbol'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_description, "field 'textView_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_barSelect, "field 'textView_barSelect' and method 'onClickBarSelect'");
    target.textView_barSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_barSelect, "field 'textView_barSelect'", TextView.class);
    viewBarSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for the handler's parameter. The method
        // names and indexes only feed its error message if the cast fails; the listener sits on
        // textView_barSelect, so the clicked view is that TextView.
        target.onClickBarSelect(Utils.castParam(p0, "doClick", 0, "onClickBarSelect", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_periodSelect, "field 'textView_periodSelect' and method 'onClickPeriodSelect'");
    target.textView_periodSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_periodSelect, "field 'textView_periodSelect'", TextView.class);
    viewPeriodSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same cast as for the bar select label, here passing the period select label to its own
        // handler.
        target.onClickPeriodSelect(Utils.castParam(p0, "doClick", 0, "onClickPeriodSelect", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_addTrend, "field 'textView_addTrend' and method 'onClickTrendButton'");
    target.textView_addTrend = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_addTrend, "field 'textView_addTrend'", TextView.class);
    viewAddTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrendButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_addSymbol, "field 'textView_addSymbol' and method 'onClickAddSymbol'");
    target.textView_addSymbol = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_addSymbol, "field 'textView_addSymbol'", TextView.class);
    viewAddSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddSymbol();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen, "field 'imageButton_dateSelectOpen' and method 'onClickDateSelectOpen'");
    target.imageButton_dateSelectOpen = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen, "field 'imageButton_dateSelectOpen'", ImageButton.class);
    viewDateSelectOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateSelectOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageView_share, "field 'imageView_share' and method 'onShareClick'");
    target.imageView_share = Utils.castView(view, R.id.activityTechnicalAnalysis_imageView_share, "field 'imageView_share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // Only a click handler is bound here: the screen has no field for this view. viewDateApprove
    // is therefore the sole reference to it and the only way unbind() can reach its listener.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_dateApprove, "method 'onClickDateApprove'");
    viewDateApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateApprove();
      }
    });
    // listFilteringNull skips null entries, but each required lookup throws rather than returning
    // null. The list therefore holds all fourteen views in the listed order: index 0 is the first
    // display view and index 13 the fourteenth.
    target.displayValueTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFirst, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySecond, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayThird, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFifth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySixth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySeventh, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayEigth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayNinth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayTenth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayEleventh, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayTwelveth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayThirteenth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourteenth, "field 'displayValueTextViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    // Copied to a local so the marker can be cleared before any field is touched.
    TechnicalAnalysisScreen target = this.target;
    // A repeated unbind() throws here, before reaching the view fields below that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every screen field the constructor set, including the display list. After this the
    // screen must not read them.
    target.stateLayout = null;
    target.linearLayout_container = null;
    target.stockChartView = null;
    target.imageButton_indicatorNext = null;
    target.imageButton_indicatorPrevious = null;
    target.textView_indicatorSwitchChartPart = null;
    target.textView_indicatorSwitchName = null;
    target.imageButton_symbolSeriesType = null;
    target.linearLayout_dateSelectContainer = null;
    target.linearLayout_leftButtonContainer = null;
    target.linearLayout_rightButtonContainer = null;
    target.textView_startDateSelect = null;
    target.textView_endDateSelect = null;
    target.textView_symbol = null;
    target.textView_description = null;
    target.textView_barSelect = null;
    target.textView_periodSelect = null;
    target.textView_addTrend = null;
    target.textView_addSymbol = null;
    target.imageButton_dateSelectOpen = null;
    target.imageView_share = null;
    target.displayValueTextViewList = null;

    // Removing each listener releases the screen reference held by the anonymous listener; nulling
    // only the fields would leave the views pointing back at the screen. The listener is cleared
    // before its field is nulled, since the reverse order would make this call throw.
    viewIndicatorNext.setOnClickListener(null);
    viewIndicatorNext = null;
    viewIndicatorPrevious.setOnClickListener(null);
    viewIndicatorPrevious = null;
    viewIndicatorSwitchChartPart.setOnClickListener(null);
    viewIndicatorSwitchChartPart = null;
    viewSymbolSeriesType.setOnClickListener(null);
    viewSymbolSeriesType = null;
    viewStartDateSelect.setOnClickListener(null);
    viewStartDateSelect = null;
    viewEndDateSelect.setOnClickListener(null);
    viewEndDateSelect = null;
    viewBarSelect.setOnClickListener(null);
    viewBarSelect = null;
    viewPeriodSelect.setOnClickListener(null);
    viewPeriodSelect = null;
    viewAddTrend.setOnClickListener(null);
    viewAddTrend = null;
    viewAddSymbol.setOnClickListener(null);
    viewAddSymbol = null;
    viewDateSelectOpen.setOnClickListener(null);
    viewDateSelectOpen = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    // The date approve view is released the same way, even though it had no screen field to clear
    // above.
    viewDateApprove.setOnClickListener(null);
    viewDateApprove = null;
  }
}
