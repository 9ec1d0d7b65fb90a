/*
 * Starts a company profile request for one symbol and forwards its results to a
 * CompanyProfileCallback on the main thread. create builds the controller through
 * DaggerCompanyProfileComponent, and the constructor registers callbackBridge on the
 * CompanyRequestBinder. start then hands that binder to the RequestQueue. Results flow from the
 * binder to callbackBridge, through runOnMainThread, and on to the callback given at creation.
 */
package companyprofile.controller;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import companyprofile.request.CompanyRequestBinder;
import companyprofile.request.CompanyRequestCallback;

import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;

import mirovel.core.MirovelCore;

public class CompanyProfileController extends BasePresenter {

  private RequestQueue requestExecutor;
  private CompanyProfileCallback callback;
  private CompanyRequestBinder presenter;
  // Relays request results to the profile callback through runOnMainThread.
  private CompanyRequestCallback callbackBridge =
      new CompanyRequestCallback() {
        @Override
        public void onError(LoadingEvent loadingEvent) {
          runOnMainThread(() -> notifyError(loadingEvent));
        }

        @Override
        public void onRequestFailed(RequestEvent errorEvent) {
          runOnMainThread(() -> notifyRequestFailed(errorEvent));
        }

        private void notifyError(LoadingEvent loadingEvent) {
          callback.onError(loadingEvent);
        }

        private void notifyRequestFailed(RequestEvent errorEvent) {
          callback.onRequestFailed(errorEvent);
        }

        @Override
        public void onSuccess(RequestEvent request, CompanyEntity model) {
          runOnMainThread(() -> notifySuccess(request, model));
        }

        private void notifySuccess(RequestEvent request, CompanyEntity model) {
          callback.onSuccess(request, model);
        }
      };

  protected CompanyProfileController(
      CompanyProfileCallback callback,
      CompanyRequestBinder presenter,
      RequestQueue requestExecutor) {
    this.callback = callback;
    this.presenter = presenter;
    this.requestExecutor = requestExecutor;
    // Registering the bridge here means the binder has a callback before start can run it;
    // CompanyRequestImpl throws IllegalStateException if its callback is null when a result
    // arrives.
    this.presenter.setCallback(callbackBridge);
  }

  /**
   * Builds a fresh dependency graph on every call, so each controller gets its own request object
   * for the given symbol.
   */
  public static CompanyProfileController create(Symbol symbol, CompanyProfileCallback callback) {
    return DaggerCompanyProfileComponent.builder()
        .setCoreComponent(MirovelCore.getConfig())
        .setModule(new CompanyProfileModule(symbol, callback))
        .build()
        .get();
  }

  /**
   * Queues the binder for execution; its results come back through callbackBridge.
   */
  public void start() {
    requestExecutor.execute(presenter);
  }
}
