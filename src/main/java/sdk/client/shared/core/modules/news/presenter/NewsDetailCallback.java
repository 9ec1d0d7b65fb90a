package sdk.client.shared.core.modules.news.presenter;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Results of loading a news item's content, an HTML page.
 */
public interface NewsDetailCallback {

    void onLoading(LoadingEvent event);

    void onError(RequestEvent event);

    void onSuccess(RequestEvent event, String newsHTML);
}
