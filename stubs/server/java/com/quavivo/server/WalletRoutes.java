/*
 * Stand-in server: the endpoints of these screens (wallet, recharge, bills, VIP liveness, daily
 * sign-in; the share reward SHARE_APP_URL is answered by MessagesRoutes). Recharge orders are
 * created unpaid and stay so: no payment service is reached, so only a test (markPaid) can settle
 * one, which credits the user's balance (money in yuan = 平台币, and ten V豆 and ten liveness points
 * per yuan). Tables (seed/wallet.json): recharge_orders, cost_records (the bill of what users
 * spent: HomeRoutes' rentals and ExchangeRoutes' paid exchanges add rows through addCost),
 * special_vb, liveness, sign_records.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.AuthCodeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.quavivo.server.ApiServer.dbl;
import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.id;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.str;

public class WalletRoutes {
    /** Liveness needed for VIP levels 0..6 (the charge_number of assets/vip_benefits.json). */
    static final int[] LEVEL_LIVENESS = {0, 100, 500, 1000, 3000, 8000, 20000};
    /** Days of one sign-in round; the last one holds the special box. */
    static final int SIGN_DAYS = 7;
    static final String ICON_RECHARGE = fullUrl("/upload/wallet/recharge.png");

    static void register(final ApiServer s) {
        // Creates an unpaid order; its data is the PayResultBean, encoded with the app key.
        s.signedIn(AppApi.RECHANGE_WB, (req, user) -> {
            String payment = req.param("payment");
            if (!payment.equals("alipay") && !payment.equals("jfpay")) {
                return ApiServer.answer(400, "不支持的支付方式", null);
            }
            double money;
            try {
                money = Double.parseDouble(req.param("money").trim());
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) return ApiServer.answer(400, "充值金额必须大于0", null);
            JsonArray orders = s.table("recharge_orders");
            String orderId = "VB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                    + String.format(Locale.US, "%04d", orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", orderId);
            order.addProperty("user_id", id(user));
            order.addProperty("payment", payment);
            order.addProperty("enum_index", req.intParam("enum_index", 0));
            order.addProperty("money", yuan(money));
            order.addProperty("status", "unpaid");
            order.addProperty("create_time", System.currentTimeMillis());
            orders.add(order);

            JsonObject pay = new JsonObject();
            pay.addProperty("paytype", payment);
            pay.addProperty("order_id", orderId);
            pay.addProperty("enum_index", req.intParam("enum_index", 0));
            pay.addProperty("real_amount", money);
            // The order text handed to the payment channel (unsigned: no key is held anywhere).
            pay.addProperty("token", payment.equals("alipay")
                    ? "out_trade_no=\"" + orderId + "\"&subject=\"V豆充值\"&total_fee=\"" + yuan(money) + "\""
                    : "JF" + orderId);
            pay.addProperty("status", "0");
            return ApiServer.ok(AuthCodeUtil.authcodeEncode(pay.toString(), AppApi.appkey));
        });

        // The result of one of the user's orders: data only once it is paid.
        s.signedIn(AppApi.QUERY_RECHANGE_RESULT, (req, user) -> {
            JsonObject order = s.find("recharge_orders", "order_id", req.param("order_id"));
            if (order == null || !id(user).equals(str(order, "user_id"))) {
                return ApiServer.answer(404, "订单不存在", null);
            }
            if (!"paid".equals(str(order, "status"))) {
                return ApiServer.answer(201, "订单未支付", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", str(order, "order_id"));
            data.addProperty("real_amount", str(order, "money"));
            return ApiServer.ok(data);
        });

        // The user's paid recharges, newest first.
        s.signedIn(AppApi.RECHARGE_RECORD, (req, user) -> {
            List<JsonObject> paid = s.rows("recharge_orders", "user_id", id(user));
            paid.removeIf(order -> !"paid".equals(str(order, "status")));
            sortNewestFirst(paid, "pay_time");
            JsonArray list = new JsonArray();
            for (JsonObject order : paid) {
                JsonObject bill = new JsonObject();
                bill.addProperty("gamename", "平台币充值");
                bill.addProperty("icon", ICON_RECHARGE);
                bill.addProperty("order_id", str(order, "order_id"));
                bill.addProperty("pay_way", str(order, "payment").equals("jfpay") ? "微信支付" : "支付宝支付");
                bill.addProperty("pay_total", str(order, "money"));
                bill.addProperty("timestamp", num(order, "pay_time"));
                list.add(bill);
            }
            return ApiServer.ok("pay_list", list);
        });

        // What the user spent (rentals and exchanges paid in 平台币 and V豆), newest first.
        s.signedIn(AppApi.COST_RECORD, (req, user) -> {
            List<JsonObject> costs = s.rows("cost_records", "user_id", id(user));
            sortNewestFirst(costs, "timestamp");
            JsonArray list = new JsonArray();
            for (JsonObject cost : costs) {
                JsonObject bill = cost.deepCopy();
                bill.remove("user_id");
                list.add(bill);
            }
            return ApiServer.ok("pay_list", list);
        });

        // The user's V豆 that are bound to one game, largest first.
        s.signedIn(AppApi.GET_VB_LIST, (req, user) -> {
            List<JsonObject> vbs = s.rows("special_vb", "user_id", id(user));
            Collections.sort(vbs, (a, b) -> Double.compare(dbl(b, "pay_spcl_vb"), dbl(a, "pay_spcl_vb")));
            JsonArray list = new JsonArray();
            for (JsonObject vb : vbs) {
                JsonObject bill = new JsonObject();
                bill.addProperty("gamename", str(vb, "gamename"));
                bill.addProperty("icon", str(vb, "icon"));
                bill.addProperty("pay_spcl_vb", str(vb, "pay_spcl_vb"));
                list.add(bill);
            }
            return ApiServer.ok("vblist", list);
        });

        s.signedIn(AppApi.USER_LIVENESS_URL, (req, user) -> {
            int liveness = (int) num(liveness(s, user), "liveness");
            int level = level(liveness);
            JsonObject data = new JsonObject();
            data.addProperty("current_level", level);
            data.addProperty("current_liveness", liveness);
            data.addProperty("next_level_liveness", LEVEL_LIVENESS[Math.min(level + 1, LEVEL_LIVENESS.length - 1)]);
            return ApiServer.ok(data);
        });

        // The sign-in round: days 1..7, those of the current streak marked.
        s.signedIn(AppApi.DAILY_SIGN_PAGE_URL, (req, user) -> {
            List<JsonObject> streak = currentStreak(s, user);
            boolean signedToday = !streak.isEmpty() && signDate(streak.get(streak.size() - 1)).equals(day(0));
            JsonArray list = new JsonArray();
            for (int d = 1; d <= SIGN_DAYS; d++) {
                JsonObject sign = new JsonObject();
                sign.addProperty("day", d);
                sign.addProperty("mark", d <= streak.size());
                sign.addProperty("mark_date", d <= streak.size() ? signDate(streak.get(d - 1)) : "");
                sign.addProperty("special_box", d == SIGN_DAYS);
                list.add(sign);
            }
            JsonObject data = new JsonObject();
            data.addProperty("allow_sign", !signedToday);
            data.addProperty("max_count", SIGN_DAYS);
            data.addProperty("mark_count", streak.size());
            data.add("list", list);
            return ApiServer.ok(data);
        });

        // Signs the user in for today and credits the V豆 the app chose (wd); once a day.
        s.signedIn(AppApi.DAILY_SIGN_REQUEST_URL, (req, user) -> {
            List<JsonObject> streak = currentStreak(s, user);
            if (!streak.isEmpty() && signDate(streak.get(streak.size() - 1)).equals(day(0))) {
                return ApiServer.answer(201, "今日已签到", null);
            }
            int daily = streak.size() + 1;
            int wd = req.intParam("wd", 10);
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", id(user));
            sign.addProperty("date", day(0));
            sign.addProperty("daily", daily);
            sign.addProperty("wd", wd);
            sign.addProperty("timestamp", System.currentTimeMillis());
            s.table("sign_records").add(sign);
            addWd(user, wd);
            JsonObject data = new JsonObject();
            data.addProperty("daily", daily);
            data.addProperty("wd", wd);
            return ApiServer.ok(data);
        });
    }

    /**
     * For tests only (no payment service is reached): settles an unpaid order as paid and credits
     * its user: money += amount, wd and liveness += amount x 10, grade follows the liveness.
     * Returns false for an unknown or already paid order.
     */
    public static boolean markPaid(ApiServer s, String orderId) {
        synchronized (s) {
            JsonObject order = s.find("recharge_orders", "order_id", orderId);
            if (order == null || "paid".equals(str(order, "status"))) return false;
            double money = dbl(order, "money");
            order.addProperty("status", "paid");
            order.addProperty("pay_time", System.currentTimeMillis());
            JsonObject user = s.find("users", "id", str(order, "user_id"));
            if (user != null) {
                addMoney(user, money);
                addWd(user, (int) Math.round(money * 10));
                JsonObject liveness = liveness(s, user);
                int points = (int) num(liveness, "liveness") + (int) Math.round(money * 10);
                liveness.addProperty("liveness", points);
                user.addProperty("grade", level(points));
            }
            return true;
        }
    }

    /** The orders of a user, newest first (tests read the order a recharge made). */
    public static List<JsonObject> orders(ApiServer s, String userId) {
        synchronized (s) {
            List<JsonObject> list = s.rows("recharge_orders", "user_id", userId);
            sortNewestFirst(list, "create_time");
            return list;
        }
    }

    private static String yuan(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    private static void sortNewestFirst(List<JsonObject> list, final String field) {
        Collections.sort(list, (a, b) -> Long.compare(num(b, field), num(a, field)));
    }

    /** Adds V豆 (fewer when negative) to the user's. */
    static void addWd(JsonObject user, long wd) {
        user.addProperty("wd", num(user, "wd") + wd);
    }

    /** Adds yuan (平台币, less when negative) to the user's balance. */
    static void addMoney(JsonObject user, double yuan) {
        // whole yuan stay whole: screens read the balance with Integer.parseInt
        user.addProperty("money", BigDecimal.valueOf(dbl(user, "money") + yuan).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString());
    }

    /**
     * A cost on the user's bill (COST_RECORD) for a game (a row with gamename and icon): paid with
     * rmb yuan of 平台币 and vb V豆, ten of which make a yuan.
     */
    static void addCost(ApiServer s, String userId, JsonObject game, String payWay, double rmb, long vb) {
        JsonArray costs = s.table("cost_records");
        JsonObject bill = new JsonObject();
        bill.addProperty("user_id", userId);
        bill.addProperty("gamename", str(game, "gamename"));
        bill.addProperty("icon", fullUrl(str(game, "icon")));
        bill.addProperty("order_id", "CO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.US, "%04d", costs.size() + 1));
        bill.addProperty("pay_way", payWay);
        bill.addProperty("pay_rmb", yuan(rmb));
        bill.addProperty("pay_comm_vb", String.valueOf(vb));
        bill.addProperty("pay_spcl_vb", "0");
        bill.addProperty("pay_total", yuan(rmb + vb / 10.0));
        bill.addProperty("timestamp", System.currentTimeMillis());
        costs.add(bill);
    }

    private static JsonObject liveness(ApiServer s, JsonObject user) {
        JsonObject row = s.find("liveness", "user_id", id(user));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", id(user));
            row.addProperty("liveness", 0);
            s.table("liveness").add(row);
        }
        return row;
    }

    static int level(int liveness) {
        int level = 0;
        for (int i = 0; i < LEVEL_LIVENESS.length; i++) {
            if (liveness >= LEVEL_LIVENESS[i]) level = i;
        }
        return level;
    }

    /** yyyy-MM-dd of today minus daysAgo, in this machine's time zone. */
    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A sign-in's day: its date, or (seed rows) days_ago days before today. */
    private static String signDate(JsonObject sign) {
        return sign.has("date") ? str(sign, "date") : day((int) num(sign, "days_ago"));
    }

    /**
     * The sign-ins of the user's running round, oldest first: of the consecutive days ending today
     * or yesterday, those after the last full round of SIGN_DAYS (a round completed today still
     * shows whole).
     */
    private static List<JsonObject> currentStreak(ApiServer s, JsonObject user) {
        List<JsonObject> signs = s.rows("sign_records", "user_id", id(user));
        Collections.sort(signs, (a, b) -> signDate(a).compareTo(signDate(b)));
        boolean today = !signs.isEmpty() && signDate(signs.get(signs.size() - 1)).equals(day(0));
        List<JsonObject> run = new ArrayList<>();
        int expected = today ? 0 : 1;
        for (int i = signs.size() - 1; i >= 0 && signDate(signs.get(i)).equals(day(expected)); i--) {
            run.add(0, signs.get(i));
            expected++;
        }
        int inRound = run.isEmpty() ? 0 : today ? (run.size() - 1) % SIGN_DAYS + 1 : run.size() % SIGN_DAYS;
        return new ArrayList<>(run.subList(run.size() - inRound, run.size()));
    }
}
