/*
 * Walks the network interfaces in the order the platform lists them. It returns the first IPv4
 * address on an interface that is up and not loopback.
 */
package com.allelio.gosport.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device address used as the login IP.
 */
public class AppUpdateUtils {

    /**
     * Returns the first non-loopback IPv4 address of the device's network interfaces, or "" if there
     * is none. No outside service is asked, so behind NAT this is the local address rather than the
     * public one. The context and type arguments are not needed for that and are ignored.
     */
    public static String getOutNetIP(Context context, int type) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                // Interfaces that are down are skipped, so an adapter that is configured but
                // inactive never supplies the address.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                // IPv6 addresses are passed over, so an interface with only IPv6 contributes
                // nothing and the walk moves on.
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error while listing or querying interfaces ends the walk and falls through
            // to the empty result.
            LogUtil.e("AppUpdateUtils", "getOutNetIP: " + e.getMessage());
        }
        return "";
    }
}
