package shared.app.android.core.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger over android.util.Log. Verbose, trace and debug lines are written only while
 * debug logging is on (the default until {@link #setup} says otherwise); info and above always.
 * Warnings, errors, plain log lines and events are also handed to every planted {@link LogTree}.
 * The single instance serves code that takes a logger as an object.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();
    private static final List<LogTree> trees = new CopyOnWriteArrayList<>();
    private static volatile boolean debugEnabled = true;
    private static volatile String appTag = "App";

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void setup(boolean debug, String appName) {
        debugEnabled = debug;
        if (appName != null && !appName.isEmpty()) {
            appTag = appName;
        }
    }

    public static void plant(LogTree tree) {
        if (tree != null) {
            trees.add(tree);
        }
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }

    static String getAppTag() {
        return appTag;
    }

    public static void verbose(String tag, String message) {
        if (debugEnabled) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void trace(String tag, String message) {
        verbose(tag, message);
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.i(tag, String.valueOf(message), throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
        sendMessage(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        sendMessage(tag, message);
    }

    /** Logs a message that does not belong to a tag, such as a received notification text. */
    public void log(String message) {
        log(appTag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void log(Throwable throwable) {
        error(appTag, "", throwable);
    }

    public static void logException(Throwable throwable) {
        error(appTag, "", throwable);
    }

    public static void exception(Throwable throwable) {
        error(appTag, "", throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        error(tag, "", throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
        if (message != null && !message.isEmpty()) {
            sendMessage(tag, message);
        }
        if (throwable != null) {
            for (LogTree tree : trees) {
                tree.logError(throwable);
            }
        }
    }

    /** An analytics event: the screen it happened on, its category and the action taken. */
    public static void logEvent(String screen, String category, String action) {
        if (debugEnabled) {
            Log.d(screen, "event: " + category + " - " + action);
        }
        for (LogTree tree : trees) {
            tree.logItemPair(screen, category, action);
        }
    }

    public static void trackEvent(String screen, String category, String action) {
        logEvent(screen, category, action);
    }

    public static void debug(String screen, String category, String action) {
        logEvent(screen, category, action);
    }

    private static void sendMessage(String tag, String message) {
        for (LogTree tree : trees) {
            tree.logMessage(tag + ": " + message);
        }
    }
}
