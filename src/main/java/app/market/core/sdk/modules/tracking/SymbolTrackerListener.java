package app.market.core.sdk.modules.tracking;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;

import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Learns the values of the symbols the user follows, or why they could not be read.
 */
public interface SymbolTrackerListener {

    void onSymbolsLoaded(RequestEvent event, SymbolDataList symbols);

    void onLoadFailed(RequestEvent event, String message);
}
