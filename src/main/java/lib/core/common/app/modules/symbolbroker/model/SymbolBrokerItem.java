package lib.core.common.app.modules.symbolbroker.model;

/**
 * One broker in the broker distribution of a symbol: its figure for the chosen column, its
 * average cost, its share of the total in percent and the colour it is drawn in ("#rrggbb").
 */
public class SymbolBrokerItem {

    private final String name;
    private final double value;
    private final double cost;
    private final double percentage;
    private final String color;

    public SymbolBrokerItem(String name, double value, double cost, double percentage, String color) {
        this.name = name;
        this.value = value;
        this.cost = cost;
        this.percentage = percentage;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public double getCost() {
        return cost;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getColor() {
        return color;
    }
}
