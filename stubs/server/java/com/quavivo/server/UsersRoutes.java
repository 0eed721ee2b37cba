/*
 * Stand-in server: the endpoints of these screens (log in, register, log out, the user's own
 * page, settings and account security).
 * Data (seed/users.json):
 *  - users: id, username, password, mobile, email, nick_name, head_img ("/upload/..." path or ""),
 *    money (platform coins, text), wd (V-beans), grade (vip level).
 *  - sessions: the signed-in tokens (ApiServer.newSession).
 *  - code_sessions: the SMS and mail codes sent: sessionid, kind ("sms" / "mail"), type (SMS: "1"
 *    register, "8" bind or unbind a phone; mail: "bind" / "unbind"), target (phone or address),
 *    code (4 digits), user_id ("" before login), used. The code is also put in ApiServer.sentCodes
 *    under the phone number or address, where tests read it.
 *  - service_contact: the contacts the help page lists (arrays of text).
 * Fields the app encodes with AuthCodeUtil (user names, passwords, phone numbers, addresses) are
 * decoded with ApiServer.decoded. Success codes are the ones each caller checks: 200 for login,
 * register and the SMS code, 410 for the profile, mail, phone, password and nickname endpoints.
 * A request that needs a signed-in user and has none gets ApiServer.notLoggedIn().
 */
package com.quavivo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.text.http.AppApi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static com.quavivo.server.ApiServer.fullUrl;
import static com.quavivo.server.ApiServer.str;

class UsersRoutes {
    static final int REFUSED = 400;
    /** V-beans a new account starts with, announced to the app as the registration reward. */
    static final int REGISTER_REWARD_WD = 10;

    private static final String MOBILE = "1\\d{10}";
    private static final String MAIL = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$";
    private static final Random RANDOM = new Random();

    static void register(final ApiServer s) {
        // Log in with a user name or a bound phone number and the password.
        s.route(AppApi.USER_LOGIN, req -> {
            String username = ApiServer.decoded(req, "username").trim();
            String password = ApiServer.decoded(req, "password");
            if (username.isEmpty() || password.isEmpty()) {
                return ApiServer.answer(REFUSED, "账号或密码不能为空", null);
            }
            JsonObject user = s.find("users", "username", username);
            if (user == null) {
                user = s.find("users", "mobile", username);
            }
            if (user == null) {
                return ApiServer.answer(REFUSED, "账号不存在", null);
            }
            if (!password.equals(str(user, "password"))) {
                return ApiServer.answer(REFUSED, "密码错误", null);
            }
            return ApiServer.answer(200, "登录成功", loginData(user, s.newSession(user), ""));
        });

        // Register: type 1 by phone (with the SMS code of SMSCODE_SEND type 1), type 2 by user name.
        s.route(AppApi.USER_ADD, req -> {
            String type = req.param("type");
            String password = ApiServer.decoded(req, "password");
            String username;
            String mobile = "";
            if ("1".equals(type)) {
                mobile = ApiServer.decoded(req, "mobile").trim();
                username = mobile;
                if (!mobile.matches(MOBILE)) {
                    return ApiServer.answer(REFUSED, "手机号有误", null);
                }
                if (!password.matches("[a-zA-Z0-9]{6,12}")) {
                    return ApiServer.answer(REFUSED, "密码只能由6至12位英文或数字组成", null);
                }
                if (taken(s, mobile)) {
                    return ApiServer.answer(REFUSED, "该手机号已注册", null);
                }
                if (!useCode(s, "sms", "1", req.param("sessionid"), mobile, req.param("smscode"), "")) {
                    return ApiServer.answer(REFUSED, "验证码错误", null);
                }
            } else if ("2".equals(type)) {
                username = ApiServer.decoded(req, "username").trim();
                if (!username.matches("[a-zA-Z0-9]{6,15}")) {
                    return ApiServer.answer(REFUSED, "账号只能由6至15位英文或数字组成", null);
                }
                if (!password.matches("[a-zA-Z0-9]{6,15}")) {
                    return ApiServer.answer(REFUSED, "密码只能由6至15位英文或数字组成", null);
                }
                if (taken(s, username)) {
                    return ApiServer.answer(REFUSED, "该账号已存在", null);
                }
            } else {
                return ApiServer.answer(REFUSED, "注册类型有误", null);
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(s.nextId("users", "id", 1001)));
            user.addProperty("username", username);
            user.addProperty("password", password);
            user.addProperty("mobile", mobile);
            user.addProperty("email", "");
            user.addProperty("nick_name", "1".equals(type) ? "用户" + mobile.substring(mobile.length() - 4) : username);
            user.addProperty("head_img", "");
            user.addProperty("money", "0");
            user.addProperty("wd", REGISTER_REWARD_WD);
            user.addProperty("grade", 0);
            s.table("users").add(user);
            return ApiServer.answer(200, "注册成功", loginData(user, s.newSession(user), String.valueOf(REGISTER_REWARD_WD)));
        });

        // SMS code: type 1 to register a new phone number, type 8 (signed in) to bind or unbind one.
        s.route(AppApi.SMSCODE_SEND, req -> {
            String type = req.param("type");
            String mobile = ApiServer.decoded(req, "mobile").trim();
            if (!mobile.matches(MOBILE)) {
                return ApiServer.answer(REFUSED, "手机号有误", null);
            }
            String userId = "";
            if ("1".equals(type)) {
                if (taken(s, mobile)) {
                    return ApiServer.answer(REFUSED, "该手机号已注册", null);
                }
            } else if ("8".equals(type)) {
                JsonObject user = s.user(req);
                if (user == null) {
                    return ApiServer.notLoggedIn();
                }
                JsonObject owner = s.find("users", "mobile", mobile);
                if (owner != null && owner != user) {
                    return ApiServer.answer(REFUSED, "该手机号已绑定其他账号", null);
                }
                userId = str(user, "id");
            } else {
                return ApiServer.answer(REFUSED, "验证码类型有误", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionid", sendCode(s, "sms", type, mobile, userId));
            return ApiServer.answer(200, "验证码已发送", data);
        });

        // The signed-in user's profile (code 410), read by the my page and the nickname screen.
        s.signedIn(AppApi.USER_INFO, (req, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", str(user, "id"));
            data.put("nick_name", str(user, "nick_name"));
            data.put("head_img", fullUrl(str(user, "head_img")));
            data.put("money", str(user, "money"));
            data.put("wd", str(user, "wd"));
            data.put("grade", user.has("grade") ? user.get("grade").getAsInt() : 0);
            return ApiServer.answer(410, "获取成功", data);
        });

        // UPDATE_HEAD and UPDATE_NICK_NAME share one URL: a head_img file changes the avatar, a
        // nickname field the nickname.
        s.signedIn(AppApi.UPDATE_HEAD, (req, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (req.files.containsKey("head_img")) {
                byte[] bytes = req.files.get("head_img");
                if (bytes.length == 0) {
                    return ApiServer.answer(REFUSED, "上传失败", null);
                }
                int n = user.has("head_count") ? user.get("head_count").getAsInt() + 1 : 1;
                user.addProperty("head_count", n);
                String path = s.storeUpload("/upload/head/" + str(user, "id") + "_" + n + ".png", bytes);
                user.addProperty("head_img", path);
                data.put("imgurl", fullUrl(path));
                return ApiServer.answer(410, "头像修改成功", data);
            }
            String nickname = req.param("nickname").trim();
            if (nickname.isEmpty()) {
                return ApiServer.answer(REFUSED, "昵称不能为空", null);
            }
            if (nickname.length() > 8) {
                return ApiServer.answer(REFUSED, "昵称长度不可超过8个字符", null);
            }
            user.addProperty("nick_name", nickname);
            data.put("nick_name", nickname);
            return ApiServer.answer(410, "昵称修改成功", data);
        });

        s.signedIn(AppApi.UPDATE_PASSWORD, (req, user) -> {
            String oldPwd = ApiServer.decoded(req, "old_pwd");
            String newPwd = ApiServer.decoded(req, "new_pwd");
            if (oldPwd.isEmpty() || newPwd.isEmpty()) {
                return ApiServer.answer(REFUSED, "密码不能为空", null);
            }
            if (!oldPwd.equals(str(user, "password"))) {
                return ApiServer.answer(REFUSED, "原密码错误", null);
            }
            user.addProperty("password", newPwd);
            return ApiServer.answer(410, "密码修改成功", null);
        });

        s.signedIn(AppApi.GET_EMAIL, (req, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("email", str(user, "email"));
            return ApiServer.answer(410, "获取成功", data);
        });

        // Mail code for binding an address (not bound to another account) or unbinding the bound one.
        s.signedIn(AppApi.SEND_EMAIL_CODE, (req, user) -> {
            String email = ApiServer.decoded(req, "email").trim();
            boolean unbind = !req.param("unbind").isEmpty();
            if (!email.matches(MAIL)) {
                return ApiServer.answer(REFUSED, "邮箱格式不正确", null);
            }
            if (unbind && !email.equals(str(user, "email"))) {
                return ApiServer.answer(REFUSED, "邮箱与绑定的不一致", null);
            }
            JsonObject owner = s.find("users", "email", email);
            if (!unbind && owner != null && owner != user) {
                return ApiServer.answer(REFUSED, "该邮箱已绑定其他账号", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionid", sendCode(s, "mail", unbind ? "unbind" : "bind", email, str(user, "id")));
            return ApiServer.answer(410, "验证码已发送至邮箱", data);
        });

        s.signedIn(AppApi.BIND_EMAIL, (req, user) -> {
            String email = ApiServer.decoded(req, "email").trim();
            boolean unbind = !req.param("unbind").isEmpty();
            if (email.isEmpty() || req.param("emailcode").isEmpty()) {
                return ApiServer.answer(REFUSED, "请输入邮箱和验证码", null);
            }
            if (!useCode(s, "mail", unbind ? "unbind" : "bind", req.param("sessionid"), email,
                    req.param("emailcode"), str(user, "id"))) {
                return ApiServer.answer(REFUSED, "验证码错误", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (unbind) {
                user.addProperty("email", "");
                data.put("email", "");
                return ApiServer.answer(410, "解绑成功", data);
            }
            user.addProperty("email", email);
            data.put("email", email);
            return ApiServer.answer(410, "绑定成功", data);
        });

        s.signedIn(AppApi.GET_PHONE, (req, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", str(user, "mobile"));
            return ApiServer.answer(410, "获取成功", data);
        });

        // Bind a phone number, or unbind the bound one, with the SMS code of SMSCODE_SEND type 8.
        s.signedIn(AppApi.BIND_PHONE, (req, user) -> {
            String mobile = ApiServer.decoded(req, "mobile").trim();
            boolean unbind = !req.param("unbind").isEmpty();
            if (unbind && !mobile.equals(str(user, "mobile"))) {
                return ApiServer.answer(REFUSED, "手机号与绑定的不一致", null);
            }
            JsonObject owner = s.find("users", "mobile", mobile);
            if (!unbind && owner != null && owner != user) {
                return ApiServer.answer(REFUSED, "该手机号已绑定其他账号", null);
            }
            if (!useCode(s, "sms", "8", req.param("sessionid"), mobile, req.param("smscode"), str(user, "id"))) {
                return ApiServer.answer(REFUSED, "验证码错误", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (unbind) {
                user.addProperty("mobile", "");
                data.put("phone", "");
                return ApiServer.answer(410, "解绑成功", data);
            }
            user.addProperty("mobile", mobile);
            data.put("phone", mobile);
            return ApiServer.answer(410, "绑定成功", data);
        });

        // Log out: the session of the request's token ends.
        s.route(AppApi.EXIT_ACCOUNT, req -> {
            String token = req.header("hs-token");
            JsonArray sessions = s.table("sessions");
            for (int i = sessions.size() - 1; i >= 0; i--) {
                if (token.equals(str(sessions.get(i).getAsJsonObject(), "token"))) {
                    sessions.remove(i);
                }
            }
            return ApiServer.answer(200, "退出成功", null);
        });

        s.route(AppApi.GET_SERVICE_CONTACT, req -> {
            JsonElement contact = s.store().get("service_contact");
            return ApiServer.ok(contact);
        });
    }

    /** The UserBean.DataBean fields that login and register answer with. */
    private static Map<String, Object> loginData(JsonObject user, String token, String rewardWd) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", str(user, "id"));
        data.put("nickName", str(user, "nick_name"));
        data.put("headImgNetUrl", fullUrl(str(user, "head_img")));
        data.put("remain", str(user, "money"));
        data.put("wdNumber", rewardWd);
        data.put("grade", user.has("grade") ? user.get("grade").getAsInt() : 0);
        data.put("hs_token", token);
        return data;
    }

    /** Whether a user name or phone number is already some account's user name or phone. */
    private static boolean taken(ApiServer s, String name) {
        return s.find("users", "username", name) != null || s.find("users", "mobile", name) != null;
    }

    /** Keeps a new 4-digit code for the target and returns its session id (a number, as text). */
    private static String sendCode(ApiServer s, String kind, String type, String target, String userId) {
        JsonArray sessions = s.table("code_sessions");
        String sessionId = String.valueOf(5001 + sessions.size());
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject row = new JsonObject();
        row.addProperty("sessionid", sessionId);
        row.addProperty("kind", kind);
        row.addProperty("type", type);
        row.addProperty("target", target);
        row.addProperty("code", code);
        row.addProperty("user_id", userId);
        row.addProperty("used", false);
        sessions.add(row);
        s.sentCodes.put(target, code);
        return sessionId;
    }

    /** Checks a code against its session (kind, type, target and user must match) and uses it up. */
    private static boolean useCode(ApiServer s, String kind, String type, String sessionId, String target,
                                   String code, String userId) {
        JsonObject row = s.find("code_sessions", "sessionid", sessionId);
        if (row == null || row.get("used").getAsBoolean() || !kind.equals(str(row, "kind"))
                || !type.equals(str(row, "type")) || !target.equals(str(row, "target"))
                || !userId.equals(str(row, "user_id")) || !str(row, "code").equals(code.trim())) {
            return false;
        }
        row.addProperty("used", true);
        return true;
    }
}
