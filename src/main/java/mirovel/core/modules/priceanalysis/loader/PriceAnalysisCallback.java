package mirovel.core.modules.priceanalysis.loader;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequest;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Each reading of a price analysis, or why it failed (FAIL_RESPONSE_EMPTY when nothing has been
 * traded yet, NOT_AUTHORIZED without the permission).
 */
public interface PriceAnalysisCallback {

    void onLoading(LoadingEvent loadingEvent);

    void onPriceAnalysisReceived(RequestEvent event, PriceAnalysisRequest request, PriceAnalysis priceAnalysis);

    void onError(RequestEvent event, PriceAnalysisRequest request);
}
