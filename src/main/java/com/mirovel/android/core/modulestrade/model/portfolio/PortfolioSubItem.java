package com.mirovel.android.core.modulestrade.model.portfolio;

import org.parceler.Parcel;

/**
 * One line of a portfolio summary (cash, total value, ...): its name, its value in Turkish lira,
 * US dollars and euros, and the kind of line.
 */
@Parcel
public class PortfolioSubItem {

    String name;
    String value;
    String valueUsd;
    String valueEur;
    int type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
