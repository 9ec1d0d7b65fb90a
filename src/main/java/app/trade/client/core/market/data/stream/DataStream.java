/*
 * Builder collects the portfolio and order column lists, their defaults and the storage key, and
 * the constructor settles once which pair is used. Each perform call reads the stored choice
 * afresh, builds the keys and labels on the calling thread, and returns a Runnable that only hands
 * the finished config to the listener. Nothing is built while no listener is set.
 */
package app.trade.client.core.market.data.stream;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;

import app.core.sdk.lib.common.network.RequestCallbackHolder;
import app.trade.client.core.service.PortfolioService;
import app.trade.client.core.text.label.LabelSource;
import mirovel.core.MirovelCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The columns of one account group's list. Run on the request queue it reads the user's stored
 * choice (the settings entry under the storage key: column position to column key) and gives the
 * listener a ColumnConfig whose first items are the chosen columns (a position without a stored
 * or still offered choice takes the default, then the next offered column), followed by the other
 * offered columns. The order columns are offered when the group has any, else the portfolio
 * columns. A column is named by the server label "streamType.key", else "key".
 */
public class DataStream implements RequestCallbackHolder {

    private final PortfolioService portfolioService;
    private final String streamType;
    private final List<String> columns;
    private final List<String> defaultColumns;
    private final String storageKey;
    private volatile Listener listener;

    private DataStream(Builder builder) {
        this.portfolioService = builder.portfolioService;
        this.streamType = builder.streamType;
        // The defaults follow the same choice as the columns, so offered order columns with no
        // order defaults leave every unstored position to firstUnused.
        boolean orderColumns = !builder.orderColumns.isEmpty();
        this.columns = orderColumns ? builder.orderColumns : builder.columns;
        this.defaultColumns = orderColumns ? builder.orderDefaultColumns : builder.defaultColumns;
        this.storageKey = builder.storageKey;
    }

    public static Builder builder(PortfolioService portfolioService, String streamType) {
        return new Builder(portfolioService, streamType);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Runnable perform() {
        // The listener is read once, so a setListener during the build cannot change who receives
        // this config.
        Listener current = listener;
        if (current == null) {
            return null;
        }
        // getEntry creates and keeps an empty map for a key it lacks, so with nothing stored each
        // position gets null and falls back to the defaults.
        Map<Integer, String> stored = portfolioService.getSettings().getEntry(storageKey);
        List<String> keys = new ArrayList<>();
        // One key is chosen per offered column, so the config has exactly columns.size() items.
        for (int position = 0; position < columns.size(); position++) {
            String choice = stored.get(position);
            // Example: columns [A, B, C], defaults [B, A], stored {0: C}. Position 0 keeps C;
            // position 1 has no choice, so it takes default A; position 2 is past the defaults, so
            // firstUnused gives B. The result is [C, A, B].
            if (choice == null || !columns.contains(choice) || keys.contains(choice)) {
                choice = position < defaultColumns.size() && !keys.contains(defaultColumns.get(position))
                        ? defaultColumns.get(position) : null;
            }
            // This also catches a default that is not among the offered columns. firstUnused
            // returns null only when every offered column is already in keys.
            if (choice == null || !columns.contains(choice)) {
                choice = firstUnused(keys);
            }
            keys.add(choice);
        }
        LabelSource labels = MirovelCore.getNetworkManager().getLocalization();
        List<ColumnItem> items = new ArrayList<>();
        for (String key : keys) {
            String name = label(labels, key);
            items.add(new ColumnItem(key, name, name, key));
        }
        ColumnConfig config = new ColumnConfig(items);
        // Only the listener call is deferred; the config itself is finished on the thread that ran
        // perform.
        return () -> current.onConfigLoaded(config);
    }

    private String firstUnused(List<String> used) {
        for (String column : columns) {
            if (!used.contains(column)) {
                return column;
            }
        }
        return null;
    }

    private String label(LabelSource labels, String key) {
        String typed = streamType + "." + key;
        String text = labels.getLabel(typed);
        // A null answer, or one equal to the typed key, means there is no typed label. For
        // example, with streamType "order" and key "x", "order.x" is tried first and then "x".
        return text == null || text.equals(typed) ? labels.getLabel(key) : text;
    }

    /**
     * Receives the columns on the main thread.
     */
    public interface Listener {
        void onConfigLoaded(ColumnConfig config);
    }

    /**
     * Each list setter turns null into an empty list and keeps the given list itself, so later
     * changes to that list show in the built DataStream.
     */
    public static class Builder {

        private final PortfolioService portfolioService;
        private final String streamType;
        private List<String> columns = Collections.emptyList();
        private List<String> defaultColumns = Collections.emptyList();
        private List<String> orderColumns = Collections.emptyList();
        private List<String> orderDefaultColumns = Collections.emptyList();
        private String storageKey = "";

        Builder(PortfolioService portfolioService, String streamType) {
            this.portfolioService = portfolioService;
            this.streamType = streamType;
        }

        public Builder setColumns(List<String> columns) {
            this.columns = columns == null ? Collections.emptyList() : columns;
            return this;
        }

        public Builder setDefaultColumns(List<String> defaultColumns) {
            this.defaultColumns = defaultColumns == null ? Collections.emptyList() : defaultColumns;
            return this;
        }

        public Builder setOrderColumns(List<String> orderColumns) {
            this.orderColumns = orderColumns == null ? Collections.emptyList() : orderColumns;
            return this;
        }

        public Builder setOrderDefaultColumns(List<String> orderDefaultColumns) {
            this.orderDefaultColumns = orderDefaultColumns == null ? Collections.emptyList() : orderDefaultColumns;
            return this;
        }

        public Builder setStorageKey(String storageKey) {
            this.storageKey = storageKey;
            return this;
        }

        public DataStream build() {
            return new DataStream(this);
        }
    }
}
