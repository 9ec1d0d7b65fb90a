package lib.core.base.app.session.manager;

import app.core.common.data.Storage;

import java.util.concurrent.TimeUnit;

import mirovel.core.MirovelCore;

/**
 * The user's trade session preferences: after how long without use the session ends, and whether
 * sending the app to the background ends it. Before the user sets a timeout the configured
 * "session.timeout" (seconds) applies; none means the session does not time out.
 */
public class SessionManager {

    static final String TIMEOUT = "SP_SESSION_TIMEOUT_SECONDS";
    static final String LOGOUT_ON_BACKGROUND = "SP_LOGOUT_ON_BACKGROUND";
    static final String CONFIGURED_TIMEOUT = "session.timeout";

    private final Storage storage;

    SessionManager(Storage storage) {
        this.storage = storage;
    }

    public static SessionManager getInstance() {
        return new SessionManager(MirovelCore.getStorage());
    }

    public long getTimeoutSeconds() {
        String configured = MirovelCore.configuration().getValue(CONFIGURED_TIMEOUT);
        long fallback = configured == null ? 0L : Long.parseLong(configured.trim());
        return storage.get(Long.class, TIMEOUT, fallback);
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        storage.put(Long.class, TIMEOUT, unit.toSeconds(timeout));
    }

    public boolean isLogoutOnBackground() {
        return storage.get(Boolean.class, LOGOUT_ON_BACKGROUND);
    }

    public void setLogoutOnBackground(boolean logoutOnBackground) {
        storage.put(Boolean.class, LOGOUT_ON_BACKGROUND, logoutOnBackground);
    }
}
