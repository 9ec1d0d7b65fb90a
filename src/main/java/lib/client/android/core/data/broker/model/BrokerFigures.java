package lib.client.android.core.data.broker.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * What one broker bought and sold of a symbol over a range of days: the lots and their value.
 */
public class BrokerFigures {

    private final String name;
    private final long buyAmount;
    private final long sellAmount;
    private final double buyValue;
    private final double sellValue;

    public BrokerFigures(String name, long buyAmount, long sellAmount, double buyValue, double sellValue) {
        this.name = name;
        this.buyAmount = buyAmount;
        this.sellAmount = sellAmount;
        this.buyValue = buyValue;
        this.sellValue = sellValue;
    }

    /**
     * Reads a broker item of the service {"code","name","buy","sell","buyValue","sellValue"}
     * (lots and their value); a broker without a name is shown by its code.
     */
    public static BrokerFigures parse(JSONObject item) throws JSONException {
        String name = item.optString("name");
        return new BrokerFigures(name.isEmpty() ? item.getString("code") : name, item.getLong("buy"), item.getLong("sell"),
                item.getDouble("buyValue"), item.getDouble("sellValue"));
    }

    /**
     * The brokers together under one name.
     */
    public static BrokerFigures sum(String name, List<BrokerFigures> brokers) {
        long buy = 0;
        long sell = 0;
        double bought = 0;
        double sold = 0;
        for (BrokerFigures broker : brokers) {
            buy += broker.buyAmount;
            sell += broker.sellAmount;
            bought += broker.buyValue;
            sold += broker.sellValue;
        }
        return new BrokerFigures(name, buy, sell, bought, sold);
    }

    public String getName() {
        return name;
    }

    public long getBuyAmount() {
        return buyAmount;
    }

    public double getBuyValue() {
        return buyValue;
    }

    /**
     * The value of the net lots per net lot; 0 when the broker bought as many lots as it sold.
     */
    public double getAverageCost() {
        long netAmount = buyAmount - sellAmount;
        return netAmount == 0 ? 0 : (buyValue - sellValue) / netAmount;
    }

    /**
     * The broker's figure in the column; net figures are negative for a net seller.
     */
    public double get(SortColumn column) {
        switch (column) {
            case NET_AMOUNT:
                return buyAmount - sellAmount;
            case BUY_AMOUNT:
                return buyAmount;
            case SELL_AMOUNT:
                return sellAmount;
            case NET_VALUE:
                return buyValue - sellValue;
            case BUY_VALUE:
                return buyValue;
            case SELL_VALUE:
                return sellValue;
            default:
                return getAverageCost();
        }
    }
}
