/*
 * Holds one row of a portfolio response and shows it through PortfolioItemDisplay. A row carries
 * identifying strings, numeric amounts, a resolved Symbol and a map of preformatted column values.
 * PortfolioParser, in the same package, fills the protected fields directly. The constructor only
 * sets empty or zero defaults, so a row with missing attributes still answers every getter.
 * getDisplayCode prefers the symbol's display code and otherwise builds one from the raw fields.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolType;

import core.common.model.ChangeSign;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PortfolioItem implements PortfolioItemDisplay {
  /**
   * Starts as Symbol.EMPTY rather than null, so getDisplayDescription can call into it before the
   * parser assigns a looked-up symbol.
   */
  protected Symbol symbol = Symbol.EMPTY;
  protected String name;
  protected String code;

  protected double amount;
  protected double volume;
  protected double gainLoss;
  protected double totalGainLoss;
  protected String stockShortName;
  protected SymbolType serialType;
  protected int amountToSell;

  /**
   * Keyed by response attribute name; the parser puts every attribute of the row here, formatted
   * by OrderFormatter, including attributes that have no field of their own.
   */
  protected Map<String, String> data;

  public PortfolioItem()
  {
    name = "";
    code = "";
    serialType = SymbolType.NONE;
    stockShortName = "";
    amount = 0;
    volume = 0;
    gainLoss = 0;
    totalGainLoss = 0;

    data = new HashMap<String, String>();

    ChangeSign gainLossSign = ChangeSign.NEUTRAL;
  }

  /**
   * Takes the first non-empty of stockShortName and code, then appends serialType's serial code if
   * that is non-empty. For example, stockShortName "ABC" with serial code "X" gives "ABCX". With
   * both names empty, only the serial code or "" is left.
   */
  private String buildFallbackCode()
  {
    StringBuilder codeFallback = new StringBuilder();
    String firstPart = "";
    if ( stockShortName != null && !stockShortName.isEmpty() ) {
      firstPart = stockShortName;
    } else if (code != null && !code.isEmpty()) {
      firstPart = code;
    }
    codeFallback.append(firstPart);
      String secondPart = "";

      if ( serialType != null && !serialType.getSerialCode().isEmpty() ) {
          secondPart = serialType.getSerialCode();
      }
      codeFallback.append(secondPart);
      return codeFallback.toString();
  }

  public double getAmount()
  {
    return amount;
  }

  public int getAmountToSell() {
    return amountToSell;
  }

  /**
   * Returns the field itself, so getData reads the same map and shows "-" for a column that is
   * absent from it.
   */
  public Map<String, String> getDataMap() {
    return data;
  }

  public double getGainLoss() {
    return gainLoss;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  public double getTotalGainLoss() {
    return totalGainLoss;
  }

  public double getVolume() {
    return volume;
  }

// PortfolioItemDisplay Implementation
  public String getData(String columnCode) { return
      StringUtils.orDefault(getDataMap().get(columnCode), "-"); }

  /**
   * The symbol's display code wins whenever it is non-null and non-empty; otherwise the code is
   * assembled from stockShortName, code and serial code.
   */
  public String getDisplayCode() {
      if (symbol != null && symbol.getDisplayCode() != null && !symbol.getDisplayCode().isEmpty()) {
          return symbol.getDisplayCode();
      } else {
          return buildFallbackCode();
      }
  }
  /**
   * Falls back to "-" through StringUtils.orDefault, in the same way getData does for a missing
   * column.
   */
  public String getDisplayDescription() { return StringUtils.orDefault(symbol.getDisplayDesc(), "-"); }
}
