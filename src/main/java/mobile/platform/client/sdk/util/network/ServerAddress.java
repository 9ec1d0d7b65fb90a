package mobile.platform.client.sdk.util.network;

import core.sdk.shared.base.infra.request.PinningMode;

/**
 * The configured address of one server, with the certificate pin its calls must match (empty
 * when none is configured). The getters are the names the requests read the address under.
 */
public class ServerAddress {

    private final String address;
    private final String certificatePin;
    private final PinningMode pinningMode;

    public ServerAddress(String address, String certificatePin, PinningMode pinningMode) {
        this.address = address;
        this.certificatePin = certificatePin == null ? "" : certificatePin;
        this.pinningMode = pinningMode;
    }

    public String getAddress() {
        return address;
    }

    public String getBaseUrl() {
        return address;
    }

    public String getServiceUrl() {
        return address;
    }

    public String getHost() {
        return address;
    }

    public String getUrl() {
        return address;
    }

    public String getCertificatePin() {
        return certificatePin;
    }

    public PinningMode getPinningMode() {
        return pinningMode;
    }
}
