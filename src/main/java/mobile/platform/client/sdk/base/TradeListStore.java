/*
 * Process-wide holder, reached through getInstance, for the last stock and contract lists and
 * their Last-Modified values, and the lookup from a symbol code to a loaded stock or contract.
 * Every accessor is synchronized on the one instance, so a thread reading after another thread's
 * set sees the value that was set.
 */
package mobile.platform.client.sdk.base;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolProvider;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeStock;

/**
 * The last stock and contract lists read from getTradeList.jsp, with the Last-Modified value each
 * was served with. A list is valid from the cache once both it and its Last-Modified are known.
 */
public class TradeListStore implements SymbolProvider {

    /**
     * Created eagerly with the class, so every caller of getInstance shares these same fields.
     */
    private static final TradeListStore INSTANCE = new TradeListStore();

    private SymbolSearchEvent stocks;
    private ContractLoadError contracts;
    /**
     * An empty string means the Last-Modified is not known yet; the validity checks below treat it
     * that way.
     */
    private String stockLastModified = "";
    private String contractLastModified = "";

    public static TradeListStore getInstance() {
        return INSTANCE;
    }

    public synchronized SymbolSearchEvent getStocks() {
        return stocks;
    }

    public synchronized void setStocks(SymbolSearchEvent stocks) {
        this.stocks = stocks;
    }

    public synchronized ContractLoadError getContracts() {
        return contracts;
    }

    public synchronized void setContracts(ContractLoadError contracts) {
        this.contracts = contracts;
    }

    public synchronized String getStockLastModified() {
        return stockLastModified;
    }

    public synchronized void setStockLastModified(String stockLastModified) {
        this.stockLastModified = stockLastModified;
    }

    public synchronized String getContractLastModified() {
        return contractLastModified;
    }

    public synchronized void setContractLastModified(String contractLastModified) {
        this.contractLastModified = contractLastModified;
    }

    public synchronized boolean isStockCacheValid() {
        // Both halves are needed: a list without its Last-Modified, or a Last-Modified without a
        // list, counts as not cached.
        return stocks != null && !stockLastModified.isEmpty();
    }

    public synchronized boolean isContractCacheValid() {
        return contracts != null && !contractLastModified.isEmpty();
    }

    @Override
    public synchronized Symbol getSymbolByCode(String code) {
        // A null code matches nothing.
        if (code == null) return null;
        // Stocks are searched before contracts, and the first match wins, so a code that both
        // lists carry resolves to the stock; each item matches on either its cloud code or its
        // plain code.
        if (stocks != null) {
            for (TradeStock stock : stocks.getStocks()) {
                if (code.equals(stock.getCloudCode()) || code.equals(stock.getCode())) return stock;
            }
        }
        if (contracts != null) {
            for (TradeContract contract : contracts.getContracts()) {
                if (code.equals(contract.getCloudCode()) || code.equals(contract.getCode())) return contract;
            }
        }
        return null;
    }
}
