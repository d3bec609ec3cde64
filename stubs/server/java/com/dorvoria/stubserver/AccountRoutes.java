package com.dorvoria.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Account area: captchas, login/logout and the user profile (account/v2/...). */
public class AccountRoutes {
    private final Store store;

    private AccountRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        AccountRoutes a = new AccountRoutes(store);
        r.post("/account/v2/phone_captcha", a::sendCaptcha);
        r.post("/account/v2/phone_captcha/login_bind", a::sendCaptcha);
        r.get("/account/v2/phone_captcha", a::checkCaptcha);
        r.post("/account/v2/session/login_merge", a::login);
        r.post("/account/v2/session", a::login);
        r.delete("/account/v2/session", a::logout);
        r.get("/account/v2/user/user_profile", a::profile);
    }

    private static String mobile(Request r) {
        String m = r.str("mobile");
        if (!m.matches("1\\d{10}")) throw Fail.invalid("请输入正确的手机号");
        return m;
    }

    /** Makes a captcha for the mobile; the reply does not carry it. */
    private Object sendCaptcha(Request r) {
        store.newCaptcha(mobile(r));
        return null;
    }

    private Object checkCaptcha(Request r) {
        if (!store.captchaMatches(mobile(r), r.str("captcha"))) throw Fail.invalid("验证码错误");
        return null;
    }

    /** login_way captcha (unknown mobile registers), password or wechat; the data is a TokenEntity. */
    private Object login(Request r) {
        String way = r.str("login_way");
        if (way.isEmpty()) way = r.str("password").isEmpty() ? "captcha" : "password";
        Store.User u;
        if ("wechat".equals(way)) {
            u = store.userByWechat(r.str("unionid"), r.str("openid"));
            if (u == null) throw Fail.invalid("该微信尚未绑定手机号");
        } else if ("password".equals(way)) {
            u = store.userByMobile(mobile(r));
            if (u == null || u.password == null || !u.password.equals(r.str("password")))
                throw Fail.invalid("手机号或密码错误");
        } else if ("captcha".equals(way)) {
            String mobile = mobile(r);
            if (!store.captchaMatches(mobile, r.str("captcha"))) throw Fail.invalid("验证码错误");
            store.useCaptcha(mobile);
            u = store.userByMobile(mobile);
            if (u == null) u = store.register(mobile);
        } else {
            throw Fail.invalid("不支持的登录方式");
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", store.issueToken(u));
        token.put("host", host(r));
        token.put("canary", u.canary);
        token.put("add_invite", false);
        return token;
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

    /** UserProfileEntity with nested user_top (BasicUserEntity) and order_summary (OrderStatusNumEntity). */
    private Object profile(Request r) {
        Store.User u = store.requireUser(r);
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("nickname", u.nickname);
        top.put("mobile", u.mobile);
        top.put("avatar", u.avatar);
        top.put("state", u.state);
        top.put("level", u.level);
        top.put("sale_restrict_at", null);
        top.put("system_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        top.put("user_favorite_quantity", 0);
        top.put("messages_quantity", 0);
        top.put("coupon_quantity", 0);
        top.put("gender", u.gender);
        top.put("birthday", u.birthday);
        top.put("modify_the_inviter", u.invite_user_mobile == null);
        top.put("invite_user_nickname", u.invite_user_nickname);
        top.put("invite_user_mobile", u.invite_user_mobile);
        top.put("verify", u.verify);
        top.put("coin", u.coin);
        top.put("balance", u.balance);
        top.put("coupon_list", new ArrayList<>());

        Map<String, Object> orders = new LinkedHashMap<>();
        orders.put("created_order_quantity", 0);
        orders.put("supply_order_quantity", 0);
        orders.put("shipped_order_quantity", 0);
        orders.put("confirmed_order_quantity", 0);

        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_top", top);
        p.put("order_summary", orders);
        p.put("invite_url", host(r) + "/invite?user=" + u.id);
        p.put("live_author_flag", false);
        p.put("storage_quantity", 0);
        p.put("pay_password", u.pay_password);
        p.put("show_pay_password", true);
        p.put("canary", u.canary);
        return p;
    }
}
