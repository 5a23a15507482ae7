package com.allelio.gosport.stub;

import com.allelio.gosport.stub.PlatformStub.Account;
import com.allelio.gosport.stub.PlatformStub.Bet;
import com.allelio.gosport.stub.PlatformStub.Record;
import com.allelio.gosport.stub.PlatformStub.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.allelio.gosport.stub.PlatformStub.envelope;
import static com.allelio.gosport.stub.PlatformStub.failure;
import static com.allelio.gosport.stub.PlatformStub.map;
import static com.allelio.gosport.stub.PlatformStub.result;

/**
 * Stand-in for the platform endpoints of the mine tab: the unlock fund and its tasks, funding
 * history (from the account's money records), VIP levels, referred friends (v1/Buddy, v1/BuddyDo),
 * bet history, profile and password changes, and the APK GetAppVersion points at. Each account
 * gets, when first asked, a locked fund with two tasks, three referred friends and a few bets at
 * venues whose games run in web pages, dated around the day it is asked; bet history and VIP count
 * these with the bets the sport feeds report (Account.bets).
 */
public class MineRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final int PAGE_SIZE = 10;
    /**
     * Per game type (1 sport, 2 live, 3 chess): valid bet each VIP level needs, and the fund it pays
     * a week (levels 1..5, as that type's rule page lists them).
     */
    static final double[][] VIP_BET = {{}, {20_000, 30_000, 50_000, 100_000, 300_000},
            {200_000, 500_000, 1_000_000, 2_000_000, 3_000_000}, {30_000, 80_000, 200_000, 400_000, 800_000}};
    static final double[][] VIP_FUND = {{}, {15, 30, 55, 100, 200}, {30, 70, 100, 200, 300}, {15, 30, 55, 100, 200}};
    static final String[] GAME_TYPES = {"", "体育", "真人", "棋牌"};
    /** Referral rules: first deposit -> gift; effective friends a month -> gift; friends' bets -> share. */
    static final double[][] FIRST_DEPOSIT_RULES = {{100, 18, 1}, {500, 58, 1}, {1000, 128, 2}};
    static final double[][] FRIEND_COUNT_RULES = {{1, 38, 1}, {3, 128, 1}};
    /** A friend counts as effective in a month once they deposited this much in it. */
    static final double EFFECTIVE_DEPOSIT = 1000;
    static final double[][] BETTING_RULES = {{1000, 0.5, 1}, {5000, 1.0, 1}, {20000, 1.5, 1}};

    /** The per-account state of this area. */
    static class Mine {
        double fund;
        final List<Task> tasks = new ArrayList<>();
        final List<FundMove> fundMoves = new ArrayList<>();
        final List<Friend> friends = new ArrayList<>();
        LocalDate granted;
    }

    /** An unlock task: jobType 1 deposit, 2 valid bets, reaching target unlocks amount from the fund. */
    static class Task {
        final String id, name;
        final int jobType;
        final double target, amount;
        boolean claimed;

        Task(String id, String name, int jobType, double target, double amount) {
            this.id = id;
            this.name = name;
            this.jobType = jobType;
            this.target = target;
            this.amount = amount;
        }
    }

    record FundMove(String remark, double amount, LocalDateTime time) {
    }

    record Friend(String name, LocalDateTime registered, double firstDeposit,
                  Map<YearMonth, Double> deposits, Map<YearMonth, Double> bets) {
    }

    private final PlatformStub p;
    private final Map<String, Mine> mines = new HashMap<>();

    private MineRoutes(PlatformStub p) {
        this.p = p;
    }

    static void install(PlatformStub p) {
        MineRoutes m = new MineRoutes(p);
        m.on("POST v1/Fund/GetFundAmount", (a, s, req) -> envelope(money(s.fund)));
        m.on("POST v1/Fund/GetFundDetail", m::fundDetail);
        m.on("POST v1/Fund/FundOk", m::fundOk);
        m.on("POST v1/Fund/GetFundNotifiy", m::grant);
        m.on("POST v1/Fund/GetFundAmountDetail", m::fundMoves);
        m.on("POST v1/Select/FundingItems", m::fundingItems);
        m.on("POST v1/Select/PointTransferItems", m::transferItems);
        m.on("POST v1/Select/PlayerBetVipLevel", m::vipLevel);
        m.on("GET v1/Buddy/FirstDepositSetting", (a, s, req) -> envelope(rules(FIRST_DEPOSIT_RULES,
                r -> map("FirstDepositAmount", r[0], "GiftMoney", r[1], "TurnoverMultiple", (int) r[2]))));
        m.on("GET v1/Buddy/BuddyNumSetting", (a, s, req) -> envelope(rules(FRIEND_COUNT_RULES,
                r -> map("AccountNum", (int) r[0], "GiftMoney", r[1], "TurnoverMultiple", (int) r[2],
                        "SumDepositAmount", EFFECTIVE_DEPOSIT))));
        m.on("GET v1/Buddy/BettingSetting", (a, s, req) -> envelope(rules(BETTING_RULES,
                r -> map("BettingAmount", r[0], "GiftMoneyProportion", r[1], "TurnoverMultiple", (int) r[2]))));
        m.on("GET v1/BuddyDo/BuddyInviteUrl", (a, s, req) -> envelope(List.of(map("Link", p.url() + "register?code=" + a.id))));
        m.on("GET v1/BuddyDo/FirstDepositAccount", m::firstDepositFriends);
        m.on("GET v1/BuddyDo/BuddyDepositMonth", m::depositMonths);
        m.on("GET v1/BuddyDo/BuddyDepositDetail", m::depositDetail);
        m.on("GET v1/BuddyDo/BuddyBetMonth", m::betMonths);
        m.on("GET v1/BuddyDo/BettingDetail", m::betDetail);
        m.on("GET v1/BuddyDo/GetThisMonthBetIncome", m::thisMonthIncome);
        m.on("POST v1/Select/GetBetRecordMemberByDay", m::betsByDay);
        m.on("POST v1/Select/GetBetRecordPlatform", m::betsByPlatform);
        m.on("POST v1/Select/GetBetRecordDetail", m::betDetails);
        m.on("POST v1/Do/CallUpdatePlayerInfoAction", m::updateInfo);
        m.on("POST v1/Do/CallPlayerUpdatePasswordAction", m::updatePassword);
        p.route("GET download/*", req -> new PlatformStub.Bytes("application/vnd.android.package-archive", apk(p.appVersion)));
    }

    interface Route {
        Object answer(Account a, Mine s, Request req);
    }

    private void on(String key, Route route) {
        p.route(key, req -> {
            Account a = p.accountOf(req);
            return a == null ? failure("请先登录") : route.answer(a, mine(a), req);
        });
    }

    /** The account's state, seeded on first use. */
    synchronized Mine mine(Account a) {
        return mines.computeIfAbsent(a.name, name -> seed(a));
    }

    private static Mine seed(Account a) {
        Mine s = new Mine();
        LocalDateTime now = LocalDateTime.now();
        s.fund = 300;
        s.fundMoves.add(new FundMove("注册赠送基金", 300, now.withNano(0)));
        s.tasks.add(new Task("1", "成功充值100元，可解锁50", 1, 100, 50));
        s.tasks.add(new Task("2", "有效投注满1000元，可解锁100", 2, 1000, 100));
        YearMonth month = YearMonth.from(now), last = month.minusMonths(1);
        s.friends.add(new Friend("friend01", now.minusDays(1), 500, Map.of(month, 1500.0), Map.of(month, 6000.0)));
        s.friends.add(new Friend("friend02", last.atDay(10).atTime(12, 0), 100,
                Map.of(last, 100.0, month, 1200.0), Map.of(last, 2000.0, month, 1500.0)));
        s.friends.add(new Friend("friend03", last.atDay(20).atTime(9, 30), 0, Map.of(), Map.of()));
        a.bets.add(new Bet("B1002", now.withNano(0), "AG", "AG真人", 2, "百家乐", 500, 500, -500));
        a.bets.add(new Bet("B1003", now.minusDays(1), "KY", "开元棋牌", 3, "斗地主", 300, 300, 120));
        return s;
    }

    // ---- unlock fund ----

    /** 0 not reached yet, 1 reached and claimable, 2 claimed. */
    private int status(Account a, Mine s, Task t) {
        if (t.claimed) return 2;
        double done = t.jobType == 1
                ? a.records.stream().filter(r -> r.kind.equals("deposit") && r.status.equals("credited"))
                        .mapToDouble(r -> r.amount).sum()
                : a.bets.stream().mapToDouble(Bet::valid).sum();
        return done >= t.target ? 1 : 0;
    }

    private Object fundDetail(Account a, Mine s, Request req) {
        List<Object> tasks = new ArrayList<>();
        double claimable = 0;
        for (Task t : s.tasks) {
            int status = status(a, s, t);
            if (status == 1) claimable += t.amount;
            tasks.add(map("Id", t.id, "Status", status, "JobId", t.id, "JobType", t.jobType, "Amount", money(t.amount),
                    "JobName", t.name, "ExpiredTime", LocalDate.now().plusDays(30).format(DAY)));
        }
        return envelope(map("Amount", money(claimable), "Detail", tasks));
    }

    /** FundOk: pays a reached task's amount from the fund into the centre wallet, once. */
    private Object fundOk(Account a, Mine s, Request req) {
        Task task = s.tasks.stream().filter(t -> t.id.equals(req.param("id"))).findFirst().orElse(null);
        if (task == null) return failure("任务不存在");
        int status = status(a, s, task);
        if (status == 2) return failure("该任务已领取");
        if (status == 0) return failure("任务未完成");
        double amount = Math.min(task.amount, s.fund);
        task.claimed = true;
        s.fund -= amount;
        s.fundMoves.add(new FundMove("解锁：" + task.name, -amount, LocalDateTime.now()));
        a.balance += amount;
        a.records.add(new Record("fund", amount, 0));
        return envelope(null);
    }

    /** GetFundNotifiy: once a day the platform adds ReateNum percent of the locked fund to it. */
    private Object grant(Account a, Mine s, Request req) {
        if (LocalDate.now().equals(s.granted)) return envelope(null);
        s.granted = LocalDate.now();
        int rate = 10;
        double amount = Math.round(s.fund * rate) / 100.0;
        s.fund += amount;
        s.fundMoves.add(new FundMove("平台赠送基金", amount, LocalDateTime.now()));
        return envelope(map("Amount", money(amount), "ReateNum", String.valueOf(rate)));
    }

    /** GetFundAmountDetail: the fund's moves in (DetailType 1) or out (2) within the range, newest first. */
    private Object fundMoves(Account a, Mine s, Request req) {
        boolean in = !"2".equals(req.param("DetailType"));
        LocalDateTime from = time(req.param("StartTime"), false), to = time(req.param("EndTime"), true);
        List<Object> rows = new ArrayList<>();
        for (FundMove m : page(s.fundMoves, mv -> (mv.amount() > 0) == in && within(mv.time(), from, to),
                Comparator.comparing(FundMove::time).reversed(), req.param("PageIndex")).items) {
            rows.add(map("Remark", m.remark(), "Amount", m.amount(), "CreateTime", m.time().format(TIME)));
        }
        return envelope(rows);
    }

    // ---- funding history (the account's money records) ----

    private static final Map<String, String> FINANCE_KINDS = Map.of("1", "deposit", "2", "withdraw", "3", "transfer",
            "4", "bonus", "5", "fund");
    private static final Map<String, String> KIND_NAMES = Map.of("deposit", "存款", "withdraw", "取款",
            "transfer", "额度转换", "bonus", "优惠活动", "fund", "其它彩金");
    /** The word the history shows for a record's kind and state (unpaid / paid deposit orders, withdrawals in review); else 成功. */
    private static final Map<String, String> STATUS_WORDS = Map.of("deposit pending", "未支付", "deposit paid", "待审核",
            "withdraw pending", "待审核");
    private static final Map<Integer, String> VENUES = Map.of(0, "中心钱包", 43, "DB体育", 41, "FB体育");

    private Object fundingItems(Account a, Mine s, Request req) {
        String kind = FINANCE_KINDS.get(req.param("FinanceType"));
        LocalDateTime from = time(req.param("StartTime"), false), to = time(req.param("EndTime"), true);
        Page<Record> page = page(a.records, r -> r.kind.equals(kind) && within(at(r.time), from, to),
                Comparator.comparingLong((Record r) -> r.time).reversed(), req.param("PageIndex"));
        List<Object> rows = new ArrayList<>();
        for (Record r : page.items) {
            String when = at(r.time).format(TIME);
            rows.add(map("OrderId", r.orderSn, "PlayerName", a.name, "Amount", money(r.amount), "CreateTime", when,
                    "Remark", "", "FinanceType", KIND_NAMES.get(r.kind), "PromotionType", "",
                    "Status", STATUS_WORDS.getOrDefault(r.kind + " " + r.status, "成功"), "StartTime", when, "EndTime", when));
        }
        return page.reply("FundingDataItems", rows);
    }

    private Object transferItems(Account a, Mine s, Request req) {
        LocalDateTime from = time(req.param("startDate"), false), to = time(req.param("endDate"), true);
        Page<Record> page = page(a.records, r -> r.kind.equals("transfer") && within(at(r.time), from, to),
                Comparator.comparingLong((Record r) -> r.time).reversed(), req.param("PageIndex"));
        List<Object> rows = new ArrayList<>();
        for (Record r : page.items) {
            String when = at(r.time).format(TIME);
            rows.add(map("OrderId", r.orderSn, "PlayerName", a.name, "Amount", money(Math.abs(r.amount)),
                    "CreateTime", when, "Remark", "", "ActionType", r.amount >= 0 ? "转入" : "转出",
                    "PlatformName", VENUES.getOrDefault(r.platformId, String.valueOf(r.platformId)), "StartTime", when));
        }
        return page.reply("PointHistroyItems", rows);
    }

    // ---- VIP ----

    private Object vipLevel(Account a, Mine s, Request req) {
        Map<String, Object> reply = new LinkedHashMap<>(map("HttpCode", 200, "IsSuc", true));
        String[] names = {"Sport", "Live", "Card"};
        for (int type = 1; type <= 3; type++) {
            int t = type;
            double valid = a.bets.stream().filter(b -> b.gameType() == t).mapToDouble(Bet::valid).sum();
            double[] bet = VIP_BET[type], fund = VIP_FUND[type];
            int level = 0;
            while (level < bet.length && valid >= bet[level]) level++;
            String n = names[type - 1];
            reply.put("Current" + n + "BetVipLevel", level);
            reply.put("Current" + n + "LevelFund", level == 0 ? 0.0 : fund[level - 1]);
            reply.put("Next" + n + "LevelBonus", level < fund.length ? fund[level] : 0.0);
            reply.put("Next" + n + "LevelBetAmount", level < bet.length ? bet[level] - valid : 0.0);
        }
        return reply;
    }

    // ---- referred friends ----

    private static List<Object> rules(double[][] rules, Function<double[], Map<String, Object>> row) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < rules.length; i++) {
            Map<String, Object> r = row.apply(rules[i]);
            r.put("Level", i + 1);
            rows.add(r);
        }
        return rows;
    }

    /** The gift (column 1) of the highest rule whose threshold (column 0) value reaches, else 0. */
    private static double reached(double[][] rules, double value) {
        double gift = 0;
        for (double[] r : rules) if (value >= r[0]) gift = r[1];
        return gift;
    }

    private Object firstDepositFriends(Account a, Mine s, Request req) {
        List<Friend> friends = new ArrayList<>(s.friends);
        friends.sort(Comparator.comparing(Friend::registered).reversed());
        int size = intOr(req.param("pageSize"), 15), index = intOr(req.param("PageIndex"), 1);
        List<Object> rows = new ArrayList<>();
        for (Friend f : friends.subList(Math.min(friends.size(), (index - 1) * size), Math.min(friends.size(), index * size))) {
            rows.add(map("Account", f.name(), "RegistrationTime", f.registered().format(TIME),
                    "FirstDepositAmount", f.firstDeposit(), "Jackpot", reached(FIRST_DEPOSIT_RULES, f.firstDeposit())));
        }
        return envelope(map("PageIndex", index, "Items", rows));
    }

    /** The months from StarTime to EndTime ("yyyy-MM"), newest first. */
    private static List<YearMonth> months(Request req) {
        YearMonth from = YearMonth.parse(req.param("StarTime")), to = YearMonth.parse(req.param("EndTime"));
        List<YearMonth> months = new ArrayList<>();
        for (YearMonth m = to; !m.isBefore(from); m = m.minusMonths(1)) months.add(m);
        return months;
    }

    private Object depositMonths(Account a, Mine s, Request req) {
        List<Object> rows = new ArrayList<>();
        for (YearMonth m : months(req)) {
            if (s.friends.stream().noneMatch(f -> f.deposits().containsKey(m))) continue;
            long effective = s.friends.stream().filter(f -> f.deposits().getOrDefault(m, 0.0) >= EFFECTIVE_DEPOSIT).count();
            rows.add(map("Time", m.toString(), "SumAccount", (int) effective, "IssueTime", m.plusMonths(1).atDay(1).format(DAY),
                    "Amount", reached(FRIEND_COUNT_RULES, effective)));
        }
        return envelope(rows);
    }

    private Object depositDetail(Account a, Mine s, Request req) {
        YearMonth m = YearMonth.parse(req.param("time"));
        List<Object> rows = new ArrayList<>();
        for (Friend f : s.friends) {
            double amount = f.deposits().getOrDefault(m, 0.0);
            if (amount <= 0) continue;
            rows.add(map("Account", f.name(), "RegistrationTime", f.registered().format(TIME), "DepositAmount", amount,
                    "IsEffective", amount >= EFFECTIVE_DEPOSIT ? 1 : 0));
        }
        return envelope(map("PageIndex", intOr(req.param("PageIndex"), 1), "Items", pageOf(rows, req)));
    }

    private static double bets(Mine s, YearMonth m) {
        return s.friends.stream().mapToDouble(f -> f.bets().getOrDefault(m, 0.0)).sum();
    }

    private Object betMonths(Account a, Mine s, Request req) {
        List<Object> rows = new ArrayList<>();
        double sum = 0, jackpot = 0;
        for (YearMonth m : months(req)) {
            double amount = bets(s, m);
            if (amount <= 0) continue;
            sum += amount;
            jackpot += amount * reached(BETTING_RULES, amount) / 100;
            rows.add(map("Time", m.toString(), "SumAccount", (int) s.friends.stream().filter(f -> f.bets().containsKey(m)).count(),
                    "EffectiveBettingAmount", amount));
        }
        return envelope(map("SumEffectiveBettingAmount", sum, "SumJackpotAmount", jackpot, "Result", rows));
    }

    private Object betDetail(Account a, Mine s, Request req) {
        YearMonth m = YearMonth.parse(req.param("time"));
        List<Object> rows = new ArrayList<>();
        for (Friend f : s.friends) {
            if (!f.bets().containsKey(m)) continue;
            rows.add(map("Account", f.name(), "RegistrationTime", f.registered().format(TIME),
                    "EffectiveBettingAmount", f.bets().get(m)));
        }
        return envelope(map("SumAmount", bets(s, m), "Reuslt", map("Items", pageOf(rows, req))));
    }

    private Object thisMonthIncome(Account a, Mine s, Request req) {
        double amount = bets(s, YearMonth.now()), rate = reached(BETTING_RULES, amount);
        double[] next = null;
        for (double[] r : BETTING_RULES) if (next == null && amount < r[0]) next = r;
        return envelope(map("Amount", amount, "GiftMoneyProportion", rate + "%", "Jackpot", amount * rate / 100,
                "NextGiftMoneyProportion", next == null ? "" : String.valueOf(next[1]),
                "NextsumEffectiveBettingAmountDifference", next == null ? 0.0 : next[0] - amount));
    }

    private static List<Object> pageOf(List<Object> rows, Request req) {
        int size = intOr(req.param("pageSize"), 15), index = intOr(req.param("PageIndex"), 1);
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size)));
    }

    // ---- bet history ----

    /** The first and last day of a TimeType: week, lastWeek, month, lastMonth, else the last 90 days. */
    private static LocalDate[] range(String timeType) {
        LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        return switch (String.valueOf(timeType)) {
            case "week" -> new LocalDate[]{monday, today};
            case "lastWeek" -> new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case "month" -> new LocalDate[]{today.withDayOfMonth(1), today};
            case "lastMonth" -> new LocalDate[]{today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1).minusDays(1)};
            default -> new LocalDate[]{today.minusDays(90), today};
        };
    }

    /** Sums of bets grouped by key, in key order (days newest first). */
    private static Map<String, double[]> sums(List<Bet> bets, Function<Bet, String> key) {
        Map<String, double[]> sums = new TreeMap<>(Comparator.reverseOrder());
        for (Bet b : bets) {
            double[] sum = sums.computeIfAbsent(key.apply(b), k -> new double[4]);
            sum[0] += b.amount();
            sum[1] += b.valid();
            sum[2] += b.win();
            sum[3]++;
        }
        return sums;
    }

    private static Map<String, Object> betPage(List<Object> rows, List<Bet> bets, String listName, String pageIndex) {
        int index = intOr(pageIndex, 1);
        List<Object> items = new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * PAGE_SIZE),
                Math.min(rows.size(), index * PAGE_SIZE)));
        return envelope(map("PageIndex", index, "PageSize", PAGE_SIZE, "PageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "RowCount", rows.size(), "ValidAmountSum", bets.stream().mapToDouble(Bet::valid).sum(),
                "BetWinAmountSum", bets.stream().mapToDouble(Bet::win).sum(), "QuantitySum", bets.size(), listName, items));
    }

    private Object betsByDay(Account a, Mine s, Request req) {
        LocalDate[] range = range(req.param("TimeType"));
        List<Bet> bets = a.bets.stream().filter(b -> !b.time().toLocalDate().isBefore(range[0])
                && !b.time().toLocalDate().isAfter(range[1])).toList();
        List<Object> rows = new ArrayList<>();
        sums(bets, b -> b.time().format(DAY)).forEach((day, sum) -> rows.add(map("PlayerName", a.name, "BetTime", day,
                "BetAmount", sum[0], "ValidAmount", sum[1], "BetWinAmount", sum[2], "Quantity", (int) sum[3])));
        return betPage(rows, bets, "BetRecordMemberByDayDataItems", req.param("PageIndex"));
    }

    private Object betsByPlatform(Account a, Mine s, Request req) {
        String day = req.param("DateTime");
        List<Bet> bets = a.bets.stream().filter(b -> b.time().format(DAY).equals(day)).toList();
        List<Object> rows = new ArrayList<>();
        Map<String, Bet> first = new HashMap<>();
        bets.forEach(b -> first.putIfAbsent(b.platformCode() + "|" + b.gameType(), b));
        sums(bets, b -> b.platformCode() + "|" + b.gameType()).forEach((key, sum) -> {
            Bet b = first.get(key);
            rows.add(map("PlayerName", a.name, "BetTime", day, "PlatformCode", b.platformCode(), "PlatformCnName", b.platformName(),
                    "GameType", String.valueOf(b.gameType()), "GameTypeName", GAME_TYPES[b.gameType()], "BetAmount", sum[0],
                    "ValidAmount", sum[1], "BetWinAmount", sum[2], "Quantity", (int) sum[3]));
        });
        Map<String, Object> reply = betPage(rows, bets, "BetRecordPlatformDataItems", req.param("PageIndex"));
        ((Map<String, Object>) reply.get("Data")).put("BetTime", day);
        return reply;
    }

    private Object betDetails(Account a, Mine s, Request req) {
        String day = req.param("DateTime"), type = req.param("GameType");
        List<Bet> bets = a.bets.stream().filter(b -> b.time().format(DAY).equals(day)
                && String.valueOf(b.gameType()).equals(type)).sorted(Comparator.comparing(Bet::time).reversed()).toList();
        List<Object> rows = new ArrayList<>();
        for (Bet b : bets) {
            rows.add(map("BetTime", b.time().format(TIME), "BetAmount", b.amount(), "ValidAmount", b.valid(),
                    "BetWinAmount", b.win(), "BetOrdersn", b.orderSn(), "GameTypeName", GAME_TYPES[b.gameType()],
                    "GameType", b.gameType(), "GameName", b.gameName(), "PlatformCode", b.platformCode(),
                    "PlatformCnName", b.platformName(), "PlayerName", a.name));
        }
        Map<String, Object> reply = betPage(rows, bets, "BetRecordDataItems", req.param("PageIndex"));
        ((Map<String, Object>) reply.get("Data")).put("BetTime", day);
        return reply;
    }

    // ---- profile and password ----

    /** CallUpdatePlayerInfoAction: type 1 real name, 3 e-mail, 4 phone, 10 birthday; a field once set stays. */
    private Object updateInfo(Account a, Mine s, Request req) {
        String value = req.param("inputMessage"), type = req.param("type");
        if (value == null || value.isBlank()) return result(false, "内容不能为空");
        String current = switch (String.valueOf(type)) {
            case "1" -> a.trueName;
            case "3" -> a.email;
            case "4" -> a.tell;
            case "10" -> a.birthday;
            default -> null;
        };
        if (current == null) return result(false, "类型错误");
        if (!current.isEmpty()) return result(false, "资料已设置，不能修改");
        switch (type) {
            case "1" -> a.trueName = value;
            case "3" -> a.email = value;
            case "4" -> a.tell = value;
            default -> a.birthday = value;
        }
        return result(true, "修改成功");
    }

    /** CallPlayerUpdatePasswordAction: the ticket's account, when its current password matches. */
    private Object updatePassword(Account a, Mine s, Request req) {
        String name = req.param("playerName"), current = req.param("currentPassword"), next = req.param("newPassword");
        if (name != null && !name.isEmpty() && !name.equals(a.name)) return result(false, "用户名不匹配");
        if (!a.password.equals(current)) return result(false, "原密码错误");
        if (next == null || next.length() < 4) return result(false, "新密码至少4位");
        a.password = next;
        return result(true, "修改成功");
    }

    // ---- helpers ----

    /** A small zip named like an APK, carrying the version it stands for. */
    static byte[] apk(String version) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.finish();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /**
     * "2024-05-01 00:00:00", "24-05-01 00:00:00" or "2024-05-01"; null or blank means no bound. An end
     * given as a bare day or at midnight (a picked day) covers that whole day.
     */
    static LocalDateTime time(String text, boolean end) {
        if (text == null || text.isBlank()) return null;
        String t = text.trim();
        if (t.matches("\\d{2}-.*")) t = "20" + t;
        LocalDateTime time = t.length() == 10 ? LocalDate.parse(t, DAY).atStartOfDay() : LocalDateTime.parse(t, TIME);
        if (!end) return time;
        return time.toLocalTime().equals(java.time.LocalTime.MIDNIGHT) ? time.plusDays(1).minusNanos(1) : time.plusSeconds(1).minusNanos(1);
    }

    static boolean within(LocalDateTime time, LocalDateTime from, LocalDateTime to) {
        return (from == null || !time.isBefore(from)) && (to == null || !time.isAfter(to));
    }

    static int intOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    record Page<T>(List<T> items, int index, int count, int rows) {
        Map<String, Object> reply(String listName, List<Object> items) {
            Map<String, Object> reply = new LinkedHashMap<>(map("HttpCode", 200, "IsSuc", true, "PageIndex", index,
                    "PageSize", PAGE_SIZE, "PageCount", count, "RowCount", rows));
            reply.put(listName, items);
            return reply;
        }
    }

    static <T> Page<T> page(List<T> all, Predicate<T> keep, Comparator<T> order, String pageIndex) {
        List<T> kept = new ArrayList<>(all.stream().filter(keep).sorted(order).toList());
        int index = intOr(pageIndex, 1);
        List<T> items = kept.subList(Math.min(kept.size(), (index - 1) * PAGE_SIZE), Math.min(kept.size(), index * PAGE_SIZE));
        return new Page<>(new ArrayList<>(items), index, (kept.size() + PAGE_SIZE - 1) / PAGE_SIZE, kept.size());
    }
}
