package lib.client.android.core.data.broker.model;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.app.modules.symbolbroker.model.SymbolBrokerItem;

/**
 * The broker distribution of a symbol as a chart: the five largest buyers and sellers by the
 * figure of each side (the net figure for both sides, else the bought and the sold one), the
 * others together, their shares of the side and the totals of the five.
 */
public class BrokerData {

    static final int LISTED = 5;
    static final String OTHERS = "Diğer";

    private final SortColumn buyColumn;
    private final SortColumn sellColumn;
    private final List<SymbolBrokerItem> buyItems = new ArrayList<>();
    private final List<SymbolBrokerItem> sellItems = new ArrayList<>();
    private final DateRange dateRange;
    private double buyTotal;
    private double sellTotal;

    private BrokerData(SortColumn buyColumn, SortColumn sellColumn, DateRange dateRange) {
        this.buyColumn = buyColumn;
        this.sellColumn = sellColumn;
        this.dateRange = dateRange;
    }

    /**
     * The chart of the brokers for the sort column; the slices take the colours in turn.
     */
    public static BrokerData create(List<BrokerFigures> brokers, SortColumn sortColumn, String[] colors, DateRange dateRange) {
        BrokerData data;
        switch (sortColumn) {
            case BUY_AMOUNT:
            case SELL_AMOUNT:
                data = new BrokerData(SortColumn.BUY_AMOUNT, SortColumn.SELL_AMOUNT, dateRange);
                break;
            case BUY_VALUE:
            case SELL_VALUE:
                data = new BrokerData(SortColumn.BUY_VALUE, SortColumn.SELL_VALUE, dateRange);
                break;
            case NET_VALUE:
                data = new BrokerData(SortColumn.NET_VALUE, SortColumn.NET_VALUE, dateRange);
                break;
            default:
                data = new BrokerData(SortColumn.NET_AMOUNT, SortColumn.NET_AMOUNT, dateRange);
                break;
        }
        boolean net = data.buyColumn == data.sellColumn;
        data.buyTotal = side(brokers, data.buyColumn, 1, colors, data.buyItems);
        data.sellTotal = side(brokers, data.sellColumn, net ? -1 : 1, colors, data.sellItems);
        return data;
    }

    /**
     * Fills the items with the brokers whose figure times sign is positive, largest first, and
     * gives the total of the listed ones.
     */
    private static double side(List<BrokerFigures> brokers, SortColumn column, int sign, String[] colors, List<SymbolBrokerItem> items) {
        List<BrokerFigures> side = new ArrayList<>();
        double whole = 0;
        for (BrokerFigures broker : brokers) {
            if (broker.get(column) * sign > 0) {
                side.add(broker);
                whole += broker.get(column) * sign;
            }
        }
        side.sort((first, second) -> Double.compare(second.get(column) * sign, first.get(column) * sign));
        double listed = 0;
        for (int i = 0; i < Math.min(LISTED, side.size()); i++) {
            listed += side.get(i).get(column) * sign;
            items.add(item(side.get(i), column, sign, whole, color(colors, i)));
        }
        if (side.size() > LISTED) {
            items.add(item(BrokerFigures.sum(OTHERS, side.subList(LISTED, side.size())), column, sign, whole, color(colors, LISTED)));
        }
        return listed;
    }

    private static SymbolBrokerItem item(BrokerFigures broker, SortColumn column, int sign, double whole, String color) {
        double value = broker.get(column) * sign;
        return new SymbolBrokerItem(broker.getName(), value, broker.getAverageCost(), value / whole * 100, color);
    }

    private static String color(String[] colors, int index) {
        return colors == null || colors.length == 0 ? null : colors[index % colors.length];
    }

    public SortColumn getBuyColumn() {
        return buyColumn;
    }

    public SortColumn getSellColumn() {
        return sellColumn;
    }

    public List<SymbolBrokerItem> getBuyItems() {
        return buyItems;
    }

    public List<SymbolBrokerItem> getSellItems() {
        return sellItems;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public double getSellTotal() {
        return sellTotal;
    }

    public double getNetTotal() {
        return buyTotal - sellTotal;
    }

    public DateRange getDateRange() {
        return dateRange;
    }
}
