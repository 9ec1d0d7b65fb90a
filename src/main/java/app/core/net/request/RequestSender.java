package app.core.net.request;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

/**
 * Sends a request through the request queue.
 */
public interface RequestSender {

    void send(RequestCallbackHolder request);
}
