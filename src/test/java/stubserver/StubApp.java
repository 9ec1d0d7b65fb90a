package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.core.settings.CoreConfiguration;
import mirovel.core.CoreModule;
import mirovel.core.MirovelCore;

/**
 * Test support: the stand-in servers started in-process with the app's core pointed at them.
 */
public final class StubApp {

    private StubApp() {
    }

    /**
     * Starts the servers and sets their addresses and credentials in the app's configuration; the
     * core module is made by the given factory (null: the plain CoreModule).
     */
    public static CoreConfiguration start(ModuleFactory factory) throws IOException {
        StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        CoreConfiguration configuration = new CoreConfiguration(context);
        for (String line : StubServer.appSettings().split("\n")) {
            configuration.setValue(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        }
        MirovelCore.init(context, factory == null ? new CoreModule(context, configuration) : factory.create(context, configuration));
        return configuration;
    }

    public static void stop() {
        StubServer.stop();
    }

    /**
     * Runs the main looper until the condition holds, at most five seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public interface ModuleFactory {
        CoreModule create(Context context, CoreConfiguration configuration);
    }
}
