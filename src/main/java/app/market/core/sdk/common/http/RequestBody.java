package app.market.core.sdk.common.http;

/**
 * Text a request carries besides its URL: sent as the body of a POST, appended to the query of
 * any other call.
 */
public class RequestBody {

    private final String content;

    protected RequestBody(String content) {
        this.content = content;
    }

    public static RequestBody create(String content) {
        return new RequestBody(content);
    }

    public static RequestBody fromPath(String path) {
        return new RequestBody(path);
    }

    public String getContent() {
        return content;
    }
}
