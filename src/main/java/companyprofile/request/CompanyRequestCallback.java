/*
 * Receives a company request's outcome from CompanyRequestImpl: cancellation as onError, an HTTP
 * failure as onRequestFailed, or the parsed entity as onSuccess.
 */
package companyprofile.request;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface CompanyRequestCallback {

  void onError(LoadingEvent loadingEvent);

  void onRequestFailed(RequestEvent errorEvent);

  void onSuccess(RequestEvent request, CompanyEntity model);
}
