/*
 * Receives the outcome of a company profile load: a loading error, a failed request, or a success
 * carrying the parsed company entity.
 */
package companyprofile.controller;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface CompanyProfileCallback {

  void onError(LoadingEvent loadingEvent);

  void onRequestFailed(RequestEvent loadingEvent);

  void onSuccess(RequestEvent loadingEvent, CompanyEntity model);
}
