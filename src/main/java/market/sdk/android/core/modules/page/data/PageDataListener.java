package market.sdk.android.core.modules.page.data;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Values of a My Page list: the columns to show, each reading of the symbols' values, an empty
 * list, or why a reading failed.
 */
public interface PageDataListener {

    void onLoading(LoadingEvent loadingEvent);

    void onDataLoaded(RequestEvent event, List<SymbolDataItem> items);

    void onError(RequestEvent event);

    void onColumnsLoaded(ColumnConfig columnConfig);

    void onEmpty();
}
