package app.trade.order.presenter;

import com.mirovel.android.core.configuration.model.ColumnConfig;

import app.trade.client.core.market.data.stream.DataStream;

/**
 * Stream listener that passes the name it was created with along with each loaded config.
 */

public abstract class NamedConfigListener implements DataStream.Listener {

    private String name;

    public NamedConfigListener(String name) {
        this.name = name;
    }

    /**
     * Forwards each loaded config with the name fixed at construction as its key; subscribe()
     * passes the stream tag.
     */
    @Override
    public void onConfigLoaded(ColumnConfig config) {
        onConfigUpdated(config, name);
    }


    public abstract void onConfigUpdated(ColumnConfig config, String key);
}
