package platform.core.android.base.common.network;

import app.market.core.sdk.common.http.RequestBody;

/**
 * The text a trade task posts, made from the request path it built.
 */
public class RequestResult extends RequestBody {

    protected RequestResult(String path) {
        super(path);
    }

    public static RequestResult of(String path) {
        return new RequestResult(path);
    }
}
