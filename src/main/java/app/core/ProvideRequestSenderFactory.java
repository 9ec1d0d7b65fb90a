package app.core;

import app.core.net.request.RequestSender;
import mirovel.core.CoreModule;

/**
 * Provides the core module's request queue as the sender of requests.
 */
public final class ProvideRequestSenderFactory {

    private ProvideRequestSenderFactory() {
    }

    public static RequestSender proxyProvideRequestSender(CoreModule module) {
        return module.getRequestQueue();
    }
}
