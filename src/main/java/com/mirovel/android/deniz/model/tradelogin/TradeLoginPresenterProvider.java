/*
 * Contract for obtaining a TradeLoginPresenter, implemented by TradeLoginPresenterFactory.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface TradeLoginPresenterProvider {
  TradeLoginPresenter providePresenter();
}
