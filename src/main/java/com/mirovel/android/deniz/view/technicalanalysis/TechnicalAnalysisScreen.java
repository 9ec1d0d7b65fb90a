/*
 * Shows an interactive stock chart for one symbol taken from the screen arguments. It also lets
 * the user overlay other symbols, add indicators and trend drawings, change period, bar count and
 * date range, read crosshair values, and share a screenshot. The constructor calls setupChart,
 * addIndicators and loadChartData in that order. setupChart creates the ChartLoader, wired to
 * dataListener, and the TechnicalAnalysisViewHelper, wired to chartListener; both share one data
 * source. Settings changed from the controls are written to that data source and followed by
 * chartLoader.load(). Loader callbacks toggle the loading state and the controls, and chart
 * callbacks write range, series type, indicator names and crosshair values back into the views.
 * The fields period, activeChartPart and the default and selected dates are shared between the
 * click handlers and both listeners.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.BarStyle;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartPart;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartStyle;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairIndicatorData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairIndicatorPointData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairStyle;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.DateTimeFormats;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorElementViewData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorFactory;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorSettings;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.LineData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartType;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.SymbolElementViewData;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import compat.core.content.PermissionCompat;

import cv.StateLayout;

import denizbank.android.R;

import market.data.android.core.feature.chart.loader.ChartDataListener;
import market.data.android.core.feature.chart.loader.ChartLoader;
import shared.app.android.core.data.chart.model.ChartDataSource;
import market.data.android.core.feature.chart.model.ChartPeriodInfo;
import shared.app.android.core.data.chart.model.HistoricalBar;
import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import market.data.android.core.feature.chart.model.IndicatorDefinitions;
import market.data.android.core.feature.chart.model.Period;
import core.base.common.shared.display.DimensionUnit;
import shared.app.android.core.log.Logger;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.format.number.NumberFormatter;
import app.picker.ThemedDatePickerDialog;

import util.parcel.ParcelHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Screen bound with ButterKnife to the activity_technical_analysis layout; every view field below
 * is filled by setContentAndBind in the constructor, so none may be used before that call.
 */
public class TechnicalAnalysisScreen extends BaseScreenView {

    //region VIEWS
    @BindView(R.id.activityTechnicalAnalysis_textView_symbol)
    TextView textView_symbol;

    @BindView(R.id.activityTechnicalAnalysis_textView_description)
    TextView textView_description;

    @BindView(R.id.activityTechnicalAnalysis_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.activityTechnicalAnalysis_stockChartView)
    StockChartView stockChartView;

    /**
     * Fourteen rows for the crosshair readout, filled by setValueText by position: rows 0 to 4
     * hold date, open, close, high and low, and later rows hold indicators, volume and overlay
     * symbols, so at most fourteen values can be shown at once.
     */
    @BindViews({
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFirst,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySecond,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayThird,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFifth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySixth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySeventh,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayEigth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayNinth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayTenth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayEleventh,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayTwelveth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayThirteenth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourteenth
    })
    protected List<TextView> displayValueTextViewList;

    /**
     * Shows the name of the indicator that the next and previous buttons currently act on, or
     * "VOLUME" when the lower panel has no indicator.
     */
    @BindView(R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName)
    TextView textView_indicatorSwitchName;
    @BindView(R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart)
    TextView textView_indicatorSwitchChartPart;
    @BindView(R.id.activityTechnicalAnalysis_imageButton_indicatorNext)
    ImageButton imageButton_indicatorNext;
    @BindView(R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious)
    ImageButton imageButton_indicatorPrevious;


    //Date Select
    @BindView(R.id.activityTechnicalAnalysis_textView_startDateSelect)
    TextView textView_startDateSelect;
    @BindView(R.id.activityTechnicalAnalysis_textView_endDateSelect)
    TextView textView_endDateSelect;
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_dateSelectContainer)
    LinearLayout linearLayout_dateSelectContainer;
    @BindView(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen)
    ImageButton imageButton_dateSelectOpen;

    //Bottom bar
    @BindView(R.id.activityTechnicalAnalysis_textView_addTrend)
    TextView textView_addTrend;

    @BindView(R.id.activityTechnicalAnalysis_textView_addSymbol)
    TextView textView_addSymbol;

    @BindView(R.id.activityTechnicalAnalysis_textView_barSelect)
    TextView textView_barSelect;

    @BindView(R.id.activityTechnicalAnalysis_textView_periodSelect)
    TextView textView_periodSelect;

    @BindView(R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType)
    ImageButton imageButton_symbolSeriesType;

    @BindView(R.id.activityTechnicalAnalysis_linearLayout_leftButtonContainer)
    LinearLayout linearLayout_leftButtonContainer;
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_rightButtonContainer)
    LinearLayout linearLayout_rightButtonContainer;

    //Screenshot
    @BindView(R.id.activityTechnicalAnalysis_imageView_share)
    ImageView imageView_share;
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_container)
    LinearLayout linearLayout_container;
    //endregion VIEWS

    private Symbol symbol;
    /**
     * Last range reported by the chart through onRangeChanged; used to preset the date pickers and
     * to discard unapplied picks when the date panel is toggled.
     */
    private DateValue defaultStartDate;
    /**
     * End of the last range reported by the chart; paired with defaultStartDate and reset together
     * with it.
     */
    private DateValue defaultEndDate;
    /**
     * Mirrors the period set on the data source; the crosshair readout uses it to pick a date
     * format, and onClickDateApprove uses it to choose the maximum range length.
     */
    private Period period;
    /**
     * Owns the data source and runs every load; its callbacks arrive in dataListener.
     */
    private ChartLoader chartLoader;
    /**
     * Draws the chart from loaded bars and reports chart events back through chartListener.
     */
    private TechnicalAnalysisViewHelper chartController;
    /**
     * Panel, UPPER or LOWER, that the next and previous indicator buttons act on; loadChartData
     * sets it to LOWER and the chart-part label toggles it.
     */
    private ChartPart activeChartPart;
    /**
     * Overlay symbols currently on the chart, in the order they were added; the list size minus
     * one picks the colour in indicatorColorAttrs, so the first symbol gets ta_addSymbol_1 and the
     * third gets ta_addSymbol_3.
     */
    private ArrayList<Symbol> selectedSymbols;
    private ModulePermissionTechnicalAnalysis modulePermission;
    private ThemeAttributeResolver attributeResolver;
    /**
     * One theme colour attribute per overlay symbol slot; three entries, so three overlay symbols
     * can be coloured.
     */
    private int[] indicatorColorAttrs = new int[]{R.attr.ta_addSymbol_1, R.attr.ta_addSymbol_2, R.attr.ta_addSymbol_3};
    /**
     * Start date picked in the date panel but not yet applied; it reaches the data source only
     * when onClickDateApprove accepts it.
     */
    private DateValue selectedStartDate;
    /**
     * End date picked but not yet applied; validated together with selectedStartDate on approve.
     */
    private DateValue selectedEndDate;

    /**
     * Receives events from TechnicalAnalysisViewHelper and mirrors them into the date labels, the
     * series-type icon, the indicator name and the readout rows.
     */
    private ChartViewListener chartListener = new ChartViewListener() {
        @Override
        public void onRangeChanged(DateValue startDate, DateValue endDate) {
            // A new range from the chart overwrites both the defaults and any pending picks, so a
            // choice not yet approved is lost whenever the chart reports a range.
            textView_startDateSelect.setText(DateFormatter.format(startDate, "DD.MM.YYYY"));
            textView_endDateSelect.setText(DateFormatter.format(endDate, "DD.MM.YYYY"));
            defaultStartDate = startDate;
            defaultEndDate = endDate;
            selectedStartDate = defaultStartDate;
            selectedEndDate = defaultEndDate;
        }

        @Override
        public void onElementSelected(ChartType chartType) {
            // Swaps the series-type icon to match the chart type now shown; a type other than
            // these three leaves the icon unchanged.
            if (chartType == ChartType.CANDLE)
                imageButton_symbolSeriesType.setImageResource(attributeResolver.resolveAttribute(R.attr.iconCandleBar));
            else if (chartType == ChartType.BAR)
                imageButton_symbolSeriesType.setImageResource(attributeResolver.resolveAttribute(R.attr.iconBar));
            else if (chartType == ChartType.LINE)
                imageButton_symbolSeriesType.setImageResource(attributeResolver.resolveAttribute(R.attr.iconLine));
        }

        @Override
        public void onIndicatorAdded(IndicatorElementViewData indicator) {
            // The name label is refreshed here only while the upper panel is active, so an
            // indicator change on an inactive panel does not replace the label.
            if (activeChartPart == ChartPart.UPPER) {
                textView_indicatorSwitchName.setText(indicator.getName());
            }
        }

        @Override
        public void onIndicatorRemoved(IndicatorElementViewData indicator) {
            // Handled only while the lower panel is active; a null indicator means the lower panel
            // is back to showing volume, so the label reads "VOLUME".
            if (activeChartPart == ChartPart.LOWER) {
                if (indicator == null)
                    textView_indicatorSwitchName.setText("VOLUME");
                else
                    textView_indicatorSwitchName.setText(indicator.getName());
            }
        }

        @Override
        public void onCrosshairChanged(CrosshairData crosshairData) {
            // Rows 0 to 4 are fixed: date, open, close, high, low. The date format comes from the
            // current chart type and the period, and the high and low values use the positive and
            // negative colours.
            setValueText(0, "Tarih", DateFormatter.format(crosshairData.getDateTime(), chartController.getSettings().getType().getDateFormat(period)),
                    getResources().getColor(attributeResolver.resolveAttribute(R.attr.textColorPrimary)));

            NumberFormatter openFormatter = NumberFormatter.of(crosshairData.getOpen());
            // Prices use the symbol's own digit count, so every price row shows the same precision
            // as the symbol.
            openFormatter.setDigits(symbol.getDigitCount());
            setValueText(1, "Açılış", openFormatter.toString(), getResources().getColor(attributeResolver.resolveAttribute(R.attr.textColorPrimary)));

            NumberFormatter closeFormatter = NumberFormatter.of(crosshairData.getClose());
            closeFormatter.setDigits(symbol.getDigitCount());
            setValueText(2, "Kapanış", closeFormatter.toString(), getResources().getColor(attributeResolver.resolveAttribute(R.attr.textColorPrimary)));

            NumberFormatter highFormatter = NumberFormatter.of(crosshairData.getHigh());
            highFormatter.setDigits(symbol.getDigitCount());
            setValueText(3, "Yüksek", highFormatter.toString(), getResources().getColor(R.color.ta_value_positive));

            NumberFormatter lowFormatter = NumberFormatter.of(crosshairData.getLow());
            lowFormatter.setDigits(symbol.getDigitCount());
            setValueText(4, "Düşük", lowFormatter.toString(), getResources().getColor(R.color.ta_value_negative));

            // Logs the active lower indicator before the rows are filled; it decides below whether
            // a volume row is shown.
            Logger.debug(TechnicalAnalysisScreen.class.getSimpleName(), "currentActiveIndicatorLower: " + chartController.getLowerIndicator());
            // i is the next free readout row; the dynamic rows start after the five fixed ones.
            int i = 5;
            // Each non-zero point of each upper indicator takes one row, and its digit count comes
            // from the point's getLineWidth(); points equal to 0.0 are skipped and take no row.
            for (int m = 0; m < crosshairData.getUpperIndicatorList().size(); m++) {
                for (int j = 0; j < ((CrosshairIndicatorData) crosshairData.getUpperIndicatorList().get(m)).getPoints().size(); j++) {
                    CrosshairIndicatorPointData cpd = ((CrosshairIndicatorPointData) ((CrosshairIndicatorData) crosshairData.getUpperIndicatorList().get(m)).getPoints().get(j));
                    if (cpd.getValue() != 0.0) {
                        NumberFormatter formatter = NumberFormatter.of(cpd.getValue());
                        formatter.setDigits(cpd.getLineWidth());
                        setValueText(i, cpd.getName(), formatter.toString(), cpd.getColor());
                        i++;
                    }
                }
            }

            // Volume gets a row only while no lower indicator is active and the value is non-zero.
            // For example, with only EMA on the upper panel, row 5 is EMA, row 6 is "Hacim", and
            // the next free row is 7.
            if (chartController.getLowerIndicator() == null && crosshairData.getVolume() != 0.0) {
                NumberFormatter volumeFormatter = NumberFormatter.of(crosshairData.getVolume());
                volumeFormatter.setDigits(symbol.getDigitCount());
                setValueText(i, "Hacim", volumeFormatter.toString(), getResources().getColor(R.color.red));
                i++;
            }

            // Lower-indicator points follow the same rule as upper ones: a zero value is skipped
            // and any other value takes the next row.
            for (int j = 0; j < crosshairData.getLowerIndicatorList().size(); j++) {
                for (int l = 0; l < ((CrosshairIndicatorData) crosshairData.getLowerIndicatorList().get(j)).getPoints().size(); l++) {
                    CrosshairIndicatorPointData cpd = ((CrosshairIndicatorPointData) ((CrosshairIndicatorData) crosshairData.getLowerIndicatorList().get(j)).getPoints().get(l));
                    if (cpd.getValue() != 0.0) {
                        NumberFormatter formatter = NumberFormatter.of(cpd.getValue());
                        formatter.setDigits(cpd.getLineWidth());
                        setValueText(i, cpd.getName(), formatter.toString(), cpd.getColor());
                        i++;
                    }
                }
            }

            // Overlay symbol values are always written, even when they are zero, so every extra
            // symbol point takes a row.
            for (int cl = 0; cl < crosshairData.getExtraSymbolList().size(); cl++) {
                for (int m = 0; m < ((CrosshairIndicatorData) crosshairData.getExtraSymbolList().get(cl)).getPoints().size(); m++) {
                    CrosshairIndicatorPointData cpd = ((CrosshairIndicatorPointData) ((CrosshairIndicatorData) crosshairData.getExtraSymbolList().get(cl)).getPoints().get(m));
                    NumberFormatter formatter = NumberFormatter.of(cpd.getValue());
                    formatter.setDigits(cpd.getLineWidth());
                    setValueText(i, cpd.getName(), formatter.toString(), cpd.getColor());
                    i++;
                }
            }

            // Clears the text of every row from i to the end, so values left over from an earlier,
            // longer readout do not stay on screen.
            setVisibilityGoneToRemainingTextViews(i);
        }
    };
    /**
     * Receives ChartLoader progress; every load started by chartLoader.load() ends in onComplete
     * or onError, and each of those re-enables the controls that onStart disabled.
     */
    private ChartDataListener dataListener = new ChartDataListener() {

        @Override
        public void onStart() {
            Logger.debug(TechnicalAnalysisScreen.class.getSimpleName(), "onStart");
            // Loading state plus disabled controls keep the user from starting another load or
            // date change while one is running; disableControls also empties the readout.
            stateLayout.showLoading();
            disableControls();
        }

        @Override
        public void onComplete(ChartDataSource dataSource, List<HistoricalBar> barList, DateValue newStartDate, DateValue newEndDate, ChartPeriodInfo newPeriod) {
            Logger.info(TechnicalAnalysisScreen.class.getSimpleName(), "onComplete");
            // Bars go to the controller before the content is shown, so the chart is redrawn with
            // the new data before it becomes visible.
            chartController.updateChartData(barList);
            stateLayout.showContent();
            enableControls();
        }

        @Override
        public void onError(ErrorType errorType) {
            Logger.debug(TechnicalAnalysisScreen.class.getSimpleName(), "onError");
            // Controls come back even on failure, so the user can retry with another period, date
            // range or bar count.
            enableControls();

            // A generic message is the fallback; connection, server and parse errors each replace
            // it with a specific one.
            String errorMessage = getTranslatedString(R.string.label_error_technicalanalysis);
            if (errorType == ErrorType.FAIL_CONNECTION) {
                errorMessage = getTranslatedString(R.string.label_error_no_connection);
            } else if (errorType == ErrorType.FAIL_SERVER) {
                errorMessage = getTranslatedString(R.string.label_error_server);
                // A server error also removes the date panel and its open button for the rest of
                // this screen's life.
                hideDateSelect();
            } else if (errorType == ErrorType.FAIL_PARSE) {
                errorMessage = getTranslatedString(R.string.label_error_parse);
            }
            // The empty state replaces the loading state and carries the chosen message.
            stateLayout.showEmpty().setMessage(errorMessage);
        }
    };

    /**
     * Builds the theme resolver, reads the symbol and permission from the arguments, then sets up
     * and loads the chart; without a symbol it only shows a toast and goes back.
     */
    public TechnicalAnalysisScreen(ScreenProperties properties, Bundle arguments) {
        super(properties, arguments);
        setContentAndBind(R.layout.activity_technical_analysis);

        // Each theme attribute is registered with a resource; resolveAttribute later yields the
        // resource id used for colours and series icons throughout this screen.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.textColorSecondary, R.color.pale_grey);
        builder.addAttribute(R.attr.textColorPrimary, R.color.cool_grey);
        builder.addAttribute(R.attr.colorTechnicalAnalysisBottomBar, R.color.pale_grey);

        builder.addAttribute(R.attr.ta_addSymbol_1, R.color.cool_grey);
        builder.addAttribute(R.attr.ta_addSymbol_2, R.color.ta_dt_addSymbol_2);
        builder.addAttribute(R.attr.ta_addSymbol_3, R.color.ta_dt_addSymbol_3);
        builder.addAttribute(R.attr.iconCandleBar, R.drawable.icon_dt_button_technical_analysis_candle);
        builder.addAttribute(R.attr.iconLine, R.drawable.icon_dt_button_technical_analysis_line);
        builder.addAttribute(R.attr.iconBar, R.drawable.icon_dt_button_technical_analysis_bar);
        // Built after setContentAndBind so getContext() is ready; setupChart and the listeners
        // depend on it.
        attributeResolver = builder.build(getContext());

        // Only the symbol extra decides whether the chart is built; the permission extra is read
        // in the branch below.
        boolean hasData = arguments != null && arguments.getParcelable("EXTRAS_SYMBOL") != null;
        if (hasData) {
            symbol = ParcelHelper.unwrap(arguments.getParcelable("EXTRAS_SYMBOL"));
            modulePermission = ModulePermissionTechnicalAnalysis.createFromModulePermission((ModulePermission) ParcelHelper.unwrap(arguments.getParcelable("EXTRAS_PERMISSION")));
            // setupChart must run first because it creates chartLoader and chartController, which
            // addIndicators and loadChartData both use; indicators are registered before the first
            // load so the first result already carries them.
            setupChart();
            addIndicators();
            loadChartData();
        } else {
            // On missing data the screen leaves through history().back() and none of the chart
            // objects are created.
            Toast.makeText(getActivity(), "Grafik ekranında bir problem oluştu. Lütfen tekrar deneyiniz", Toast.LENGTH_SHORT).show();
            history().back().commit();
        }
    }

    /**
     * Hides both the date panel and the button that opens it, so the date range can no longer be
     * changed; used when the permission lacks date selection and after a server error.
     */
    private void hideDateSelect() {
        linearLayout_dateSelectContainer.setVisibility(View.GONE);
        imageButton_dateSelectOpen.setVisibility(View.GONE);
    }

    /**
     * Builds twelve indicators: five for the upper panel (EMA, Bollinger, SAR, SMA, WMA) and seven
     * for the lower panel (RSI, CCI, Stochastic, TSF, Aroon, MACD, ADX). Each definition is
     * registered on the data source and each display element on the controller.
     */
    private void addIndicators() {
        //Create
        IndicatorDefinition emaDefinition = IndicatorDefinitions.ema(5);
        // Each element pairs its definition with a display label, a panel and one LineData per
        // plotted line; Bollinger has three lines, and Stochastic, Aroon and MACD have two each.
        IndicatorElementViewData emaElement = IndicatorFactory.createEma(
                emaDefinition,
                "EMA (5)",
                ChartPart.UPPER,
                LineData.create(getActivity(), "EMA", R.color.indicator_ema, 1));

        // Bollinger uses arguments 20, 2 and 2, matching the "(20,2,2)" label; if the parameters
        // change, the label has to be changed by hand.
        IndicatorDefinition bollingerDefinition = IndicatorDefinitions.bollinger(20, 2, 2);
        IndicatorElementViewData bollingerElement = IndicatorFactory.createBollinger(
                bollingerDefinition,
                "Bollinger (20,2,2)",
                ChartPart.UPPER,
                LineData.create(getActivity(), "BB Upper", R.color.indicator_bbupper, 1),
                LineData.create(getActivity(), "BB Middle", R.color.indicator_bbmiddle, 1),
                LineData.create(getActivity(), "BB Lower", R.color.indicator_bblow, 1));

        // SAR takes 0.02 and 0.2 as floats; its label writes them with decimal commas as "0,02 -
        // 0,20".
        IndicatorDefinition sarDefinition = IndicatorDefinitions.sar(0.02f, 0.2f);
        IndicatorElementViewData sarElement = IndicatorFactory.createSar(
                sarDefinition,
                "SAR (0,02 - 0,20)",
                ChartPart.UPPER,
                LineData.create(getActivity(), "SAR", R.color.indicator_sar, 1));

        IndicatorDefinition smaDefinition = IndicatorDefinitions.sma(12);
        IndicatorElementViewData smaElement = IndicatorFactory.createSma(
                smaDefinition,
                "SMA (12)",
                ChartPart.UPPER,
                LineData.create(getActivity(), "SMA", R.color.indicator_sma, 1));

        IndicatorDefinition wmaDefinition = IndicatorDefinitions.wma(12);
        IndicatorElementViewData wmaElement = IndicatorFactory.createWma(
                wmaDefinition,
                "WMA (12)",
                ChartPart.UPPER,
                LineData.create(getActivity(), "WMA", R.color.indicator_wma, 1));


        IndicatorDefinition rsiDefinition = IndicatorDefinitions.rsi(14);
        IndicatorElementViewData rsiElement = IndicatorFactory.createRsi(
                rsiDefinition,
                "RSI (14)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "RSI", R.color.indicator_rsi, 1));

        IndicatorDefinition cciDefinition = IndicatorDefinitions.cci(14);
        IndicatorElementViewData cciElement = IndicatorFactory.createCci(
                cciDefinition,
                "CCI (14)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "CCI", R.color.indicator_cci, 1));

        IndicatorDefinition stochDefinition = IndicatorDefinitions.stochastic(5, 3, 3);
        IndicatorElementViewData stochElement = IndicatorFactory.createStochastic(
                stochDefinition,
                "STOCH (5, 3, 3)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "Stoch D", R.color.indicator_stochd, 1),
                LineData.create(getActivity(), "Stoch K", R.color.indicator_stcochk, 1));

        IndicatorDefinition tsfDefinition = IndicatorDefinitions.tsf(5);
        IndicatorElementViewData tsfElement = IndicatorFactory.createTsf(
                tsfDefinition,
                "TSF (5)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "TSF", R.color.indicator_tsf, 1));

        IndicatorDefinition aroonDefinition = IndicatorDefinitions.aroon(25);
        IndicatorElementViewData aroonElement = IndicatorFactory.createAroon(
                aroonDefinition,
                "AROON (25)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "Aroon Upper", R.color.indicator_aroupper, 1),
                LineData.create(getActivity(), "Aroon Lower", R.color.indicator_arolower, 1));

        IndicatorDefinition macdDefinition = IndicatorDefinitions.macd(12, 26, 9);
        IndicatorElementViewData macdElement = IndicatorFactory.createMacd(
                macdDefinition,
                "MACD (12,26,9)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "MACD", R.color.indicator_macd, 1),
                LineData.create(getActivity(), "Signal", R.color.indicator_macdsignal, 1));

        IndicatorDefinition adxDefinition = IndicatorDefinitions.adx(14);
        IndicatorElementViewData adxElement = IndicatorFactory.createAdx(
                adxDefinition,
                "ADX (14)",
                ChartPart.LOWER,
                LineData.create(getActivity(), "ADX", R.color.indicator_adx, 1));

        // Definitions go to the data source so the loader includes them in its requests; without
        // this step the chart elements below would have no values.
        chartLoader.getDataSource().addIndicator(emaDefinition);
        chartLoader.getDataSource().addIndicator(bollingerDefinition);
        chartLoader.getDataSource().addIndicator(sarDefinition);
        chartLoader.getDataSource().addIndicator(smaDefinition);
        chartLoader.getDataSource().addIndicator(wmaDefinition);

        chartLoader.getDataSource().addIndicator(rsiDefinition);
        chartLoader.getDataSource().addIndicator(cciDefinition);
        chartLoader.getDataSource().addIndicator(stochDefinition);
        chartLoader.getDataSource().addIndicator(tsfDefinition);
        chartLoader.getDataSource().addIndicator(aroonDefinition);
        chartLoader.getDataSource().addIndicator(macdDefinition);
        chartLoader.getDataSource().addIndicator(adxDefinition);

        //Add
        chartController.addPanelIndicator(emaElement);
        // Display elements are attached to the chart after all definitions are registered; each
        // one stays hidden until setVisible(true) is called.
        chartController.addPanelIndicator(bollingerElement);
        chartController.addPanelIndicator(sarElement);
        chartController.addPanelIndicator(smaElement);
        chartController.addPanelIndicator(wmaElement);

        chartController.addPanelIndicator(rsiElement);
        chartController.addPanelIndicator(cciElement);
        chartController.addPanelIndicator(stochElement);
        chartController.addPanelIndicator(tsfElement);
        chartController.addPanelIndicator(aroonElement);
        chartController.addPanelIndicator(macdElement);
        chartController.addPanelIndicator(adxElement);

        // EMA is visible on the upper panel from the start. RSI is shown on the lower panel only
        // when volume is not allowed, and then the name label reads "RSI (14)" because the lower
        // panel starts out active.
        emaElement.setVisible(true);
        if (!modulePermission.isShowVolume()) {
            rsiElement.setVisible(true);
            textView_indicatorSwitchName.setText("RSI (14)");
        }
    }

    /**
     * Applies permissions to the bottom-bar controls, fills the header, builds panel and crosshair
     * styles, and creates the loader and controller that the rest of the screen uses.
     */
    private void setupChart() {
        // Each missing permission hides only its own control; hideDateSelect removes both the date
        // panel and its open button.
        if (!modulePermission.isAddSymbol()) {
            textView_addSymbol.setVisibility(View.GONE);
        }
        if (!modulePermission.isDrawTrend()) {
            textView_addTrend.setVisibility(View.GONE);
        }
        if (!modulePermission.isSelectDate()) {
            hideDateSelect();
        }

        // Loading is shown before any request, so the empty chart area is not visible until the
        // first load finishes.
        stateLayout.showLoading();
        textView_symbol.setText(symbol.getCode());
        textView_description.setText(symbol.getDisplayDesc());

        //Chart
        ChartStyle.ChartStyleBuilder upperStyleBuilder = ChartStyle.createUpper(getActivity());
        // The upper and lower ratios, 0.80 and 0.20, add up to one.
        upperStyleBuilder.setRatioRaw(0.80f);
        upperStyleBuilder.setBandColor(attributeResolver.resolveAttribute(R.attr.textColorSecondary));
        upperStyleBuilder.setInnerColor(attributeResolver.resolveAttribute(R.attr.textColorSecondary));
        upperStyleBuilder.setUpperAreaColor(attributeResolver.resolveAttribute(R.attr.colorTechnicalAnalysisBottomBar));
        upperStyleBuilder.setUpperAreaWidth(1);
        // The upper panel gets eight band lines and the lower panel two; both use the same
        // colours, band height and zero offset.
        upperStyleBuilder.setBandLineCount(8);
        upperStyleBuilder.setPadding(12);
        upperStyleBuilder.setOffset(0);
        upperStyleBuilder.setBandHeight(42);
        ChartStyle upperStyle = upperStyleBuilder.build();

        ChartStyle.ChartStyleBuilder lowerStyleBuilder = ChartStyle.createLower(getActivity());
        lowerStyleBuilder.setRatioRaw(0.20f);
        lowerStyleBuilder.setBandColor(attributeResolver.resolveAttribute(R.attr.textColorSecondary));
        lowerStyleBuilder.setInnerColor(attributeResolver.resolveAttribute(R.attr.textColorSecondary));
        lowerStyleBuilder.setUpperAreaColor(attributeResolver.resolveAttribute(R.attr.colorTechnicalAnalysisBottomBar));
        lowerStyleBuilder.setUpperAreaWidth(1);
        lowerStyleBuilder.setBandLineCount(2);
        lowerStyleBuilder.setOffset(0);
        lowerStyleBuilder.setBandHeight(42);
        ChartStyle lowerStyle = lowerStyleBuilder.build();

        // The crosshair draws both a vertical and a horizontal line, using cool_green for the line
        // and the primary text colour.
        CrosshairStyle crosshairStyle = CrosshairStyle.create(getActivity(), CrosshairStyle.CrosshairMode.VERTICAL_HORIZONTAL, 1, R.color.cool_green,
                attributeResolver.resolveAttribute(R.attr.textColorPrimary), 8);

        // Bundles the crosshair, both panel styles, the bar style and the default date formats
        // into the settings handed to the controller.
        IndicatorSettings chartSettings = IndicatorSettings.create(crosshairStyle, upperStyle, lowerStyle,
                BarStyle.create(getActivity()), DateTimeFormats.createDefault());

        // The loader must be created before the controller because the controller receives the
        // loader's own data source; settings written to the data source elsewhere are therefore
        // seen by both.
        this.chartLoader = ChartLoader.create(symbol, modulePermission, dataListener);
        this.chartController = new TechnicalAnalysisViewHelper(stockChartView, symbol, modulePermission, chartSettings, chartLoader.getDataSource(), chartListener);
        // Starts with no overlay symbols; onSymbolsSelected rebuilds this list.
        selectedSymbols = new ArrayList<>();
    }

    /**
     * Sets the initial request, daily period and 100 bars, prepares the controller and series,
     * starts the first load, and then sets period and activeChartPart to match.
     */
    private void loadChartData() {
        chartLoader.getDataSource().setPeriod(Period.GUNLUK);
        // 100 matches the first choice offered in the bar-count dialog.
        chartLoader.getDataSource().setBarCount(100);
        // The controller is initialized before series visibility is set and before the load
        // begins.
        chartController.initialize();
        chartController.setStockSeriesVisible(true);
        chartController.setLineSeriesVisible(true);

        // Volume visibility follows the same permission that addIndicators uses to decide whether
        // RSI is shown, so the lower panel shows either volume or RSI at start.
        if (modulePermission.isShowVolume()) {
            chartController.setVolumeSeriesVisible(true);
        } else {
            chartController.setVolumeSeriesVisible(false);
        }

        chartLoader.load();

        //Period is default GUNLUK
        period = Period.GUNLUK;
        //ActiveChartPart is default LOWER at start
        activeChartPart = ChartPart.LOWER;
    }

    /**
     * Result callback of the symbol search dialog. If the picked set matches the current one
     * nothing happens; otherwise all overlays are removed and rebuilt in the picked order, then
     * one load runs.
     */
    private void onSymbolsSelected(Bundle data) {
        if (data != null && data.containsKey("BUNDLE_EXTRA_SYMBOLS")) {
            List<SymbolSearchItem> selectedItems = toSymbolSearchItems(data.getParcelableArrayList("BUNDLE_EXTRA_SYMBOLS"));
            // A repeated selection causes no reload. For example, current [A, B] and picked [B, A]
            // are treated as the same, while picked [] against current [] is not, so an empty pick
            // still clears overlays and reloads.
            if (sameSymbols(selectedItems, selectedSymbols)) {
                return;
            }
            selectedSymbols.clear();
            // Data-source symbols and chart overlays are cleared together so both sides keep the
            // same set.
            chartLoader.getDataSource().clearSymbols();
            chartController.removeOverlayIndicatorsForSymbol();
            for (SymbolSearchItem symbol : selectedItems) {
                selectedSymbols.add(symbol);
                // The colour index is the symbol's position after it is added: the first symbol
                // gives size 1 and index 0, the third gives index 2; the colour array has only
                // three entries.
                SymbolElementViewData symbolElementViewData = SymbolElementViewData.create(symbol,
                        LineData.create(getActivity(), symbol.getCode(), attributeResolver.resolveAttribute(indicatorColorAttrs[selectedSymbols.size() - 1]), 1));
                chartLoader.getDataSource().addSymbol(symbol);
                chartController.addOverlayIndicator(symbolElementViewData);
            }
            // A single load after all symbols are added fetches data for the whole new set.
            chartLoader.load();
        }
    }

    /**
     * Bar-count dialog callback; the item is one of "100", "200" or "300", parsed to an int, shown
     * on the label, and applied by a reload even if it equals the current value.
     */
    private void onBarSizeSelected(TextView barSizeTextView, MirovelDialog dialog, String item, int i) {
        chartLoader.getDataSource().setBarCount(Integer.parseInt(item.toString()));
        barSizeTextView.setText(item);
        chartLoader.load();
    }

    /**
     * The picker's month is zero-based while DateValue's month is one-based, so January arrives as
     * 0 and is stored as 1. Only the pending pick and its label change; nothing loads until
     * approve.
     */
    private void onEndDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        this.selectedEndDate = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
        textView_endDateSelect.setText(DateFormatter.format(selectedEndDate, "DD.MM.YYYY"));
    }

    /**
     * Same conversion as the end date: picker month 11 becomes month 12. The pick stays pending
     * until onClickDateApprove.
     */
    private void onStartDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        this.selectedStartDate = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
        textView_startDateSelect.setText(DateFormatter.format(selectedStartDate, "DD.MM.YYYY"));
    }

    /**
     * Marks the current entry in the period dialog by matching its label to period's display name;
     * the daily entry is the literal "1 Gün", so it is marked only when that equals GUNLUK's
     * display name.
     */
    private boolean isPeriodSelected(String item) {
        boolean bool = false;
        if (item.equals(period.getDisplayName())) {
            bool = true;
        }
        return bool;
    }

    /**
     * Maps the chosen label back to a Period; the daily entry is matched by the literal "1 Gün"
     * used in the dialog. A label that matches nothing keeps the old period but still relabels and
     * reloads.
     */
    private void onPeriodSelected(TextView periodSelect, MirovelDialog dialog, String item, int i) {
        if (item.equals("1 Gün")) {
            period = Period.GUNLUK;
        } else if (item.equals(Period.SAATLIK.getDisplayName())) {
            period = Period.SAATLIK;
        } else if (item.equals(Period.BES_DAKIKALIK.getDisplayName())) {
            period = Period.BES_DAKIKALIK;
        } else if (item.equals(Period.DAKIKALIK.getDisplayName())) {
            period = Period.DAKIKALIK;
        } else if (item.equals(Period.HAFTALIK.getDisplayName())) {
            period = Period.HAFTALIK;
        } else if (item.equals(Period.AYLIK.getDisplayName())) {
            period = Period.AYLIK;
        } else if (item.equals(Period.YILLIK.getDisplayName())) {
            period = Period.YILLIK;
        }
        // The data source and the period field are set to the same value, because the crosshair
        // date format and the date-range limits read the field.
        chartLoader.getDataSource().setPeriod(period);
        periodSelect.setText(item);
        chartLoader.load();
    }

    /**
     * Trend dialog callback; each label must equal one of the dialog's items. Every guide except
     * the parallel line is drawn in red, and an unknown label adds nothing.
     */
    private void onTrendTypeSelected(MirovelDialog dialog, String item, int i) {
        if (item.equals("Çizgi")) {
            chartController.addSimpleGuide(R.color.red);
        } else if (item.equals("Fibonacci Çizgileri")) {
            chartController.addFibonacciSticker(R.color.red);
        } else if (item.equals("Fibonacci Yayı")) {
            chartController.addFibonacciArcs(R.color.red);
        } else if (item.equals("Hız Çizgileri")) {
            chartController.addSpeedLines(R.color.red);
        } else if (item.equals("Fibonacci Üçgeni")) {
            chartController.addFibonacciFans(R.color.red);
        }else if (item.equals("Paralel Ekle")) {
            chartController.addParallelTrendLine();
        }
    }

    /**
     * True when any item has the same non-null code as symbol; a null symbol, a null code or a
     * null item never matches, and the whole list is scanned even after a match.
     */
    private static <T extends Symbol> boolean containsSymbol(List<T> items, Symbol symbol) {
        boolean isContains = false;
        for (T itemSymbol : items) {
            if (symbol != null) {
                if (symbol.getCode() != null) {
                    if (itemSymbol != null) {
                        if (itemSymbol.getCode() != null) {
                            if (symbol.getCode().equals(itemSymbol.getCode())) {
                                isContains = true;
                            }
                        }
                    }
                }
            }
        }
        return isContains;
    }

    /**
     * Wraps each symbol with ParcelHelper so the current selection can travel in the dialog's
     * bundle.
     */
    private ArrayList<Parcelable> toParcelableList(List<Symbol> list) {
        ArrayList<Parcelable> result = new ArrayList();
        for (Symbol s : list) {
            result.add(ParcelHelper.wrap(s));
        }
        return result;
    }

    /**
     * Reverse of toParcelableList; every element must unwrap to a SymbolSearchItem, or the cast
     * throws ClassCastException.
     */
    private List<SymbolSearchItem> toSymbolSearchItems(List<Parcelable> list) {
        List<SymbolSearchItem> temp = new ArrayList();
        for (Parcelable p : list) {
            temp.add((SymbolSearchItem) ParcelHelper.unwrap(p));
        }
        return temp;
    }

    /**
     * Same when the sizes match, the lists are non-empty, and each code in first is found in
     * second. Membership is checked in one direction only, so [A, A] against [A, B] counts as the
     * same.
     */
    private static <T extends Symbol> boolean sameSymbols(List<T> first, List<Symbol> second) {
        if (first.size() != second.size()) {
            return false;
        }
        // two empty lists are not treated as the same selection
        boolean status = first.size() > 0;
        for (T i : first) {
            if (!containsSymbol(second, i)) {
                status = false;
            }
        }
        return status;
    }

    /**
     * Counterpart of disableControls covering the same eleven controls; both set the indicator
     * name to the same primary text colour.
     */
    private void enableControls() {
        imageButton_symbolSeriesType.setEnabled(true);
        imageButton_indicatorNext.setEnabled(true);
        imageButton_indicatorPrevious.setEnabled(true);
        imageButton_dateSelectOpen.setEnabled(true);
        textView_indicatorSwitchChartPart.setEnabled(true);
        textView_startDateSelect.setEnabled(true);
        textView_endDateSelect.setEnabled(true);
        textView_addSymbol.setEnabled(true);
        textView_addTrend.setEnabled(true);
        textView_barSelect.setEnabled(true);
        textView_periodSelect.setEnabled(true);
        textView_indicatorSwitchName.setTextColor(getResources().getColor(attributeResolver.resolveAttribute(R.attr.textColorPrimary)));
    }

    /**
     * Runs at the start of every load; besides disabling the controls it empties the readout, so
     * no values from old data remain during loading.
     */
    private void disableControls() {
        imageButton_symbolSeriesType.setEnabled(false);
        imageButton_indicatorNext.setEnabled(false);
        imageButton_indicatorPrevious.setEnabled(false);
        imageButton_dateSelectOpen.setEnabled(false);
        textView_indicatorSwitchChartPart.setEnabled(false);
        textView_startDateSelect.setEnabled(false);
        textView_endDateSelect.setEnabled(false);
        textView_addSymbol.setEnabled(false);
        textView_addTrend.setEnabled(false);
        textView_barSelect.setEnabled(false);
        textView_periodSelect.setEnabled(false);
        textView_indicatorSwitchName.setTextColor(getResources().getColor(attributeResolver.resolveAttribute(R.attr.textColorPrimary)));
        clearValueTextViews();
    }

    /**
     * Empties text only; the visibility of each row is left as it was.
     */
    private void clearValueTextViews() {
        for (int i = 0; i < displayValueTextViewList.size(); i++) {
            displayValueTextViewList.get(i).setText("");
        }
    }

    /**
     * Writes "title: value" into the row at index, with the title at 10sp and the value at 12sp.
     * Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, and valueColor colours the whole row. For
     * example, index 1 with "Açılış" shows "Açılış: " followed by the formatted open price.
     */
    private void setValueText(int index, String title, String value, int valueColor) {
        TextView tv = displayValueTextViewList.get(index);
        String text = title + ": ";
        SpannableString ss = new SpannableString(text);
        // Sizes are converted from SP to pixels for each call, so they follow the user's font
        // scale.
        ss.setSpan(new AbsoluteSizeSpan((int) DimensionUnit.SP.toPixels(getContext(), 10)), 0, text.length(), 18);
        SpannableString ss1 = new SpannableString(value);
        ss1.setSpan(new AbsoluteSizeSpan((int) DimensionUnit.SP.toPixels(getContext(), 12)), 0, value.length(), 18);
        tv.setVisibility(View.VISIBLE);
        tv.setText(TextUtils.concat(new CharSequence[]{ss, ss1}));
        tv.setTextColor(valueColor);
        // Background colour 0 is fully transparent.
        tv.setBackgroundColor(0);
    }

    /**
     * Renders the chart container to a bitmap, stamps a faint logo in its centre, saves it as a
     * JPEG under the public Pictures/Screenshots folder, and opens the share chooser for it.
     */
    private void shareScreenshot() {
        // The drawing cache is read while it is enabled and turned off right after the bitmap is
        // made from it.
        linearLayout_container.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(linearLayout_container.getDrawingCache());
        linearLayout_container.setDrawingCacheEnabled(false);

        // add watermark to image
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.image_lt_logo_header);
        // Centres the logo: left = bitmap width/2 − logo width/2. For example, a 1080 px wide
        // image and a 200 px logo give 540 − 100 = 440, and the top offset is computed the same
        // way from the heights.
        int mid_bitmap_width = bitmap.getWidth() / 2;
        int mid_icon_width = icon.getWidth() / 2;
        int left = mid_bitmap_width - mid_icon_width;
        int mid_bitmap_height = bitmap.getHeight() / 2;
        int mid_icon_height = icon.getHeight() / 2;
        int top = mid_bitmap_height - mid_icon_height;
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 30 out of 255 keeps the logo faint so the chart underneath stays readable.
        paint.setAlpha(30);
        canvas.drawBitmap(icon, (float) left, (float) top, paint);

        String code = symbol.getCode();
        // Slashes are removed from the code because a "/" would act as a path separator; the
        // millisecond timestamp keeps the names of separate shares apart.
        String image_name = "Acme-Charts-" + code.replaceAll("/", "") + "-TA-" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fout = null;

        // Saves to Screenshots under the public Pictures directory; mkdirs creates any missing
        // parent folders.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(filePath, image_name); // the file to save to
        // Any failure while writing prints the stack trace and returns, so no share is offered for
        // a file that could not be saved.
        try {
            fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout); // saves the bitmap as a JPEG at full quality
            fout.flush();
            fout.close(); // do not forget to close the stream
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // FileProvider builds a content URI with authority package name + ".fileprovider", which
        // must match a provider declared with that authority. FLAG_GRANT_READ_URI_PERMISSION lets
        // the receiving app read it.
        Uri fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The chooser lets the user pick the target app; subject and text are sent empty, with
        // only the image attached.
        getActivity().startActivity(Intent.createChooser(intent, "Share Screenshot"));
    }

    /**
     * Shows a one-message alert; onClickDateApprove uses it for every validation error.
     */
    private void showErrorAlert(int messageId) {
        DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
        builder.setMessage(messageId);
        builder.show();
    }

    /**
     * Empties the text of rows from index to the end; an index at or past the row count does
     * nothing.
     */
    private void setVisibilityGoneToRemainingTextViews(int index) {
        while (index < displayValueTextViewList.size()) {
            displayValueTextViewList.get(index).setText("");
            index = index + 1;
        }
    }

    //region CLICK EVENTS
    @OnClick(R.id.activityTechnicalAnalysis_textView_addSymbol)
    public void onClickAddSymbol() {

        // Opens the symbol search as a dialog at 60% width and 90% height, passing the current
        // overlays so they can be preselected; the result bundle goes to onSymbolsSelected.
        Class<TechnicalAnalysisSymbolSearchScreen> cls = TechnicalAnalysisSymbolSearchScreen.class;
        dialog(cls).callback(bundle -> onSymbolsSelected(bundle)).withExtraParcelableArrayList("BUNDLE_EXTRA_SYMBOLS", toParcelableList(selectedSymbols)).widthPercentage(0.6f).heightPercentage(0.9f).show();
    }

    /**
     * Offers bar counts of 100, 200 and 300, marking the one whose text equals the current label;
     * picking any item goes to onBarSizeSelected.
     */
    @OnClick(R.id.activityTechnicalAnalysis_textView_barSelect)
    public void onClickBarSelect(TextView barSizeTextView) {
        getDialogHelper().list(String.class).title("Bar Seçimi").items(new String[]{"100", "200", "300"}, item -> {
            if (item.equals(barSizeTextView.getText().toString())) {
                return true;
            }
            return false;
        }).onItemClick((dialog1, item, i) -> onBarSizeSelected(barSizeTextView, dialog1, item, i)).positive("Kapat").widthPercentage(0.5f).show();
    }

    /**
     * Validates the pending range in order, and the first failing check shows its alert without
     * loading: a missing date, equal dates, end before start, a future date, or a start before
     * 26.12.1985. The range length is then checked against the current period.
     */
    @OnClick(R.id.activityTechnicalAnalysis_textView_dateSelectApprove)
    public void onClickDateApprove() {
        Logger.info(TechnicalAnalysisScreen.class.getSimpleName(),selectedStartDate!=null && selectedEndDate!=null ? "difference: "+selectedEndDate.getDayDifference(selectedStartDate) : "null");

        // The earliest start date this screen accepts.
        DateValue defaultStart = new DateValue(1985, 12, 26, 0, 0, 0, 0);
        if (selectedStartDate == null && selectedEndDate == null) {
            showErrorAlert(R.string.label_error_technicalanalysis_date);
        } else if (selectedStartDate==null) {
            showErrorAlert(R.string.label_error_technicalanalysis_start_date);
        } else if(selectedEndDate==null) {
            showErrorAlert(R.string.label_error_technicalanalysis_end_date);
        } else if(selectedStartDate.equals(selectedEndDate)) {
            showErrorAlert(R.string.label_error_technicalanalysis_start_end_date_2);
        } else if (selectedEndDate.isBefore(selectedStartDate)) {
            showErrorAlert(R.string.label_error_technicalanalysis_start_end_date_1);
        } else if (selectedStartDate.isAfter(DateValue.TODAY) || selectedEndDate.isAfter(DateValue.TODAY)) {
            showErrorAlert(R.string.Gelecekten_bir_tarih_secilemez);
        } else if (selectedStartDate.isBefore(defaultStart)) {
            showErrorAlert(R.string.label_error_technicalanalysis_start_end_date_3);
        } else {
            // Limits by period: daily 365 days, hourly 61, five-minute 7, minute 2; other periods
            // have no limit. For example, under the hourly period a getDayDifference of 90 shows
            // the hourly error.
            if (period == Period.GUNLUK && selectedStartDate.getDayDifference(selectedEndDate) > 365) {
                showErrorAlert(R.string.label_error_technicalanalysis_max_daily);
            } else if (period == Period.SAATLIK && selectedStartDate.getDayDifference(selectedEndDate) > 61) {
                showErrorAlert(R.string.label_error_technicalanalysis_max_hourly);
            } else if (period == Period.BES_DAKIKALIK && selectedStartDate.getDayDifference(selectedEndDate) > 7) {
                showErrorAlert(R.string.label_error_technicalanalysis_max_five);
            } else if (period == Period.DAKIKALIK && selectedStartDate.getDayDifference(selectedEndDate) > 2) {
                showErrorAlert(R.string.label_error_technicalanalysis_max_minutely);
            } else {
                Logger.warn(TechnicalAnalysisScreen.class.getSimpleName(), "SelectedStartDate: " + selectedStartDate + " - SelectedEndDate: " + selectedEndDate);
                // Applies the range, reloads, then calls the toggle, which closes the panel when
                // it is open and resets the pending picks to defaultStartDate and defaultEndDate.
                chartLoader.getDataSource().setDateRange(selectedStartDate, selectedEndDate);
                chartLoader.load();
                onClickDateSelectOpen();
            }
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_endDateSelect)
    public void onClickDateSelectEnd() {
        // The picker opens on the pending end date, or on the last reported range end if none is
        // pending; the month is turned back into the picker's zero-based form.
        DateValue defValue = selectedEndDate != null ? selectedEndDate : defaultEndDate;
        ThemedDatePickerDialog datePickerDialog = ThemedDatePickerDialog.newInstance(
                getContext(),
                (dialog, year, monthOfYear, dayOfMonth) -> onEndDateSet(dialog, year, monthOfYear, dayOfMonth),
                defValue.getYear(), defValue.getMonth() - 1, defValue.getDay());
        // The picker's maximum date is tomorrow; future dates are still refused by the check in
        // onClickDateApprove.
        GregorianCalendar today = new GregorianCalendar();
        today.add(GregorianCalendar.DAY_OF_MONTH, 1);
        datePickerDialog.setMaxDate(today);
        datePickerDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialogStart");
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen)
    public void onClickDateSelectOpen() {
        // Both branches discard unapplied picks and show the last loaded range. The first branch
        // shows the container and the second hides it.
        if (linearLayout_dateSelectContainer.getVisibility() == View.GONE) {
            linearLayout_dateSelectContainer.setVisibility(View.VISIBLE);
            selectedStartDate = defaultStartDate;
            selectedEndDate = defaultEndDate;
            textView_startDateSelect.setText(DateFormatter.format(selectedStartDate, "DD.MM.YYYY"));
            textView_endDateSelect.setText(DateFormatter.format(defaultEndDate, "DD.MM.YYYY"));
        } else {
            linearLayout_dateSelectContainer.setVisibility(View.GONE);
            selectedStartDate = defaultStartDate;
            selectedEndDate = defaultEndDate;
            textView_startDateSelect.setText(DateFormatter.format(selectedStartDate, "DD.MM.YYYY"));
            textView_endDateSelect.setText(DateFormatter.format(defaultEndDate, "DD.MM.YYYY"));
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_startDateSelect)
    public void onClickDateSelectStart() {
        // Same setup as the end picker, preset from the pending start or the last reported start;
        // both pickers use the fragment tag "DatePickerDialogStart".
        DateValue defValue = selectedStartDate != null ? selectedStartDate : defaultStartDate;
        ThemedDatePickerDialog datePickerDialog = ThemedDatePickerDialog.newInstance(
                getContext(),
                (dialog, year, monthOfYear, dayOfMonth) -> onStartDateSet(dialog, year, monthOfYear, dayOfMonth),
                defValue.getYear(), defValue.getMonth() - 1, defValue.getDay());
        GregorianCalendar today = new GregorianCalendar();
        today.add(GregorianCalendar.DAY_OF_MONTH, 1);
        datePickerDialog.setMaxDate(today);
        datePickerDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialogStart");
    }

    /**
     * Next and previous cycle the indicator on activeChartPart. The chart-part label swaps between
     * the upper ("ÜST") and lower ("ALT") panels and shows that panel's indicator name, or
     * "VOLUME" when the lower panel has none.
     */
    @OnClick({R.id.activityTechnicalAnalysis_imageButton_indicatorNext, R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious, R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart})
    public void onClickIndicatorSwitch(View v) {
        if (v == imageButton_indicatorNext) {
            chartController.selectNextIndicator(activeChartPart);
        } else if (v == imageButton_indicatorPrevious) {
            chartController.selectPreviousIndicator(activeChartPart);
        } else if (v == textView_indicatorSwitchChartPart) {
            if (activeChartPart == ChartPart.UPPER) {
                activeChartPart = ChartPart.LOWER;
                textView_indicatorSwitchChartPart.setText("ALT");
                if (chartController.getLowerIndicator() == null) {
                    textView_indicatorSwitchName.setText("VOLUME");
                } else {
                    textView_indicatorSwitchName.setText(chartController.getLowerIndicator().getName());
                }
            } else {
                textView_indicatorSwitchChartPart.setText("ÜST");
                activeChartPart = ChartPart.UPPER;
                // For the upper panel the name is read straight from getUpperIndicator() without a
                // null check.
                textView_indicatorSwitchName.setText(chartController.getUpperIndicator().getName());
            }
        }
    }

    /**
     * Lists the periods from minute to yearly; the daily entry is the literal "1 Gün", which
     * onPeriodSelected matches explicitly, and isPeriodSelected marks the current one.
     */
    @OnClick(R.id.activityTechnicalAnalysis_textView_periodSelect)
    public void onClickPeriodSelect(TextView view) {
        getDialogHelper().list(String.class).title("Periyot Seçimi")
                .items(new String[]{Period.DAKIKALIK.getDisplayName(), Period.BES_DAKIKALIK.getDisplayName(), Period.SAATLIK.getDisplayName(),
                        "1 Gün", Period.HAFTALIK.getDisplayName(), Period.AYLIK.getDisplayName(), Period.YILLIK.getDisplayName()}, item -> isPeriodSelected(item))
                .onItemClick((dialog, item, i) -> onPeriodSelected(view, dialog, item, i))
                .widthPercentage(0.5f).positive("Kapat").show();
    }

    /**
     * Changes the chart type; the icon on this button is updated afterwards through
     * chartListener.onElementSelected.
     */
    @OnClick(R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType)
    public void onClickSymbolSeriesTypeButton() {
        chartController.toggleChartType();
    }

    /**
     * Offers six trend tools; each label must match a branch in onTrendTypeSelected for the tool
     * to be drawn.
     */
    @OnClick(R.id.activityTechnicalAnalysis_textView_addTrend)
    public void onClickTrendButton() {
        getDialogHelper().list(String.class).title("Trend Ekle")
                .items(new String[]{"Çizgi", "Fibonacci Çizgileri", "Fibonacci Yayı", "Fibonacci Üçgeni", "Hız Çizgileri","Paralel Ekle"})
                .onItemClick((dialog, item, i) -> onTrendTypeSelected(dialog, item, i))
                .widthPercentage(0.5f).positive(R.string.Kapat).showCheckBox(false).show();
    }
    //endregion CLICK EVENTS

    @Override
    protected void onRequestPermissionResult(int requestCode, String[] permissionRequested, int[] grantResults) {
        // Request code 999 is the one sent by onShareClick; the share runs only when that
        // request's first permission was granted. Any other outcome, including other request
        // codes, shows the share error alert.
        super.onRequestPermissionResult(requestCode, permissionRequested, grantResults);

        if (requestCode == 999 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareScreenshot();
        } else {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(getTranslatedString(R.string.label_error_technicalanalysis_share));
            builder.setIcon(DenizAlert.IconType.INFO);
            builder.show();
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageView_share)
    public void onShareClick() {
        // Saving the screenshot needs WRITE_EXTERNAL_STORAGE. If it is missing, the request is
        // sent with code 999 and the share continues in onRequestPermissionResult; otherwise it
        // runs at once.
        if (PermissionCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 999);
        } else {
            shareScreenshot();
        }
    }
}
