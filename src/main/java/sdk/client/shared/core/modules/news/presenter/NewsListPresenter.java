/*
 * Keeps one NewsRequest filter and the items loaded so far, and runs at most one getNews.jsp
 * request at a time through loadPage. Each reply's JSON items become News3Entity objects that
 * either replace the list for a first page or are appended to it. create ties cancel to the owner
 * through Poller.stopOnDestroy.
 */
package sdk.client.shared.core.modules.news.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.client.shared.core.modules.news.model.NewsRequest;

/**
 * Lists news from the mobile server (getNews.jsp) page by page: load and reload start again from
 * the newest, loadMore adds the page before the oldest item loaded. The running load ends when
 * the owner is destroyed.
 */
public class NewsListPresenter {

    static final String PATH = "getNews.jsp";

    private final NewsListCallback callback;
    /**
     * Shared by every page load; callers change its filters through getRequest before loading.
     */
    private final NewsRequest request = new NewsRequest();
    private final List<News3Entity> items = new ArrayList<>();
    private PortalRequest running;

    protected NewsListPresenter(NewsListCallback callback) {
        this.callback = callback;
    }

    public static NewsListPresenter create(LifecycleOwner owner, NewsListCallback callback) {
        NewsListPresenter presenter = new NewsListPresenter(callback);
        Poller.stopOnDestroy(owner, presenter::cancel);
        return presenter;
    }

    public NewsRequest getRequest() {
        return request;
    }

    public void load() {
        loadPage(true);
    }

    public void reload() {
        loadPage(true);
    }

    public void loadMore() {
        // With no items there is no oldest id to page from, so loadMore falls back to the first
        // page.
        loadPage(items.isEmpty());
    }

    private void loadPage(boolean fromNewest) {
        // Cancelling first leaves only the newest request running.
        cancel();
        // The last item's id is the page cursor; with items x, y, z loaded, the next page asks for
        // news before z.
        String before = fromNewest ? "" : items.get(items.size() - 1).getId();
        callback.onLoading(new LoadingEvent(true), request);
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, request.toParams(before), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                JSONArray array = json.getJSONArray("items");
                List<News3Entity> page = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    page.add(News3Entity.fromJson(array.getJSONObject(i)));
                }
                // Cleared only once a reply parses, so a failed reload keeps the earlier items.
                if (fromNewest) {
                    items.clear();
                }
                items.addAll(page);
                // hasMore is false when the field is absent; the copy keeps the callback from
                // changing the stored items.
                callback.onSuccess(event, request, new ArrayList<>(items), json.optBoolean("hasMore"));
            }

            @Override
            public void onFailure(RequestEvent event) {
                callback.onError(event, request);
            }
        }).send();
    }

    private void cancel() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }
}
