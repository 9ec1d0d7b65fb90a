/*
 * Fills the stock tab of the portfolio holder. loadChart creates the stock portfolio presenter
 * with per-key number formatting, plus a pie chart presenter given green, red and the themed tab
 * background colour. Presenter callbacks arrive through dataListener, which pushes loaded items
 * and the summary into the base holder and hands the whole data set to the pie chart presenter.
 * chartListener, given to that presenter, passes ready chart data to showChart. Every load and
 * column override dereferences portfolioPresenter, so each relies on loadChart having run first.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItemDisplay;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.tradestockbuysell.StockBuySellScreen;

import denizbank.android.R;

import shared.app.modules.core.presenter.trade.portfolio.StockPortfolioListener;
import shared.app.modules.core.presenter.trade.portfolio.StockPortfolioPresenter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import app.trade.portfolio.chart.PortfolioChartListener;
import app.trade.portfolio.chart.PortfolioPieChartPresenter;

import java.math.RoundingMode;
import java.util.List;

import util.parcel.ParcelHelper;

public class StockPortfolioHolder extends PortfolioHolder {
    private StockPortfolioPresenter portfolioPresenter;
    private PortfolioPieChartPresenter pieChartManager;

    /**
     * Expired and invalid sessions show the same message. Load-state changes only trigger a state
     * refresh.
     */
    private StockPortfolioListener dataListener = new StockPortfolioListener() {

        @Override
        public void onSessionExpired() {
            showSessionExpired();
        }

        @Override
        public void onSessionInvalid() {
            showSessionExpired();
        }

        @Override
        public void onColumnConfigChanged(ColumnConfig forceUpdate) {
            applyColumnConfig(forceUpdate);
        }

        @Override
        public void onPortfolioLoaded(RequestEvent alarm, PortfolioData data) {
            showList(data.getItems());
            showSummary(data.getSummary());
            // Runs after the list and summary are filled, so the chart is rebuilt from each newly
            // loaded portfolio.
            pieChartManager.onPortfolioChanged(data);
        }

        @Override
        public void onPortfolioError(RequestEvent alarm, PortfolioData data, String errorCode, String message) {
            // Only the message is shown. The data and error code are not used.
            showErrorMessage(message);
        }

        @Override
        public void onOrderError(RequestEvent alarm) {
            showOrderError(alarm);
        }

        @Override
        public void onLoadingStateChanged(LoadingEvent event) {
            updateStates();
        }
    };

    private PortfolioChartListener chartListener = new PortfolioChartListener() {
        @Override
        public void onChartReady(List<PieChartItem<PortfolioItem>> items, List<Integer> colors, String totalValue, String totalCost, String totalGainLoss) {
            showChart(items, colors, totalValue, totalCost, totalGainLoss);
        }
    };

    @Override
    protected void loadChart() {
        // Registers ColorMainTabBackground with 0, so it can be resolved against the current theme
        // below for the chart's third colour.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.ColorMainTabBackground, 0);
        ThemeAttributeResolver attributeResolver = builder.build(getContext());

        portfolioPresenter = StockPortfolioPresenter.create(dataListener, true);
        // Rounds half up, with a scale per data key. The keys are the same data keys the list
        // adapter reads, such as gainLoss and amountToSell.
        final OrderFormatter formatter = new OrderFormatter(RoundingMode.HALF_UP);
        formatter.putScale("price", 3);
        formatter.putScale("cost", 2);
        formatter.putScale("gainLoss", 2);
        formatter.putScale("totalGainLoss", 2);
        formatter.putScale("amountToSell", 0);
        formatter.putScale("amount", 3);
        portfolioPresenter.setFormatter(formatter);

        pieChartManager = new PortfolioPieChartPresenter(chartListener,
                getContext().getResources().getColor(R.color.cool_green),
                getContext().getResources().getColor(R.color.cool_red),
                getContext().getResources().getColor(attributeResolver.resolveAttribute(R.attr.ColorMainTabBackground)));
    }

    @Override
    protected void onFirstColumnChanged(ColumnItem column) {
        // The three column callbacks map to presenter column indexes 0, 1 and 2, in that order.
        portfolioPresenter.setColumnKey(0, column.getKey());
    }

    @Override
    protected void onPieSliceSelected(PortfolioItemDisplay item) {
        // Assumes the stock list holds only PortfolioItem objects. Any other type throws
        // ClassCastException.
        final PortfolioItem portfolioItem = (PortfolioItem) item;
        // Opens the buy/sell screen only when the context provides a history manager and the item
        // has a symbol. It passes the symbol and the sellable quantity.
        if (getContext() instanceof HistoryManagerProvider &&
                !Symbol.isEmpty(portfolioItem.getSymbol())) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(StockBuySellScreen.class)
                    .withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.toParcelable(portfolioItem.getSymbol()))
                    .withExtraInt("EXTRAS_AMOUNT", portfolioItem.getAmountToSell())
                    .commit();
        }
    }

    @Override
    protected void loadPortfolio() {
        portfolioPresenter.loadPortfolio(false);
    }

    @Override
    protected void loadSummary() {
        portfolioPresenter.loadSummary();
    }

    @Override
    protected void onSecondColumnChanged(ColumnItem column) {
        portfolioPresenter.setColumnKey(1, column.getKey());
    }

    @Override
    protected void onThirdColumnChanged(ColumnItem column) {
        portfolioPresenter.setColumnKey(2, column.getKey());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_portfolio_stock;
    }

    @Override
    protected String getSymbolHeaderText() {
        return "Hisse";
    }

    @Override
    protected String getChartEmptyText() {
        // The chart and list share one empty message. The summary has its own.
        return "Portföyünüzde hisse bulunmamaktadır.";
    }

    @Override
    protected String getListEmptyText() {
        return "Portföyünüzde hisse bulunmamaktadır.";
    }

    @Override
    protected String getSummaryEmptyText() {
        return "Portföy hesap bilgileriniz bulunmamaktadır.";
    }
}
