package com.mirovel.android.core.view.stockchart.points;

/**
 * A bar from value 0 (its base) to value 1 (its top).
 */
public class BarPoint extends AbstractPoint {

    public BarPoint(double base, double top) {
        super(base, top);
    }
}
