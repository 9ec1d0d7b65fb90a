package sdk.client.shared.core.modules.news.presenter;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.client.shared.core.modules.news.model.NewsRequest;

/**
 * Results of news list loads; onSuccess carries every item loaded so far, newest first, and
 * whether older ones remain.
 */
public interface NewsListCallback {

    void onLoading(LoadingEvent event, NewsRequest request);

    void onSuccess(RequestEvent event, NewsRequest request, List<News3Entity> list, boolean hasMore);

    void onError(RequestEvent event, NewsRequest request);
}
