/*
 * Stand-in server: the endpoints of these screens (the games tab, game detail, search, downloads).
 * Tables (seed/games.json): games (gameid, gamename, icon, img, bg_img, downcnt, size, type = type ids
 * "1,5", type_name, oneword, disc, image[], category, packagename, apk = the package's URL),
 * game_types (typeid, typename), game_tags (tag_id, tag_name, games = gameids, recomm = gameids or
 * ready banner objects), game_banners (the discover page's banners), game_comments (gameid, user_id,
 * commentUserName, userHeadImg, starNumber, commentContent, commentTime) and game_hot_words.
 * Other areas may add rows to games (by gameid). Gifts are read from the gifts table (by gameid), in
 * the shape MineRoutes gives them (with the signed-in user's code).
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.now;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.page;
import static com.quavivo.server.ApiServer.str;

class GamesRoutes {
    private static final Random RANDOM = new Random();

    static void register(final ApiServer s) {
        // Games by type / category, ordered (orderby 2: most downloaded, 1: newest), or a random
        // few (rand 1); paged by page and offset. data.game_list
        s.route(AppApi.URL_GAME_LIST, req -> {
            String type = req.param("type").trim();
            String category = req.param("category").trim();
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : s.rows("games")) {
                if (!type.isEmpty() && !hasType(g, type)) continue;
                if (!category.isEmpty() && !category.equals(str(g, "category"))) continue;
                games.add(g);
            }
            int offset = req.intParam("offset", 20);
            if (req.intParam("rand", 0) == 1) {
                Collections.shuffle(games, RANDOM);
                return gameList(s, games.subList(0, Math.min(offset, games.size())));
            }
            int orderby = req.intParam("orderby", 0);
            if (orderby == 2) {
                games.sort((a, b) -> Long.compare(num(b, "downcnt"), num(a, "downcnt")));
            } else if (orderby == 1) {
                games.sort((a, b) -> Long.compare(num(b, "updatetime"), num(a, "updatetime")));
            }
            return gameList(s, page(games, req.intParam("page", 1), offset));
        });

        s.route(AppApi.URL_GAME_DETAIL, req -> {
            JsonObject game = s.find("games", "gameid", req.param("gameid"));
            if (game == null) return ApiServer.answer(404, "游戏不存在", null);
            return ApiServer.ok(publicGame(s, game));
        });

        // data: [{typeid, typename}], paged
        s.route(AppApi.TYPE_LIST, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : page(s.rows("game_types"), req.intParam("page", 1), req.intParam("offset", 20))) {
                list.add(t.deepCopy());
            }
            return ApiServer.ok(list);
        });

        // Games of one type, as gift games: data: [{gameid, gamename, icon, content, gift_list}]
        s.route(AppApi.FIND_GAME_BY_TYPE, req -> {
            String type = req.param("type").trim();
            JsonArray list = new JsonArray();
            for (JsonObject g : s.rows("games")) {
                if (!type.isEmpty() && hasType(g, type)) list.add(giftGame(s, g, s.user(req)));
            }
            return ApiServer.ok(list);
        });

        // The discover page: one section per tag with its games and recommended banners.
        s.route(AppApi.GAME_LABLE_AND_RECOMM, req -> {
            JsonArray sections = new JsonArray();
            for (JsonObject tag : s.rows("game_tags")) {
                JsonObject section = new JsonObject();
                section.addProperty("tag_id", str(tag, "tag_id"));
                section.addProperty("tag_name", str(tag, "tag_name"));
                section.add("game_list", gamesOf(s, tag, "games"));
                section.add("recomm_bar_list", gamesOf(s, tag, "recomm"));
                sections.add(section);
            }
            return ApiServer.ok("find_game_list", sections);
        });

        // All games of one tag (the section's "more"). data.game_list
        s.route(AppApi.GAME_LABLE_QUERY, req -> {
            JsonObject tag = s.find("game_tags", "tag_id", req.param("tag"));
            return ApiServer.ok("game_list", tag == null ? new JsonArray() : gamesOf(s, tag, "games"));
        });

        s.route(AppApi.BANNER_FIND_GAME, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : s.rows("game_banners")) list.add(b.deepCopy());
            return ApiServer.ok(list);
        });

        // A game's comments, newest first, with the number of each star level.
        s.route(AppApi.URL_COMMENT_LIST, req -> ApiServer.ok(HomeRoutes.commentList(s.rows("game_comments", "gameid", req.param("gameid")),
                "commentTime", "starNumber", req.intParam("page", 1), req.intParam("offset", 18), JsonObject::deepCopy)));

        // A signed-in user rates and comments a game; the app takes 201 as done.
        s.signedIn(AppApi.URL_COMMENT_ADD, (req, user) -> {
            JsonObject game = s.find("games", "gameid", req.param("gameid"));
            if (game == null) return ApiServer.answer(404, "游戏不存在", null);
            int star = req.intParam("starnum", 0);
            if (star < 1 || star > 5) return ApiServer.answer(400, "请选择评星", null);
            String content = req.param("content").trim();
            if (content.isEmpty()) return ApiServer.answer(400, "请输入评论内容", null);
            JsonObject comment = new JsonObject();
            comment.addProperty("gameid", str(game, "gameid"));
            comment.addProperty("user_id", str(user, "id"));
            comment.addProperty("commentUserName", str(user, "nick_name").isEmpty() ? str(user, "username") : str(user, "nick_name"));
            comment.addProperty("userHeadImg", str(user, "head_img"));
            comment.addProperty("starNumber", String.valueOf(star));
            comment.addProperty("commentContent", content);
            comment.addProperty("commentTime", now());
            s.table("game_comments").add(comment);
            return ApiServer.answer(201, "评论成功", null);
        });

        // Where to download a game's package; counts the download. data: {url, packagename, downcnt}
        s.route(AppApi.GAME_DOWN, req -> {
            JsonObject game = s.find("games", "gameid", req.param("gameid"));
            if (game == null) return ApiServer.answer(404, "游戏不存在", null);
            if (str(game, "apk").isEmpty()) return ApiServer.answer(404, "该游戏暂无下载", null);
            long downcnt = num(game, "downcnt") + 1;
            game.addProperty("downcnt", String.valueOf(downcnt));
            JsonObject data = new JsonObject();
            data.addProperty("url", str(game, "apk"));
            data.addProperty("packagename", str(game, "packagename"));
            data.addProperty("downcnt", String.valueOf(downcnt));
            return ApiServer.ok(data);
        });

        s.route(AppApi.HOTWORD_LIST, req -> ApiServer.ok("list", s.table("game_hot_words").deepCopy()));

        // Gift search: games whose name holds the keyword and that have gifts, as gift games.
        s.route(AppApi.GIFT_LIST, req -> {
            String keyword = req.param("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonObject g : s.rows("games")) {
                if (!keyword.isEmpty() && !str(g, "gamename").contains(keyword)) continue;
                JsonObject giftGame = giftGame(s, g, s.user(req));
                if (giftGame.getAsJsonArray("gift_list").size() > 0) list.add(giftGame);
            }
            return ApiServer.ok(list);
        });
    }

    static Object gameList(ApiServer s, List<JsonObject> games) {
        JsonArray list = new JsonArray();
        for (JsonObject g : games) list.add(publicGame(s, g));
        return ApiServer.ok("game_list", list);
    }

    /** A game as the app reads it: images as full URLs, the gift count from the gifts table. */
    static JsonObject publicGame(ApiServer s, JsonObject g) {
        JsonObject game = g.deepCopy();
        game.remove("apk");
        game.remove("servers");
        game.addProperty("icon", fullUrl(str(g, "icon")));
        game.addProperty("img", fullUrl(str(g, "img").isEmpty() ? str(g, "icon") : str(g, "img")));
        if (!game.has("url")) game.addProperty("url", "");
        // the detail page reads updatetime as seconds; "0" when a row has none
        if (str(g, "updatetime").isEmpty()) game.addProperty("updatetime", "0");
        game.addProperty("giftcnt", String.valueOf(MineRoutes.gifts(s, null, str(g, "gameid"), -1).size()));
        return game;
    }

    /** A game with its gifts as the user sees them (GiftGameBean). */
    static JsonObject giftGame(ApiServer s, JsonObject g, JsonObject user) {
        JsonArray gifts = new JsonArray();
        for (JsonObject gift : MineRoutes.gifts(s, user, str(g, "gameid"), -1)) gifts.add(gift);
        JsonObject item = new JsonObject();
        item.addProperty("gameid", str(g, "gameid"));
        item.addProperty("gamename", str(g, "gamename"));
        item.addProperty("icon", fullUrl(str(g, "icon")));
        item.addProperty("content", gifts.size() > 0 ? "共" + gifts.size() + "个礼包" : str(g, "oneword"));
        item.add("gift_list", gifts);
        return item;
    }

    /** The games a tag lists under key, in order; an object in the list is a ready banner. */
    static JsonArray gamesOf(ApiServer s, JsonObject tag, String key) {
        JsonArray list = new JsonArray();
        if (!tag.has(key) || !tag.get(key).isJsonArray()) return list;
        for (JsonElement e : tag.getAsJsonArray(key)) {
            if (e.isJsonObject()) {
                list.add(e.deepCopy());
                continue;
            }
            JsonObject game = s.find("games", "gameid", e.getAsString());
            if (game != null) list.add(publicGame(s, game));
        }
        return list;
    }

    static boolean hasType(JsonObject g, String type) {
        for (String t : str(g, "type").split(",")) {
            if (t.trim().equals(type)) return true;
        }
        return false;
    }
}
