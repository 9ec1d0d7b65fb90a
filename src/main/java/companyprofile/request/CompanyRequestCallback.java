package companyprofile.request;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import app.finance.android.core.network.http.event.AlarmFiredEvent;
import app.finance.android.core.network.http.event.LoadingEvent;

/**
 * Raw request outcomes. The controller's bridge re-posts each one through runOnMainThread.
 */
public interface CompanyRequestCallback {

  void onError(LoadingEvent loadingEvent);

  void onRequestFailed(AlarmFiredEvent errorEvent);

  void onSuccess(AlarmFiredEvent request, CompanyEntity model);
}
