/*
 * Pie chart of settlement brokers. setSettlements turns each broker into one slice, sized by the
 * broker's percentage and coloured by its list index from a fixed six-colour palette, with no
 * slice label. It then replaces the chart's data set and starts the forward animation. At most six
 * brokers can be passed; a seventh indexes past the palette and throws
 * ArrayIndexOutOfBoundsException.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartValueProvider;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;

import core.app.base.common.data.settlement.model.SettlementBroker;

import java.util.ArrayList;
import java.util.List;

public class SettlementPieChart extends PieChartWithTextView<SettlementBroker> {

    /**
     * Same colours in the same order as SettlementAdapter.colors, so slice i and list row i share
     * a colour. Keep the two arrays in step.
     */
    private String[] sliceColors = {
            "#5573c7",
            "#d1dd59",
            "#ffc800",
            "#fba020",
            "#e94b42",
            "#8d8d8d"
    };

    public SettlementPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSettlements(List<SettlementBroker> settlements) {

        // Filled with PieChartItem objects, one per broker, in list order.
        List dataSet = new ArrayList<>();

        for (int i = 0; i < settlements.size(); i++) {
            final SettlementBroker broker = settlements.get(i);
            // The colour comes from the index, so slice colour follows list position, not broker
            // identity.
            dataSet.add(new PieChartItem(Color.parseColor(sliceColors[i]), new PieChartValueProvider<SettlementBroker>() {
                @Override
                public SettlementBroker getValue() {
                    // Each provider captures its own final broker, so every slice keeps its own
                    // value.
                    return broker;
                }

                @Override
                public float getPieValue() {
                    // The broker's percentage, narrowed to float, is the slice's pie value.
                    return (float) broker.getPercentage();
                }

                @Override
                public String getText() {
                    // Empty text leaves slices unlabelled; names and figures are shown in the list
                    // beside the chart.
                    return "";
                }
            }));
        }

        // The new data set is installed before animateForward, so the animation runs over the new
        // slices.
        setDataSet(dataSet);

        animateForward();
    }
}
