/*
 * Bundles the VIOP type catalogs a trader offers with four switches for optional stock order
 * fields. Every field is final, so a settings object is fixed once built, and TradeModel hands it
 * out as its VIOP feature. The four-catalog constructor gives a trader with every switch off; the
 * full constructor sets each switch explicitly, in the order open sale, transfer sale, discharge
 * open sale, visible amount.
 */
package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;

/**
 * The order settings of a trader: the VIOP order, price, validity and condition types it offers,
 * and which optional stock order fields (open sale, transfer sale, discharging an open sale,
 * visible amount) it accepts.
 */
public class TradeModelSettings {

    private final TypeCatalog<ViopOrderType> orderTypes;
    private final TypeCatalog<ViopPriceType> priceTypes;
    private final TypeCatalog<ViopValidityType> validityTypes;
    private final TypeCatalog<ViopConditionType> conditionTypes;
    /**
     * Each switch is false unless the full constructor is called with true for it.
     */
    private final boolean openSaleEnabled;
    private final boolean transferSaleEnabled;
    private final boolean dischargeOpenSaleEnabled;
    private final boolean visibleAmountEnabled;

    /**
     * Settings of a trader that accepts none of the optional stock order fields.
     */
    public TradeModelSettings(TypeCatalog<ViopOrderType> orderTypes, TypeCatalog<ViopPriceType> priceTypes,
                              TypeCatalog<ViopValidityType> validityTypes, TypeCatalog<ViopConditionType> conditionTypes) {
        // Delegates with all four switches false, so callers that accept no optional stock fields
        // need not spell out the boolean order of the full constructor.
        this(orderTypes, priceTypes, validityTypes, conditionTypes, false, false, false, false);
    }

    /**
     * The four booleans are positional and of one type, so swapping two at a call site compiles
     * but enables the wrong fields; pass them as open sale, transfer sale, discharge open sale,
     * visible amount.
     */
    public TradeModelSettings(TypeCatalog<ViopOrderType> orderTypes, TypeCatalog<ViopPriceType> priceTypes,
                              TypeCatalog<ViopValidityType> validityTypes, TypeCatalog<ViopConditionType> conditionTypes,
                              boolean openSaleEnabled, boolean transferSaleEnabled,
                              boolean dischargeOpenSaleEnabled, boolean visibleAmountEnabled) {
        this.orderTypes = orderTypes;
        this.priceTypes = priceTypes;
        this.validityTypes = validityTypes;
        this.conditionTypes = conditionTypes;
        this.openSaleEnabled = openSaleEnabled;
        this.transferSaleEnabled = transferSaleEnabled;
        this.dischargeOpenSaleEnabled = dischargeOpenSaleEnabled;
        this.visibleAmountEnabled = visibleAmountEnabled;
    }

    public TypeCatalog<ViopOrderType> getOrderTypes() {
        return orderTypes;
    }

    public TypeCatalog<ViopPriceType> getPriceTypes() {
        return priceTypes;
    }

    public TypeCatalog<ViopValidityType> getValidityTypes() {
        return validityTypes;
    }

    /**
     * Condition types apply to conditional VIOP orders; TradeModel offers no shortcut for them, so
     * callers read them through getViopFeature().
     */
    public TypeCatalog<ViopConditionType> getConditionTypes() {
        return conditionTypes;
    }

    public boolean isOpenSaleEnabled() {
        return openSaleEnabled;
    }

    public boolean isTransferSaleEnabled() {
        return transferSaleEnabled;
    }

    public boolean isDischargeOpenSaleEnabled() {
        return dischargeOpenSaleEnabled;
    }

    public boolean isVisibleAmountEnabled() {
        return visibleAmountEnabled;
    }
}
