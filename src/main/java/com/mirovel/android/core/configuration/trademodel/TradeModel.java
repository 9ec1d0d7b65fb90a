/*
 * Holds the trader's definition, with the name and base address inherited from the trader classes,
 * together with its stock feature and VIOP settings. It exposes each order-type catalog directly,
 * so callers need not reach through the feature objects. The name and the emptiness check come
 * from Trader; the catalogs come from StockFeature and TradeModelSettings.
 */
package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;

/**
 * The trader the app trades through: its name, the address of its trade links and the stock and
 * VIOP order features it offers.
 */
public class TradeModel extends TraderDefinitionBasic {

    private final StockFeature stockFeature;
    private final TradeModelSettings viopFeature;

    public TradeModel(String traderName, String baseUrl, StockFeature stockFeature, TradeModelSettings viopFeature) {
        super(traderName, baseUrl);
        this.stockFeature = stockFeature;
        this.viopFeature = viopFeature;
    }

    /**
     * True for a null model or one whose name is null or blank; a name of "  " trims to length 0
     * and counts as empty.
     */
    public static boolean isEmpty(TradeModel tradeModel) {
        return Trader.isEmpty(tradeModel);
    }

    public String getTraderName() {
        return getName();
    }

    public StockFeature getStockFeature() {
        return stockFeature;
    }

    public TradeModelSettings getViopFeature() {
        return viopFeature;
    }

    /**
     * Reads the catalog from the stock feature without a null check, so the model must have been
     * built with a stock feature.
     */
    public TypeCatalog<StockOrderType> stockOrderTypes() {
        return stockFeature.getOrderTypes();
    }

    public TypeCatalog<StockValidityType> stockValidityTypes() {
        return stockFeature.getValidityTypes();
    }

    public TypeCatalog<ViopOrderType> viopOrderTypes() {
        return viopFeature.getOrderTypes();
    }

    public TypeCatalog<ViopPriceType> viopPriceTypes() {
        return viopFeature.getPriceTypes();
    }

    public TypeCatalog<ViopValidityType> viopValidityTypes() {
        return viopFeature.getValidityTypes();
    }
}
