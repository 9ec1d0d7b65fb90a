package trade.form;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.PriceType;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The defaults chosen in the trade settings for the stock and VIOP order forms, which a new form
 * starts from, kept by the order service for as long as the app runs, and the validity types of
 * the session's trader they refer to.
 */
public abstract class SessionManager {

    private final ModuleArgs moduleArgs;
    private final ConfigurationContext context;

    protected SessionManager(ModuleArgs moduleArgs, ConfigurationContext context) {
        this.moduleArgs = moduleArgs;
        this.context = context;
    }

    public String getStockElement(String element) {
        return moduleArgs.getStockElements().get(element);
    }

    /**
     * Null clears the element.
     */
    public void setStockElement(String element, String value) {
        set(moduleArgs.getStockElements(), element, value);
    }

    public String getViopElement(String element) {
        return moduleArgs.getViopElements().get(element);
    }

    public void setViopElement(String element, String value) {
        set(moduleArgs.getViopElements(), element, value);
    }

    private static void set(Map<String, String> elements, String element, String value) {
        if (value == null) {
            elements.remove(element);
        } else {
            elements.put(element, value);
        }
    }

    public PriceType getSelectedPriceType() {
        return PriceType.fromCode(getStockElement("ELEMENT_PRICE"));
    }

    /**
     * The default price type chosen in the trade settings; EMPTY while none is chosen.
     */
    public PriceType getPriceType() {
        return getSelectedPriceType();
    }

    public List<PriceType> getPriceTypes() {
        return PriceType.getAll();
    }

    /**
     * The chosen default stock validity, else the trader's default (null while no trader is set).
     */
    public StockValidityType getStockValidityType() {
        String key = getStockElement("ELEMENT_VALIDITY");
        return key == null ? getDefaultStockValidity() : findStockValidity(key);
    }

    public List<StockValidityType> getStockValidityTypes() {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? new ArrayList<>() : tradeModel.stockValidityTypes().items();
    }

    public ViopValidityType getViopValidityType() {
        String key = getViopElement("ELEMENT_VALIDITY_TYPE");
        return key == null ? getDefaultViopValidity() : findViopValidity(key);
    }

    public List<ViopValidityType> getViopValidityTypes() {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? new ArrayList<>() : tradeModel.viopValidityTypes().items();
    }

    public StockValidityType findStockValidity(String key) {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? StockValidityType.EMPTY : tradeModel.stockValidityTypes().find(key);
    }

    public ViopValidityType findViopValidity(String key) {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? ViopValidityType.EMPTY : tradeModel.viopValidityTypes().find(key);
    }

    /**
     * The trader's default, or null while no trader is set.
     */
    public StockValidityType getDefaultStockValidity() {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? null : tradeModel.stockValidityTypes().getDefault();
    }

    public ViopValidityType getDefaultViopValidity() {
        TradeModel tradeModel = context.getTradeModel();
        return tradeModel == null ? null : tradeModel.viopValidityTypes().getDefault();
    }
}
