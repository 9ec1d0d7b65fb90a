package app.mobile.trade.core.service;

import android.os.Bundle;

import com.mirovel.android.core.configuration.trademodel.AccountResponse;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;
import com.mirovel.android.core.configuration.trademodel.TradeLoginMessage;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.model.TradeAccountList;

import app.core.settings.CoreConfiguration;

/**
 * The trade side of the core: the trader model the app signs in to and the signed-in session.
 * The session lives in memory only; logging out or a new process drops it.
 */
public class ConfigurationContext {

    static final String AFTER_HOURS = "trade.viop.afterHours";

    private final CoreConfiguration configuration;
    private TradeModel tradeModel;
    private Session session;
    private TradeLoginMessage loginMessage;

    public ConfigurationContext(CoreConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The model set for this session, else the configured trader's.
     */
    public synchronized TradeModel getTradeModel() {
        if (tradeModel == null) {
            tradeModel = configuration.tradeModel();
        }
        return tradeModel;
    }

    public synchronized void setTradeModel(TradeModel tradeModel) {
        this.tradeModel = tradeModel;
    }

    public TypeCatalog<ViopOrderType> viopOrderTypes() {
        return getTradeModel().viopOrderTypes();
    }

    public TypeCatalog<ViopPriceType> viopPriceTypes() {
        return getTradeModel().viopPriceTypes();
    }

    public TypeCatalog<ViopValidityType> viopValidityTypes() {
        return getTradeModel().viopValidityTypes();
    }

    public TypeCatalog<ViopOrderType> getOrderTypes() {
        return viopOrderTypes();
    }

    public TypeCatalog<ViopPriceType> getPriceTypes() {
        return viopPriceTypes();
    }

    public TypeCatalog<ViopValidityType> getValidityTypes() {
        return viopValidityTypes();
    }

    public TradeAccounts getStockPortfolioAccounts() {
        return configuration.tradeAccounts(CoreConfiguration.STOCK_PORTFOLIO_ACCOUNTS);
    }

    public TradeAccounts getViopPortfolioAccounts() {
        return configuration.tradeAccounts(CoreConfiguration.VIOP_PORTFOLIO_ACCOUNTS);
    }

    /**
     * The trader model with the order account groups configured for it.
     */
    public TradeConfiguration getTradeConfiguration() {
        return new TradeConfiguration(getTradeModel(),
                configuration.tradeAccounts(CoreConfiguration.STOCK_ORDER_ACCOUNTS),
                configuration.tradeAccounts(CoreConfiguration.VIOP_ORDER_ACCOUNTS));
    }

    /**
     * Starts a session from a successful first login step; it counts as logged in once its
     * accounts are stored.
     */
    public synchronized void setSession(TradeModelResult login) {
        session = newSession(login);
    }

    public synchronized void setAccountResponse(AccountResponse accounts) {
        if (session == null) {
            session = newSession(null);
        }
        session.setAccounts(accounts);
    }

    public synchronized Session getSession() {
        return session == null ? newSession(null) : session;
    }

    /**
     * The signed-in session, or null while no one is signed in.
     */
    public synchronized Session getSignedInSession() {
        return isLoggedIn() ? session : null;
    }

    private Session newSession(TradeModelResult login) {
        return new Session(login, "true".equals(configuration.getValue(AFTER_HOURS)));
    }

    public Session getComponent() {
        return getSession();
    }

    public synchronized boolean isLoggedIn() {
        return session != null && session.accounts != null;
    }

    public synchronized void logout() {
        session = null;
        loginMessage = null;
    }

    public synchronized TradeLoginMessage getLoginMessage() {
        return loginMessage;
    }

    public synchronized void setLoginMessage(TradeLoginMessage loginMessage) {
        this.loginMessage = loginMessage;
    }

    /**
     * One signed-in user: the first login step's result, the accounts of the second, and the
     * user's values, e.g. "account", the number of the selected stock account. Whether its VIOP
     * orders may go to the after-hours session is configured under "trade.viop.afterHours".
     */
    public static class Session {

        private final TradeModelResult login;
        private final boolean afterHoursEnabled;
        private final Bundle user = new Bundle();
        private AccountResponse accounts;

        Session(TradeModelResult login, boolean afterHoursEnabled) {
            this.login = login;
            this.afterHoursEnabled = afterHoursEnabled;
        }

        public boolean isAfterHoursEnabled() {
            return afterHoursEnabled;
        }

        void setAccounts(AccountResponse accounts) {
            this.accounts = accounts;
            user.putString("account", getAccountList().getSelectedStock().getAccountNo());
            user.putString("cookie", accounts.getCookie());
        }

        public TradeModelResult getLogin() {
            return login;
        }

        public Bundle getUser() {
            return user;
        }

        public TradeAccountList getAccountList() {
            return accounts == null ? TradeAccountList.EMPTY_LIST : accounts.getAccountList();
        }

        public boolean hasStockAccount() {
            return !TradeAccount.isEmptyAccount(getAccountList().getSelectedStock());
        }

        public boolean hasViopAccount() {
            return !TradeAccount.isEmptyAccount(getAccountList().getSelectedViop());
        }
    }
}
