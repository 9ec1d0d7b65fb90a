/*
 * Supplies OpenInvestmentAccountView instances; DaggerScreenComponent builds a new one per call.
 */
package app.trade.account.screen;

public interface ScreenComponent {
    OpenInvestmentAccountView getAccountView();
}
