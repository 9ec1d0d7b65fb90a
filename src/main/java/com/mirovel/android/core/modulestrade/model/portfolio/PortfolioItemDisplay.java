/*
 * Display contract for a portfolio row: code, description, column value by key.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

public interface PortfolioItemDisplay {
  String getDisplayCode();
  String getDisplayDescription();
  String getData(String key);
}
