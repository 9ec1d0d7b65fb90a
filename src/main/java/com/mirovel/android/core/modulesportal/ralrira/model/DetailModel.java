package com.mirovel.android.core.modulesportal.ralrira.model;

import java.util.Collections;

import market.data.android.core.feature.chart.model.Period;

/**
 * The chart of the symbol detail screen: the closing prices of the last 30 daily bars unless
 * changed.
 */
public class DetailModel extends GraphParams {

    static final int DAYS = 30;

    protected DetailModel() {
        super(Period.GUNLUK, DAYS, Collections.singletonList("c"));
    }

    public static DetailModel create() {
        return new DetailModel();
    }
}
