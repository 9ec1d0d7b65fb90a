/*
 * Contract for obtaining a LoginStep2Presenter.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface LoginStep2PresenterProvider {
  LoginStep2Presenter provideStep2Presenter();
}
