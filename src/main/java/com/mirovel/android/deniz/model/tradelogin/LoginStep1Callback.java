/*
 * Outcomes of the password login step: a response, a cancel, a message or a request error.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mobile.platform.client.sdk.util.network.event.RequestEvent;

public interface LoginStep1Callback {

    void onSuccess(DenizLoginStep1Response response);

    void onCancel();

    void onMessage(String message);

    void onError(RequestEvent errorEvent);
}
