/*
 * Connects the views of an inflated chart layout to a screen object: sixteen views are stored in
 * the target's fields, and nine views have their clicks routed to the target's handler methods.
 * The constructor does all lookups and listener wiring in one pass over the given root view.
 * unbind later clears those fields and removes every listener it added. The binding and the target
 * share state through the target's fields and the kept view references. unbind may run only once
 * per binding.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerChartListView;
import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerPieChart;

import cv.StateLayout;

import denizbank.android.R;

public class SymbolBrokerChartScreen_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private SymbolBrokerChartScreen target;

    /**
     * These references exist only so unbind can remove the click listeners. Views that are only
     * stored in a field and get no listener have no entry here.
     */
    private View viewNavigationIcon;
    private View viewDateFrom;
    private View viewDateTo;
    private View viewDateApprove;
    private View viewDateTypeSelect;
    private View viewBuyColumn;
    private View viewListDisplay;
    private View viewSellColumn;
    private View viewSymbolContainer;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type throws during
     * construction and never leaves a null field on the target. The source must be the root that
     * contains all these ids.
     */
    public SymbolBrokerChartScreen_ViewBinding(final SymbolBrokerChartScreen target, View source) {
        this.target = target;

        View view;
        target.mirovelStateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_mirovelStateLayout, "field 'mirovelStateLayout'", StateLayout.class);
        target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
        // For a view that is both a field and a click target, it is looked up once. castView gives
        // the typed field value, and the same untyped view receives the listener. The description
        // string names both uses, so a failed lookup reports which binding broke.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_textView_dateFrom, "field 'textView_dateFrom' and method 'onClickDateFrom'");
        target.textView_dateFrom = Utils.castView(view, R.id.screenSymbolBrokerChart_textView_dateFrom, "field 'textView_dateFrom'", TextView.class);
        viewDateFrom = view;
        // The debouncing base class drops a click that comes before its re-enable step has run.
        // For example, a quick double tap on the date field calls onClickDateFrom once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_textView_dateTo, "field 'textView_dateTo' and method 'onClickDateTo'");
        target.textView_dateTo = Utils.castView(view, R.id.screenSymbolBrokerChart_textView_dateTo, "field 'textView_dateTo'", TextView.class);
        viewDateTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_textView_dateApprove, "field 'textView_dateApprove' and method 'onClickDateApprove'");
        target.textView_dateApprove = Utils.castView(view, R.id.screenSymbolBrokerChart_textView_dateApprove, "field 'textView_dateApprove'", TextView.class);
        viewDateApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateApprove();
            }
        });
        // The field name and the layout id differ here. The id decides which view is bound, and
        // the field name only appears in error messages.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_imageButton_dateTypeSelect, "field 'imageButton_dateSelect' and method 'onClickDateTypeSelect'");
        target.imageButton_dateSelect = Utils.castView(view, R.id.screenSymbolBrokerChart_imageButton_dateTypeSelect, "field 'imageButton_dateSelect'", ImageButton.class);
        viewDateTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTypeSelect();
            }
        });
        // Views used only for display get a typed lookup with no listener and no kept reference.
        target.textView_top5BuyTotal = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_top5BuyTotal, "field 'textView_top5BuyTotal'", TextView.class);
        target.textView_top5SellTotal = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_top5SellTotal, "field 'textView_top5SellTotal'", TextView.class);
        target.textView_top5Net = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_top5Net, "field 'textView_top5Net'", TextView.class);
        target.symbolBrokerPieChart_buy = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_symbolBrokerPieChart_buy, "field 'symbolBrokerPieChart_buy'", SymbolBrokerPieChart.class);
        target.symbolBrokerPieChart_sell = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_symbolBrokerPieChart_sell, "field 'symbolBrokerPieChart_sell'", SymbolBrokerPieChart.class);
        target.symbolBrokerChartListView_buy = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_symbolBrokerChartListView_buy, "field 'symbolBrokerChartListView_buy'", SymbolBrokerChartListView.class);
        target.symbolBrokerChartListView_sell = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_symbolBrokerChartListView_sell, "field 'symbolBrokerChartListView_sell'", SymbolBrokerChartListView.class);
        target.textView_buyColumn = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_buyColumn, "field 'textView_buyColumn'", TextView.class);
        target.textView_sellColumn = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_sellColumn, "field 'textView_sellColumn'", TextView.class);
        target.textView_graph = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerChart_textView_graphDisplay, "field 'textView_graph'", TextView.class);
        // Views used only for clicks have no field on the target. Only the local reference is
        // kept, and the description names just the method.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_imageView_navigationIcon, "method 'onClickBack'");
        viewNavigationIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_linearLayout_symbolContainer, "method 'onClickSymbolContainer'");
        viewSymbolContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSymbolContainer();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_relativeLayout_buyColumn, "method 'onClickBuyColumn'");
        viewBuyColumn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBuyColumn();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_relativeLayout_sellColumn, "method 'onClickSellColumn'");
        viewSellColumn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSellColumn();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerChart_textView_listDisplay, "method 'onClickListDisplay'");
        viewListDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListDisplay();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a second
        // call hits the check below.
        SymbolBrokerChartScreen target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields lets the view hierarchy be released even while the target
        // object is still alive.
        target.mirovelStateLayout = null;
        target.textView_symbolCode = null;
        target.textView_dateFrom = null;
        target.textView_dateTo = null;
        target.textView_dateApprove = null;
        target.imageButton_dateSelect = null;
        target.textView_top5BuyTotal = null;
        target.textView_top5SellTotal = null;
        target.textView_top5Net = null;
        target.symbolBrokerPieChart_buy = null;
        target.symbolBrokerPieChart_sell = null;
        target.symbolBrokerChartListView_buy = null;
        target.symbolBrokerChartListView_sell = null;
        target.textView_buyColumn = null;
        target.textView_sellColumn = null;
        target.textView_graph = null;

        // Each listener is removed before its reference is dropped. The anonymous listener
        // captures the target, so leaving it attached would keep the target reachable from the
        // view.
        viewDateFrom.setOnClickListener(null);
        viewDateFrom = null;
        viewDateTo.setOnClickListener(null);
        viewDateTo = null;
        viewDateApprove.setOnClickListener(null);
        viewDateApprove = null;
        viewDateTypeSelect.setOnClickListener(null);
        viewDateTypeSelect = null;
        viewNavigationIcon.setOnClickListener(null);
        viewNavigationIcon = null;
        viewSymbolContainer.setOnClickListener(null);
        viewSymbolContainer = null;
        viewBuyColumn.setOnClickListener(null);
        viewBuyColumn = null;
        viewSellColumn.setOnClickListener(null);
        viewSellColumn = null;
        viewListDisplay.setOnClickListener(null);
        viewListDisplay = null;
    }
}
