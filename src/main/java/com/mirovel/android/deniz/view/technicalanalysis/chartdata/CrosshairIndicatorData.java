/*
 * Names one indicator or symbol at the crosshair and holds its per-line readings; the name has no
 * getter and appears only in toString, and points stays null until setPoints is called.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import java.util.List;

public class CrosshairIndicatorData {

    private String name;
    private List<CrosshairIndicatorPointData> points;

    public List<CrosshairIndicatorPointData> getPoints() {
        return points;
    }

    public void setPoints(List<CrosshairIndicatorPointData> points) {
        this.points = points;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CrosshairIndicatorData{" +
                "name='" + name + '\'' +
                ", crosshairIndicatorPointDataList=" + points +
                '}';
    }
}
