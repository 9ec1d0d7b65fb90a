package lib.android.base.core.data.remote.result;

import lib.client.android.core.util.event.model.LoadingEvent;

/**
 * The loading event as the startup loaders report it.
 */
public class RequestState extends LoadingEvent {

    public RequestState(boolean loading) {
        super(loading);
    }
}
