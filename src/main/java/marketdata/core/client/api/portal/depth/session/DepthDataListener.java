package marketdata.core.client.api.portal.depth.session;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Each depth reading with its outcome (SUCCESS, or NOT_AUTHORIZED without a depth licence, or
 * another failure with empty data), and the end of the live readings.
 */
public interface DepthDataListener {

    void onDepthDataReceived(ErrorType errorType, SymbolDepthData symbolDepthData);

    void onClear();
}
