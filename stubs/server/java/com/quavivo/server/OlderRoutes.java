/*
 * Stand-in server: the endpoints of these screens (the older ui.* screens: renting accounts by
 * the hour and commenting on them, the exchange hub, the old loader's version check, the gift lists
 * of the gift models). Data (seed/older.json): "app_version" (the newest version: version, url,
 * content) and rows of "gifts" (giftid, gameid, giftname, content, total, remain, starttime,
 * enttime, vip 1 = VIP only; GamesRoutes and MineRoutes read the same table). The rentable
 * accounts, their rentals and comments, the games and the users are the tables of HomeRoutes
 * ("platform_accounts", "rentals", "account_comments" type 2, "games") and of users.json;
 * ExchangeRoutes' chat_messages answer the chat of a release and its saved_accounts the accounts
 * offered before.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.quavivo.server.HomeRoutes.PLATFORM;
import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.page;
import static com.quavivo.server.ApiServer.str;

class OlderRoutes {
    /** Rentable accounts are the platform accounts; their comments are account_comments of this type. */
    static final int LEASE_COMMENT_TYPE = 2;

    static void register(final ApiServer s) {
        // Is there a version newer than the app's ("version")? data.has_new 1 or 0.
        s.route(AppApi.URL_HAS_NEW_VERSION, req -> {
            JsonObject latest = latest(s);
            JsonObject data = new JsonObject();
            data.addProperty("has_new", latest != null
                    && compareVersions(str(latest, "version"), req.param("version")) > 0 ? 1 : 0);
            return ApiServer.ok(data);
        });

        // The newest version: version, url (where to download it) and content (what is new).
        s.route(AppApi.URL_GET_VERSION_INFO, req -> {
            JsonObject latest = latest(s);
            if (latest == null) return ApiServer.answer(404, "暂无版本信息", null);
            return ApiServer.ok(latest.deepCopy());
        });

        // Accounts for rent, a page at a time, optionally of one game (gameid) and one server
        // (serviceid, the server's name). For the signed-in user's running rental of an account,
        // hours tells how many hours he has rented and renttype 1 that renting it again renews.
        s.route(AppApi.GET_SYSTEM_GAME_ACCOUNT, req -> {
            String gameid = req.param("gameid");
            String server = req.param("serviceid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.rows(PLATFORM)) {
                if (!HomeRoutes.unset(gameid) && !gameid.equals(str(a, "gameid"))) continue;
                if (!server.isEmpty() && !server.equals(str(a, "gameservice"))) continue;
                list.add(a);
            }
            list.sort(Comparator.comparing((JsonObject a) -> str(a, "uptime")).reversed());
            JsonObject user = s.user(req);
            JsonArray accounts = new JsonArray();
            for (JsonObject a : page(list, req.intParam("page", 1), req.intParam("offset", 18))) {
                JsonObject item = HomeRoutes.leaseAccount(s, a);
                JsonObject rental = user == null ? null : HomeRoutes.runningRental(s, str(a, "accountid"), str(user, "id"));
                if (rental != null) {
                    item.addProperty("hours", num(rental, "hours"));
                    item.addProperty("renttype", 1);
                }
                accounts.add(item);
            }
            return ApiServer.ok("account_list", accounts);
        });

        // Games whose name holds the keyword: data.game_list.
        s.route(AppApi.SEARCH_GAME, req -> {
            String keyword = req.param("keyword").trim();
            JsonArray games = new JsonArray();
            for (JsonObject g : s.rows("games")) {
                if (!keyword.isEmpty() && str(g, "gamename").contains(keyword)) games.add(GamesRoutes.publicGame(s, g));
            }
            return ApiServer.ok("game_list", games);
        });

        // The servers of a game: data.gameservice, a list of names.
        s.route(AppApi.SEARCH_QF, req -> {
            JsonObject game = s.find("games", "gameid", req.param("gameid"));
            if (game == null) return ApiServer.answer(404, "游戏不存在", null);
            return ApiServer.ok("gameservice", game.has("servers") ? game.getAsJsonArray("servers").deepCopy()
                    : new JsonArray());
        });

        // Comments on a rentable account, newest first, a page at a time, with the star tallies of
        // all of them (count is the number of all comments).
        s.route(AppApi.GET_COMMENT_SYSTEM_GAME_ACCOUNT, req -> {
            List<JsonObject> comments = s.rows("account_comments", "accountid", req.param("accountid"));
            comments.removeIf(c -> num(c, "type") != LEASE_COMMENT_TYPE);
            return ApiServer.ok(HomeRoutes.commentList(comments, "time", "starnum", req.intParam("page", 1),
                    req.intParam("offset", 18), c -> HomeRoutes.comment(s, c, str(c, "time"))));
        });

        // May the user comment on this account? Only who has rented it: data.check 1, else 0.
        s.signedIn(AppApi.CHECK_COMM_LIMIT, (req, user) ->
                ApiServer.ok("check", HomeRoutes.hasRented(s, req.param("accountid"), str(user, "id")) ? 1 : 0));

        // A comment with stars on a rented account (or on a player's released account: the three
        // account tables share one id space). Only who has rented a platform account may comment.
        s.signedIn(AppApi.RENT_ACCOUNT_COMM, (req, user) -> {
            String id = req.param("accountid");
            int type;
            if (s.find(PLATFORM, "accountid", id) != null) {
                type = LEASE_COMMENT_TYPE;
                if (!HomeRoutes.hasRented(s, id, str(user, "id"))) return ApiServer.answer(403, "暂无权限评论", null);
            } else if (HomeRoutes.release(s, id) != null) {
                type = 3;
            } else {
                return ApiServer.answer(404, "账号不存在", null);
            }
            int stars = Math.max(1, Math.min(5, req.intParam("starnum", 5)));
            return HomeRoutes.addComment(s, user, type, id, stars, req.param("comment"));
        });

        // Hides the user's ended rentals of an account from his rent history, as the newer history
        // screen's delete does (they still let him comment).
        s.signedIn(AppApi.RENT_HISTORY_DEL, (req, user) ->
                MineRoutes.hideEndedRentals(s, user, Collections.singletonList(req.param("accountid"))) > 0
                        ? ApiServer.answer(200, "删除成功", null) : ApiServer.answer(404, "没有可删除的记录", null));

        // The chat about a release (reserve_id, as ExchangeRoutes' chat_messages keep it) between the
        // user and the other party, newest first, ten a page.
        s.signedIn(AppApi.GET_CHAT_MESSAGE, (req, user) -> {
            String release = req.param("reserve_id");
            String uid = str(user, "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : s.rows("chat_messages")) {
                if (release.equals(str(m, "accrelease_id"))
                        && (uid.equals(str(m, "from_user")) || uid.equals(str(m, "to_user")))) mine.add(m);
            }
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "msg_time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(mine, req.intParam("page", 1), 10)) list.add(m.deepCopy());
            return list.size() == 0 ? ApiServer.answer(404, "暂无消息", null) : ApiServer.ok(list);
        });

        // Gift games (GiftGameBean: the game and its gifts, with the signed-in user's codes): hot
        // ones first by gifts taken, newest ones by their newest gift, and the recommended ones are
        // the games named in "gamenames" (the installed games, comma-separated). data is the list.
        s.route(AppApi.HOT_GAME_GIFT, req -> {
            List<JsonObject> games = giftGames(s, req, null);
            games.sort(Comparator.comparingLong((JsonObject g) -> taken(g)).reversed());
            return ApiServer.ok(toArray(games));
        });
        s.route(AppApi.NEW_GAME_GIFT, req -> {
            List<JsonObject> games = giftGames(s, req, null);
            games.sort(Comparator.comparing((JsonObject g) -> newest(g)).reversed());
            return ApiServer.ok(toArray(games));
        });
        s.route(AppApi.RECOMMEND_GIFT_BY_PACKAGENAME, req ->
                ApiServer.ok(toArray(giftGames(s, req, ApiServer.split(req.param("gamenames"))))));

        // The VIP gifts (vip 1) of a game, a page at a time: data.gift_list.
        s.route(AppApi.VIP_GAME_GIFT, req -> MineRoutes.giftPage(s, req, 1));
    }

    /** The games that have gifts (only those named, when names is given), each as a GiftGameBean. */
    static List<JsonObject> giftGames(ApiServer s, ApiServer.Request req, List<String> names) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject game : s.rows("games")) {
            if (names != null && !names.contains(str(game, "gamename"))) continue;
            JsonObject item = GamesRoutes.giftGame(s, game, s.user(req));
            if (item.getAsJsonArray("gift_list").size() > 0) list.add(item);
        }
        return list;
    }

    static long taken(JsonObject giftGame) {
        long n = 0;
        for (JsonElement e : giftGame.getAsJsonArray("gift_list")) {
            n += num(e.getAsJsonObject(), "total") - num(e.getAsJsonObject(), "remain");
        }
        return n;
    }

    static String newest(JsonObject giftGame) {
        String t = "";
        for (JsonElement e : giftGame.getAsJsonArray("gift_list")) {
            String start = str(e.getAsJsonObject(), "starttime");
            if (start.compareTo(t) > 0) t = start;
        }
        return t;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(o);
        return array;
    }

    static JsonObject latest(ApiServer s) {
        JsonElement v = s.store().get("app_version");
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : null;
    }

    /** Compares dotted version names number by number: "2.0.1" > "2.0" > "1.9.9"; text parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
