package com.allelio.gosport.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the FB sport feed (platform 41) that SportFBRetrofitServiceManager talks to: a small
 * HTTP server on 127.0.0.1 with a free port over the seeded match set in fb-matches.json beside it,
 * answering in the feed's envelope {code, message, data} (0 = success). The caller is the venue
 * token in the Authorization header; its balance is the platform stand-in's venue wallet 41 of that
 * token's account. Bets are checked against the markets' limits, taken from that wallet and kept as
 * orders; a token expired with expire() answers 14010.
 */
public class FBFeedStub {
    public static final int PLATFORM_ID = 41;
    public static final int TOKEN_EXPIRED = 14010;
    static final String SEED = "stubs/server/com/allelio/gosport/stub/fb-matches.json";

    /** One bet taken by singlePass or betMultiple; tests may settle it or move its time. */
    public static class Order {
        public final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public final String account;
        /** "" for a single bet, else the series taken, e.g. "2串1". */
        public final String series;
        public final double stake, maxWin;
        /** 1 European, 2 Hong Kong: the odds format the bet was sent with. */
        public final int oddsFormat;
        /** The bet's legs as the bet list shows them (match, market, option, odds). */
        public final List<JsonObject> legs;
        public long time = System.currentTimeMillis();
        public boolean settled;
        public double returned;

        Order(String account, String series, double stake, double maxWin, int oddsFormat, List<JsonObject> legs) {
            this.account = account;
            this.series = series;
            this.stake = stake;
            this.maxWin = maxWin;
            this.oddsFormat = oddsFormat;
            this.legs = legs;
        }
    }

    private final Gson gson = new Gson();
    private final PlatformStub platform;
    private final HttpServer server;
    private final JsonObject seed;
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    /** The matches on sale (seeded from the data file); tests may take some off. */
    public final JsonArray matches;
    /** The orders taken, oldest first. */
    public final List<Order> orders = new CopyOnWriteArrayList<>();

    public FBFeedStub(PlatformStub platform) throws IOException {
        this.platform = platform;
        seed = new JsonParser().parse(Files.readString(Paths.get(SEED))).getAsJsonObject();
        matches = seed.getAsJsonArray("matches");
        server = PlatformStub.serve(this::handle);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** From now on this venue token answers 14010 (token expired). */
    public void expire(String token) {
        expired.add(token);
    }

    /** Settles an order with what it returns; the return goes into the venue wallet, and the platform hears the win or loss. */
    public synchronized void settle(Order order, double returned) {
        order.settled = true;
        order.returned = returned;
        PlatformStub.Account a = platform.account(order.account);
        a.venues.merge(PLATFORM_ID, returned, Double::sum);
        a.bets.replaceAll(b -> b.orderSn().equals(order.id) ? b.settled(returned - order.stake) : b);
    }

    public List<Order> orders(String account) {
        return orders.stream().filter(o -> o.account.equals(account)).toList();
    }

    private Object answer(String path, JsonObject req, String token) {
        if (token != null && expired.contains(token)) return reply(TOKEN_EXPIRED, "token已失效", null);
        PlatformStub.Account a = platform.accountForVenueToken(token);
        if (a == null) return reply(14005, "请先登录", null);
        switch (path) {
            case "v1/user/base":
                return ok(Map.of("uid", String.valueOf(a.id), "bl", money(balance(a)), "currencyId", "1"));
            case "v1/match/statistical":
                return ok(Map.of("sl", statistical()));
            case "v1/match/getList":
                return ok(page(matches(req), num(req, "current", 1), num(req, "size", 20)));
            case "v1/match/getOnSaleLeagues":
                return ok(leagues(num(req, "type", 0), num(req, "sportId", 0)));
            case "v1/match/getMatchDetail":
                for (JsonElement m : matches)
                    if (str(m, "id").equals(str(req, "matchId"))) return ok(record(m.getAsJsonObject()));
                return reply(1, "比赛不存在", null);
            case "v1/match/queryMatchByRecommend":
                String key = str(req, "recommend");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement m : matches) {
                    JsonObject r = record(m.getAsJsonObject());
                    if (!key.isEmpty() && (r.get("nm").getAsString().contains(key) || str(r.get("lg"), "na").contains(key))) found.add(r);
                }
                return ok(found);
            case "v1/order/batchBetMatchMarketOfJumpLine":
                return betMatch(req);
            case "v1/order/bet/singlePass":
                return singlePass(a, req);
            case "v1/order/betMultiple":
                return betMultiple(a, req);
            case "v1/order/new/bet/list":
                return betList(a, req);
            default:
                return null;
        }
    }

    /** The menus (today, live, early, parlay, champion) that hold matches, counted by sport. */
    private List<Object> statistical() {
        List<Object> sl = new ArrayList<>();
        for (JsonElement menu : seed.getAsJsonArray("menus")) {
            int ty = num(menu, "ty", 0);
            Map<Integer, Integer> bySport = new TreeMap<>();
            for (JsonElement m : matches)
                if (hasType(m, ty)) bySport.merge(num(m, "sid", 0), 1, Integer::sum);
            if (bySport.isEmpty()) continue;
            List<Object> ssl = new ArrayList<>();
            bySport.forEach((sid, c) -> ssl.add(Map.of("sid", sid, "c", c)));
            sl.add(Map.of("ty", ty, "des", str(menu, "des"), "tc", bySport.values().stream().mapToInt(i -> i).sum(), "ssl", ssl));
        }
        return sl;
    }

    /** getList: by match ids if given, else by type, sport and leagues. */
    private List<JsonObject> matches(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : matches) {
            JsonObject m = e.getAsJsonObject();
            if (req.has("matchIds")) {
                if (!contains(req.getAsJsonArray("matchIds"), num(m, "id", 0))) continue;
            } else {
                if (!hasType(m, num(req, "type", 0))) continue;
                if (num(req, "sportId", 0) != 0 && num(m, "sid", 0) != num(req, "sportId", 0)) continue;
                if (req.has("leagueIds") && !contains(req.getAsJsonArray("leagueIds"), num(m, "lg", 0))) continue;
            }
            list.add(record(m));
        }
        return list;
    }

    private Map<String, Object> page(List<JsonObject> all, int current, int size) {
        int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
        return map("current", current, "size", size, "total", all.size(),
                "pageTotal", size > 0 ? Math.max(1, (all.size() + size - 1) / size) : 1, "records", all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Object> leagues(int type, int sportId) {
        List<Object> list = new ArrayList<>();
        for (JsonElement lg : seed.getAsJsonArray("leagues")) {
            boolean onSale = false;
            for (JsonElement m : matches)
                onSale |= num(m, "lg", 0) == num(lg, "id", 0) && hasType(m, type) && (sportId == 0 || num(m, "sid", 0) == sportId);
            if (onSale) list.add(map("id", num(lg, "id", 0), "na", str(lg, "na"), "or", num(lg, "or", 0), "lurl", ""));
        }
        return list;
    }

    /** A seeded match as the feed sends it (RecordsBean / FBMatchDetailBean). */
    private JsonObject record(JsonObject m) {
        JsonObject r = new JsonObject();
        JsonArray teams = m.getAsJsonArray("ts");
        r.addProperty("id", num(m, "id", 0));
        r.addProperty("nm", teams.get(0).getAsString() + " vs " + teams.get(1).getAsString());
        r.addProperty("bt", System.currentTimeMillis() - System.currentTimeMillis() % 60_000 + num(m, "hours", 0) * 3_600_000L);
        r.addProperty("ms", 4);
        r.addProperty("sid", num(m, "sid", 0));
        r.add("lg", gson.toJsonTree(league(num(m, "lg", 0))));
        r.add("mc", gson.toJsonTree(Map.of("s", 0, "pe", 1001, "r", false)));
        JsonArray ts = new JsonArray();
        for (int i = 0; i < teams.size(); i++) ts.add(gson.toJsonTree(Map.of("id", num(m, "id", 0) * 10 + i, "na", teams.get(i).getAsString())));
        r.add("ts", ts);
        JsonArray mg = m.getAsJsonArray("mg").deepCopy();
        for (JsonElement g : mg)
            for (JsonElement mk : g.getAsJsonObject().getAsJsonArray("mks")) mk.getAsJsonObject().addProperty("ss", 1);
        r.add("mg", mg);
        r.addProperty("tms", mg.size());
        r.add("nsg", new JsonArray());
        r.add("as", new JsonArray());
        return r;
    }

    private Map<String, Object> league(int id) {
        for (JsonElement lg : seed.getAsJsonArray("leagues"))
            if (num(lg, "id", 0) == id) return map("id", id, "na", str(lg, "na"), "or", num(lg, "or", 0), "sid", num(lg, "sid", 0), "lurl", "");
        return map("id", id, "na", "");
    }

    /** The match, market group, market and option of a market id and option type, or null. */
    private JsonObject[] find(int marketId, int type) {
        for (JsonElement m : matches)
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("mg"))
                for (JsonElement mk : g.getAsJsonObject().getAsJsonArray("mks"))
                    if (num(mk, "id", 0) == marketId)
                        for (JsonElement op : mk.getAsJsonObject().getAsJsonArray("op"))
                            if (num(op, "ty", 0) == type)
                                return new JsonObject[]{m.getAsJsonObject(), g.getAsJsonObject(), mk.getAsJsonObject(), op.getAsJsonObject()};
        return null;
    }

    /** batchBetMatchMarketOfJumpLine: each chosen market's option, odds and limits; series offers for a parlay. */
    private Object betMatch(JsonObject req) {
        JsonObject limits = seed.getAsJsonObject("limits");
        List<Object> bms = new ArrayList<>();
        double odds = 1;
        int legs = 0;
        for (JsonElement e : req.getAsJsonArray("betMatchMarketList")) {
            JsonObject[] found = find(num(e, "marketId", 0), num(e, "type", 0));
            Map<String, Object> bm = map("mid", num(e, "marketId", 0), "smin", num(limits, "smin", 0), "smax", num(limits, "smax", 0), "ss", 1, "au", 1);
            if (found != null) {
                bm.put("op", found[3]);
                odds *= found[3].get("od").getAsDouble();
                legs++;
            }
            bms.add(bm);
        }
        List<Object> sos = new ArrayList<>();
        if (req.has("isSelectSeries") && req.get("isSelectSeries").getAsBoolean() && legs > 1)
            sos.add(map("sn", legs, "in", 1, "mi", num(limits, "smin", 0), "mx", num(limits, "smax", 0), "sodd", Math.round(odds * 100) / 100.0));
        return ok(map("bms", bms, "sos", sos));
    }

    private Object singlePass(PlatformStub.Account a, JsonObject req) {
        List<Object> taken = new ArrayList<>();
        for (JsonElement e : req.getAsJsonArray("singleBetList")) {
            JsonObject bet = e.getAsJsonObject();
            JsonObject option = bet.getAsJsonArray("betOptionList").get(0).getAsJsonObject();
            JsonObject[] found = find(num(option, "marketId", 0), num(option, "optionType", 0));
            if (found == null) return reply(1, "投注项不存在", null);
            Object refused = take(a, num(bet, "unitStake", 0));
            if (refused != null) return refused;
            double od = found[3].get("od").getAsDouble();
            Order order = new Order(a.name, "", num(bet, "unitStake", 0), num(bet, "unitStake", 0) * od,
                    num(option, "oddsFormat", 1), List.of(leg(found, num(option, "oddsFormat", 1))));
            keep(a, order);
            taken.add(map("id", order.id, "st", 2, "ops", List.of(map("mid", String.valueOf(num(option, "marketId", 0)),
                    "od", String.valueOf(od), "of", order.oddsFormat, "bod", String.valueOf(od)))));
        }
        return ok(taken);
    }

    private Object betMultiple(PlatformStub.Account a, JsonObject req) {
        List<JsonObject> legs = new ArrayList<>();
        double odds = 1;
        int format = 1;
        for (JsonElement e : req.getAsJsonArray("betOptionList")) {
            JsonObject[] found = find(num(e, "marketId", 0), num(e, "optionType", 0));
            if (found == null) return reply(1, "投注项不存在", null);
            format = num(e, "oddsFormat", 1);
            legs.add(leg(found, format));
            odds *= found[3].get("od").getAsDouble();
        }
        if (legs.size() < 2) return reply(1, "串关至少选择两场比赛", null);
        List<Object> taken = new ArrayList<>();
        for (JsonElement e : req.getAsJsonArray("betMultipleData")) {
            int stake = num(e, "unitStake", 0);
            Object refused = take(a, stake);
            if (refused != null) return refused;
            Order order = new Order(a.name, num(e, "seriesValue", 0) + "串1", stake, stake * odds, format, legs);
            keep(a, order);
            taken.add(map("id", order.id, "st", 2, "ops", List.of()));
        }
        return taken.isEmpty() ? reply(1, "请输入投注金额", null) : ok(taken);
    }

    /** Takes a stake from the venue wallet within the limits; null when taken, else the refusal. */
    private Object take(PlatformStub.Account a, int stake) {
        JsonObject limits = seed.getAsJsonObject("limits");
        if (stake < num(limits, "smin", 0) || stake > num(limits, "smax", 0))
            return reply(1, "投注金额须在" + num(limits, "smin", 0) + "-" + num(limits, "smax", 0) + "之间", null);
        if (stake > balance(a)) return reply(1, "余额不足", null);
        a.venues.put(PLATFORM_ID, balance(a) - stake);
        return null;
    }

    /** Keeps the order, and reports it to the platform as the account's bet. */
    private void keep(PlatformStub.Account a, Order order) {
        orders.add(order);
        a.bets.add(PlatformStub.Bet.sport(order.id, order.time, "FB", "FB体育",
                order.series.isEmpty() ? str(order.legs.get(0), "mn") : order.series, order.stake));
    }

    private JsonObject leg(JsonObject[] found, int oddsFormat) {
        double od = found[3].get("od").getAsDouble();
        JsonObject m = record(found[0]);
        JsonObject leg = new JsonObject();
        leg.addProperty("sid", num(found[0], "sid", 0));
        leg.addProperty("mid", num(found[2], "id", 0));
        leg.addProperty("ln", str(m.get("lg"), "na"));
        leg.addProperty("mn", m.get("nm").getAsString());
        leg.addProperty("mgn", str(found[1], "nm"));
        leg.addProperty("onm", str(found[3], "nm"));
        leg.addProperty("od", od);
        leg.addProperty("bo", String.valueOf(oddsFormat == 2 ? Math.round((od - 1) * 100) / 100.0 : od));
        leg.addProperty("of", oddsFormat);
        leg.addProperty("bt", m.get("bt").getAsLong());
        leg.add("te", m.get("ts"));
        return leg;
    }

    /** new/bet/list: the account's orders of the settled state asked for, taken within [startTime, endTime]. */
    private Object betList(PlatformStub.Account a, JsonObject req) {
        boolean settled = req.has("isSettled") && req.get("isSettled").getAsBoolean();
        long start = req.get("startTime").getAsLong(), end = req.get("endTime").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders(a.name)) {
            if (o.settled != settled || o.time < start || o.time > end) continue;
            list.add(gson.toJsonTree(map("id", o.id, "cte", o.time, "sat", o.stake, "mwa", Math.round(o.maxWin * 100) / 100.0,
                    "sa", o.returned, "st", o.settled ? 5 : 2, "sert", o.series.isEmpty() ? 0 : 1, "bt", o.series, "ops", o.legs)).getAsJsonObject());
        }
        return ok(page(list, num(req, "current", 1), num(req, "size", 20)));
    }

    private double balance(PlatformStub.Account a) {
        return a.venues.getOrDefault(PLATFORM_ID, 0.0);
    }

    private static boolean hasType(JsonElement match, int type) {
        return contains(match.getAsJsonObject().getAsJsonArray("types"), type);
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    private static int num(JsonElement o, String key, int fallback) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        return PlatformStub.map(keysAndValues);
    }

    private static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] reply;
        int status = 200;
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : new JsonParser().parse(text);
            Object answer;
            synchronized (this) {
                answer = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (answer == null) status = 404;
            reply = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            reply = gson.toJson(reply(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        PlatformStub.send(exchange, status, "application/json; charset=utf-8", reply);
    }
}
