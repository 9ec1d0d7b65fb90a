/*
 * Holds the answers of the investment account form and renders them as request parameters; the
 * account goes into the login part of the request body, the rest through serialize.
 */
package app.trade.account.screen;

import core.sdk.shared.base.infra.xml.RequestParams;

public class AccountFormData {
    /**
     * Only field with a setter; OpenInvestmentAccountView fills it from the account string passed
     * to create.
     */
    private String account;
    private String emailAddress;
    private String customerName;
    private boolean canBeUsedForAccount;
    private boolean canBeTransferredToBank;
    private boolean repoReverseRepoMarket;
    private boolean shareOfMutualFundRadio;
    private boolean takasBankFinancialMarket;
    private boolean useCashForReceivableBalance;
    private boolean isShareInfo;
    private boolean isRememberLater;

    public String getAccount() {
        return this.account;
    }

    public AccountFormData setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * Concatenates the parameters in a fixed order with booleans as "1" or "0"; the keys are
     * literal strings independent of the field names, and account is not included here.
     */
    public String serialize() {
        return RequestParams.param("emailAddress", this.emailAddress) + RequestParams.param("customerName", this.customerName) + RequestParams.param("checkCanBeUsedForAccount", this.toFlag(this.canBeUsedForAccount)) + RequestParams.param("checkCanBeTransferedToBank", this.toFlag(this.canBeTransferredToBank)) + RequestParams.param("repoReverseRepoMarket", this.toFlag(this.repoReverseRepoMarket)) + RequestParams.param("shareOfMutualFundRadio", this.toFlag(this.shareOfMutualFundRadio)) + RequestParams.param("takasBankFinancialMarket", this.toFlag(this.takasBankFinancialMarket)) + RequestParams.param("useCashForReceivableBalance", this.toFlag(this.useCashForReceivableBalance)) + RequestParams.param("isShareInfo", this.toFlag(this.isShareInfo)) + RequestParams.param("isRememberLater", this.toFlag(this.isRememberLater));
    }

    private String toFlag(boolean value) {
        return value ? "1" : "0";
    }
}
