/*
 * Shows pivot analysis for one symbol: a header with code, description and prices, and a list of
 * pivot levels built by PivotAnalysisAdapter. The symbol comes either in the opening bundle, which
 * loads pivots at once, or back from the symbol search screen. The search path first requests the
 * symbol detail through RalriRaPresenter and checks the module permission before loading.
 * PivotFeedPresenter does the loading, and its listener drives the state layout and fills the
 * high, low and list on success. Errors and permission warnings appear as alerts and return the
 * layout to content.
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import mirovel.core.MirovelCore;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.format.number.NumberFormatter;
import app.pivot.feed.PivotFeedListener;
import app.pivot.feed.PivotFeedPresenter;
import app.pivot.model.PivotAnalysisResult;
import app.pivot.model.PivotLevel;
import app.pivot.model.PivotQuery;
import app.pivot.model.PivotType;
import app.ralrira.presenter.RalriRaCallback;
import app.ralrira.presenter.RalriRaPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import java.util.Arrays;

public class PivotAnalysisScreen extends BaseScreenView {

    @BindView(R.id.screenPivotAnalysis_denizToolbar) DenizToolbar denizToolbar;
    @BindView(R.id.screenPivotAnalysis_listView) ListView listView;
    @BindView(R.id.screenPivotAnalysis_stateLayout) StateLayout stateLayout;
    @BindView(R.id.screenPivotAnalysis_linearLayout_symbolContent) View view_symbolContent;
    @BindView(R.id.screenPivotAnalysis_textView_search) TextView textView_search;
    @BindView(R.id.screenPivotAnalysis_textView_code) TextView textView_code;
    @BindView(R.id.screenPivotAnalysis_textView_desc) TextView textView_desc;
    @BindView(R.id.screenPivotAnalysis_textView_lastPrice) TextView textView_lastPrice;
    @BindView(R.id.screenPivotAnalysis_textView_lowPrice) TextView textView_lowPrice;
    @BindView(R.id.screenPivotAnalysis_textView_highPrice) TextView textView_highPrice;

    /**
     * Replaced on each load: a new presenter is created with pivotListener every time a symbol is
     * given or picked.
     */
    private PivotFeedPresenter pivotPresenter;
    private RalriRaPresenter presenter;
    PivotFeedListener pivotListener = new PivotFeedListener() {
        // Returns the layout to content after the alert, so the loading state does not stay shown
        // after a failure.
        @Override public void onResult(ErrorType error) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(error);
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
            stateLayout.showContent();
        }

        @Override public void onClear() {
            // Shows the loading state; a later onPivotLoaded or onResult replaces it with content.
            stateLayout.showLoading();
        }

        // High and low get four decimal places, as the adapter's columns do. On each load, a new
        // adapter holding every PivotLevel in declaration order replaces the old one.
        @Override public void onPivotLoaded(PivotAnalysisResult dataSource) {
            stateLayout.showContent();
            NumberFormatter highFormatter = NumberFormatter.of(dataSource.getHigh());
            highFormatter.setDecimalPlaces(4);
            textView_highPrice.setText(highFormatter.format());
            NumberFormatter lowFormatter = NumberFormatter.of(dataSource.getLow());
            lowFormatter.setDecimalPlaces(4);
            textView_lowPrice.setText(lowFormatter.format());

            listView.setAdapter(new PivotAnalysisAdapter(getContext(), dataSource).addPivots(PivotLevel.values()));
        }
    };
    private RalriRaCallback detailCallback = new RalriRaCallback() {

        @Override protected void onDetailReceived(RequestEvent requestEvent, RalriRa detail,
                                                  boolean subscriptionRequested) {
            // Three outcomes. With no permission entry, a generic error alert is shown. If the
            // module is permitted and shown, the header is filled and pivots load for the detail's
            // cloud code. Otherwise the permission's own warning is shown as an info alert.
            ModulePermission permission = detail.getPermission(ModuleId.PIVOT_ANALYSIS);
            if (permission != null) {
                if (permission.isPermitted() && permission.isShow()) {
                    textView_search.setVisibility(View.GONE);
                    view_symbolContent.setVisibility(View.VISIBLE);

                    textView_code.setText(detail.getDisplayCode());
                    textView_desc.setText(detail.getDisplayDesc());
                    textView_lastPrice.setText(detail.getLastPrice());

                    // Uses the same query as the bundle path in the constructor: the cloud code,
                    // 1440, 0 and every PivotType.
                    pivotPresenter = PivotFeedPresenter.create(pivotListener);
                    pivotPresenter.load(PivotQuery.create(
                            detail.getCloudCode(), 1440, 0, Arrays.asList(PivotType.values())));
                } else {
                    DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                    builder.setMessage(permission.getWarning());
                    builder.setIcon(DenizAlert.IconType.INFO);
                    builder.setPositiveText(getString(R.string.Tamam));
                    builder.show();
                    stateLayout.showContent();
                }
            } else {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(getTranslatedString(R.string.label_error_symbol_data));
                builder.setIcon(DenizAlert.IconType.ERROR);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
                stateLayout.showContent();
            }

        }

        @Override protected void onLoading(LoadingEvent loadingEvent) {
            // Shows the progress state while the detail request runs, which differs from the
            // loading state pivotListener.onClear shows.
            stateLayout.showProgress();
        }

        // Request failures show the event's error and end in the content state, so progress does
        // not stay on screen.
        @Override protected void onError(RequestEvent requestEvent) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(requestEvent.getError());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
            stateLayout.showContent();
        }

        @Override protected void onErrorMessage(RequestEvent requestEvent, String s) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(requestEvent.getError());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
            stateLayout.showContent();
        }
    };

    public PivotAnalysisScreen(ScreenProperties properties, Bundle data) {
        super(properties, data);

        setContentAndBind(R.layout.screen_pivot_analysis);

        denizToolbar.setTitle(R.string.PIVOT_ANALIZI);

        denizToolbar.showBackNavigation();
        // Starts empty; content appears only after a symbol is passed in here or picked through
        // search.
        stateLayout.showEmpty();

        if (data != null) {
            if (data.getBoolean("EXTRAS_SHOW_BACK", false)) {
                denizToolbar.showBackNavigation();
            }

            // A bundled symbol loads pivots at once, without the detail request and permission
            // branch that onScreenResult goes through, so no last price is set on this path.
            if (data.containsKey("BUNDLE_SYMBOL")) {
                // Parceler unwraps the parcel back to a Symbol; the cast fails if something else
                // was stored under this key.
                Symbol symbol = (Symbol) org.parceler.Parcels.unwrap(data
                        .getParcelable("BUNDLE_SYMBOL"));

                textView_search.setVisibility(View.GONE);
                view_symbolContent.setVisibility(View.VISIBLE);

                textView_code.setText(symbol.getDisplayCode());
                textView_desc.setText(symbol.getDisplayDesc());

                pivotPresenter = PivotFeedPresenter.create(pivotListener);
                pivotPresenter.load(PivotQuery.create(
                        symbol.getCloudCode(), 1440, 0, Arrays.asList(PivotType.values())));
            }
        }
    }

    /**
     * Opens the symbol search and passes it the pivot module permission from the network
     * preferences, wrapped by Parceler. The chosen symbol comes back through onScreenResult.
     */
    @OnClick(R.id.screenPivotAnalysis_textView_search) public void onClickSymbol() {
        history().goTo(PivotAnalysisSymbolSearchScreen.class).withExtraParcelable(
                "BUNDLE_MODULE_PERMISSION", org.parceler.Parcels.wrap(
                MirovelCore.getNetworkManager().getPreferences().get(ModuleId.PIVOT_ANALYSIS))).commit();
    }

    @Override public boolean isHomeScreen() {
        return false;
    }

    @Override public void onScreenPause() {
        super.onScreenPause();
    }

    @Override public void onScreenResult(Bundle result) {
        super.onScreenResult(result);

        if (result != null) {
            // Only a result carrying BUNDLE_RESULT starts a detail request; other results are
            // ignored.
            if (result.containsKey("BUNDLE_RESULT")) {
                Symbol symbol = (Symbol) org.parceler.Parcels
                        .unwrap(result.getParcelable("BUNDLE_RESULT"));
                // detailCallback receives the outcome of this presenter, and with it the
                // permission check and the pivot load.
                presenter = RalriRaPresenter.createForSymbol(symbol, this, detailCallback);

                RalriRaOptions options = presenter.getDetail();
                options.setSubscriptionEnabled(false);
                options.setRealTimeEnabled(false);

                presenter.stopStreaming();
            }
        }
    }

    @Override public void onScreenResume() {
        super.onScreenResume();
    }
}
