/*
 * Turns broker items into pie slices. showItems wraps each item in a PieChartItem colored from the
 * item's color string, with a value provider that returns the item itself, its percentage scaled
 * to a fraction, and an empty label. The whole list replaces the chart's data set, after which the
 * chart animates.
 */
package com.mirovel.android.deniz.view.symbolbroker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartValueProvider;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;

import lib.core.common.app.modules.symbolbroker.model.SymbolBrokerItem;

import java.util.ArrayList;
import java.util.List;

public class SymbolBrokerPieChart extends PieChartWithTextView<SymbolBrokerItem> {


    public SymbolBrokerPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void showItems(List<SymbolBrokerItem> items) {
        // Slices are added in the same order as the items.
        List pieChartData = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Final so the anonymous provider below captures this iteration's item rather than a
            // later one.
            final SymbolBrokerItem item = items.get(i);
            pieChartData.add(new PieChartItem(Color.parseColor(item.getColor()),
                    new PieChartValueProvider<SymbolBrokerItem>() {
                               @Override
                               public SymbolBrokerItem getValue() {
                                   return item;
                               }

                               @Override
                               public float getPieValue() {
                                   // percentage as a fraction of the whole pie
                                   return (float) (item.getPercentage() / 100d);
                               }

                               @Override
                               public String getText() {
                                   return "";
                               }
                           }

            ));
        }

        setDataSet(pieChartData);
        animateForward();
    }

}
