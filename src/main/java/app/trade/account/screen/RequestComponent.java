/*
 * Supplies a newly injected OpenInvestmentAccountRequest; DaggerRequestComponent implements it.
 */
package app.trade.account.screen;

public interface RequestComponent {
    OpenInvestmentAccountRequest getRequest();
}
