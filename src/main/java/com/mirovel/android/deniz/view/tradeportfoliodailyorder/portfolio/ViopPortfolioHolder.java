/*
 * Fills the VIOP tab of the portfolio holder with contract positions from the VIOP portfolio
 * presenter. loadChart only creates that presenter and its per-key formatter. No chart presenter
 * exists here, so loaded data goes only to the base holder's list and summary. Every load and
 * column override dereferences viopPresenter, so each relies on loadChart having run first.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItemDisplay;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.tradeviopbuysell.ViopBuySellScreen;

import denizbank.android.R;

import shared.app.modules.core.presenter.trade.portfolio.ViopPortfolioListener;
import shared.app.modules.core.presenter.trade.portfolio.ViopPortfolioPresenter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import util.parcel.ParcelHelper;

public class ViopPortfolioHolder extends PortfolioHolder {
    private ViopPortfolioPresenter viopPresenter;

    /**
     * Expired and invalid sessions show the same message. Errors show only their message text.
     */
    private ViopPortfolioListener portfolioListener = new ViopPortfolioListener() {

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
        public void onLoadingStateChanged(LoadingEvent event) {
            updateStates();
        }

        @Override
        public void onPortfolioError(RequestEvent alarm, ViopPortfolioData data, String errorCode, String message) {
            showErrorMessage(message);
        }

        @Override
        public void onPortfolioLoaded(RequestEvent alarm, ViopPortfolioData data) {
            // Unlike the stock tab, nothing is passed on to a chart here.
            showList(data.getItems());
            showSummary(data.getSummary());
        }

        @Override
        public void onOrderError(RequestEvent alarm) {
            showOrderError(alarm);
        }
    };


    @Override
    protected void loadChart() {
        viopPresenter = ViopPortfolioPresenter.create(portfolioListener);
        // Uses the default constructor, so rounding follows OrderFormatter's own default rather
        // than the HALF_UP set on the stock tab.
        final OrderFormatter formatter = new OrderFormatter();
        formatter.putScale("price", 3);
        formatter.putScale("cost", -100);
        formatter.putScale("gainLoss", 2);
        formatter.putScale("totalGainLoss", 2);
        formatter.putScale("amountToSell", 0);
        formatter.putScale("amount", 3);
        viopPresenter.setFormatter(formatter);
    }

    @Override
    protected void onFirstColumnChanged(ColumnItem column) {
        // The column callbacks map to presenter column indexes 0, 1 and 2.
        viopPresenter.setColumnKey(0, column.getKey());
    }

    @Override
    protected void onPieSliceSelected(PortfolioItemDisplay item) {
        // Assumes every item is a ViopPortfolioItem. Any other type throws ClassCastException.
        final ViopPortfolioItem portfolioItem = (ViopPortfolioItem) item;
        // Navigation needs only a context that provides a history manager. The amount passed is
        // the absolute net position, so a short position of -5 opens the form with 5.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(ViopBuySellScreen.class)
                    .withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.toParcelable(portfolioItem.getSymbol()))
                    .withExtraInt("EXTRAS_AMOUNT", (int) Math.abs(portfolioItem.getNetPosition()))
                    .commit();
        }
    }

    @Override
    protected void loadPortfolio() {
        viopPresenter.loadPortfolio("");
    }

    @Override
    protected void loadSummary() {
        viopPresenter.loadSummary();
    }

    @Override
    protected void onSecondColumnChanged(ColumnItem column) {
        viopPresenter.setColumnKey(1, column.getKey());
    }

    @Override
    protected void onThirdColumnChanged(ColumnItem column) {
        viopPresenter.setColumnKey(2, column.getKey());
    }

    @Override
    protected String getChartEmptyText() {
        // All three empty states show the same contract message from string resources.
        return getContext().getString(R.string.Portfoyunuzde_kontrat_bulunmamaktadir);
    }

    @Override
    protected String getListEmptyText() {
        return getContext().getString(R.string.Portfoyunuzde_kontrat_bulunmamaktadir);
    }

    @Override
    protected String getSummaryEmptyText() {
        return getContext().getString(R.string.Portfoyunuzde_kontrat_bulunmamaktadir);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_portfolio_viop;
    }

    @Override
    protected String getSymbolHeaderText() {
        return "Sözleşme";
    }
}
