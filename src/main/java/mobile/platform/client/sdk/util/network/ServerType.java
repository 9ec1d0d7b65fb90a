/*
 * Names each server the app calls, pairing the configuration key of its address with the HTTP
 * method its requests use; all four answer the RequestKind questions alike: no form body and no
 * authorization.
 */
package mobile.platform.client.sdk.util.network;

import app.core.request.RequestKind;
import app.core.settings.CoreConfiguration;

/**
 * The servers the app calls; each names the configuration key of its address.
 */
public enum ServerType implements RequestKind {
    MOBILE_SERVER(CoreConfiguration.MOBILE_SERVER, "GET"),
    /**
     * The only constant that posts; the other three use GET.
     */
    TRADE_SERVER_POST(CoreConfiguration.TRADE_SERVER, "POST"),
    CLOUD_SERVER(CoreConfiguration.CLOUD_SERVER, "GET"),
    ALARM_SERVER(CoreConfiguration.ALARM_SERVER, "GET");

    private final String key;
    private final String httpMethod;

    ServerType(String key, String httpMethod) {
        this.key = key;
        this.httpMethod = httpMethod;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getHttpMethod() {
        return httpMethod;
    }

    @Override
    public boolean isForm() {
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return false;
    }
}
