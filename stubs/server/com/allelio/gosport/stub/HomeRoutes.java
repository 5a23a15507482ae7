package com.allelio.gosport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import static com.allelio.gosport.stub.PlatformStub.envelope;
import static com.allelio.gosport.stub.PlatformStub.failure;
import static com.allelio.gosport.stub.PlatformStub.map;
import static com.allelio.gosport.stub.PlatformStub.result;

/**
 * The platform API's home, promotions and service endpoints on the platform stand-in: banners, home
 * notices (HTML content sent Base64 as tContent), activities, the fishing list, slot games per
 * platform and type, favourite games per account, deposit-arrival notices, and the pages their links
 * and the customer-service link point at. Seeded from home.json beside this file.
 */
public class HomeRoutes {
    static final String SEED = "stubs/server/com/allelio/gosport/stub/home.json";
    static final int PAGE_SIZE = 15;
    private static final Map<PlatformStub, HomeRoutes> installed = new WeakHashMap<>();

    private final PlatformStub platform;
    public final List<JsonObject> banners, notices, activities, games, fishing;
    /** Favourite game ids by account name. */
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** How many ledger records of each account GetNotify has already looked at. */
    private final Map<String, Integer> notified = new HashMap<>();

    private HomeRoutes(PlatformStub platform) throws IOException {
        this.platform = platform;
        JsonObject seed = new JsonParser().parse(Files.readString(Path.of(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
        banners = list(seed.getAsJsonArray("banners"));
        notices = list(seed.getAsJsonArray("notices"));
        activities = list(seed.getAsJsonArray("activities"));
        games = list(seed.getAsJsonArray("games"));
        fishing = list(seed.getAsJsonArray("fishing"));
    }

    static void install(PlatformStub p) throws IOException {
        HomeRoutes home = new HomeRoutes(p);
        installed.put(p, home);
        p.route("GET v1/PubInterface/GetBannerImgPathList", req -> envelope(map("Banner", home.banners())));
        p.route("GET v1/PubInterface/HomePaggeContent", req -> envelope(home.notices()));
        p.route("POST v1/PubInterface/GetActivity", req -> envelope(home.activities()));
        p.route("POST v1/PubInterface/GetAGFishingInfo", req -> envelope(page(home.fishing, req.param("PageIndex"))));
        p.route("GET v1/Select/GameInfo", home::gameInfo);
        p.route("POST v1/Select/GameFavorites", home::gameFavorites);
        p.route("POST v1/Do/AddGameFavoritesAction", req -> home.favourite(req, true));
        p.route("POST v1/Do/CancelGameFavoritesAction", req -> home.favourite(req, false));
        p.route("POST v1/Do/GetNotify", home::depositNotice);
        p.route("GET page/*", home::linkPage);
        p.route("GET service", req -> new PlatformStub.Html("<html><head><title>在线客服</title></head><body>"
                + "<h1>在线客服</h1><p>您好，客服在线，请问有什么可以帮您？</p></body></html>"));
    }

    /** The home routes installed on this stand-in. */
    public static HomeRoutes of(PlatformStub p) {
        return installed.get(p);
    }

    /** The favourite game ids of this account. */
    public synchronized Set<Integer> favouritesOf(String account) {
        return favourites.computeIfAbsent(account, k -> new LinkedHashSet<>());
    }

    private List<JsonObject> banners() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : sorted(banners)) {
            JsonObject item = b.deepCopy();
            item.addProperty("Link", platform.url() + b.get("Link").getAsString());
            item.addProperty("Value", "");
            item.addProperty("Status", true);
            list.add(item);
        }
        return list;
    }

    private List<JsonObject> notices() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : sorted(notices)) {
            JsonObject item = new JsonObject();
            item.add("Id", n.get("Id"));
            item.add("Sort", n.get("Sort"));
            item.add("Title", n.get("Title"));
            item.addProperty("TContent", Base64.getEncoder().encodeToString(
                    n.get("Content").getAsString().getBytes(StandardCharsets.UTF_8)));
            item.addProperty("Status", 1);
            list.add(item);
        }
        return list;
    }

    private List<JsonObject> activities() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : activities) {
            JsonObject item = a.deepCopy();
            item.addProperty("Url", platform.url() + a.get("Url").getAsString());
            item.addProperty("Pic", "");
            list.add(item);
        }
        return list;
    }

    /** GameInfo: platform 0 means every platform; Type -1 hot, -2 recommended, else all; GameName filters by name. */
    private Object gameInfo(PlatformStub.Request req) {
        int platformId = Integer.parseInt(req.param("PlatformId"));
        String type = String.valueOf(req.param("Type"));
        Predicate<JsonObject> kind = type.equals("-1") ? g -> g.get("IsHot").getAsBoolean()
                : type.equals("-2") ? g -> g.get("IsRecommend").getAsBoolean() : g -> true;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : named(req.param("GameName"))) {
            if ((platformId == 0 || g.get("Platform").getAsInt() == platformId) && kind.test(g)) found.add(g);
        }
        return envelope(page(marked(req, found), req.param("PageIndex")));
    }

    private Object gameFavorites(PlatformStub.Request req) {
        PlatformStub.Account a = platform.accountOf(req);
        if (a == null) return failure("请先登录");
        Set<Integer> ids = favouritesOf(a.name);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : named(req.param("GameName"))) if (ids.contains(g.get("Id").getAsInt())) found.add(g);
        return envelope(page(marked(req, found), req.param("PageIndex")));
    }

    private Object favourite(PlatformStub.Request req, boolean add) {
        PlatformStub.Account a = platform.accountOf(req);
        if (a == null) return result(false, "请先登录");
        String id = req.param("GameInfoId");
        if (id == null || games.stream().noneMatch(g -> g.get("Id").getAsString().equals(id))) return result(false, "游戏不存在");
        if (add) favouritesOf(a.name).add(Integer.parseInt(id));
        else favouritesOf(a.name).remove(Integer.parseInt(id));
        return result(true, add ? "收藏成功" : "已取消收藏");
    }

    /** GetNotify: the deposits credited to the account since its last poll. */
    private Object depositNotice(PlatformStub.Request req) {
        PlatformStub.Account a = platform.accountOf(req);
        if (a == null) return failure("请先登录");
        List<Map<String, Object>> deposits = new ArrayList<>();
        int seen = notified.getOrDefault(a.name, 0);
        for (PlatformStub.Record r : a.records.subList(seen, a.records.size())) {
            if (r.kind.equals("deposit") && r.status.equals("credited")) deposits.add(map("Amount", String.format("%.2f", r.amount)));
        }
        notified.put(a.name, a.records.size());
        return envelope(map("deposit", deposits));
    }

    /** The page a banner or activity link points at, titled with its name. */
    private Object linkPage(PlatformStub.Request req) {
        List<JsonObject> all = new ArrayList<>(activities);
        all.addAll(banners);
        for (JsonObject item : all) {
            String link = item.has("Url") ? item.get("Url").getAsString() : item.get("Link").getAsString();
            if (!link.equals(req.path())) continue;
            String name = item.has("Name") ? item.get("Name").getAsString() : item.get("Remarks").getAsString();
            String dates = item.has("StartDate") ? "<p>" + item.get("StartDate").getAsString() + " 至 " + item.get("EndDate").getAsString() + "</p>" : "";
            return new PlatformStub.Html("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1>" + dates + "</body></html>");
        }
        return new PlatformStub.Html("<html><body><h1>页面不存在</h1></body></html>");
    }

    /** Copies of the games with IsFavorites for the request's account and the reply's other fields. */
    private List<JsonObject> marked(PlatformStub.Request req, List<JsonObject> found) {
        PlatformStub.Account a = platform.accountOf(req);
        Set<Integer> ids = a == null ? Set.of() : favouritesOf(a.name);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : found) {
            JsonObject item = g.deepCopy();
            item.addProperty("IsFavorites", ids.contains(g.get("Id").getAsInt()));
            item.addProperty("IsEnable", true);
            item.addProperty("ImgUrl", "");
            list.add(item);
        }
        return list;
    }

    private List<JsonObject> named(String name) {
        if (name == null || name.isEmpty()) return games;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : games) if (g.get("GameCnName").getAsString().contains(name)) list.add(g);
        return list;
    }

    /** One page (1-based, PAGE_SIZE items) of the list, in the paged Data the game beans read. */
    static Map<String, Object> page(List<JsonObject> all, String pageIndex) {
        int index = pageIndex == null ? 1 : Integer.parseInt(pageIndex);
        int from = Math.min(all.size(), (index - 1) * PAGE_SIZE);
        return map("PageIndex", index, "PageSize", PAGE_SIZE, "PageCount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "RowCount", all.size(), "Items", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingInt(o -> o.get("Sort").getAsInt()));
        return copy;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }
}
