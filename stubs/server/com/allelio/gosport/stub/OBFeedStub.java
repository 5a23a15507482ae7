/*
 * Serves a sports-betting feed over HTTP from a seeded JSON file, which is read once in the
 * constructor. Each seeded match is turned into feed-shaped match, market and option objects, and
 * every option is indexed by its odds id against its match and market. Incoming requests are
 * routed by the key "METHOD path" to handlers that answer in a {code, msg, data} envelope, and
 * some handlers first gzip and Base64-encode their data. Bets are checked against the stake limits
 * and the venue-43 wallet of the account behind the token header; the wallet is then debited and
 * the order is recorded both here and on the platform's account. The score and setOdds calls
 * change the shared state and return push messages; access to that state is serialised by
 * synchronising on the instance.
 */
package com.allelio.gosport.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the OB ("DB体育", platform 43) sport feed, a game's server: a small HTTP server on
 * 127.0.0.1 with a free port over the seeded match set in ob-feed.json beside it, answering the
 * yewu11 / yewu12 / yewu13 calls in the envelope {code, msg, data} (success "0000000"; the "PB"
 * calls with data packed Base64 + GZIP). The player is the platform account of the venue token
 * the app sends; its balance is that account's venue wallet 43 on the platform stand-in, which
 * bets draw from.
 */
public class OBFeedStub {
    public static final int VENUE = 43;
    static final String OK = "0000000";
    static final String SEED = "stubs/server/com/allelio/gosport/stub/ob-feed.json";
    /** Market order of a match row: play id, name, kind (win / handicap / over-under). */
    static final String[][] MARKETS = {{"1", "独赢", "win"}, {"4", "让球", "hcp"}, {"2", "大小", "ou"},
            {"17", "半场独赢", "win"}, {"19", "半场让球", "hcp"}, {"18", "半场大小", "ou"}};
    static final String[][] MENUS = {{"3", "今日"}, {"1", "滚球"}, {"4", "早盘"}, {"11", "串关"}, {"100", "冠军"}};

    /** A bet the feed took: one series order of an account. */
    public static class Order {
        public final String orderNo, account, seriesValue;
        public final int seriesType;
        public final double amount, maxWin;
        public final long time = System.currentTimeMillis();
        public final List<JsonObject> legs;
        /** "0" unsettled, "1" settled, "4" invalid. */
        public String status = "0";

        Order(String orderNo, String account, int seriesType, String seriesValue, double amount, double maxWin, List<JsonObject> legs) {
            this.orderNo = orderNo;
            this.account = account;
            this.seriesType = seriesType;
            this.seriesValue = seriesValue;
            this.amount = amount;
            this.maxWin = maxWin;
            this.legs = legs;
        }
    }

    private final PlatformStub platform;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Map<String, Function<PlatformStub.Request, Object>> routes = new HashMap<>();
    private final JsonObject seed;
    /** Matches as the feed serves them (SportMatchListBean), by mid; pushes change them. */
    public final Map<String, JsonObject> matches = new LinkedHashMap<>();
    private final Map<String, JsonObject> champions = new LinkedHashMap<>();
    /** Odds by odds id (oid), with the match and market they belong to. */
    private final Map<String, JsonObject> odds = new HashMap<>();
    private final Map<String, JsonObject> oddsMarket = new HashMap<>();
    private final Map<String, JsonObject> oddsMatch = new HashMap<>();
    /** Per account: market preference (HK / EU), bet preference, favourite matches. */
    public final Map<String, String> marketPrefer = new HashMap<>();
    public final Map<String, String> betPrefer = new HashMap<>();
    public final Map<String, Set<String>> favourites = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public double minBet, maxBet;

    public OBFeedStub(PlatformStub platform) throws IOException {
        this.platform = platform;
        seed = new JsonParser().parse(Files.readString(Paths.get(SEED))).getAsJsonObject();
        minBet = seed.getAsJsonObject("limits").get("min").getAsDouble();
        maxBet = seed.getAsJsonObject("limits").get("max").getAsDouble();
        seed.getAsJsonArray("matches").forEach(m -> addMatch(m.getAsJsonObject()));
        seed.getAsJsonArray("champions").forEach(c -> addChampion(c.getAsJsonObject()));

        routes.put("GET yewu12/api/user/getUserInfo", req -> user(platform.accountForVenueToken(req.param("token"))));
        routes.put("GET yewu12/user/amount", req -> withAccount(req, a -> ok(PlatformStub.map("amount", wallet(a)))));
        routes.put("GET yewu11/v1/m/menu/initPB", req -> packed(menus()));
        routes.put("POST yewu11/v1/m/matchesPage", this::matchesPage);
        routes.put("GET yewu11/v1/m/getFilterMatchList", req -> ok(leagues(req.param("type"), req.param("euid"), req.param("inputText"))));
        routes.put("GET yewu11/v1/w/matchDetail/getMatchDetailPB", req -> matches.containsKey(req.param("mid"))
                ? packed(forAccount(matches.get(req.param("mid")), accountOf(req))) : fail("赛事不存在"));
        routes.put("GET yewu11/v1/w/category/getCategoryList", req -> ok(List.of(
                PlatformStub.map("id", "0", "marketName", "全部"), PlatformStub.map("id", "1", "marketName", "让球&大小"))));
        routes.put("GET yewu11/v1/m/matchDetail/getMatchOddsInfo1", this::oddsInfo);
        routes.put("POST yewu11/v1/w/videoAnimationUrlPB", this::animation);
        routes.put("GET yewu11/v1/hotSearch/hotSelect2", req -> search(req.param("keyword"), req.param("searchSportType")));
        routes.put("POST yewu11/v1/m/matchesCollectNewH5", req -> withAccount(req, a -> ok(favouriteMatches(a))));
        routes.put("POST yewu13/v1/userCollection/addOrCancelMatch", req -> withAccount(req, a -> collect(a, req.json())));
        routes.put("POST yewu13/v1/betOrder/recordUserPreference", req -> withAccount(req, a -> preference(a, req.json())));
        routes.put("POST yewu13/v1/betOrder/queryLatestMarketInfo", req -> latest(req.json()));
        routes.put("POST yewu13/v1/betOrder/client/queryMarketMaxMinBetMoney", req -> limits(req.json()));
        routes.put("GET yewu13/v1/betOrder/countJointNumber", req -> joints(Integer.parseInt(req.param("orderNumber"))));
        routes.put("POST yewu13/v1/betOrder/bet", req -> withAccount(req, a -> bet(a, req.json())));
        routes.put("POST yewu13/v1/betOrder/client/getOrderListV2", req -> withAccount(req, a -> orderList(a, req.json())));

        server = PlatformStub.serve(this::handle);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds copies of a seeded match (mids "<mid>-1".., home team "<home>1"..): a longer list. */
    public synchronized void copyMatch(String mid, int copies) {
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            if (!e.getAsJsonObject().get("mid").getAsString().equals(mid)) continue;
            for (int i = 1; i <= copies; i++) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.addProperty("mid", mid + "-" + i);
                copy.addProperty("home", copy.get("home").getAsString() + i);
                addMatch(copy);
            }
        }
    }

    /** Takes a single bet on an odds id for the account, as the bet call would; returns the reply. */
    public Object placeSingle(PlatformStub.Account a, String oid, double stake) {
        JsonObject match = oddsMatch.get(oid), market = oddsMarket.get(oid);
        JsonObject leg = new JsonObject();
        leg.addProperty("playOptionsId", oid);
        leg.addProperty("betAmount", String.valueOf(stake));
        leg.addProperty("matchInfo", match.get("mhn").getAsString() + " v " + match.get("man").getAsString());
        leg.addProperty("matchName", match.get("tn").getAsString());
        leg.addProperty("sportName", match.get("csna").getAsString());
        leg.addProperty("playName", market.get("hpn").getAsString());
        leg.addProperty("marketTypeFinally", "EU");
        JsonObject series = new JsonObject();
        series.addProperty("seriesType", 1);
        series.addProperty("seriesSum", 1);
        series.add("orderDetailList", new JsonArray());
        series.getAsJsonArray("orderDetailList").add(leg);
        JsonObject body = new JsonObject();
        body.add("seriesOrders", new JsonArray());
        body.getAsJsonArray("seriesOrders").add(series);
        return bet(a, body);
    }

    /** The feed's user id of an account. */
    public static String userId(PlatformStub.Account a) {
        return "ob" + a.id;
    }

    public synchronized double wallet(PlatformStub.Account a) {
        return a.venues.getOrDefault(VENUE, 0.0);
    }

    /** The odds value (scaled by 100000) now held for an odds id. */
    public synchronized int odds(String oid) {
        return odds.get(oid).get("ov").getAsInt();
    }

    /** The odds ids of a match's market (play id), in the order the row shows them. */
    public synchronized List<String> oddsIds(String mid, String playId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement hps : matches.get(mid).getAsJsonArray("hps")) {
            JsonObject market = hps.getAsJsonObject();
            if (!market.get("hpid").getAsString().equals(playId)) continue;
            market.getAsJsonArray("hl").get(0).getAsJsonObject().getAsJsonArray("ol")
                    .forEach(ol -> ids.add(ol.getAsJsonObject().get("oid").getAsString()));
        }
        return ids;
    }

    /** Sets a match's score ("2:1"); returns the C103 message that tells of it. */
    public synchronized String score(String mid, String score) {
        JsonObject match = matches.get(mid);
        JsonArray msc = new JsonArray();
        msc.add("S1|" + score);
        match.add("msc", msc);
        return gson.toJson(PlatformStub.map("cmd", "C103", "ctsp", String.valueOf(System.currentTimeMillis()), "cd",
                PlatformStub.map("csid", match.get("csid").getAsInt(), "mid", mid, "mpid", match.get("mmp").getAsString(), "msc", msc)));
    }

    /** Sets the value of an odds id; returns the C105 message that tells of it. */
    public synchronized String setOdds(String oid, int value) {
        JsonObject ol = odds.get(oid);
        ol.addProperty("ov", String.valueOf(value));
        JsonObject market = oddsMarket.get(oid);
        JsonObject hl = market.getAsJsonArray("hl").get(0).getAsJsonObject();
        return gson.toJson(PlatformStub.map("cmd", "C105", "ctsp", String.valueOf(System.currentTimeMillis()), "cd",
                PlatformStub.map("mid", oddsMatch.get(oid).get("mid").getAsString(), "hls", List.of(PlatformStub.map(
                        "hid", hl.get("hid").getAsString(), "hpid", market.get("hpid").getAsString(), "hs", "0",
                        "ol", List.of(ol))))));
    }

    /** The current score and odds of each of these matches, as C103 and C105 messages. */
    public synchronized List<String> state(List<String> mids) {
        List<String> messages = new ArrayList<>();
        for (String mid : mids) {
            JsonObject match = matches.get(mid);
            if (match == null) continue;
            if (!"0".equals(match.get("mmp").getAsString()))
                messages.add(score(mid, match.getAsJsonArray("msc").get(0).getAsString().substring(3)));
            for (JsonElement hps : match.getAsJsonArray("hps"))
                for (JsonElement ol : hps.getAsJsonObject().getAsJsonArray("hl").get(0).getAsJsonObject().getAsJsonArray("ol")) {
                    String oid = ol.getAsJsonObject().get("oid").getAsString();
                    messages.add(setOdds(oid, odds(oid)));
                }
        }
        return messages;
    }

    // ---- seed -> feed beans ----

    private JsonObject league(String id) {
        for (JsonElement l : seed.getAsJsonArray("leagues"))
            if (l.getAsJsonObject().get("id").getAsString().equals(id)) return l.getAsJsonObject();
        throw new IllegalArgumentException("no league " + id);
    }

    private String sportName(String id) {
        for (JsonElement s : seed.getAsJsonArray("sports"))
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject().get("name").getAsString();
        throw new IllegalArgumentException("no sport " + id);
    }

    private JsonObject base(JsonObject s) {
        JsonObject league = league(s.get("league").getAsString());
        JsonObject m = new JsonObject();
        m.addProperty("mid", s.get("mid").getAsString());
        m.addProperty("csid", s.get("sport").getAsString());
        m.addProperty("csna", sportName(s.get("sport").getAsString()));
        m.addProperty("tid", league.get("id").getAsString());
        m.addProperty("tn", league.get("name").getAsString());
        m.addProperty("tlev", league.get("level").getAsInt());
        m.addProperty("cds", "OB");
        m.add("hps", new JsonArray());
        return m;
    }

    private void addMatch(JsonObject s) {
        JsonObject m = base(s);
        String mid = s.get("mid").getAsString(), state = s.get("state").getAsString();
        boolean live = state.equals("live");
        m.addProperty("state", state);
        m.addProperty("mhn", s.get("home").getAsString());
        m.addProperty("man", s.get("away").getAsString());
        m.addProperty("mmp", live ? (m.get("csid").getAsString().equals("2") ? "13" : "6") : "0");
        m.addProperty("ms", live ? 1 : 0);
        m.addProperty("mst", live ? String.valueOf(s.get("mst").getAsInt()) : "0");
        long start = live ? System.currentTimeMillis() - s.get("mst").getAsLong() * 1000
                : System.currentTimeMillis() + s.get("hours").getAsLong() * 3600_000;
        m.addProperty("mgt", String.valueOf(start));
        m.addProperty("mc", MARKETS.length);
        m.addProperty("mms", live ? 1 : 0);
        JsonArray homeLogo = new JsonArray(), awayLogo = new JsonArray();
        homeLogo.add("team/" + mid + "-home.png");
        awayLogo.add("team/" + mid + "-away.png");
        m.add("mhlu", homeLogo);
        m.add("malu", awayLogo);
        JsonArray msc = new JsonArray();
        if (live) msc.add("S1|" + s.get("score").getAsString());
        m.add("msc", msc);
        JsonArray values = s.getAsJsonArray("odds");
        for (int i = 0; i < MARKETS.length; i++) {
            JsonObject market = new JsonObject();
            String hpid = MARKETS[i][0];
            market.addProperty("mid", mid);
            market.addProperty("hpid", hpid);
            market.addProperty("hpn", MARKETS[i][1]);
            market.addProperty("hpt", 1);
            JsonObject hl = new JsonObject();
            hl.addProperty("hid", mid + "-" + hpid);
            hl.addProperty("hpid", hpid);
            hl.addProperty("hs", "0");
            hl.addProperty("hn", "1");
            JsonArray ol = new JsonArray();
            JsonArray v = values.get(i).getAsJsonArray();
            String home = s.get("home").getAsString(), away = s.get("away").getAsString();
            switch (MARKETS[i][2]) {
                case "win" -> {
                    ol.add(option(mid, hpid, "1", "1", "1", home, v.get(0).getAsInt()));
                    if (v.get(1).getAsInt() > 0) ol.add(option(mid, hpid, "2", "X", "X", "平局", v.get(1).getAsInt()));
                    ol.add(option(mid, hpid, "3", "2", "2", away, v.get(2).getAsInt()));
                }
                case "hcp" -> {
                    String line = v.get(0).getAsString();
                    hl.addProperty("hv", line);
                    ol.add(option(mid, hpid, "1", "T1", "1", line, v.get(1).getAsInt()));
                    ol.add(option(mid, hpid, "2", "T2", "2", negate(line), v.get(2).getAsInt()));
                }
                default -> {
                    String line = v.get(0).getAsString();
                    hl.addProperty("hv", line);
                    ol.add(option(mid, hpid, "1", "T1", "Over", "大 " + line, v.get(1).getAsInt()));
                    ol.add(option(mid, hpid, "2", "T2", "Under", "小 " + line, v.get(2).getAsInt()));
                }
            }
            hl.add("ol", ol);
            JsonArray hls = new JsonArray();
            hls.add(hl);
            market.add("hl", hls);
            m.getAsJsonArray("hps").add(market);
            for (JsonElement o : ol) {
                odds.put(o.getAsJsonObject().get("oid").getAsString(), o.getAsJsonObject());
                oddsMarket.put(o.getAsJsonObject().get("oid").getAsString(), market);
                oddsMatch.put(o.getAsJsonObject().get("oid").getAsString(), m);
            }
        }
        matches.put(mid, m);
    }

    private static String negate(String line) {
        return line.startsWith("-") ? "+" + line.substring(1) : line.equals("0") ? "0" : "-" + line.replace("+", "");
    }

    /** One betting option (SportOlBean); oddsType is what queryLatestMarketInfo reports for it. */
    private static JsonObject option(String mid, String hpid, String ot, String ots, String oddsType, String name, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("oid", mid + "-" + hpid + "-" + ot);
        o.addProperty("ot", ot);
        o.addProperty("ots", ots);
        o.addProperty("oddsType", oddsType);
        o.addProperty("on", name);
        o.addProperty("ov", String.valueOf(value));
        o.addProperty("os", 1);
        return o;
    }

    private void addChampion(JsonObject s) {
        JsonObject m = base(s);
        String mid = s.get("mid").getAsString();
        m.addProperty("state", "champion");
        m.addProperty("onTn", s.get("title").getAsString());
        m.addProperty("mmp", "0");
        m.addProperty("mgt", String.valueOf(System.currentTimeMillis() + 90L * 24 * 3600_000));
        JsonObject market = new JsonObject();
        market.addProperty("mid", mid);
        market.addProperty("hpid", "1001");
        market.addProperty("hid", mid + "-1001");
        market.addProperty("hps", s.get("title").getAsString());
        market.addProperty("hn", "1");
        market.addProperty("hmgt", m.get("mgt").getAsString());
        JsonArray ol = new JsonArray();
        int n = 1;
        for (JsonElement e : s.getAsJsonArray("options")) {
            JsonArray o = e.getAsJsonArray();
            JsonObject option = option(mid, "1001", String.valueOf(n++), "W", "W", o.get(0).getAsString(), o.get(1).getAsInt());
            ol.add(option);
            odds.put(option.get("oid").getAsString(), option);
            oddsMarket.put(option.get("oid").getAsString(), market);
            oddsMatch.put(option.get("oid").getAsString(), m);
        }
        market.add("ol", ol);
        m.getAsJsonArray("hps").add(market);
        champions.put(mid, m);
    }

    // ---- what the feed computes ----

    private static boolean inMenu(JsonObject match, int menuType) {
        String state = match.get("state").getAsString();
        return switch (menuType) {
            case 1 -> state.equals("live");
            case 3 -> state.equals("today");
            case 4 -> state.equals("early");
            case 11 -> !state.equals("live") && !state.equals("champion");
            case 100 -> state.equals("champion");
            default -> false;
        };
    }

    private List<JsonObject> menuMatches(int menuType, String sport) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : (menuType == 100 ? champions : matches).values())
            if (inMenu(m, menuType) && (sport == null || m.get("csid").getAsString().equals(sport))) list.add(m);
        return list;
    }

    /** The menus: per menu type a sub menu per sport it has matches of (menuId type*100+sport), with counts. */
    private synchronized List<Map<String, Object>> menus() {
        List<Map<String, Object>> menus = new ArrayList<>();
        for (String[] menu : MENUS) {
            int type = Integer.parseInt(menu[0]);
            List<Map<String, Object>> subs = new ArrayList<>();
            for (JsonElement s : seed.getAsJsonArray("sports")) {
                String sport = s.getAsJsonObject().get("id").getAsString();
                int count = menuMatches(type, sport).size();
                if (count > 0) subs.add(PlatformStub.map("menuId", String.valueOf(type * 100 + Integer.parseInt(sport)),
                        "menuName", sportName(sport), "count", count, "field1", sport));
            }
            menus.add(PlatformStub.map("menuId", menu[0], "menuName", menu[1], "menuType", type,
                    "count", menuMatches(type, null).size(), "subList", subs));
        }
        return menus;
    }

    /** The sport of a sub menu id (type*100+sport), or null for any. */
    private static String sportOf(String euid) {
        return euid == null || euid.isEmpty() || euid.equals("null") ? null : String.valueOf(Integer.parseInt(euid) % 100);
    }

    private synchronized Object matchesPage(PlatformStub.Request req) {
        JsonObject body = req.json();
        int type = body.get("type").getAsInt();
        int page = body.has("cpn") ? body.get("cpn").getAsInt() : 1, size = body.has("cps") ? body.get("cps").getAsInt() : 20;
        String tid = body.has("tid") && !body.get("tid").isJsonNull() ? body.get("tid").getAsString() : "";
        Set<String> leagues = new LinkedHashSet<>(tid.isEmpty() ? List.of() : Arrays.asList(tid.split(",")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : menuMatches(type, sportOf(body.has("euid") ? body.get("euid").getAsString() : null)))
            if (leagues.isEmpty() || leagues.contains(m.get("tid").getAsString())) list.add(forAccount(m, accountOf(req)));
        int pages = Math.max(1, (list.size() + size - 1) / size);
        List<JsonObject> data = list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        return ok(PlatformStub.map("pages", String.valueOf(pages), "data", data));
    }

    /** Leagues (SportScreenBean) of a menu's matches, narrowed by a name. */
    private synchronized List<Object> leagues(String type, String euid, String text) {
        Map<String, Object> tournaments = new LinkedHashMap<>();
        for (JsonObject m : menuMatches(Integer.parseInt(type), sportOf(euid))) {
            JsonObject league = league(m.get("tid").getAsString());
            String name = league.get("name").getAsString();
            if (text != null && !text.isEmpty() && !name.contains(text)) continue;
            tournaments.put(league.get("id").getAsString(), PlatformStub.map("id", league.get("id").getAsString(),
                    "nameText", name, "picUrlthumb", "", "tournamentLevel", league.get("level").getAsInt()));
        }
        return List.of(PlatformStub.map("sportVOs", List.of(PlatformStub.map("tournamentList", new ArrayList<>(tournaments.values())))));
    }

    /** A match as this account sees it: mf tells whether it is a favourite. */
    private JsonObject forAccount(JsonObject match, PlatformStub.Account a) {
        JsonObject copy = match.deepCopy();
        copy.addProperty("mf", a != null && favourites.getOrDefault(a.name, Set.of()).contains(match.get("mid").getAsString()));
        return copy;
    }

    private synchronized Object oddsInfo(PlatformStub.Request req) {
        JsonObject match = matches.get(req.param("mid"));
        if (match == null) return fail("赛事不存在");
        List<Object> markets = new ArrayList<>();
        for (JsonElement e : match.getAsJsonArray("hps")) {
            JsonObject hps = e.getAsJsonObject();
            if ("1".equals(req.param("mcid")) && Set.of("1", "17").contains(hps.get("hpid").getAsString())) continue;
            JsonObject hl = hps.getAsJsonArray("hl").get(0).getAsJsonObject();
            markets.add(PlatformStub.map("mid", match.get("mid").getAsString(), "hpid", hps.get("hpid").getAsString(),
                    "hpn", hps.get("hpn").getAsString(), "hpt", 1, "title", List.of(),
                    "hl", List.of(PlatformStub.map("hid", hl.get("hid").getAsString(), "hn", "1", "ol", hl.get("ol")))));
        }
        return ok(markets);
    }

    private synchronized Object animation(PlatformStub.Request req) {
        String mid = req.json().has("mid") ? req.json().get("mid").getAsString() : "";
        if (!matches.containsKey(mid)) return fail("赛事不存在");
        String type = req.json().has("type") ? req.json().get("type").getAsString() : "";
        return packed(PlatformStub.map("animationUrl", url() + "animation/" + mid, "referUrl", url().substring(0, url().length() - 1),
                "videoUrlVOList", "Video".equalsIgnoreCase(type) ? List.of(PlatformStub.map("muUrl", url() + "live/" + mid)) : List.of()));
    }

    /** Matches of a sport whose team or league name holds the keyword: as teams (teamH5) and as leagues. */
    private synchronized Object search(String keyword, String sport) {
        if (keyword == null || keyword.isEmpty()) return fail("keyword 不能为空");
        List<Object> teams = new ArrayList<>();
        Map<String, List<Object>> byLeague = new LinkedHashMap<>();
        for (JsonObject m : matches.values()) {
            if (sport != null && !sport.equals("0") && !sport.equals(m.get("csid").getAsString())) continue;
            boolean team = m.get("mhn").getAsString().contains(keyword) || m.get("man").getAsString().contains(keyword);
            if (team) teams.add(m);
            if (team || m.get("tn").getAsString().contains(keyword))
                byLeague.computeIfAbsent(m.get("tn").getAsString(), k -> new ArrayList<>()).add(m);
        }
        List<Object> leagues = new ArrayList<>();
        byLeague.forEach((name, list) -> leagues.add(PlatformStub.map("leagueName", name, "matchList", list)));
        return ok(PlatformStub.map("data", PlatformStub.map("teamH5", teams, "league", leagues, "team", List.of(), "bowling", List.of())));
    }

    private synchronized List<JsonObject> favouriteMatches(PlatformStub.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (String mid : favourites.getOrDefault(a.name, Set.of()))
            if (matches.containsKey(mid)) list.add(forAccount(matches.get(mid), a));
        return list;
    }

    /** cf 1 adds the match to the favourites, 0 takes it out. */
    private synchronized Object collect(PlatformStub.Account a, JsonObject body) {
        String mid = body.has("mid") ? body.get("mid").getAsString() : "";
        if (!matches.containsKey(mid)) return fail("赛事不存在");
        Set<String> set = favourites.computeIfAbsent(a.name, k -> new LinkedHashSet<>());
        if (body.get("cf").getAsInt() == 1) set.add(mid); else set.remove(mid);
        return ok(set.contains(mid) ? "收藏成功" : "取消收藏成功");
    }

    private synchronized Object preference(PlatformStub.Account a, JsonObject body) {
        if (body.has("userMarketPrefer")) marketPrefer.put(a.name, body.get("userMarketPrefer").getAsString());
        if (body.has("userBetPrefer")) betPrefer.put(a.name, body.get("userBetPrefer").getAsString());
        return ok(null);
    }

    /** SportMatchLastBean for each asked-for odds id: the match, its market and that option now. */
    private synchronized Object latest(JsonObject body) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("idList")) {
            String oid = e.getAsJsonObject().get("oddsId").getAsString();
            JsonObject ol = odds.get(oid);
            if (ol == null) return fail("盘口已关闭");
            JsonObject match = oddsMatch.get(oid), market = oddsMarket.get(oid);
            String marketId = market.has("hl") ? market.getAsJsonArray("hl").get(0).getAsJsonObject().get("hid").getAsString()
                    : market.get("hid").getAsString();
            Map<String, Object> option = PlatformStub.map("id", oid, "oddsStatus", 1, "oddsType", ol.get("oddsType").getAsString(),
                    "oddsValue", ol.get("ov").getAsInt(), "playOptions", ol.get("ots").getAsString());
            String line = market.has("hl") && market.getAsJsonArray("hl").get(0).getAsJsonObject().has("hv")
                    ? market.getAsJsonArray("hl").get(0).getAsJsonObject().get("hv").getAsString() : "";
            list.add(PlatformStub.map("matchInfoId", match.get("mid").getAsString(),
                    "playId", Integer.parseInt(market.get("hpid").getAsString()),
                    "playName", market.has("hpn") ? market.get("hpn").getAsString() : "冠军",
                    "home", match.has("mhn") ? match.get("mhn").getAsString() : "",
                    "away", match.has("man") ? match.get("man").getAsString() : "",
                    "tournamentName", match.get("tn").getAsString(), "matchStatus", match.has("ms") ? match.get("ms").getAsInt() : 0,
                    "marketOddsList", List.of(option),
                    "currentMarket", PlatformStub.map("id", marketId, "marketType", 0, "marketValue", line, "placeNum", 1,
                            "status", 0, "marketOddsList", List.of(option))));
        }
        return ok(list);
    }

    /** Limits: one entry for a single bet ("1"), else one per series type of the legs asked for. */
    private synchronized Object limits(JsonObject body) {
        int legs = body.getAsJsonArray("orderMaxBetMoney").size();
        List<Object> list = new ArrayList<>();
        if (legs <= 1) list.add(limit("1"));
        else for (Map<String, Object> joint : jointList(legs)) list.add(limit((String) joint.get("id")));
        return ok(list);
    }

    private Map<String, Object> limit(String type) {
        return PlatformStub.map("type", type, "minBet", plain(minBet), "orderMaxPay", plain(maxBet));
    }

    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The series of n legs: "k串1" for k = 2..n (C(n,k) bets each), then "n串m" with every combination. */
    static List<Map<String, Object>> jointList(int n) {
        List<Map<String, Object>> list = new ArrayList<>();
        int all = 0;
        for (int k = 2; k <= n; k++) {
            int c = choose(n, k);
            all += c;
            list.add(PlatformStub.map("id", String.valueOf(k * 1000 + 1), "name", k + "串1", "count", c));
        }
        if (n > 2) list.add(PlatformStub.map("id", String.valueOf(n * 1000 + all), "name", n + "串" + all, "count", all));
        return list;
    }

    private static int choose(int n, int k) {
        long c = 1;
        for (int i = 1; i <= k; i++) c = c * (n - k + i) / i;
        return (int) c;
    }

    private Object joints(int n) {
        if (n < 2) return fail("串关至少需要2场赛事");
        return ok(jointList(n));
    }

    /** Takes each series order's stake times its bet count from the venue wallet, and records the order here and on the platform. */
    private synchronized Object bet(PlatformStub.Account a, JsonObject body) {
        List<Order> taken = new ArrayList<>();
        double total = 0;
        for (JsonElement e : body.getAsJsonArray("seriesOrders")) {
            JsonObject series = e.getAsJsonObject();
            int type = series.get("seriesType").getAsInt(), count = Math.max(1, series.get("seriesSum").getAsInt());
            List<JsonObject> legs = new ArrayList<>();
            double stake = 0, product = 1;
            for (JsonElement d : series.getAsJsonArray("orderDetailList")) {
                JsonObject leg = d.getAsJsonObject();
                String oid = leg.get("playOptionsId").getAsString();
                JsonObject ol = odds.get(oid);
                if (ol == null) return fail("盘口已关闭");
                stake = leg.get("betAmount").getAsDouble();
                if (stake < minBet) return fail("最低投注金额为" + plain(minBet));
                if (stake > maxBet) return fail("最高投注金额为" + plain(maxBet));
                double value = ol.get("ov").getAsInt() / 100000.0;
                product *= value;
                JsonObject match = oddsMatch.get(oid);
                legs.add(leg);
                leg.addProperty("beginTime", match.get("mgt").getAsString());
                leg.addProperty("oddFinally", String.valueOf(value));
            }
            double amount = stake * count;
            total += amount;
            String value = type == 1 ? "单关" : series.has("seriesValue") ? series.get("seriesValue").getAsString()
                    : (type / 1000) + "串" + (type % 1000);
            taken.add(new Order("OB" + (orders.size() + taken.size() + 1000001), a.name, type, value, amount,
                    Math.round(stake * product * 100) / 100.0, legs));
        }
        if (taken.isEmpty()) return fail("请输入投注金额");
        if (total > wallet(a)) return fail("余额不足");
        a.venues.put(VENUE, wallet(a) - total);
        orders.addAll(taken);
        for (Order o : taken)
            a.bets.add(PlatformStub.Bet.sport(o.orderNo, o.time, "DB", "DB体育",
                    o.legs.size() == 1 ? str(o.legs.get(0), "matchInfo") : o.seriesValue, o.amount));
        return ok(null);
    }

    /** The account's orders of the asked status ("0" unsettled, "1" settled, "2" invalid) and time (1 today, 2 yesterday, 3 seven days, 4 a month), newest first. */
    private synchronized Object orderList(PlatformStub.Account a, JsonObject body) {
        int page = body.has("page") ? body.get("page").getAsInt() : 1, size = body.has("size") ? body.get("size").getAsInt() : 20;
        int timeType = body.has("timeType") ? body.get("timeType").getAsInt() : 1;
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long since = switch (timeType) {
            case 1 -> today;
            case 2 -> today - 24 * 3600_000L;
            case 3 -> System.currentTimeMillis() - 7 * 24 * 3600_000L;
            default -> System.currentTimeMillis() - 30 * 24 * 3600_000L;
        }, until = timeType == 2 ? today : Long.MAX_VALUE;
        String status = body.has("orderStatus") && !body.get("orderStatus").isJsonNull() ? body.get("orderStatus").getAsString() : null;
        List<Object> records = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.account.equals(a.name) || o.time < since || o.time >= until) continue;
            String group = o.status.equals("0") ? "0" : o.status.equals("1") ? "1" : "2";
            if (status != null && !status.equals(group)) continue;
            List<Object> vos = new ArrayList<>();
            for (JsonObject leg : o.legs)
                vos.add(PlatformStub.map("matchName", str(leg, "matchName"), "matchInfo", str(leg, "matchInfo"),
                        "sportName", str(leg, "sportName"), "playName", str(leg, "playName"), "marketType", str(leg, "marketTypeFinally"),
                        "marketValue", leg.has("playOptionName") ? str(leg, "playOptionName") : odds.get(str(leg, "playOptionsId")).get("on").getAsString(),
                        "oddFinally", str(leg, "oddFinally"), "beginTime", str(leg, "beginTime"), "scoreBenchmark", "", "settleScore", ""));
            records.add(PlatformStub.map("orderNo", o.orderNo, "betTime", String.valueOf(o.time), "seriesType", String.valueOf(o.seriesType),
                    "seriesValue", o.seriesValue, "marketType", "EU", "orderStatus", o.status, "outcome", 0,
                    "orderAmountTotal", o.amount, "maxWinAmount", o.maxWin, "backAmount", 0, "orderVOS", vos));
        }
        int pages = Math.max(1, (records.size() + size - 1) / size);
        return ok(PlatformStub.map("pages", String.valueOf(pages),
                "records", records.subList(Math.min(records.size(), (page - 1) * size), Math.min(records.size(), page * size))));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private Object user(PlatformStub.Account a) {
        if (a == null) return fail("token失效");
        return ok(PlatformStub.map("userId", userId(a), "userName", a.name, "balance", wallet(a),
                "userMarketPrefer", marketPrefer.getOrDefault(a.name, "EU"), "userBetPrefer", betPrefer.getOrDefault(a.name, "0"),
                "merchantCode", "gosport", "merchantName", "GoSport", "languageName", "zh"));
    }

    // ---- envelopes and serving ----

    /** The account of the venue token the app sends in the "token" header. */
    public PlatformStub.Account accountOf(PlatformStub.Request req) {
        return platform.accountForVenueToken(req.header("token"));
    }

    private Object withAccount(PlatformStub.Request req, Function<PlatformStub.Account, Object> route) {
        PlatformStub.Account a = accountOf(req);
        return a == null ? fail("token失效") : route.apply(a);
    }

    static Map<String, Object> ok(Object data) {
        return PlatformStub.map("code", OK, "msg", "成功", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return PlatformStub.map("code", "4000001", "msg", msg, "data", null);
    }

    /** A "PB" reply: the data as JSON, gzipped, Base64. */
    private Object packed(Object data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
                zip.write(gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            }
            return ok(Base64.getEncoder().encodeToString(bytes.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        PlatformStub.Request request = new PlatformStub.Request(method, path, PlatformStub.decodeForm(exchange.getRequestURI().getRawQuery()),
                Map.of(), text.isBlank() ? new JsonObject() : PlatformStub.parseJson(text), text, exchange.getRequestHeaders());
        Function<PlatformStub.Request, Object> route = routes.get(method + " " + path);
        int status = route == null ? 404 : 200;
        byte[] reply = new byte[0];
        try {
            if (route != null) reply = gson.toJson(route.apply(request)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            reply = gson.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        PlatformStub.send(exchange, status, "application/json; charset=utf-8", reply);
    }
}
