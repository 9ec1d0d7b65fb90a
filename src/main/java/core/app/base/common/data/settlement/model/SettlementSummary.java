package core.app.base.common.data.settlement.model;

/**
 * What the leading brokers did in a period: the net lots their top buyers bought and their top
 * sellers sold (negative), each with its share of all net buying or selling, the two together,
 * and the share of all custody the top buyers hold.
 */
public class SettlementSummary {

    private final double netBuy;
    private final double netBuyPercentage;
    private final double netSell;
    private final double netSellPercentage;
    private final double settlementPercentage;

    public SettlementSummary(double netBuy, double netBuyPercentage, double netSell, double netSellPercentage,
                             double settlementPercentage) {
        this.netBuy = netBuy;
        this.netBuyPercentage = netBuyPercentage;
        this.netSell = netSell;
        this.netSellPercentage = netSellPercentage;
        this.settlementPercentage = settlementPercentage;
    }

    public double getNetBuy() {
        return netBuy;
    }

    public double getNetBuyPercentage() {
        return netBuyPercentage;
    }

    public double getNetSell() {
        return netSell;
    }

    public double getNetSellPercentage() {
        return netSellPercentage;
    }

    public double getNetValue() {
        return netBuy + netSell;
    }

    public double getSettlementPercentage() {
        return settlementPercentage;
    }
}
