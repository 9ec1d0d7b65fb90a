package app.trade.client.core.service;

import android.content.Context;

import com.mirovel.android.core.configuration.model.ListConfig;
import com.mirovel.android.core.configuration.model.WatchList;

import app.alarm.model.FiredAlarmCount;
import app.android.core.sdk.service.AlarmService;
import app.core.common.data.Storage;
import app.mobile.portal.core.data.NetworkClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import shared.app.android.core.log.Logger;

/**
 * The user's own data: the My Page watch lists, the unread fired-alarm count (the inbox badge)
 * and named settings entries (e.g. the columns chosen per daily-order account group). The count
 * and the settings are kept in storage; the watch lists are held for whoever loads and syncs
 * them, which listens for changes.
 */
public class PortfolioService {

    private static final String FIRED_ALARM_COUNT = "SP_FIRED_ALARM_COUNT";
    private static final String SETTINGS = "SP_PORTFOLIO_SETTINGS";

    protected final AlarmService alarmService;
    protected final Context context;
    protected final Storage storage;
    protected final NetworkClient networkClient;
    protected final Logger logger;
    private final WatchListGroup watchListGroup = new WatchListGroup();
    private final List<Runnable> watchListListeners = new CopyOnWriteArrayList<>();
    private FiredAlarmCount firedAlarmCount;
    private Settings settings;

    public PortfolioService(AlarmService alarmService, Context context, Storage storage, NetworkClient networkClient, Logger logger) {
        this.alarmService = alarmService;
        this.context = context;
        this.storage = storage;
        this.networkClient = networkClient;
        this.logger = logger;
    }

    /**
     * The one count object of the app, so a change made through it is seen by every reader.
     */
    public synchronized FiredAlarmCount getFiredAlarmCount() {
        if (firedAlarmCount == null) {
            firedAlarmCount = new FiredAlarmCount(storage.get(Integer.class, FIRED_ALARM_COUNT));
        }
        return firedAlarmCount;
    }

    public FiredAlarmCount getBadgeCount() {
        return getFiredAlarmCount();
    }

    public FiredAlarmCount getInbox() {
        return getFiredAlarmCount();
    }

    public synchronized void setFiredAlarmCount(FiredAlarmCount count) {
        firedAlarmCount = count;
        storage.put(Integer.class, FIRED_ALARM_COUNT, count.getCount());
    }

    public WatchListGroup getWatchListGroup() {
        return watchListGroup;
    }

    /**
     * The names of the watch lists as they are now.
     */
    public ListConfig getConfig() {
        List<String> names = new ArrayList<>();
        for (WatchList watchList : watchListGroup.getWatchLists()) {
            names.add(watchList.getName());
        }
        return new ListConfig(names);
    }

    /**
     * A name for a new watch list that no list has yet: "Liste 1", "Liste 2" and so on.
     */
    public String generateName() {
        List<String> names = getConfig().getItems();
        int number = names.size() + 1;
        while (names.contains("Liste " + number)) {
            number++;
        }
        return "Liste " + number;
    }

    public void addWatchListListener(Runnable listener) {
        watchListListeners.add(listener);
    }

    /**
     * Tells the watch list listeners that a list changed.
     */
    public void notifyChanged() {
        for (Runnable listener : watchListListeners) {
            listener.run();
        }
    }

    public synchronized Settings getSettings() {
        if (settings == null) {
            settings = new Settings(storage.get(String.class, SETTINGS));
        }
        return settings;
    }

    /**
     * Writes the settings entries back to storage.
     */
    public synchronized void save() {
        storage.put(String.class, SETTINGS, getSettings().toJson());
    }

    /**
     * The user's watch lists, in their order.
     */
    public static class WatchListGroup {

        private final List<WatchList> watchLists = new CopyOnWriteArrayList<>();

        public List<WatchList> getWatchLists() {
            return watchLists;
        }
    }

    /**
     * Named entries, each a map from a number to a text.
     */
    public static class Settings {

        private final Map<String, Map<Integer, String>> entries = new LinkedHashMap<>();

        Settings(String json) {
            if (json == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONObject values = object.getJSONObject(name);
                    Map<Integer, String> entry = getEntry(name);
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        entry.put(Integer.valueOf(key), values.getString(key));
                    }
                }
            } catch (JSONException e) {
                Logger.error("PortfolioService", "Stored settings are not JSON", e);
            }
        }

        public synchronized Map<Integer, String> getEntry(String name) {
            Map<Integer, String> entry = entries.get(name);
            if (entry == null) {
                entry = new LinkedHashMap<>();
                entries.put(name, entry);
            }
            return entry;
        }

        synchronized String toJson() {
            JSONObject object = new JSONObject();
            try {
                for (Map.Entry<String, Map<Integer, String>> entry : entries.entrySet()) {
                    JSONObject values = new JSONObject();
                    for (Map.Entry<Integer, String> value : entry.getValue().entrySet()) {
                        values.put(String.valueOf(value.getKey()), value.getValue());
                    }
                    object.put(entry.getKey(), values);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return object.toString();
        }
    }
}
