package app.finance.android.core.base;

import app.core.base.BaseRequestInjector;

/**
 * Sets the app services on a request, under the names this package's components use.
 */
public final class BaseRequest_MembersInjector extends BaseRequestInjector {

    private BaseRequest_MembersInjector() {
    }
}
