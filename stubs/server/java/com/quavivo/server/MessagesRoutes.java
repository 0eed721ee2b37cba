/*
 * Stand-in server: the endpoints of these screens (messages tab, system mail, replies to the
 * comments on my released accounts, activities, share reward). Own tables (seed
 * data/seed/messages.json):
 *  - mails: system mail, one row per recipient (user_id), is_read 0 = unread;
 *  - account_messages: the chat list of a user (owner_id): one row per other user (user_id) and
 *    release (accrelease_id) with the newest message and msg_count = messages not read yet
 *    (ExchangeRoutes keeps these rows up to date as chat_messages come and are read); the
 *    booking a chat is about (reserve_id) is read from ExchangeRoutes' orders when it is listed;
 *  - activities / activity_reads: the activity list and which user has seen which activity;
 *  - message_rewards: V-bean rewards waiting for a user, handed out with the unread counts;
 *  - share_records: the share rewards given.
 * Shared tables: the replies are HomeRoutes' account_comments of type 3 (comments on a player
 * release, "read" 0 until the owner opens the release: MARK_MY_RELEASE_COMMENT_READ) on the
 * user's player_accounts; games are HomeRoutes' too. The pages the rows name are under
 * data/files/page.
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.quavivo.server.ApiServer.id;
import static com.quavivo.server.ApiServer.num;
import static com.quavivo.server.ApiServer.page;
import static com.quavivo.server.ApiServer.str;

class MessagesRoutes {
    static void register(final ApiServer s) {
        // System mail of the signed-in user, newest first, by page (page from 1, offset rows).
        s.signedIn(AppApi.GET_SYSTEM_MAIL, (req, user) -> {
            JsonObject data = new JsonObject();
            List<JsonObject> mails = s.rows("mails", "user_id", id(user));
            mails.sort(newestFirst());
            JsonArray list = new JsonArray();
            for (JsonObject mail : page(mails, req.intParam("page", 1), req.intParam("offset", 18))) {
                JsonObject m = new JsonObject();
                for (String key : Arrays.asList("id", "title", "content", "url", "time", "is_read")) {
                    m.add(key, mail.get(key));
                }
                list.add(m);
            }
            data.add("mail_list", list);
            return ApiServer.ok(data);
        });

        // All the user's mail becomes read.
        s.signedIn(AppApi.MARK_ALL_MAIL, (req, user) -> {
            int marked = 0;
            for (JsonObject mail : s.rows("mails", "user_id", id(user))) {
                if (mail.get("is_read").getAsInt() == 0) {
                    mail.addProperty("is_read", 1);
                    marked++;
                }
            }
            return ApiServer.ok("count", marked);
        });

        // Deletes the user's mails whose ids are in mail_ids ("3,7,12").
        s.signedIn(AppApi.BATCH_DELETE_MAIL, (req, user) -> {
            List<String> ids = ApiServer.split(req.param("mail_ids"));
            if (ids.isEmpty()) return ApiServer.answer(400, "请选择要删除的邮件", null);
            JsonArray mails = s.table("mails");
            int deleted = 0;
            for (int i = mails.size() - 1; i >= 0; i--) {
                JsonObject mail = mails.get(i).getAsJsonObject();
                if (id(user).equals(mail.get("user_id").getAsString()) && ids.contains(mail.get("id").getAsString())) {
                    mails.remove(i);
                    deleted++;
                }
            }
            if (deleted == 0) return ApiServer.answer(400, "邮件不存在", null);
            return ApiServer.ok("count", deleted);
        });

        // The user's chats about released accounts, latest first, with the other user's name and
        // head and the booking the chat is about.
        s.signedIn(AppApi.GET_ACCOUNT_MESSAGE_LIST, (req, user) -> {
            JsonObject data = new JsonObject();
            List<JsonObject> chats = s.rows("account_messages", "owner_id", id(user));
            chats.sort(Comparator.comparing((JsonObject c) -> c.get("msg_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject chat : page(chats, req.intParam("page", 1), req.intParam("offset", 18))) {
                JsonObject m = chat.deepCopy();
                m.remove("owner_id");
                JsonObject other = s.find("users", "id", chat.get("user_id").getAsString());
                m.addProperty("username", other == null ? "" : other.get("nick_name").getAsString());
                m.addProperty("headImgNetUrl", other == null ? "" : other.get("head_img").getAsString());
                m.addProperty("reserve_id", booking(s, chat));
                list.add(m);
            }
            data.addProperty("count", chats.size());
            data.add("msg_list", list);
            return ApiServer.ok(data);
        });

        // Unread counts for the messages tab, the newest reply text, the newest unseen activity and
        // any V-bean reward waiting for the user (given now).
        s.signedIn(AppApi.QUERY_ALL_MESSGE_NO_READ, (req, user) -> {
            int mails = 0;
            for (JsonObject mail : s.rows("mails", "user_id", id(user))) {
                if (mail.get("is_read").getAsInt() == 0) mails++;
            }
            List<JsonObject> unreadReplies = new ArrayList<>();
            for (JsonObject reply : replies(s, user)) {
                if (reply.get("read").getAsInt() == 0) unreadReplies.add(reply);
            }
            int chats = 0;
            for (JsonObject chat : s.rows("account_messages", "owner_id", id(user))) {
                chats += chat.get("msg_count").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("ofcl_mail_count", mails);
            data.addProperty("account_mail_count", unreadReplies.size());
            data.addProperty("account_chat_count", chats);
            data.addProperty("chatcont", unreadReplies.isEmpty() ? "" : unreadReplies.get(0).get("comment").getAsString());
            data.addProperty("wdNumber", takeRewards(s, user));
            JsonObject active = newestUnseenActivity(s, user);
            if (active == null) {
                data.add("active_count", JsonNull.INSTANCE);
            } else {
                JsonObject hint = new JsonObject();
                hint.add("id", active.get("id"));
                hint.add("post_title", active.get("active_title"));
                data.add("active_count", hint);
            }
            return ApiServer.ok(data);
        });

        // Comments of other users on the user's player releases, newest first (data is the list).
        s.signedIn(AppApi.MY_ALL_RELEASE_REPLY, (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies(s, user)) {
                JsonObject release = HomeRoutes.release(s, reply.get("accountid").getAsString());
                JsonObject game = s.find("games", "gameid", release.get("gameid").getAsString());
                JsonObject replier = s.find("users", "id", reply.get("user_id").getAsString());
                JsonObject r = new JsonObject();
                r.addProperty("accountid", release.get("releaseid").getAsLong());
                r.addProperty("gamename", game == null ? "" : game.get("gamename").getAsString());
                r.addProperty("icon", replier == null ? "" : replier.get("head_img").getAsString());
                r.add("commentContent", reply.get("comment"));
                r.add("ctime", reply.get("time"));
                r.add("is_read", reply.get("read"));
                list.add(r);
            }
            return ApiServer.ok(list);
        });

        // The activities, newest first; open to everyone.
        s.route(AppApi.ACTIVITY_LIST, req -> {
            List<JsonObject> activities = s.rows("activities");
            activities.sort(newestFirst());
            JsonArray list = new JsonArray();
            for (JsonObject a : activities) list.add(a.deepCopy());
            return ApiServer.ok("active_list", list);
        });

        // The user has now seen every activity.
        s.signedIn(AppApi.ACTIVITY_READ, (req, user) -> {
            for (JsonObject a : s.rows("activities")) {
                if (!seen(s, user, a)) {
                    JsonObject read = new JsonObject();
                    read.addProperty("user_id", id(user));
                    read.addProperty("active_id", a.get("id").getAsString());
                    s.table("activity_reads").add(read);
                }
            }
            return ApiServer.ok(null);
        });

        // A share went out: the user gets the V-beans the page offers (wd), or 10 when it names none.
        s.signedIn(AppApi.SHARE_APP_URL, (req, user) -> {
            int wd = req.intParam("wd", 10);
            WalletRoutes.addWd(user, wd);
            JsonObject record = new JsonObject();
            record.addProperty("user_id", id(user));
            record.addProperty("wd", wd);
            record.addProperty("time_stamp", req.param("time_stamp"));
            s.table("share_records").add(record);
            return ApiServer.ok("wd", wd);
        });
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject r) -> r.get("id").getAsLong()).reversed();
    }

    /**
     * The booking a chat is about, as the chat screen sends it back (bespeakid): the newest
     * application (type 3 order, not cancelled) for the chat's release by whichever of the two is
     * not the release's owner; "" when there is none.
     */
    private static String booking(ApiServer s, JsonObject chat) {
        JsonObject release = HomeRoutes.release(s, str(chat, "accrelease_id"));
        if (release == null) return "";
        String applicant = str(release, "user_id").equals(str(chat, "owner_id")) ? str(chat, "user_id") : str(chat, "owner_id");
        String bespeakid = "";
        for (JsonObject order : s.rows("orders", "auv_acc_id", str(release, "releaseid"))) {
            if (num(order, "type") == 3 && applicant.equals(str(order, "user_id"))
                    && !MineRoutes.CANCELLED.equals(str(order, "status"))) bespeakid = str(order, "bespeakid");
        }
        return bespeakid;
    }

    /** The type-3 comments by others on the user's player releases, newest first. */
    private static List<JsonObject> replies(ApiServer s, JsonObject user) {
        Set<String> releases = new HashSet<>();
        for (JsonObject release : s.rows("player_accounts", "user_id", id(user))) {
            releases.add(release.get("releaseid").getAsString());
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject comment : s.rows("account_comments", "type", "3")) {
            if (releases.contains(comment.get("accountid").getAsString())
                    && !id(user).equals(comment.get("user_id").getAsString())) {
                replies.add(comment);
            }
        }
        replies.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString()).reversed());
        return replies;
    }

    private static boolean seen(ApiServer s, JsonObject user, JsonObject activity) {
        for (JsonObject read : s.rows("activity_reads", "user_id", id(user))) {
            if (read.get("active_id").getAsString().equals(activity.get("id").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject newestUnseenActivity(ApiServer s, JsonObject user) {
        List<JsonObject> activities = s.rows("activities");
        activities.sort(newestFirst());
        for (JsonObject a : activities) {
            if (!seen(s, user, a)) return a;
        }
        return null;
    }

    /** Sums and removes the user's waiting rewards, adding them to the user's V-beans. */
    private static int takeRewards(ApiServer s, JsonObject user) {
        JsonArray rewards = s.table("message_rewards");
        int wd = 0;
        for (int i = rewards.size() - 1; i >= 0; i--) {
            JsonObject reward = rewards.get(i).getAsJsonObject();
            if (id(user).equals(reward.get("user_id").getAsString())) {
                wd += reward.get("wd").getAsInt();
                rewards.remove(i);
            }
        }
        if (wd > 0) WalletRoutes.addWd(user, wd);
        return wd;
    }
}
