/*
 * Reports loading, requests one news item's detail from the mobile server by its id, and passes
 * either the html field of the JSON reply or the failure event to the callback.
 */
package sdk.client.shared.core.modules.news.presenter;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the HTML content of one news item from the mobile server (getNewsDetail.jsp by id).
 */
public class NewsDetailPresenter {

    static final String PATH = "getNewsDetail.jsp";

    private final NewsDetailCallback callback;
    private final News3Entity news;

    protected NewsDetailPresenter(NewsDetailCallback callback, News3Entity news) {
        this.callback = callback;
        this.news = news;
    }

    public static NewsDetailPresenter create(NewsDetailCallback callback, News3Entity news) {
        return new NewsDetailPresenter(callback, news);
    }

    public void load() {
        // Reported before the request is sent, so the view can show progress at once.
        callback.onLoading(new LoadingEvent(true));
        // The request is not kept, so nothing here can cancel it once sent.
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().put("id", news.getId()).build(),
                new PortalRequest.Listener() {
                    @Override
                    public void onReply(RequestEvent event, String body) throws JSONException {
                        // The reply must be a JSON object with an "html" text; a missing field or
                        // bad JSON throws JSONException, which onReply declares and leaves to
                        // PortalRequest, and onSuccess is then not called.
                        callback.onSuccess(event, new JSONObject(body).getString("html"));
                    }

                    @Override
                    public void onFailure(RequestEvent event) {
                        callback.onError(event);
                    }
                }).send();
    }
}
