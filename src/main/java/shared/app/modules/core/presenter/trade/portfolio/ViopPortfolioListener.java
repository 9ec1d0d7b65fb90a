package shared.app.modules.core.presenter.trade.portfolio;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioData;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * What the VIOP portfolio presenter reports, on the main thread: loading started or ended, the
 * portfolio, the server's refusal with its error code and message, a failed request, the session
 * ended (expired) or not usable (an empty reply), and the list's columns.
 */
public interface ViopPortfolioListener {

    void onLoadingStateChanged(LoadingEvent event);

    void onPortfolioLoaded(AlarmFiredEvent event, ViopPortfolioData data);

    void onPortfolioError(AlarmFiredEvent event, ViopPortfolioData data, String errorCode, String message);

    void onOrderError(AlarmFiredEvent event);

    void onSessionExpired();

    void onSessionInvalid();

    void onColumnConfigChanged(ColumnConfig config);
}
