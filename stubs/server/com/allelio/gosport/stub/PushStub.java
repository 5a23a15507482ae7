package com.allelio.gosport.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the OB live push (JWebSocketClientService): a WebSocket server on 127.0.0.1 with a
 * free port. A client subscribes with {"cmd":"C8","mid":"m1,m2",...} and is sent the current score
 * (C103) and odds (C105) of those matches as the OB feed stand-in holds them; score() and odds()
 * change the feed and push the change to every client subscribed to that match.
 */
public class PushStub extends WebSocketServer {
    private final OBFeedStub feed;
    /** The match ids each client subscribed to with its last C8. */
    public final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public PushStub(OBFeedStub feed) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.feed = feed;
        setReuseAddr(true);
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/yewuws2/push";
    }

    /** Sets a match's score ("2:1") on the feed and pushes it (C103). */
    public void score(String mid, String score) {
        send(mid, feed.score(mid, score));
    }

    /** Sets an odds value (scaled by 100000) on the feed and pushes it (C105). */
    public void odds(String mid, String oid, int value) {
        send(mid, feed.setOdds(oid, value));
    }

    private void send(String mid, String message) {
        subscriptions.forEach((client, mids) -> {
            if (mids.contains(mid) && client.isOpen()) client.send(message);
        });
    }

    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject json = new JsonParser().parse(message).getAsJsonObject();
        if (!"C8".equals(json.has("cmd") ? json.get("cmd").getAsString() : "")) return;
        List<String> mids = new ArrayList<>(Arrays.asList(json.get("mid").getAsString().split(",")));
        subscriptions.put(conn, Set.copyOf(mids));
        for (String state : feed.state(mids)) conn.send(state);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
