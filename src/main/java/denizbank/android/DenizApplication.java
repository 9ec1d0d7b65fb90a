package denizbank.android;

import android.app.Application;

import app.core.settings.CoreConfiguration;
import app.news.home.TradeSession;
import app.tracking.AppLogger;
import app.tracking.LoggerFactory;
import mirovel.core.MirovelCore;

/**
 * The app's start: sets up logging and tracking, applies server settings given to this run as
 * system properties (keys starting with "server." or "trader.", as in core_configuration), and
 * hands the app's core module to MirovelCore.
 */
public class DenizApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.init(this, LoggerFactory.create(this));
        CoreConfiguration configuration = new CoreConfiguration(this);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("server.") || key.startsWith("trader.")) {
                configuration.setValue(key, System.getProperty(key));
            }
        }
        MirovelCore.init(this, new TradeSession(this, configuration));
    }
}
