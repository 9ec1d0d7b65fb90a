package lib.android.base.core.data.remote.result;

import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * The request outcome event as the startup loaders report it; its status is the error type.
 */
public class RequestResult extends AlarmFiredEvent {

    public RequestResult(ErrorType status, int code, String message, String title, String lastModified) {
        super(status, code, message, title, lastModified);
    }
}
