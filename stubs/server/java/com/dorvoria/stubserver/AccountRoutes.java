/*
 * Account area (account/v2/...): captchas for each purpose, login/logout, registration, passwords,
 * WeChat login and binding, the inviter, and the user profile. Its state (store.area): mobiles whose
 * captcha was checked (a later step without a captcha relies on that), the WeChat identities the
 * auth codes stand for (seed-account.json "wechat"; an unknown code is a new identity).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class AccountRoutes {
    private final Store store;
    private final Set<String> verified = new HashSet<>();
    private final Map<String, JsonObject> wechat = new HashMap<>(); // auth code -> {unionid, openid, nickname}

    private AccountRoutes(Store store) {
        this.store = store;
        JsonObject seed = seed("/stubserver/seed-account.json");
        for (JsonObject w : objs(arr(seed, "wechat"))) wechat.put(str(w, "code"), w);
        JsonObject extra = seed.getAsJsonObject("users");
        if (extra != null) for (Store.User u : store.users()) {
            JsonObject x = extra.getAsJsonObject(String.valueOf(u.id));
            if (x == null) continue;
            u.name = str(x, "name");
            u.pid_no = str(x, "pid_no");
            u.pay_pwd = str(x, "pay_pwd");
            u.wechat_name = str(x, "wechat_name");
        }
    }

    static AccountRoutes of(Store store) {
        return store.area(AccountRoutes.class, AccountRoutes::new);
    }

    /** An area's own seed file from the classpath (empty when absent). */
    static JsonObject seed(String resource) {
        InputStream in = AccountRoutes.class.getResourceAsStream(resource);
        if (in == null) return new JsonObject();
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void register(Router r, Store store) {
        AccountRoutes a = of(store);
        r.post("/account/v2/phone_captcha", q -> a.send(mobile(q)));
        r.post("/account/v2/phone_captcha/login_bind", q -> a.send(mobile(q)));
        r.post("/account/v2/phone_captcha/registered", q -> a.send(a.unregistered(mobile(q))));
        r.post("/account/v2/phone_captcha/update_password", q -> a.send(a.registered(mobile(q)).mobile));
        r.post("/account/v2/phone_captcha/cpcn_balance_pay", q -> a.send(a.own(q)));
        r.get("/account/v2/phone_captcha", a::check);
        r.get("/account/v2/phone_captcha/check_registered_captcha", a::check);
        r.get("/account/v2/phone_captcha/check_update_password", a::check);
        r.get("/account/v2/phone_captcha/check_cpcn_balance_pay", a::check);
        r.post("/account/v2/session/login_merge", a::login);
        r.post("/account/v2/session", a::login);
        r.delete("/account/v2/session", a::logout);
        r.post("/account/v2/session/query_wechat", a::queryWechat);
        r.post("/account/v2/user", a::registerUser);
        r.put("/account/v2/user/password", a::resetPassword);
        r.get("/account/v2/user/user_profile", q -> a.profile(q, store.requireUser(q)));
        r.get("/account/v2/invite_user", a::inviter);
        r.put("/account/v2/invite_user", a::bindInviter);
    }

    static String mobile(Request r) {
        String m = r.str("mobile");
        if (!m.matches("1\\d{10}")) throw Fail.invalid("请输入正确的手机号");
        return m;
    }

    Store.User registered(String mobile) {
        Store.User u = store.userByMobile(mobile);
        if (u == null) throw Fail.invalid("该手机号未注册");
        return u;
    }

    private String unregistered(String mobile) {
        if (store.userByMobile(mobile) != null) throw Fail.invalid("该手机号已注册");
        return mobile;
    }

    /** The logged-in user's own mobile (codes for the payment password go there). */
    private String own(Request r) {
        Store.User u = store.requireUser(r);
        if (!mobile(r).equals(u.mobile)) throw Fail.invalid("手机号与当前账号不一致");
        return u.mobile;
    }

    /** Makes a captcha for the mobile; the reply does not carry it (tests read Store.lastCaptcha). */
    private Object send(String mobile) {
        store.newCaptcha(mobile);
        return null;
    }

    /** Checks a captcha and uses it up; the mobile counts as verified for the next step. */
    void useCaptcha(String mobile, String captcha) {
        if (captcha.isEmpty()) throw Fail.invalid("请输入验证码");
        if (!store.captchaMatches(mobile, captcha)) throw Fail.invalid("验证码错误");
        store.useCaptcha(mobile);
    }

    private Object check(Request r) {
        String m = mobile(r);
        useCaptcha(m, r.str("captcha"));
        synchronized (verified) {
            verified.add(m);
        }
        return null;
    }

    /** True once per successful captcha check of the mobile. */
    boolean takeVerified(String mobile) {
        synchronized (verified) {
            return verified.remove(mobile);
        }
    }

    /** login_way captcha (an unknown mobile registers), password, or wechat (with mobile + captcha: binds that WeChat). */
    private Object login(Request r) {
        String way = r.str("login_way");
        if (way.isEmpty()) way = r.str("password").isEmpty() ? "captcha" : "password";
        Store.User u;
        boolean fresh = false;
        if ("wechat".equals(way) && r.str("mobile").isEmpty()) {
            u = store.userByWechat(r.str("unionid"), r.str("openid"));
            if (u == null) throw Fail.invalid("该微信尚未绑定手机号");
        } else if ("password".equals(way)) {
            u = store.userByMobile(mobile(r));
            if (u == null || u.password == null || !u.password.equals(r.str("password")))
                throw Fail.invalid("手机号或密码错误");
        } else if ("captcha".equals(way) || "wechat".equals(way)) {
            String mobile = mobile(r);
            useCaptcha(mobile, r.str("captcha"));
            u = store.userByMobile(mobile);
            if (u == null) {
                u = store.register(mobile);
                fresh = true;
            }
            if ("wechat".equals(way)) bindWechat(u, r.str("unionid"), r.str("openid"), null);
        } else {
            throw Fail.invalid("不支持的登录方式");
        }
        if (u.closed) throw Fail.invalid("该账号已注销");
        return token(r, u, store.issueToken(u), fresh && u.invite_user_mobile == null);
    }

    /** TokenEntity; add_invite sends a new account on to BindInviterActivity. */
    static JsonObject token(Request r, Store.User u, String token, boolean addInvite) {
        return obj("token", token, "host", host(r), "canary", u.canary, "add_invite", addInvite);
    }

    /** This server's own address as the client reached it (the app keeps it as its API host). */
    static String host(Request r) {
        String h = r.header("Host");
        return "http://" + (h != null ? h : "127.0.0.1");
    }

    private Object logout(Request r) {
        store.revokeToken(r.header("token"));
        return null;
    }

    // ---- WeChat ----

    /** The WeChat identity an auth code stands for: seeded, else a new one made from the code. */
    JsonObject wechatOf(String code) {
        if (code.isEmpty()) throw Fail.invalid("微信授权失败");
        synchronized (wechat) {
            return wechat.computeIfAbsent(code, c -> obj("code", c, "unionid", "union-" + c, "openid", "open-" + c,
                    "nickname", "微信用户" + c.substring(Math.max(0, c.length() - 4))));
        }
    }

    /** WeChatLoginEntity: the identity, with the user it is bound to (user_id "" when none). */
    private Object queryWechat(Request r) {
        JsonObject w = wechatOf(r.str("code"));
        Store.User u = store.userByWechat(str(w, "unionid"), str(w, "openid"));
        return obj("user_id", u == null ? "" : String.valueOf(u.id), "unionid", str(w, "unionid"), "openid", str(w, "openid"));
    }

    void bindWechat(Store.User u, String unionid, String openid, String nickname) {
        if (unionid.isEmpty() && openid.isEmpty()) throw Fail.invalid("微信授权失败");
        synchronized (store) {
            Store.User other = store.userByWechat(unionid, openid);
            if (other != null && other != u) throw Fail.invalid("该微信已绑定其他账号");
            if (other == null && (u.unionid != null || u.openid != null)) throw Fail.invalid("该手机号已绑定其他微信");
            u.unionid = unionid;
            u.openid = openid;
            if (nickname != null) u.wechat_name = nickname;
            else if (u.wechat_name == null) for (JsonObject w : wechatIds()) if (unionid.equals(str(w, "unionid"))) u.wechat_name = str(w, "nickname");
        }
    }

    private Iterable<JsonObject> wechatIds() {
        synchronized (wechat) {
            return new ArrayList<>(wechat.values());
        }
    }

    // ---- registration, password ----

    /** KaitongVipActivity: a new account with password, nickname and inviter; TokenEntity of the new account. */
    private Object registerUser(Request r) {
        String mobile = unregistered(mobile(r));
        String pwd = r.str("password");
        if (pwd.length() < 6 || pwd.length() > 16) throw Fail.invalid("请输入6-16位密码");
        useCaptcha(mobile, r.str("captcha"));
        Store.User u = store.register(mobile);
        u.password = pwd;
        if (!r.str("nickname").isEmpty()) u.nickname = r.str("nickname");
        Store.User inviter = store.userByMobile(r.str("invite_user_mobile"));
        if (inviter != null) setInviter(u, inviter);
        return token(r, u, store.issueToken(u), inviter == null);
    }

    /** Forgotten password (mobile + captcha + password) or a new one after the code was checked (mobile + password). */
    private Object resetPassword(Request r) {
        Store.User u = registered(mobile(r));
        String pwd = r.str("password");
        if (pwd.length() < 6 || pwd.length() > 16) throw Fail.invalid("请输入6-16位新密码");
        if (!r.str("captcha").isEmpty()) useCaptcha(u.mobile, r.str("captcha"));
        else if (!takeVerified(u.mobile)) throw Fail.invalid("请先验证手机号");
        u.password = pwd;
        store.revokeTokens(u);
        return null;
    }

    // ---- inviter ----

    /** InviteUserEntity of the user with that mobile, or one without a mobile when there is none. */
    private Object inviter(Request r) {
        Store.User me = store.requireUser(r);
        Store.User i = store.userByMobile(r.str("mobile"));
        if (i == me) throw Fail.invalid("不能填写自己为邀请人");
        if (i == null || i.closed) return new JsonObject();
        return obj("invite_user_id", String.valueOf(i.id), "invite_user_nickname", i.nickname,
                "invite_user_mobile", i.mobile, "invite_url", host(r) + "/invite?user=" + i.id, "invite_avatar", i.avatar, "invite_level", i.level);
    }

    /** source add (after login) or modify (profile, allowed while no inviter is set); TokenEntity. */
    private Object bindInviter(Request r) {
        Store.User me = store.requireUser(r);
        Store.User i = store.userByMobile(r.str("mobile"));
        if (i == null || i.closed) throw Fail.invalid("邀请人不存在,请重新输入");
        if (i == me) throw Fail.invalid("不能填写自己为邀请人");
        if (me.invite_user_mobile != null) throw Fail.invalid("已绑定邀请人，不能修改");
        setInviter(me, i);
        return token(r, me, r.header("token").trim(), false);
    }

    private static void setInviter(Store.User u, Store.User inviter) {
        u.invite_user_mobile = inviter.mobile;
        u.invite_user_nickname = inviter.nickname;
    }

    // ---- profile ----

    /** UserProfileEntity with nested user_top (BasicUserEntity) and order_summary (OrderStatusNumEntity). */
    Object profile(Request r, Store.User u) {
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("nickname", u.nickname);
        top.put("mobile", u.mobile);
        top.put("avatar", u.avatar);
        top.put("state", u.state);
        top.put("level", u.level);
        top.put("sale_restrict_at", null);
        top.put("system_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        top.put("user_favorite_quantity", FavouriteRoutes.Favourites.of(store).list(u.id).size());
        top.put("messages_quantity", Shop.of(store).unreadMessages(u));
        List<JsonObject> coupons = CouponRoutes.Wallet.of(store).inState(u.id, "begun");
        top.put("coupon_quantity", coupons.size());
        top.put("gender", u.gender);
        top.put("birthday", u.birthday);
        top.put("modify_the_inviter", u.invite_user_mobile == null);
        top.put("invite_user_nickname", u.invite_user_nickname);
        top.put("invite_user_mobile", u.invite_user_mobile);
        top.put("verify", u.verify);
        top.put("coin", u.coin);
        top.put("balance", u.balance);
        top.put("upgrade_begin_at", u.upgrade_begin_at);
        top.put("coupon_list", map(coupons, c -> obj("name", str(c, "name"), "face_value", c.get("face_value"), "end_at", str(c, "end_at"),
                "remark", str(c, "remark"), "state", str(c, "state"), "product_id", str(c, "product_id"))));

        JsonObject counts = MineRoutes.orderData(store, u).getAsJsonObject("order_quantity");
        Map<String, Object> orders = new LinkedHashMap<>();
        for (String k : new String[]{"created_order_quantity", "supply_order_quantity", "shipped_order_quantity", "confirmed_order_quantity"})
            orders.put(k, integer(counts, k));

        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_top", top);
        p.put("order_summary", orders);
        p.put("invite_url", host(r) + "/invite?user=" + u.id);
        p.put("live_author_flag", false);
        p.put("storage_quantity", StorageRoutes.of(store).stock(u.id, null, false));
        p.put("pay_password", u.pay_password);
        p.put("show_pay_password", true);
        p.put("canary", u.canary);
        return p;
    }
}
