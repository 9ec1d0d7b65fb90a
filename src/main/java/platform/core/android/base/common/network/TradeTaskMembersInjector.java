package platform.core.android.base.common.network;

import app.core.request.RequestInjector;

/**
 * Sets the request parts and app services on a request, under the names this package's components use.
 */
public final class TradeTaskMembersInjector extends RequestInjector {

    private TradeTaskMembersInjector() {
    }
}
