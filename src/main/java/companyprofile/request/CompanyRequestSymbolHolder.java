/*
 * Carries the symbol given to CompanyRequestImpl.create into DaggerCompanyRequestComponent, which
 * reads it through the symbol provider factory.
 */
package companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;

public class CompanyRequestSymbolHolder {

  private Symbol symbol;

  public CompanyRequestSymbolHolder(Symbol symbol) {
    this.symbol = symbol;
  }

  public Symbol getSymbol() {
    return this.symbol;
  }
}
