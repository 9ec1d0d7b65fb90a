/*
 * Shows the detail screen for one instrument. The screen has a toolbar with the last price, a
 * direction arrow and the daily change, plus a line chart, action buttons and a tabbed pager. The
 * constructor creates a RalriRaPresenter from either a parcelled Symbol or a plain code string.
 * The presenter answers through detailCallback, which sends each detail to updateDetail. Only the
 * first detail runs bindDetail, which sets visibility from module permissions and builds the
 * pages. Later details only refresh the price views, the data page and the analysis page. The
 * ralriRa field holds the latest detail for the click handlers, and streaming stops on pause and
 * restarts on resume.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.WatchList;
import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.alarm.AlarmAddScreen;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.news.NewsListHolder;
import com.mirovel.android.deniz.view.symboldepth.SymbolDepthScreen;
import com.mirovel.android.deniz.view.technicalanalysis.TechnicalAnalysisActivity;
import com.google.android.material.appbar.AppBarLayout;

import cv.StateLayout;
import app.view.pager.PageArgsBuilder;
import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;
import app.view.pager.ScreenPage;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import app.ralrira.presenter.RalriRaCallback;
import app.ralrira.presenter.RalriRaPresenter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.symbol.analysis.AnalysisType;
import app.chart.ChartController;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class RalriRaScreen extends BaseScreenView {

  @BindView(R.id.screenRalriRa_pageViewPager)
  PageViewPager pageViewPager;

  @BindView(R.id.screenRalriRa_denizPagerTab)
  DenizPagerFadeTab denizPagerTab;

  @BindView(R.id.layoutRalriRaToolbar_denizToolbar)
  DenizToolbar denizToolbar;

  @BindView(R.id.layoutRalriRaToolbar_linearLayout_symbolInfoContainer)
  LinearLayout linearLayout_symbolInfoContainer;

  @BindView(R.id.screenRalriRa_stateLayout_symbolState)
  StateLayout stateLayout_symbolState;

  @BindView(R.id.layoutRalriRaUpper_textView_buySell)
  TextView textView_buySell;

  @BindView(R.id.layoutRalriRaUpper_textView_depth)
  TextView textView_depth;

  @BindView(R.id.layoutRalriRaToolbar_textView_valueLast)
  TextView textView_valueLast;

  @BindView(R.id.layoutRalriRaToolbar_imageView_valueArrow)
  ImageView imageView_valueArrow;

  @BindView(R.id.layoutRalriRaToolbar_textView_valueDailyChangePercentage)
  TextView textView_valueDailyChangePercentage;

  @BindView(R.id.layoutRalriRaToolbar_imageButton_alarmButton)
  ImageButton imageButton_alarmButton;

  @BindView(R.id.layoutRalriRaUpper_imageButton_techicalAnaylsis)
  ImageButton imageButton_technicalAnalysis;

  @BindView(R.id.layoutRalriRaToolbar_imageButton_addRemoveButton)
  ImageButton imageButton_addRemoveButton;

  @BindView(R.id.screenRalriRa_appBarLayout)
  AppBarLayout appBarLayout;

  @BindView(R.id.layoutRalriRaUpper_lineChart)
  LineChart lineChart;

  /**
   * Created in the constructor around lineChart. It receives chart points and the decimal count in
   * onChartLoaded.
   */
  private ChartController chartController;

  /**
   * Stays null when the extras carry neither symbol key, so the pause and resume hooks check it
   * before use.
   */
  private RalriRaPresenter ralriRaLoader;

  /**
   * Latest detail from the presenter, assigned on every updateDetail call. It is null until the
   * first detail arrives, so onClickAlarm and onClickDepth do nothing before then.
   */
  private RalriRa ralriRa;

  private ThemeAttributeResolver attributeResolver;

  @BindView(R.id.layoutRalriRaUpper_stateLayout_chart)
  StateLayout stateLayout_chart;

  @BindView(R.id.layoutLicenseWarning_textView)
  TextView textView_licenseWarning;

  @BindView(R.id.screenRalriRa_layout_license)
  View view_license;

  /**
   * Read from the extras. When true, the app bar starts collapsed and populatePages selects the
   * news tab if news exist.
   */
  private boolean forRelatedNews = false;

  /**
   * Receives presenter events. Detail results go to updateDetail, and chart events switch
   * stateLayout_chart between loading, content and error.
   */
  private RalriRaCallback detailCallback = new RalriRaCallback() {


    @Override
    protected void onDetailReceived(RequestEvent requestEvent, RalriRa ralriRa, boolean isNew) {
      updateDetail(ralriRa, isNew);
    }

    @Override
    protected void onErrorMessage(RequestEvent requestEvent, String errorMessage) {
      stateLayout_symbolState.showError().setMessage(errorMessage);
    }

    @Override
    protected void onChartLoaded(RequestEvent requestEvent, List<ChartPoint> points) {
      stateLayout_chart.showContent();
      // This reads the screen's ralriRa field, so the digit count comes from the latest detail
      // delivered through updateDetail.
      chartController.setDecimalPlaces(ralriRa.getDigitCount());
      chartController.setChartData(points);
    }

    @Override
    protected void onChartFailed(RequestEvent requestEvent) {
      stateLayout_chart.showError().setMessage("Grafik bilgisi alınamadı");
    }

    @Override
    protected void onChartLoading(LoadingEvent loadingEvent) {
      stateLayout_chart.showLoading();
    }

    // Left empty because the constructor already shows the symbol loading state, and bindDetail
    // replaces it with content.
    @Override
    protected void onLoading(LoadingEvent loadingEvent) {
    }

    @Override
    protected void onError(RequestEvent requestEvent) {
      // Only request code 4 raises an alert here. Any other code falls through without visible
      // feedback from this callback.
      if (requestEvent.getCode() == 4) {
        DenizAlert.Builder dialog = DenizAlert.createBuilder(getContext());
        dialog.setMessage(requestEvent.getMessage());
        dialog.setIcon(DenizAlert.IconType.ERROR);
        dialog.setPositiveText(R.string.Tamam);
        dialog.show();
      }
    }
  };

  public RalriRaScreen(ScreenProperties props, Bundle extras) {
    super(props, extras);
    // Must run before any bound view field is touched, since the @BindView fields are filled by
    // this call.
    setContentAndBind(R.layout.screen_symbol_detail);

    denizToolbar.showBackNavigation();

    // Hidden until bindDetail makes it visible with real price data.
    linearLayout_symbolInfoContainer.setVisibility(View.GONE);

    stateLayout_symbolState.showLoading();

    // Registers each theme attribute with a drawable or color. showAddIcon, showRemoveIcon and the
    // NEUTRAL cases in updateDetail resolve these attributes later.
    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.iconAddButton, R.drawable.icon_dt_button_add);
    builder.addAttribute(R.attr.iconRemoveButton, R.drawable.icon_dt_button_remove);
    builder.addAttribute(R.attr.textColorPrimary, R.color.silver);
    builder.addAttribute(R.attr.DrawableValueSame, R.drawable.icon_dt_value_same);
    attributeResolver = builder.build(getContext());
    chartController = new ChartController(getContext(), lineChart);

    pageViewPager.bindLifecycle(this);
    if(extras != null) {
      // The full Symbol extra is checked first. The code extra is used only when no Symbol was
      // passed.
      if (extras.containsKey("RalriRaScreen_EXTRAS_SYMBOL")) {
        Symbol symbol = Parcels.unwrap(extras.getParcelable("RalriRaScreen_EXTRAS_SYMBOL"));
        ralriRaLoader = RalriRaPresenter.createForSymbol(symbol, this, detailCallback);

        ralriRaLoader.getDetail().setEnabled(false);

        denizToolbar.setTitle(symbol.getDisplayCode());
        denizToolbar.setSubtitle(symbol.getDisplayDesc());
        // Placed after the presenter is created because setAddRemoveButtonType calls
        // ralriRaLoader.canAddToMyPage().
        setAddRemoveButtonType(symbol);
      } else if (extras.containsKey("RalriRaScreen_EXTRAS_SYMBOL_CODE")) {
        // With only a code, the toolbar shows the raw code and the add/remove button is not set up
        // here. bindDetail later replaces the title and adds a subtitle.
        ralriRaLoader = RalriRaPresenter.createForCode(extras.getString("RalriRaScreen_EXTRAS_SYMBOL_CODE"), this, detailCallback, false);

        denizToolbar.setTitle(extras.getString("RalriRaScreen_EXTRAS_SYMBOL_CODE"));

      }

      // Defaults to false when the key is absent.
      forRelatedNews = extras.getBoolean("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", false);

      if(forRelatedNews){
        appBarLayout.setExpanded(false);
      }
    }
  }

  /**
   * Builds the tabs once. "Veri" is always added first, then news, profile and analysis each only
   * when their condition holds. commit must come after all additions, and the tab strip is wired
   * to the pager only after commit.
   */
  private void populatePages(RalriRa ralriRa) {
    PagerItemsBuilder pagerBuilder = pageViewPager.builder();

    pagerBuilder.addPageWithArgs(getString(R.string.Veri), RalriRaDataHolder.class, PageArgsBuilder.create()
        .withExtraParcelable("RalriRaDataHolder_EXTRAS_SYMBOL_DETAIL", Parcels.wrap(RalriRa.class, ralriRa)).build());


    // This checks the presenter's news flag, while the tab jump at the end of this method checks
    // ralriRa.hasNews().
    if (ralriRaLoader.hasNews()) {
      pagerBuilder.addPageWithArgs(getString(R.string.Haberler), NewsListHolder.class, PageArgsBuilder.create()
          .withExtraParcelable("NewsListHolder_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, ralriRa))
          .withExtraParcelable("NewsListHolder_EXTRAS_SYMBOL_NEWS_PROPERTY", Parcels.wrap(ralriRaLoader.getNewsProperty())).build());
    }

    if (ralriRa.getPermission(ModuleId.COMPANY_INFO).isShow()) {
      pagerBuilder.addPageWithArgs(getString(R.string.Profil), RalriRaProfileHolder.class, PageArgsBuilder.create()
          .withExtraParcelable("RalriRaProfileHolder_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, ralriRa)).build());
    }

    // Copied into an ArrayList because withExtraSerializable needs a Serializable value, and
    // ArrayList implements Serializable.
    ArrayList<AnalysisType> analysisTypes = new ArrayList<>(collectAnalysisTypes(ralriRa));

    // An empty type list means no "Analiz" tab is created.
    if (analysisTypes.size() > 0) {
      pagerBuilder.addPageWithArgs(getString(R.string.Analiz), AnalysisHolder.class, PageArgsBuilder.create()
          .withExtraSerializable("RalriRaAnalysisHolder_EXTRAS_ANALYSIS", analysisTypes)
          .withExtraParcelable("RalriRaAnalysisHolder_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, ralriRa)).build());
    }
    pagerBuilder.commit();

    denizPagerTab.setUpWithViewPager(pageViewPager);

    // Index 1 is the news tab only because "Veri" sits at index 0 and the news page is added
    // second when present.
    if(forRelatedNews && ralriRa.hasNews()){
      pageViewPager.setCurrentItem(1);
    }
  }

  /**
   * Keeps the declaration order of AnalysisType.values(), filtered by AnalysisType.isAvailable. It
   * returns an empty list when no type applies.
   */
  private List<AnalysisType> collectAnalysisTypes(RalriRa ralriRa) {
    List<AnalysisType> types = new ArrayList<>();
    for (AnalysisType analysisType : AnalysisType.values()) {
      if (AnalysisType.isAvailable(analysisType, ralriRa)) {
        types.add(analysisType);
      }
    }
    return types;
  }

  private boolean isInWatchList(WatchList watchList) {
    return watchList.contains(ralriRa);
  }

  /**
   * Flips the symbol's membership in one list and saves settings through notifyChanged. A removal
   * always succeeds.
   */
  private void toggleWatchList(MirovelDialog mirovelDialog, WatchList watchList, int position) {
    if (watchList.contains(ralriRa)) {
      watchList.remove(ralriRa);
      MirovelCore.getSettings().notifyChanged();
    } else if (watchList.getSymbolCount() >= MirovelCore.getNetworkManager().getMaxSymbolCount() || !watchList.add(ralriRa)) {
      DenizAlert.Builder dialog = DenizAlert.createBuilder(getContext());
      dialog.setIcon(DenizAlert.IconType.WARNING);
      dialog.setMessage(R.string.Listenize_en_fazla_100___);
      dialog.setPositiveText(R.string.Tamam);
      dialog.show();
    } else {
      MirovelCore.getSettings().notifyChanged();
    }
    // Runs after every branch so the icon matches the new membership, including after a refused
    // add.
    setAddRemoveButtonType(ralriRa);
  }

  /**
   * Shows the remove icon if any watch list contains the symbol and the add icon otherwise. The
   * loop returns on the first match. The button is hidden entirely when the presenter disallows
   * adding.
   */
  private void setAddRemoveButtonType(Symbol symbol) {
    if (ralriRaLoader.canAddToMyPage()) {
      List<WatchList> watchListListList = MirovelCore.getSettings().getWatchListGroup().getWatchLists();

      for (WatchList watchList : watchListListList) {
        if (watchList.contains(symbol)) {
          showRemoveIcon();
          return;
        }
      }
      showAddIcon();
    } else {
      imageButton_addRemoveButton.setVisibility(View.GONE);
    }
  }

  private void showAddIcon() {
    imageButton_addRemoveButton.setImageResource(attributeResolver.resolveAttribute(R.attr.iconAddButton));
    imageButton_addRemoveButton.setContentDescription("Sayfama Ekle");
  }

  private void showRemoveIcon() {
    imageButton_addRemoveButton.setImageResource(attributeResolver.resolveAttribute(R.attr.iconRemoveButton));
    imageButton_addRemoveButton.setContentDescription("Sayfamdan Çıkar");
  }

  /**
   * Called only for the first detail, so the visibility choices and pages below are set up once
   * per screen.
   */
  private void bindDetail(RalriRa ralriRa) {
    stateLayout_symbolState.showContent();

    linearLayout_symbolInfoContainer.setVisibility(View.VISIBLE);

    denizToolbar.setTitle(ralriRa.getDisplayCode());
    denizToolbar.setSubtitle(ralriRa.getDisplayDesc());

    // The group comes from the presenter's symbol rather than from the detail passed in.
    Group group = Group.getById(ralriRaLoader.getSymbol().getGroupId());
    if (!group.isCanBuySell()) {
      // INVISIBLE keeps the view's layout space. No branch here makes it visible again.
      textView_buySell.setVisibility(View.INVISIBLE);
    }

    if (!ralriRa.getPermission(ModuleId.ALARM).isShow()) {
      imageButton_alarmButton.setVisibility(View.GONE);
    } else {
      imageButton_alarmButton.setVisibility(View.VISIBLE);
    }

    ModulePermission depth = ralriRa.getPermission(ModuleId.DEPTH);

    if (depth != null && depth.isShow()) {
      textView_depth.setVisibility(View.VISIBLE);
    } else {
      textView_depth.setVisibility(View.INVISIBLE);
    }

    ModulePermission technicalAnalysis = ralriRa.getPermission(ModuleId.TECHNICAL_ANALYSIS);

    if (technicalAnalysis != null && technicalAnalysis.isShow()) {
      imageButton_technicalAnalysis.setVisibility(View.VISIBLE);
    } else {
      imageButton_technicalAnalysis.setVisibility(View.GONE);
    }

    populatePages(ralriRa);
  }

  @OnClick(R.id.layoutRalriRaToolbar_imageButton_addRemoveButton)
  protected void onClickAddRemoveButton() {
    // With no watch lists at all, an error alert is shown instead of the picker.
    if (MirovelCore.getSettings().getWatchListGroup().getWatchLists().size() == 0) {
      DenizAlert.Builder alertDialogBuilder = DenizAlert.createBuilder(getContext());
      alertDialogBuilder.setMessage(R.string.Listeniz_bulunmamaktadir);
      alertDialogBuilder.setIcon(DenizAlert.IconType.ERROR);
      alertDialogBuilder.setPositiveText(R.string.Tamam);
      alertDialogBuilder.show();
    } else {
      // Multi-choice picker where each list is pre-checked by isInWatchList. The dialog stays open
      // on item clicks, so several lists can be toggled, and each click takes effect at once
      // through toggleWatchList.
      getDialogHelper()
          .list(WatchList.class)
          .title(R.string.Eklemek_ya_da_cikarmak_istediginiz_listeyi_secin)
          .items(MirovelCore.getSettings().getWatchListGroup().getWatchLists(), WatchList::getName, index -> isInWatchList(index))
          .choiceMode(MirovelListDialog.ChoiceMode.MULTI_CHOICE)
          .dismissOnItemClick(false)
          .showCheckBox(true)
          .onItemClick((mirovelDialog, watchList, position) -> {
            toggleWatchList(mirovelDialog, watchList, position);
          })
          .positive(R.string.Tamam)
          .show();
    }
  }

  @OnClick(R.id.layoutRalriRaToolbar_imageButton_alarmButton)
  protected void onClickAlarm() {
    if (ralriRa != null) {
      ModulePermission alarmPermission = ralriRa.getPermission(ModuleId.ALARM);
      // The button's visibility follows isShow, but opening the alarm screen needs isPermitted.
      // Otherwise the permission's own warning text is shown.
      if (alarmPermission.isPermitted()) {
        history()
            .goTo(AlarmAddScreen.class)
            .withExtraParcelable("EXTRA_MODULE_PERMISSON", Parcels.wrap(alarmPermission))
            .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, ralriRa))
            .withExtraString("EXTRAS_PRICE", ralriRa.getLastPrice())
            .commit();
      } else {
        DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
        alertBuilder.setMessage(alarmPermission.getWarning());
        alertBuilder.setIcon(DenizAlert.IconType.INFO);
        alertBuilder.setPositiveText(R.string.Tamam);
        alertBuilder.show();
      }
    }
  }

  @OnClick(R.id.layoutRalriRaUpper_textView_buySell)
  protected void onClickBuySell() {
    // Delegates to the base screen's openBuySellScreen with the current detail and null as the
    // second argument.
    openBuySellScreen(ralriRa, null);
  }

  @OnClick(R.id.layoutRalriRaUpper_textView_depth)
  protected void onClickDepth() {
    if (ralriRa == null) {
      return;
    }
    ModulePermission depthPermission = ralriRa.getPermission(ModuleId.DEPTH);
    // Same isPermitted gate as the alarm: navigate when permitted, otherwise show the permission's
    // warning.
    if (depthPermission.isPermitted()) {
      history().goTo(SymbolDepthScreen.class).withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(ralriRa)).commit();
    } else {
      DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
      alertBuilder.setMessage(depthPermission.getWarning());
      alertBuilder.setIcon(DenizAlert.IconType.INFO);
      alertBuilder.setPositiveText(R.string.Tamam);
      alertBuilder.show();
    }
  }

  @OnClick(R.id.layoutRalriRaUpper_imageButton_techicalAnaylsis)
  protected void onClickTechnicalAnalysis() {
    ModulePermission modulePermission = ralriRa.getPermission(ModuleId.TECHNICAL_ANALYSIS);
    if (modulePermission.isPermitted()) {
      // Technical analysis opens a separate Activity through an Intent rather than going through
      // history() like the other screens.
      Intent intent = new Intent(getContext(), TechnicalAnalysisActivity.class);
      intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, ralriRa));
      intent.putExtra("EXTRAS_PERMISSION", Parcels.wrap(ModulePermission.class, ralriRa.getPermission(ModuleId.TECHNICAL_ANALYSIS)));
      getContext().startActivity(intent);
    } else {
      DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
      alertBuilder.setMessage(modulePermission.getWarning());
      alertBuilder.setIcon(DenizAlert.IconType.INFO);
      alertBuilder.setPositiveText(R.string.Tamam);
      alertBuilder.show();
    }
  }

  /**
   * Stops live updates while the screen is paused. onScreenResume restarts them.
   */
  @Override
  public void onScreenPause() {
    super.onScreenPause();
    if (ralriRaLoader != null) {
      ralriRaLoader.stopStreaming();
    }
  }

  @Override
  public void onScreenResume() {
    super.onScreenResume();
    if (ralriRaLoader != null) {
      ralriRaLoader.startStreaming();
    }
  }

  /**
   * Stores the detail first so the click handlers and onChartLoaded see the newest values. Then it
   * runs bindDetail once when first is true and refreshes the price views on every call.
   */
  public void updateDetail(RalriRa ralriRa, boolean first) {
    this.ralriRa = ralriRa;
    if (first) {
      bindDetail(ralriRa);
    }

    textView_valueLast.setText(ralriRa.getLastPrice());
    // A "%" sign is put in front of the value, so 2.5 shows as "%2.5".
    textView_valueDailyChangePercentage.setText("%" + ralriRa.getPercentageDailyDifference());

    // The arrow follows the direction of the latest update, while the color below follows the
    // daily change. The two can differ.
    switch (ralriRa.getUpdateDirection()) {
      case POSITIVE:
        imageView_valueArrow.setImageResource(R.drawable.icon_value_up);
        break;
      case NEGATIVE:
        imageView_valueArrow.setImageResource(R.drawable.icon_value_down);
        break;
      case NEUTRAL:
        imageView_valueArrow.setImageResource(attributeResolver.resolveAttribute(R.attr.DrawableValueSame));
        break;
    }

    switch (ralriRa.getDailyChangeDirection()) {
      case POSITIVE:
        textView_valueDailyChangePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_green));
        break;
      case NEGATIVE:
        textView_valueDailyChangePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_red));
        break;
      case NEUTRAL:
        textView_valueDailyChangePercentage.setTextColor(ContextCompat.getColor(getContext(), attributeResolver.resolveAttribute(R.attr.textColorPrimary)));
        break;
    }

    // Pages are found by title, so these strings must match the titles used in populatePages.
    // Before the first bind, or when a tab was never added, nothing is updated.
    ScreenPage dataPage = pageViewPager.findPage(getString(R.string.Veri));
    if (dataPage != null && dataPage instanceof RalriRaDataHolder) {
      ((RalriRaDataHolder) dataPage).setRalriRa(ralriRa);
    }
    ScreenPage analysisPage = pageViewPager.findPage(getString(R.string.Analiz));
    // The analysis list is recomputed on each update, because isAvailable is evaluated against the
    // newest detail.
    if (analysisPage != null && analysisPage instanceof AnalysisHolder) {
      ((AnalysisHolder) analysisPage).setAnalyses(collectAnalysisTypes(ralriRa));
    }

    // The license banner shows only for a non-null, non-empty description and is hidden otherwise.
    if (ralriRa.getLicenseDesc() != null && ralriRa.getLicenseDesc().length() > 0) {
      textView_licenseWarning.setText(ralriRa.getLicenseDesc());
      view_license.setVisibility(View.VISIBLE);
    } else {
      view_license.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isHomeScreen() {
    return false;
  }
}
