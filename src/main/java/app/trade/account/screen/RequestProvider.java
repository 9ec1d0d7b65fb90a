/*
 * Gets a new request from ViewParams.buildRequest and throws NullPointerException with a fixed
 * message if it is null.
 */
package app.trade.account.screen;

import dagger.internal.Preconditions;


public final class RequestProvider {
    public static OpenInvestmentAccountRequest provideRequest(OpenInvestmentAccountView.ViewParams viewParams) {
        OpenInvestmentAccountRequest request = viewParams.buildRequest();
        return Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    }
}
