/*
 * Hands out a TradeLoginPresenter from whichever component implements it.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface LoginPresenterProvider {
  TradeLoginPresenter getPresenter();
}
