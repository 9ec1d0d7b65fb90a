/*
 * Shows a row of market symbol cells above a line chart, where selecting a cell draws that
 * symbol's chart. setSymbols builds or reuses one cell per symbol, stores each cell's holder as
 * the view's tag, and binds its text and change color. A cell's click handler marks the cell
 * selected, records its index and asks showChart to draw. The view-wide chartLoaded and
 * selectedIndex fields link these paths: showChart draws only while chartLoaded is false, and each
 * later setSymbols call passes the selected symbol's fresh data, so a chart still loading can
 * appear once its data arrives.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import cv.StateLayout;

import denizbank.android.R;

import lib.core.modules.data.market.summary.model.MarketSummarySymbol;
import lib.core.modules.view.chart.binder.LineChartBinder;

import java.util.List;

public class MarketSummaryTopView extends FrameLayout {

    @BindView(R.id.layoutMarketSummaryTopView_linearLayout_symbolsContainer)
    LinearLayout linearLayout_symbolsContainer;
    @BindView(R.id.layoutMarketSummaryTopView_lineChart)
    LineChart lineChart;
    @BindView(R.id.layoutMarketSummaryTopView_stateLayout)
    StateLayout chartStateLayout;

    private LineChartBinder chartBinder;
    private ThemeAttributeResolver themeResolver;

    //Chart State
    private boolean chartLoaded = false;
    /**
     * Index of the selected cell, or -1 before any selection; chartLoaded above is set once a
     * chart or the empty state is shown and cleared on each new selection.
     */
    private int selectedIndex = -1;

    public MarketSummaryTopView(Context context) {
        super(context);
        // The layout must be inflated into this view before binding, because the bound views are
        // looked up under this view.
        inflate(context, R.layout.layout_market_summary_top_view, this);
        ButterKnife.bind(this);
        chartBinder = new LineChartBinder(getContext(), lineChart);
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        // Pairs textColorPrimary with white in the resolver; the neutral change color in the
        // holder's bind is resolved through it.
        builder.addAttribute(R.attr.textColorPrimary, R.color.white);
        themeResolver = builder.build(context);

        // The chart area starts in the loading state until a symbol with chart data is shown.
        chartStateLayout.showLoading();
    }

    /**
     * Holds one cell's views plus the symbol and index it last showed; as an inner class it
     * reaches the outer view's container, chart state and selection fields.
     */
    protected class MarketSummaryTopViewSymbolHolder {

        private MarketSummarySymbol symbolData;
        private int position = -1;

        @BindView(R.id.layoutMarketSummaryTopSymbol_linearLayout_symbolContainer)
        LinearLayout linearLayout_symbolContainer;
        @BindView(R.id.layoutMarketSummaryTopSymbol_textView_name)
        TextView textView_name;
        @BindView(R.id.layoutMarketSummaryTopSymbol_textView_price)
        TextView textView_price;
        @BindView(R.id.layoutMarketSummaryTopSymbol_textView_percentage)
        TextView textView_percentage;
        @BindView(R.id.layoutMarketSummaryTopSymbol_textView_time)
        TextView textView_time;

        public MarketSummaryTopViewSymbolHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * Position and symbol are stored first so a later click selects the symbol now shown.
         * Price and percentage come from the item's data under the keys las and pdd, and the
         * percentage gets a leading percent sign, e.g. a value of 1.25 shows as %1.25.
         */
        private void bind(int position, MarketSummarySymbol marketSummarySymbol) {
            this.position = position;
            this.symbolData = marketSummarySymbol;

            SymbolDataItem symbolDataItem = symbolData.getSymbolDataItem();

            textView_name.setText(symbolDataItem.getDisplayCode());
            textView_price.setText(symbolDataItem.getData("las"));
            textView_percentage.setText("%" + symbolDataItem.getData("pdd"));
            textView_time.setText(symbolDataItem.getLastUpdate());

            // Only the percentage text is colored: green for a positive daily change, red for
            // negative, and the theme's primary text color for neutral.
            switch (symbolDataItem.getDailyChangeDirection()) {
                case POSITIVE:
                    textView_percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_green));
                    break;
                case NEGATIVE:
                    textView_percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_red));
                    break;
                case NEUTRAL:
                    textView_percentage.setTextColor(ContextCompat.getColor(getContext(), themeResolver.resolveAttribute(R.attr.textColorPrimary)));
                    break;
            }
        }

        @OnClick(R.id.layoutMarketSummaryTopSymbol_linearLayout_symbolContainer)
        protected void onSymbolSelected() {
            // Every sibling is unselected first so only this cell stays marked, then chartLoaded
            // is reset so showChart redraws even over a loaded chart, e.g. switching from cell 0
            // to cell 2 sets selectedIndex to 2 and rebuilds the chart from symbol 2's data.
            for (int i = 0; i < linearLayout_symbolsContainer.getChildCount(); i++) {
                linearLayout_symbolsContainer.getChildAt(i).setSelected(false);
            }
            linearLayout_symbolContainer.setSelected(true);
            chartLoaded = false;
            chartStateLayout.showLoading();
            selectedIndex = position;
            showChart(symbolData);
        }
    }

    /**
     * Does nothing once a chart or the empty message is shown for the current selection. With no
     * chart data yet it stays in loading and leaves chartLoaded false so a later call with data
     * can still draw; an empty data list shows the empty state with a fixed message and counts as
     * loaded.
     */
    private void showChart(MarketSummarySymbol marketSummarySymbol) {
        if (!chartLoaded) {
            if (marketSummarySymbol.getChartData() == null) {
                chartStateLayout.showLoading();
            } else if (marketSummarySymbol.getChartData().size() > 0) {
                chartBinder.setData(marketSummarySymbol.getChartData());
                chartStateLayout.showContent();
                chartLoaded = true;
            } else {
                chartStateLayout.showEmpty().setMessage("Bu sembole ait grafik verisi bulunmamaktadır");
                chartLoaded = true;
            }
        }
    }

    /**
     * Cells are reused by index, and a new one is added only while there are fewer children than
     * symbols. Cells beyond the list's size are removed.
     */
    public void setSymbols(List<MarketSummarySymbol> marketSummarySymbols) {
        for (int i = 0; i < marketSummarySymbols.size(); i++) {
            MarketSummarySymbol symbol = marketSummarySymbols.get(i);
            // A cell is inflated only while the container has fewer children than symbols, so a
            // first fill of three symbols adds one cell at each of i = 0, 1 and 2, and a later
            // refill of the same size reuses all three.
            if (linearLayout_symbolsContainer.getChildCount() < marketSummarySymbols.size()) {
                View view = inflate(getContext(), R.layout.layout_market_summary_top_symbol, null);
                // Zero width with weight 1 makes the cells share the row width equally.
                view.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                view.setTag(new MarketSummaryTopViewSymbolHolder(view));
                linearLayout_symbolsContainer.addView(view);
            }

            ((MarketSummaryTopViewSymbolHolder) linearLayout_symbolsContainer.getChildAt(i).getTag()).bind(i, symbol);

            // The container holds exactly one child here at i == 0 of a fill that started empty,
            // or on every call with a one-symbol list, so the first cell is selected and its chart
            // started then; refills of a longer list into existing cells keep the current
            // selection.
            if (linearLayout_symbolsContainer.getChildCount() == 1) {
                ((MarketSummaryTopViewSymbolHolder) linearLayout_symbolsContainer.getChildAt(i).getTag()).onSymbolSelected();
            }
            // Passes the fresh data for the selected index to showChart, which uses it only if the
            // chart has not loaded yet.
            if (i == selectedIndex) {
                showChart(symbol);
            }
        }
        // Drops trailing cells when the list shrank, e.g. five cells and three symbols removes two
        // starting at index 3; an empty list removes every cell.
        if (linearLayout_symbolsContainer.getChildCount() > marketSummarySymbols.size()) {
            linearLayout_symbolsContainer.removeViews(marketSummarySymbols.size(),
                    linearLayout_symbolsContainer.getChildCount() - marketSummarySymbols.size());
        }
    }
}
