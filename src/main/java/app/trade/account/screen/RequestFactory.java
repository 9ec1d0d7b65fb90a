/*
 * Creates bare requests whose dependencies DaggerRequestComponent then injects.
 */
package app.trade.account.screen;


public final class RequestFactory {
    public static OpenInvestmentAccountRequest provide() {
        return new OpenInvestmentAccountRequest();
    }
}
