package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.configuration.model.ColumnConfig;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What a portfolio presenter reports, on the main thread: loading started or ended, the
 * portfolio, the server's refusal with its error code and message, a failed request, the session
 * ended (expired) or not usable (an empty reply), and the list's columns.
 */
public interface PortfolioListener<D> {

    void onLoadingStateChanged(LoadingEvent event);

    void onPortfolioLoaded(RequestEvent event, D data);

    void onPortfolioError(RequestEvent event, D data, String errorCode, String message);

    void onOrderError(RequestEvent event);

    void onSessionExpired();

    void onSessionInvalid();

    void onColumnConfigChanged(ColumnConfig config);
}
