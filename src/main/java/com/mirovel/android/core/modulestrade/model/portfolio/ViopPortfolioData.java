package com.mirovel.android.core.modulestrade.model.portfolio;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A VIOP portfolio: its positions in server order and in display order and its summary lines.
 */
public class ViopPortfolioData {

    List<ViopPortfolioItem> items;
    List<ViopPortfolioItem> sortedItems;
    List<PortfolioSubItem> subItems;

    /**
     * The positions in display order.
     */
    public List<ViopPortfolioItem> getItems() {
        return sortedItems;
    }

    public List<PortfolioSubItem> getSummary() {
        return subItems;
    }

    /**
     * Reorders the display order only; the server order is kept.
     */
    public void sort(Comparator<ViopPortfolioItem> comparator) {
        Collections.sort(sortedItems, comparator);
    }
}
