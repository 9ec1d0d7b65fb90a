/*
 * Runs a settlement lookup through the shared request base. The caller fills the query via
 * getQuery and sets a callback, and the base builds the HTTP request from that query and the
 * configured base URL. The response body is parsed into SettlementData and passed to the callback.
 * An empty array response is reported through fail, and parse errors end in onFailure.
 */
package settlement.request;

import app.core.base.BaseRequest;
import shared.app.android.core.log.Logger;
import app.core.common.request.CacheKey;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.core.common.request.RequestEndpoint;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.market.mobile.core.feature.settlement.model.SettlementData;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettlementRequest extends BaseRequest {

  private SettlementQuery query = new SettlementQuery();

  /**
   * Must be set before a response arrives; every handler calls it without a null check.
   */
  private SettlementCallback callback;

  /**
   * Instances come from SettlementRequestFactory in the same package, then get their dependencies
   * injected.
   */
  protected SettlementRequest() {
  }

  @Override
  protected RequestEndpoint getEndpoint() {
    return RequestEndpoint.CLOUD_GET_AUTHORIZATION;
  }

  @Override
  public String getLogTag() {
    return "SettlementRequest";
  }

  public SettlementQuery getQuery() {
    return query;
  }

  @Override
  protected HttpRequest buildHttpRequest() {
    return query.buildRequest(getRequestData().getBaseUrl());
  }

  @Override
  protected void handleFailure(final RequestEvent event, String message) {
    callback.onFailure(event);
  }

  @Override
  protected void handleError(final LoadingEvent event) {
    callback.onError(event);
  }

  @Override
  protected void handleResponse(final RequestEvent event, String body) {
    try {
      // AT responses are a single object; the other query types return an array
      if (SettlementQuery.QueryType.AT.equals(query.getType())) {
        JSONArray jsonArray = new JSONObject(body).getJSONArray("i");
        callback.onSuccess(event, SettlementData.parse(getRequestContext().getSymbols(), jsonArray));
      } else {
        JSONArray outerArray = new JSONArray(body);
        // An empty array is reported with FAIL_RESPONSE_EMPTY instead of reaching onSuccess.
        if (outerArray.length() == 0) {
          fail(ErrorType.FAIL_RESPONSE_EMPTY, 0, "", body, "", null);
        } else {
          // Only the first element's "i" array is parsed; any further elements are ignored.
          JSONArray innerArray = outerArray.getJSONObject(0).getJSONArray("i");
          callback.onSuccess(event, SettlementData.parse(getRequestContext().getSymbols(), innerArray));
        }
      }
    } catch (Exception e) {
      Logger.error("SettlementRequest", e);
      this.callback.onFailure(event);
    }
  }

  @Override
  protected CacheKey getCacheKey() {
    return null;
  }

  public void setCallback(SettlementCallback callback) {
    this.callback = callback;
  }

}
