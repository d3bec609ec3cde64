/*
 * The server's state, in memory, seeded from a JSON resource. Every method is synchronized; the
 * HTTP threads share one Store.
 */
package com.dorvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** One account. Field names are the seed file's keys. */
    public static class User {
        public long id;
        public String mobile;
        public String password;
        public String nickname;
        public String avatar;
        public String level = "level_10";
        public String upgrade_begin_at; // since when the user holds the level (set on creation and on each upgrade)
        public String state = "normal";
        public String gender;
        public String birthday;
        public String verify;
        public int coin;
        public double balance;
        public boolean canary;
        public boolean pay_password;
        public String unionid;
        public String openid;
        public String invite_user_nickname;
        public String invite_user_mobile;
        public String name, pid_no, pay_pwd, wechat_name; // real name, ID number, payment password, WeChat nickname
        public boolean closed; // account closing applied for: no more logins
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private long nextUserId = 1;

    Store(JsonObject seed) {
        this.seed = seed;
        JsonElement list = seed.get("users");
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) addUser(GSON.fromJson(e, User.class));
        }
    }

    static Store fromSeed(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not on the classpath: " + resource);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed file as read, for areas that take their start data from it. */
    public synchronized JsonObject seed() {
        return seed.deepCopy();
    }

    /** The state object of an area, made once from this store, so that other areas can reach it too. */
    public synchronized <T> T area(Class<T> type, java.util.function.Function<Store, T> make) {
        Object o = areas.get(type);
        if (o == null) areas.put(type, o = make.apply(this));
        return type.cast(o);
    }

    // ---- users ----

    public synchronized User addUser(User u) {
        if (u.id == 0) u.id = nextUserId;
        if (u.upgrade_begin_at == null) u.upgrade_begin_at = Shop.now();
        nextUserId = Math.max(nextUserId, u.id + 1);
        users.add(u);
        return u;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized User userByWechat(String unionid, String openid) {
        for (User u : users) {
            if (u.unionid != null && u.unionid.equals(unionid)) return u;
            if (u.openid != null && u.openid.equals(openid)) return u;
        }
        return null;
    }

    /** A new account for a mobile that has none yet. */
    public synchronized User register(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        return addUser(u);
    }

    // ---- tokens ----

    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public synchronized void revokeToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** Ends every session of the user (password or mobile changed, account closed). */
    public synchronized void revokeTokens(User u) {
        tokens.values().removeIf(x -> x == u);
    }

    public synchronized User userForToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    /** The user whose token the request carries in its "token" header, or null. */
    public User userFor(Request r) {
        return userForToken(r.header("token"));
    }

    /** Like userFor, but a missing or unknown token is the business error 401. */
    public User requireUser(Request r) {
        User u = userFor(r);
        if (u == null) throw Fail.loginRequired();
        return u;
    }

    // ---- captchas ----

    /** Makes (and keeps) a new 6-digit captcha for the mobile. */
    public synchronized String newCaptcha(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        return code;
    }

    /** The captcha last made for the mobile, or null (for tests; never sent to the client). */
    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    public synchronized boolean captchaMatches(String mobile, String code) {
        String c = captchas.get(mobile);
        return c != null && c.equals(code);
    }

    /** A captcha is used up by a login. */
    public synchronized void useCaptcha(String mobile) {
        captchas.remove(mobile);
    }
}
