/*
 * Shows the balance sheet and income statement of one symbol in two pager tabs. A symbol arrives
 * in the screen params under EXTRAS_SYMBOL, either at construction or as a result from the symbol
 * search screen, and loadSymbol then builds a FinancialStatementController and asks it for the
 * available terms. When the terms arrive, the callback picks the first one, and selectTerm pushes
 * it into both requests and loads both statements, each into its own list. The outer state layout
 * tracks the terms load and failures, while each tab has its own state layout; the consolidated
 * checkbox and the term dialog both reload the two statements.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;

import cv.StateLayout;
import cv.ViewViewPager;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import shared.app.android.core.log.Logger;
import core.app.lib.base.portal.financial.statement.FinancialStatementController;
import core.app.lib.base.portal.financial.statement.FinancialStatementListener;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class BalanceAndIncomeScreen extends BaseScreenView {

    @BindView(R.id.screenBalanceAndIncome_mirovelToolbar)
    DenizToolbar mirovelToolbar;
    @BindView(R.id.screenBalanceAndIncome_viewPager)
    ViewViewPager viewPager;
    @BindView(R.id.screenBalanceAndIncome_tabLayout)
    DenizPagerFadeTab tabLayout;
    @BindView(R.id.screenBalanceAndIncome_mirovelStateLayout)
    StateLayout mirovelStateLayout;
    @BindView(R.id.screenBalanceAndIncome_mirovelStateLayout_balanceSheet)
    StateLayout mirovelStateLayout_balanceSheet;
    @BindView(R.id.screenBalanceAndIncome_mirovelStateLayout_incomeStatement)
    StateLayout mirovelStateLayout_incomeStatement;
    @BindView(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet)
    BalanceAndIncomeRecyclerView balanceAndIncomeRecyclerView_balanceSheet;
    @BindView(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement)
    BalanceAndIncomeRecyclerView balanceAndIncomeRecyclerView_incomeStatement;
    @BindView(R.id.screenBalanceAndrIncome_textView_term)
    TextView textView_term;
    @BindView(R.id.screenBalanceAndIncome_checkbox_consolidated)
    CheckBox checkBox_consolidatedBalanceSheet;
    @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
    TextView textView_symbolCode;
    @BindView(R.id.layoutSymbolSearch_textView_symbolDescription)
    TextView textView_symbolDescription;

    private List<String> terms;
    private FinancialStatementController controller;

    public BalanceAndIncomeScreen(ScreenProperties screenProperties, Bundle screenParams) {
        super(screenProperties, screenParams);
        terms = new ArrayList<>();
        setContentAndBind(R.layout.screen_balance_and_income);

        mirovelToolbar.showBackNavigation();
        mirovelToolbar.setTitle(R.string.BILANCO___GELIR);

        // All three state layouts start empty until a symbol is loaded.
        mirovelStateLayout.showEmpty();
        mirovelStateLayout_balanceSheet.showEmpty();
        mirovelStateLayout_incomeStatement.showEmpty();

        // Each page is registered with a title and the id of the state layout it shows. Notifying
        // before setUpWithViewPager lets the tabs be built from both pages.
        viewPager.getAdapter().addItem("Bilanço", R.id.screenBalanceAndIncome_mirovelStateLayout_balanceSheet);
        viewPager.getAdapter().addItem("Gelir Tablosu", R.id.screenBalanceAndIncome_mirovelStateLayout_incomeStatement);
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.setUpWithViewPager(viewPager);
        loadSymbol(screenParams);
    }

    @Override
    public void onScreenResult(Bundle screenParams) {
        super.onScreenResult(screenParams);
        // Only a result that carries a symbol reloads; returning without one keeps the current
        // symbol, controller and data.
        if (screenParams != null && screenParams.containsKey("EXTRAS_SYMBOL")) {
            loadSymbol(screenParams);
        }
    }

    /**
     * A bundle without EXTRAS_SYMBOL hides the consolidated checkbox and leaves the screen empty.
     */
    private void loadSymbol(Bundle screenParams) {
        if (screenParams != null && screenParams.containsKey("EXTRAS_SYMBOL")) {
            final Symbol symbol = ParcelHelper.unwrap(screenParams.getParcelable("EXTRAS_SYMBOL"));
            textView_symbolCode.setText(symbol.getCode());
            textView_symbolDescription.setText(" - " + symbol.getDescription());

            checkBox_consolidatedBalanceSheet.setVisibility(VISIBLE);
            // A new controller is made for each symbol and replaces any earlier one. All
            // controllers report to the same callback field, which is already set here because
            // field initializers run before the constructor body.
            controller = FinancialStatementController.create(symbol, callback);
            // The consolidated flag is copied from the checkbox before loadTerms, so the statement
            // loads started after the terms arrive use the current checkbox state.
            controller.getBalanceSheetRequest().setConsolidated(checkBox_consolidatedBalanceSheet.isChecked());
            controller.getIncomeStatementRequest().setConsolidated(checkBox_consolidatedBalanceSheet.isChecked());
            controller.loadTerms();
            mirovelStateLayout.showLoading();
        } else {
            checkBox_consolidatedBalanceSheet.setVisibility(GONE);
            mirovelStateLayout.showEmpty();
        }
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }


    @OnCheckedChanged(R.id.screenBalanceAndIncome_checkbox_consolidated)
    public void onCheckChangeConsolidatedBalanceSheet() {
        // The controller is null until a symbol has been loaded, so toggling the checkbox before
        // then does nothing.
        if (controller != null) {
            controller.getBalanceSheetRequest().setConsolidated(checkBox_consolidatedBalanceSheet.isChecked());
            controller.getIncomeStatementRequest().setConsolidated(checkBox_consolidatedBalanceSheet.isChecked());
            controller.loadBalanceSheet();
            controller.loadIncomeStatement();
        }
    }

    @OnClick(R.id.screenBalanceAndIncome_layout_symbolSearch)
    protected void onSearchClicked() {
        // Navigation needs a context that provides a history manager; with any other context the
        // click is ignored. The search screen comes back with the chosen symbol through
        // onScreenResult.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(BalanceIncomeSymbolSearchScreen.class).commit();
        }
    }

    @OnClick(R.id.screenBalanceAndrIncome_textView_term)
    protected void onClickTerm() {
        // Lists the terms from the last onTermsLoaded call, and picking one goes through
        // onTermChosen to selectTerm. Before any terms arrive, the list is empty.
        getDialogHelper().list(String.class)
                .items(terms)
                .showCheckBox(false)
                .onItemClick((dialog, itemRes, position) -> onTermChosen(dialog, itemRes, position))
                .positive(R.string.Vazgec).show();
    }

    /**
     * Only the chosen term string is used; the dialog and position are ignored.
     */
    private void onTermChosen(MirovelDialog dialog, String itemRes, int position) {
        selectTerm(itemRes);
    }

    /**
     * Sets the label and the term on both requests, then reloads both statements. Without a
     * controller, the label is left unchanged too.
     */
    public void selectTerm(String term) {
        if (controller != null) {
            textView_term.setText(term);
            controller.getBalanceSheetRequest().setTerm(term);
            controller.getIncomeStatementRequest().setTerm(term);
            controller.loadBalanceSheet();
            controller.loadIncomeStatement();
        }
    }

    private FinancialStatementListener callback = new FinancialStatementListener() {
        @Override
        public void onTermsLoaded(RequestEvent event, List<String> termList) {
            Logger.log("BalanceAndIncomeScreen", "TermList: " + termList);
            // The outer loading state is replaced by content even when the list comes back null or
            // empty.
            mirovelStateLayout.showContent();
            terms = termList;
            // Fall back to a fixed default term when no usable term list arrives
            if (termList == null || termList.isEmpty()) {
                terms = new ArrayList<>();
                terms.add("2017-3");
            }
            // Selecting the first term triggers both statement loads; in the fallback case that is
            // the single fixed term.
            selectTerm(terms.get(0));
        }

        @Override
        public void onBalanceSheetLoaded(RequestEvent event, List<FinancialStatementEntity> entityList) {
            mirovelStateLayout_balanceSheet.showContent();
            balanceAndIncomeRecyclerView_balanceSheet.setEntities(entityList);
        }

        @Override
        public void onIncomeStatementLoaded(RequestEvent event, List<FinancialStatementEntity> entityList) {
            mirovelStateLayout_incomeStatement.showContent();
            balanceAndIncomeRecyclerView_incomeStatement.setEntities(entityList);
        }

        @Override
        public void onLoadFailed(RequestEvent event) {
            // Any failure, whichever request it came from, is shown on the outer state layout as
            // empty with a fixed message. The tab layouts are not changed.
            mirovelStateLayout.showEmpty().setMessage("Bu sembole ait mali tablo bulunmamaktadır");
        }

        @Override
        public void onTermsLoading(LoadingEvent event) {
            // Each loading callback keeps the listener's own handling and then shows loading on
            // the matching layout: terms on the outer one, and each statement on its own tab.
            super.onTermsLoading(event);
            mirovelStateLayout.showLoading();
        }

        @Override
        public void onBalanceSheetLoading(LoadingEvent event) {
            super.onBalanceSheetLoading(event);
            mirovelStateLayout_balanceSheet.showLoading();
        }

        @Override
        public void onIncomeStatementLoading(LoadingEvent event) {
            super.onIncomeStatementLoading(event);
            mirovelStateLayout_incomeStatement.showLoading();
        }
    };

}
