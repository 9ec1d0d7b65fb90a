package lib.client.android.core.data.broker.model;

import java.util.Arrays;
import java.util.List;

/**
 * A figure of the broker distribution (AKD) that brokers can be listed and sorted by: lots or
 * value bought, sold or net, and the average cost. Lots are shown without decimals and values
 * with two; the same digits serve the figure's rows and totals.
 */
public enum SortColumn {
    NET_AMOUNT("Net Lot", 0),
    BUY_AMOUNT("Alış Lot", 0),
    SELL_AMOUNT("Satış Lot", 0),
    NET_VALUE("Net Tutar", 2),
    BUY_VALUE("Alış Tutarı", 2),
    SELL_VALUE("Satış Tutarı", 2),
    AVERAGE_COST("Ortalama Maliyet", 2);

    private final String name;
    private final int digits;

    SortColumn(String name, int digits) {
        this.name = name;
        this.digits = digits;
    }

    public static List<SortColumn> getColumns() {
        return Arrays.asList(values());
    }

    public static List<SortColumn> buyColumns() {
        return Arrays.asList(NET_AMOUNT, BUY_AMOUNT, BUY_VALUE);
    }

    public static List<SortColumn> sellColumns() {
        return Arrays.asList(NET_AMOUNT, SELL_AMOUNT, SELL_VALUE);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getItemTitle() {
        return name;
    }

    public int getPrecision() {
        return digits;
    }

    public int getDecimalCount() {
        return digits;
    }

    /**
     * The digits the figure's totals are shown with.
     */
    public int getTotalValue() {
        return digits;
    }

    /**
     * The order the brokers are listed in: by one of the figures.
     */
    public enum SortType {
        NET_AMOUNT,
        BUY_AMOUNT,
        SELL_AMOUNT,
        NET_VALUE,
        BUY_VALUE,
        SELL_VALUE,
        AVERAGE_COST;

        public static SortType fromColumn(SortColumn column) {
            return valueOf(column.name());
        }
    }
}
