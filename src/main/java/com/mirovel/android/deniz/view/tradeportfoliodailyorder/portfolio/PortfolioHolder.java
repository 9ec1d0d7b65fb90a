/*
 * Base screen that shows a portfolio in three panels, switched by a tab control: a list with
 * selectable columns, a summary list and an optional pie chart. Subclasses supply the layout,
 * texts and data loading. onDisplay asks them to load the chart, summary and portfolio, and they
 * feed results back through showList, showSummary and showChart, or report failures through
 * showOrderError, showErrorMessage and showSessionExpired. These entry points share the two
 * adapters and the state layouts, and move each panel between content, empty, busy and error
 * states. initialize must run before any of them, because it creates the adapters and the drawable
 * resolver they read.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItemDisplay;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioSubItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderColumnSelectView;

import cv.ColorStateView;
import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;

public abstract class PortfolioHolder extends FragmentLifecycleHost {

    /**
     * Its selected tab text decides in onTabSelected which panel is visible.
     */
    @BindView(R.id.holderPortfolio_selectableTab)
    SelectableTab selectableTab;

    @BindView(R.id.layoutPortfolioList_listView_list)
    ListView listView_list;

    @BindView(R.id.layoutPortfolioList_portfolioColumnSelectView)
    PortfolioDailyOrderColumnSelectView portfolioDailyOrderColumnSelectView;

    @BindView(R.id.layoutPortfolioList_stateLayout_list)
    StateLayout stateLayout_list;

    @BindView(R.id.layoutPortfolioList_refreshLayout_list)
    RefreshLayout refreshLayout_list;

    @BindView(R.id.layoutPortfolioSummary_listView_summary)
    ListView listView_summary;

    @BindView(R.id.layoutPortfolioSummary_stateLayout_summary)
    StateLayout stateLayout_summary;

    @BindView(R.id.layoutPortfolioSummary_refreshLayout_summary)
    RefreshLayout refreshLayout_summary;

    @BindView(R.id.layoutPortfolioChart_pieChartWithTextView)
    StockPortfolioChartView pieChartWithTextView;

    @BindView(R.id.layoutPortfolioChart_colorStateView)
    ColorStateView colorStateView;

    @BindView(R.id.layoutPortfolioChart_stateLayout_chart)
    StateLayout stateLayout_chart;

    @BindView(R.id.layoutPortfolioChart_textView_colorStateNegative)
    TextView textView_colorStateNegative;

    @BindView(R.id.layoutPortfolioChart_textView_colorStatePositive)
    TextView textView_colorStatePositive;

    /**
     * Created in initialize. Its row count decides whether an error appears as an alert over the
     * list data or as an inline error page, and whether updateStates calls showProgress or
     * showLoading for the list and chart.
     */
    private PortfolioListAdapter listAdapter;
    /**
     * Created in initialize and filled only through replaceItems. Its row count makes the same
     * choices for the summary panel.
     */
    private PortfolioSummaryAdapter summaryAdapter;
    /**
     * Built at the end of initialize with a mapping for R.attr.DrawablePageEmpty. Every
     * empty-state and error-state icon in this class is resolved through it.
     */
    private ThemeAttributeResolver drawableProvider;

    /**
     * Sends a chart slice tap to onPieSliceSelected. The slice object is cast to
     * PortfolioItemDisplay, so the chart data must carry such objects or the tap throws
     * ClassCastException. Center taps do nothing.
     */
    PieChartWithTextView.PieSliceClickListener sliceClickListener = new PieChartWithTextView.PieSliceClickListener() {
        @Override
        public void onSliceClick(int i, Object o) {
            onPieSliceSelected((PortfolioItemDisplay) o);
        }

        @Override
        public void onCenterClick() {

        }
    };

    /**
     * Single selection hook, reached both from pie-slice taps and from list-row taps.
     */
    protected abstract void onPieSliceSelected(PortfolioItemDisplay portfolioItemDisplay);


    /**
     * The chart, summary and list retries and pull-to-refresh all end in loadPortfolio. None of
     * them calls loadChart or loadSummary.
     */
    private void onChartRetryClick(View view) {
        loadPortfolio();
    }

    private void onSummaryRetryDialog(Dialog dialog) {
        loadPortfolio();
    }

    private void onSummaryRetryClick(View view) {
        loadPortfolio();
    }

    private void onRefresh() {
        loadPortfolio();
    }

    /**
     * Compares the tab text with the localized R.string.Tablo, Grafik and Ozet labels and shows
     * the matching panel while hiding the others. Text that matches none of them leaves visibility
     * unchanged. The chart layout is null-checked because it is bound as optional.
     */
    private void onTabSelected(SelectableTab.TabPosition tabPosition, CharSequence tabText) {

        if (tabText.equals(getContext().getString(R.string.Tablo))) {
            if (stateLayout_chart != null) {
                stateLayout_chart.setVisibility(View.GONE);
            }
            stateLayout_list.setVisibility(View.VISIBLE);
            stateLayout_summary.setVisibility(View.GONE);

        } else if (tabText.equals(getContext().getString(R.string.Grafik))) {
            if (stateLayout_chart != null) {
                stateLayout_chart.setVisibility(View.VISIBLE);
            }
            stateLayout_list.setVisibility(View.GONE);
            stateLayout_summary.setVisibility(View.GONE);
        } else if (tabText.equals(getContext().getString(R.string.Ozet))) {
            if (stateLayout_chart != null) {
                stateLayout_chart.setVisibility(View.GONE);
            }
            stateLayout_list.setVisibility(View.GONE);
            stateLayout_summary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the column setup to the column selector, whose selections come back through
     * onColumnSelected.
     */
    protected void applyColumnConfig(ColumnConfig columnConfig) {
        portfolioDailyOrderColumnSelectView.setConfiguration(columnConfig);
    }

    protected abstract void loadPortfolio();

    protected abstract void loadChart();

    protected abstract void loadSummary();

    protected abstract int getLayoutId();

    protected abstract String getSymbolHeaderText();

    /**
     * Called after listAdapter has already switched to the new key for this column. The second and
     * third hooks follow the same rule.
     */
    protected abstract void onFirstColumnChanged(ColumnItem columnItem);


    protected abstract void onSecondColumnChanged(ColumnItem columnItem);


    protected abstract void onThirdColumnChanged(ColumnItem columnItem);

    /**
     * Message for the list panel's empty page. The summary and chart texts below serve their own
     * panels the same way.
     */
    protected abstract String getListEmptyText();

    protected abstract String getSummaryEmptyText();

    protected abstract String getChartEmptyText();

    /**
     * Decides for each panel how to show a failure. If the adapter already has rows, the data
     * stays visible and a modal alert with retry and close buttons appears. Otherwise the panel's
     * state layout switches to an error page with a retry button. The chart follows the list's
     * choice because it has no adapter here. When both adapters hold rows, two separate alerts are
     * shown.
     */
    private void showError(String errorMessage) {

        if (listAdapter.getCount() > 0) {

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(errorMessage);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveTextWithListener(R.string.Tekrar_Dene, dialog -> onListRetryDialog(dialog));
            builder.setNegativeText(R.string.Kapat);
            builder.show();
        } else {
            StateLayout.StateBuilder listState = stateLayout_list.showError();
            listState.setMessage(errorMessage);
            listState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
            listState.setButtonText("Tekrar Dene");
            listState.setButtonClickListener(view -> onListRetryClick(view));

            if (stateLayout_chart != null) {
                StateLayout.StateBuilder chartState = stateLayout_chart.showError();
                chartState.setMessage(errorMessage);
                chartState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
                chartState.setButtonText("Tekrar Dene");
                chartState.setButtonClickListener(view -> onChartRetryClick(view));
            }
        }

        // Checked independently of the list. One call can therefore produce a list alert together
        // with a summary error page, or the reverse.
        if (summaryAdapter.getCount() > 0) {

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(errorMessage);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveTextWithListener(R.string.Tekrar_Dene, dialog -> onSummaryRetryDialog(dialog));
            builder.setNegativeText(R.string.Kapat);
            builder.show();

        } else {
            StateLayout.StateBuilder summaryState = stateLayout_summary.showError();
            summaryState.setMessage(errorMessage);
            summaryState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
            summaryState.setButtonText("Tekrar Dene");
            summaryState.setButtonClickListener(view -> onSummaryRetryClick(view));
        }
    }

    private void onListRetryDialog(Dialog dialog) {
        loadPortfolio();
    }

    private void onListRetryClick(View view) {
        loadPortfolio();
    }

    /**
     * Updates the list adapter's key for the chosen column first, then notifies the subclass. A
     * position other than FIRST, SECOND or THIRD, including null, is ignored because only ==
     * comparisons are made.
     */
    private void onColumnSelected(PortfolioDailyOrderColumnSelectView.ColumnPosition columnPosition, ColumnItem columnItem) {
        if (columnPosition == PortfolioDailyOrderColumnSelectView.ColumnPosition.FIRST) {
            listAdapter.setFirstColumnKey(columnItem.getColumnType());
            onFirstColumnChanged(columnItem);
        } else if (columnPosition == PortfolioDailyOrderColumnSelectView.ColumnPosition.SECOND) {
            listAdapter.setSecondColumnKey(columnItem.getColumnType());
            onSecondColumnChanged(columnItem);
        } else if (columnPosition == PortfolioDailyOrderColumnSelectView.ColumnPosition.THIRD) {
            listAdapter.setThirdColumnKey(columnItem.getColumnType());
            onThirdColumnChanged(columnItem);
        }
    }

    /**
     * Maps the tapped row position directly to its adapter item, so list rows and chart slices
     * reach onPieSliceSelected with the same type.
     */
    private void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        onPieSliceSelected(listAdapter.getItem(i));
    }

    /**
     * Looks up the user-facing message for the request's code in the network manager's config,
     * then routes it through showError.
     */
    protected void showOrderError(RequestEvent requestEvent) {
        showError(MirovelCore.getNetworkManager().getConfig().getMessage(requestEvent.getCode()));
    }

    protected void showErrorMessage(String errorMessage) {
        showError(errorMessage);
    }

    protected void showSessionExpired() {
        showError(getContext().getString(R.string.Guvenliginiz_geregi_oturumunuz___));
    }

    /**
     * Stops both pull-to-refresh spinners and puts each panel into a busy state: showProgress when
     * its adapter already has rows, showLoading when it is empty. The chart follows the list's
     * count. For example, a refresh after a successful load that returned three rows takes the
     * showProgress branch for both the list and the chart.
     */
    protected void updateStates() {

        refreshLayout_list.setRefreshing(false);
        refreshLayout_summary.setRefreshing(false);

        if (listAdapter.getCount() > 0) {
            stateLayout_list.showProgress();
            if (stateLayout_chart != null) {
                stateLayout_chart.showProgress();
            }
        } else {
            stateLayout_list.showLoading();
            if (stateLayout_chart != null) {
                stateLayout_chart.showLoading();
            }
        }

        if (summaryAdapter.getCount() > 0) {
            stateLayout_summary.showProgress();
        } else {
            stateLayout_summary.showLoading();
        }
    }

    /**
     * Content is shown only when every chart view is bound and itemList has at least one entry. A
     * null or empty list switches to the empty page with getChartEmptyText instead. The slice
     * listener is set again on every call, and the animation starts only after the data, middle
     * text, colors and labels are in place.
     */
    protected void showChart(List<PieChartItem<PortfolioItem>> itemList,
                             List<Integer> colorList,
                             String middleText,
                             String colorStateNegative,
                             String colorStatePositive) {
        // The chart views are optional bindings and may be missing from the layout
        if (stateLayout_chart != null && pieChartWithTextView != null && colorStateView != null
                && textView_colorStatePositive != null && textView_colorStateNegative != null) {

            if (itemList != null && itemList.size() > 0) {
                stateLayout_chart.showContent();

                pieChartWithTextView.setPieSliceClickListener(sliceClickListener);
                pieChartWithTextView.setDataSet(itemList);
                pieChartWithTextView.setMiddleText(middleText);

                colorStateView.setColorList(colorList);

                textView_colorStateNegative.setText(colorStateNegative);
                textView_colorStatePositive.setText(colorStatePositive);

                pieChartWithTextView.animateForward();
            } else {
                StateLayout.StateBuilder chartState = stateLayout_chart.showEmpty();
                chartState.setMessage(getChartEmptyText());
                chartState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
            }
        }
    }

    /**
     * Hands the items to the adapter before checking them, then shows content for a non-empty
     * list. For a null or empty list, the empty page appears only if the adapter ended up with no
     * rows. Otherwise the layout keeps whatever state it had.
     */
    protected void showList(List<? extends PortfolioItemDisplay> portfolioItems) {

        refreshLayout_list.setRefreshing(false);
        listAdapter.setItems(portfolioItems);

        if (portfolioItems != null && portfolioItems.size() > 0) {
            stateLayout_list.showContent();
        } else {
            if (listAdapter.getCount() == 0) {
                StateLayout.StateBuilder listState = stateLayout_list.showEmpty();
                listState.setMessage(getListEmptyText());
                listState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
            }
        }
    }

    /**
     * Same flow as showList, applied to the summary adapter. Because replaceItems clears before
     * adding, the adapter's count afterwards equals the size of the list passed in.
     */
    protected void showSummary(List<PortfolioSubItem> portfolioSubItems) {

        refreshLayout_summary.setRefreshing(false);
        summaryAdapter.replaceItems(portfolioSubItems);

        if (portfolioSubItems != null && portfolioSubItems.size() > 0) {
            stateLayout_summary.showContent();
        } else {
            if (summaryAdapter.getCount() == 0) {
                StateLayout.StateBuilder summaryState = stateLayout_summary.showEmpty();
                summaryState.setMessage(getSummaryEmptyText());
                summaryState.setIcon(drawableProvider.resolveAttribute(R.attr.DrawablePageEmpty));
            }
        }
    }

    /**
     * Sets things up in a fixed order: layout, header text, adapters, tab and column callbacks,
     * list wiring, refresh listeners and finally the icon resolver. Any show or error method
     * called before this returns would read a null adapter or resolver.
     */
    @Override
    public void initialize(Context context, Bundle args) {
        super.initialize(context, args);

        // Runs before any bound view below is used.
        setContentLayout(getLayoutId());

        portfolioDailyOrderColumnSelectView.setSymbolHeaderText(getSymbolHeaderText());

        listAdapter = new PortfolioListAdapter(context);
        summaryAdapter = new PortfolioSummaryAdapter(context);

        // The callback is set before selectLeft, so if selecting the left tab fires it, the
        // initial panel visibility gets applied.
        selectableTab.setCallback((tabPosition, tabText) -> onTabSelected(tabPosition, tabText));
        selectableTab.selectLeft();

        portfolioDailyOrderColumnSelectView.setCallback((columnPosition, columnItem) -> onColumnSelected(columnPosition, columnItem));

        listView_list.setAdapter(listAdapter);
        listView_summary.setAdapter(summaryAdapter);

        listView_list.setOnItemClickListener((parent, view, position, id) -> onListItemClick(parent, view, position, id));

        // Both refresh gestures go to the same onRefresh handler.
        refreshLayout_list.setOnRefreshListener(() -> onRefresh());
        refreshLayout_summary.setOnRefreshListener(() -> onRefresh());

        // Maps DrawablePageEmpty to icon_dt_warning, which is the icon used by every empty and
        // error page above.
        ThemeAttributeResolver.Builder manager = new ThemeAttributeResolver.Builder();
        manager.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
        drawableProvider = manager.build(getContext());
    }

    /**
     * Every display requests the chart, summary and portfolio again, in that order.
     */
    @Override
    public void onDisplay() {
        super.onDisplay();

        loadChart();
        loadSummary();
        loadPortfolio();
    }
}
