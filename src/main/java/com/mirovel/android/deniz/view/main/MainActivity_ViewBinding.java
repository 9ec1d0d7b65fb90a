/*
 * Connects MainActivity's annotated fields and tab click handlers to its layout;
 * ButterKnife.bind(this) in MainActivity.onCreate creates it with the activity's window decor view
 * as source. The constructor finds each required view by id, stores it into the activity's field
 * and, for the five tabs, attaches a listener that calls the matching handler; unbind() nulls
 * those fields and detaches the listeners. Any id missing from the layout, or a view of the wrong
 * type, fails construction with an exception naming the quoted field or method.
 */
package com.mirovel.android.deniz.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cv.ContainerLayout;

import denizbank.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); a second unbind() throws.
   */
  private MainActivity target;

  /**
   * The five tab views are kept so unbind() can remove their click listeners.
   */
  private View myPageTabView;

  private View marketsTabView;

  private View agendaTabView;

  private View newsTabView;

  private View tradeMenuTabView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activityMain_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.containerLayout_mainContainer = Utils.findRequiredViewAsType(source, R.id.activityMain_containerLayout_mainContainer, "field 'containerLayout_mainContainer'", ContainerLayout.class);
    // Each tab is found once untyped and then cast, so the same view serves as the activity's
    // field and as the click target.
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_myPageTab, "field 'linearLayout_mypageTab' and method 'onTabMyPageClick'");
    target.linearLayout_mypageTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_myPageTab, "field 'linearLayout_mypageTab'", LinearLayout.class);
    myPageTabView = view;
    // The debouncing listener drops clicks arriving before its reset on the main thread runs, and
    // that flag is shared by all such listeners, so a quick second tap on any tab is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMyPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_marketsTab, "field 'linearLayout_marketsTab' and method 'onTabMarketsClick'");
    target.linearLayout_marketsTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_marketsTab, "field 'linearLayout_marketsTab'", LinearLayout.class);
    marketsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMarketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_agendaTab, "field 'linearLayout_agendaTab' and method 'onTabAgendaClick'");
    target.linearLayout_agendaTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_agendaTab, "field 'linearLayout_agendaTab'", LinearLayout.class);
    agendaTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabAgendaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_newsTab, "field 'linearLayout_newsTab' and method 'onTabNewsClick'");
    target.linearLayout_newsTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_newsTab, "field 'linearLayout_newsTab'", LinearLayout.class);
    newsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabNewsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_buysellTab, "field 'linearLayout_buysellTab' and method 'onTabTradeMenuClick'");
    target.linearLayout_buysellTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_buysellTab, "field 'linearLayout_buysellTab'", LinearLayout.class);
    tradeMenuTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabTradeMenuClick();
      }
    });
    // The tab container and side menu are plain View fields, so they are stored without a type
    // cast.
    target.view_tabContainer = Utils.findRequiredView(source, R.id.activityMain_layout_tabContainer, "field 'view_tabContainer'");
    target.view_sideMenu = Utils.findRequiredView(source, R.id.activityMain_layout_sideMenu, "field 'view_sideMenu'");
    target.imageButton_quickBuySell = Utils.findRequiredViewAsType(source, R.id.activityMain_imageButton_quickBuySell, "field 'imageButton_quickBuySell'", ImageButton.class);
    target.frameLayout_container = Utils.findRequiredViewAsType(source, R.id.activityMain_frameLayout_container, "field 'frameLayout_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding counts as cleared from this point on.
    this.target = null;

    target.drawerLayout = null;
    target.containerLayout_mainContainer = null;
    target.linearLayout_mypageTab = null;
    target.linearLayout_marketsTab = null;
    target.linearLayout_agendaTab = null;
    target.linearLayout_newsTab = null;
    target.linearLayout_buysellTab = null;
    target.view_tabContainer = null;
    target.view_sideMenu = null;
    target.imageButton_quickBuySell = null;
    target.frameLayout_container = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the tab views would keep the activity reachable after unbind.
    myPageTabView.setOnClickListener(null);
    myPageTabView = null;
    marketsTabView.setOnClickListener(null);
    marketsTabView = null;
    agendaTabView.setOnClickListener(null);
    agendaTabView = null;
    newsTabView.setOnClickListener(null);
    newsTabView = null;
    tradeMenuTabView.setOnClickListener(null);
    tradeMenuTabView = null;
  }
}
