package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

import java.util.List;

/**
 * What a screen receives from RalriRaPresenter: the detail, the server's error message, a failed
 * request, a loading event and, for a screen that shows it, the chart. Screens without a chart
 * leave the chart hooks alone.
 */
public abstract class RalriRaCallback {

    protected abstract void onDetailReceived(AlarmFiredEvent event, RalriRa detail, boolean first);

    protected abstract void onErrorMessage(AlarmFiredEvent event, String message);

    protected abstract void onError(AlarmFiredEvent event);

    protected abstract void onLoading(LoadingEvent event);

    protected void onChartLoaded(AlarmFiredEvent event, List<ChartPoint> points) {
    }

    protected void onChartFailed(AlarmFiredEvent event) {
    }

    protected void onChartLoading(LoadingEvent event) {
    }

    void showDetail(AlarmFiredEvent event, RalriRa detail, boolean first) {
        onDetailReceived(event, detail, first);
    }

    void showFailure(AlarmFiredEvent event, String message) {
        onErrorMessage(event, message);
    }

    void showError(AlarmFiredEvent event) {
        onError(event);
    }

    void showLoading(LoadingEvent event) {
        onLoading(event);
    }

    void showList(AlarmFiredEvent event, List<ChartPoint> points) {
        onChartLoaded(event, points);
    }

    void showListError(AlarmFiredEvent event) {
        onChartFailed(event);
    }

    void showListLoading(LoadingEvent event) {
        onChartLoading(event);
    }

    /**
     * The symbol's licence does not allow its chart: the chart fails with the licence warning.
     */
    void showPermissionWarning(boolean shown, String warning) {
        onChartFailed(new AlarmFiredEvent(ErrorType.NOT_AUTHORIZED, 0, shown ? warning : "", "", ""));
    }
}
