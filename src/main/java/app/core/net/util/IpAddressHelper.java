package app.core.net.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own IP address as sent in login requests: the first IPv4 address of an active,
 * non-loopback interface, else its first IPv6 address; empty when the device has none.
 */
public final class IpAddressHelper {

    private IpAddressHelper() {
    }

    public static String getAddress() {
        String ipv6 = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (ipv6.isEmpty()) {
                        ipv6 = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return ipv6;
        }
        return ipv6;
    }

    public static String getIpAddress() {
        return getAddress();
    }
}
