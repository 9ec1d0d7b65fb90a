/*
 * Receives a settlement request's outcome: parsed data on success, the request event on failure,
 * or a loading event on error.
 */
package settlement.request;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.market.mobile.core.feature.settlement.model.SettlementData;

public interface SettlementCallback {

  void onSuccess(final RequestEvent event, SettlementData data);

  void onFailure(final RequestEvent event);

  void onError(final LoadingEvent event);

}
