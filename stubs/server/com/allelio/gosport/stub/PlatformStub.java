package com.allelio.gosport.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the platform API that RetrofitServiceManager talks to (the real one can't be had
 * here): a small HTTP server on 127.0.0.1 with a free port, holding its state in memory and
 * answering in the platform's envelope {HttpCode, ErrorMessage, Data, IsSuc}.
 */
public class PlatformStub {
    /** The key the app decrypts the API key with (SplashPresenter). */
    public static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();

    /** The API key handed out, encrypted, by the key endpoint. */
    public String apiKey = "gosport-api-key";

    public PlatformStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        routes.put("v1/PubInterface/GetMessageUrl", body -> envelope(commonUrls()));
        routes.put("v1/bde924aa374f03f1c12c083f15173eb0", body -> Map.of("tw", encrypt(apiKey)));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> commonUrls() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PromotionLink", url() + "promotion");
        data.put("APILine", List.of(Map.of("Value", url())));
        return data;
    }

    static Map<String, Object> envelope(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("HttpCode", 200);
        reply.put("IsSuc", true);
        reply.put("Data", data);
        return reply;
    }

    static Map<String, Object> failure(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("HttpCode", 200);
        reply.put("IsSuc", false);
        reply.put("ErrorMessage", message);
        return reply;
    }

    /** AES/ECB/PKCS5 of the text with AES_KEY, Base64: what AESUtils.decrypt undoes. */
    static String encrypt(String text) {
        try {
            byte[] key = new byte[16];
            byte[] given = AES_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
        Function<JsonObject, Object> route = routes.get(path);
        byte[] reply;
        int status = 200;
        synchronized (this) {
            reply = route == null ? new byte[0] : gson.toJson(route.apply(body)).getBytes(StandardCharsets.UTF_8);
        }
        if (route == null) status = 404;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
