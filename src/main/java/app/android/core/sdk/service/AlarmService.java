package app.android.core.sdk.service;

import app.core.common.data.Storage;
import app.core.settings.CoreConfiguration;

/**
 * The core's repository for the alarm server: where it is, from the configuration, and the store
 * of what the app keeps about alarms.
 */
public class AlarmService {

    private final CoreConfiguration configuration;
    private final Storage storage;

    public AlarmService(CoreConfiguration configuration, Storage storage) {
        this.configuration = configuration;
        this.storage = storage;
    }

    public String getEnvironment() {
        return configuration.getServerAddress(CoreConfiguration.ALARM_SERVER);
    }

    public Storage getStorage() {
        return storage;
    }
}
