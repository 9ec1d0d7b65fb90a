/*
 * Extracts the view listener from ViewParams for the screen component and throws
 * NullPointerException with a fixed message when it is null.
 */
package app.trade.account.screen;

import dagger.internal.Preconditions;


public final class ListenerProvider {
    public static OpenInvestmentAccountView.ViewListener provideListener(OpenInvestmentAccountView.ViewParams viewParams) {
        OpenInvestmentAccountView.ViewListener view = viewParams.getView();
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
