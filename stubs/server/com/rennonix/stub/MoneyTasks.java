// Stand-in for the back end's money tasks and its billing service: income summary and monthly ledger (TQ010),
// bank card binding (TQ014, UQ097, TN014), collect-payment orders (TQ201) and class-fee pay links (TN010) with a
// pay page that shows the order unpaid until a test's own call marks it paid. Every income record (a paid order
// here, a TN008 class-hour confirmation in OrderTasks) goes through recordIncome, which pushes the finance notice.
package com.rennonix.stub;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public final class MoneyTasks {
    /*
     * An income record in User.incomes (TQ010 d answers these fields as they are):
     *   moneyType    "1" class fee (a confirmed lesson), "2" tuition paid through a pay link, "3" expense, "4" withdrawal
     *   money        amount in yuan, "0.00" text
     *   createTime   "yyyy-MM-dd HH:mm"
     *   title, resouceName   what the ledger line shows
     *   stuName      optional: the student who paid in advance (type "2"; TQ010 a lists it as prepaid tuition)
     *   drawState, failDesc, bankName, bankCardNo   type "4" only: "2" = failed (nothing left the account)
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /** The JID finance notices come from. */
    public static final String NOTICE_FROM = "weixiao_cw@" + XmppServer.DOMAIN;

    private static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国农业银行"}, {"3", "中国银行"},
        {"4", "中国建设银行"}, {"5", "招商银行"}};
    private static final String[] TYPE_NAMES = {"", "课时费", "学费", "支出", "提现"};
    private static final String PAY_BASE = "http://h5.service.example/pay/";

    /** A pay order made by TQ201 or TN010. */
    public static final class PayOrder {
        public final String orderId, userid, title;
        public final int price;
        public boolean paid;

        PayOrder(String orderId, String userid, int price, String title) {
            this.orderId = orderId;
            this.userid = userid;
            this.price = price;
            this.title = title;
        }
    }

    private static final Map<String, PayOrder> ORDERS = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> CARDS = new HashMap<>();  // userid -> {bankId, bank, cardno}
    private static int nextOrder = 50001;

    private MoneyTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ010", MoneyTasks::income);
        BackEnd.TASKS.put("TQ014", MoneyTasks::boundCard);
        BackEnd.TASKS.put("UQ097", r -> BackEnd.reply(0, "", banks()));
        BackEnd.TASKS.put("TN014", MoneyTasks::bindCard);
        BackEnd.TASKS.put("TQ201", MoneyTasks::collect);
        BackEnd.TASKS.put("TN010", MoneyTasks::classFeeLink);
        BackEnd.PAGES.put("pay", MoneyTasks::payPage);
    }

    // ---------------------------------------------------------------- helpers for tasks and tests

    /** Stores an income record for the user and pushes the finance notice (type 53) to the user's chat. */
    public static void recordIncome(BackEnd.User u, String moneyType, double money, String title, String source) {
        Map<String, Object> rec = BackEnd.map("moneyType", moneyType, "money", String.format("%.2f", money),
                "createTime", new SimpleDateFormat(TIME_FORMAT).format(new Date()), "title", title, "resouceName", source);
        synchronized (BackEnd.class) {
            u.incomes.add(rec);
        }
        BackEnd.note("income " + u.userid + " " + rec);
        notice(u, "53", title + " " + rec.get("money") + "元");
    }

    /** Pushes a finance notice ("53" income, "56" orders, "57" lesson confirmations) to the user's chat. */
    public static void notice(BackEnd.User u, String type, String text) {
        XmppServer.push(u.weixiaoid, NOTICE_FROM, BackEnd.json(BackEnd.map("type", type, "data", BackEnd.map("text", text))));
    }

    public static synchronized PayOrder order(String orderId) {
        return ORDERS.get(orderId);
    }

    /** The payer's part (a test's own call): marks the order paid and records the teacher's income. */
    public static void pay(String orderId) {
        PayOrder o;
        synchronized (MoneyTasks.class) {
            o = ORDERS.get(orderId);
            if (o == null || o.paid) throw new IllegalStateException("no unpaid order " + orderId);
            o.paid = true;
        }
        BackEnd.note("paid " + orderId);
        recordIncome(BackEnd.userById(o.userid), "2", o.price, o.title, "订单" + orderId);
    }

    /** The order id at the end of a pay link the stand-in made, or null. */
    public static String orderIdOf(String url) {
        if (url == null || !url.startsWith(PAY_BASE)) return null;
        return url.substring(PAY_BASE.length()).replaceAll("[?#].*", "");
    }

    // ---------------------------------------------------------------- TQ010

    private static double amount(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static List<Object> byType(Map<String, Double> sums) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            int t = Integer.parseInt(e.getKey());
            list.add(BackEnd.map("moneyType", e.getKey(), "moneyTotal", String.format("%.2f", e.getValue()),
                    "moneyTypeName", t < TYPE_NAMES.length ? TYPE_NAMES[t] : "其他"));
        }
        return list;
    }

    /** TQ010 {requesttype a: summary; d: begindate, enddate "Y/M/1": the ledger of [begin, end)}. */
    private static Map<String, Object> income(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        if ("d".equals(r.get("requesttype"))) return ledger(u, r.get("begindate"), r.get("enddate"));
        Map<String, Double> income = new TreeMap<>(), expense = new TreeMap<>();
        Map<String, Double> prestore = new LinkedHashMap<>();
        double withdrawn = 0;
        List<Object> draws = new ArrayList<>();
        for (Map<String, Object> rec : u.incomes) {
            String type = str(rec, "moneyType");
            double money = amount(rec.get("money"));
            if ("1".equals(type) || "2".equals(type)) {
                income.merge(type, money, Double::sum);
                if ("2".equals(type) && !str(rec, "stuName").isEmpty()) prestore.merge(str(rec, "stuName"), money, Double::sum);
            } else if ("4".equals(type)) {
                if (!"2".equals(str(rec, "drawState"))) withdrawn += money;
                draws.add(BackEnd.map("drawCashDate", str(rec, "createTime"), "drawCashMoney", str(rec, "money"),
                        "bankName", str(rec, "bankName"), "bankCardNo", str(rec, "bankCardNo"),
                        "failDesc", str(rec, "failDesc"), "drawState", str(rec, "drawState")));
            } else {
                expense.merge(type, money, Double::sum);
            }
        }
        // What is still in the account: income by type, withdrawals taken from the first types first.
        Map<String, Double> undrawn = new TreeMap<>(income);
        for (Map.Entry<String, Double> e : undrawn.entrySet()) {
            double take = Math.min(e.getValue(), withdrawn);
            e.setValue(e.getValue() - take);
            withdrawn -= take;
        }
        List<Object> pre = new ArrayList<>();
        for (Map.Entry<String, Double> e : prestore.entrySet())
            pre.add(BackEnd.map("stuName", e.getKey(), "moneyTotal", String.format("%.2f", e.getValue())));
        return BackEnd.reply(0, "", BackEnd.map("noDrawCash", byType(undrawn), "hadDrawCash", byType(income),
                "expendedTotal", byType(expense), "prestore", pre, "drawCashDetail", draws));
    }

    private static Map<String, Object> ledger(BackEnd.User u, String begin, String end) {
        Date from, to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d");
            f.setLenient(false);
            from = f.parse(begin);
            to = f.parse(end);
        } catch (java.text.ParseException e) {
            return BackEnd.reply(1, "日期不正确", "");
        }
        List<Object> records = new ArrayList<>();
        double in = 0, out = 0;
        SimpleDateFormat t = new SimpleDateFormat(TIME_FORMAT);
        for (Map<String, Object> rec : u.incomes) {
            Date when;
            try {
                when = t.parse(str(rec, "createTime"));
            } catch (java.text.ParseException e) {
                continue;
            }
            if (when.before(from) || !when.before(to)) continue;
            if ("4".equals(str(rec, "moneyType")) && "2".equals(str(rec, "drawState"))) continue;
            double money = amount(rec.get("money"));
            if ("1".equals(str(rec, "moneyType")) || "2".equals(str(rec, "moneyType"))) in += money;
            else out += money;
            records.add(BackEnd.map("moneyType", str(rec, "moneyType"), "money", str(rec, "money"),
                    "createTime", str(rec, "createTime"), "title", str(rec, "title"), "resouceName", str(rec, "resouceName")));
        }
        if (records.isEmpty()) return BackEnd.reply(0, "", new LinkedHashMap<String, Object>());
        return BackEnd.reply(0, "", BackEnd.map("inTotal", String.format("%.2f", in), "outTotal", String.format("%.2f", out),
                "record", records));
    }

    // ---------------------------------------------------------------- bank card

    private static List<Object> banks() {
        List<Object> list = new ArrayList<>();
        for (String[] b : BANKS) list.add(BackEnd.map("bankId", b[0], "bankName", b[1]));
        return list;
    }

    /** TQ014: the bound card, res 1 when none. */
    private static Map<String, Object> boundCard(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Map<String, Object> card = CARDS.get(u.userid);
        if (card == null) return BackEnd.reply(1, "您还没有绑定银行卡", "");
        return BackEnd.reply(0, "", BackEnd.map("bank", card.get("bank"), "cardno", card.get("cardno")));
    }

    /** TN014 {bankId, cardno encoded as the app's Rc4Codec does with its default key}. */
    private static Map<String, Object> bindCard(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        String bank = null;
        for (String[] b : BANKS) if (b[0].equals(r.get("bankId"))) bank = b[1];
        if (bank == null) return BackEnd.reply(1, "请选择开户银行", "");
        String cardno = BackEnd.decodeRc4(r.get("cardno"));
        if (cardno == null || !cardno.matches("\\d{12,19}")) return BackEnd.reply(1, "银行卡号不正确", "");
        CARDS.put(u.userid, BackEnd.map("bankId", r.get("bankId"), "bank", bank, "cardno", cardno));
        u.isBindBankCard = "1";
        BackEnd.note("card " + u.userid + " " + bank + " " + cardno);
        return BackEnd.reply(0, "", "");
    }

    // ---------------------------------------------------------------- billing

    private static synchronized PayOrder newOrder(BackEnd.User u, int price, String title) {
        PayOrder o = new PayOrder(String.valueOf(nextOrder++), u.userid, price, title);
        ORDERS.put(o.orderId, o);
        BackEnd.note("pay order " + o.orderId + " " + u.userid + " " + price + " " + title);
        return o;
    }

    private static int price(String s) {
        return s.matches("\\d{1,7}") ? Integer.parseInt(s) : 0;
    }

    /** TQ201 {price, whole yuan}: a collect-payment order; its WeChat QR content and H5 page are on the stand-in. */
    private static Map<String, Object> collect(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        int price = price(r.get("price"));
        if (price <= 0) return BackEnd.reply(1, "请填写正确的收款金额", "");
        PayOrder o = newOrder(u, price, "收学费");
        return BackEnd.reply(0, "", BackEnd.map("wechatQrUrl", PAY_BASE + o.orderId + "?via=wechat", "payUrl", PAY_BASE + o.orderId));
    }

    /** TN010 {money, coursetableid, coursemanageid, coursetime}: the pay link for one passed class's fee. */
    private static Map<String, Object> classFeeLink(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        int price = price(r.get("money"));
        if (price <= 0) return BackEnd.reply(1, "请填写正确的课时费", "");
        PayOrder o = newOrder(u, price, "课时费 " + r.get("coursetime"));
        return BackEnd.reply(0, "", BackEnd.map("confirmUrl", PAY_BASE + o.orderId));
    }

    /** GET /pay/<orderId>: the payer's page; it shows the order and its state, and takes no payment itself. */
    private static String payPage(String path) {
        PayOrder o = order(path.replaceAll("^/pay/", "").replaceAll("/.*", ""));
        if (o == null) return "<html><body><p>订单不存在</p></body></html>";
        BackEnd.User u = BackEnd.userById(o.userid);
        return "<html><body><h1>" + o.title + "</h1><p>收款人：" + (u == null ? "" : u.xing + u.ming) + "</p><p>金额：￥"
                + o.price + "</p><p>订单号：" + o.orderId + "</p><p>状态：" + (o.paid ? "已支付" : "未支付") + "</p></body></html>";
    }
}
