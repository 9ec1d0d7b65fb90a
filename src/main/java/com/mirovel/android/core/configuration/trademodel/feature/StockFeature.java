/*
 * Pairs the stock order-type and validity-type catalogs of one trader; TradeModel returns them
 * through stockOrderTypes() and stockValidityTypes(), and both are fixed at construction since the
 * fields are final.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * The stock order types and validity types a trader offers.
 */
public class StockFeature {

    private final TypeCatalog<StockOrderType> orderTypes;
    private final TypeCatalog<StockValidityType> validityTypes;

    public StockFeature(TypeCatalog<StockOrderType> orderTypes, TypeCatalog<StockValidityType> validityTypes) {
        this.orderTypes = orderTypes;
        this.validityTypes = validityTypes;
    }

    public TypeCatalog<StockOrderType> getOrderTypes() {
        return orderTypes;
    }

    public TypeCatalog<StockValidityType> getValidityTypes() {
        return validityTypes;
    }
}
