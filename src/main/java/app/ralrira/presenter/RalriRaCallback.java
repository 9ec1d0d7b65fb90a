package app.ralrira.presenter;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import java.util.List;

/**
 * What a screen receives from RalriRaPresenter: the detail, the server's error message, a failed
 * request, a loading event and, for a screen that shows it, the chart. Screens without a chart
 * leave the chart hooks alone.
 */
public abstract class RalriRaCallback {

    protected abstract void onDetailReceived(RequestEvent event, RalriRa detail, boolean first);

    protected abstract void onErrorMessage(RequestEvent event, String message);

    protected abstract void onError(RequestEvent event);

    protected abstract void onLoading(LoadingEvent event);

    protected void onChartLoaded(RequestEvent event, List<ChartPoint> points) {
    }

    protected void onChartFailed(RequestEvent event) {
    }

    protected void onChartLoading(LoadingEvent event) {
    }

    void showDetail(RequestEvent event, RalriRa detail, boolean first) {
        onDetailReceived(event, detail, first);
    }

    void showFailure(RequestEvent event, String message) {
        onErrorMessage(event, message);
    }

    void showError(RequestEvent event) {
        onError(event);
    }

    void showLoading(LoadingEvent event) {
        onLoading(event);
    }

    void showList(RequestEvent event, List<ChartPoint> points) {
        onChartLoaded(event, points);
    }

    void showListError(RequestEvent event) {
        onChartFailed(event);
    }

    void showListLoading(LoadingEvent event) {
        onChartLoading(event);
    }

    /**
     * The symbol's licence does not allow its chart: the chart fails with the licence warning.
     */
    void showPermissionWarning(boolean shown, String warning) {
        onChartFailed(new RequestEvent(ErrorType.NOT_AUTHORIZED, 0, shown ? warning : "", "", ""));
    }
}
