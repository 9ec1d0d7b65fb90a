/*
 * Supplies a CompanyRequestImpl; DaggerCompanyRequestComponent returns a newly injected one on
 * each get() call.
 */
package companyprofile.request;

public interface CompanyRequestProvider {

  CompanyRequestImpl get();
}
