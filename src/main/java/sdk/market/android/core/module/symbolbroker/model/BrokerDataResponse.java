/*
 * Builds the table from a sorted copy of the brokers in two passes. The first pass sums the signed
 * figures into the column total, their absolute values into the base for shares, and the buy
 * amounts and values into the average price. The second pass makes one row per broker, in the
 * sorted order.
 */
package sdk.market.android.core.module.symbolbroker.model;

import com.mirovel.android.core.configuration.model.SortOrder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lib.client.android.core.data.broker.model.BrokerFigures;
import lib.client.android.core.data.broker.model.DateRange;
import lib.client.android.core.data.broker.model.SortColumn;
import lib.core.common.app.modules.symbolbroker.model.SymbolBrokerItem;

/**
 * The broker distribution of a symbol as a table: every broker with its figure in the sort column,
 * in the sort order, its average cost and its share of all brokers' figures; the column's total and
 * the average price of the lots traded.
 */
public class BrokerDataResponse {

    private final List<SymbolBrokerItem> items = new ArrayList<>();
    private final SortColumn sortColumn;
    private final DateRange dateRange;
    private double totalValue;
    private double totalCost;

    private BrokerDataResponse(SortColumn sortColumn, DateRange dateRange) {
        this.sortColumn = sortColumn;
        this.dateRange = dateRange;
    }

    public static BrokerDataResponse create(List<BrokerFigures> brokers, SortColumn sortColumn, SortOrder sortOrder, DateRange dateRange) {
        BrokerDataResponse response = new BrokerDataResponse(sortColumn, dateRange);
        // The copy leaves the caller's list in its own order.
        List<BrokerFigures> sorted = new ArrayList<>(brokers);
        Comparator<BrokerFigures> byFigure = Comparator.comparingDouble(broker -> broker.get(sortColumn));
        // Any order other than ASCENDING, null included, sorts highest first.
        sorted.sort(sortOrder == SortOrder.ASCENDING ? byFigure : byFigure.reversed());
        double whole = 0;
        double lots = 0;
        double value = 0;
        for (BrokerFigures broker : sorted) {
            response.totalValue += broker.get(sortColumn);
            // Shares use absolute values so negative figures still count: figures 30 and -10 give
            // a base of 40, shares 75 and 25, and a total value of 20.
            whole += Math.abs(broker.get(sortColumn));
            lots += broker.getBuyAmount();
            value += broker.getBuyValue();
        }
        // Weighted price is buy value over buy amount, e.g. 1250 for 100 lots gives 12.5; no lots
        // gives 0 instead of dividing by zero.
        response.totalCost = lots == 0 ? 0 : value / lots;
        if (sortColumn == SortColumn.AVERAGE_COST) {
            // For the average cost column the total shows the weighted price rather than a sum of
            // averages.
            response.totalValue = response.totalCost;
        }
        for (BrokerFigures broker : sorted) {
            double figure = broker.get(sortColumn);
            response.items.add(new SymbolBrokerItem(broker.getName(), figure, broker.getAverageCost(),
                    whole == 0 ? 0 : Math.abs(figure) / whole * 100, null));
        }
        return response;
    }

    public List<SymbolBrokerItem> getItems() {
        return items;
    }

    public SortColumn getSortColumn() {
        return sortColumn;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public DateRange getDateRange() {
        return dateRange;
    }
}
