/*
 * Builds and runs a two-area stock chart. The upper area holds the price series (candles, bars or
 * a line), overlay symbol series and upper-panel indicators. The lower area holds either volume
 * bars or one selected lower indicator. The constructor only stores collaborators and creates
 * empty maps, so initialize must run before any other method: it creates the areas, the three base
 * series and the label and crosshair formatters that the rest of the code dereferences. Callers
 * register indicators, then call updateChartData to refill every series from the bars and attach
 * them to the areas. Selection changes, the visible date range and crosshair readings go back to
 * the caller through ChartViewListener.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.core.Crosshair;
import com.mirovel.android.core.view.stockchart.core.Plot;
import com.mirovel.android.core.view.stockchart.points.BarPoint;
import com.mirovel.android.core.view.stockchart.points.StockPoint;
import com.mirovel.android.core.view.stockchart.series.BarSeries;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;
import com.mirovel.android.core.view.stockchart.series.StockSeries;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;
import com.mirovel.android.core.view.stockchart.stickers.FibonacciSticker;
import com.mirovel.android.core.view.stockchart.stickers.SimpleGuideSticker;
import com.mirovel.android.core.view.stockchart.stickers.SpeedLinesSticker;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartPart;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartType;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairIndicatorData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairIndicatorPointData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairStyle;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ElementViewData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorElementViewData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorSettings;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.LineData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.SymbolElementViewData;

import denizbank.android.R;

import shared.app.android.core.data.chart.model.ChartDataSource;
import shared.app.android.core.data.chart.model.HistoricalBar;
import shared.app.android.core.data.chart.model.IndicatorSeriesValue;
import shared.app.android.core.data.chart.model.IndicatorValue;
import shared.app.android.core.log.Logger;
import util.collection.OrderedMap;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only part of the state is set by the constructor: mainArea, lowerArea and the three base series
 * stay null until initialize calls setupAreas.
 */
public class TechnicalAnalysisViewHelper {
    /**
     * Receives range, chart type, indicator selection and crosshair callbacks; every public action
     * that changes what is shown reports through it.
     */
    private ChartViewListener viewListener;
    private IndicatorSettings settings;
    private StockChartView chartView;

    /**
     * Created in setupAreas in this order, main then lower; every series and sticker method below
     * writes into one of these two.
     */
    private Area mainArea;
    private Area lowerArea;
    /**
     * stockSeries and lineSeries receive the same OHLC values for each bar, and chartType decides
     * which of the two is visible, so switching type never needs a reload.
     */
    private StockSeries stockSeries;
    private LinearSeries lineSeries;
    /**
     * One bar per historical bar, added as (0.0, volume); the crosshair reads the volume back as
     * value index 1.
     */
    private BarSeries volumeSeries;
    private ChartDataSource chartRequest;
    private Symbol symbol;
    /**
     * Current display mode, starting at CANDLE; toggleChartType cycles it and updateChartData
     * reapplies it after a rebuild.
     */
    private ChartType chartType;
    private ModulePermissionTechnicalAnalysis permission;
    private Context context;
    /**
     * Keyed by the overlay symbol's mobile code; updateChartData and the crosshair cast the values
     * to SymbolElementViewData.
     */
    private OrderedMap<String, ElementViewData> overlayIndicators;
    /**
     * Keyed by the indicator's points string, the same key used in upperIndicatorMap and
     * lowerIndicatorMap, which split these entries by chart part.
     */
    private OrderedMap<String, ElementViewData> panelIndicators;
    /**
     * A single reused instance: the crosshair formatter clears and refills it on each move, so the
     * listener gets the same object every time.
     */
    private CrosshairData crosshairData;
    /**
     * Ordered subsets of panelIndicators used for stepping through indicators; insertion order
     * fixes the cycling order.
     */
    private OrderedMap<String, IndicatorElementViewData> upperIndicatorMap;
    private OrderedMap<String, IndicatorElementViewData> lowerIndicatorMap;

    private Paint primaryPaint;
    private Paint secondaryPaint;

    /**
     * The current selections. A null lowerIndicator means the lower area shows volume. The upper
     * stepping methods dereference upperIndicator, so it must be set before they run.
     */
    private IndicatorElementViewData upperIndicator;
    private IndicatorElementViewData lowerIndicator;

    /**
     * Ids of virtual left axes created for overlay series; updateChartData removes each listed id
     * from mainArea before it rebuilds.
     */
    private List<Integer> virtualAxisIds;

    /**
     * Stores collaborators only and draws nothing. chartSettings must already carry upper and
     * lower area styles, because the paint sizes are read here.
     */
    public TechnicalAnalysisViewHelper(StockChartView chartView, Symbol symbol, ModulePermission permission,
                                       IndicatorSettings chartSettings, ChartDataSource chartRequest,
                                       ChartViewListener viewListener) {

        this.context = chartView.getContext();
        this.chartView = chartView;
        this.chartRequest = chartRequest;
        this.symbol = symbol;

        this.overlayIndicators = new OrderedMap<>();
        this.panelIndicators = new OrderedMap<>();
        virtualAxisIds = new ArrayList<>();

        this.settings = chartSettings;
        this.crosshairData = new CrosshairData();

        this.upperIndicatorMap = new OrderedMap<>();
        this.lowerIndicatorMap = new OrderedMap<>();

        this.viewListener = viewListener;

        this.chartType = ChartType.CANDLE;

        // The converted permission later decides whether real volume values or zeros go into
        // volumeSeries.
        this.permission = ModulePermissionTechnicalAnalysis.createFromModulePermission(permission);

        // Both paints use bold anti-aliased text sized from the left-axis font size of their area:
        // upper for primaryPaint, lower for secondaryPaint.
        primaryPaint = new Paint();
        primaryPaint.setTextSize(chartSettings.getUpperAreaStyle().getLeftAxisFontSize());
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTypeface(Typeface.DEFAULT_BOLD);

        secondaryPaint = new Paint();
        secondaryPaint.setTextSize(chartSettings.getLowerAreaStyle().getLeftAxisFontSize());
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public IndicatorElementViewData getUpperIndicator() {
        return upperIndicator;
    }

    public IndicatorSettings getSettings() {
        return settings;
    }

    /**
     * setupAreas must come first, because setupLabelFormatters attaches providers to axes of
     * mainArea and lowerArea, which setupAreas creates.
     */
    public void initialize() {
        setupAreas();
        setupLabelFormatters();
    }

    /**
     * Upper part: moves to the key after the current upper indicator's key and wraps to the first
     * key, so some upper indicator always stays selected. Lower part: from no selection it picks
     * the first entry, and stepping past the last entry returns to null, which shows volume again.
     * Example with lower keys A, B: null→A→B→null.
     */
    public void selectPreviousIndicator(ChartPart part) {
        // Diagnostic only; logs each lower entry and changes no state.
        for (int i = 0; i < lowerIndicatorMap.size(); i++) {
            Logger.trace("TechnicalAnalysisViewHelper", "lowerIndicatorViewData: " + i + ": " + lowerIndicatorMap.getAt(i));
        }
        if (part == ChartPart.UPPER) {
            // The key is the indicator's points string, matching how addPanelIndicator filled the
            // map.
            String nextIndicatorKey = upperIndicatorMap.nextKey(this.upperIndicator.getIndicator().getPoints());
            if (nextIndicatorKey == null) {
                nextIndicatorKey = upperIndicatorMap.firstKey();
            }
            selectUpperIndicator(upperIndicatorMap.get(nextIndicatorKey));
        } else {
            // A null selection means volume is on screen, so there is no current key to step from.
            if (this.lowerIndicator == null) {
                selectLowerIndicator(lowerIndicatorMap.firstValue());
            } else {
                String nextIndicatorKey = lowerIndicatorMap.nextKey(this.lowerIndicator.getIndicator().getPoints());
                if (nextIndicatorKey == null) {
                    selectLowerIndicator(null);
                } else {
                    selectLowerIndicator(lowerIndicatorMap.get(nextIndicatorKey));
                }
            }
        }
    }

    /**
     * Mirror of the method above using previousKey. Upper wraps to the last key. Lower goes from
     * no selection to the last entry, and stepping before the first entry returns to null. Example
     * with lower keys A, B: null→B→A→null.
     */
    public void selectNextIndicator(ChartPart part) {
        if (part == ChartPart.UPPER) {
            String previousIndicatorKey = upperIndicatorMap.previousKey(upperIndicator.getIndicator().getPoints());
            if (previousIndicatorKey == null) {
                previousIndicatorKey = upperIndicatorMap.lastKey();
            }
            selectUpperIndicator(upperIndicatorMap.get(previousIndicatorKey));
        } else {
            if (this.lowerIndicator == null) {
                selectLowerIndicator(lowerIndicatorMap.lastValue());
            } else {
                String previousIndicatorKey = lowerIndicatorMap.previousKey(this.lowerIndicator.getIndicator().getPoints());
                if (previousIndicatorKey == null) {
                    selectLowerIndicator(null);
                } else {
                    selectLowerIndicator(lowerIndicatorMap.get(previousIndicatorKey));
                }
            }
        }
    }

    /**
     * These three visibility setters need initialize to have created the series. The next
     * updateChartData reapplies chartType to the stock and line series.
     */
    public void setStockSeriesVisible(boolean visible) {
        stockSeries.setVisible(visible);
    }

    public void setLineSeriesVisible(boolean visible) {
        lineSeries.setVisible(visible);
    }

    public void setVolumeSeriesVisible(boolean visible) {
        volumeSeries.setVisible(visible);
    }

    /**
     * Rebuilds the whole chart from chartList. It clears points and series lists, refills the
     * reused series objects one bar at a time, re-adds them to the areas, then reapplies chart
     * type and indicator series. Clearing first is what keeps repeated calls from stacking
     * duplicate points or series.
     */
    public void updateChartData(List<HistoricalBar> chartList) {
        Logger.debug("TechnicalAnalysisViewHelper", "update");

        // The series objects are kept and only emptied, so references held in indicator maps and
        // fields stay valid across updates.
        mainArea.getSeries().clear();
        lowerArea.getSeries().clear();
        lineSeries.getPoints().clear();
        stockSeries.getPoints().clear();
        volumeSeries.getPoints().clear();

        // Crosshair and bottom-axis zoom and move are switched off while data is replaced and
        // switched back on after invalidate.
        chartView.getCrosshair().setVisible(false);

        // Resetting auto values lets the bottom range be recomputed from the new points instead of
        // keeping the old extent.
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).resetAutoValues();

        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setAuto(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setZoomable(false);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setMovable(false);

        // An empty list reports no range. Otherwise the first and last bars' dates are passed as
        // start and end.
        if (chartList.size() > 0) {
            DateValue startDate = chartList.get(0).getDate();
            DateValue endDate = chartList.get(chartList.size() - 1).getDate();

            viewListener.onRangeChanged(startDate, endDate);
        }

        // Looks up the stock series' own left axis by side and virtual id, plus its bottom axis,
        // and sets both to auto-range so the new prices rescale them.
        Axis mainAreaLeftAxis = mainArea.getAxis(stockSeries.getYAxisSide(), stockSeries.getYAxisVirtualId());
        Axis mainAreaBottomAxis = mainArea.getAxis(stockSeries.getXAxisSide());
        mainAreaLeftAxis.getAxisRange().setAuto(true);
        mainAreaBottomAxis.getAxisRange().setAuto(true);

        // Points are cleared but the series objects stay, so the loop below refills the same
        // LineData series.
        for (int i = 0; i < panelIndicators.size(); i++) {
            panelIndicators.getAt(i).clearAllPoints();
        }

        for (int i = 0; i < overlayIndicators.size(); i++) {
            overlayIndicators.getAt(i).clearAllPoints();
        }

        // Drops the virtual axes made by the previous addIndicatorSeriesToChart; fresh ones are
        // created when overlays are re-added below.
        for (int i = 0; i < virtualAxisIds.size(); i++) {
            mainArea.removeVirtualAxis((Integer) virtualAxisIds.get(i));
        }

        String id_;
        HistoricalBar bar;

        for (int i = 0; i < chartList.size(); i++) {
            bar = (HistoricalBar) chartList.get(i);

            // The point id is the bar date formatted with the label format for the request period;
            // the bottom-axis formatter shows this string as the tick label.
            id_ = DateFormatter.format(bar.getDate(), settings.getType().getLabelFormat(chartRequest.getPeriod()));

            // The same OHLC values go into both price series, which keeps their indexes identical
            // for the crosshair and the chart-type toggle.
            stockSeries.addPoint(bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose())
                    .setID(id_).setDate(DateFormatter.toDate(bar.getDate()));
            lineSeries.addPoint(bar.getOpen().doubleValue(), bar.getHigh().doubleValue(), bar.getLow().doubleValue(), bar.getClose().doubleValue())
                    .setID(id_).setDate(DateFormatter.toDate(bar.getDate()));

            // Without volume permission a zero bar is still added, so volumeSeries keeps one point
            // per bar and the crosshair's index lookup stays in step with stockSeries.
            if (permission.isShowVolume()) {
                volumeSeries.addPoint(0.0, bar.getVolume()).setID(id_).setDate(DateFormatter.toDate(bar.getDate()));
            } else {
                volumeSeries.addPoint(0.0, 0.0).setID(id_).setDate(DateFormatter.toDate(bar.getDate()));
            }

            // Each symbol value must belong to an overlay already registered under its mobile
            // code; the lookup relies on addOverlayIndicator having run for that code.
            for (int f = 0; f < bar.getSymbolValues().size(); f++) {
                IndicatorValue extraSymbol = (IndicatorValue) bar.getSymbolValues().getAt(f);
                SymbolElementViewData indicatorViewData = (SymbolElementViewData) overlayIndicators.get(extraSymbol.getSymbol().getMobileCode());
                // A zero value is still added, but as a hidden point, so indexes stay aligned
                // without a drop to zero. Example: values 10, 0, 12 give three points with the
                // middle one hidden.
                if (extraSymbol.getValue().doubleValue() != 0.0) {
                    indicatorViewData.getPrimarySeries().addPoint(extraSymbol.getValue().doubleValue()).setDate(DateFormatter.toDate(bar.getDate()));
                } else {
                    indicatorViewData.getPrimarySeries()
                            .addPoint(extraSymbol.getValue().doubleValue())
                            .setVisible(false).setDate(DateFormatter.toDate(bar.getDate()));
                }
            }

            // Each bar carries values per panel indicator, keyed by points string, and each entry
            // key names one line of that indicator. Keys without a matching line series are
            // skipped.
            for (int f = 0; f < bar.getIndicatorValues().size(); f++) {
                IndicatorSeriesValue data = (IndicatorSeriesValue) bar.getIndicatorValues().getAt(f);
                IndicatorElementViewData indicatorViewData = (IndicatorElementViewData) panelIndicators.get(data.getIndicator().getPoints());
                Set<Map.Entry<String, Double>> entries = data.getValues().entrySet();
                for (Map.Entry<String, Double> ent : entries) {
                    String key = ent.getKey();
                    double value = ent.getValue();
                    LinearSeries lineSeries = indicatorViewData.getSeries(key);
                    if (lineSeries != null) {
                        // Same zero handling as overlays: the point is kept but hidden, so the
                        // line has no spike at zero.
                        if (ent.getValue() != 0.0) {
                            lineSeries.addPoint(value).setDate(DateFormatter.toDate(bar.getDate()));
                        } else {
                            lineSeries.addPoint(ent.getValue())
                                    .setVisible(false).setDate(DateFormatter.toDate(bar.getDate()));
                        }
                    }
                }
            }
        }

        // Base series are re-added after their points are filled, stock before line in the main
        // area and volume alone in the lower area.
        mainArea.getSeries().add(stockSeries);
        mainArea.getSeries().add(lineSeries);
        lowerArea.getSeries().add(volumeSeries);

        // Reapplies the current chart type, because visibility may have been changed through the
        // setters since the last rebuild.
        if (chartType == ChartType.CANDLE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.CANDLESTICK);
            lineSeries.setVisible(false);
        } else if (chartType == ChartType.BAR) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.BAR);
            lineSeries.setVisible(false);
        } else if (chartType == ChartType.LINE) {
            stockSeries.setVisible(false);
            lineSeries.setVisible(true);
        }

        // Overlays go first, then panel indicators. This pass also re-picks upperIndicator and
        // lowerIndicator and creates the overlay virtual axes.
        addIndicatorSeriesToChart(overlayIndicators);
        addIndicatorSeriesToChart(panelIndicators);

        // The crosshair and range interaction are restored only after the redraw has been
        // requested with complete data.
        chartView.invalidate();

        chartView.getCrosshair().setVisible(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setZoomable(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setMovable(true);
    }

    /**
     * Registration only; the overlay shows after the next updateChartData fills and attaches its
     * series.
     */
    public void addOverlayIndicator(SymbolElementViewData indicator) {

        overlayIndicators.put(indicator.getSymbol().getMobileCode(), indicator);
    }

    /**
     * Every panel indicator is stored in panelIndicators and also in exactly one side map: UPPER
     * goes to upperIndicatorMap, anything else to lowerIndicatorMap.
     */
    public void addPanelIndicator(IndicatorElementViewData indicator) {
        Logger.info("TechnicalAnalysisViewHelper", "addIndictorViewData: " + indicator);

        panelIndicators.put(indicator.getIndicator().getPoints(), indicator);

        if (indicator.getPart() == ChartPart.UPPER) {
            upperIndicatorMap.put(indicator.getIndicator().getPoints(), indicator);
            Logger.warn("TechnicalAnalysisViewHelper", "addIntdicatorViewData to Upper");
        } else {
            lowerIndicatorMap.put(indicator.getIndicator().getPoints(), indicator);
            Logger.warn("TechnicalAnalysisViewHelper", "addIntdicatorViewData to Lower");

        }
    }

    /**
     * The color argument is a resource id resolved through getColor. The sticker is handed to the
     * chart for the user to place on the main area's left-axis scale.
     */
    public void addFibonacciArcs(int color) {
        FibonacciSticker fibonacciArcsSticker = new FibonacciSticker(context);
        fibonacciArcsSticker.setType(FibonacciSticker.Type.ARCS);
        fibonacciArcsSticker.setVerticalAxis(Axis.Side.LEFT);
        fibonacciArcsSticker.getAppearance().setAllColors(context.getResources().getColor(color));
        addSticker(fibonacciArcsSticker);
    }

    public void addFibonacciFans(int color) {

        FibonacciSticker fibonacciFansSticker = new FibonacciSticker(context);
        fibonacciFansSticker.setType(FibonacciSticker.Type.FANS);
        fibonacciFansSticker.setVerticalAxis(Axis.Side.LEFT);
        fibonacciFansSticker.getAppearance().setAllColors(context.getResources().getColor(color));
        addSticker(fibonacciFansSticker);
    }

    /**
     * No type is set here, so the sticker keeps FibonacciSticker's default type, unlike the arcs
     * and fans variants.
     */
    public void addFibonacciSticker(int color) {
        FibonacciSticker fibonacciRetracementSticker = new FibonacciSticker(context);
        fibonacciRetracementSticker.setVerticalAxis(Axis.Side.LEFT);
        fibonacciRetracementSticker.getAppearance().setAllColors(context.getResources().getColor(color));
        addSticker(fibonacciRetracementSticker);
    }

    /**
     * Scans the main area's stickers from last to first and takes the most recently added visible
     * SimpleGuideSticker. If none is found, it shows a short toast; otherwise it asks that sticker
     * to build a parallel on mainArea with 50.0F and true, then redraws.
     */
    public void addParallelTrendLine(){
        SimpleGuideSticker parallelTrend=null;
        for(int i=mainArea.getStickers().size();i>0;i--){
            if(mainArea.getStickers().get(i-1) instanceof SimpleGuideSticker && mainArea.getStickers().get(i-1).getIsVisible()){
                parallelTrend=(SimpleGuideSticker) mainArea.getStickers().get(i-1);
                break;
            }
        }
        if(parallelTrend==null){
            Toast.makeText(context,"Herhangi bir trend eklemediniz",Toast.LENGTH_SHORT).show();
        }else {
            parallelTrend.getParallel(mainArea, parallelTrend, 50.0F, true);
            chartView.invalidate();
        }
    }

    /**
     * Same placement flow as the Fibonacci stickers: resolve the color resource, bind to the left
     * axis and let the user glue it onto mainArea.
     */
    public void addSimpleGuide(int color) {
        AbstractSticker<SimpleGuideSticker> sticker = new SimpleGuideSticker(context);
        sticker.setVerticalAxis(Axis.Side.LEFT);
        sticker.getAppearance().setAllColors(context.getResources().getColor(color));
        addSticker(sticker);
    }

    public void addSpeedLines(int color) {
        SpeedLinesSticker sticker = new SpeedLinesSticker(context);
        sticker.setVerticalAxis(Axis.Side.LEFT);
        sticker.getAppearance().setAllColors(context.getResources().getColor(color));
        addSticker(sticker);
    }

    /**
     * Cycles LINE→CANDLE→BAR→LINE. Candle and bar both use stockSeries with a different view type,
     * and line shows lineSeries instead. The listener receives the new type.
     */
    public void toggleChartType() {

        if (chartType == ChartType.LINE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.CANDLESTICK);
            lineSeries.setVisible(false);
            chartType = ChartType.CANDLE;
        } else if (chartType == ChartType.CANDLE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.BAR);
            lineSeries.setVisible(false);
            chartType = ChartType.BAR;
        } else if (chartType == ChartType.BAR) {
            stockSeries.setVisible(false);
            lineSeries.setVisible(true);
            chartType = ChartType.LINE;
        }
        viewListener.onElementSelected(chartType);
        chartView.invalidate();
    }

    /**
     * Removes the series and virtual axis (the stored order) of each overlay whose mobile code
     * equals this chart's symbol code, then empties the whole overlay map regardless of code.
     */
    public void removeOverlayIndicatorsForSymbol() {
        for (int i = 0; i < overlayIndicators.size(); i++) {
            if (((SymbolElementViewData) overlayIndicators.getAt(i)).getSymbol().getMobileCode().equals(symbol.getMobileCode())) {
                mainArea.getSeries().remove(overlayIndicators.getAt(i).getPrimarySeries());
                mainArea.removeVirtualAxis(((SymbolElementViewData) overlayIndicators.getAt(i)).getOrder());
            }
        }
        overlayIndicators.clear();
    }

    public IndicatorElementViewData getLowerIndicator() {
        return lowerIndicator;
    }

    /**
     * Hides every lower indicator, then shows either volume alone (null) or only the given
     * indicator's line series in the lower area. The listener is called before the field changes,
     * so getLowerIndicator inside the callback still returns the previous selection.
     */
    private void selectLowerIndicator(IndicatorElementViewData indicator) {
        for (int i = 0; i < lowerIndicatorMap.size(); i++) {
            lowerIndicatorMap.getAt(i).setVisible(false);
        }

        if (indicator == null) {
            lowerArea.getSeries().clear();
            lowerArea.getSeries().add(volumeSeries);
            volumeSeries.setVisible(true);
        } else {
            indicator.setVisible(true);
            volumeSeries.setVisible(false);
            lowerArea.getSeries().clear();

            for (int j = 0; j < indicator.getLineDataListMap().size(); j++) {
                LineData lineData = (LineData) indicator.getLineDataListMap().getAt(j);
                lowerArea.getSeries().add(lineData.getSeries());
            }
        }
        chartView.invalidate();
        viewListener.onIndicatorRemoved(indicator);
        lowerIndicator = indicator;
    }

    /**
     * Removes every upper indicator's line series from mainArea and adds back only the chosen
     * one's, so one upper indicator is drawn at a time. The indicator must be non-null, and the
     * field is updated after the listener call.
     */
    private void selectUpperIndicator(IndicatorElementViewData indicator) {
        for (int i = 0; i < upperIndicatorMap.size(); i++) {
            upperIndicatorMap.getAt(i).setVisible(false);
        }

        for (int i = 0; i < upperIndicatorMap.size(); i++) {
            for (int j = 0; j < upperIndicatorMap.getAt(i).getLineDataListMap().size(); j++) {
                LineData lineData = (LineData) upperIndicatorMap.getAt(i).getLineDataListMap().getAt(j);

                mainArea.getSeries().remove(lineData.getSeries());
            }
        }

        indicator.setVisible(true);

        for (int j = 0; j < indicator.getLineDataListMap().size(); j++) {
            LineData lineData = (LineData) indicator.getLineDataListMap().getAt(j);
            mainArea.getSeries().add(lineData.getSeries());
        }

        chartView.invalidate();
        viewListener.onIndicatorAdded(indicator);
        upperIndicator = indicator;
    }

    /**
     * The chart takes the sticker for interactive placement on mainArea; invalidate makes it
     * appear at once.
     */
    private void addSticker(AbstractSticker sticker) {
        chartView.letTheUserGlueSticker(mainArea, sticker);
        chartView.invalidate();
    }

    /**
     * For each visible view data, builds one crosshair entry whose points hold each line's name,
     * color and value at the bar under xValue. Panel indicators use the chart symbol's digit count
     * and overlays use their own symbol's. Entries go to the upper or lower list by part, or to
     * the extra-symbol list for overlays.
     */
    private void addIndicatorCrosshairData(OrderedMap<String, ElementViewData> chartingPointDataMap, double tmpValue) {

        for (int k = 0; k < chartingPointDataMap.size(); k++) {
            ElementViewData indicatorViewData = chartingPointDataMap.getAt(k);

            if (indicatorViewData.isVisible()) {
                Logger.debug("TechnicalAnalysisViewHelper", "indicatorViewData: isVisible: " + indicatorViewData);

                CrosshairIndicatorData crosshairIndicatorData = new CrosshairIndicatorData();

                crosshairIndicatorData.setName(indicatorViewData.getName());

                List<CrosshairIndicatorPointData> crosshairIndicatorPointDataList = new ArrayList<>();

                for (int m = 0; m < indicatorViewData.getLineDataListMap().size(); m++) {

                    LineData lineData = (LineData) indicatorViewData.getLineDataListMap().getAt(m);
                    CrosshairIndicatorPointData crosshairIndicatorPointData = new CrosshairIndicatorPointData();
                    crosshairIndicatorPointData.setColor(lineData.getColor());
                    crosshairIndicatorPointData.setName(lineData.getName());
                    // Converts the x position to an array index for this line and reads value 0 of
                    // that point; hidden zero points still report 0.
                    crosshairIndicatorPointData.setValue(lineData.getSeries().getPointAt(lineData.getSeries().convertToArrayIndex(tmpValue)).getValueAt(0));
                    crosshairIndicatorPointDataList.add(crosshairIndicatorPointData);
                    if (indicatorViewData instanceof IndicatorElementViewData) {
                        crosshairIndicatorPointData.setDigitCount(symbol.getDigitCount());
                    } else {
                        crosshairIndicatorPointData.setDigitCount(((SymbolElementViewData) indicatorViewData).getSymbol()
                                .getDigitCount());
                    }


                }
                crosshairIndicatorData.setPoints(crosshairIndicatorPointDataList);

                // An IndicatorElementViewData whose part is neither UPPER nor LOWER is built but
                // added to no list.
                if (indicatorViewData instanceof IndicatorElementViewData) {
                    if (indicatorViewData.getPart() == ChartPart.UPPER) {
                        crosshairData.getUpperIndicatorList().add(crosshairIndicatorData);
                    } else if (indicatorViewData.getPart() == ChartPart.LOWER) {
                        crosshairData.getLowerIndicatorList().add(crosshairIndicatorData);
                    }
                } else {
                    crosshairData.getExtraSymbolList().add(crosshairIndicatorData);
                }
            }
        }
    }

    /**
     * Attaches each visible view data's line series to mainArea or lowerArea according to its
     * part. Because the loop continues through all entries, the last visible upper and lower panel
     * indicators become the current selections.
     */
    private void addIndicatorSeriesToChart(OrderedMap<String, ElementViewData> indicators) {
        for (int k = 0; k < indicators.size(); k++) {
            ElementViewData indicatorViewData = indicators.getAt(k);
            ChartPart part = indicatorViewData.getPart();
            OrderedMap<String, LineData> map = indicatorViewData.getLineDataListMap();
            for (int i = 0; i < map.size(); i++) {
                if (part == ChartPart.UPPER && indicatorViewData.isVisible()) {
                    mainArea.getSeries().add(map.getAt(i).getSeries());
                    if (indicatorViewData instanceof IndicatorElementViewData) {
                        upperIndicator = (IndicatorElementViewData) indicatorViewData;
                    }
                    // The virtual axis is created inside the per-line loop, so an overlay gets one
                    // axis per line series; its order and the primary series keep the last id,
                    // while every id is recorded in virtualAxisIds.
                    if (indicatorViewData instanceof SymbolElementViewData) { //OverlayIndicator
                        int virtualAxisId = mainArea.addVirtualAxis(Axis.Side.LEFT);
                        indicatorViewData.getPrimarySeries().setYAxisVirtualId(virtualAxisId);
                        ((SymbolElementViewData) indicatorViewData).setOrder(virtualAxisId);
                        virtualAxisIds.add(virtualAxisId);
                    }
                } else if (part == ChartPart.LOWER && indicatorViewData.isVisible()) {
                    lowerArea.getSeries().add(map.getAt(i).getSeries());
                    if (indicatorViewData instanceof IndicatorElementViewData) {
                        lowerIndicator = (IndicatorElementViewData) indicatorViewData;
                    }
                }
            }
        }
    }

    /**
     * Installs the tick-label providers for all six axes and the crosshair label provider. They
     * read symbol, settings and the series fields when called, not when installed.
     */
    private void setupLabelFormatters() {

        //MAIN AREA LEFT AXIS
        mainArea.getLeftAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            // Price ticks are formatted with the symbol's digit count, the same rule used by the
            // right axes.
            public String getAxisLabel(Axis axis, double v) {
                NumberFormatter formatter = NumberFormatter.of(v);
                formatter.setDigitCount(symbol.getDigitCount());
                return formatter.toString();
            }
        });

        //MAIN AREA BOTTOM AXIS
        mainArea.getBottomAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            // Returns the stored id of the first StockSeries in the area that has a point at this
            // position, which is the date label set in updateChartData. Visibility is not checked,
            // so in line mode the hidden stock series still supplies labels; null leaves the tick
            // unlabeled.
            public String getAxisLabel(Axis axis, double pos) {
                Area area = axis.getParent();

                for (int i = 0; i < area.getSeries().size(); i++) {
                    SeriesBase series = (SeriesBase) area.getSeries().get(i);
                    int arrIndex = series.convertToArrayIndex(pos);
                    if (arrIndex >= 0 && arrIndex < series.getPointCount()) {
                        Object pointID = series.getPointAt(arrIndex).getID();
                        if (pointID != null) {
                            if (series instanceof StockSeries) {
                                return pointID.toString();
                            }
                        }
                    }
                }
                return null;
            }
        });

        //MAIN AREA RIGHT AXIS
        mainArea.getRightAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            public String getAxisLabel(Axis axis, double v) {
                NumberFormatter formatter = NumberFormatter.of(v);
                formatter.setDigitCount(symbol.getDigitCount());
                return formatter.toString();
            }
        });

        //LOWER AREA LEFT AXIS
        lowerArea.getLeftAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            // While volume is shown, ticks are whole millions truncated by the int cast: 2,750,000
            // gives "2M" and any value under 1e6 gives "0M". With an indicator shown, ticks use
            // price formatting.
            public String getAxisLabel(Axis axis, double v) {
                String volumeDecimal;
                if (volumeSeries.isVisible()) {
                    volumeDecimal = (int) (v / 1e6) + "M";
                } else {
                    NumberFormatter formatter = NumberFormatter.of(v);
                    formatter.setDigitCount(symbol.getDigitCount());
                    volumeDecimal = formatter.toString();
                }
                return volumeDecimal;
            }
        });

        //LOWER AREA BOTTOM AXIS
        lowerArea.getBottomAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            // The lower area's bottom ticks are left unlabeled; dates appear under the main area
            // only.
            public String getAxisLabel(Axis axis, double v) {
                return null;
            }
        });

        //LOWER AREA RIGHT AXIS
        lowerArea.getRightAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            public String getAxisLabel(Axis axis, double v) {
                NumberFormatter formatter = NumberFormatter.of(v);
                formatter.setDigitCount(symbol.getDigitCount());
                return formatter.toString();
            }
        });

        //CROSSHAIR DATA
        chartView.getCrosshair().setLabelFormatProvider(new Crosshair.ILabelFormatProvider() {
            // Returns null when there are no series or xValue maps outside the stock points.
            // Otherwise it fills crosshairData with the bar's date, OHLC and volume, rebuilds the
            // indicator lists (panels before overlays), notifies the listener and returns the date
            // formatted for the request period.
            public String getLabel(Crosshair crosshair, Plot plot, double xValue, double yValue) {

                Logger.debug("TechnicalAnalysisViewHelper", "xValue: " + xValue + " - " + yValue);

                try {
                    if (mainArea == null || mainArea.getSeries().size() <= 0) return null;

                    int index_ = stockSeries.convertToArrayIndex(xValue);

                    // Bounds are checked on stockSeries only; volumeSeries is read at its own
                    // converted index, which matches because both get one point per bar.
                    if (index_ < 0 || index_ >= stockSeries.getPoints().size()) return null;

                    StockPoint point = (StockPoint) stockSeries.getPointAt(stockSeries.convertToArrayIndex(xValue));
                    BarPoint volumePoint = (BarPoint) volumeSeries.getPointAt(volumeSeries.convertToArrayIndex(xValue));

                    crosshairData.setDateTime(DateFormatter.fromDate(point.getDate()));
                    crosshairData.setClose(point.getClose());
                    crosshairData.setHigh(point.getHigh());
                    crosshairData.setLow(point.getLow());
                    crosshairData.setOpen(point.getOpen());
                    // Index 1 holds the volume because volume points are added as (0.0, volume).
                    crosshairData.setVolume(volumePoint.getValueAt(1));

                    // The lists are cleared first because the same crosshairData object is reused;
                    // without clearing, entries would pile up on every move.
                    crosshairData.getUpperIndicatorList().clear();
                    crosshairData.getLowerIndicatorList().clear();
                    crosshairData.getExtraSymbolList().clear();

                    addIndicatorCrosshairData(panelIndicators, xValue);
                    addIndicatorCrosshairData(overlayIndicators, xValue);

                    Logger.verbose("TechnicalAnalysisViewHelper", "crosshairData: " + crosshairData);

                    viewListener.onCrosshairChanged(crosshairData);

                    return DateFormatter.format(DateFormatter.fromDate(point.getDate()), settings.getType().getDateFormat(chartRequest.getPeriod()));

                } catch (Exception ex) {
                    // Any exception during the lookup is logged and the label falls back to null
                    // rather than breaking drawing.
                    Logger.error("TechnicalAnalysisViewHelper", "", ex);
                }
                return null;
            }
        });
    }

    /**
     * Builds both areas with fixed percentage heights from settings, styles their plots, grids and
     * axes, sets up the shared bottom range and crosshair, and creates the three base series.
     * Series are created here but are only attached to areas by updateChartData.
     */
    private void setupAreas() {
        // SETUP CHART VIEW
        chartView.setVisibility(View.VISIBLE);
        chartView.setClearColor(Color.TRANSPARENT);

        // =============== MAIN AREA =======================================================
        mainArea = chartView.addArea();
        mainArea.setName("mainArea");

        // Auto height is off so the percentage from the style decides the split between the upper
        // and lower areas.
        mainArea.setAutoHeight(false);
        mainArea.setHeightInPercents(settings.getUpperAreaStyle().getHeightInPercents());
        mainArea.getAppearance().setFillColors(settings.getUpperAreaStyle().getFillColor());
        mainArea.getAppearance().setOutlineColor(settings.getUpperAreaStyle().getOutlineColor());
        mainArea.getAppearance().setOutlineWidth(settings.getUpperAreaStyle().getOutlineWidth());
        mainArea.getAppearance().setOutlineStyle(settings.getUpperAreaStyle().getOutlineStyle());

        mainArea.getPlot().getAppearance().setFillColors(settings.getUpperAreaStyle().getPlotFillColor());
        mainArea.getPlot().getAppearance().setOutlineColor(settings.getUpperAreaStyle().getPlotOutlineColor());
        mainArea.getPlot().getAppearance().setOutlineWidth(settings.getUpperAreaStyle().getOutlineWidth());
        mainArea.getPlot().getAppearance().setOutlineStyle(settings.getUpperAreaStyle().getPlotOutlineStyle());

        // Horizontal grid lines follow the left axis ticks, where prices are drawn.
        mainArea.setHorizontalGridAxisSide(Axis.Side.LEFT);

        mainArea.getVerticalGridAxis().getAppearance().setOutlineColor(settings.getUpperAreaStyle().getVerticalGridColor());
        mainArea.getVerticalGridAxis().getAppearance().setOutlineStyle(settings.getUpperAreaStyle().getVerticalGridStyle());
        mainArea.getVerticalGridAxis().getAppearance().setOutlineWidth(settings.getUpperAreaStyle().getVerticalGridWidth());

        mainArea.getHorizontalGridAxis().getAppearance().setOutlineColor(settings.getUpperAreaStyle().getHorizontalGridColor());
        mainArea.getHorizontalGridAxis().getAppearance().setOutlineStyle(settings.getUpperAreaStyle().getHorizontalGridStyle());
        mainArea.getHorizontalGridAxis().getAppearance().setOutlineWidth(settings.getUpperAreaStyle().getHorizontalGridWidth());

        mainArea.getLeftAxis().setLinesCount(settings.getUpperAreaStyle().getLeftAxisLinesCount());
        mainArea.getRightAxis().setLinesCount(settings.getUpperAreaStyle().getRightAxisLinesCount());
        mainArea.getBottomAxis().setLinesCount(settings.getUpperAreaStyle().getBottomAxisLinesCount());

        mainArea.getLeftAxis().setSize(settings.getUpperAreaStyle().getLeftAxisSize());

        mainArea.getLeftAxis().getAppearance().getFont().setColor(settings.getUpperAreaStyle().getLeftAxisFontColor());
        mainArea.getLeftAxis().getAppearance().getFont().setSize(settings.getUpperAreaStyle().getLeftAxisFontSize());
        // The left price axis also draws max/min marks, a max/min line and the last value.
        mainArea.getLeftAxis().setDrawMaxMin(true);
        mainArea.getLeftAxis().setDrawLastValue(true);
        mainArea.getLeftAxis().setDrawMaxMinLine(true);

        //right axis
        mainArea.getRightAxis().setSize(settings.getUpperAreaStyle().getRightAxisSize());
        mainArea.getRightAxis().getAppearance().getFont().setColor(settings.getUpperAreaStyle().getRightAxisFontColor());
        mainArea.getRightAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        mainArea.getRightAxis().getAppearance().getFont().setSize(settings.getUpperAreaStyle().getRightAxisFontSize());

        mainArea.getBottomAxis().setSize(settings.getUpperAreaStyle().getBottomAxisSize());
        mainArea.getBottomAxis().getAppearance().getFont().setColor(settings.getUpperAreaStyle().getBottomAxisFontColor());
        mainArea.getBottomAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        mainArea.getBottomAxis().getAppearance().getFont().setSize(settings.getUpperAreaStyle().getBottomAxisFontSize());

        mainArea.getTopAxis().setSize(settings.getUpperAreaStyle().getTopAxisSize());
        mainArea.getTopAxis().getAppearance().setFillColors(Color.TRANSPARENT);

        // =============== LOWER AREA =======================================================
        lowerArea = chartView.addArea();
        lowerArea.setName("lowerArea");

        lowerArea.setAutoHeight(false);
        lowerArea.setHeightInPercents(settings.getLowerAreaStyle().getHeightInPercents());
        lowerArea.getAppearance().setFillColors(settings.getLowerAreaStyle().getFillColor());
        lowerArea.getAppearance().setOutlineColor(settings.getLowerAreaStyle().getOutlineColor());
        lowerArea.getAppearance().setOutlineWidth(settings.getLowerAreaStyle().getOutlineWidth());
        lowerArea.getAppearance().setOutlineStyle(settings.getLowerAreaStyle().getOutlineStyle());
        // This outline color comes from an app color resource, not from the lower area style like
        // the other colors here.
        lowerArea.getLeftAxis().getAppearance().setOutlineColor(context.getResources().getColor(R.color.colorPrimary));

        lowerArea.getPlot().getAppearance().setFillColors(settings.getLowerAreaStyle().getPlotFillColor());
        lowerArea.getPlot().getAppearance().setOutlineColor(settings.getLowerAreaStyle().getPlotOutlineColor());
        lowerArea.getPlot().getAppearance().setOutlineWidth(settings.getLowerAreaStyle().getOutlineWidth());
        lowerArea.getPlot().getAppearance().setOutlineStyle(settings.getLowerAreaStyle().getPlotOutlineStyle());

        lowerArea.setHorizontalGridAxisSide(Axis.Side.LEFT);

        lowerArea.getVerticalGridAxis().getAppearance().setOutlineColor(settings.getLowerAreaStyle().getVerticalGridColor());
        lowerArea.getVerticalGridAxis().getAppearance().setOutlineStyle(settings.getLowerAreaStyle().getVerticalGridStyle());
        lowerArea.getVerticalGridAxis().getAppearance().setOutlineWidth(settings.getLowerAreaStyle().getVerticalGridWidth());

        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineColor(settings.getLowerAreaStyle().getHorizontalGridColor());
        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineStyle(settings.getLowerAreaStyle().getHorizontalGridStyle());
        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineWidth(settings.getLowerAreaStyle().getHorizontalGridWidth());

        lowerArea.getLeftAxis().setLinesCount(settings.getLowerAreaStyle().getLeftAxisLinesCount());
        lowerArea.getRightAxis().setLinesCount(settings.getLowerAreaStyle().getRightAxisLinesCount());
        lowerArea.getLeftAxis().setSize(settings.getLowerAreaStyle().getLeftAxisSize());

        lowerArea.getLeftAxis().getAppearance().getFont().setColor(settings.getLowerAreaStyle().getLeftAxisFontColor());
        lowerArea.getLeftAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getLeftAxis().getAppearance().getFont().setSize(settings.getLowerAreaStyle().getLeftAxisFontSize());

        lowerArea.getRightAxis().setSize(settings.getLowerAreaStyle().getRightAxisSize());
        lowerArea.getRightAxis().getAppearance().getFont().setColor(settings.getLowerAreaStyle().getRightAxisFontColor());
        lowerArea.getRightAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getRightAxis().getAppearance().getFont().setSize(settings.getLowerAreaStyle().getRightAxisFontSize());

        lowerArea.getBottomAxis().setSize(settings.getLowerAreaStyle().getBottomAxisSize());
        lowerArea.getBottomAxis().getAppearance().getFont().setColor(settings.getLowerAreaStyle().getBottomAxisFontColor());
        lowerArea.getBottomAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getBottomAxis().getAppearance().getFont().setSize(settings.getLowerAreaStyle().getBottomAxisFontSize());

        lowerArea.getTopAxis().setSize(settings.getLowerAreaStyle().getTopAxisSize());
        lowerArea.getTopAxis().getAppearance().setFillColors(Color.TRANSPARENT);

        // =============== GLOBAL X AXIS ===================================================
        AxisRange globalRange = new AxisRange();
        globalRange.setMovable(true);
        globalRange.setZoomable(true);
        globalRange.setMaxMinViewLength(Double.NaN, 2.0);
        chartView.enableGlobalAxisRange(Axis.Side.BOTTOM, globalRange);

        // =============== CROSSHAIR =======================================================
        if (settings.getCrosshairStyle().getMode() == CrosshairStyle.CrosshairMode.HORIZONTAL) {
            chartView.getCrosshair().setVisible(true);

            chartView.getCrosshair().setDrawVertical(false);
            chartView.getCrosshair().setDrawHorizontal(true);

        } else if (settings.getCrosshairStyle().getMode() == CrosshairStyle.CrosshairMode.VERTICAL) {
            chartView.getCrosshair().setVisible(true);

            chartView.getCrosshair().setDrawVertical(true);
            chartView.getCrosshair().setDrawHorizontal(false);

        } else if (settings.getCrosshairStyle().getMode() == CrosshairStyle.CrosshairMode.VERTICAL_HORIZONTAL) {
            chartView.getCrosshair().setVisible(true);

            chartView.getCrosshair().setDrawVertical(true);
            chartView.getCrosshair().setDrawHorizontal(true);

        } else {
            chartView.getCrosshair().setVisible(false);

            chartView.getCrosshair().setDrawVertical(false);
            chartView.getCrosshair().setDrawHorizontal(false);

        }

        //CROSSHAIR font settings
        chartView.getCrosshair().getAppearance().getFont().setColor(settings.getCrosshairStyle().getFontColor());
        // Font and line styling is applied whatever the mode, so later visibility changes reuse
        // it.
        chartView.getCrosshair().getAppearance().getFont().setSize(settings.getCrosshairStyle().getFontSize());
        chartView.getCrosshair().getAppearance().setOutlineWidth(settings.getCrosshairStyle().getLineWidth());
        chartView.getCrosshair().getAppearance().setOutlineColor(settings.getCrosshairStyle().getLineColor());

        // =============== VOLUME BAR SERIES ================================================
        volumeSeries = new BarSeries();
        volumeSeries.setName("symbolVolumeBarSeries");
        volumeSeries.getAppearance().setFillColors(settings.getBarStyle().getVolumeColor());
        volumeSeries.getAppearance().setOutlineColor(settings.getBarStyle().getVolumeColor());
        volumeSeries.setYAxisSide(Axis.Side.LEFT);

        // =============== STOCK SERIES =====================================================
        stockSeries = new StockSeries();
        stockSeries.setName("symbolStockSeries");
        stockSeries.setXAxisSide(Axis.Side.BOTTOM);
        stockSeries.setYAxisSide(Axis.Side.LEFT);

        // =============== LINE SERIES ======================================================
        lineSeries = new LinearSeries();
        lineSeries.setName("symbolLineSeries");
        lineSeries.setPointsVisible(false);
        lineSeries.getAppearance().setOutlineColor(settings.getBarStyle().getLineColor());
        lineSeries.getAppearance().setOutlineWidth(settings.getBarStyle().getLineWidth());
        lineSeries.getAppearance().setOutlineStyle(Appearance.OutlineStyle.SOLID);
        lineSeries.getAppearance().setPrimaryFillColor(Color.TRANSPARENT);
        lineSeries.getAppearance().setSecondaryFillColor(Color.TRANSPARENT);
        lineSeries.setYAxisSide(Axis.Side.LEFT);
        lineSeries.getPointAppearance().setOutlineColor(settings.getBarStyle().getLineColor());
        lineSeries.getPointAppearance().setOutlineWidth(settings.getBarStyle().getLineWidth() * 2.0f);
    }
}
