/*
 * Stand-in server: the endpoints of these screens (the "mine" pages): my shares and their
 * history, my collections, gift packs and gift codes, recycling (selling back) own sub-accounts.
 * Own tables (seed data/seed/mine.json):
 *  - gift_codes: the codes of the gifts, each handed out once (user_id, obtaintime once given): a
 *    gift's pool of codes, and the codes made for gifts that have no pool;
 *  - recycles: recycle applications of own sub-accounts (status "" pending, "已回收", "已取消").
 * Shared tables read and changed here: gifts (OlderRoutes: giftid, gameid, giftname, content, total,
 * remain, starttime, enttime, vip 1 = VIP users only; this file adds rows and takes remain down as
 * codes are handed out), users, games, platforms, official_accounts,
 * platform_accounts, player_accounts and collections (HomeRoutes), rentals (rent records:
 * HomeRoutes / OlderRoutes), orders and child_accounts (ExchangeRoutes). A booking (orders row) of
 * type 1 / 2 / 3 is one of my official / platform / player applications; status "1" is open, any
 * other status ("3" accepted, "已取消" cancelled) puts it in the history. A row the user deleted
 * from the history keeps hidden_by_owner = 1.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.quavivo.server.ApiServer.dateTime;
import static com.quavivo.server.ApiServer.dbl;
import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.id;
import static com.quavivo.server.ApiServer.now;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.page;
import static com.quavivo.server.ApiServer.seconds;
import static com.quavivo.server.ApiServer.str;

class MineRoutes {
    static final String CANCELLED = "已取消";

    static void register(final ApiServer s) {
        // ---- my shares ----

        // My bookings of official accounts: sign 1 open ones, sign 2 the history.
        s.signedIn(AppApi.OFFICIAL_SHARE_ACCOUNT_APPLY, (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : myOrders(s, user, 1, req.intParam("sign", 1) == 2)) {
                JsonObject account = s.find(HomeRoutes.OFFICIAL, "accountid", str(order, "auv_acc_id"));
                JsonObject d = account == null ? new JsonObject() : HomeRoutes.officialAccount(s, account);
                JsonObject game = HomeRoutes.game(s, account == null ? str(order, "gameid") : str(account, "gameid"));
                d.addProperty("child_acc_id", str(order, "auv_acc_id"));
                d.addProperty("icon", fullUrl(str(game, "icon")));
                if (!d.has("gamename")) d.addProperty("gamename", str(game, "gamename"));
                d.addProperty("bespeakid", num(order, "bespeakid"));
                d.addProperty("reserve_id", num(order, "bespeakid"));
                d.addProperty("status", statusText(order));
                d.addProperty("uptime", str(order, "uptime"));
                d.add("myAccountBean", offered(order));
                list.add(d);
            }
            return ApiServer.ok("apply_list", list);
        });

        // My bookings of platform accounts (exchanges): type 1 open ones, type 2 the history.
        s.signedIn(AppApi.MY_ORDER_EXCHANGE_ACCOUNT, (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : myOrders(s, user, 2, req.intParam("type", 1) == 2)) {
                JsonObject account = s.find(HomeRoutes.PLATFORM, "accountid", str(order, "auv_acc_id"));
                JsonObject game = HomeRoutes.game(s, account == null ? str(order, "gameid") : str(account, "gameid"));
                JsonObject d = new JsonObject();
                d.addProperty("gameid", num(game, "gameid"));
                d.addProperty("gamename", str(game, "gamename"));
                d.addProperty("icon", fullUrl(str(game, "icon")));
                d.addProperty("accountid", str(order, "auv_acc_id"));
                d.addProperty("money", account == null ? "0" : trimZero(dbl(account, "money")));
                d.addProperty("wd", account == null ? "0" : String.valueOf(num(account, "rent_price")));
                d.addProperty("reserve_id", num(order, "bespeakid"));
                d.addProperty("uptime", 0);
                d.add("important_acc", offered(order));
                list.add(d);
            }
            return ApiServer.ok(list);
        });

        // My released accounts (sign 1) or my applications for others' releases (sign 2); the
        // history endpoint answers the same from the closed ones.
        ApiServer.UserHandler playerShares = (req, user) -> {
            boolean history = req.path.equals(java.net.URI.create(AppApi.PLAYER_HISTORY_ACCOUT).getPath());
            JsonObject data = new JsonObject();
            if (req.intParam("sign", 1) == 2) {
                JsonArray list = new JsonArray();
                for (JsonObject order : myOrders(s, user, 3, history)) list.add(application(s, order));
                data.add(history ? "history_apply_list" : "my_apply_list", list);
            } else {
                JsonArray list = new JsonArray();
                for (JsonObject release : s.rows(HomeRoutes.PLAYER)) {
                    if (!id(user).equals(str(release, "user_id")) || num(release, "hidden_by_owner") == 1) continue;
                    if (HomeRoutes.open(release) == history) continue;
                    list.add(release(s, release));
                }
                data.add(history ? "history_release_list" : "my_release_list", list);
            }
            return ApiServer.ok(data);
        };
        s.signedIn(AppApi.MY_USER_ACCOUNT_LIST, playerShares);
        s.signedIn(AppApi.PLAYER_HISTORY_ACCOUT, playerShares);

        // Cancel one of my open bookings (any type).
        s.signedIn(AppApi.CANCEL_MY_ORDER_ACCOUNT, (req, user) -> {
            JsonObject order = s.find("orders", "bespeakid", req.param("bespeakid"));
            if (order == null || !id(user).equals(str(order, "user_id"))) return ApiServer.answer(404, "预约不存在", null);
            if (!"1".equals(str(order, "status"))) return ApiServer.answer(400, "该预约已结束，无法取消", null);
            order.addProperty("status", CANCELLED);
            order.addProperty("uptime", now());
            return ApiServer.answer(200, "取消成功", null);
        });

        // Withdraw one of my open releases.
        s.signedIn(AppApi.CANCEL_MY_RELEASED_ACCOUNT, (req, user) -> {
            JsonObject release = HomeRoutes.release(s, req.param("releaseid"));
            if (release == null || !id(user).equals(str(release, "user_id"))) return ApiServer.answer(404, "发布信息不存在", null);
            if (!HomeRoutes.open(release)) return ApiServer.answer(400, "该发布已结束，无法取消", null);
            release.addProperty("recycle", 3);
            release.addProperty("status", CANCELLED);
            for (JsonObject order : s.rows("orders")) {
                if (num(order, "type") == 3 && str(order, "auv_acc_id").equals(str(release, "releaseid"))
                        && "1".equals(str(order, "status"))) {
                    order.addProperty("status", CANCELLED);
                }
            }
            return ApiServer.answer(200, "取消发布成功", null);
        });

        // Delete closed bookings (bespeakids) or closed releases (their releaseids) from my history.
        s.signedIn(AppApi.DELETE_HISTORY_ACCOUNT, (req, user) -> {
            List<String> ids = ApiServer.split(req.param("bespeakids"));
            if (ids.isEmpty()) return ApiServer.answer(400, "请选择要删除的记录", null);
            int deleted = 0;
            for (String one : ids) {
                JsonObject order = s.find("orders", "bespeakid", one);
                if (order != null && id(user).equals(str(order, "user_id")) && !"1".equals(str(order, "status"))) {
                    order.addProperty("hidden_by_owner", 1);
                    deleted++;
                    continue;
                }
                JsonObject release = HomeRoutes.release(s, one);
                if (release != null && id(user).equals(str(release, "user_id")) && !HomeRoutes.open(release)) {
                    release.addProperty("hidden_by_owner", 1);
                    deleted++;
                }
            }
            return deleted > 0 ? ApiServer.answer(200, "删除成功", null) : ApiServer.answer(400, "删除失败", null);
        });

        // My ended rentals of platform accounts.
        s.signedIn(AppApi.RENT_HISTORY_LIST, (req, user) -> {
            long nowSec = System.currentTimeMillis() / 1000;
            JsonArray list = new JsonArray();
            for (JsonObject rental : s.rows("rentals")) {
                if (!id(user).equals(str(rental, "user_id")) || num(rental, "end") > nowSec
                        || num(rental, "hidden_by_owner") == 1) continue;
                JsonObject account = s.find(HomeRoutes.PLATFORM, "accountid", str(rental, "accountid"));
                JsonObject game = HomeRoutes.game(s, account == null ? "" : str(account, "gameid"));
                JsonObject a = new JsonObject();
                a.addProperty("accountid", str(rental, "accountid"));
                a.addProperty("accountname", account == null ? "" : str(account, "role_name"));
                a.addProperty("gameid", str(game, "gameid"));
                a.addProperty("gamename", str(game, "gamename"));
                a.addProperty("icon", fullUrl(str(game, "icon")));
                JsonArray servers = new JsonArray();
                if (account != null) servers.add(str(account, "gameservice"));
                a.add("gameservice", servers);
                a.addProperty("money", account == null ? 0 : dbl(account, "money"));
                a.addProperty("wd", account == null ? "0" : String.valueOf(num(account, "rent_price")));
                a.addProperty("hours", num(rental, "hours"));
                a.addProperty("renttype", 0);
                a.addProperty("end_time", dateTime(num(rental, "end")));
                list.add(a);
            }
            return ApiServer.ok("account_list", list);
        });

        // Delete ended rentals (by the rented accounts' ids) from my history.
        s.signedIn(AppApi.DELETE_HISTORY_RENT_ACCOUNT, (req, user) -> {
            List<String> ids = ApiServer.split(req.param("accountids"));
            if (ids.isEmpty()) return ApiServer.answer(400, "请选择要删除的记录", null);
            return hideEndedRentals(s, user, ids) > 0 ? ApiServer.answer(200, "删除成功", null) : ApiServer.answer(400, "删除失败", null);
        });

        // "复活": take a rented account back into use (its login is handed to the renter again).
        s.signedIn(AppApi.ACCOUNT_CHANGEOWNER, (req, user) -> {
            String accountId = req.param("accountid");
            JsonObject rented = null;
            for (JsonObject a : s.rows("child_accounts")) {
                if (accountId.equals(str(a, "accountid")) && id(user).equals(str(a, "user_id"))
                        && num(a, "account_type") == 2) rented = a;
            }
            if (rented == null) return ApiServer.answer(400, "该账号不在租用中", null);
            rented.addProperty("changeowner_time", now());
            return ApiServer.answer(200, "复活成功", null);
        });

        // ---- my collections ----

        // My collected accounts: the counts of the three kinds and the list of one kind (sign
        // 1 official, 2 platform, 3 player) or, without sign, of all three.
        s.signedIn(AppApi.ACCOUNT_COLLECT_LIST, (req, user) -> {
            int sign = req.intParam("sign", 0);
            JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
            for (JsonObject c : s.rows("collections")) {
                if (!id(user).equals(str(c, "user_id"))) continue;
                int type = (int) num(c, "account_type");
                if (type < 1 || type > 3) continue;
                JsonObject account = s.find(type == 1 ? HomeRoutes.OFFICIAL : type == 2 ? HomeRoutes.PLATFORM : HomeRoutes.PLAYER,
                        type == 3 ? "releaseid" : "accountid", str(c, "account_id"));
                if (account == null) continue;
                JsonObject d;
                if (type == 1) {
                    d = HomeRoutes.officialAccount(s, account);
                } else if (type == 2) {
                    d = HomeRoutes.leaseAccount(s, account);
                    d.remove("gameservice");
                    d.addProperty("img", d.get("icon").getAsString());
                } else {
                    d = HomeRoutes.staggeredAccount(s, account);
                    d.addProperty("img", fullUrl(str(d, "icon")));
                }
                d.addProperty("img", fullUrl(str(d, "img")));
                d.addProperty("child_acc_id", str(c, "account_id"));
                d.addProperty("colid", num(c, "colid"));
                d.addProperty("status", "");
                lists[type - 1].add(d);
            }
            JsonObject data = new JsonObject();
            data.addProperty("official_count", lists[0].size());
            data.addProperty("auv_count", lists[1].size());
            data.addProperty("player_count", lists[2].size());
            String[] keys = {"official_account_list", "auv_account_list", "player_account_list"};
            for (int i = 0; i < 3; i++) {
                data.add(keys[i], sign == 0 || sign == i + 1 ? lists[i] : new JsonArray());
            }
            return ApiServer.ok(data);
        });

        // ---- gifts ----

        // The gifts of one game: sign 2 the ordinary ones, sign 3 the VIP ones.
        s.route(AppApi.SOME_GAME_GIFT, req -> giftPage(s, req, req.intParam("sign", 2) == 3 ? 1 : 0));

        // Receive a gift, once per user: the next unused code of its pool (gift_codes), or a new
        // code of its own while it has some left (remain).
        s.signedIn(AppApi.GIFT_ADD, (req, user) -> {
            JsonObject gift = s.find("gifts", "giftid", req.param("giftid"));
            if (gift == null) return ApiServer.answer(404, "礼包不存在", null);
            // a refusal is an answer without a code: the app shows its msg
            if (givenTo(s, user, str(gift, "giftid")) != null) return ApiServer.answer(200, "您已领取过该礼包", null);
            if (num(gift, "vip") == 1 && num(user, "grade") < 1) return ApiServer.answer(200, "该礼包仅限VIP用户领取", null);
            if (num(gift, "remain") <= 0) return ApiServer.answer(200, "礼包已领完", null);
            JsonObject given = null;
            for (JsonObject code : s.rows("gift_codes")) {
                if (str(code, "giftid").equals(str(gift, "giftid")) && str(code, "user_id").isEmpty()) {
                    given = code;
                    break;
                }
            }
            if (given == null) {
                given = new JsonObject();
                given.addProperty("giftid", num(gift, "giftid"));
                given.addProperty("code", "G" + str(gift, "giftid") + "-" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(Locale.US)
                        + (s.rows("gift_codes").size() + 1));
                s.table("gift_codes").add(given);
            }
            given.addProperty("user_id", id(user));
            given.addProperty("obtaintime", dateTime(System.currentTimeMillis() / 1000));
            gift.addProperty("remain", num(gift, "remain") - 1);
            JsonObject data = new JsonObject();
            data.addProperty("giftcode", str(given, "code"));
            return ApiServer.answer(200, "领取成功", data);
        });

        // One gift, with the user's code if received.
        s.route(AppApi.GIFT_DETAIL, req -> {
            JsonObject gift = s.find("gifts", "giftid", req.param("giftid"));
            if (gift == null) return ApiServer.answer(404, "礼包不存在", null);
            JsonArray list = new JsonArray();
            list.add(giftOf(s, s.user(req), gift));
            return ApiServer.ok("gift_list", list);
        });

        // The gifts I received, newest first, paged when page is given. Unpaged (the my-gift
        // list, which formats it) enttime is in epoch milliseconds; the older paged list shows it
        // as the text it is.
        s.signedIn(AppApi.USER_GIFT_LIST, (req, user) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject code : s.rows("gift_codes")) {
                if (!id(user).equals(str(code, "user_id"))) continue;
                JsonObject gift = s.find("gifts", "giftid", str(code, "giftid"));
                if (gift == null) continue;
                JsonObject g = giftOf(s, user, gift);
                if (req.param("page").isEmpty()) g.addProperty("enttime", String.valueOf(seconds(str(gift, "enttime")) * 1000));
                mine.add(g);
            }
            mine.sort(Comparator.comparing((JsonObject g) -> str(g, "obtaintime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject g : page(mine, req.intParam("page", 1), req.intParam("offset", 0))) list.add(g);
            return ApiServer.ok("gift_list", list);
        });

        // ---- recycle ----

        // Apply to sell one of my own sub-accounts back to the platform; its screenshots follow
        // through RECYCLER_ACCOUNT_IMG.
        s.signedIn(AppApi.RECYCLER_ACCOUNT_TEXT, (req, user) -> {
            if (ApiServer.missing(req, false, "accountid", "pwd", "gameservice", "content")) {
                return ApiServer.answer(400, "请确认信息填写是否完整", null);
            }
            JsonObject account = s.find("child_accounts", "accountid", req.param("accountid"));
            if (account == null || !id(user).equals(str(account, "user_id")) || num(account, "account_type") != 1) {
                return ApiServer.answer(400, "请先选择小号", null);
            }
            String pwd = ApiServer.decoded(req, "pwd");
            String accountPwd = str(account, "pwd");
            if (pwd == null || !(pwd.equals(accountPwd) || pwd.equals(str(user, "password")))) {
                return ApiServer.answer(400, "账号密码错误", null);
            }
            if (dbl(account, "money") <= 0) return ApiServer.answer(400, "此账号不满足回收要求", null);
            for (JsonObject r : s.rows("recycles")) {
                if (str(r, "child_acc_id").equals(str(account, "accountid")) && str(r, "status").isEmpty()) {
                    return ApiServer.answer(400, "账号审核中，请勿重复提交", null);
                }
            }
            JsonObject row = new JsonObject();
            long recycleId = s.nextId("recycles", "recycleid", 9501);
            row.addProperty("recycleid", recycleId);
            row.addProperty("user_id", id(user));
            row.addProperty("child_acc_id", num(account, "accountid"));
            row.addProperty("child_acc_name", str(account, "accountname"));
            row.addProperty("gameid", num(account, "gameid"));
            row.addProperty("gamename", str(account, "gamename"));
            row.addProperty("icon", str(account, "icon"));
            row.addProperty("gameservice", req.param("gameservice"));
            row.addProperty("role_grade", req.param("role_grade"));
            row.addProperty("role_name", str(account, "accountname"));
            row.addProperty("job", req.param("job"));
            row.addProperty("props", req.param("props"));
            row.addProperty("content", req.param("content"));
            row.addProperty("money", dbl(account, "money"));
            row.add("imglist", new JsonArray());
            row.addProperty("status", "");
            row.addProperty("time", System.currentTimeMillis() / 1000);
            s.table("recycles").add(row);
            JsonObject data = new JsonObject();
            data.addProperty("recycleid", String.valueOf(recycleId));
            return ApiServer.answer(410, "提交成功", data);
        });

        // The screenshots of a recycle application (images[0], images[1]...); data.wb is what the
        // account is worth.
        s.signedIn(AppApi.RECYCLER_ACCOUNT_IMG, (req, user) -> {
            JsonObject row = s.find("recycles", "recycleid", req.param("recycleid"));
            if (row == null || !id(user).equals(str(row, "user_id"))) return ApiServer.answer(404, "回收申请不存在", null);
            JsonArray imglist = row.getAsJsonArray("imglist");
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                if (file.getKey().startsWith("images") && file.getValue().length > 0) {
                    imglist.add(s.storeUpload("/upload/recycle/" + str(row, "recycleid") + "_" + (imglist.size() + 1) + ".png",
                            file.getValue()));
                }
            }
            if (imglist.size() == 0) return ApiServer.answer(400, "请上传账号截图", null);
            JsonObject data = new JsonObject();
            data.addProperty("wb", trimZero(dbl(row, "money")));
            return ApiServer.answer(410, "提交成功，请等待审核", data);
        });

        // My pending recycle applications.
        s.signedIn(AppApi.APPLY_ACCOUNT_REYCLE_LIST, (req, user) -> recycleList(s, req, user, false));
        // My ended recycle applications (recycled or cancelled).
        s.signedIn(AppApi.ACCOUNT_REYCLE_HISTORY_LIST, (req, user) -> recycleList(s, req, user, true));

        // Withdraw the pending recycle application of one of my sub-accounts.
        s.signedIn(AppApi.CANCEL_ACCOUNT_REYCLE, (req, user) -> {
            for (JsonObject r : s.rows("recycles")) {
                if (id(user).equals(str(r, "user_id")) && str(r, "child_acc_id").equals(req.param("child_acc_id"))
                        && str(r, "status").isEmpty()) {
                    r.addProperty("status", CANCELLED);
                    return ApiServer.answer(200, "取消成功", null);
                }
            }
            return ApiServer.answer(404, "回收申请不存在", null);
        });
    }

    // ---- shares ----

    /** My bookings of one type, open ones or (history) closed ones not deleted. */
    static List<JsonObject> myOrders(ApiServer s, JsonObject user, int type, boolean history) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : s.rows("orders")) {
            if (!id(user).equals(str(order, "user_id")) || num(order, "type") != type) continue;
            boolean open = "1".equals(str(order, "status"));
            if (history ? open || num(order, "hidden_by_owner") == 1 : !open) continue;
            out.add(order);
        }
        return out;
    }

    /** The account I offered in a booking, as the app's MyExchangeAccountBean. */
    static JsonObject offered(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("gamename", str(order, "gamename"));
        o.addProperty("platform", str(order, "platform_name"));
        o.addProperty("gameservice", str(order, "gameservice"));
        o.addProperty("acc_level", str(order, "role_grade"));
        return o;
    }

    static String statusText(JsonObject order) {
        String status = str(order, "status");
        if ("1".equals(status)) return "预约中";
        if ("3".equals(status)) return "预约成功";
        return status;
    }

    /** One of my releases as the app's PlayerShareReleaseBean. */
    static JsonObject release(ApiServer s, JsonObject release) {
        JsonObject game = HomeRoutes.game(s, str(release, "gameid"));
        JsonObject d = new JsonObject();
        d.addProperty("releaseid", num(release, "releaseid"));
        d.addProperty("accrelease_id", num(release, "releaseid"));
        d.addProperty("user_id", num(release, "user_id"));
        // a release of another platform's account names its game itself (game id 0)
        d.addProperty("gamename", game.has("gamename") ? str(game, "gamename") : str(release, "gamename"));
        d.addProperty("icon", fullUrl(str(game, "icon")));
        d.addProperty("share_desc", str(release, "share_desc"));
        d.add("props", props(str(release, "props")));
        JsonArray portraits = new JsonArray();
        int quantity = 0;
        for (JsonObject order : s.rows("orders")) {
            if (num(order, "type") != 3 || !str(order, "auv_acc_id").equals(str(release, "releaseid"))
                    || CANCELLED.equals(str(order, "status"))) continue;
            quantity++;
            JsonObject applicant = s.find("users", "id", str(order, "user_id"));
            if (applicant != null) portraits.add(fullUrl(str(applicant, "head_img")));
        }
        d.addProperty("quantity", quantity);
        d.add("portraitlist", portraits);
        return d;
    }

    /** One of my applications for another player's release, as PlayerShareBespeakBean. */
    static JsonObject application(ApiServer s, JsonObject order) {
        JsonObject release = HomeRoutes.release(s, str(order, "auv_acc_id"));
        JsonObject game = HomeRoutes.game(s, release == null ? "" : str(release, "gameid"));
        JsonObject d = new JsonObject();
        d.addProperty("releaseid", num(order, "auv_acc_id"));
        d.addProperty("accrelease_id", num(order, "auv_acc_id"));
        d.addProperty("user_id", release == null ? 0 : num(release, "user_id"));
        d.addProperty("gamename", str(game, "gamename"));
        d.addProperty("icon", fullUrl(str(game, "icon")));
        d.addProperty("share_desc", release == null ? "" : str(release, "share_desc"));
        d.add("props", props(release == null ? "" : str(release, "props")));
        JsonObject mine = new JsonObject();
        mine.addProperty("bespeakid", num(order, "bespeakid"));
        mine.addProperty("platform_id", num(order, "platform_id"));
        mine.addProperty("pname", str(order, "platform_name"));
        mine.addProperty("gamename", str(order, "gamename"));
        mine.addProperty("game_servic", str(order, "gameservice"));
        mine.addProperty("role_grade", str(order, "role_grade"));
        mine.addProperty("status", "1".equals(str(order, "status")) ? 1 : "3".equals(str(order, "status")) ? 3 : 0);
        d.add("myAcountBean", mine);
        return d;
    }

    static JsonArray props(String joined) {
        JsonArray out = new JsonArray();
        for (String p : ApiServer.split(joined)) out.add(p);
        return out;
    }

    /** Hides the user's ended rentals of the accounts (ids) from his rent history; how many it hid. */
    static int hideEndedRentals(ApiServer s, JsonObject user, List<String> ids) {
        long nowSec = System.currentTimeMillis() / 1000;
        int hidden = 0;
        for (JsonObject rental : s.rows("rentals")) {
            if (id(user).equals(str(rental, "user_id")) && ids.contains(str(rental, "accountid"))
                    && num(rental, "end") <= nowSec && num(rental, "hidden_by_owner") != 1) {
                rental.addProperty("hidden_by_owner", 1);
                hidden++;
            }
        }
        return hidden;
    }

    // ---- gifts ----

    /** The gifts of a game as seen by the user (vip -1 = all, 0 ordinary, 1 VIP). */
    static List<JsonObject> gifts(ApiServer s, JsonObject user, String gameid, int vip) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject gift : s.rows("gifts")) {
            if (!gameid.equals(str(gift, "gameid"))) continue;
            if (vip >= 0 && num(gift, "vip") != vip) continue;
            out.add(giftOf(s, user, gift));
        }
        return out;
    }

    /** A gift as the app's GiftCodeBean.Gift: isget and code tell whether the user has it. */
    static JsonObject giftOf(ApiServer s, JsonObject user, JsonObject gift) {
        JsonObject game = HomeRoutes.game(s, str(gift, "gameid"));
        JsonObject given = user == null ? null : givenTo(s, user, str(gift, "giftid"));
        JsonObject g = new JsonObject();
        g.addProperty("giftid", num(gift, "giftid"));
        g.addProperty("giftname", str(gift, "giftname"));
        g.addProperty("gamename", str(game, "gamename"));
        g.addProperty("icon", fullUrl(str(game, "icon")));
        g.addProperty("content", str(gift, "content"));
        g.addProperty("total", num(gift, "total"));
        g.addProperty("remain", num(gift, "remain"));
        g.addProperty("isget", given == null ? 0 : 1);
        g.addProperty("code", given == null ? "" : str(given, "code"));
        g.addProperty("starttime", str(gift, "starttime"));
        g.addProperty("enttime", str(gift, "enttime"));
        g.addProperty("obtaintime", given == null ? "" : str(given, "obtaintime"));
        return g;
    }

    static JsonObject givenTo(ApiServer s, JsonObject user, String giftid) {
        for (JsonObject code : s.rows("gift_codes")) {
            if (giftid.equals(str(code, "giftid")) && id(user).equals(str(code, "user_id"))) return code;
        }
        return null;
    }

    /** One page of a game's gifts (ordinary or VIP) as GiftCodeBean. */
    static Object giftPage(ApiServer s, ApiServer.Request req, int vip) {
        if (s.find("games", "gameid", req.param("gameid")) == null) return ApiServer.answer(404, "游戏不存在", null);
        JsonArray list = new JsonArray();
        List<JsonObject> all = gifts(s, s.user(req), req.param("gameid"), vip);
        for (JsonObject g : page(all, req.intParam("page", 1), req.intParam("offset", 20))) list.add(g);
        return ApiServer.ok("gift_list", list);
    }

    // ---- recycle ----

    /** My recycle applications, pending ones or ended ones, as SavedAccountListBean. */
    static Object recycleList(ApiServer s, ApiServer.Request req, JsonObject user, boolean history) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.rows("recycles")) {
            if (!id(user).equals(str(r, "user_id")) || str(r, "status").isEmpty() == history) continue;
            JsonObject d = new JsonObject();
            for (String key : new String[]{"recycleid", "child_acc_id", "child_acc_name", "gameid", "gamename", "gameservice",
                    "role_grade", "role_name", "job", "props", "content"}) {
                d.add(key, r.get(key));
            }
            d.addProperty("icon", fullUrl(str(r, "icon")));
            d.add("imglist", r.get("imglist"));
            d.addProperty("time", num(r, "time"));
            if (history) d.addProperty("status", str(r, "status"));
            rows.add(d);
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : page(rows, req.intParam("page", 1), req.intParam("offset", 0))) list.add(d);
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("account_list", list);
        return ApiServer.ok(data);
    }

    // ---- helpers ----

    static String trimZero(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
