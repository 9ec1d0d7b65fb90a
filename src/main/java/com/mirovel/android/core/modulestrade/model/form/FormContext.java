/*
 * Reads on behalf of one RuleForm: its saved stock and VIOP element values, wrapped anew on each
 * call, and the trader's stock or VIOP features from the form's trade model. The catalog getters
 * chain on those feature getters, so they need a trader to be set first.
 */
package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;
import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;

/**
 * What a form reads besides its own rules: its values and the order features (types and their
 * defaults) of the session's trader. Stock and VIOP features are null while no trader is set.
 */
public class FormContext {

    private final RuleForm form;

    FormContext(RuleForm form) {
        this.form = form;
    }

    /**
     * Stock values feed RequestValues, VIOP values the ElementSet of getElements; both come from
     * the form's module args.
     */
    public RequestValues getRequestValues() {
        return new RequestValues(form.moduleArgs.getStockElements());
    }

    public ElementSet getElements() {
        return new ElementSet(form.moduleArgs.getViopElements());
    }

    public StockFeature getTradeOptions() {
        TradeModel model = form.getTradeModel();
        return model == null ? null : model.getStockFeature();
    }

    /**
     * Returns the VIOP feature, not the stock one; FormBase.getConfiguration reads through here.
     */
    public TradeModelSettings getConfig() {
        TradeModel model = form.getTradeModel();
        return model == null ? null : model.getViopFeature();
    }

    /**
     * With no trade model getTradeOptions gives null and this call throws NullPointerException;
     * the VIOP catalogs below fail the same way through getConfig.
     */
    public TypeCatalog<StockOrderType> getStockOrderTypes() {
        return getTradeOptions().getOrderTypes();
    }

    public TypeCatalog<StockValidityType> getStockValidityTypes() {
        return getTradeOptions().getValidityTypes();
    }

    public TypeCatalog<ViopOrderType> orderTypes() {
        return getConfig().getOrderTypes();
    }

    public TypeCatalog<ViopPriceType> priceTypes() {
        return getConfig().getPriceTypes();
    }

    public TypeCatalog<ViopValidityType> validityTypes() {
        return getConfig().getValidityTypes();
    }

    public TypeCatalog<ViopConditionType> conditionTypes() {
        return getConfig().getConditionTypes();
    }
}
