/*
 * Performs the company profile lookup for one symbol. It builds a request to
 * historical-service/company with the symbol's code as the code parameter, parses the JSON
 * response into a CompanyEntity, and reports each outcome to the registered
 * CompanyRequestCallback. create assembles it through DaggerCompanyRequestComponent, which injects
 * the inherited request dependencies. setCallback must be called before any result arrives, since
 * every handler checks the callback first.
 */
package companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import app.finance.android.core.network.http.CacheStrategy;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.finance.android.core.base.BaseRequest;
import shared.app.android.core.log.Logger;

import mirovel.core.MirovelCore;

import org.json.JSONObject;

public class CompanyRequestImpl extends BaseRequest implements CompanyRequestBinder {

  private CompanyRequestCallback callback;
  private Symbol symbol;

  protected CompanyRequestImpl(Symbol symbol) {
    this.symbol = symbol;
  }

  /**
   * Returns a new, fully injected instance on each call; the settings store is passed as the
   * request module, so the builder's default RequestModule is not used.
   */
  public static CompanyRequestImpl create(Symbol symbol) {
    return DaggerCompanyRequestComponent.builder()
        .setModule(new CompanyRequestSymbolHolder(symbol))
        .setHelperModule(MirovelCore.getSettingsStore())
        .setCoreComponent(MirovelCore.getConfig())
        .build()
        .get();
  }

  @Override
  public String getTag() {
    return "CompanyRequestImpl";
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.CLOUD_GET_AUTHORIZATION;
  }

  @Override
  public HttpRequest buildRequest() {
    HttpRequest.Builder builder =
        HttpRequest.create(
            getRequestConfig().getBaseUrl(), "historical-service/company");
    builder.addParam("code", symbol.getCode());

    return builder.build();
  }

  @Override
  public void setCallback(CompanyRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void handleError(RequestEvent request, String responseBody) {
    // An error response reaches the callback as onRequestFailed; the response body is not passed
    // on.
    checkCallback();
    callback.onRequestFailed(request);
  }

  private void checkCallback() {
    if (callback == null) {
      throw new IllegalStateException("Callback is null");
    }
  }

  @Override
  protected void handleCancel(LoadingEvent loadingEvent) {
    checkCallback();
    callback.onError(loadingEvent);
  }

  @Override
  protected void handleResponse(RequestEvent request, String responseBody) {
    checkCallback();
    try {
      JSONObject json = new JSONObject(responseBody);

      CompanyEntity model = CompanyEntity.createFromJSON(json);

      callback.onSuccess(request, model);
    } catch (Exception e) {
      Logger.error("CompanyRequestImpl", "", e);
      reportError(ErrorType.FAIL_PARSE, 0, "", "", request.getRequest());
    }
  }

  @Override
  public CacheStrategy getCacheStrategy() {
    return null;
  }
}
