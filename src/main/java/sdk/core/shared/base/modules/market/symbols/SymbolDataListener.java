package sdk.core.shared.base.modules.market.symbols;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Values of a market's symbols: the columns to show, each reading, the market's licence notice
 * when it changes (market name, notice, text for users without a licence), or why a reading
 * failed.
 */
public interface SymbolDataListener {

    void onLoading(LoadingEvent loadingEvent);

    void onError(RequestEvent errorEvent);

    void onConfigurationLoaded(ColumnConfig config);

    void onSymbolsUpdated(RequestEvent event, List<SymbolDataItem> items);

    void onLicenseChanged(String market, String licenseStatus, String noLicenseInfo);
}
