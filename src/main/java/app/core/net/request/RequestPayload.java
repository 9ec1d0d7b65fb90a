package app.core.net.request;

import app.market.core.sdk.common.http.RequestBody;

/**
 * The text a trade server call posts.
 */
public class RequestPayload extends RequestBody {

    protected RequestPayload(String content) {
        super(content);
    }

    public static RequestPayload of(String content) {
        return new RequestPayload(content);
    }
}
