/*
 * Keeps its price steps sorted from the highest price down and works out every figure from them on
 * each call. Totals add bid-side and ask-side lots. Each average divides a sum of price times lots
 * by the matching lot total.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A symbol's trading of the day by price: the lots at each price, highest price first, and the
 * averages weighted by lots over all trades, over bid-side and over ask-side trades.
 */
public class PriceAnalysis {

    private final List<PriceStep> steps;

    public PriceAnalysis(List<PriceStep> steps) {
        this.steps = new ArrayList<>(steps);
        // Sorts the copy, not the caller's list. The swapped arguments give descending order:
        // 10.5, 10.7, 10.6 come out as 10.7, 10.6, 10.5.
        this.steps.sort((first, second) -> Double.compare(second.getPrice(), first.getPrice()));
    }

    /**
     * Reads {"steps":[{"price","bidAmount","askAmount"}]}.
     */
    public static PriceAnalysis fromJson(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("steps");
        List<PriceStep> steps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject step = array.getJSONObject(i);
            // getDouble and getLong throw JSONException when a step lacks a key, so one bad step
            // fails the whole analysis.
            steps.add(new PriceStep(step.getDouble("price"), step.getLong("bidAmount"), step.getLong("askAmount")));
        }
        return new PriceAnalysis(steps);
    }

    public int getPriceStepCount() {
        return steps.size();
    }

    public PriceStep getPriceStepAt(int index) {
        return steps.get(index);
    }

    public long getPriceStepMaxAmount() {
        // Starts at 0, which is the result when there are no steps.
        long max = 0;
        for (PriceStep step : steps) {
            max = Math.max(max, step.getAmountSum());
        }
        return max;
    }

    public long getTotalAmount() {
        long total = 0;
        for (PriceStep step : steps) {
            total += step.getAmountSum();
        }
        return total;
    }

    public double getWeightedAveragePrice() {
        double sum = 0;
        for (PriceStep step : steps) {
            sum += step.getPrice() * step.getAmountSum();
        }
        // For example, 100 lots at 10.0 and 300 at 11.0 give (1000 + 3300) / 400 = 10.75. With no
        // lots the result is 0.0/0, which is NaN.
        return sum / getTotalAmount();
    }

    public double getWeightedAverageBidPrice() {
        double sum = 0;
        long lots = 0;
        for (PriceStep step : steps) {
            sum += step.getPrice() * step.getBidAmountSum();
            lots += step.getBidAmountSum();
        }
        return sum / lots;
    }

    public double getWeightedAverageAskPrice() {
        double sum = 0;
        long lots = 0;
        for (PriceStep step : steps) {
            sum += step.getPrice() * step.getAskAmountSum();
            lots += step.getAskAmountSum();
        }
        return sum / lots;
    }

    /**
     * Lots sold into bids per lot bought from asks.
     */
    public double getBidAskRatio() {
        long bid = 0;
        long ask = 0;
        for (PriceStep step : steps) {
            bid += step.getBidAmountSum();
            ask += step.getAskAmountSum();
        }
        // The cast makes this floating division: 300 bid and 200 ask lots give 1.5. Zero ask lots
        // give Infinity, or NaN when bid is 0 too.
        return bid / (double) ask;
    }
}
