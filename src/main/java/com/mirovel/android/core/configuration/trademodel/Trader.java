package com.mirovel.android.core.configuration.trademodel;

/**
 * A broker the trade server knows by name; every trade request carries this name.
 */
public class Trader {

    private final String name;

    public Trader(String name) {
        this.name = name;
    }

    public static boolean isEmpty(Trader trader) {
        return trader == null || trader.name == null || trader.name.trim().length() == 0;
    }

    public String getName() {
        return name;
    }
}
