/*
 * Stand-in server: the endpoints of these screens (the home tab's account marketplace).
 * Data (seed/home.json): "games" (gameid, name, icon, servers), "platforms" (pid, names, gameids),
 * "official_accounts" (booked through the official share: their bookings are ExchangeRoutes'
 * orders of type 1), "platform_accounts" (rented by the hour for V-beans, the "wd" of "users"),
 * "player_accounts" (released by users, keyed by releaseid), "account_comments" (type 1 official,
 * 2 platform, 3 player), "collections" (account_type 1/2/3), "rentals" (who rents which platform
 * account until when) and "home_banners". The three account tables share one id space, because
 * the detail endpoint is asked by id alone.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.quavivo.server.ApiServer.date;
import static com.quavivo.server.ApiServer.dateTime;
import static com.quavivo.server.ApiServer.dbl;
import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.now;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.page;
import static com.quavivo.server.ApiServer.seconds;
import static com.quavivo.server.ApiServer.str;

class HomeRoutes {
    static final String OFFICIAL = "official_accounts";
    static final String PLATFORM = "platform_accounts";
    static final String PLAYER = "player_accounts";

    static void register(final ApiServer s) {
        // Home banners: data is the list itself.
        s.route(AppApi.HOME_INFOMATION_BANNER, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : s.rows("home_banners")) {
                JsonObject b = new JsonObject();
                b.addProperty("img", str(row, "img"));
                b.addProperty("cover", str(row, "cover"));
                b.addProperty("content_type", num(row, "content_type"));
                b.addProperty("gameid", num(row, "gameid"));
                b.addProperty("url", str(row, "url"));
                list.add(b);
            }
            return ApiServer.ok(list);
        });

        // Official accounts grouped by game: the featured account and the others of each game.
        s.route(AppApi.OFFICIAL_SHARE_ACCOUNT, req -> {
            Map<String, List<JsonObject>> byGame = new LinkedHashMap<>();
            for (JsonObject row : s.rows(OFFICIAL)) {
                byGame.computeIfAbsent(str(row, "gameid"), k -> new ArrayList<>()).add(row);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byGame.entrySet()) {
                JsonObject game = game(s, e.getKey());
                List<JsonObject> accounts = e.getValue();
                JsonObject important = accounts.get(0);
                for (JsonObject a : accounts) {
                    if (num(a, "important") == 1) important = a;
                }
                JsonArray others = new JsonArray();
                long uptime = 0;
                for (JsonObject a : accounts) {
                    uptime = Math.max(uptime, num(a, "uptime"));
                    if (a != important) others.add(officialAccount(s, a));
                }
                JsonObject g = new JsonObject();
                g.addProperty("gameid", num(important, "gameid"));
                g.addProperty("gamename", str(game, "gamename"));
                g.addProperty("icon", str(game, "icon"));
                g.addProperty("money", str(important, "money"));
                g.addProperty("accountid", str(important, "accountid"));
                g.addProperty("wd", "");
                g.add("important_acc", officialAccount(s, important));
                g.addProperty("reserve_id", 0);
                g.add("other_acc_list", others);
                g.addProperty("uptime", uptime);
                data.add(g);
            }
            return ApiServer.ok(data);
        });

        // Platform accounts, a page at a time; orderby 1 puts the most rented first, 2 the newest.
        s.route(AppApi.AUV_SHARE_ACCOUNT_LIST_SEARCH, req -> {
            List<JsonObject> list = s.rows(PLATFORM);
            // The older hub's price filter: amount_type 1 the rent price (V豆/h), 2 the exchange
            // price, between start_amount and end_amount (no filter while end_amount is 0).
            int end = req.intParam("end_amount", 0);
            if (end > 0) {
                int start = req.intParam("start_amount", 0);
                String field = req.intParam("amount_type", 1) == 2 ? "money" : "rent_price";
                list.removeIf(a -> dbl(a, field) < start || dbl(a, field) > end);
            }
            int orderBy = req.intParam("orderby", 0);
            if (orderBy == 1) {
                list.sort(Comparator.comparingLong((JsonObject a) -> num(a, "rent_count")).reversed());
            } else {
                list.sort(Comparator.comparing((JsonObject a) -> str(a, "uptime")).reversed());
            }
            JsonArray accounts = new JsonArray();
            for (JsonObject a : page(list, req.intParam("page", 1), req.intParam("offset", 18))) {
                JsonObject item = leaseAccount(s, a);
                // the older hub (it sends amount_type) puts AppApi.BASE before the icon itself
                if (!req.param("amount_type").isEmpty()) item.addProperty("icon", str(item, "icon").replace(AppApi.BASE, ""));
                accounts.add(item);
            }
            return ApiServer.ok("account_list", accounts);
        });

        // Player-released accounts, a page at a time; queryType 3 puts the most viewed first, 4 the
        // newest.
        s.route(AppApi.ALL_PLAYERS_ACCOUNT_LIST, req -> {
            List<JsonObject> list = onOffer(s, PLAYER);
            if (req.intParam("queryType", 4) == 3) {
                list.sort(Comparator.comparingLong((JsonObject a) -> num(a, "browser_count")).reversed());
            } else {
                list.sort(Comparator.comparingLong((JsonObject a) -> num(a, "time")).reversed());
            }
            JsonArray accounts = new JsonArray();
            for (JsonObject a : page(list, req.intParam("page", 1), req.intParam("offset", 18))) {
                accounts.add(staggeredAccount(s, a));
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("account_list", accounts);
            return ApiServer.ok(data);
        });

        // Hot games of the platform and player shares: each game with its accounts.
        s.route(AppApi.HOT_PLATFORM_ACCOUNT, req -> ApiServer.ok(hotGames(s, PLATFORM, "rent_count")));
        s.route(AppApi.HOT_PLAYER_ACCOUNT, req -> ApiServer.ok(hotGames(s, PLAYER, "browser_count")));

        // One account of any of the three kinds, by id, with the user's collect state.
        s.route(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL, req -> {
            String id = req.param("accountid");
            JsonObject user = s.user(req);
            JsonObject row = s.find(OFFICIAL, "accountid", id);
            if (row != null) return ApiServer.ok(withCollect(s, user, 1, id, officialDetail(s, row)));
            row = s.find(PLATFORM, "accountid", id);
            if (row != null) return ApiServer.ok(withCollect(s, user, 2, id, platformDetail(s, row)));
            row = release(s, id);
            if (row != null) return ApiServer.ok(withCollect(s, user, 3, id, playerDetail(s, row)));
            return ApiServer.answer(404, "账号不存在", null);
        });

        s.route(AppApi.MY_RELEASE_ACCOUNT_DETAIL, req -> {
            String id = req.param("releaseid");
            JsonObject row = release(s, id);
            if (row == null) return ApiServer.answer(404, "账号不存在", null);
            return ApiServer.ok(withCollect(s, s.user(req), 3, id, playerDetail(s, row)));
        });

        // Comments of an account; type 1 official, 2 platform, 3 player. The older detail screen
        // (ui OfficialAccountDetialActivity) sends no type: it gets the comments of any type (the
        // three account tables share one id space), timed in epoch seconds as it reads them.
        s.route(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT, req -> {
            boolean older = req.param("type").isEmpty();
            int type = req.intParam("type", 1);
            List<JsonObject> comments = s.rows("account_comments", "accountid", req.param("accountid"));
            comments.removeIf(c -> !older && num(c, "type") != type);
            return ApiServer.ok(commentList(comments, "time", "starnum", 1, 0,
                    c -> comment(s, c, older ? String.valueOf(seconds(str(c, "time"))) : str(c, "time"))));
        });

        s.signedIn(AppApi.OFFICIAL_SHARE_ACCOUNT_ADD_COMMENT, (req, user) -> {
            String id = req.param("accountid");
            int type = req.intParam("type", 1);
            String table = type == 1 ? OFFICIAL : type == 2 ? PLATFORM : PLAYER;
            if (s.find(table, type == 3 ? "releaseid" : "accountid", id) == null) {
                return ApiServer.answer(404, "账号不存在", null);
            }
            return addComment(s, user, type, id, req.intParam("starnum", 5), req.param("comment"));
        });

        // Collect (is_collect 1) or un-collect (0, by colid) an account; account_type 1/2/3.
        s.signedIn(AppApi.ACCOUNT_ADD_COLLECT, (req, user) -> {
            String uid = str(user, "id");
            JsonArray collections = s.table("collections");
            if (req.intParam("is_collect", 1) == 1) {
                int type = req.intParam("account_type", 1);
                String id = req.param("account_id");
                JsonObject existing = collection(s, uid, type, id);
                if (existing == null) {
                    existing = new JsonObject();
                    existing.addProperty("colid", s.nextId("collections", "colid", 1));
                    existing.addProperty("user_id", uid);
                    existing.addProperty("account_type", type);
                    existing.addProperty("account_id", id);
                    existing.addProperty("time", System.currentTimeMillis() / 1000);
                    collections.add(existing);
                }
                JsonObject data = new JsonObject();
                data.addProperty("colid", num(existing, "colid"));
                return ApiServer.answer(200, "收藏成功", data);
            }
            String colid = req.param("colid");
            for (int i = 0; i < collections.size(); i++) {
                JsonObject c = collections.get(i).getAsJsonObject();
                if (colid.equals(str(c, "colid")) && uid.equals(str(c, "user_id"))) {
                    collections.remove(i);
                    return ApiServer.answer(200, "已取消收藏", null);
                }
            }
            return ApiServer.answer(404, "收藏不存在", null);
        });

        // One more view of a player's released account.
        s.route(AppApi.ACCOUNT_BROWSER_TOTAL, req -> {
            JsonObject row = release(s, req.param("releaseid"));
            if (row == null) return ApiServer.answer(404, "账号不存在", null);
            row.addProperty("browser_count", num(row, "browser_count") + 1);
            return ApiServer.ok(null);
        });

        // The owner has read the comments on a released account.
        s.signedIn(AppApi.MARK_MY_RELEASE_COMMENT_READ, (req, user) -> {
            String id = req.param("accountid");
            JsonObject row = release(s, id);
            if (row != null && str(user, "id").equals(str(row, "user_id"))) {
                for (JsonObject c : s.rows("account_comments")) {
                    if (num(c, "type") == 3 && id.equals(str(c, "accountid"))) c.addProperty("read", 1);
                }
            }
            return ApiServer.ok(null);
        });

        // Rent a platform account for some hours, paid in V-beans: 410 done, 400 too few beans.
        // renttype 1 renews the user's own rental of it.
        s.signedIn(AppApi.RENT_SYSTEM_GAME_ACCOUNT, (req, user) -> {
            String id = req.param("accountid");
            JsonObject account = s.find(PLATFORM, "accountid", id);
            if (account == null) return ApiServer.answer(404, "账号不存在", null);
            int hours = req.intParam("hours", 0);
            if (hours <= 0) return ApiServer.answer(401, "租用时长有误", null);
            String uid = str(user, "id");
            long nowSec = System.currentTimeMillis() / 1000;
            JsonObject rental = runningRental(s, id, null);
            boolean renew = req.intParam("renttype", 0) == 1;
            if (renew ? rental == null || !uid.equals(str(rental, "user_id")) : rental != null) {
                return ApiServer.answer(402, renew ? "没有可续租的账号" : "该账号已被租用", null);
            }
            long cost = num(account, "rent_price") * hours;
            long beans = num(user, "wd");
            if (beans < cost) return ApiServer.answer(400, "V豆不足", null);
            WalletRoutes.addWd(user, -cost);
            if (renew) {
                rental.addProperty("hours", num(rental, "hours") + hours);
                rental.addProperty("end", num(rental, "end") + hours * 3600L);
                rental.addProperty("wd", num(rental, "wd") + cost);
            } else {
                rental = new JsonObject();
                rental.addProperty("id", s.nextId("rentals", "id", 1));
                rental.addProperty("user_id", uid);
                rental.addProperty("accountid", id);
                rental.addProperty("hours", hours);
                rental.addProperty("wd", cost);
                rental.addProperty("start", nowSec);
                rental.addProperty("end", nowSec + hours * 3600L);
                s.table("rentals").add(rental);
                account.addProperty("rent_count", num(account, "rent_count") + 1);
            }
            // The V-beans spent are a cost on the user's bill.
            WalletRoutes.addCost(s, uid, game(s, str(account, "gameid")), "V豆", 0, cost);
            // The rented account is among the user's small accounts (child_accounts type 2, as
            // GET_CHILD_ACCOUNT lists them) with the hours rented and when the rental ends.
            JsonObject small = null;
            for (JsonObject c : s.rows("child_accounts")) {
                if (id.equals(str(c, "accountid")) && uid.equals(str(c, "user_id")) && num(c, "account_type") == 2) small = c;
            }
            if (small == null) {
                JsonObject game = game(s, str(account, "gameid"));
                small = new JsonObject();
                small.addProperty("accountid", id);
                small.addProperty("user_id", uid);
                small.addProperty("account_type", 2);
                small.addProperty("accountname", str(account, "role_name"));
                small.addProperty("gameid", str(account, "gameid"));
                small.addProperty("gamename", str(game, "gamename"));
                small.addProperty("icon", str(game, "icon"));
                small.add("gameservice", leaseAccount(s, account).get("gameservice"));
                small.addProperty("money", dbl(account, "money"));
                s.table("child_accounts").add(small);
            }
            small.addProperty("wd", String.valueOf(num(account, "rent_price")));
            small.addProperty("hours", num(rental, "hours"));
            small.addProperty("renttype", 1);
            small.addProperty("end_time", dateTime(num(rental, "end")));
            JsonObject data = new JsonObject();
            data.addProperty("accountid", id);
            data.addProperty("endtime", date(num(rental, "end")));
            data.addProperty("wd", num(user, "wd"));
            return ApiServer.answer(410, "租用成功", data);
        });

        // Accounts of all three kinds for a game and/or platform, optionally on one server, or for a
        // search keyword (in the game name, props or description).
        s.route(AppApi.FIND_ACCOUNT_SHARE, req -> {
            String gameid = req.param("gameid");
            String pid = req.param("pid");
            String server = req.param("game_servic");
            String keyword = req.param("keyword").trim();
            JsonArray official = new JsonArray();
            JsonArray auv = new JsonArray();
            JsonArray player = new JsonArray();
            for (JsonObject a : s.rows(OFFICIAL)) {
                if (matches(s, a, gameid, pid, server, keyword)) {
                    JsonObject d = officialDetail(s, a);
                    // These lists count down to expire_date in milliseconds.
                    d.addProperty("expire_date", num(a, "expire_date") * 1000L);
                    official.add(d);
                }
            }
            for (JsonObject a : s.rows(PLATFORM)) {
                if (matches(s, a, gameid, pid, server, keyword)) {
                    JsonObject d = platformDetail(s, a);
                    // This list loads "img" as it is.
                    d.addProperty("img", fullUrl(str(d, "img")));
                    auv.add(d);
                }
            }
            for (JsonObject a : onOffer(s, PLAYER)) {
                if (matches(s, a, gameid, pid, server, keyword)) {
                    JsonObject d = playerDetail(s, a);
                    // This list shows the owner's head as "img", loaded as it is, and the release
                    // time as updatetime in milliseconds.
                    d.addProperty("img", fullUrl(str(d, "portrait")));
                    d.addProperty("updatetime", num(a, "time") * 1000L);
                    player.add(d);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("official_count", official.size());
            data.addProperty("auv_count", auv.size());
            data.addProperty("player_count", player.size());
            data.add("official_account_list", official);
            data.add("auv_account_list", auv);
            data.add("player_account_list", player);
            return ApiServer.ok(data);
        });

        // Games for the pickers, by keyword; with pid only the platform's games.
        s.route(AppApi.QUERY_ALL_GAME, req -> {
            String keyword = req.param("keyword").trim();
            JsonObject platform = req.param("pid").isEmpty() ? null : s.find("platforms", "pid", req.param("pid"));
            JsonArray games = new JsonArray();
            for (JsonObject g : s.rows("games")) {
                if (!keyword.isEmpty() && !str(g, "gamename").contains(keyword)) continue;
                if (platform != null && platform.has("gameids") && !platform.getAsJsonArray("gameids").toString()
                        .contains("\"" + str(g, "gameid") + "\"")) continue;
                games.add(GamesRoutes.publicGame(s, g));
                if (games.size() >= req.intParam("offset", 1000)) break;
            }
            return ApiServer.ok("game_list", games);
        });

        s.route(AppApi.SHARE_ACCOUNT_PLATFORM_SEARCH, req -> {
            String keyword = req.param("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonObject p : s.rows("platforms")) {
                if (!keyword.isEmpty() && !str(p, "names").contains(keyword)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("names", str(p, "names"));
                item.addProperty("pid", num(p, "pid"));
                list.add(item);
            }
            return ApiServer.ok(list);
        });

        // The servers of a game: data is a list of names.
        s.route(AppApi.SEARCH_GAME_QF, req -> {
            JsonObject game = s.find("games", "gameid", req.param("gameid"));
            if (game == null || !game.has("servers")) return ApiServer.answer(404, "暂无区服", new JsonArray());
            String keyword = req.param("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : game.getAsJsonArray("servers")) {
                if (keyword.isEmpty() || e.getAsString().contains(keyword)) list.add(e.getAsString());
            }
            return ApiServer.ok(list);
        });
    }

    // ---- shapes the app reads ----

    /** OrderAccountBean.OrderAccount: an official account in the lists. */
    static JsonObject officialAccount(ApiServer s, JsonObject a) {
        JsonObject game = game(s, str(a, "gameid"));
        JsonObject o = new JsonObject();
        o.addProperty("accountid", str(a, "accountid"));
        o.addProperty("child_acc_id", str(a, "accountid"));
        o.addProperty("gameid", num(a, "gameid"));
        o.addProperty("gamename", str(game, "gamename"));
        o.addProperty("img", str(a, "img"));
        o.addProperty("money", dbl(a, "money"));
        o.addProperty("platform", platformName(s, a));
        o.addProperty("props", str(a, "props"));
        o.addProperty("content", str(a, "content"));
        o.add("imglist", array(a, "imglist"));
        o.addProperty("wd", "");
        // how many have booked it: its bookings (ExchangeRoutes' orders of type 1) not cancelled
        int booked = 0;
        for (JsonObject order : s.rows("orders", "auv_acc_id", str(a, "accountid"))) {
            if (num(order, "type") == 1 && !MineRoutes.CANCELLED.equals(str(order, "status"))) booked++;
        }
        o.addProperty("order_count", booked);
        o.addProperty("expire_date", num(a, "expire_date"));
        o.addProperty("exprie_date", num(a, "expire_date"));
        o.addProperty("gameservice", str(a, "gameservice"));
        o.addProperty("acc_level", str(a, "acc_level"));
        o.addProperty("job", str(a, "job"));
        o.addProperty("role_name", str(a, "role_name"));
        o.addProperty("role_grade", str(a, "acc_level"));
        o.addProperty("status", str(a, "status"));
        return o;
    }

    /** AccountDetialBean of an official account. */
    static JsonObject officialDetail(ApiServer s, JsonObject a) {
        JsonObject d = officialAccount(s, a);
        addGame(s, d, str(a, "gameid"));
        d.addProperty("platformname", platformName(s, a));
        d.addProperty("bg_img", str(a, "bg_img"));
        d.addProperty("share_startime", num(a, "share_startime"));
        d.addProperty("toone", num(a, "toone"));
        JsonObject winner = s.find("users", "id", str(a, "toone_user_id"));
        d.addProperty("username", winner == null ? "" : str(winner, "nick_name"));
        d.addProperty("portrait", winner == null ? "" : str(winner, "head_img"));
        d.addProperty("uptime", date(num(a, "uptime")));
        return d;
    }

    /** LeaseAccountBean.LeaseAccount: a platform account in the share list. */
    static JsonObject leaseAccount(ApiServer s, JsonObject a) {
        JsonObject game = game(s, str(a, "gameid"));
        JsonObject o = new JsonObject();
        o.addProperty("accountid", str(a, "accountid"));
        o.addProperty("gameid", str(a, "gameid"));
        o.addProperty("gamename", str(game, "gamename"));
        o.addProperty("icon", fullUrl(str(game, "icon")));
        JsonArray servers = new JsonArray();
        servers.add(str(a, "gameservice"));
        o.add("gameservice", servers);
        o.addProperty("content", str(a, "content"));
        o.add("imglist", array(a, "imglist"));
        o.addProperty("props", str(a, "props"));
        o.addProperty("money", dbl(a, "money"));
        o.addProperty("wd", String.valueOf(num(a, "rent_price")));
        o.addProperty("rent_price", num(a, "rent_price"));
        o.addProperty("hours", 0);
        o.addProperty("renttype", 0);
        o.addProperty("uptime", str(a, "uptime"));
        return o;
    }

    /** AccountDetialBean of a platform account. */
    static JsonObject platformDetail(ApiServer s, JsonObject a) {
        JsonObject game = game(s, str(a, "gameid"));
        JsonObject d = new JsonObject();
        d.addProperty("accountid", str(a, "accountid"));
        d.addProperty("child_acc_id", str(a, "accountid"));
        addGame(s, d, str(a, "gameid"));
        d.addProperty("img", str(game, "icon"));
        d.addProperty("bg_img", str(game, "bg_img"));
        d.addProperty("platformname", platformName(s, a));
        d.addProperty("platform", platformName(s, a));
        d.addProperty("gameservice", str(a, "gameservice"));
        d.addProperty("role_name", str(a, "role_name"));
        d.addProperty("job", str(a, "job"));
        d.addProperty("acc_level", str(a, "acc_level"));
        d.addProperty("props", str(a, "props"));
        d.addProperty("content", str(a, "content"));
        d.add("imglist", array(a, "imglist"));
        d.addProperty("money", dbl(a, "money"));
        d.addProperty("rent_price", num(a, "rent_price"));
        d.addProperty("wd", String.valueOf(num(a, "rent_price")));
        d.addProperty("uptime", str(a, "uptime"));
        d.addProperty("expire_date", num(a, "expire_date"));
        return d;
    }

    /** StaggeredAccountListBean.StaggeredAccountBean: a player's released account in the lists. */
    static JsonObject staggeredAccount(ApiServer s, JsonObject a) {
        JsonObject game = game(s, str(a, "gameid"));
        JsonObject owner = s.find("users", "id", str(a, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("releaseid", num(a, "releaseid"));
        o.addProperty("gamename", str(game, "gamename"));
        o.addProperty("icon", str(game, "icon"));
        o.addProperty("username", owner == null ? "" : str(owner, "nick_name"));
        o.addProperty("portrait", owner == null ? "" : str(owner, "head_img"));
        o.addProperty("props", str(a, "props"));
        o.addProperty("share_desc", str(a, "share_desc"));
        o.add("imglist", array(a, "imglist"));
        o.addProperty("imgwidth", num(a, "imgwidth"));
        o.addProperty("imgheight", num(a, "imgheight"));
        o.addProperty("browser_count", num(a, "browser_count"));
        o.addProperty("time", num(a, "time"));
        o.addProperty("uptime", date(num(a, "time")));
        return o;
    }

    /** AccountDetialBean of a player's released account. */
    static JsonObject playerDetail(ApiServer s, JsonObject a) {
        JsonObject d = staggeredAccount(s, a);
        d.remove("releaseid");
        d.addProperty("accountid", str(a, "releaseid"));
        d.addProperty("child_acc_id", str(a, "releaseid"));
        d.addProperty("accrelease_id", num(a, "releaseid"));
        addGame(s, d, str(a, "gameid"));
        d.addProperty("img", str(game(s, str(a, "gameid")), "icon"));
        d.addProperty("bg_img", str(a, "bg_img"));
        d.addProperty("user_id", num(a, "user_id"));
        d.addProperty("reserve_id", num(a, "reserve_id"));
        d.addProperty("platformname", platformName(s, a));
        d.addProperty("platform", platformName(s, a));
        d.addProperty("gameservice", str(a, "gameservice"));
        d.addProperty("role_name", str(a, "role_name"));
        d.addProperty("job", str(a, "job"));
        d.addProperty("acc_level", str(a, "acc_level"));
        d.addProperty("content", str(a, "content"));
        d.addProperty("exchange_request", str(a, "exchange_request"));
        d.addProperty("exchange_reqtwo", str(a, "exchange_reqtwo"));
        d.addProperty("exchange_unit", str(a, "exchange_unit"));
        if (str(a, "exchange_reqtwo").isEmpty()) {
            // no second request: both absent, as the older detail screen reads it (it parses the
            // count whenever both are present)
            d.remove("exchange_reqtwo");
            d.remove("exchange_unit");
        }
        return d;
    }

    static JsonArray hotGames(ApiServer s, String table, String heat) {
        List<JsonObject> list = onOffer(s, table);
        list.sort(Comparator.comparingLong((JsonObject a) -> num(a, heat)).reversed());
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (JsonObject a : list) {
            JsonObject d = PLATFORM.equals(table) ? platformDetail(s, a) : playerDetail(s, a);
            if (PLAYER.equals(table)) d.addProperty("icon", str(d, "portrait"));
            byGame.computeIfAbsent(str(a, "gameid"), k -> new JsonArray()).add(d);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGame.entrySet()) {
            JsonObject game = game(s, e.getKey());
            JsonObject g = new JsonObject();
            g.addProperty("gamename", str(game, "gamename"));
            g.addProperty("gameicon", str(game, "icon"));
            g.add("acclist", e.getValue());
            data.add(g);
        }
        return data;
    }

    static void addGame(ApiServer s, JsonObject d, String gameid) {
        JsonObject game = game(s, gameid);
        d.addProperty("gameid", Long.parseLong(gameid.isEmpty() ? "0" : gameid));
        d.addProperty("gamename", str(game, "gamename"));
        d.addProperty("gametype", str(game, "type_name"));
        d.addProperty("size", str(game, "size"));
        d.addProperty("downcnt", str(game, "downcnt"));
    }

    static JsonObject withCollect(ApiServer s, JsonObject user, int type, String id, JsonObject d) {
        JsonObject c = user == null ? null : collection(s, str(user, "id"), type, id);
        d.addProperty("iscollect", c == null ? 0 : 1);
        d.addProperty("colid", c == null ? 0 : num(c, "colid"));
        return d;
    }

    /** A comment on an account as the app's LeaseCommentBean reads it, with its time as given. */
    static JsonObject comment(ApiServer s, JsonObject c, String time) {
        JsonObject author = s.find("users", "id", str(c, "user_id"));
        JsonObject item = new JsonObject();
        item.addProperty("commentUserName", author == null ? "" : str(author, "nick_name"));
        item.addProperty("userHeadImg", author == null ? "" : fullUrl(str(author, "head_img")));
        item.addProperty("starNumber", String.valueOf(star(c, "starnum")));
        item.addProperty("commentContent", str(c, "comment"));
        item.addProperty("commentTime", time);
        item.addProperty("commentTitle", "");
        return item;
    }

    /** A comment's stars (in its field starField), 0 to 5. */
    static int star(JsonObject comment, String starField) {
        return (int) Math.max(0, Math.min(5, num(comment, starField)));
    }

    /**
     * A comment list's data: the count of all the comments, their star tallies (in their field
     * starField), and one page of them (offset 0: all), newest first by their timeField, each in
     * the shape given.
     */
    static JsonObject commentList(List<JsonObject> comments, String timeField, String starField, int page, int offset,
                                  Function<JsonObject, JsonElement> shape) {
        comments.sort(Comparator.comparing((JsonObject c) -> str(c, timeField)).reversed());
        int[] stars = new int[6];
        for (JsonObject c : comments) stars[star(c, starField)]++;
        JsonObject data = new JsonObject();
        data.addProperty("count", comments.size());
        String[] names = {"one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) data.addProperty(names[i - 1] + "_star_count", stars[i]);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(comments, page, offset)) list.add(shape.apply(c));
        data.add("comment_list", list);
        return data;
    }

    /** Stores the user's comment on an account (type 1 official, 2 platform, 3 player); refuses an empty one. */
    static Object addComment(ApiServer s, JsonObject user, int type, String id, int starnum, String text) {
        if (text.trim().isEmpty()) return ApiServer.answer(400, "评论不能为空", null);
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("account_comments", "id", 1));
        c.addProperty("type", type);
        c.addProperty("accountid", id);
        c.addProperty("user_id", str(user, "id"));
        c.addProperty("starnum", starnum);
        c.addProperty("comment", text.trim());
        c.addProperty("time", now());
        c.addProperty("read", 0);
        s.table("account_comments").add(c);
        return ApiServer.answer(200, "评论成功", null);
    }

    static JsonObject collection(ApiServer s, String uid, int type, String id) {
        for (JsonObject c : s.rows("collections")) {
            if (uid.equals(str(c, "user_id")) && num(c, "account_type") == type && id.equals(str(c, "account_id"))) {
                return c;
            }
        }
        return null;
    }

    static boolean matches(ApiServer s, JsonObject a, String gameid, String pid, String server, String keyword) {
        if (!unset(gameid) && !gameid.equals(str(a, "gameid"))) return false;
        if (!unset(pid) && !pid.equals(str(a, "platform_id"))) return false;
        if (!keyword.isEmpty() && !(str(game(s, str(a, "gameid")), "gamename") + str(a, "props") + str(a, "content"))
                .contains(keyword)) return false;
        return server.isEmpty() || server.equals(str(a, "gameservice"));
    }

    /** The rows of an account table that are on offer: player releases only while open. */
    static List<JsonObject> onOffer(ApiServer s, String table) {
        List<JsonObject> list = s.rows(table);
        if (PLAYER.equals(table)) list.removeIf(a -> !open(a));
        return list;
    }

    /** A player-released account (player_accounts) by releaseid, or null. */
    static JsonObject release(ApiServer s, String releaseId) {
        return s.find(PLAYER, "releaseid", releaseId);
    }

    /** A player release still open for exchange: recycle 1 or none yet (2 exchanged, 3 withdrawn). */
    static boolean open(JsonObject release) {
        return !release.has("recycle") || num(release, "recycle") == 1;
    }

    /** The running rental (not ended yet) of an account: the user's (uid), or anyone's when uid is null; or null. */
    static JsonObject runningRental(ApiServer s, String accountid, String uid) {
        long nowSec = System.currentTimeMillis() / 1000;
        for (JsonObject r : s.rows("rentals", "accountid", accountid)) {
            if ((uid == null || uid.equals(str(r, "user_id"))) && num(r, "end") > nowSec) return r;
        }
        return null;
    }

    /** Whether the user has rented the account, ever (also rentals hidden from his history). */
    static boolean hasRented(ApiServer s, String accountid, String uid) {
        return s.rows("rentals", "accountid", accountid).stream().anyMatch(r -> uid.equals(str(r, "user_id")));
    }

    static boolean unset(String id) {
        return id.isEmpty() || "0".equals(id) || "null".equals(id);
    }

    // ---- helpers ----

    static JsonObject game(ApiServer s, String gameid) {
        JsonObject g = s.find("games", "gameid", gameid);
        return g == null ? new JsonObject() : g;
    }

    static String platformName(ApiServer s, JsonObject a) {
        JsonObject p = s.find("platforms", "pid", str(a, "platform_id"));
        return p == null ? "" : str(p, "names");
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

}
