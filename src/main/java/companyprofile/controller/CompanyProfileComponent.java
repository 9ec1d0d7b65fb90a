/*
 * Hands out a CompanyProfileController; DaggerCompanyProfileComponent builds a new one on each
 * get() call.
 */
package companyprofile.controller;

public interface CompanyProfileComponent {
  CompanyProfileController get();
}
