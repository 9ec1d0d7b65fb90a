/*
 * Shows a page with a three-column grid of analysis types and opens the chosen analysis when its
 * cell is tapped. initialize inflates the layout, creates the adapter with the openAnalysis
 * listener and reads the symbol and analysis list from the page arguments. The list reaches the
 * adapter either in onDisplay or directly through setAnalyses. A tap first checks the module
 * permission from the network manager preferences. If the module is permitted, the matching screen
 * is pushed onto the history manager or an activity is started, usually carrying the current
 * symbol. Otherwise a warning alert is shown.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.screenview.HistoryBuilders;
import com.mirovel.android.deniz.view.analysis.AnalysisAdapter;
import com.mirovel.android.deniz.view.analysis.pivot.PivotAnalysisScreen;
import com.mirovel.android.deniz.view.analysis.priceanalysis.PriceAnalysisScreen;
import com.mirovel.android.deniz.view.analysis.smartsignals.SmartSignalsScreen;
import com.mirovel.android.deniz.view.balanceandincome.BalanceAndIncomeScreen;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.heatmap.HeatmapScreen;
import com.mirovel.android.deniz.view.symbolbroker.SymbolBrokerChartActivity;
import com.mirovel.android.deniz.view.symbolsettlement.SymbolSettlementActivity;

import app.view.pager.BasePage;
import app.view.pager.PageArgsBuilder;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import app.symbol.analysis.AnalysisType;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AnalysisHolder extends BasePage {

    @BindView(R.id.holderRalriRaAnalysis_recyclerView)
    RecyclerView recyclerView;

    private AnalysisAdapter adapter;
    private Symbol symbol;
    private ArrayList<AnalysisType> analyses;

    /**
     * Method reference handed to the adapter in initialize, so a tap on any grid cell ends in
     * openAnalysis.
     */
    private AnalysisAdapter.AnalysisSelectionListener listener = this::openAnalysis;

    private void openAnalysis(AnalysisType analysis) {
        // Every branch below, including the two that only start an activity, needs a
        // HistoryManagerProvider context, so nothing happens without one.
        if (!(getContext() instanceof HistoryManagerProvider)) {
            return;
        }

        // The analysis type supplies the permission key. The returned ModulePermission is used
        // without a null check, so the preferences must hold an entry for every key the adapter
        // can show.
        ModulePermission permission = MirovelCore.getNetworkManager().getPreferences().get(analysis.getPermission());

        if (permission.isPermitted()) {
            // SMART_SIGNALS and HEATMAP open without a symbol. SETTLEMENT and SYMBOL_BROKER start
            // separate activities. The remaining cases push history screens and attach the symbol
            // only when one was supplied in the arguments.
            switch (analysis) {
                case SMART_SIGNALS:
                    ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(SmartSignalsScreen.class).commit();
                    break;
                case HEATMAP:
                    ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(HeatmapScreen.class).commit();
                    break;
                case SETTLEMENT:
                    Intent intent = new Intent(getContext(), SymbolSettlementActivity.class);
                    if (symbol != null) {
                        intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                    }
                    getContext().startActivity(intent);
                    break;
                case SYMBOL_BROKER:
                    Intent chartIntent = new Intent(getContext(), SymbolBrokerChartActivity.class);
                    if (symbol != null) {
                        chartIntent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                    }
                    getContext().startActivity(chartIntent);
                    break;
                case BALANCE_INCOME:
                    HistoryBuilders.GoToBuilder goToBalanceAndIncome = ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(BalanceAndIncomeScreen.class);
                    if (symbol != null) {
                        goToBalanceAndIncome.withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                    }
                    goToBalanceAndIncome.commit();
                    break;
                case PIVOT_ANALYSIS:
                    HistoryBuilders.GoToBuilder pivotAnalysis = ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(PivotAnalysisScreen.class);
                    if (symbol != null) {
                        // Pivot analysis receives the symbol under "BUNDLE_SYMBOL" rather than
                        // "EXTRAS_SYMBOL", so this key must match whatever PivotAnalysisScreen
                        // reads.
                        pivotAnalysis.withExtraParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                    }
                    pivotAnalysis.commit();
                    break;
                case PRICE_ANALYSIS:
                    HistoryBuilders.GoToBuilder goTo = ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(PriceAnalysisScreen.class);
                    if (symbol != null) {
                        goTo.withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                    }
                    goTo.commit();
                    break;
                // Analysis types without a case here are permitted but do nothing when tapped.
                default:
                    break;
            }
        } else {
            // Module is not permitted: show the permission warning instead
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            // The alert text comes from the permission entry itself, so each module supplies its
            // own explanation.
            builder.setMessage(permission.getWarning());
            builder.setIcon(DenizAlert.IconType.INFO);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }
    }

    @Override
    public void initialize(Context context, Bundle args) {
        super.initialize(context, args);

        setContentView(R.layout.holder_symbol_detail_analysis);

        adapter = new AnalysisAdapter(context, listener);

        // Three cells per row: for example, seven analyses fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        // The grid starts empty; items arrive only from onDisplay or setAnalyses.
        adapter.clearItems();

        // The symbol is read only when the analysis key is present. saveState writes only the
        // analysis list, so a page restored from that bundle finds no symbol key.
        if (args != null && args.containsKey("RalriRaAnalysisHolder_EXTRAS_ANALYSIS")) {
            symbol = Parcels.unwrap(args.getParcelable("RalriRaAnalysisHolder_EXTRAS_SYMBOL"));
            // Unchecked cast: the bundle must hold an ArrayList of AnalysisType under this key, as
            // saveState writes it.
            analyses = (ArrayList<AnalysisType>) args.getSerializable("RalriRaAnalysisHolder_EXTRAS_ANALYSIS");
        }
    }

    @Override
    public Bundle saveState() {
        // Only the analysis list is saved, under the same key initialize checks.
        return PageArgsBuilder
                .create()
                .withExtraSerializable("RalriRaAnalysisHolder_EXTRAS_ANALYSIS", analyses)
                .toBundle();
    }

    @Override
    public void onDisplay() {
        super.onDisplay();

        // Redisplaying the page re-pushes the stored list, so the grid matches the last arguments
        // or setAnalyses call.
        if (analyses != null) {
            adapter.replaceItems(analyses);
        }
    }

    /**
     * Uses the adapter, so it must run after initialize. The copy kept for saveState is a fresh
     * ArrayList, while the adapter receives the caller's list.
     */
    public void setAnalyses(List<AnalysisType> analyses) {
        this.analyses = new ArrayList<>(analyses);
        adapter.replaceItems(analyses);
    }

}
