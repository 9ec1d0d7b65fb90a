/*
 * Callbacks that the step-two presenter calls on the UI thread to show a failure, a message, an
 * empty account list or the first-step account number, or to move to the next screen.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mobile.platform.client.sdk.util.network.event.RequestEvent;

public interface LoginView {

  void onFailure(RequestEvent event);

  void showMessage(String message);

  void navigateNext();

  void showEmpty();

  void showAccountNumber(String accountNumber);
}
