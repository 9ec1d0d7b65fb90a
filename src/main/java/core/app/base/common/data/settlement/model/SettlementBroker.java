package core.app.base.common.data.settlement.model;

/**
 * A broker's part of a settlement figure: its lots and their share of the whole in percent.
 */
public class SettlementBroker {

    private final String name;
    private final double value;
    private final double percentage;

    public SettlementBroker(String name, double value, double percentage) {
        this.name = name;
        this.value = value;
        this.percentage = percentage;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public double getPercentage() {
        return percentage;
    }
}
