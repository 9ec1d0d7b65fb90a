/*
 * Callback contract for chart point list requests: it reports a loading event, a list of
 * ChartPoint values on success, or an error event.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

public interface RalriRaListListener {
    void onListLoading(LoadingEvent event);

    void onListSuccess(RequestEvent event, List<ChartPoint> dayIdxData);

    void onListError(RequestEvent event);
}
