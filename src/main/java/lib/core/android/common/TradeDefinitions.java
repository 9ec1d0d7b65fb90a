/*
 * Gives the stock and VIOP order, validity, price and condition type catalogs of the trade model
 * the quote service holds when the instance is made. The model is read once into a final field,
 * and each getter returns null while it is null, else the matching catalog from it.
 */
package lib.core.android.common;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;

import mirovel.core.MirovelCore;

/**
 * The order types of the trader the session uses. Each catalog is null while no trader is set.
 */
public class TradeDefinitions {

    private final TradeModel tradeModel;

    TradeDefinitions(TradeModel tradeModel) {
        this.tradeModel = tradeModel;
    }

    /**
     * Each call builds a new instance with the quote service's current model; an instance kept
     * afterwards does not see a model set later.
     */
    public static TradeDefinitions getInstance() {
        return new TradeDefinitions(MirovelCore.getQuoteService().getTradeModel());
    }

    public TypeCatalog<StockOrderType> getStockOrderTypes() {
        return tradeModel == null ? null : tradeModel.stockOrderTypes();
    }

    public TypeCatalog<StockValidityType> getStockValidityTypes() {
        return tradeModel == null ? null : tradeModel.stockValidityTypes();
    }

    public TypeCatalog<ViopOrderType> getViopOrderTypes() {
        return tradeModel == null ? null : tradeModel.viopOrderTypes();
    }

    public TypeCatalog<ViopPriceType> getViopPriceTypes() {
        return tradeModel == null ? null : tradeModel.viopPriceTypes();
    }

    public TypeCatalog<ViopValidityType> getViopValidityTypes() {
        return tradeModel == null ? null : tradeModel.viopValidityTypes();
    }

    public TypeCatalog<ViopConditionType> getViopConditionTypes() {
        // Unlike the other catalogs, condition types are reached through the model's VIOP feature
        // object rather than by a direct method.
        return tradeModel == null ? null : tradeModel.getViopFeature().getConditionTypes();
    }
}
