package sdk.core.shared.base.modules.market.list;

import com.mirovel.android.core.configuration.model.Market;

import java.util.List;

/**
 * Learns the markets the user can browse.
 */
public interface MarketsListener {

    void onMarketsLoaded(List<Market> markets);
}
