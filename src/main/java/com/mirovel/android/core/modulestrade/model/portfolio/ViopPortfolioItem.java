/*
 * Holds one row parsed by ViopPortfolioParser: a trimmed name, gain/loss, net position, a resolved
 * Symbol and the formatted column map. It shows them through PortfolioItemDisplay. Its display
 * code falls back to the name alone, and its description is returned without a "-" default.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.configuration.model.Symbol;

import core.common.model.ChangeSign;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ViopPortfolioItem implements PortfolioItemDisplay {
  protected Symbol symbol = Symbol.EMPTY;
  protected String name;

  protected double gainLoss, netPosition;

  protected Map<String, String> data;

  public ViopPortfolioItem()
  {
    name = "";
    gainLoss = 0;
			netPosition = 0;

    data = new HashMap<String, String>();

    ChangeSign gainLossSign = ChangeSign.NONE;
  }

  public Map<String, String> getDataMap() {
    return data;
  }

  public double getNetPosition() {
    return netPosition;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  /**
   * Maps a null or empty name to "", so the fallback branch of getDisplayCode never returns null.
   */
  private String safeName()
  {
    return (name == null || name.isEmpty()) ? "" : name;
  }

// PortfolioItemDisplay Implementation
  public String getData(String columnCode) { return
      StringUtils.orDefault(getDataMap().get(columnCode), "-"); }

  /**
   * The symbol's display code wins when non-null and non-empty; otherwise the name is shown.
   */
  public String getDisplayCode() {
    if (symbol != null && symbol.getDisplayCode() != null && !symbol.getDisplayCode().isEmpty()) {
        return symbol.getDisplayCode();
    } else {
        return safeName();
    }
  }

  /**
   * Returns the symbol's description as is, with no "-" substitution.
   */
  public String getDisplayDescription() { return getSymbol().getDisplayDesc(); }
}
