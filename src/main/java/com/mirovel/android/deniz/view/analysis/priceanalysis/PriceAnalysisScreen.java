/*
 * Shows a price analysis for one symbol as a table page and a chart page in a two-page pager, with
 * a two-sided tab kept in step with the pager. The symbol comes from the extras or comes back from
 * PriceAnalysisSymbolSearchScreen through onScreenResult. If a module permission arrives with it,
 * the loader is built directly. Otherwise a RalriRaPresenter detail request runs, and its callback
 * reads the permission and starts the loader. Loader results fill both adapters, errors show an
 * inline error state or an alert, and the loader is stopped on pause and restarted on resume.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequest;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;
import cv.ViewViewPager;

import de.halfbit.pinnedsection.PinnedSectionListView;

import denizbank.android.R;

import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.priceanalysis.loader.PriceAnalysisCallback;
import mirovel.core.modules.priceanalysis.loader.PriceAnalysisLoader;
import app.ralrira.presenter.RalriRaCallback;
import app.ralrira.presenter.RalriRaPresenter;
import org.parceler.Parcels;

public class PriceAnalysisScreen extends BaseScreenView {

  @BindView(R.id.layoutLicenseWarning_textView)
  TextView textView_bistWarning;
  @BindView(R.id.layoutSymbolSearch_textView_symbolCode)
  TextView textView_symbolCode;
  @BindView(R.id.layoutSymbolSearch_textView_symbolDescription)
  TextView textView_symbolDescription;
  @BindView(R.id.screenPriceAnalysis_listView_bar)
  PinnedSectionListView listView_bar;
  @BindView(R.id.screenPriceAnalysis_listView_list)
  PinnedSectionListView listView_list;
  @BindView(R.id.screenPriceAnalysis_stateLayout)
  StateLayout stateLayout;
  @BindView(R.id.screenPriceAnalysis_viewViewPager)
  ViewViewPager viewPager;
  @BindView(R.id.screenPriceAnalysis_layout_license)
  View view_license;
  @BindView(R.id.screenPriceAnalysis_selectableTab)
  SelectableTab selectableTab;
  @BindView(R.id.screenPriceAnalysis_denizToolbar)
  DenizToolbar denizToolbar;

  /**
   * Maps a theme attribute to a drawable; it is built in the constructor with one mapping and used
   * only for the icon of the empty-response error state.
   */
  private ThemeAttributeResolver iconProvider;
  /**
   * Stays null until a permitted symbol is known, which is why the pause and resume handlers check
   * it; onDetailReceived replaces it after stopping the previous one.
   */
  private PriceAnalysisLoader priceAnalysisLoader;
  private PriceAnalysisListAdapter listAdapter;
  private PriceAnalysisBarAdapter barAdapter;
  /**
   * Replaced with a new presenter each time a symbol's detail must be fetched, both from the
   * extras and from a search result.
   */
  private RalriRaPresenter ralriRaRequest;
  private Symbol symbol;
  /**
   * Set from the extras or from the received detail, and passed to the search screen; it is still
   * null if search is tapped before either source has supplied it.
   */
  private ModulePermission modulePermission;


  /**
   * A swipe selects page 0 or 1, and this mirrors it on the tab: page 0 selects the left side and
   * any other page selects the right.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      if (position == 0) {
        selectableTab.selectLeft();
      } else {
        selectableTab.selectRight();
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * onLoading does nothing because the screen sets the loading state itself before starting a
   * request or the loader.
   */
  private PriceAnalysisCallback priceAnalysisCallback = new PriceAnalysisCallback() {
    @Override
    public void onLoading(LoadingEvent loadingEvent) {

    }

    @Override
    public void onPriceAnalysisReceived(RequestEvent requestEvent,
        PriceAnalysisRequest request, PriceAnalysis priceAnalysis) {
      // Both adapters get the same result object, so the table and the chart always show the same
      // data.
      barAdapter.setPriceAnalysis(priceAnalysis);
      listAdapter.setPriceAnalysis(priceAnalysis);
      stateLayout.showContent();
    }

    @Override
    public void onError(RequestEvent requestEvent, PriceAnalysisRequest request) {
      // Clears the loading state first. An empty response then replaces it with an inline error
      // state using the info icon, for example for a symbol that has no price analysis data.
      stateLayout.showContent();
      if (ErrorType.FAIL_RESPONSE_EMPTY == requestEvent.getErrorType()) {
        StateLayout.StateBuilder builder = stateLayout.showError();
        builder.setMessage(getString(R.string.label_error_priceanalysis_transaction));
        builder.setIcon(iconProvider.resolveAttribute(R.attr.iconDenizAlertInfo));
      } else {
        // Any other error keeps the current content visible and shows the request's error message
        // in an alert.
        DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
        alertBuilder.setMessage(requestEvent.getErrorMessage());
        alertBuilder.setIcon(DenizAlert.IconType.ERROR);
        alertBuilder.setPositiveText(R.string.Tamam);
        alertBuilder.show();
      }
    }
  };

  /**
   * Handles the detail request made when no permission was supplied; both error paths clear the
   * loading state and show the request event's error message in an alert.
   */
  private RalriRaCallback ralriRaCallback = new RalriRaCallback() {

    @Override
    protected void onLoading(LoadingEvent loadingEvent) {
      // Empty
    }

    @Override
    protected void onError(RequestEvent requestEvent) {
      stateLayout.showContent();
      DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
      alertBuilder.setMessage(requestEvent.getErrorMessage());
      alertBuilder.setIcon(DenizAlert.IconType.ERROR);
      alertBuilder.setPositiveText(R.string.Tamam);
      alertBuilder.show();
    }

    @Override
    protected void onErrorMessage(RequestEvent requestEvent, String message) {
      stateLayout.showContent();
      DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
      alertBuilder.setMessage(requestEvent.getErrorMessage());
      alertBuilder.setIcon(DenizAlert.IconType.ERROR);
      alertBuilder.setPositiveText(R.string.Tamam);
      alertBuilder.show();
    }

    @Override
    protected void onDetailReceived(RequestEvent requestEvent, RalriRa ralriRa,
        boolean isUpdate) {
      // Stops the previous symbol's loader first, so that after a new search result only the
      // loader for the new symbol keeps running.
      if (priceAnalysisLoader != null) {
        priceAnalysisLoader.stop();
      }
      // Stored so that a later tap on search passes this permission on to the search screen.
      modulePermission = ralriRa.getPermission(ModuleId.PRICE_ANALYSIS);

      // The permission must be both shown and permitted. Otherwise the pager is hidden and the
      // permission's warning appears in an alert.
      if (modulePermission.isShow() && modulePermission.isPermitted()) {
        // The detail's digit count sets the decimal places in both adapters before the new loader
        // delivers any data.
        listAdapter.setDecimalPlaces(ralriRa.getDigitCount());
        barAdapter.setDecimalPlaces(ralriRa.getDigitCount());

        viewPager.setVisibility(View.VISIBLE);
        priceAnalysisLoader =
            PriceAnalysisLoader.create(ralriRa, priceAnalysisCallback,
                ralriRa.getPermission(ModuleId.PRICE_ANALYSIS));
        priceAnalysisLoader.start();
        showWarning(ralriRa.getPermission(ModuleId.PRICE_ANALYSIS).getWarning());
      } else {
        viewPager.setVisibility(View.GONE);
        DenizAlert.Builder builder7 = DenizAlert.createBuilder(getContext());
        builder7.setMessage(modulePermission.getWarning());
        builder7.setIcon(DenizAlert.IconType.INFO);
        // Closing the alert goes one step back in history, which leaves this screen.
        builder7.setPositiveTextWithListener(getString(R.string.Kapat), dialog -> dismissDialog(dialog));
        builder7.show();
      }
    }
  };

  /**
   * An empty warning hides the license banner; a null warning throws NullPointerException at
   * isEmpty.
   */
  private void showWarning(String warning) {
    if (!warning.isEmpty()) {
      textView_bistWarning.setText(warning);
      view_license.setVisibility(View.VISIBLE);
    } else {
      view_license.setVisibility(View.GONE);
    }
  }

  /**
   * Goes one step back in history and commits, leaving the screen.
   */
  private void dismissDialog(Dialog dialog) {
    history().back().commit();
  }

  private void closeDialog(Dialog dialog) {
    history().back().commit();
  }

  /**
   * Left maps to page 0 (the table list) and right maps to page 1 (the chart list), matching the
   * order in which the constructor adds the pages.
   */
  private SelectableTab.SelectionListener tabCallback = new SelectableTab.SideSelectionAdapter() {
    @Override
    public void onLeftSelected() {
      viewPager.setCurrentItem(0);
    }

    @Override
    public void onRightSelected() {
      viewPager.setCurrentItem(1);
    }
  };

  /**
   * setContentAndBind must run first, because every bound view field used below is filled by it.
   */
  public PriceAnalysisScreen(ScreenProperties properties, Bundle extras) {
    super(properties, extras);
    setContentAndBind(R.layout.screen_price_analysis);

    denizToolbar.showBackNavigation();
    denizToolbar.setTitle(R.string.KADEME_ANALIZI);

    selectableTab.setCallback(tabCallback);

    // The order of these calls fixes the page indexes that the tab callback and the page listener
    // rely on.
    viewPager.addItem(getString(R.string.Tablo), listView_list);
    viewPager.addItem(getString(R.string.Grafik), listView_bar);
    viewPager.addOnPageChangeListener(pageChangeListener);

    listAdapter = new PriceAnalysisListAdapter(getContext());
    barAdapter = new PriceAnalysisBarAdapter(getContext(), R.layout.row_price_analysis_bar);
    listView_list.setAdapter(listAdapter);
    listView_bar.setAdapter(barAdapter);

    listView_list.setShadowVisible(false);
    listView_bar.setShadowVisible(false);

    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.iconDenizAlertInfo, R.drawable.icon_info_big_blue);
    iconProvider = builder.build(getContext());

    // Without a symbol extra nothing is loaded; the screen waits for a symbol to come back from
    // search.
    if (extras != null && extras.containsKey("EXTRAS_SYMBOL")) {
      symbol = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
      textView_symbolCode.setText(symbol.getCode());
      textView_symbolDescription.setText(" - " + symbol.getDescription());

      if (extras.containsKey("EXTRAS_MODULE_PERMISSION")) {

        modulePermission = Parcels
            .unwrap(extras.getParcelable("EXTRAS_MODULE_PERMISSION"));

        if (modulePermission.isShow() && modulePermission.isPermitted()) {


          // The loader is only created here; onScreenResume starts it and shows the loading state
          // whenever a loader exists.
          priceAnalysisLoader = PriceAnalysisLoader
              .create(symbol, priceAnalysisCallback, modulePermission);
          viewPager.setVisibility(View.VISIBLE);
          showWarning(modulePermission.getWarning());
        } else {
          viewPager.setVisibility(View.GONE);
          DenizAlert.Builder builder7 = DenizAlert.createBuilder(getContext());
          builder7.setMessage(modulePermission.getWarning());
          builder7.setIcon(DenizAlert.IconType.INFO);
          builder7.setPositiveTextWithListener(R.string.Tamam, dialog -> closeDialog(dialog));
          builder7.show();
        }
      } else {
        // No permission passed in: load the symbol detail to obtain it
        ralriRaRequest =
            RalriRaPresenter.createForSymbol(symbol, this, ralriRaCallback);
        // Streaming and caching are turned off on the detail options; the result arrives in
        // ralriRaCallback.onDetailReceived.
        RalriRaOptions detail = ralriRaRequest.getDetail();
        detail.setStreamEnabled(false);
        detail.setCacheEnabled(false);
        ralriRaRequest.stopStreaming();

        // The loading state stays until a callback calls showContent or showError.
        stateLayout.showLoading();
      }

    }
  }

  @Override
  public boolean isHomeScreen() {
    return false;
  }

  @Override
  public void onScreenPause() {
    super.onScreenPause();
    // Pairs with the start in onScreenResume, so the loader runs only while the screen is resumed.
    if (priceAnalysisLoader != null) {
      priceAnalysisLoader.stop();
    }
  }

  @Override
  public void onScreenResult(Bundle result) {
    super.onScreenResult(result);
    // The search screen returns the chosen item under BUNDLE_RESULT. The permission is not taken
    // from the result; the new detail request derives it again and starts a fresh loader.
    if (result != null && result.containsKey("BUNDLE_RESULT")) {
      symbol = Parcels.unwrap(result.getParcelable("BUNDLE_RESULT"));

      textView_symbolCode.setText(symbol.getCode());
      textView_symbolDescription.setText(" - " + symbol.getDescription());

      ralriRaRequest =
          RalriRaPresenter.createForSymbol(symbol, this, ralriRaCallback);
      RalriRaOptions detail = ralriRaRequest.getDetail();
      detail.setStreamEnabled(false);
      detail.setCacheEnabled(false);
      ralriRaRequest.stopStreaming();

      stateLayout.showLoading();
    }
  }

  @Override
  public void onScreenResume() {
    super.onScreenResume();
    // Restarts an existing loader and shows loading until its callback arrives. If no loader
    // exists yet, for example while waiting for the detail or when the permission is denied,
    // nothing changes.
    if (priceAnalysisLoader != null) {
      priceAnalysisLoader.start();

      stateLayout.showLoading();
    }
  }

  @OnClick(R.id.screenPriceAnalysis_layout_symbolSearch)
  protected void onSearchClicked() {
    // Navigation happens only when the context supplies a history manager; otherwise the tap has
    // no effect.
    if (getContext() instanceof HistoryManagerProvider) {
      ((HistoryManagerProvider) getContext()).getHistoryManager().get()
          .goTo(PriceAnalysisSymbolSearchScreen.class)
          .withExtraParcelable("BUNDLE_MODULE_PERMISSION",
              Parcels.wrap(modulePermission)).commit();
    }
  }

}
