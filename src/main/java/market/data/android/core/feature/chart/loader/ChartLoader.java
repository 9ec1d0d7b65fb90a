/*
 * Loads a symbol's chart by chaining historical bar requests. load asks for the main symbol's
 * bars. loadSymbols then walks the comparison symbols one at a time by index, adding each one's
 * closes to the main bars. When the index reaches the end, it adds the indicator values and calls
 * onComplete. Every load takes a new id from loadId, and a reply whose id no longer matches is
 * ignored, so a later load silences the bars and errors of an earlier one. The symbol and
 * indicator lists are copied when a load starts.
 */
package market.data.android.core.feature.chart.loader;

import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import core.client.sdk.base.model.error.ErrorType;
import market.data.android.core.feature.chart.model.ChartPeriodInfo;
import market.data.android.core.util.date.DateValue;
import mirovel.core.MirovelCore;
import shared.app.android.core.data.chart.model.ChartDataSource;
import shared.app.android.core.data.chart.model.HistoricalBar;
import shared.app.android.core.data.chart.model.IndicatorSeriesValue;
import shared.app.android.core.data.chart.model.IndicatorValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the technical analysis chart of a symbol as its data source describes it: the symbol's
 * bars, then each comparison symbol's bars (their closes are matched to the main bars by time),
 * then the indicators computed from the main bars. Volume is asked for only when the permission
 * shows it. A new load replaces a running one, whose results are dropped.
 */
public class ChartLoader {

    private final ChartDataSource dataSource;
    private final ModulePermissionTechnicalAnalysis permission;
    private final ChartDataListener listener;
    /**
     * Id of the newest load; the first load gets 1. The request callbacks compare against it to
     * drop replies of replaced loads.
     */
    private int loadId;

    protected ChartLoader(ChartDataSource dataSource, ModulePermissionTechnicalAnalysis permission,
                          ChartDataListener listener) {
        this.dataSource = dataSource;
        this.permission = permission;
        this.listener = listener;
    }

    public static ChartLoader create(Symbol symbol, ModulePermissionTechnicalAnalysis permission, ChartDataListener listener) {
        return new ChartLoader(new ChartDataSource(symbol), permission, listener);
    }

    public ChartDataSource getDataSource() {
        return dataSource;
    }

    public void load() {
        final int id = ++loadId;
        // The copies fix which symbols and indicators this load uses, even if the data source's
        // lists change while it runs.
        final List<Symbol> symbols = new ArrayList<>(dataSource.getSymbols());
        final List<IndicatorDefinition> indicators = new ArrayList<>(dataSource.getIndicators());
        listener.onStart();
        // Only the main request may ask for volume, depending on the permission; comparison
        // requests always pass false.
        request(id, dataSource.getSymbol(), permission.isShowVolume(), bars -> loadSymbols(id, bars, symbols, 0, indicators));
    }

    /**
     * One step of the chain: index is the next comparison symbol. The next request is queued only
     * from the previous one's reply, so requests never overlap within a load.
     */
    private void loadSymbols(final int id, final List<HistoricalBar> bars, final List<Symbol> symbols, final int index,
                             final List<IndicatorDefinition> indicators) {
        // Reached once every comparison symbol is done, and at once when there are none.
        if (index == symbols.size()) {
            addIndicatorValues(bars, indicators);
            // An empty bar list gives null start and end dates, as the listener expects.
            DateValue start = bars.isEmpty() ? null : bars.get(0).getDate();
            DateValue end = bars.isEmpty() ? null : bars.get(bars.size() - 1).getDate();
            listener.onComplete(dataSource, bars, start, end, new ChartPeriodInfo(dataSource.getPeriod()));
            return;
        }
        final Symbol symbol = symbols.get(index);
        request(id, symbol, false, symbolBars -> {
            addSymbolValues(bars, symbol, symbolBars);
            loadSymbols(id, bars, symbols, index + 1, indicators);
        });
    }

    private void request(final int id, Symbol symbol, boolean volume, final BarsReceiver receiver) {
        HistoricalBarRequest request = HistoricalBarRequest.create(symbol, dataSource.getPeriod().getValue(),
                dataSource.getBarCount(), dataSource.getStartDate(), dataSource.getEndDate(), volume,
                new HistoricalBarRequest.Callback() {
                    @Override
                    public void onBars(List<HistoricalBar> bars) {
                        // A stale reply reaches neither the receiver nor the listener. After an
                        // error the receiver is not called, so the chain stops and onComplete
                        // never comes.
                        if (id == loadId) {
                            receiver.receive(bars);
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType) {
                        if (id == loadId) {
                            listener.onError(errorType);
                        }
                    }
                });
        MirovelCore.getSettingsStore().getRequestQueue().execute(request);
    }

    /**
     * Each main bar gets the symbol's close at the same time, or 0 when the symbol has no bar then.
     */
    static void addSymbolValues(List<HistoricalBar> bars, Symbol symbol, List<HistoricalBar> symbolBars) {
        // Closes are keyed by bar time in millis; with duplicate times the later bar's close wins.
        // Example: main bars at t1, t2, t3 and symbol bars at t1 and t3 give close(t1), 0,
        // close(t3).
        Map<Long, Double> closes = new HashMap<>();
        for (HistoricalBar bar : symbolBars) {
            closes.put(bar.getDate().getTime(), bar.getClose());
        }
        for (HistoricalBar bar : bars) {
            Double close = closes.get(bar.getDate().getTime());
            // Stored under the symbol's mobile code, so two symbols with the same code overwrite
            // each other on a bar.
            bar.getSymbolValues().put(symbol.getMobileCode(), new IndicatorValue(symbol, close == null ? 0.0 : close));
        }
    }

    /**
     * Each bar gets every indicator's line values at that bar; a line not defined yet gives 0.
     */
    static void addIndicatorValues(List<HistoricalBar> bars, List<IndicatorDefinition> indicators) {
        // The three arrays are index-aligned with bars. Each indicator sees the whole series at
        // once.
        double[] high = new double[bars.size()];
        double[] low = new double[bars.size()];
        double[] close = new double[bars.size()];
        for (int i = 0; i < bars.size(); i++) {
            high[i] = bars.get(i).getHigh();
            low[i] = bars.get(i).getLow();
            close[i] = bars.get(i).getClose();
        }
        for (IndicatorDefinition indicator : indicators) {
            // Each line array is read at every bar index, so it must be at least as long as the
            // bar list.
            Map<String, double[]> lines = indicator.calculate(high, low, close);
            for (int i = 0; i < bars.size(); i++) {
                // LinkedHashMap keeps the lines in the order the calculated map iterates them.
                Map<String, Double> values = new LinkedHashMap<>();
                for (Map.Entry<String, double[]> line : lines.entrySet()) {
                    double value = line.getValue()[i];
                    values.put(line.getKey(), Double.isNaN(value) ? 0.0 : value);
                }
                // Keyed by getPoints(), so indicators with equal keys replace one another on a
                // bar.
                bars.get(i).getIndicatorValues().put(indicator.getPoints(), new IndicatorSeriesValue(indicator, values));
            }
        }
    }

    /**
     * Continuation run with a request's bars, only when the reply belongs to the current load.
     */
    private interface BarsReceiver {
        void receive(List<HistoricalBar> bars);
    }
}
