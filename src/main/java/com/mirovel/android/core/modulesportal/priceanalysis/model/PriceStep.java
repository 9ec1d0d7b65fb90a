package com.mirovel.android.core.modulesportal.priceanalysis.model;

/**
 * The lots traded at one price, split into those sold into bids and those bought from asks.
 */
public class PriceStep {

    private final double price;
    private final long bidAmountSum;
    private final long askAmountSum;

    public PriceStep(double price, long bidAmountSum, long askAmountSum) {
        this.price = price;
        this.bidAmountSum = bidAmountSum;
        this.askAmountSum = askAmountSum;
    }

    public double getPrice() {
        return price;
    }

    public long getAmountSum() {
        return bidAmountSum + askAmountSum;
    }

    public long getBidAmountSum() {
        return bidAmountSum;
    }

    public long getAskAmountSum() {
        return askAmountSum;
    }
}
