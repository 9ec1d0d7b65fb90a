/*
 * Returns the account string from ViewParams and throws NullPointerException with a fixed message
 * if it is null.
 */
package app.trade.account.screen;

import dagger.internal.Preconditions;


public final class ValueProvider {
    public static String provideValue(OpenInvestmentAccountView.ViewParams viewParams) {
        String value = viewParams.getValue();
        return Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
