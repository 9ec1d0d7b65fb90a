/*
 * Styles a LineChart once at construction, then feeds it data through a ChartDataSource. Points
 * handed to setChartData go to the data source, which returns prepared ChartData through the
 * listener field, and the listener passes it to the chart. Y-axis labels are formatted on each
 * draw with the current decimalPlaces, so a later setDecimalPlaces changes the labels without
 * rebuilding the chart.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.view.customfont.CustomFontHelper;
import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;
import com.mirovel.android.core.view.linechart.helpers.PropertyLabel;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;
import core.feature.chart.ChartDataListener;
import core.feature.chart.ChartDataSource;
import core.base.common.shared.display.DimensionUnit;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChartController {

    private LineChart chart;
    private int decimalPlaces = 2;
    private ChartDataSource dataSource;
    private ThemeAttributeResolver colorScheme;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to the data source; it reads chart only when data arrives.
     */
    private ChartDataListener dataListener = new ChartDataListener() {
        @Override
        public void onDataReady(List<ChartData> chartData) {
            // Each data delivery is forwarded together with a fixed 24-hour interval argument.
            chart.setData(chartData, 24, TimeUnit.HOURS);
        }
    };

    public ChartController(Context context, LineChart lineChart) {
        this.chart = lineChart;
        this.dataSource = new ChartDataSource(dataListener);
        // Each attribute is paired with a colour resource before build(context) resolves it
        // against this context's theme.
        final ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.textColorSecondary, R.color.pale_grey);
        colorScheme = builder.build(context);

        // configure the axis properties and appearance
        chart.properties().gridY().setDrawGrid(false).setDrawEnd(false).setDrawStart(false);
        // Both grids are off, including their start and end lines, so only labels and the line are
        // drawn.
        chart.properties().gridX().setDrawGrid(false).setDrawEnd(false).setDrawStart(false);

        // Sizes go from dp to pixels and are truncated by the int cast; for example, 11 dp at
        // density 2.0 gives 22 px. Start and end Y labels stay on.
        chart.properties().labelY().setNumberOfLabels(6)
                .setLabelGravity(PropertyLabel.LabelGravity.END)
                .setLabelPlacement(PropertyLabel.LabelPlacement.OUTSIDE)
                .setLabelAlligment(PropertyLabel.LabelAlligment.CENTER)
                .setLabelDisplayProvider(value -> formatLabelValue(value))
                .setMarginDistanceToAxis((int) DimensionUnit.DP.toPixels(context, 5))
                .setMarginDistanceToReference((int) DimensionUnit.DP.toPixels(context, 4))
                .setTextFont(CustomFontHelper.getInstance().getTypeFace(context, "c300"))
                .setDrawStart(true)
                .setDrawEnd(true)
                .setTextSize((int) DimensionUnit.DP.toPixels(context, 11))
                .setTextColor(ContextCompat.getColor(context, colorScheme.resolveAttribute(R.attr.textColorSecondary)));

        // Each X value is turned into a date by DateValue.toDate and shown as "DD.MM"; start and
        // end labels are off.
        chart.properties().labelX().setNumberOfLabels(7)
                .setTextFont(CustomFontHelper.getInstance().getTypeFace(context, "c300"))
                .setTextSize((int) DimensionUnit.DP.toPixels(context, 11))
                .setLabelDisplayProvider(value -> DateFormatter.format(DateValue.toDate(value), "DD.MM"))
                .setLabelGravity(PropertyLabel.LabelGravity.END)
                .setLabelPlacement(PropertyLabel.LabelPlacement.OUTSIDE)
                .setDrawStart(false)
                .setDrawEnd(false)
                .setTextColor(ContextCompat.getColor(context, colorScheme.resolveAttribute(R.attr.textColorSecondary)));

        chart.properties().lastIndicator()
                .setDraw(false);

        // The line is 2 dp thick, and the fill takes two colours parsed from ARGB hex strings.
        chart.properties().line()
                .setLineSize((int) DimensionUnit.DP.toPixels(context, 2))
                .setLineColor(ContextCompat.getColor(context, R.color.cool_yellow))
                .setFillColor(Color.parseColor("#66fcbe00"), Color.parseColor("#0Dfcbe00"));
    }

    public void setChartData(final List<ChartPoint> chartPointList) {
        this.dataSource.setPoints(chartPointList);
    }

    /**
     * Returns this for chaining; the new value affects only labels formatted after the call.
     */
    public ChartController setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    /**
     * A fresh formatter is built for every label, so the field's value at draw time is what
     * counts.
     */
    private String formatLabelValue(Double value) {
        NumberFormatter formatter = NumberFormatter.of(value);
        formatter.setDecimals(decimalPlaces);
        return formatter.toString();
    }

}
