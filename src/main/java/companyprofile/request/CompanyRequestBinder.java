/*
 * A request object that can also be given the CompanyRequestCallback that receives its outcome.
 */
package companyprofile.request;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

public interface CompanyRequestBinder extends RequestCallbackHolder {

  void setCallback(CompanyRequestCallback callback);
}
