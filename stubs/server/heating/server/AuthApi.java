// Stand-in for the heating cloud's auth service: logins, SMS codes, tokens, user info and menus.
package heating.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * POST heat-system/auth/login, auth-service/api/auth/sendSms, .../loginByPhoneSms,
 * /auth-service/api/auth/refreshToken, auth-service/mgnt/mine/modify-by-phone (all open: they
 * come before a login or check an SMS code instead), GET auth-service/mgnt/user/{id} and
 * auth-service/mgnt/permission/build-user-menu-tree/{platformCode}/{channel}.
 */
final class AuthApi extends Api {

    AuthApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        open("POST", "heat-system/auth/login", this::login);
        open("POST", "auth-service/api/auth/sendSms", this::sendSms);
        open("POST", "auth-service/api/auth/loginByPhoneSms", this::loginBySms);
        open("POST", "auth-service/api/auth/refreshToken", this::refresh);
        open("POST", "auth-service/mgnt/mine/modify-by-phone", this::modifyByPhone);
        route("GET", "auth-service/mgnt/user/{id}", this::userInfo);
        route("GET", "auth-service/mgnt/permission/build-user-menu-tree/{platformCode}/{channel}", this::menuTree);
    }

    /** Account (its name, phone or e-mail) and password against the users. */
    Object login(Req r) {
        String account = r.str("username");
        JsonObject user = null;
        for (JsonObject u : store.all("users")) {
            if (!account.isEmpty() && (account.equals(s(u, "account")) || account.equals(s(u, "phone")) || account.equals(s(u, "email")))) {
                user = u;
            }
        }
        if (user == null || !s(user, "password").equals(r.str("password"))) {
            throw error(1001, "用户名或密码错误");
        }
        return loginResult(user, "password");
    }

    Object sendSms(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw error(1002, "手机号格式不正确");
        }
        if (store.find("users", "phone", phone) == null) {
            throw error(1003, "该手机号未注册");
        }
        server.sendSms(phone);
        return null;
    }

    Object loginBySms(Req r) {
        String phone = r.str("phone");
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            throw error(1003, "该手机号未注册");
        }
        if (!server.checkSms(phone, r.str("sms"))) {
            throw error(1004, "验证码错误或已失效");
        }
        return loginResult(user, "sms");
    }

    /** A valid refresh token gives a new token pair; anything else is HTTP 401 without an envelope. */
    Object refresh(Req r) {
        String account = server.useRefreshToken(r.str("refreshToken"));
        if (account == null || store.find("users", "account", account) == null) {
            return new HeatingServer.Raw(401, "text/plain; charset=UTF-8", "invalid refresh token".getBytes(StandardCharsets.UTF_8));
        }
        String[] tokens = server.issueTokens(account);
        return obj("access_token", tokens[0], "refresh_token", tokens[1], "token_type", "bearer", "expires_in", "7200");
    }

    /** Checks the SMS code sent to the phone and sets that user's password: {phone, sms, password}. */
    Object modifyByPhone(Req r) {
        String phone = r.str("phone");
        String code = r.str("sms");
        String password = r.str("password");
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            throw error(1003, "该手机号未注册");
        }
        if (password.isEmpty()) {
            throw error(1005, "新密码不能为空");
        }
        if (!server.checkSms(phone, code)) {
            throw error(1004, "验证码错误或已失效");
        }
        user.addProperty("password", password);
        return null;
    }

    Object userInfo(Req r) {
        JsonObject u = user(r.str("id"));
        if (u == null) {
            throw error(404, "用户不存在");
        }
        return obj("id", l(u, "id"), "userName", s(u, "account"), "realName", s(u, "realName"),
                "mobile", s(u, "phone"), "email", s(u, "email"), "rentName", s(u, "rentName"),
                "projectNo", s(u, "projectNo"), "roles", u.get("roles"));
    }

    /** The menu entries the logged-in user holds, of that platform and channel, in menu order. */
    Object menuTree(Req r) {
        List<String> codes = strings(r.user, "menus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.all("menus")) {
            if (codes.contains(s(m, "code")) && s(m, "platformCode").equals(r.str("platformCode"))
                    && s(m, "channel").equalsIgnoreCase(r.str("channel"))) {
                out.add(obj("id", s(m, "id"), "pid", "0", "name", s(m, "name"), "code", s(m, "code"),
                        "permissionCode", s(m, "code"), "permissionType", "MENU", "openType", "APP",
                        "icon", s(m, "icon"), "routeUrl", null, "lineUrl", null, "children", new ArrayList<>()));
            }
        }
        return arr(out);
    }

    private JsonObject loginResult(JsonObject user, String channel) {
        String[] tokens = server.issueTokens(s(user, "account"));
        return obj("access_token", tokens[0], "token", tokens[0], "refresh_token", tokens[1],
                "token_type", "bearer", "expires_in", "7200", "scope", "all",
                "user_id", s(user, "id"), "id", s(user, "id"), "userCode", s(user, "account"),
                "userName", s(user, "realName"), "username", s(user, "account"), "fullName", s(user, "realName"),
                "telphone", s(user, "phone"), "email", s(user, "email"),
                "orgId", s(user, "orgId"), "org_id", s(user, "orgId"),
                "userType", s(user, "userType"), "user_type", s(user, "userType"),
                "platform", "gongre", "rentId", s(user, "rentId"), "rentName", s(user, "rentName"),
                "projectNo", s(user, "projectNo"),
                "expireTime", format(System.currentTimeMillis() + 7200_000L, TIME), "loginTime", now(),
                "logonChannel", channel);
    }
}
