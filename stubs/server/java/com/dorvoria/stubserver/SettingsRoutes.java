/*
 * Settings of the logged-in user (account/v2/user...): profile edits, avatar (stored here and
 * served under /files/), real name, payment password, change of mobile, WeChat binding on the
 * security page, closing the account, and confirming a scanned PC login.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class SettingsRoutes {
    private final Store store;
    private final AccountRoutes account;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<Long> payUnlocked = new HashSet<>(); // old payment password just checked
    private final Map<String, Long> scanned = new HashMap<>(); // confirmed login codes

    private SettingsRoutes(Store store) {
        this.store = store;
        account = AccountRoutes.of(store);
    }

    public static void register(Router r, Store store) {
        SettingsRoutes s = new SettingsRoutes(store);
        r.get("/account/v2/user", s::account);
        r.put("/account/v2/user", s::update);
        r.put("/account/v2/user/avatar", s::avatar);
        r.get("/files/{name}", s::file);
        r.post("/account/v2/user_pay_password", s::setPayPassword);
        r.put("/account/v2/user_pay_password/check_password", s::checkPayPassword);
        r.post("/account/v2/user/update_phone", s::updatePhone);
        r.get("/account/v2/user/query_mobile_and_name", s::security);
        r.post("/account/v2/wechat", s::bindWechat);
        r.delete("/account/v2/wechat/{wechat_id}", s::unbindWechat);
        r.get("/account/v2/user/close", q -> store.requireUser(q).closed ? 1 : 0);
        r.post("/account/v2/user/close", s::close);
        r.get("/v2/session/confirm", s::confirmScan);
    }

    /** MemberAccountEntity: real name, ID number, level and the user_account (UserAccountEntity) money. */
    private Object account(Request r) {
        Store.User u = store.requireUser(r);
        return obj("name", u.name, "pid_no", u.pid_no, "level", u.level, "enterprise_name", null, "user_account", userAccount(store, u, null));
    }

    /**
     * UserAccountEntity: coins, balance, the mana of the user's posts (SourceRoutes) and the income of the paid orders of the users
     * the user invited (income), of those received the part that can be drawn (income_disposable).
     */
    static JsonObject userAccount(Store store, Store.User u, String coinCreated) {
        OrderRoutes.Orders os = OrderRoutes.Orders.of(store);
        double income = 0, disposable = 0;
        for (JsonObject o : os.find(id -> OrderRoutes.invitedBy(os, id, u), new ArrayList<>(), new ArrayList<>(), "")) {
            if (!Arrays.asList("paid", "confirmed", "shipped", "received").contains(str(o, "state"))) continue;
            double in = 0;
            for (JsonObject l : objs(arr(o, "lines"))) in += OrderRoutes.goodsView(os, l, true).get("income_amount").getAsDouble();
            income += in;
            if ("received".equals(str(o, "state"))) disposable += in;
        }
        return obj("coin", u.coin, "coin_created", coinCreated, "income", OrderRoutes.money(income), "balance", u.balance,
                "income_disposable", OrderRoutes.money(disposable), "mana", integer(SourceRoutes.of(store).summary(u), "mana_quantity"));
    }

    /** JSON body: nickname, gender, birthday (EditPersonInfoActivity) or name, pid_no (RealNameActivity); the new UserProfileEntity. */
    private Object update(Request r) {
        Store.User u = store.requireUser(r);
        Map<String, String> b = r.body();
        if (b.containsKey("pid_no")) {
            if (u.pid_no != null) throw Fail.invalid("已实名认证，不能修改");
            String name = r.str("name"), id = r.str("pid_no").toUpperCase();
            if (name.isEmpty()) throw Fail.invalid("请输入您的真实姓名");
            if (!id.matches("\\d{17}[\\dX]")) throw Fail.invalid("请输入正确的身份证号");
            u.name = name;
            u.pid_no = id;
            u.verify = "passed";
        }
        if (b.containsKey("nickname")) {
            if (r.str("nickname").isEmpty()) throw Fail.invalid("昵称不能为空");
            u.nickname = r.str("nickname");
        }
        if (b.containsKey("gender")) {
            String g = r.str("gender");
            if (!g.isEmpty() && !g.equals("male") && !g.equals("female")) throw Fail.invalid("性别有误");
            u.gender = g.isEmpty() ? null : g;
        }
        if (b.containsKey("birthday")) {
            String d = r.str("birthday");
            if (!d.isEmpty() && !d.matches("\\d{4}-\\d{2}-\\d{2}")) throw Fail.invalid("生日格式有误");
            u.birthday = d.isEmpty() ? null : d;
        }
        return account.profile(r, u);
    }

    /** category, image_base64 "data:image/...;base64,..."; stores the picture and answers its URL. */
    private Object avatar(Request r) {
        Store.User u = store.requireUser(r);
        // Form decoding turned the base64 '+' into spaces.
        String data = r.str("image_base64").replace(' ', '+');
        int comma = data.indexOf(',');
        String type = data.startsWith("data:") && comma > 0 ? data.substring(5, data.indexOf(';') > 0 ? data.indexOf(';') : comma) : "image/jpeg";
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            throw Fail.invalid("图片有误");
        }
        if (bytes.length == 0) throw Fail.invalid("图片有误");
        String name;
        synchronized (files) {
            name = (r.str("category").isEmpty() ? "file" : r.str("category")) + "-" + u.id + "-" + (files.size() + 1) + "." + type.substring(type.indexOf('/') + 1);
            files.put(name, bytes);
        }
        u.avatar = AccountRoutes.host(r) + "/files/" + name;
        return u.avatar;
    }

    private Object file(Request r) {
        String name = r.pathVar("name");
        byte[] b;
        synchronized (files) {
            b = files.get(name);
        }
        if (b == null) throw new Fail("404", "not found");
        return new Router.Raw(name.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }

    // ---- payment password ----

    /** A 6-digit password; changing one needs the old one checked or the mobile verified by code first. */
    private Object setPayPassword(Request r) {
        Store.User u = store.requireUser(r);
        String p = r.str("new_password");
        if (!p.matches("\\d{6}")) throw Fail.invalid("支付密码为6位数字");
        if (!p.equals(r.str("confirm_password"))) throw Fail.invalid("两次输入的密码不一致");
        boolean unlocked;
        synchronized (payUnlocked) {
            unlocked = payUnlocked.remove(u.id);
        }
        if (u.pay_pwd != null && !unlocked && !account.takeVerified(u.mobile)) throw Fail.invalid("请先验证原支付密码");
        u.pay_pwd = p;
        u.pay_password = true;
        return null;
    }

    private Object checkPayPassword(Request r) {
        Store.User u = store.requireUser(r);
        if (u.pay_pwd == null) throw Fail.invalid("尚未设置支付密码");
        if (!u.pay_pwd.equals(r.str("password"))) throw Fail.invalid("支付密码错误");
        synchronized (payUnlocked) {
            payUnlocked.add(u.id);
        }
        return null;
    }

    // ---- mobile, WeChat, closing ----

    /** mobile (new) + captcha sent to it, after the old mobile was verified (VerifyMobileActivity); sessions end. */
    private Object updatePhone(Request r) {
        Store.User u = store.requireUser(r);
        String m = AccountRoutes.mobile(r);
        if (m.equals(u.mobile)) throw Fail.invalid("新手机号不能与原手机号相同");
        if (store.userByMobile(m) != null) throw Fail.invalid("该手机号已注册");
        account.useCaptcha(m, r.str("captcha"));
        if (!account.takeVerified(u.mobile)) throw Fail.invalid("请先验证原手机号");
        u.mobile = m;
        store.revokeTokens(u);
        return null;
    }

    /** WeChatAccountEntity: the account's mobile and its WeChat (wechat_id is the openid). */
    private Object security(Request r) {
        Store.User u = store.requireUser(r);
        boolean bound = u.unionid != null || u.openid != null;
        return obj("mobile", u.mobile, "wechat_id", bound ? u.openid : null, "wechat_name", bound ? u.wechat_name : null, "bind", bound);
    }

    private Object bindWechat(Request r) {
        Store.User u = store.requireUser(r);
        com.google.gson.JsonObject w = account.wechatOf(r.str("code"));
        if (u.unionid != null || u.openid != null) {
            if (str(w, "unionid").equals(u.unionid)) return null;
            throw Fail.invalid("该账号已绑定微信");
        }
        account.bindWechat(u, str(w, "unionid"), str(w, "openid"), str(w, "nickname"));
        return null;
    }

    private Object unbindWechat(Request r) {
        Store.User u = store.requireUser(r);
        if (u.openid == null || !u.openid.equals(r.pathVar("wechat_id"))) throw Fail.invalid("未绑定该微信");
        u.unionid = u.openid = u.wechat_name = null;
        return null;
    }

    /** captcha sent to the account's mobile; the account takes no more logins and its sessions end. */
    private Object close(Request r) {
        Store.User u = store.requireUser(r);
        if (u.closed) throw Fail.invalid("注销申请已提交");
        // the code VerifyMobileActivity (type 0) checked comes again with the request
        if (!account.takeVerified(u.mobile)) account.useCaptcha(u.mobile, r.str("captcha"));
        u.closed = true;
        store.revokeTokens(u);
        return null;
    }

    /** A code scanned from a PC login page, confirmed once by the logged-in user. */
    private Object confirmScan(Request r) {
        Store.User u = store.requireUser(r);
        String code = r.str("code");
        if (code.isEmpty()) throw Fail.invalid("二维码无效");
        synchronized (scanned) {
            if (scanned.containsKey(code)) throw Fail.invalid("二维码已失效");
            scanned.put(code, u.id);
        }
        return null;
    }
}
