/*
 * Registers the deposit, balance, transfer, withdrawal, bank card and USDT address routes on a
 * PlatformStub, and keeps the per-account data in memory; `of` finds this instance through a weak
 * map keyed by that PlatformStub. Handlers find the caller with `accountOf`. They keep cards,
 * addresses and the payment behind each order in a Wallet, created on first use and keyed by
 * account name. Card and address ids come from one shared counter. Deposits and withdrawals go
 * into Account.records with a pending status, and those pending withdrawals feed the daily limits
 * and LockBalance. Venue transfers and recycling go through `moveToVenue`.
 */
package com.allelio.gosport.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static com.allelio.gosport.stub.PlatformStub.envelope;
import static com.allelio.gosport.stub.PlatformStub.failure;
import static com.allelio.gosport.stub.PlatformStub.map;
import static com.allelio.gosport.stub.PlatformStub.result;

/**
 * Stand-in for the platform's money endpoints (deposit channels and orders, balances and venue
 * wallets, withdrawals, bank cards, USDT addresses), part of the PlatformStub server: channels of
 * every reply style, per-account cards and addresses in memory, orders and withdrawals in
 * Account.records.
 */
public class WalletRoutes {
    /** One deposit type of GetPayChannel; flags say which inputs its form shows. */
    record PayType(long id, String name, String code, int sort, String amountRange, int min, int max,
                   boolean name_, boolean bank, boolean depositType, boolean remark, boolean address) {
    }

    /** One payment of a type (GetPayment); style is how CallDepositPay answers for it. */
    record Payment(String id, String typeCode, String code, String showName, String style, int min, int max) {
    }

    /** A bound bank card. */
    public static class Card {
        public final int id;
        public final String bankName, number, trueName, branch, province, city;
        public boolean isDefault;

        Card(int id, String bankName, String number, String trueName, String branch, String province, String city) {
            this.id = id;
            this.bankName = bankName;
            this.number = number;
            this.trueName = trueName;
            this.branch = branch;
            this.province = province;
            this.city = city;
        }
    }

    /** A USDT address: one to withdraw to, or one the player paid a deposit from. */
    public static class Address {
        public final int id;
        public final String type, address;
        public boolean isDefault;

        Address(int id, String type, String address) {
            this.id = id;
            this.type = type;
            this.address = address;
        }
    }

    /** What the stand-in holds for one account beside PlatformStub.Account. */
    public static class Wallet {
        public final List<Card> cards = new ArrayList<>();
        public final List<Address> usdtAddresses = new ArrayList<>();
        public final List<Address> payFrom = new ArrayList<>();
        public boolean autoTransfer;
        /** Deposit order number -> the payment it went through. */
        final Map<String, Payment> orders = new HashMap<>();
        /** Deposit order number -> the promotion it joined. */
        public final Map<String, Integer> promotions = new HashMap<>();
    }

    static final List<PayType> TYPES = List.of(
            new PayType(1, "网银转账", "BANK", 50, "100,500,1000", 100, 50000, true, true, true, true, false),
            new PayType(2, "支付宝", "ALIPAY", 40, "100,200,500", 50, 5000, false, false, false, false, false),
            new PayType(3, "微信支付", "WECHAT", 30, "", 50, 3000, false, false, false, false, false),
            new PayType(4, "云闪付", "UNIONPAY", 20, "", 100, 10000, false, false, false, false, false),
            new PayType(5, "USDT", "USDT", 10, "", 100, 50000, false, false, false, false, true));
    static final List<Payment> PAYMENTS = List.of(
            new Payment("11", "BANK", "BANK_CARD", "银行卡转账", "Bank", 100, 50000),
            new Payment("21", "ALIPAY", "ALI_QR", "支付宝扫码", "Qr", 50, 5000),
            new Payment("22", "ALIPAY", "ALI_H5", "支付宝H5", "Link", 50, 5000),
            new Payment("31", "WECHAT", "WX_APP", "微信跳转", "Link_Open", 50, 3000),
            new Payment("41", "UNIONPAY", "UNION_MSG", "云闪付转账", "MSG", 100, 10000),
            new Payment("51", "USDT", "USDT_PAY", "USDT支付", "VirtualCoin", 100, 50000));
    /** Banks a deposit can come from (pre-info) and banks a card can be bound at. */
    static final Map<String, String> DEPOSIT_BANKS = Map.of("ICBC", "中国工商银行", "CCB", "中国建设银行", "CMB", "招商银行");
    static final Map<Integer, String> CARD_BANKS = ordered(1, "中国工商银行", 2, "中国建设银行", 3, "中国农业银行", 4, "招商银行");
    static final List<Map<String, Object>> DEPOSIT_KINDS = List.of(
            map("Name", "网银转账", "TypeId", "1"), map("Name", "ATM转账", "TypeId", "2"), map("Name", "柜台转账", "TypeId", "3"));
    /** The company account bank-transfer deposits are paid into. */
    static final Map<String, Object> COMPANY_BANK = map("entity_account_Id", "1", "entity_account_holder", "王五",
            "entity_account_bank_name", "中国工商银行", "entity_account_number", "6222020200112233445", "bank_remark", "");
    /** USDT chains: deposit rate, withdrawal rate, receiving address. */
    static final Map<String, Object[]> CHAINS = ordered(
            "TRC20", new Object[]{7.20, 7.10, "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE"},
            "ERC20", new Object[]{7.25, 7.15, "0x8f3Cf7ad23Cd3CaDbD9735AFf958023239c6A063"});
    static final Map<Integer, String> PROMOTIONS = Map.of(101, "首存送20%", 102, "每日存款送5%");
    /** Venues listed in PlayerBalance (any other venue the account used is listed by its id). */
    static final Map<Integer, String> VENUES = ordered(43, "DB体育", 41, "FB体育", 39, "IM体育", 33, "AG真人");
    static final int DAILY_WITHDRAWALS = 5, DAILY_WITHDRAW_SUM = 50000, MIN_WITHDRAW = 100;

    private static final Map<PlatformStub, WalletRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final PlatformStub p;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextId = 1;

    private WalletRoutes(PlatformStub p) {
        this.p = p;
    }

    /** The wallet routes installed on this stand-in. */
    public static WalletRoutes of(PlatformStub p) {
        return ALL.get(p);
    }

    /** The cards, addresses and orders the stand-in holds for this account. */
    public synchronized Wallet wallet(PlatformStub.Account a) {
        return wallets.computeIfAbsent(a.name, k -> new Wallet());
    }

    /** Binds a card to the account (the first one is the default). */
    public synchronized Card addCard(PlatformStub.Account a, String bankName, String number, String trueName,
                                     String branch, String province, String city) {
        List<Card> cards = wallet(a).cards;
        Card card = new Card(nextId++, bankName, number, trueName, branch, province, city);
        card.isDefault = cards.isEmpty();
        cards.add(card);
        return card;
    }

    /** Adds a USDT address to withdraw to (the first one is the default), or one the player paid a deposit from. */
    public synchronized Address addAddress(PlatformStub.Account a, String type, String address, boolean payFrom) {
        List<Address> list = payFrom ? wallet(a).payFrom : wallet(a).usdtAddresses;
        Address added = new Address(nextId++, type, address);
        added.isDefault = !payFrom && list.isEmpty();
        list.add(added);
        return added;
    }

    static void install(PlatformStub p) {
        WalletRoutes w = new WalletRoutes(p);
        ALL.put(p, w);
        p.route("POST v1/Do/GetPayChannel", req -> envelope(TYPES.stream().map(WalletRoutes::type).toList()));
        p.route("POST v1/Do/GetPayment", req -> envelope(PAYMENTS.stream()
                .filter(m -> m.typeCode().equals(req.param("channel_code"))).map(WalletRoutes::payment).toList()));
        p.route("POST v1/Do/GetPaymentPreInfo", w::preInfo);
        p.route("POST v1/Select/PromotionItems", req -> {
            Map<String, Object> reply = result(true, "");
            reply.put("Promotions", PROMOTIONS.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .map(e -> map("Id", e.getKey(), "PromotionName", e.getValue())).toList());
            return reply;
        });
        p.route("GET v1/Select/GetUsdtExchangeRate", req -> envelope(CHAINS.entrySet().stream().map(e -> map(
                "UpperLimit", 50000, "LowerLimit", 100, "ExchangeRate", e.getValue()[0], "UsdtType", e.getKey())).toList()));
        p.route("POST v1/Select/GetUsdtAddAddress", w::usdtAddresses);
        p.route("POST v1/Do/CallDepositPay", w::depositPay);
        p.route("POST v1/Do/DepositPayAction", w::markPaid);
        p.route("POST v1/Do/UsdtDepositPayAction", w::markPaid);
        p.route("GET pay/*", w::payPage);
        p.route("POST v1/Select/PlayerBalance", w::balance);
        p.route("GET v1/Select/GetWithdrawalsConfig", w::withdrawalConfig);
        p.route("POST v1/Select/PlayerBankItems", w::cards);
        p.route("POST v1/Do/SetBankItemDefaultAction", w::setCardDefault);
        p.route("GET v1/Select/GetWithdrawalBank", req -> envelope(CARD_BANKS.entrySet().stream()
                .map(e -> map("Type", e.getKey(), "BankName", e.getValue())).toList()));
        p.route("POST v1/Do/CallBindSavingCardAction", w::bindCard);
        p.route("POST v1/Do/OneClickRecyclingAction", w::recycle);
        p.route("POST v1/Do/CallWithdrawAction", w::withdraw);
        p.route("POST v1/Do/UsdtWithdrawPre", w::usdtWithdrawPre);
        p.route("POST v1/Do/SetUsdtAddAddressDefault", w::setAddressDefault);
        p.route("POST v1/Do/UsdtAddAddress", w::addAddress);
        p.route("POST v1/Do/CompleteInfo", req -> {
            PlatformStub.Account a = p.accountOf(req);
            if (a == null) return failure("请先登录");
            return a.trueName.isEmpty() ? failure("请先完善真实姓名") : result(true, "");
        });
        p.route("POST v1/Do/CallPlatformTranscationAction", w::transfer);
        p.route("POST v1/Do/SetAutoAction", req -> {
            PlatformStub.Account a = p.accountOf(req);
            if (a == null) return failure("请先登录");
            w.wallet(a).autoTransfer = "1".equals(req.param("auto"));
            return result(true, w.wallet(a).autoTransfer ? "已开启自动转账" : "已关闭自动转账");
        });
    }

    private static Map<String, Object> type(PayType t) {
        return map("Id", t.id(), "ChannelName", t.name(), "ChannelCode", t.code(), "Sort", t.sort(),
                "AmountRange", t.amountRange(), "MinAmount", String.valueOf(t.min()), "MaxAmount", String.valueOf(t.max()),
                "HotRemark", t.sort() == 50 ? "推荐" : "", "InputAmountDisplay", 1, "InputNameDisplay", t.name_() ? 1 : 0,
                "InputRemarkDisplay", t.remark() ? 1 : 0, "InputBankSelectDisplay", t.bank() ? 1 : 0,
                "InputDepositDisplay", t.depositType() ? 1 : 0, "InputChatDisplay", t.bank() ? 1 : 0,
                "InputVPayAddressDisplay", t.address() ? 1 : 0);
    }

    private static Map<String, Object> payment(Payment m) {
        return map("Id", m.id(), "ChannelCode", m.typeCode(), "ShowName", m.showName(), "PaymentName", m.showName(),
                "PaymentCode", m.code(), "MinAmount", String.valueOf(m.min()), "MaxAmount", String.valueOf(m.max()));
    }

    private Object preInfo(PlatformStub.Request req) {
        Payment m = PAYMENTS.stream().filter(x -> x.code().equals(req.param("payment_code"))).findFirst().orElse(null);
        if (m == null) return failure("支付方式不存在");
        boolean bank = m.style().equals("Bank");
        return envelope(map("BankList", bank ? DEPOSIT_BANKS.entrySet().stream().sorted(Map.Entry.comparingByKey())
                        .map(e -> map("BankName", e.getValue(), "BankId", e.getKey())).toList() : List.of(),
                "DepositType", bank ? DEPOSIT_KINDS : List.of()));
    }

    private Object usdtAddresses(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        Wallet wallet = wallet(a);
        return envelope(("1".equals(req.param("type")) ? wallet.payFrom : wallet.usdtAddresses).stream().map(x -> map(
                "Id", x.id, "UsdtType", x.type, "UsdtAddress", x.address, "IsDefault", x.isDefault)).toList());
    }

    /** CallDepositPay: checks the payment and amount, records a pending deposit, answers in the payment's style. */
    private Object depositPay(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        Payment m = PAYMENTS.stream().filter(x -> x.id().equals(req.param("payment_id"))).findFirst().orElse(null);
        if (m == null) return failure("请选择存款渠道");
        double amount = number(req.param("amount"));
        if (amount < m.min() || amount > m.max()) return failure("存款金额须在" + m.min() + "~" + m.max() + "之间");
        String activity = req.param("activity_id");
        if (activity != null && !PROMOTIONS.containsKey((int) number(activity))) return failure("优惠活动不存在");
        String chain = req.param("virtual_name");
        if (m.style().equals("VirtualCoin") && (!CHAINS.containsKey(chain) || blank(req.param("virtual_pay_address"))))
            return failure("请填写支付地址并选择币种");
        if (m.style().equals("Bank") && !DEPOSIT_BANKS.containsKey(req.param("deposit_bank_id"))) return failure("请选择存款银行");
        PlatformStub.Record order = new PlatformStub.Record("deposit", amount, 0);
        order.status = "pending";
        a.records.add(order);
        Wallet wallet = wallet(a);
        wallet.orders.put(order.orderSn, m);
        if (activity != null) wallet.promotions.put(order.orderSn, (int) number(activity));
        Map<String, Object> data = map("style", m.style(), "order_sn", order.orderSn, "amount", amount);
        switch (m.style()) {
            case "Qr", "Link", "Link_Open" -> data.put("link", p.url() + "pay/" + order.orderSn);
            case "MSG" -> data.put("msg", "订单" + order.orderSn + "已提交，请联系客服完成" + money(amount) + "元存款");
            case "Bank" -> data.put("bank", COMPANY_BANK);
            case "VirtualCoin" -> {
                String from = req.param("virtual_pay_address");
                if (wallet.payFrom.stream().noneMatch(x -> x.address.equals(from))) addAddress(a, chain, from, true);
                double rate = (double) CHAINS.get(chain)[0];
                String to = (String) CHAINS.get(chain)[2];
                data.put("virtualCoin", map("currency_name", "USDT", "currency_chain", chain, "to_addr", to,
                        "to_addr_qr_img", "data:image/png;base64," + qrPng(to), "fx", rate,
                        "num", Math.round(amount / rate * 100) / 100.0));
            }
            default -> { }
        }
        return envelope(data);
    }

    /** DepositPayAction / UsdtDepositPayAction: the player says the order is paid. */
    private Object markPaid(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        PlatformStub.Record order = a.records.stream()
                .filter(r -> r.kind.equals("deposit") && r.orderSn.equals(req.param("OrderSn"))).findFirst().orElse(null);
        Payment m = order == null ? null : wallet(a).orders.get(order.orderSn);
        if (m == null) return failure("订单不存在");
        if (req.path().contains("Usdt") != m.style().equals("VirtualCoin")) return failure("订单类型不符");
        if (order.status.equals("pending")) order.status = "paid";
        return envelope(true);
    }

    /** The payment provider's page a Qr / Link / Link_Open order points at. */
    private Object payPage(PlatformStub.Request req) {
        String sn = req.path().substring("pay/".length());
        for (Wallet wallet : wallets.values()) {
            Payment m = wallet.orders.get(sn);
            if (m != null) return new PlatformStub.Html("<html><body><h1>" + m.showName() + "</h1><p>订单 " + sn + "</p></body></html>");
        }
        return new PlatformStub.Html("<html><body><p>订单不存在</p></body></html>");
    }

    private Object balance(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        Map<Integer, String> names = new LinkedHashMap<>(VENUES);
        a.venues.keySet().forEach(id -> names.putIfAbsent(id, String.valueOf(id)));
        double sum = a.balance;
        List<Map<String, Object>> venues = new ArrayList<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            double venue = a.venues.getOrDefault(e.getKey(), 0.0);
            sum += venue;
            venues.add(map("PlatformName", e.getValue(), "PlatformCode", String.valueOf(e.getKey()), "Balance", money(venue)));
        }
        double locked = a.records.stream().filter(r -> r.kind.equals("withdraw") && r.status.equals("pending"))
                .mapToDouble(r -> r.amount).sum();
        Map<String, Object> reply = result(true, "");
        reply.putAll(map("Id", a.id, "PlayerName", a.name, "Balance", a.balance, "SumAmount", money(sum),
                "LockBalance", money(locked), "IsAuTransfer", wallet(a).autoTransfer, "VenueAmount", venues));
        return reply;
    }

    /** Today's withdrawals of the account. */
    private static List<PlatformStub.Record> withdrawnToday(PlatformStub.Account a) {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return a.records.stream().filter(r -> r.kind.equals("withdraw") && r.time >= start).toList();
    }

    private Object withdrawalConfig(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        List<PlatformStub.Record> today = withdrawnToday(a);
        return envelope(map("withdawCount", String.valueOf(DAILY_WITHDRAWALS - today.size()),
                "withdawSumAmount", money(DAILY_WITHDRAW_SUM - today.stream().mapToDouble(r -> r.amount).sum())));
    }

    private Object cards(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        Map<String, Object> reply = result(true, "");
        reply.put("PlayerBanks", wallet(a).cards.stream().map(c -> map("Id", c.id, "PlayerName", a.name,
                "TrueName", c.trueName, "AccountNumber", c.number, "BankType", c.bankName, "IsDefault", c.isDefault)).toList());
        return reply;
    }

    private Object setCardDefault(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        List<Card> cards = wallet(a).cards;
        int id = (int) number(req.param("id"));
        if (cards.stream().noneMatch(c -> c.id == id)) return failure("银行卡不存在");
        cards.forEach(c -> c.isDefault = c.id == id);
        return envelope(true);
    }

    /** CallBindSavingCardAction: a card in the real name (set by the first card), up to three. */
    private Object bindCard(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return result(false, "请先登录");
        List<Card> cards = wallet(a).cards;
        String number = String.valueOf(req.param("accountNumber")), trueName = String.valueOf(req.param("trueName"));
        String bank = CARD_BANKS.get((int) number(req.param("bankType")));
        if (bank == null) return result(false, "请选择银行");
        if (!number.matches("\\d{16,19}")) return result(false, "银行卡号须为16-19位数字");
        if (cards.stream().anyMatch(c -> c.number.equals(number))) return result(false, "该银行卡已绑定");
        if (cards.size() >= 3) return result(false, "最多绑定3张银行卡");
        if (!a.trueName.isEmpty() && !a.trueName.equals(trueName)) return result(false, "持卡人须与真实姓名一致");
        if (!trueName.matches("[\\u4e00-\\u9fa5]{2,5}")) return result(false, "请输入真实姓名");
        a.trueName = trueName;
        addCard(a, bank, number, trueName, req.param("bankAddress"), req.param("province"), req.param("city"));
        return result(true, "绑定成功");
    }

    /** OneClickRecyclingAction: every venue wallet back into the centre wallet. */
    private Object recycle(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        for (Map.Entry<Integer, Double> e : new ArrayList<>(a.venues.entrySet()))
            if (e.getValue() > 0) p.moveToVenue(a, e.getKey(), -e.getValue());
        return result(true, "回收成功");
    }

    /** CallWithdrawAction to a card (playerBankId) or a USDT address (usdtId): the amount leaves the balance. */
    private Object withdraw(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return result(false, "请先登录");
        Wallet wallet = wallet(a);
        String usdtId = req.param("usdtId");
        int target = (int) number(usdtId != null ? usdtId : req.param("playerBankId"));
        boolean known = usdtId != null ? wallet.usdtAddresses.stream().anyMatch(x -> x.id == target)
                : wallet.cards.stream().anyMatch(c -> c.id == target);
        if (!known) return result(false, usdtId != null ? "请选择提款地址" : "请选择银行卡");
        String refused = refusal(a, number(req.param("withdrawAmount")));
        if (refused != null) return result(false, refused);
        double amount = number(req.param("withdrawAmount"));
        a.balance -= amount;
        PlatformStub.Record record = new PlatformStub.Record("withdraw", amount, 0);
        record.status = "pending";
        a.records.add(record);
        return result(true, "提款申请已提交");
    }

    /** Why this withdrawal can't be made, or null. */
    private static String refusal(PlatformStub.Account a, double amount) {
        List<PlatformStub.Record> today = withdrawnToday(a);
        if (amount < MIN_WITHDRAW) return "单笔提款金额不得低于" + MIN_WITHDRAW + "元";
        if (amount > a.balance) return "中心钱包余额不足";
        if (today.size() >= DAILY_WITHDRAWALS) return "今日提款次数已用完";
        if (today.stream().mapToDouble(r -> r.amount).sum() + amount > DAILY_WITHDRAW_SUM) return "超出今日可提款额度";
        return null;
    }

    private Object usdtWithdrawPre(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        int id = (int) number(req.param("id"));
        Address to = wallet(a).usdtAddresses.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (to == null) return failure("请选择提款地址");
        double amount = number(req.param("withdrawAmount"));
        String refused = refusal(a, amount);
        if (refused != null) return failure(refused);
        double rate = (double) CHAINS.get(to.type)[1];
        String count = String.format("%.2f", amount / rate);
        return envelope(map("ExchangeRate", rate, "UsdtType", to.type, "UsdtCount", count, "UsdtCountShow", count + " USDT",
                "UsdtAddress", to.address, "IsEnableWithdrawPassword", false, "WithdrawAmount", (int) amount));
    }

    private Object setAddressDefault(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return result(false, "请先登录");
        List<Address> list = wallet(a).usdtAddresses;
        int id = (int) number(req.param("id"));
        if (list.stream().noneMatch(x -> x.id == id)) return result(false, "地址不存在");
        list.forEach(x -> x.isDefault = x.id == id);
        return result(true, "设置成功");
    }

    /** UsdtAddAddress: a TRC20 (T…, 34 characters) or ERC20 (0x + 40 hex) address, up to three. */
    private Object addAddress(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return failure("请先登录");
        List<Address> list = wallet(a).usdtAddresses;
        String address = String.valueOf(req.param("Address")).trim();
        String type = address.matches("T[1-9A-HJ-NP-Za-km-z]{33}") ? "TRC20" : address.matches("0x[0-9a-fA-F]{40}") ? "ERC20" : null;
        if (type == null) return failure("请输入正确的TRC20或ERC20地址");
        if (list.stream().anyMatch(x -> x.address.equals(address))) return failure("该地址已添加");
        if (list.size() >= 3) return failure("最多添加3个地址");
        addAddress(a, type, address, false);
        return result(true, "添加成功");
    }

    /** CallPlatformTranscationAction: transactionType 1 centre wallet -> venue, 2 venue -> centre wallet. */
    private Object transfer(PlatformStub.Request req) {
        PlatformStub.Account a = p.accountOf(req);
        if (a == null) return result(false, "请先登录");
        int platformId = (int) number(req.param("platformId"));
        double amount = number(req.param("amount"));
        if (platformId <= 0) return result(false, "请选择场馆");
        if (amount <= 0) return result(false, "转账金额须大于0");
        return switch (String.valueOf(req.param("transactionType"))) {
            case "1" -> p.moveToVenue(a, platformId, amount) ? result(true, "转账成功") : result(false, "中心钱包余额不足");
            case "2" -> p.moveToVenue(a, platformId, -amount) ? result(true, "转账成功") : result(false, "场馆余额不足");
            default -> result(false, "转账类型错误");
        };
    }

    /** The QR code of text as a PNG, Base64. */
    static String qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A map in the order given: key, value, key, value… */
    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> ordered(Object... keysAndValues) {
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        return map;
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
