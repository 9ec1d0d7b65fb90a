/*
 * Holds the symbol and callback passed to CompanyProfileController.create and supplies them, plus
 * a new CompanyRequestImpl for a symbol, to DaggerCompanyProfileComponent's provider factories.
 */
package companyprofile.controller;

import com.mirovel.android.core.configuration.model.Symbol;

import companyprofile.request.CompanyRequestBinder;
import companyprofile.request.CompanyRequestImpl;

import shared.app.android.core.log.Logger;

public class CompanyProfileModule {

  private Symbol symbol;
  private CompanyProfileCallback callback;

  public CompanyProfileModule(Symbol symbol, CompanyProfileCallback callback) {
    this.symbol = symbol;
    this.callback = callback;
  }

  public CompanyProfileCallback getCallback() {
    // Logs the callback each time the component fetches it, which is once per controller build.
    Logger.debug("CompanyProfileHelperModule", "CompanyProfileCallback: " + callback);
    return callback;
  }

  public CompanyRequestBinder createRepository(Symbol symbol) {
    return CompanyRequestImpl.create(symbol);
  }

  public Symbol getSymbol() {
    return this.symbol;
  }
}
