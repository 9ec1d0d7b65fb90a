package com.mirovel.android.core.modulestrade.model.portfolio;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A stock portfolio: its positions in server order and in display order, its summary lines and
 * the gain/loss and volume totals of its positions.
 */
public class PortfolioData {

    List<PortfolioItem> items;
    List<PortfolioItem> sortedItems;
    List<PortfolioSubItem> subItems;
    double totalGainLoss;
    double totalVolume;

    /**
     * The positions in display order.
     */
    public List<PortfolioItem> getItems() {
        return sortedItems;
    }

    public List<PortfolioSubItem> getSummary() {
        return subItems;
    }

    /**
     * Reorders the display order only; the server order is kept.
     */
    public void sort(Comparator<PortfolioItem> comparator) {
        Collections.sort(sortedItems, comparator);
    }
}
