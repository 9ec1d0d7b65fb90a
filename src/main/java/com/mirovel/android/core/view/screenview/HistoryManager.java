package com.mirovel.android.core.view.screenview;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The histories of an activity that share one container: a single history, or one per tab. One of
 * them is visible at a time; each keeps its own back stack while another is shown.
 */
public class HistoryManager {

    /**
     * Decides which entries clear(...) removes.
     */
    public interface ClearFilter {
        boolean shouldRemove(ScreenHistoryElement element, Class<? extends ScreenView> screen);
    }

    private final String id;
    private final Map<String, ScreenHistory> histories = new LinkedHashMap<>();
    private ScreenHistory current;
    private HistoryListener historyListener;
    private Class<? extends ScreenView> errorScreen;
    private boolean debuggable;
    private int maxStrongSize = Integer.MAX_VALUE;
    private int maxSoftSize = Integer.MAX_VALUE;
    private boolean resumed;

    private HistoryManager(String id) {
        this.id = id;
    }

    /**
     * A manager with one history, whose id is the manager's id.
     */
    public static Builder createSingle(String id, Activity activity, ViewGroup container) {
        return new Builder(id, activity, container).add(id);
    }

    /**
     * A manager with one history per add(tabId); the first one added is visible at start.
     */
    public static Builder createMulti(String id, Activity activity, ViewGroup container) {
        return new Builder(id, activity, container);
    }

    public String getId() {
        return id;
    }

    /**
     * The visible history.
     */
    public ScreenHistory get() {
        return current;
    }

    public ScreenHistory get(String historyId) {
        ScreenHistory history = histories.get(historyId);
        if (history == null) {
            throw new IllegalArgumentException("No history " + historyId + " in " + id);
        }
        return history;
    }

    public boolean onBackPressed() {
        return current != null && current.onBackPressed();
    }

    /**
     * Removes, from every history, the entries the filter picks.
     */
    public void clear(ClearFilter filter) {
        ScreenHistory.run(() -> {
            for (ScreenHistory history : histories.values()) {
                history.clear(filter);
            }
        });
    }

    void select(ScreenHistory history) {
        if (current == history) {
            return;
        }
        if (current != null) {
            current.detach();
        }
        current = history;
        history.setActive(resumed);
        if (historyListener != null) {
            historyListener.onHistoryChange(history.getId());
        }
    }

    void onScreenChange(Class<? extends ScreenView> screen) {
        if (historyListener != null) {
            historyListener.onScreenChange(screen);
        }
    }

    void onResume() {
        resumed = true;
        if (current != null) {
            current.setActive(true);
        }
    }

    void onPause() {
        resumed = false;
        if (current != null) {
            current.setActive(false);
        }
    }

    void onDestroy() {
        for (ScreenHistory history : histories.values()) {
            history.destroyAll();
        }
    }

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        ScreenView top = current != null ? current.getTopView() : null;
        if (top != null) {
            top.performRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    Class<? extends ScreenView> getErrorScreen() {
        return errorScreen;
    }

    boolean isDebuggable() {
        return debuggable;
    }

    int getMaxStrongSize() {
        return maxStrongSize;
    }

    int getMaxSoftSize() {
        return maxSoftSize;
    }

    public static class Builder {

        private final HistoryManager manager;
        private final Activity activity;
        private final ViewGroup container;

        private Builder(String id, Activity activity, ViewGroup container) {
            this.manager = new HistoryManager(id);
            this.activity = activity;
            this.container = container;
        }

        public Builder add(String historyId) {
            manager.histories.put(historyId, new ScreenHistory(historyId, activity, container, manager, null));
            return this;
        }

        public Builder historyListener(HistoryListener historyListener) {
            manager.historyListener = historyListener;
            return this;
        }

        /**
         * Shown in place of a screen whose constructor fails.
         */
        public Builder errorScreenView(Class<? extends ScreenView> errorScreen) {
            manager.errorScreen = errorScreen;
            return this;
        }

        /**
         * Logs every navigation.
         */
        public Builder debuggable(boolean debuggable) {
            manager.debuggable = debuggable;
            return this;
        }

        /**
         * How many entries of a history keep their views.
         */
        public Builder maxStrongSize(int maxStrongSize) {
            manager.maxStrongSize = maxStrongSize;
            return this;
        }

        /**
         * How many entries a history keeps in all; the oldest go first.
         */
        public Builder maxSoftSize(int maxSoftSize) {
            manager.maxSoftSize = maxSoftSize;
            return this;
        }

        public HistoryManager build() {
            if (manager.histories.isEmpty()) {
                throw new IllegalStateException("HistoryManager " + manager.id + " has no history");
            }
            manager.select(manager.histories.values().iterator().next());
            return manager;
        }
    }
}
