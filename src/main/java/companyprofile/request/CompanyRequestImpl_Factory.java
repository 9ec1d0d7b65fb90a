/*
 * Creates a bare CompanyRequestImpl for a symbol; DaggerCompanyRequestComponent injects its
 * dependencies afterwards.
 */
package companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;


public final class CompanyRequestImpl_Factory {
  public static CompanyRequestImpl newInstance(Symbol symbol) {
    return new CompanyRequestImpl(symbol);
  }
}
