/*
 * Stand-in server: the endpoints of these screens (account exchange). Own tables (seed
 * data/seed/exchange.json):
 *  - child_accounts: the game sub-accounts of a user (user_id), account_type 1 = own, 2 = rented;
 *  - orders: bookings ("bespeaks") of an account by offering one of the user's own. type 1 official
 *    account, 2 platform account, 3 player-released account (auv_acc_id = the booked account; for
 *    type 3 the releaseid, so these rows are the applications for a release); is_auv 0 = offered
 *    account of this platform (a child account, pwd kept decoded), 1 = of another platform;
 *    imglist = uploaded screenshots (ApiServer serves their bytes; upload_count numbers their
 *    files); status "1" applied, "3" accepted; saved_id = the row of saved_accounts that holds the
 *    offered account;
 *  - saved_accounts: the accounts a user has offered before (bespeakid, the offered account's
 *    fields, imglist, time), shown when he books or exchanges again: every booking made here with a
 *    new account writes it there;
 *  - chat_messages: the messages between a release's owner and a player (from_user, to_user,
 *    accrelease_id), is_read for the receiver. Each message also brings up to date the two
 *    parties' rows of account_messages (the chat list of the messages tab, see MessagesRoutes).
 * Shared tables: releases are HomeRoutes' player_accounts (recycle 1 or missing = open, 2 =
 * exchanged; their screenshots are numbered by upload_count too), games and platforms are
 * HomeRoutes' too.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.id;
import static com.quavivo.server.ApiServer.now;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.str;

class ExchangeRoutes {
    static void register(final ApiServer s) {
        // The games the user has sub-accounts in (one row per sub-account; the app keeps one per game).
        s.signedIn(AppApi.GET_MY_GAME, (req, user) -> ApiServer.ok(accountList(s, id(user), 1)));

        // The user's sub-accounts of one kind (account_type 1 own, 2 rented), of one game when
        // gameid is given.
        s.signedIn(AppApi.GET_CHILD_ACCOUNT, (req, user) -> {
            JsonObject data = accountList(s, id(user), req.intParam("account_type", 1));
            if (!HomeRoutes.unset(req.param("gameid"))) {
                JsonArray list = data.getAsJsonArray("account_list");
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (!req.param("gameid").equals(str(list.get(i).getAsJsonObject(), "gameid"))) list.remove(i);
                }
            }
            return ApiServer.ok(data);
        });

        // Book an account (official 1, platform 2, player 3) by offering an own account. A
        // bespeakid names the saved account (or booking) the form was filled from: its screenshots
        // go with the new booking, and the saved account is brought up to date instead of a new one
        // being saved. The same account booked again updates that booking.
        s.signedIn(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, (req, user) -> {
            JsonObject failData = new JsonObject();
            failData.addProperty("bespeakid", 0);
            long target = parseLong(req.param("auv_acc_id"));
            int type = req.intParam("type", 1);
            if (target <= 0 || type < 1 || type > 3) return ApiServer.answer(400, "参数错误", failData);
            JsonObject offered = offeredAccount(s, user, req);
            if (offered.has("error")) return ApiServer.answer(400, str(offered, "error"), failData);
            if (type == 3) {
                JsonObject release = HomeRoutes.release(s, String.valueOf(target));
                if (release != null && id(user).equals(str(release, "user_id"))) {
                    return ApiServer.answer(400, "不能预约自己发布的账号", failData);
                }
                if (release != null && !HomeRoutes.open(release)) return ApiServer.answer(400, "该账号已被置换", failData);
            }
            String from = req.param("bespeakid");
            JsonObject fromOrder = mine(user, s.find("orders", "bespeakid", from));
            JsonObject saved = mine(user, s.find("saved_accounts", "bespeakid", from));
            if (saved == null && fromOrder != null) saved = mine(user, s.find("saved_accounts", "bespeakid", str(fromOrder, "saved_id")));
            JsonArray images = fromOrder != null ? fromOrder.getAsJsonArray("imglist")
                    : saved != null && saved.has("imglist") ? saved.getAsJsonArray("imglist") : new JsonArray();
            JsonObject order = null;
            for (JsonObject o : s.rows("orders", "user_id", id(user))) {
                if (num(o, "auv_acc_id") == target && num(o, "type") == type && (o == fromOrder
                        || (saved != null && str(saved, "bespeakid").equals(str(o, "saved_id"))))) order = o;
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("bespeakid", s.nextId("orders", "bespeakid", 5001));
                order.addProperty("user_id", id(user));
                order.addProperty("type", type);
                order.addProperty("auv_acc_id", target);
                order.addProperty("status", "1");
                order.add("imglist", images.deepCopy());
                s.table("orders").add(order);
            }
            for (Map.Entry<String, JsonElement> e : offered.entrySet()) order.add(e.getKey(), e.getValue());
            order.addProperty("uptime", now());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("user_id", id(user));
                saved.addProperty("bespeakid", order.get("bespeakid").getAsLong());
                saved.add("imglist", arrayOf(order, "imglist").deepCopy());
                s.table("saved_accounts").add(saved);
            }
            for (Map.Entry<String, JsonElement> e : offered.entrySet()) saved.add(e.getKey(), e.getValue());
            saved.addProperty("child_acc_id", parseLong(str(offered, "child_acc_id")));
            saved.addProperty("time", System.currentTimeMillis() / 1000);
            order.addProperty("saved_id", str(saved, "bespeakid"));
            JsonObject data = new JsonObject();
            data.addProperty("bespeakid", order.get("bespeakid").getAsLong());
            return ApiServer.answer(200, "提交成功", data);
        });

        // Release an own account for exchange (a new row of player_accounts).
        s.signedIn(AppApi.PLAYERS_ACCOUNT_RELEASE, (req, user) -> {
            // refusals carry an empty data object: the other-platform form reads data before code
            JsonObject offered = offeredAccount(s, user, req);
            if (offered.has("error")) return ApiServer.answer(400, str(offered, "error"), new JsonObject());
            String request = req.param("exchange_request").trim();
            String reqTwo = req.param("exchange_reqtwo").trim();
            String unit = req.param("exchange_unit").trim();
            if (request.isEmpty() && (reqTwo.isEmpty() || unit.isEmpty())) {
                return ApiServer.answer(400, "请至少选择一种置换要求", new JsonObject());
            }
            JsonObject row = new JsonObject();
            long releaseId = s.nextId(HomeRoutes.PLAYER, "releaseid", 4301);
            row.addProperty("releaseid", releaseId);
            row.addProperty("user_id", id(user));
            for (Map.Entry<String, JsonElement> e : offered.entrySet()) row.add(e.getKey(), e.getValue());
            row.addProperty("gameid", str(offered, "gameid"));
            row.addProperty("acc_level", str(offered, "role_grade"));
            row.addProperty("share_desc", "");
            row.add("imglist", new JsonArray());
            row.addProperty("imgwidth", 240);
            row.addProperty("imgheight", 160);
            row.addProperty("bg_img", str(HomeRoutes.game(s, str(offered, "gameid")), "bg_img"));
            row.addProperty("browser_count", 0);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            row.addProperty("exchange_request", request);
            row.addProperty("exchange_reqtwo", reqTwo.isEmpty() ? "" : reqTwo);
            row.addProperty("exchange_unit", reqTwo.isEmpty() ? "" : unit);
            row.addProperty("reserve_id", 0);
            row.addProperty("recycle", 1);
            s.table(HomeRoutes.PLAYER).add(row);
            JsonObject data = new JsonObject();
            data.addProperty("releaseid", releaseId);
            return ApiServer.answer(200, "发布成功", data);
        });

        // Screenshots of a booking (type 1, bespeakid) or a release (type 2, releaseid), as
        // images[0], images[1]...
        s.signedIn(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, (req, user) -> {
            boolean isRelease = "2".equals(req.param("type"));
            String key = isRelease ? "releaseid" : "bespeakid";
            JsonObject row = mine(user, isRelease ? HomeRoutes.release(s, req.param("releaseid")) : s.find("orders", "bespeakid", req.param("bespeakid")));
            if (row == null) return ApiServer.answer(400, isRelease ? "发布信息不存在" : "预约信息不存在", null);
            JsonObject saved = isRelease ? null : mine(user, s.find("saved_accounts", "bespeakid", str(row, "saved_id")));
            int count = 0;
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                if (!file.getKey().startsWith("images")) continue;
                // numbered by the row's uploads so far: its screenshots can be deleted, so their
                // count could name one that is still listed
                long n = num(row, "upload_count") + 1;
                row.addProperty("upload_count", n);
                String url = fullUrl(s.storeUpload("/upload/exchange/" + (isRelease ? "r" : "o") + str(row, key)
                        + "_" + n + ".png", file.getValue()));
                arrayOf(row, "imglist").add(url);
                if (saved != null) arrayOf(saved, "imglist").add(url);
                count++;
            }
            if (count == 0) return ApiServer.answer(400, "请上传账号截图", null);
            return ApiServer.answer(200, "上传成功", null);
        });

        // Delete one screenshot (position from 1) of a saved account or booking of the user.
        s.signedIn(AppApi.SAVED_SCREENSHOT_DELETE, (req, user) -> {
            int position = req.intParam("position", 0);
            boolean done = false;
            for (String table : new String[]{"saved_accounts", "orders"}) {
                JsonObject row = mine(user, s.find(table, "bespeakid", req.param("bespeakid")));
                JsonArray imglist = row == null ? null : arrayOf(row, "imglist");
                if (imglist != null && position >= 1 && position <= imglist.size()) {
                    imglist.remove(position - 1);
                    done = true;
                }
            }
            return done ? ApiServer.answer(200, "删除成功", null) : ApiServer.answer(400, "删除失败", null);
        });

        // The applications (type 3 bookings) for one of the user's releases.
        s.signedIn(AppApi.ORDER_PLAYER_ACCOUNT_LIST, (req, user) -> {
            JsonObject release = HomeRoutes.release(s, req.param("releaseid"));
            if (release == null || !id(user).equals(str(release, "user_id"))) {
                return ApiServer.answer(400, "发布信息不存在", new JsonArray());
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : s.rows("orders", "auv_acc_id", str(release, "releaseid"))) {
                if (num(order, "type") == 3) list.add(applyDetail(s, order));
            }
            return ApiServer.ok(list);
        });

        // One booking in full, for its maker or the owner of the release it applies for.
        s.signedIn(AppApi.ORDER_PLAYER_ACCOUNT_DETAIL, (req, user) -> {
            JsonObject order = s.find("orders", "bespeakid", req.param("bespeakid"));
            if (order == null) return ApiServer.answer(400, "预约信息不存在", null);
            JsonObject release = num(order, "type") == 3
                    ? HomeRoutes.release(s, str(order, "auv_acc_id")) : null;
            boolean mine = id(user).equals(str(order, "user_id"));
            boolean owner = release != null && id(user).equals(str(release, "user_id"));
            if (!mine && !owner) return ApiServer.answer(400, "无权查看", null);
            return ApiServer.ok(applyDetail(s, order));
        });

        // The owner of a release accepts one application: the exchange is done.
        s.signedIn(AppApi.SUBMIT_ACCOUNT_DISPLACE, (req, user) -> {
            JsonObject order = s.find("orders", "bespeakid", req.param("bespeakid"));
            JsonObject release = order == null ? null : HomeRoutes.release(s, str(order, "auv_acc_id"));
            if (order == null || release == null || num(order, "type") != 3) {
                return ApiServer.answer(400, "申请不存在", null);
            }
            if (!id(user).equals(str(release, "user_id"))) return ApiServer.answer(400, "无权操作", null);
            if (!HomeRoutes.open(release)) return ApiServer.answer(400, "该账号已被置换", null);
            order.addProperty("status", "3");
            release.addProperty("recycle", 2);
            release.addProperty("status", "6");
            return ApiServer.answer(200, "已同意置换", null);
        });

        // Whether the user may exchange for a released account (child_acc_id = the release).
        s.signedIn(AppApi.CHECK_EXCHANGE_LIMIT, (req, user) -> {
            JsonObject release = HomeRoutes.release(s, req.param("child_acc_id"));
            if (release == null) return ApiServer.answer(400, "账号不存在", null);
            if (id(user).equals(str(release, "user_id"))) return ApiServer.answer(400, "不能置换自己发布的账号", null);
            if (!HomeRoutes.open(release)) return ApiServer.answer(400, "该账号已被置换", null);
            return ApiServer.answer(200, "可以置换", null);
        });

        // Exchange for a released account by paying its second request (exchange_reqtwo in
        // exchange_unit) from the user's V豆 (wd) or 通用V币 (money).
        s.signedIn(AppApi.DISPLACE_ACCOUNT_BY_MONEY, (req, user) -> {
            JsonObject release = HomeRoutes.release(s, req.param("auv_acc_id"));
            if (release == null) return ApiServer.answer(400, "账号不存在", null);
            if (id(user).equals(str(release, "user_id"))) return ApiServer.answer(400, "不能置换自己发布的账号", null);
            if (!HomeRoutes.open(release)) return ApiServer.answer(400, "该账号已被置换", null);
            int price;
            try {
                price = Integer.parseInt(str(release, "exchange_reqtwo").trim());
            } catch (NumberFormatException e) {
                return ApiServer.answer(400, "该账号不支持支付置换", null);
            }
            boolean byWd = "V豆".equals(str(release, "exchange_unit"));
            if (ApiServer.dbl(user, byWd ? "wd" : "money") < price) return ApiServer.answer(400, byWd ? "V豆余额不足" : "余额不足", null);
            JsonObject owner = s.find("users", "id", str(release, "user_id"));
            if (byWd) {
                WalletRoutes.addWd(user, -price);
                if (owner != null) WalletRoutes.addWd(owner, price);
            } else {
                WalletRoutes.addMoney(user, -price);
                if (owner != null) WalletRoutes.addMoney(owner, price);
            }
            // the price paid is a cost on the user's bill, under the released account's game
            JsonObject game = HomeRoutes.game(s, str(release, "gameid"));
            WalletRoutes.addCost(s, id(user), game.has("gamename") ? game : release, byWd ? "V豆" : "平台币",
                    byWd ? 0 : price, byWd ? price : 0);
            release.addProperty("recycle", 2);
            release.addProperty("status", "6");
            release.addProperty("buyer_id", id(user));
            return ApiServer.answer(200, "置换成功", null);
        });

        // Where the user stands on a released account: own it (fbstatus), applied (status), and the
        // release's state (recycle: 1 open, 2 exchanged).
        s.signedIn(AppApi.CHAT_PAGE_CHECK, (req, user) -> {
            JsonObject release = HomeRoutes.release(s, req.param("releaseid"));
            if (release == null) return ApiServer.answer(400, "账号不存在", null);
            boolean applied = false;
            for (JsonObject order : s.rows("orders", "auv_acc_id", str(release, "releaseid"))) {
                if (num(order, "type") == 3 && id(user).equals(str(order, "user_id"))) applied = true;
            }
            JsonObject data = new JsonObject();
            data.addProperty("fbstatus", id(user).equals(str(release, "user_id")) ? 1 : 0);
            data.addProperty("status", applied ? 1 : 0);
            data.addProperty("recycle", HomeRoutes.open(release) ? 1 : 2);
            return ApiServer.ok(data);
        });

        // The accounts the user has offered before (DisplaceAccountBean), newest first.
        s.signedIn(AppApi.SHARE_ACCOUNT_SAVED_LIST, (req, user) -> {
            List<JsonObject> mine = s.rows("saved_accounts", "user_id", id(user));
            mine.sort(Comparator.comparingLong((JsonObject a) -> num(a, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : mine) {
                JsonObject item = a.deepCopy();
                item.remove("user_id");
                JsonObject game = HomeRoutes.game(s, str(a, "gameid"));
                if (str(item, "gamename").isEmpty()) item.addProperty("gamename", str(game, "gamename"));
                if (str(item, "icon").isEmpty()) item.addProperty("icon", fullUrl(str(game, "icon")));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("account_list", list);
            return ApiServer.ok(data);
        });

        // The messages between the user and another (user_id) about a release (accrelease_id).
        s.signedIn(AppApi.GET_CHAT_MESSAGE_DETAIL, (req, user) -> {
            String other = req.param("user_id");
            String releaseId = req.param("accrelease_id");
            JsonArray chatlist = new JsonArray();
            for (JsonObject msg : s.rows("chat_messages", "accrelease_id", releaseId)) {
                String from = str(msg, "from_user");
                String to = str(msg, "to_user");
                if (!(from.equals(id(user)) && to.equals(other)) && !(from.equals(other) && to.equals(id(user)))) continue;
                JsonObject sender = s.find("users", "id", from);
                JsonObject m = new JsonObject();
                m.addProperty("msg_id", str(msg, "msg_id"));
                m.addProperty("accrelease_id", parseLong(releaseId));
                m.addProperty("releaseid", parseLong(releaseId));
                m.addProperty("user_id", parseLong(from));
                m.addProperty("user_type", from.equals(id(user)) ? 1 : 2);
                m.addProperty("username", sender == null ? "" : str(sender, "nick_name"));
                m.addProperty("headImgNetUrl", sender == null ? "" : fullUrl(str(sender, "head_img")));
                m.addProperty("content", str(msg, "content"));
                m.addProperty("msg_time", str(msg, "msg_time"));
                chatlist.add(m);
            }
            JsonObject data = new JsonObject();
            data.addProperty("releaseid", parseLong(releaseId));
            data.add("chatlist", chatlist);
            return ApiServer.ok(data);
        });

        // Send a message to another user (user_id) about a release (accrelease_id).
        s.signedIn(AppApi.CHAT_MSG_SUBMIT, (req, user) -> {
            String other = req.param("user_id");
            String content = req.param("content").trim();
            if (content.isEmpty()) return ApiServer.answer(400, "请输入留言内容", null);
            if (s.find("users", "id", other) == null || other.equals(id(user))) {
                return ApiServer.answer(400, "对方不存在", null);
            }
            long releaseId = parseLong(req.param("accrelease_id"));
            JsonObject msg = new JsonObject();
            long msgId = s.nextId("chat_messages", "msg_id", 1);
            msg.addProperty("msg_id", String.valueOf(msgId));
            msg.addProperty("accrelease_id", releaseId);
            msg.addProperty("from_user", id(user));
            msg.addProperty("to_user", other);
            msg.addProperty("content", content);
            msg.addProperty("msg_time", now());
            msg.addProperty("is_read", 0);
            s.table("chat_messages").add(msg);
            summary(s, id(user), other, releaseId, msg, false);
            summary(s, other, id(user), releaseId, msg, true);
            return ApiServer.answer(200, "发送成功", null);
        });

        // The user has read the messages of a release up to msg_id (reserve_id = the release).
        s.signedIn(AppApi.SUBMIT_READED_MESSAGE, (req, user) -> {
            String releaseId = req.param("reserve_id");
            long upTo = parseLong(req.param("msg_id"));
            for (JsonObject msg : s.rows("chat_messages", "accrelease_id", releaseId)) {
                if (id(user).equals(str(msg, "to_user")) && parseLong(str(msg, "msg_id")) <= upTo) {
                    msg.addProperty("is_read", 1);
                }
            }
            for (JsonObject chat : s.rows("account_messages", "owner_id", id(user))) {
                if (releaseId.equals(str(chat, "accrelease_id"))) chat.addProperty("msg_count", 0);
            }
            return ApiServer.answer(200, "success", null);
        });
    }

    /** The chat-list row of owner with other about a release, made or brought up to the message. */
    private static void summary(ApiServer s, String owner, String other, long releaseId, JsonObject msg, boolean unread) {
        JsonObject row = null;
        for (JsonObject chat : s.rows("account_messages", "owner_id", owner)) {
            if (other.equals(str(chat, "user_id")) && String.valueOf(releaseId).equals(str(chat, "accrelease_id"))) row = chat;
        }
        JsonObject release = HomeRoutes.release(s, String.valueOf(releaseId));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.nextId("account_messages", "id", 1));
            row.addProperty("owner_id", owner);
            row.addProperty("user_id", other);
            row.addProperty("releaseid", releaseId);
            row.addProperty("accrelease_id", releaseId);
            row.addProperty("timestamp", "");
            row.addProperty("msg_count", 0);
            JsonArray shots = new JsonArray();
            if (release != null && arrayOf(release, "imglist").size() > 0) {
                shots.add(arrayOf(release, "imglist").get(0));
            }
            row.add("screenshot", shots);
            row.addProperty("exchange_request", release == null ? "" : str(release, "exchange_request"));
            row.addProperty("exchange_reqtwo", release == null ? "" : str(release, "exchange_reqtwo"));
            row.addProperty("exchange_unit", release == null ? "" : str(release, "exchange_unit"));
            s.table("account_messages").add(row);
        }
        // the chat list shows the other party's side: user_type 2 when the newest message is theirs
        row.addProperty("user_type", unread ? 2 : 1);
        row.addProperty("msg_id", str(msg, "msg_id"));
        row.addProperty("chat_msg", str(msg, "content"));
        row.addProperty("content", str(msg, "content"));
        row.addProperty("msg_time", str(msg, "msg_time"));
        row.addProperty("uptime", str(msg, "msg_time"));
        if (unread) row.addProperty("msg_count", row.get("msg_count").getAsInt() + 1);
    }

    /** A booking as the app's AccountDetialBean: the offered account and who offered it. */
    private static JsonObject applyDetail(ApiServer s, JsonObject order) {
        JsonObject d = new JsonObject();
        JsonObject applicant = s.find("users", "id", str(order, "user_id"));
        d.addProperty("bespeakid", order.get("bespeakid").getAsLong());
        d.addProperty("user_id", parseLong(str(order, "user_id")));
        d.addProperty("acc_username", applicant == null ? "" : str(applicant, "nick_name"));
        d.addProperty("accrelease_id", num(order, "auv_acc_id"));
        d.addProperty("status", str(order, "status"));
        d.addProperty("platform", str(order, "platform_name"));
        d.addProperty("gameid", num(order, "gameid"));
        d.addProperty("gamename", str(order, "gamename"));
        d.addProperty("icon", applicant == null ? "" : fullUrl(str(applicant, "head_img")));
        d.addProperty("gameservice", str(order, "gameservice"));
        d.addProperty("role_grade", str(order, "role_grade"));
        d.addProperty("acc_level", str(order, "role_grade"));
        d.addProperty("job", str(order, "job"));
        d.addProperty("role_name", str(order, "role_name"));
        d.addProperty("props", str(order, "props"));
        d.addProperty("content", str(order, "content"));
        JsonArray images = new JsonArray();
        for (JsonElement url : arrayOf(order, "imglist")) images.add(fullUrl(url.getAsString()));
        d.add("imglist", images);
        d.addProperty("uptime", str(order, "uptime"));
        return d;
    }



    /**
     * The app's AccountInfoBean data: the user's sub-accounts of one kind. A rented one ends when
     * the user's running rental of it (HomeRoutes' rentals) ends.
     */
    private static JsonObject accountList(ApiServer s, String userId, int accountType) {
        JsonArray list = new JsonArray();
        for (JsonObject account : s.rows("child_accounts", "user_id", userId)) {
            if (account.get("account_type").getAsInt() != accountType) continue;
            JsonObject a = account.deepCopy();
            a.remove("user_id");
            a.remove("account_type");
            a.addProperty("icon", fullUrl(str(a, "icon")));
            JsonObject rental = accountType == 2 ? HomeRoutes.runningRental(s, str(a, "accountid"), userId) : null;
            if (rental != null) a.addProperty("end_time", ApiServer.dateTime(num(rental, "end")));
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("account_list", list);
        return data;
    }


    /**
     * The account offered in a booking or release, from the form (is_auv 0: one of the user's
     * sub-accounts, password sent encoded; 1: an account of another platform), or {"error": msg}.
     */
    private static JsonObject offeredAccount(ApiServer s, JsonObject user, ApiServer.Request req) {
        JsonObject a = new JsonObject();
        int isAuv = req.intParam("is_auv", 0);
        if (isAuv == 0) {
            String pwd = password(req);
            if (ApiServer.missing(req, true, "gameid", "child_acc_id", "gameservice", "role_grade", "props", "content") || pwd.isEmpty()) {
                a.addProperty("error", "请确认信息填写是否完整");
                return a;
            }
            JsonObject account = mine(user, s.find("child_accounts", "accountid", req.param("child_acc_id")));
            if (account == null || !req.param("gameid").equals(str(account, "gameid"))) {
                a.addProperty("error", "请先选择小号");
                return a;
            }
            a.addProperty("is_auv", 0);
            a.addProperty("gameid", parseLong(req.param("gameid")));
            a.addProperty("gamename", str(account, "gamename"));
            a.addProperty("icon", str(account, "icon"));
            a.addProperty("child_acc_id", req.param("child_acc_id"));
            a.addProperty("child_acc_name", str(account, "accountname"));
            a.addProperty("platform_id", 0);
            a.addProperty("platform_name", "本平台");
            a.addProperty("pwd", pwd);
        } else {
            if (ApiServer.missing(req, true, "platform_id", "gamename", "gameservice", "username", "pwd", "content")) {
                a.addProperty("error", "请确认信息填写是否完整");
                return a;
            }
            JsonObject platform = s.find("platforms", "pid", req.param("platform_id"));
            a.addProperty("is_auv", 1);
            a.addProperty("gameid", parseLong(req.param("gameid")));
            a.addProperty("gamename", req.param("gamename"));
            a.addProperty("icon", str(HomeRoutes.game(s, req.param("gameid")), "icon"));
            a.addProperty("platform_id", parseLong(req.param("platform_id")));
            a.addProperty("platform_name", platform == null ? "其他平台" : str(platform, "names"));
            a.addProperty("username", req.param("username"));
            a.addProperty("pwd", req.param("pwd"));
            for (String key : new String[]{"security_quest", "security_result", "security_phone", "security_mail"}) {
                a.addProperty(key, req.param(key));
            }
        }
        for (String key : new String[]{"gameservice", "role_grade", "job", "role_name", "props", "content"}) {
            a.addProperty(key, req.param(key));
        }
        return a;
    }

    /**
     * The password of a sub-account: the new forms send it encoded with the app key, the older
     * pop-up forms as typed.
     */
    private static String password(ApiServer.Request req) {
        String pwd;
        try {
            pwd = ApiServer.decoded(req, "pwd");
        } catch (RuntimeException e) {
            pwd = null;
        }
        return pwd == null || pwd.isEmpty() ? req.param("pwd").trim() : pwd;
    }

    /** The row when it belongs to the user, else null. */
    private static JsonObject mine(JsonObject user, JsonObject row) {
        return row != null && id(user).equals(str(row, "user_id")) ? row : null;
    }

    private static JsonArray arrayOf(JsonObject row, String key) {
        if (!row.has(key) || !row.get(key).isJsonArray()) row.add(key, new JsonArray());
        return row.getAsJsonArray(key);
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
