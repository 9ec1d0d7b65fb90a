package common.mobile.android.core.data.news.store;

import com.mirovel.android.core.configuration.model.NewsType;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mobile.portal.core.data.NetworkClient;
import mirovel.core.MirovelCore;

/**
 * The news pages of the start-up settings ("newsTypes"). A listener learns them as soon as it is
 * added; stop lets go of the listeners.
 */
public class NewsStore {

    private final NetworkClient settings;
    private final List<NewsListener> listeners = new CopyOnWriteArrayList<>();

    protected NewsStore(NetworkClient settings) {
        this.settings = settings;
    }

    /**
     * The store of the given settings, or of the app's when null.
     */
    public static NewsStore create(NetworkClient settings) {
        return new NewsStore(settings != null ? settings : MirovelCore.getNetworkManager());
    }

    public void addListener(NewsListener listener) {
        listeners.add(listener);
        listener.onChanged(getNewsTypes());
    }

    public void stop() {
        listeners.clear();
    }

    private List<NewsType> getNewsTypes() {
        List<NewsType> types = new ArrayList<>();
        JSONArray array = settings.getSettingsJson().optJSONArray("newsTypes");
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                types.add(NewsType.parse(array.optJSONObject(i)));
            }
        }
        return types;
    }
}
