package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Points drawn in an area, point i at x value i. The series scales on the area's axis of its
 * vertical side; a virtual axis id other than 0 gives it a separate scale of its own.
 */
public abstract class SeriesBase<P extends AbstractPoint> {

    private final List<P> points = new ArrayList<>();
    private final Appearance appearance = new Appearance();
    private String name;
    private boolean visible = true;
    private Axis.Side xAxisSide = Axis.Side.BOTTOM;
    private Axis.Side yAxisSide = Axis.Side.LEFT;
    private int yAxisVirtualId = Area.MAIN_AXIS;

    protected P add(P point) {
        points.add(point);
        return point;
    }

    public List<P> getPoints() {
        return points;
    }

    public P getPointAt(int index) {
        return points.get(index);
    }

    public int getPointCount() {
        return points.size();
    }

    /**
     * The index of the point nearest to an x value; it may lie outside the points.
     */
    public int convertToArrayIndex(double x) {
        return (int) Math.round(x);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public Axis.Side getXAxisSide() {
        return xAxisSide;
    }

    public void setXAxisSide(Axis.Side side) {
        xAxisSide = side;
    }

    public Axis.Side getYAxisSide() {
        return yAxisSide;
    }

    public void setYAxisSide(Axis.Side side) {
        yAxisSide = side;
    }

    public int getYAxisVirtualId() {
        return yAxisVirtualId;
    }

    public void setYAxisVirtualId(int id) {
        yAxisVirtualId = id;
    }

    /**
     * Draws the points from index from to index to, both included, in the area's plot.
     */
    public abstract void draw(Canvas canvas, Area area, Axis yAxis, int from, int to, Paint paint);
}
