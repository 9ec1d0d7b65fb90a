package app.mobile.trade.core.base;

import app.core.base.BaseRequestInjector;

/**
 * Sets the app services on a request, under the names this package's components use.
 */
public final class BaseRequestMembersInjector extends BaseRequestInjector {

    private BaseRequestMembersInjector() {
    }
}
