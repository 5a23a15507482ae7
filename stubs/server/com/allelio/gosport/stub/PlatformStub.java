package com.allelio.gosport.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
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
    static final String BAD_LOGIN = "用户名或密码错误";
    /** A 1x1 PNG: the captcha "picture" (nothing here can draw the code). */
    static final String CAPTCHA_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /** One request as a route sees it; form and query are URL-decoded, json is empty unless the body was a JSON object. */
    public record Request(String method, String path, Map<String, String> query, Map<String, String> form,
                          JsonObject json, String body, Headers headers) {
        /** A form field, else a query parameter, else null. */
        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** An account the stub holds; tests may change the fields. */
    public static class Account {
        public final int id;
        public final String name;
        public String password, withdrawPassword = "", tell = "", trueName = "", email = "", birthday = "", qq = "", sex = "";
        public double balance;
        public int vipLevel;
        public String vipName = "VIP0";
        /** Venue wallets by platform id (43 DB sport, 41 FB sport, ...); a venue not yet used holds 0. */
        public final Map<Integer, Double> venues = new TreeMap<>();
        /** The account's money movements, oldest first: what histories and notices read. */
        public final List<Record> records = new ArrayList<>();
        /** The bets the account's venues took, as the venues report them: bet history and VIP read them. */
        public final List<Bet> bets = new CopyOnWriteArrayList<>();

        Account(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    /** One money movement on an account; kind is "deposit", "withdraw", "transfer", "bonus" or "fund". */
    public static class Record {
        public final String kind;
        public final double amount;
        public final long time = System.currentTimeMillis();
        /** The venue of a transfer (0 for the centre wallet), else 0. */
        public final int platformId;
        public final String orderSn = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        public String status = "";

        public Record(String kind, double amount, int platformId) {
            this.kind = kind;
            this.amount = amount;
            this.platformId = platformId;
        }
    }

    /** One bet a venue took (gameType 1 sport, 2 live, 3 chess); win stays 0 until the venue settles it. */
    public record Bet(String orderSn, LocalDateTime time, String platformCode, String platformName, int gameType,
                      String gameName, double amount, double valid, double win) {
        /** A feed's sport bet: the stake counts as valid. */
        static Bet sport(String orderSn, long time, String platformCode, String platformName, String gameName, double stake) {
            return new Bet(orderSn, MineRoutes.at(time), platformCode, platformName, 1, gameName, stake, stake, 0);
        }

        Bet settled(double win) {
            return new Bet(orderSn, time, platformCode, platformName, gameType, gameName, amount, valid, win);
        }
    }

    /** A page the stub serves as text/html rather than as a JSON envelope. */
    public record Html(String text) {
    }

    /** A file the stub serves as is, with its content type. */
    public record Bytes(String type, byte[] data) {
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    /** Keyed by "GET path" / "POST path", as the Retrofit interfaces declare them. */
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Integer> loginFailures = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    /** Venue tokens handed out by CallPlatformLoginToAction: token -> account name. */
    private final Map<String, String> venueTokens = new HashMap<>();

    /** The feed address a venue's login URL carries as apiSrc (43 OB, 41 FB), set by whoever starts the feed. */
    public final Map<Integer, String> venueApi = new HashMap<>();
    /** Venues under maintenance: their login answers 平台维护中. */
    public final Set<Integer> venueMaintenance = new HashSet<>();

    /** The API key handed out, encrypted, by the key endpoint. */
    public String apiKey = "gosport-api-key";
    /** Platform maintenance (PlatformMaintenanceMessage). */
    public boolean maintenance = false;
    public String maintenanceStart = "", maintenanceEnd = "";
    /** Whether register asks for a captcha (GetIsRegisterVerificationCode). */
    public boolean registerCaptcha = false;
    /** GetAppVersion: by default the app's own version (BuildConfig 1.6.4), so no update is offered. */
    public String appVersion = "1.6.4";
    public String appText = "";
    /** 1 = optional update (popup has cancel); other values force it. */
    public int appEnforce = 1;
    /** Download URL; null means url() + "download/gosport.apk". */
    public String appUrl = null;
    /** Error texts reported through UpActions, in arrival order. */
    public final List<String> errors = new CopyOnWriteArrayList<>();

    public PlatformStub() throws IOException {
        server = serve(this::handle);
        routes.put("GET v1/PubInterface/GetMessageUrl", req -> envelope(commonUrls()));
        routes.put("GET v1/bde924aa374f03f1c12c083f15173eb0", req -> Map.of("tw", encrypt(apiKey)));
        routes.put("GET v1/PubInterface/PlatformMaintenanceMessage", req -> envelope(map(
                "Status", maintenance, "StartTime", maintenanceStart, "EndTime", maintenanceEnd, "IsSuc", true)));
        routes.put("GET v1/PubInterface/GetVerificationBase64", this::captcha);
        routes.put("GET v1/PubInterface/GetIsRegisterVerificationCode", req -> envelope(registerCaptcha ? "1" : "0"));
        routes.put("POST v1/PubInterface/CallLoginToAction", this::login);
        routes.put("POST v1/PubInterface/CallRegAction", this::register);
        routes.put("POST v1/Select/PlayerInfoItem", this::playerInfo);
        routes.put("POST v1/PubInterface/UpActions", req -> {
            errors.add(req.json().has("error") ? req.json().get("error").getAsString() : req.body());
            return result(true, "");
        });
        routes.put("POST v1/PubInterface/OnlineCustomSupportLink", req -> result(true, url() + "service"));
        routes.put("POST v1/PubInterface/GetAppVersion", req -> req.param("platform") == null
                ? failure("platform 不能为空")
                : envelope(map("Version", appVersion, "Text", appText, "Enforce", appEnforce,
                        "Url", appUrl != null ? appUrl : url() + "download/gosport.apk")));
        routes.put("POST v1/Do/OneTransferINActionNew", this::transferIn);
        routes.put("POST v1/Do/CallPlatformLoginToAction", this::platformLogin);
        routes.put("GET game/*", req -> new Html("<html><body><h1>" + req.path() + "</h1></body></html>"));
        MineRoutes.install(this);
        HomeRoutes.install(this);
        WalletRoutes.install(this);
    }

    /** Adds a route, keyed "GET path" / "POST path" as the Retrofit interfaces declare them; "GET dir/*" serves a folder. */
    public void route(String key, Function<Request, Object> route) {
        routes.put(key, route);
    }

    /** The route that answers this key, so a test can wrap it. */
    public Function<Request, Object> route(String key) {
        return routes.get(key);
    }

    /** The account of the request's ticket (the Authorization header), or null. */
    public Account accountOf(Request req) {
        return accountForTicket(req.header("Authorization"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds (or replaces) an account; accounts start empty. */
    public synchronized Account addAccount(String name, String password) {
        Account account = new Account(accounts.size() + 1, name, password);
        accounts.put(name, account);
        return account;
    }

    public synchronized Account account(String name) {
        return accounts.get(name);
    }

    /** The account a ticket was issued for, or null. */
    public synchronized Account accountForTicket(String ticket) {
        return ticket == null ? null : accounts.get(tickets.get(ticket));
    }

    /** The account a venue token was issued for, or null. */
    public synchronized Account accountForVenueToken(String token) {
        return token == null ? null : accounts.get(venueTokens.get(token));
    }

    /** Moves amount from the centre wallet into a venue (negative: back out); false if the source lacks it. */
    public synchronized boolean moveToVenue(Account a, int platformId, double amount) {
        double venue = a.venues.getOrDefault(platformId, 0.0);
        if (amount > a.balance || -amount > venue) return false;
        a.balance -= amount;
        a.venues.put(platformId, venue + amount);
        a.records.add(new Record("transfer", amount, platformId));
        return true;
    }

    /** The operator credits a deposit: the balance grows and the ledger gets a "credited" deposit (GetNotify reports it). */
    public synchronized Record creditDeposit(Account a, double amount) {
        a.balance += amount;
        Record record = new Record("deposit", amount, 0);
        record.status = "credited";
        a.records.add(record);
        return record;
    }

    /** The 4-digit code of the captcha issued for vRand, or null. */
    public synchronized String captchaFor(String vRand) {
        return captchas.get(vRand);
    }

    private Map<String, Object> commonUrls() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PromotionLink", url() + "promotion");
        data.put("APILine", List.of(Map.of("Value", url())));
        return data;
    }

    private Object captcha(Request req) {
        String vRand = req.param("vRand");
        if (vRand == null || vRand.isEmpty()) return failure("vRand 不能为空");
        captchas.put(vRand, String.format("%04d", random.nextInt(10000)));
        return envelope("data:image/png;base64," + CAPTCHA_PNG);
    }

    /** True if code is the one issued for vRand; a matched captcha is used up. */
    private boolean captchaMatches(String vRand, String code) {
        boolean ok = vRand != null && code != null && code.equals(captchas.get(vRand));
        if (ok) captchas.remove(vRand);
        return ok;
    }

    private Object login(Request req) {
        String name = String.valueOf(req.param("playerName"));
        int failures = loginFailures.getOrDefault(name, 0);
        if (failures >= 3 && !captchaMatches(req.param("vRand"), req.param("verifyCode"))) {
            Map<String, Object> reply = result(false, "验证码错误");
            reply.put("VerificationCode", "1");
            return reply;
        }
        Account account = accounts.get(name);
        if (account == null || !account.password.equals(req.param("password"))) {
            loginFailures.put(name, ++failures);
            Map<String, Object> reply = result(false, BAD_LOGIN);
            if (failures >= 3) reply.put("VerificationCode", "1");
            return reply;
        }
        loginFailures.remove(name);
        return loggedIn(account, "登录成功");
    }

    private Object register(Request req) {
        String name = req.param("PlayerName"), password = req.param("password");
        if (registerCaptcha && !captchaMatches(req.param("vRand"), req.param("verifyCode"))) return result(false, "验证码错误");
        if (name == null || !name.matches("[A-Za-z0-9]{4,16}")) return result(false, "用户名须为4-16位字母或数字");
        if (password == null || password.length() < 6) return result(false, "密码至少6位");
        if (accounts.containsKey(name)) return result(false, "用户名已存在");
        Account account = addAccount(name, password);
        account.withdrawPassword = String.valueOf(req.param("withdrawpassword"));
        account.tell = String.valueOf(req.param("tell"));
        return loggedIn(account, "注册成功");
    }

    private Map<String, Object> loggedIn(Account account, String message) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, account.name);
        Map<String, Object> reply = result(true, message);
        reply.put("Ticket", ticket);
        return reply;
    }

    private Object playerInfo(Request req) {
        Account a = accountOf(req);
        if (a == null) return failure("请先登录");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("HttpCode", 200);
        info.put("IsSuc", true);
        info.put("Id", a.id);
        info.put("PlayerName", a.name);
        info.put("Balance", a.balance);
        info.put("TrueName", a.trueName);
        info.put("Tell", a.tell);
        info.put("Email", a.email);
        info.put("Qq", a.qq);
        info.put("Sex", a.sex);
        info.put("Birthday", a.birthday);
        info.put("BetVipLevel", String.valueOf(a.vipLevel));
        info.put("VipLevel", a.vipLevel);
        info.put("VipName", a.vipName);
        return info;
    }

    /** OneTransferINActionNew: the whole centre wallet into the venue. */
    private Object transferIn(Request req) {
        Account a = accountOf(req);
        if (a == null) return result(false, "请先登录");
        int platformId = Integer.parseInt(req.param("platformId"));
        if (a.balance <= 0) return result(false, "中心钱包余额不足");
        return result(moveToVenue(a, platformId, a.balance), "转入成功");
    }

    /** CallPlatformLoginToAction: the venue's game URL with a new venue token (and apiSrc / imgDomain for a feed venue). */
    private Object platformLogin(Request req) {
        Account a = accountOf(req);
        if (a == null) return result(false, "请先登录");
        int platformId = Integer.parseInt(req.param("platformId"));
        if (venueMaintenance.contains(platformId)) return result(true, "平台维护中");
        String token = UUID.randomUUID().toString().replace("-", "");
        venueTokens.put(token, a.name);
        String link = url() + "game/" + platformId + "?token=" + token + "&gameId=" + req.param("gameId")
                + "&mode=" + req.param("mode") + "&language=" + req.param("language");
        String api = venueApi.get(platformId);
        if (api != null) link += "&apiSrc=" + api + "&imgDomain=" + url() + "img";
        return result(true, link);
    }

    /** A JSON object from key, value, key, value…; null values are left out of the reply. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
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

    /** The flat SimpleResultBean reply: IsSuc with ResultMessage. */
    static Map<String, Object> result(boolean ok, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("HttpCode", 200);
        reply.put("IsSuc", ok);
        reply.put("ResultMessage", message);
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

    /** "a=1&b=x%20y" -> {a=1, b=x y}. */
    static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A server on 127.0.0.1 at a free port, every path handed to the handler. */
    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Sends the reply with its status and content type; an empty reply has no body. */
    static void send(HttpExchange exchange, int status, String type, byte[] reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static JsonObject parseJson(String text) {
        try {
            JsonElement element = new JsonParser().parse(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        boolean isForm = type.startsWith("application/x-www-form-urlencoded");
        Request request = new Request(method, path, decodeForm(exchange.getRequestURI().getRawQuery()),
                isForm ? decodeForm(text) : Map.of(), isForm || text.isBlank() ? new JsonObject() : parseJson(text),
                text, exchange.getRequestHeaders());
        Function<Request, Object> route = routes.get(method + " " + path);
        if (route == null && path.contains("/")) route = routes.get(method + " " + path.substring(0, path.indexOf('/')) + "/*");
        byte[] reply = new byte[0];
        int status = route == null ? 404 : 200;
        String replyType = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                Object answer = route == null ? null : route.apply(request);
                if (answer instanceof Bytes bytes) {
                    replyType = bytes.type();
                    reply = bytes.data();
                } else if (answer instanceof Html html) {
                    replyType = "text/html; charset=utf-8";
                    reply = html.text().getBytes(StandardCharsets.UTF_8);
                } else if (route != null) {
                    reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = gson.toJson(failure(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, replyType, reply);
    }
}
