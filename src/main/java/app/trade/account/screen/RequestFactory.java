package app.trade.account.screen;

import h.a.a;

public final class RequestFactory implements a {
    /**
     * Bare instance with no dependencies set. DaggerRequestComponent fills them in.
     */
    public static OpenInvestmentAccountRequest provide() {
        return new OpenInvestmentAccountRequest();
    }
}
