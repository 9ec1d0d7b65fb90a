package lib.client.android.core.util.event.model;

/**
 * Sent by a request when it starts or stops waiting for the server.
 */
public class LoadingEvent {

    private final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
