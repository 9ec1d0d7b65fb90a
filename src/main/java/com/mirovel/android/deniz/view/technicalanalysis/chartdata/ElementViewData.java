/*
 * Base data for one element drawn on the chart: a name, an ordered map of its named lines, each
 * giving a LinearSeries, the chart part it sits in and a visibility flag. Subclasses pass these to
 * the protected constructor.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import com.mirovel.android.core.view.stockchart.series.LinearSeries;

import util.collection.OrderedMap;

public class ElementViewData {

    private String name;
    private OrderedMap<String, LineData> lineDataListMap;
    private ChartPart part;
    private boolean visible;

    protected ElementViewData(String name, OrderedMap<String, LineData> lineDataListMap, ChartPart part, boolean visible) {
        this.name = name;
        this.lineDataListMap = lineDataListMap;
        this.part = part;
        this.visible = visible;
    }

    /**
     * Empties the point list of every line's series in map order, keeping the lines and the map
     * itself.
     */
    public void clearAllPoints() {
        for (int i = 0; i < lineDataListMap.size(); i++) {
            lineDataListMap.getAt(i).getSeries().getPoints().clear();
        }
    }

    public ChartPart getPart() {
        return part;
    }

    /**
     * The line at position 0, the first one in the map, is treated as the primary series.
     */
    public LinearSeries getPrimarySeries() {
        return lineDataListMap.getAt(0).getSeries();
    }

    public OrderedMap<String, LineData> getLineDataListMap() {
        return lineDataListMap;
    }

    /**
     * Returns null when no line has that key.
     */
    public LinearSeries getSeries(String key) {
        if (lineDataListMap.containsKey(key)) {
            return lineDataListMap.get(key).getSeries();
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "ElementViewData{" +
                "name='" + name + '\'' +
                ", lineDataListMap=" + lineDataListMap +
                ", chartViewPart=" + part +
                ", isVisible=" + visible +
                '}';
    }
}
