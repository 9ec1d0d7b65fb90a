/*
 * Wraps four prices as one point, kept in the order open, high, low, close; each getter reads a
 * fixed slot, so the constructor's argument order and the getters' indexes must stay in step.
 */
package com.mirovel.android.core.view.stockchart.points;

/**
 * Open, high, low and close of one bar.
 */
public class StockPoint extends AbstractPoint {

    public StockPoint(double open, double high, double low, double close) {
        super(open, high, low, close);
    }

    public double getOpen() {
        return getValueAt(0);
    }

    public double getHigh() {
        return getValueAt(1);
    }

    public double getLow() {
        return getValueAt(2);
    }

    public double getClose() {
        return getValueAt(3);
    }
}
