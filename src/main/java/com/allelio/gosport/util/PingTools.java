/*
 * Checks a route by opening and at once closing plain TCP sockets to its host and port; no ICMP or
 * HTTP request is sent. The host string is turned into a URI to get the host name and port. The
 * connects then run one after another, and only successful ones count toward the average.
 */
package com.allelio.gosport.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Locale;

/**
 * Route latency check: times TCP connects to a host. Blocking; call it off the main thread.
 */
public class PingTools {

    private static final int TIMEOUT_MS = 3000;

    /** Outcome of {@link #ping}: the host as given and the average connect time in ms. */
    public static class PingResult {
        /** The host string passed to ping, unchanged (may include scheme and path). */
        public String host;
        /** Average connect time in milliseconds, e.g. "42.518"; "" when no attempt connected. */
        public String avg_time = "";
    }

    /**
     * Connects {@code count} times (at least once) to the host's port (from the URL, else 443 for
     * https and 80 otherwise) and averages the successful connect times.
     */
    public static PingResult ping(String host, String count) {
        PingResult result = new PingResult();
        result.host = host;
        if (host == null || host.trim().isEmpty()) {
            return result;
        }
        // A bare "host:8080" gets an http scheme so that URI can split off the host and port.
        String url = host.trim().contains("://") ? host.trim() : "http://" + host.trim();
        String hostName;
        int port;
        try {
            URI uri = URI.create(url);
            hostName = uri.getHost();
            port = uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
        } catch (IllegalArgumentException e) {
            return result;
        }
        // URI accepts some strings without a parsable host, such as a name with an underscore, and
        // getHost then returns null.
        if (hostName == null) {
            return result;
        }
        int times;
        try {
            // A count of 0, a negative count, or text that is not a number each give one attempt.
            times = Math.max(1, Integer.parseInt(count == null ? "1" : count.trim()));
        } catch (NumberFormatException e) {
            times = 1;
        }
        long totalNanos = 0;
        int connected = 0;
        for (int i = 0; i < times; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(hostName, port), TIMEOUT_MS);
                // Time is added only after a successful connect, so a timed-out attempt of up to
                // 3000 ms never inflates the average.
                totalNanos += System.nanoTime() - start;
                connected++;
            } catch (IOException | IllegalArgumentException e) {
                LogUtil.e("PingTools", host + ": " + e.getMessage());
            }
        }
        if (connected > 0) {
            // For example, connects of 40 ms and 45 ms plus one failure give 85 / 2 = "42.500".
            result.avg_time = String.format(Locale.US, "%.3f", totalNanos / 1_000_000.0 / connected);
        }
        return result;
    }
}
