package settlement.request;

import app.core.common.request.event.AlarmFiredEvent;
import app.core.common.request.event.LoadingEvent;
import settlement.data.SettlementData;

/**
 * onFailure also receives responses that could not be parsed. onError receives loading events.
 */
public interface SettlementCallback {

  void onSuccess(final AlarmFiredEvent event, SettlementData data);

  void onFailure(final AlarmFiredEvent event);

  void onError(final LoadingEvent event);

}
