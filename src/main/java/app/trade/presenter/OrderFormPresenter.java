/*
 * Keeps order-form choices shared between the stock and VIOP forms through the inherited
 * SessionManager elements, and reads or changes quick-trade options held by the
 * TradeOptionsSettings passed in as module args. Amount and price code are mirrored between both
 * forms whenever they are read or set, while validity lives only on the stock form and validity
 * type only on the VIOP form. Every options setter persists right after changing a value.
 */
package app.trade.presenter;

import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.PriceType;

import app.news.home.TradeOptionsSettings;

import mirovel.core.MirovelCore;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.mobile.core.lib.util.number.NumberParser;
import core.sdk.shared.base.infra.text.StringUtils;
import trade.form.SessionManager;

public class OrderFormPresenter extends SessionManager {
    private TradeOptionsSettings tradeModel;

    /**
     * moduleArgs must be a TradeOptionsSettings, or the cast throws a ClassCastException.
     */
    protected OrderFormPresenter(ModuleArgs moduleArgs, ConfigurationContext context) {
        super(moduleArgs, context);
        this.tradeModel = (TradeOptionsSettings) moduleArgs;
    }

    /**
     * Each call builds a fresh component from MirovelCore's config and returns a new presenter.
     */
    public static OrderFormPresenter create() {
        TradePresenterComponentImpl.TradePresenterComponentBuilder builder = TradePresenterComponentImpl.builder();
        builder.setDependencies(MirovelCore.getConfig());
        return builder.build().createPresenter();
    }

    public String getFirstValueText() {
        return this.tradeModel.getTradeOptions().getAmount1() + "";
    }

    public String getSecondValueText() {
        return this.tradeModel.getTradeOptions().getAmount2() + "";
    }

    public String getThirdValueText() {
        return this.tradeModel.getTradeOptions().getAmount3() + "";
    }

    /** Syncs the stored amount between the stock and VIOP forms and returns it, or null when none is set. */
    public String getAmountText() {
        int stockAmount = NumberParser.toInt(getStockElement("ELEMENT_AMOUNT"));
        int viopAmount = NumberParser.toInt(getViopElement("ELEMENT_AMOUNT"));
        // Stock wins when both are positive and differ: stock 10 and VIOP 5 set VIOP to "10" and
        // return "10"; stock 0 and VIOP 5 set stock to "5" and return "5".
        if (stockAmount > 0 && stockAmount != viopAmount) {
            setViopElement("ELEMENT_AMOUNT", stockAmount + "");
        } else if (viopAmount > 0 && viopAmount != stockAmount) {
            setStockElement("ELEMENT_AMOUNT", viopAmount + "");
            stockAmount = viopAmount;
        }
        // A zero result yields null rather than "0".
        if (stockAmount != 0) {
            return stockAmount + "";
        }
        return null;
    }

    public PriceType getPriceElement() {
        String code = getStockElement("ELEMENT_PRICE");
        String viopCode = getViopElement("ELEMENT_PRICE");
        // The stock code is preferred when the two differ.
        if (StringUtils.isNotEmpty(code) && !code.equals(viopCode)) {
            setViopElement("ELEMENT_PRICE", code);
        } else if (StringUtils.isNotEmpty(viopCode) && !viopCode.equals(code)) {
            setStockElement("ELEMENT_PRICE", viopCode);
        }
        // When neither form holds a price code, both are then set to the last-price code before the
        // selected type is read.
        if (StringUtils.isEmpty(getStockElement("ELEMENT_PRICE"))) {
            String lastPriceCode = PriceType.LAST_PRICE.getCode();
            setStockElement("ELEMENT_PRICE", lastPriceCode);
            setViopElement("ELEMENT_PRICE", lastPriceCode);
        }
        return getSelectedPriceType();
    }

    public String getPriceText() {
        // Reading the label goes through getPriceElement, so it may also write synced or default
        // price codes.
        return getPriceElement().getLabel();
    }

    public String getValidityName() {
        // Only a null element falls through; a stored key is looked up with findStockValidity,
        // then the default's name is used, then an empty string.
        if (getStockElement("ELEMENT_VALIDITY") != null) {
            return findStockValidity(getStockElement("ELEMENT_VALIDITY")).getName();
        }
        if (getDefaultStockValidity() != null) {
            return getDefaultStockValidity().getName();
        }
        return "";
    }

    public String getValidityTypeName() {
        // Same lookup order as getValidityName, but on the VIOP form's validity type key.
        if (getViopElement("ELEMENT_VALIDITY_TYPE") != null) {
            return findViopValidity(getViopElement("ELEMENT_VALIDITY_TYPE")).getName();
        }
        if (getDefaultViopValidity() != null) {
            return getDefaultViopValidity().getName();
        }
        return "";
    }

    public boolean isFirstFlag() {
        return this.tradeModel.getTradeOptions().isApproveDialogEnabled();
    }

    public boolean isSecondFlag() {
        return this.tradeModel.getTradeOptions().isQuickBuySellEnabled();
    }

    public void setAmount(int amount) {
        // A nonzero amount is written to both forms so they stay equal; zero stores null in both
        // instead of "0".
        if (amount != 0) {
            setStockElement("ELEMENT_AMOUNT", amount + "");
            setViopElement("ELEMENT_AMOUNT", amount + "");
            return;
        }
        setStockElement("ELEMENT_AMOUNT", null);
        setViopElement("ELEMENT_AMOUNT", null);
    }

    public void setRange(int start, int end) {
        // Persisted immediately after the change, as in the flag setters.
        this.tradeModel.getTradeOptions().setAmount(start, end);
        this.tradeModel.persistTradeOptions();
    }

    public void setPriceType(PriceType priceType) {
        // Both forms get the same code, so the next getPriceElement finds them equal and skips the
        // sync branches.
        setViopElement("ELEMENT_PRICE", priceType.getCode());
        setStockElement("ELEMENT_PRICE", priceType.getCode());
    }

    public void setFirstFlag(boolean z) {
        this.tradeModel.getTradeOptions().setApproveDialogEnabled(z);
        this.tradeModel.persistTradeOptions();
    }

    public void setSecondFlag(boolean z) {
        this.tradeModel.getTradeOptions().setQuickBuySellEnabled(z);
        this.tradeModel.persistTradeOptions();
    }

    public void setValidityType(StockValidityType stockValidityType) {
        // Validity is stored only on the stock form; getValidityName reads it back by key.
        setStockElement("ELEMENT_VALIDITY", stockValidityType.getKey());
    }

    public void setViopValidityType(ViopValidityType viopValidityType) {
        setViopElement("ELEMENT_VALIDITY_TYPE", viopValidityType.getKey());
    }

    public String getFourthValueText() {
        return this.tradeModel.getTradeOptions().getAmount4() + "";
    }
}
