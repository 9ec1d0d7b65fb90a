package lib.market.mobile.core.feature.settlement.model;

/**
 * The periods a settlement's net lots are given for, ending with the settlement's day.
 */
public enum SettlementPeriod {
    DAILY("net"),
    WEEKLY("week"),
    MONTHLY("month"),
    QUARTERLY("quarter");

    private final String key;

    SettlementPeriod(String key) {
        this.key = key;
    }

    /**
     * The key of the period's net lots in a settlement item.
     */
    public String getKey() {
        return key;
    }
}
