/*
 * Stack A of the stub server: the oldest generation's ApiClient (com.dorvoria.api), served under
 * /index.php/api. Every call is a form POST (token, platform, bundle, version, data=<JSON>) to
 * /<controller>/<action>; the reply is {"status":1,"result":"ok","data":...}, status 0 with a message
 * for a refused call, 3 for a missing or expired token. Accounts and tokens are the Store's (shared
 * with stack B); the catalogue comes from the seed's "goods"/"categories"; carts, orders, addresses,
 * coupons and coin logs of this stack are kept here. seed-oldapi.json: cloud stock (yun_cang) and
 * coupons (quan) of seeded users, courses with their packages and hotel, articles (news, knowledge), the home's
 * banner, menu and activity blocks (index), item types other than plain goods (item_types: 2 flash sale, 3 welfare,
 * 4 gift pack), the shipping rule (express) and the upgrade tasks of each level (upgrade_jobs).
 * POST /stub/old_orders/{id}/ship (stack B's router) stands in for the shop shipping a paid order.
 */
package com.dorvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldApi implements HttpHandler {
    public static final String PREFIX = "/index.php/api";

    interface Route {
        Object handle(Call c) throws Exception;
    }

    /** One call: the user its token names (or null), and its data JSON. */
    static class Call {
        final Store.User user;
        final JsonObject data;

        Call(Store.User user, JsonObject data) {
            this.user = user;
            this.data = data;
        }

        String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        Store.User user() {
            if (user == null) throw new Refused("3", "请先登录");
            return user;
        }
    }

    static class Refused extends RuntimeException {
        final String status;

        Refused(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    private final JsonArray cates = new JsonArray();
    private final Map<Long, List<JsonObject>> carts = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    private final Map<Long, List<JsonObject>> coinLogs = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, List<String>> favs = new HashMap<>();
    private final Map<Long, String> upgrades = new HashMap<>();
    private final Map<Long, Long> upgradeFrom = new HashMap<>(); // the first order id an upgrade's tasks count
    private final Map<Long, String> lastCoins = new HashMap<>(); // the coins the last checkout priced (/order/add sends none)
    private final Map<Long, String> msgSys = new HashMap<>(); // the message_notify setting
    private final List<JsonObject> offlines = new ArrayList<>();
    private final List<JsonObject> levelLogs = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> yunCang = new ArrayList<>(), pickLogs = new ArrayList<>(), quans = new ArrayList<>(), courseOrders = new ArrayList<>();
    private final JsonObject oldSeed = OrderRoutes.seedFile("seed-oldapi.json");
    private long nextId = 1000;

    OldApi(Store store) {
        this.store = store;
        JsonObject seed = store.seed();
        for (JsonElement e : Shop.arr(seed, "goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = Shop.str(g, "id");
            JsonArray skuList = new JsonArray();
            int stock = 0;
            for (JsonElement k : Shop.arr(g, "skus")) {
                JsonObject s = k.getAsJsonObject();
                JsonObject sku = Shop.obj("id", Shop.str(s, "id"), "item_id", id, "name", Shop.str(g, "spec", "规格"),
                        "val", Shop.str(s, "value"), "price", money(s.get("price").getAsDouble()), "stock", Shop.str(s, "stock", "0"),
                        "img", Shop.str(g, "image"));
                skus.put(Shop.str(s, "id"), sku);
                skuList.add(sku);
                stock += Shop.integer(s, "stock");
            }
            JsonObject item = Shop.obj("id", id, "title", Shop.str(g, "name"), "abst", Shop.str(g, "description"),
                    "img", Shop.str(g, "image"), "price", money(g.get("price").getAsDouble()),
                    "mprice", g.has("price_market") ? money(g.get("price_market").getAsDouble()) : "", "type", "0",
                    "sales", Shop.str(g, "sales_volume", "0"), "stock", String.valueOf(stock), "status", "1",
                    "info", "<p>" + Shop.str(g, "description", "") + "</p>", "sku_title_name", Shop.str(g, "spec", "规格"),
                    "sku_title_val", "", "cate_id", "", "item_img_list", new JsonArray());
            item.getAsJsonArray("item_img_list").add(Shop.obj("img", Shop.str(g, "image")));
            item.add("item_sku_list", skuList);
            if (oldSeed.getAsJsonObject("item_types").has(id)) item.addProperty("type", Shop.str(oldSeed.getAsJsonObject("item_types"), id));
            items.put(id, item);
        }
        for (JsonElement e : Shop.arr(seed, "categories")) {
            JsonObject c = e.getAsJsonObject();
            cates.add(Shop.obj("id", Shop.str(c, "id"), "name", Shop.str(c, "name"), "img", Shop.str(c, "image"), "pid", "0"));
            for (JsonElement s : Shop.arr(c, "subs"))
                for (JsonElement gid : Shop.arr(s.getAsJsonObject(), "goods")) {
                    JsonObject item = items.get(gid.getAsString());
                    if (item != null && Shop.str(item, "cate_id", "").isEmpty()) item.addProperty("cate_id", Shop.str(c, "id"));
                }
        }
        for (JsonElement e : Shop.arr(oldSeed, "yun_cang")) {
            JsonObject y = e.getAsJsonObject(), sku = sku(Shop.str(y, "sku_id")), item = item(Shop.str(sku, "item_id"));
            yunCang.add(Shop.obj("id", String.valueOf(nextId++), "uid", Shop.str(y, "uid"), "item_id", Shop.str(item, "id"), "sku_id", Shop.str(sku, "id"),
                    "title", Shop.str(item, "title"), "item_title", Shop.str(item, "title"), "sku_title", Shop.str(sku, "val"), "img", Shop.str(item, "img"),
                    "stock", Shop.str(y, "stock"), "nums", Shop.str(y, "stock"), "add_time", "2026-12-01 10:00:00"));
        }
        for (JsonElement e : Shop.arr(oldSeed, "quan")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("id", String.valueOf(nextId++));
            quans.add(q);
        }
        register();
    }

    static OldApi of(Store store) {
        return store.area(OldApi.class, OldApi::new);
    }

    /** The shop ships a paid order: express company and number, then 查看物流 and 确认收货. */
    static void register(Router r, Store store) {
        OldApi api = of(store);
        r.post("/stub/old_orders/{id}/ship", q -> {
            synchronized (api) {
                JsonObject o = null;
                for (JsonObject x : api.orders) if (Shop.str(x, "id").equals(q.pathVar("id"))) o = x;
                if (o == null || !"1".equals(Shop.str(o, "status"))) throw Fail.invalid("订单未支付，不能发货");
                JsonObject e = api.oldSeed.getAsJsonObject("express");
                o.addProperty("status", "2");
                o.addProperty("status_title", "待收货");
                o.addProperty("express_name", Shop.str(e, "name"));
                o.addProperty("express_code", Shop.str(e, "code"));
                o.addProperty("express_sn", Shop.str(e, "code") + Shop.str(o, "orderid"));
                o.addProperty("express_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return null;
            }
        });
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Request r = new Request(ex);
            String path = r.path().startsWith(PREFIX) ? r.path().substring(PREFIX.length()) : r.path();
            Route route = routes.get(path);
            if (route == null) throw new Refused("0", "not found: " + path);
            String raw = r.param("data");
            JsonObject data = raw == null || raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            Object out;
            synchronized (this) {
                out = route.handle(new Call(store.userForToken(r.param("token")), data));
            }
            reply.addProperty("status", 1);
            reply.addProperty("result", "ok");
            reply.add("data", out == null ? JsonNull.INSTANCE : GSON.toJsonTree(out));
        } catch (Refused f) {
            reply.addProperty("status", f.status);
            reply.addProperty("result", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (Exception e) {
            reply.addProperty("status", 0);
            reply.addProperty("result", String.valueOf(e));
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] body = Router.absolute(ex, GSON.toJson(reply));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- routes ----

    private void register() {
        on("/public/settings", c -> Shop.obj("cart_nums", c.user == null ? "0" : String.valueOf(cartOf(c.user).size()),
                "assets_url", "http://127.0.0.1", "agreement_url", "http://127.0.0.1/agreement", "about_url", "http://127.0.0.1/about",
                "privacy_url", "http://127.0.0.1/privacy", "service_tele", "400-000-0000", "is_ios_review", "0",
                "wx_info", Shop.obj("account", "dorvoria"), "search_hot_keywords", new JsonArray(), "launch_ad", new JsonObject()));
        on("/public/get_agent_list", c -> Shop.obj("list", levels()));
        on("/sms/send_verify_code", c -> {
            String tele = c.str("tele");
            if (tele.length() != 11) throw new Refused("0", "手机号格式不正确");
            if (c.str("scene").equals("register") && store.userByMobile(tele) != null) throw new Refused("not_register", "该手机号已注册");
            String code = store.newCaptcha(tele), token = "t" + (nextId++);
            smsCodes.put(token, tele);
            return Shop.obj("code", md5(code), "tele_token", token);
        });
        on("/user/login", c -> {
            String tele = c.str("tele");
            Store.User u = store.userByMobile(tele);
            if (c.str("scene").equals("register")) {
                if (u != null) throw new Refused("0", "该手机号已注册");
                checkSms(c, tele);
                Store.User inviter = inviter(c);
                u = store.register(tele);
                u.password = c.str("password");
                if (!c.str("realname").isEmpty()) u.nickname = c.str("realname");
                if (c.str("user_level_id").matches("[1-5]")) u.level = "level_" + (6 - Integer.parseInt(c.str("user_level_id"))) * 10;
                if (inviter != null) {
                    u.invite_user_mobile = inviter.mobile;
                    u.invite_user_nickname = inviter.nickname;
                }
            } else if (!c.str("code").isEmpty()) {
                checkSms(c, tele);
                if (u == null) throw new Refused("0", "该手机号未注册");
            } else if (u == null || !(md5(u.password).equals(c.str("password")) || String.valueOf(u.password).equals(c.str("password")))) {
                throw new Refused("0", "手机号或密码错误");
            }
            JsonObject user = userJson(u);
            user.addProperty("token", store.issueToken(u));
            return user;
        });
        on("/user/resetPassword", c -> {
            Store.User u = c.str("type").equals("2") && c.user != null ? c.user : store.userByMobile(c.str("tele"));
            if (u == null) throw new Refused("0", "该手机号未注册");
            if (!c.str("oldpassword").isEmpty()) {
                if (!md5(u.password).equals(c.str("oldpassword")) && !String.valueOf(u.password).equals(c.str("oldpassword")))
                    throw new Refused("0", "原密码错误");
            } else {
                checkSms(c, u.mobile);
            }
            u.password = c.str("newpassword");
            return "ok";
        });
        on("/user/logout", c -> "ok");
        on("/user_bind/update_push_token", c -> "ok");
        on("/user/ucenter", c -> Shop.obj("user", userJson(c.user()), "user_level_id", levelId(c.user()),
                "black_remain_seconds", "0", "upgrade_btn", upgrades.containsKey(c.user().id) ? Shop.obj("code", "upgrade", "title", "去激活") : new JsonObject(),
                "menu_group_list", menus(c.user())));
        on("/user/update", c -> {
            Store.User u = c.user();
            JsonObject in = c.data.has("user") && c.data.get("user").isJsonObject() ? c.data.getAsJsonObject("user") : new JsonObject();
            if (in.has("username")) u.nickname = in.get("username").getAsString();
            if (in.has("birthday")) u.birthday = in.get("birthday").getAsString();
            if (in.has("sex")) u.gender = in.get("sex").getAsString();
            if (in.has("msg_sys")) msgSys.put(u.id, in.get("msg_sys").getAsString());
            return userJson(u);
        });
        on("/user/settings", c -> {
            boolean wechat = c.user().unionid != null || c.user().openid != null;
            JsonArray list = new JsonArray();
            list.add(Shop.obj("code", "clear_cache", "title", "清除缓存", "sub_title", "", "num", "0"));
            list.add(Shop.obj("code", "auth_wechat", "title", "微信", "sub_title", wechat ? "已绑定" : "未绑定", "num", wechat ? "1" : "0"));
            list.add(Shop.obj("code", "message_notify", "title", "消息通知", "sub_title", "", "num", msgSys.getOrDefault(c.user().id, "1")));
            return Shop.obj("config_list", list);
        });
        on("/user/upgrade_index", c -> {
            JsonArray list = new JsonArray();
            int mine = Integer.parseInt(levelId(c.user()));
            String pending = upgrades.get(c.user().id);
            for (JsonElement e : levels()) {
                String id = Shop.str(e.getAsJsonObject(), "id"), title = Shop.str(e.getAsJsonObject(), "title");
                int l = Integer.parseInt(id);
                String action = id.equals(pending) ? "cancel_upgrade" : l == mine ? "invite" : l < mine && pending == null ? "upgrade" : "";
                JsonArray content = new JsonArray();
                content.add(l == mine ? "当前等级" : "升级为" + title);
                list.add(Shop.obj("user_level", e, "level_id", id, "title", title, "code", l == mine ? "invite" : "upgrade", "btn_action", action,
                        "btn_title", action.isEmpty() ? "" : action.equals("upgrade") ? "申请升级" : action.equals("invite") ? "邀请好友" : "取消申请", "content", content));
            }
            return Shop.obj("list", list);
        });
        on("/user_level_log/lists", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : levelLogs) if (Shop.str(l, "uid").equals(String.valueOf(c.user().id))) list.add(l);
            return page(list, c);
        });
        on("/index/index", c -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> block : oldSeed.getAsJsonObject("index").entrySet()) {
                JsonArray ads = new JsonArray();
                for (JsonElement e : block.getValue().getAsJsonArray()) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("id", String.valueOf(ads.size() + 1));
                    ad.add("ad_content", Shop.obj("value", Shop.str(ad, "value", "")));
                    ads.add(ad);
                }
                list.add(Shop.obj("type", block.getKey(), "title", block.getKey().equals("activity") ? "精选活动" : "", "ad_list", ads));
            }
            list.add(Shop.obj("type", "hot_item", "title", "热销商品", "item_list", new ArrayList<>(items.values())));
            JsonObject out = page(list, c);
            out.add("todo_list", c.user == null ? new JsonArray() : todos(c.user));
            out.add("activity_ad", new JsonObject());
            return out;
        });
        on("/item_cate/lists", c -> Shop.obj("list", cates, "pageInfo", pageInfo(cates.size())));
        on("/item/lists", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject i : items.values()) {
                boolean cate = c.str("cate_id").isEmpty() || c.str("cate_id").equals("0") || c.str("cate_id").equals(Shop.str(i, "cate_id"));
                boolean kw = c.str("keyword").isEmpty() || Shop.str(i, "title", "").contains(c.str("keyword"));
                boolean type = !c.str("type").equals("welfare_item") || Shop.str(i, "type").equals("3");
                if (cate && kw && type) list.add(i);
            }
            JsonObject out = page(list, c);
            out.add("item_cate_list", cates);
            return out;
        });
        on("/item/get", c -> {
            JsonObject i = item(c.str("id")).deepCopy();
            i.addProperty("is_favs", c.user != null && favs.getOrDefault(c.user.id, new ArrayList<>()).contains(c.str("id")) ? "1" : "0");
            return Shop.obj("info", i, "item_sku_list", i.get("item_sku_list"), "cart_num",
                    c.user == null ? "0" : String.valueOf(cartOf(c.user).size()), "buy_max_nums", "99",
                    "buy_btn_list", tabs("add_cart", "加入购物车", "direct_buy", "立即购买"), "share_info", new JsonObject());
        });
        on("/cart/add", c -> {
            List<JsonObject> cart = cartOf(c.user());
            JsonObject made = null;
            for (JsonElement e : array(c.data, "items")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject sku = sku(Shop.str(in, "sku_id"));
                int nums = Integer.parseInt(Shop.str(in, "nums", "1"));
                made = null;
                for (JsonObject line : cart)
                    if (Shop.str(line, "sku_id").equals(Shop.str(sku, "id"))) {
                        line.addProperty("nums", String.valueOf(Integer.parseInt(Shop.str(line, "nums")) + nums));
                        made = line;
                    }
                if (made == null) cart.add(made = cartLine(c.user(), sku, nums));
            }
            return Shop.obj("nums", String.valueOf(cart.size()), "cart", made);
        });
        on("/cart/lists", c -> Shop.obj("list", cartOf(c.user()), "offline_list", new JsonArray(), "agent_tip", "", "user_level_log", levelLog(c.user())));
        on("/cart/update", c -> {
            for (JsonElement e : array(c.data, "items")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject line = cartLine(c.user(), Shop.str(in, "id"));
                if (in.has("nums")) line.addProperty("nums", Shop.str(in, "nums"));
            }
            return "ok";
        });
        on("/cart/delete", c -> {
            List<String> ids = java.util.Arrays.asList(c.str("id").split(","));
            cartOf(c.user()).removeIf(l -> ids.contains(Shop.str(l, "id")));
            return "ok";
        });
        on("/cart/clear_offline_list", c -> "ok");
        on("/order/transaction_detail", c -> transaction(c));
        for (String add : new String[]{"/order/add", "/order_extra/add_li_bao", "/order_extra/add_qiang_gou", "/order_extra/add_welfare_item"})
            on(add, c -> addOrder(c));
        on("/order/get_pay_list", c -> {
            boolean course = c.str("scene").equals("course_order");
            JsonObject o = c.str("order_id").isEmpty() ? null : course ? courseOrder(c.user(), c.str("order_id")) : order(c.user(), c.str("order_id"));
            return Shop.obj("amount", o == null ? "0.00" : Shop.str(o, course ? "prices" : "total"), "pay_list_info", payList(c.user()));
        });
        on("/order/pay", c -> pay(c));
        on("/order/lists", c -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                boolean mine = c.str("scene").equals("invite_order") ? invited(c.user(), o) : Shop.str(o, "uid").equals(String.valueOf(c.user().id));
                boolean status = c.str("status").isEmpty() | c.str("status").equals("all") | c.str("status").equals(view(o).get("status_code").getAsString());
                if (mine && status && !"1".equals(Shop.str(o, "is_del"))) list.add(o);
            }
            JsonObject out = page(list, c);
            out.add("tab_list", tabs("all", "全部", "no_pay", "待付款", "pay", "待发货", "delivery", "待收货", "finish", "已完成"));
            out.addProperty("help_url", "");
            return out;
        });
        on("/order/get", c -> {
            JsonObject o = null;
            for (JsonObject x : orders) if (Shop.str(x, "id").equals(c.str("id")) && invited(c.user(), x)) o = x;
            o = view(o != null ? o : order(c.user(), c.str("id")));
            return Shop.obj("order", o, "price_calc_list", calc(o), "status_tip", "2".equals(Shop.str(o, "status"))
                    ? Shop.str(o, "express_name") + " " + Shop.str(o, "express_sn") : "");
        });
        on("/order_item/lists", c -> {
            JsonObject o = order(c.user(), c.str("order_id"));
            JsonObject out = page(o.getAsJsonArray("items"), c);
            out.addProperty("is_hide_price", "0");
            return out;
        });
        on("/order/cancel", c -> { // the coupon and the coins the order took go back
            status(c, "0", "-1", "已取消");
            JsonObject o = order(c.user(), c.str("id"));
            for (JsonObject q : quans) if (Shop.str(q, "id").equals(Shop.str(o, "quan_id"))) q.addProperty("status", "0");
            BigDecimal coins = new BigDecimal(Shop.str(o, "coins", "0"));
            if (coins.signum() > 0) coinLog(c.user(), "订单取消退回", coins);
            return "ok";
        });
        on("/order/confirm_receive", c -> status(c, "2", "3", "已完成"));
        on("/order/refund", c -> status(c, "1", "-2", "退款中"));
        on("/order/delete", c -> {
            order(c.user(), c.str("id")).addProperty("is_del", "1");
            return "ok";
        });
        on("/user_address/lists", c -> page(new JsonArray(), c, addressesOf(c.user())));
        on("/user_address/get", c -> Shop.obj("user_address", address(c.user(), c.str("id"))));
        on("/user_address/add", c -> {
            JsonObject a = addressFields(c);
            a.addProperty("id", String.valueOf(nextId++));
            a.addProperty("uid", String.valueOf(c.user().id));
            if (addressesOf(c.user()).isEmpty()) a.addProperty("is_default", "1");
            defaultOnly(c.user(), a);
            addressesOf(c.user()).add(a);
            return "ok";
        });
        on("/user_address/update", c -> {
            JsonObject a = address(c.user(), c.str("id"));
            for (Map.Entry<String, JsonElement> e : addressFields(c).entrySet()) a.add(e.getKey(), e.getValue());
            defaultOnly(c.user(), a);
            return "ok";
        });
        on("/user_address/delete", c -> {
            addressesOf(c.user()).remove(address(c.user(), c.str("id")));
            return "ok";
        });
        on("/coin/index", c -> Shop.obj("coins", money(c.user().balance), "coin_tip", "", "recharge_tip", "",
                "recharge_price_list", new String[]{"100", "500", "1000"}));
        on("/coin/lists", c -> {
            JsonObject out = page(new JsonArray(), c, coinLogs.computeIfAbsent(c.user().id, k -> new ArrayList<>()));
            out.addProperty("coins", money(c.user().balance));
            return out;
        });
        on("/quan/lists", c -> {
            JsonArray list = new JsonArray();
            String status = c.str("status").isEmpty() ? "0" : c.str("status");
            for (JsonObject q : quans)
                if (Shop.str(q, "uid").equals(String.valueOf(c.user().id)) && Shop.str(q, "status").equals(status)) {
                    boolean can = c.str("man_price").isEmpty() || new BigDecimal(c.str("man_price")).compareTo(new BigDecimal(Shop.str(q, "man_price"))) >= 0;
                    q.addProperty("can_use", status.equals("0") && can ? "1" : "0");
                    list.add(q);
                }
            JsonObject out = page(list, c);
            out.add("tab_list", tabs("0", "未使用", "1", "已使用", "2", "已过期"));
            return out;
        });
        on("/item_favs/lists", c -> {
            JsonArray list = new JsonArray();
            for (String id : favs.computeIfAbsent(c.user().id, k -> new ArrayList<>())) list.add(item(id));
            return page(list, c);
        });
        on("/item_favs/add", c -> {
            item(c.str("item_id"));
            List<String> f = favs.computeIfAbsent(c.user().id, k -> new ArrayList<>());
            if (!f.contains(c.str("item_id"))) f.add(c.str("item_id"));
            return "ok";
        });
        on("/item_favs/delete", c -> {
            favs.computeIfAbsent(c.user().id, k -> new ArrayList<>()).remove(c.str("item_id"));
            return "ok";
        });
        on("/city/lists", c -> {
            String pid = c.str("pid").isEmpty() ? "0" : c.str("pid");
            JsonArray list = new JsonArray();
            for (String[] city : CITIES) if (city[1].equals(pid)) list.add(Shop.obj("id", city[0], "pid", city[1], "name", city[2], "status", "1"));
            return Shop.obj("list", list, "pageInfo", pageInfo(list.size()));
        });
        on("/feedback/add", c -> {
            if (c.str("info").isEmpty()) throw new Refused("0", "请填写反馈内容");
            feedbacks.add(Shop.obj("uid", String.valueOf(c.user().id), "contact", c.str("contact"), "info", c.str("info")));
            return "ok";
        });
        on("/user/register_confirm", c -> {
            if (store.userByMobile(c.str("tele")) != null) throw new Refused("0", "该手机号已注册");
            inviter(c);
            JsonArray rows = new JsonArray();
            rows.add(Shop.obj("title", "手机号", "sub_title", c.str("tele")));
            rows.add(Shop.obj("title", "姓名", "sub_title", c.str("realname")));
            rows.add(Shop.obj("title", "邀请人", "sub_title", c.str("invite_tele")));
            return Shop.obj("content_list", rows);
        });
        on("/user/avatar", c -> {
            if (c.str("file").isEmpty()) throw new Refused("0", "请选择头像");
            c.user().avatar = "/avatar/" + c.user().id + "-" + (nextId++) + ".png";
            return "ok";
        });
        on("/user/qr", c -> Shop.obj("qr_img", "/img/qr-" + c.user().id + "-" + c.str("user_level_id") + ".png",
                "tip", "扫码注册", "share_info", Shop.obj("title", "邀请注册", "url", "http://127.0.0.1/invite/" + c.user().id)));
        on("/user/upgrade_detail", c -> {
            String target = upgrades.get(c.user().id);
            if (target == null) throw new Refused("0", "没有进行中的升级");
            return Shop.obj("title", "升级任务", "sub_title", "完成以下任务即可激活", "user_level", levels().get(Integer.parseInt(target) - 1),
                    "job_list", jobs(c.user()), "is_cancel_upgrade", "1", "is_change_level", "1");
        });
        on("/user/handle_upgrade", c -> {
            int level = Integer.parseInt(c.str("level_id"));
            if (level < 1 || level > 5) throw new Refused("0", "等级不存在");
            upgrades.put(c.user().id, String.valueOf(level));
            upgradeFrom.put(c.user().id, nextId);
            levelLogs.add(0, Shop.obj("id", String.valueOf(nextId++), "uid", String.valueOf(c.user().id), "title",
                    "申请升级为" + levels().get(level - 1).getAsJsonObject().get("title").getAsString(), "status", "0"));
            return "ok";
        });
        on("/user/cancel_upgrade", c -> {
            if (upgrades.remove(c.user().id) == null) throw new Refused("0", "没有进行中的升级");
            return "ok";
        });
        on("/user/agent_apply_index", c -> Shop.obj("img_max", "3", "password_tip", "", "user_level_list", levels()));
        on("/user/handle_agent_apply", c -> {
            checkSms(c, c.str("tele"));
            upgrades.put(c.user().id, c.str("level_id"));
            upgradeFrom.put(c.user().id, nextId);
            return "ok";
        });
        on("/user/offline_pay_index", c -> Shop.obj("alipay_account", "pay@dorvoria.example", "alipay_name", "多沃利亚",
                "max_img_count", "3", "tip_img", ""));
        on("/offline_img/add", c -> {
            if (c.str("img").isEmpty()) throw new Refused("0", "请上传凭证");
            for (JsonObject f : offlines)
                if (Shop.str(f, "id").equals(c.str("offline_id")) && Shop.str(f, "uid").equals(String.valueOf(c.user().id))) {
                    f.getAsJsonArray("imgs").add(c.str("img"));
                    return "ok";
                }
            throw new Refused("0", "线下支付记录不存在");
        });
        on("/user_bind/callback", c -> {
            Store.User u = store.userByWechat(c.str("keyid"), c.str("keyid"));
            if (u == null) throw new Refused("not_bind", "请先绑定手机号");
            JsonObject user = userJson(u);
            user.addProperty("token", store.issueToken(u));
            return user;
        });
        on("/user_bind/delete", c -> {
            c.user().unionid = null;
            c.user().openid = null;
            return "ok";
        });
        on("/yun_cang/pick_up_log_list", c -> {
            JsonObject y = stock(c.user(), Shop.str(c.data, "yun_cang_id", ""));
            JsonArray list = new JsonArray();
            for (JsonObject l : pickLogs) if (Shop.str(l, "yun_cang_id").equals(Shop.str(y, "id"))) list.add(l);
            JsonObject out = page(list, c);
            out.add("yun_cang", y);
            return out;
        });
        on("/yun_cang/lists", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject y : yunCang)
                if (Shop.str(y, "uid").equals(String.valueOf(c.user().id))) list.add(y); // a sold-out row stays listed (the pick-up list greys it)
            return page(list, c);
        });
        on("/article/lists", c -> {
            JsonArray list = new JsonArray();
            boolean knowledge = c.str("type").equals("mj_knowledge");
            for (JsonElement e : Shop.arr(oldSeed, "articles")) {
                String type = Shop.str(e.getAsJsonObject(), "type");
                if (type.equals(c.str("type")) || knowledge && type.equals("knowledge_text")) list.add(e);
            }
            JsonObject out = page(list, c);
            out.add("tab_list", knowledge ? tabs("knowledge_text", "图文", "knowledge_video", "视频") : new JsonArray());
            return out;
        });
        on("/course/lists", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Shop.arr(oldSeed, "courses"))
                if (c.str("status").isEmpty() || c.str("status").equals(Shop.str(e.getAsJsonObject(), "status"))) list.add(course(e.getAsJsonObject()));
            JsonObject out = page(list, c);
            out.add("tab_list", tabs("1", "报名中", "2", "已结束"));
            out.add("ad_list", new JsonArray());
            return out;
        });
        on("/course/get", c -> {
            JsonObject course = courseSeed(c.str("id")), info = course(course);
            JsonArray skus = new JsonArray(), paid = new JsonArray();
            int i = 0;
            for (JsonElement k : Shop.arr(course, "skus")) {
                JsonObject sku = k.getAsJsonObject().deepCopy();
                sku.addProperty("id", Shop.str(course, "id") + "-" + (i++));
                sku.addProperty("course_id", Shop.str(course, "id"));
                skus.add(sku);
            }
            for (JsonObject o : courseOrders) if (Shop.str(o, "course_id").equals(c.str("id")) && "1".equals(Shop.str(o, "pays_status"))) paid.add(withCourse(o));
            return Shop.obj("info", info, "course_sku_list", skus, "course_order_list", paid, "is_buy", Shop.str(course, "status").equals("1") ? "1" : "0",
                    "buy_btn_title", "立即报名", "share_info", Shop.obj("title", Shop.str(course, "title"), "url", "http://127.0.0.1/course/" + c.str("id")));
        });
        on("/course/get_order_list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : courseOrders) if (Shop.str(o, "course_id").equals(c.str("course_id")) && "1".equals(Shop.str(o, "pays_status"))) list.add(withCourse(o));
            return page(list, c);
        });
        on("/course_order/add", c -> {
            JsonObject course = courseSeed(c.str("course_id")), sku = null;
            int i = 0;
            for (JsonElement k : Shop.arr(course, "skus")) if ((c.str("course_id") + "-" + (i++)).equals(c.str("course_sku_id"))) sku = k.getAsJsonObject();
            if (sku == null) throw new Refused("0", "请选择套餐");
            String id = String.valueOf(nextId++);
            JsonObject o = Shop.obj("id", id, "orderid", "C" + id, "uid", String.valueOf(c.user().id), "uname", c.user().nickname,
                    "course_id", Shop.str(course, "id"), "course_title", Shop.str(course, "title"), "course_sku_id", c.str("course_sku_id"),
                    "prices", Shop.str(sku, "price"), "nums", "1", "status", "0", "pays_status", "0", "remark", Shop.str(sku, "name") + " " + Shop.str(sku, "val"),
                    "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (Shop.str(sku, "val").contains("住宿") && course.has("hotel")) { // the course's hotel for the packages with a stay
                JsonObject h = course.getAsJsonObject("hotel");
                for (String k : new String[]{"name", "address", "sdate", "edate"}) o.addProperty("hotel_" + k, Shop.str(h, k));
            }
            courseOrders.add(o);
            return Shop.obj("order_id", id, "is_need_pay", "1");
        });
        on("/course_order/lists", c -> {
            JsonArray list = new JsonArray();
            String status = c.str("status").isEmpty() ? "0" : c.str("status");
            for (JsonObject o : courseOrders) if (Shop.str(o, "uid").equals(String.valueOf(c.user().id)) && Shop.str(o, "pays_status").equals(status)) list.add(withCourse(o));
            JsonObject out = page(list, c);
            out.add("tab_list", tabs("0", "待付款", "1", "已报名"));
            return out;
        });
        on("/course_order/get", c -> {
            JsonObject o = withCourse(courseOrder(c.user(), c.str("id")));
            JsonArray info = new JsonArray(), hotel = new JsonArray(), people = new JsonArray();
            info.add(Shop.obj("title", "订单编号", "sub_title", Shop.str(o, "orderid")));
            info.add(Shop.obj("title", "报名套餐", "sub_title", Shop.str(o, "remark")));
            info.add(Shop.obj("title", "订单金额", "sub_title", "¥" + Shop.str(o, "prices")));
            info.add(Shop.obj("title", "报名时间", "sub_title", Shop.str(o, "add_time")));
            if (!Shop.str(o, "hotel_name", "").isEmpty()) {
                hotel.add(Shop.obj("title", "酒店", "sub_title", Shop.str(o, "hotel_name")));
                hotel.add(Shop.obj("title", "地址", "sub_title", Shop.str(o, "hotel_address")));
                hotel.add(Shop.obj("title", "入住", "sub_title", Shop.str(o, "hotel_sdate") + " 至 " + Shop.str(o, "hotel_edate")));
            }
            for (JsonObject x : courseOrders)
                if (Shop.str(x, "course_id").equals(Shop.str(o, "course_id")) && "1".equals(Shop.str(x, "pays_status"))) people.add(withCourse(x));
            return Shop.obj("info", o, "hotel_info_list", hotel, "order_info_list", info, "list", people);
        });
    }

    // ---- checkout ----

    /** The lines a checkout is about: direct buy (cart_item), cart ids (cart_id_list), or the whole cart. */
    private List<JsonObject> checkoutLines(Call c) {
        List<JsonObject> lines = new ArrayList<>();
        String direct = directSku(c);
        if (direct != null) {
            lines.add(cartLine(c.user(), sku(direct), Integer.parseInt(Shop.str(c.data.getAsJsonObject("cart_item"), "nums", "1"))));
        } else if (pickup(c)) {
            for (JsonElement e : array(c.data, "cart_item_list")) {
                JsonObject in = e.getAsJsonObject();
                lines.add(cartLine(c.user(), sku(Shop.str(in, "sku_id")), Integer.parseInt(Shop.str(in, "nums", "1"))));
            }
        } else {
            for (JsonElement e : array(c.data, "cart_id_list")) lines.add(cartLine(c.user(), e.getAsString()));
        }
        if (lines.isEmpty()) throw new Refused("0", "请选择商品");
        return lines;
    }

    /** A pick-up of goods held in the cloud stock (cart_item_list). */
    private static boolean pickup(Call c) {
        return array(c.data, "cart_item_list").size() > 0;
    }

    /** The SKU of a direct buy (cart_item with a sku_id or item_sku), else null. */
    private static String directSku(Call c) {
        JsonElement e = c.data.get("cart_item");
        if (e == null || !e.isJsonObject()) return null;
        JsonObject in = e.getAsJsonObject();
        String id = Shop.str(in, "sku_id", "");
        if (id.isEmpty() && in.has("item_sku") && in.get("item_sku").isJsonObject()) id = Shop.str(in.getAsJsonObject("item_sku"), "id", "");
        return id.isEmpty() ? null : id;
    }

    private JsonObject transaction(Call c) {
        List<JsonObject> lines = checkoutLines(c);
        BigDecimal total = BigDecimal.ZERO;
        int nums = 0;
        for (JsonObject l : lines) {
            int n = Integer.parseInt(Shop.str(l, "nums"));
            nums += n;
            total = total.add(new BigDecimal(Shop.str(l, "price")).multiply(BigDecimal.valueOf(n)));
        }
        JsonObject address = c.str("address_id").isEmpty() ? defaultAddress(c.user()) : address(c.user(), c.str("address_id"));
        boolean pickup = pickup(c); // goods already paid for, taken out of the cloud stock
        JsonObject rule = oldSeed.getAsJsonObject("express");
        BigDecimal express = pickup || total.compareTo(new BigDecimal(Shop.str(rule, "free_from"))) >= 0 ? BigDecimal.ZERO : new BigDecimal(Shop.str(rule, "fee"));
        JsonObject quan = null;
        int usable = 0;
        for (JsonObject q : quans)
            if (Shop.str(q, "uid").equals(String.valueOf(c.user().id)) && "0".equals(Shop.str(q, "status")) && total.compareTo(new BigDecimal(Shop.str(q, "man_price"))) >= 0) {
                usable++;
                if (Shop.str(q, "id").equals(c.str("quan_id"))) quan = q;
            }
        if (!pickup && !c.str("quan_id").isEmpty() && quan == null) throw new Refused("0", "优惠券不可用");
        BigDecimal off = pickup || quan == null ? BigDecimal.ZERO : new BigDecimal(Shop.str(quan, "price"));
        if (c.data.has("coins")) lastCoins.put(c.user().id, c.str("coins")); // the add that follows sends no coins
        String asked = lastCoins.getOrDefault(c.user().id, "");
        BigDecimal coins = pickup || asked.isEmpty() ? BigDecimal.ZERO : new BigDecimal(asked);
        if (coins.compareTo(BigDecimal.valueOf(c.user().balance)) > 0) throw new Refused("0", "余额不足");
        BigDecimal due = total.add(express).subtract(off).max(BigDecimal.ZERO);
        coins = coins.min(due).max(BigDecimal.ZERO);
        JsonObject o = Shop.obj("item_total_prices", money(total.doubleValue()), "express", money(express.doubleValue()),
                "quan_id", quan == null ? "" : Shop.str(quan, "id"), "quan_price", money(off.doubleValue()), "coins", money(coins.doubleValue()),
                "total", pickup ? "0.00" : money(due.subtract(coins).doubleValue()));
        return Shop.obj("cart_list", lines, "address", address == null ? new JsonObject() : address, "total_num", String.valueOf(nums),
                "total_item_price", Shop.str(o, "item_total_prices"), "total_price", Shop.str(o, "total"), "express", Shop.str(o, "express"),
                "is_need_pay", pickup || new BigDecimal(Shop.str(o, "total")).signum() == 0 ? "0" : "1", "is_show_address", "1",
                "quan_nums", String.valueOf(pickup ? 0 : usable), "quan_price", Shop.str(o, "quan_price"), "quan_id", Shop.str(o, "quan_id"), "coins", Shop.str(o, "coins"),
                "total_coins", money(BigDecimal.valueOf(c.user().balance).subtract(coins).doubleValue()), "price_calc_list", calc(o), "pay_list_info", payList(c.user()));
    }

    /** The price breakdown of a checkout or an order: goods, shipping, then the coupon and the coins taken off. */
    private static JsonArray calc(JsonObject o) {
        JsonArray calc = new JsonArray();
        calc.add(Shop.obj("title", "商品金额", "sub_title", "¥" + Shop.str(o, "item_total_prices")));
        calc.add(Shop.obj("title", "运费", "sub_title", "¥" + Shop.str(o, "express", "0.00")));
        if (new BigDecimal(Shop.str(o, "quan_price", "0")).signum() > 0) calc.add(Shop.obj("title", "优惠券", "sub_title", "-¥" + Shop.str(o, "quan_price")));
        if (new BigDecimal(Shop.str(o, "coins", "0")).signum() > 0) calc.add(Shop.obj("title", "余额抵扣", "sub_title", "-¥" + Shop.str(o, "coins")));
        return calc;
    }

    private JsonObject addOrder(Call c) {
        JsonObject t = transaction(c);
        JsonObject address = c.str("user_address_id").isEmpty() ? defaultAddress(c.user()) : address(c.user(), c.str("user_address_id"));
        if (address == null) throw new Refused("0", "请选择收货地址");
        String id = String.valueOf(nextId++), sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        JsonArray its = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("cart_list")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject sku = l.getAsJsonObject("item_sku"), item = l.getAsJsonObject("item");
            its.add(Shop.obj("id", String.valueOf(nextId++), "order_id", id, "item_id", Shop.str(item, "id"), "sku_id", Shop.str(sku, "id"),
                    "title", Shop.str(item, "title"), "img", Shop.str(item, "img"), "price", Shop.str(l, "price"), "nums", Shop.str(l, "nums"),
                    "skus", Shop.str(sku, "name") + "," + Shop.str(sku, "val"), "item", item, "item_sku", sku, "item_type", "0"));
        }
        JsonObject o = Shop.obj("id", id, "orderid", sn, "uid", String.valueOf(c.user().id), "uname", c.user().nickname,
                "status", "0", "status_title", "待付款", "total", Shop.str(t, "total_price"), "total_nums", Shop.str(t, "total_num"),
                "item_total_prices", Shop.str(t, "total_item_price"), "express", Shop.str(t, "express"), "quan_id", Shop.str(t, "quan_id"),
                "quan_price", Shop.str(t, "quan_price"), "coins", Shop.str(t, "coins"), "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "addr_name", Shop.str(address, "name"), "addr_tele", Shop.str(address, "tele"), "addr_province", Shop.str(address, "province"),
                "addr_city", Shop.str(address, "city"), "addr_area", Shop.str(address, "area"), "addr_address", Shop.str(address, "address"),
                "remark", c.str("remark"), "type", c.str("type"), "items", its, "action_list", new JsonArray(), "is_del", "0", "pays_status", "0");
        if (pickup(c)) {
            for (JsonElement e : t.getAsJsonArray("cart_list")) {
                JsonObject l = e.getAsJsonObject(), y = null;
                for (JsonObject s : yunCang)
                    if (Shop.str(s, "uid").equals(String.valueOf(c.user().id)) && Shop.str(s, "sku_id").equals(Shop.str(l, "sku_id"))) y = s;
                int n = Integer.parseInt(Shop.str(l, "nums"));
                if (y == null || Shop.integer(y, "stock") < n) throw new Refused("stock_lack", "云仓库存不足");
                y.addProperty("stock", String.valueOf(Shop.integer(y, "stock") - n));
                pickLogs.add(0, Shop.obj("id", String.valueOf(nextId++), "yun_cang_id", Shop.str(y, "id"), "title", "提货", "nums", "-" + n,
                        "orderid", sn, "add_time", Shop.str(o, "add_time")));
            }
            o.addProperty("status", "1");
            o.addProperty("total", "0.00");
        }
        for (JsonObject q : quans) if (Shop.str(q, "id").equals(Shop.str(t, "quan_id"))) q.addProperty("status", "1"); // used
        BigDecimal coins = new BigDecimal(Shop.str(t, "coins"));
        if (coins.signum() > 0) coinLog(c.user(), "订单抵扣", coins.negate());
        lastCoins.remove(c.user().id);
        if (!pickup(c) && new BigDecimal(Shop.str(o, "total")).signum() == 0) { // the coins paid it all
            o.addProperty("status", "1");
            o.addProperty("status_title", "待发货");
            o.addProperty("pays_status", "1");
            o.addProperty("pays_title", "余额支付");
        }
        orders.add(o);
        if (directSku(c) == null && !pickup(c)) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : array(c.data, "cart_id_list")) ids.add(e.getAsString());
            cartOf(c.user()).removeIf(l -> ids.contains(Shop.str(l, "id")));
        }
        return Shop.obj("order_id", id, "sn", sn);
    }

    /** Balance ("coin") pays at once; Alipay gets an order string (the SDK answers unpaid here); offline is recorded. */
    private JsonObject pay(Call c) {
        Store.User u = c.user();
        String type = c.str("type");
        boolean course = c.str("scene").equals("course_order");
        JsonObject o = c.str("order_id").isEmpty() ? null : course ? courseOrder(u, c.str("order_id")) : order(u, c.str("order_id"));
        String sn = o == null ? "R" + (nextId++) : Shop.str(o, "orderid");
        if (o != null && !"0".equals(Shop.str(o, "status"))) throw new Refused("0", "订单状态已变更");
        if (type.contains("coin")) {
            if (o == null) throw new Refused("0", "余额不能用于充值");
            BigDecimal total = new BigDecimal(Shop.str(o, course ? "prices" : "total"));
            if (BigDecimal.valueOf(u.balance).compareTo(total) < 0) throw new Refused("0", "余额不足");
            coinLog(u, "订单支付", total.negate()).addProperty("orderid", sn);
            o.addProperty("status", "1");
            o.addProperty("status_title", course ? "已报名" : "待发货");
            o.addProperty("pays_status", "1");
            o.addProperty("pays_title", "余额支付");
            return Shop.obj("sn", sn);
        }
        if (type.contains("alipay")) return Shop.obj("sn", sn, "ali_pay_result", Shop.obj("orderString", "app_id=stub&out_trade_no=" + sn));
        if (type.contains("offline")) { // a transfer the back office checks against its voucher images (/offline_img/add)
            JsonObject f = Shop.obj("id", String.valueOf(nextId++), "uid", String.valueOf(u.id), "scene", c.str("scene"), "order_id", c.str("order_id"),
                    "amount", o == null ? c.str("amount") : Shop.str(o, course ? "prices" : "total"), "offline_name", c.str("offline_name"),
                    "offline_info", c.str("offline_info"), "offline_remark", c.str("offline_remark"), "imgs", new JsonArray());
            offlines.add(f);
            if (o != null) o.addProperty("pays_title", "线下转账（待审核）");
            return Shop.obj("sn", sn, "offline_id", Shop.str(f, "id"));
        }
        return Shop.obj("sn", sn, "wx_pay_result", new JsonObject());
    }

    private JsonObject payList(Store.User u) {
        JsonArray list = new JsonArray();
        list.add(Shop.obj("code", "alipay", "title", "支付宝支付", "sub_title", "", "enable", "1"));
        list.add(Shop.obj("code", "wechat", "title", "微信支付", "sub_title", "", "enable", "1"));
        list.add(Shop.obj("code", "coin", "title", "余额支付", "sub_title", "可用余额 ¥" + money(u.balance), "enable", "1"));
        list.add(Shop.obj("code", "offline", "title", "线下转账", "sub_title", "上传转账凭证", "enable", "1"));
        return Shop.obj("list", list, "cancel_tip", "");
    }

    /** status 0 unpaid, 1 paid, 2 shipped, 3 received, -1 cancelled, -2 refunding: its code and the buttons it offers. */
    private static JsonObject view(JsonObject o) {
        String st = Shop.str(o, "status");
        String[] code = {"cancel", "no_pay", "pay", "delivery", "finish"};
        o.addProperty("status_code", st.equals("-2") ? "refund" : code[Math.min(4, Integer.parseInt(st) + 1)]);
        o.add("action_list", st.equals("0") ? tabs("cancel", "取消订单", "pay", "去支付") : st.equals("1") ? tabs("refund", "申请退款")
                : st.equals("2") ? tabs("view_express", "查看物流", "confirm_recv", "确认收货") : st.equals("-2") ? new JsonArray() : tabs("delete", "删除订单"));
        return o;
    }

    /** The upgrade in progress ("0", with its tasks) or none ("1"). */
    private JsonObject levelLog(Store.User u) {
        String target = upgrades.get(u.id);
        return Shop.obj("status", target == null ? "1" : "0", "level_id", target == null ? levelId(u) : target,
                "is_recharge_job", "1", "is_order_job", "1", "prices", "0");
    }

    private Object status(Call c, String from, String to, String title) {
        JsonObject o = order(c.user(), c.str("id"));
        if (!from.equals(Shop.str(o, "status"))) throw new Refused("0", "订单状态已变更");
        o.addProperty("status", to);
        o.addProperty("status_title", title);
        return "ok";
    }

    // ---- state helpers ----

    private List<JsonObject> cartOf(Store.User u) {
        return carts.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject cartLine(Store.User u, JsonObject sku, int nums) {
        return Shop.obj("id", String.valueOf(nextId++), "uid", String.valueOf(u.id), "item_id", Shop.str(sku, "item_id"),
                "sku_id", Shop.str(sku, "id"), "nums", String.valueOf(nums), "price", Shop.str(sku, "price"), "is_check", "1",
                "item", item(Shop.str(sku, "item_id")), "item_sku", sku);
    }

    private JsonObject cartLine(Store.User u, String id) {
        for (JsonObject l : cartOf(u)) if (Shop.str(l, "id").equals(id)) return l;
        throw new Refused("0", "购物车商品不存在");
    }

    private JsonObject item(String id) {
        JsonObject i = items.get(id);
        if (i == null) throw new Refused("0", "商品不存在");
        return i;
    }

    private JsonObject sku(String id) {
        JsonObject s = skus.get(id);
        if (s == null) throw new Refused("0", "请选择规格");
        return s;
    }

    private JsonObject stock(Store.User u, String id) {
        for (JsonObject y : yunCang) if (Shop.str(y, "id").equals(id) && Shop.str(y, "uid").equals(String.valueOf(u.id))) return y;
        throw new Refused("0", "云仓商品不存在");
    }

    private JsonObject courseSeed(String id) {
        for (JsonElement e : Shop.arr(oldSeed, "courses")) if (Shop.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refused("0", "课程不存在");
    }

    /** A course as the lists show it: its seed fields, the lowest package price and how many have paid. */
    private JsonObject course(JsonObject seed) {
        JsonObject c = seed.deepCopy();
        c.remove("skus");
        BigDecimal low = null;
        for (JsonElement k : Shop.arr(seed, "skus")) {
            BigDecimal p = new BigDecimal(Shop.str(k.getAsJsonObject(), "price"));
            if (low == null || p.compareTo(low) < 0) low = p;
        }
        int paid = 0;
        for (JsonObject o : courseOrders) if (Shop.str(o, "course_id").equals(Shop.str(seed, "id")) && "1".equals(Shop.str(o, "pays_status"))) paid++;
        c.addProperty("price", low == null ? "0.00" : low.setScale(2).toPlainString());
        c.addProperty("orders", String.valueOf(paid));
        c.addProperty("status_title", Shop.str(seed, "status").equals("1") ? "报名中" : "已结束");
        c.addProperty("status_flag", Shop.str(seed, "status").equals("1") ? "apply" : "finish");
        c.addProperty("stime_format", Shop.str(seed, "stime"));
        c.addProperty("etime_format", Shop.str(seed, "etime"));
        return c;
    }

    private JsonObject withCourse(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.add("course", course(courseSeed(Shop.str(order, "course_id"))));
        for (Store.User u : store.users()) if (String.valueOf(u.id).equals(Shop.str(order, "uid"))) o.add("user", userJson(u));
        return o;
    }

    private JsonObject courseOrder(Store.User u, String id) {
        for (JsonObject o : courseOrders) if (Shop.str(o, "id").equals(id) && Shop.str(o, "uid").equals(String.valueOf(u.id))) return o;
        throw new Refused("0", "订单不存在");
    }

    private JsonObject order(Store.User u, String id) {
        for (JsonObject o : orders)
            if (Shop.str(o, "id").equals(id) && Shop.str(o, "uid").equals(String.valueOf(u.id))) return o;
        throw new Refused("0", "订单不存在");
    }

    private List<JsonObject> addressesOf(Store.User u) {
        return addresses.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject address(Store.User u, String id) {
        for (JsonObject a : addressesOf(u)) if (Shop.str(a, "id").equals(id)) return a;
        throw new Refused("0", "地址不存在");
    }

    private JsonObject defaultAddress(Store.User u) {
        for (JsonObject a : addressesOf(u)) if ("1".equals(Shop.str(a, "is_default"))) return a;
        return addressesOf(u).isEmpty() ? null : addressesOf(u).get(0);
    }

    private void defaultOnly(Store.User u, JsonObject a) {
        if ("1".equals(Shop.str(a, "is_default"))) for (JsonObject o : addressesOf(u)) if (o != a) o.addProperty("is_default", "0");
    }

    private JsonObject addressFields(Call c) {
        JsonObject in = c.data.has("data") && c.data.get("data").isJsonObject() ? c.data.getAsJsonObject("data") : new JsonObject();
        if (Shop.str(in, "name", "").isEmpty() || Shop.str(in, "tele", "").isEmpty()) throw new Refused("0", "请填写收货人和电话");
        JsonObject a = new JsonObject();
        for (String k : new String[]{"name", "tele", "province", "province_id", "city", "city_id", "area", "area_id", "address", "is_default", "zipcode"})
            if (in.has(k)) a.add(k, in.get(k));
        return a;
    }

    private void checkSms(Call c, String tele) {
        String code = c.str("code");
        String expected = store.lastCaptcha(tele);
        if (expected == null || !tele.equals(smsCodes.get(c.str("tele_token"))) || !(md5(expected).equals(code) || expected.equals(code)))
            throw new Refused("0", "验证码错误");
        store.useCaptcha(tele);
    }

    private JsonObject userJson(Store.User u) {
        return Shop.obj("id", String.valueOf(u.id), "tele", u.mobile, "username", u.nickname, "realname", u.nickname,
                "img", u.avatar, "sex", u.gender, "birthday", u.birthday, "coins", money(u.balance), "score", String.valueOf(u.coin),
                "level_id", levelId(u), "msg_sys", msgSys.getOrDefault(u.id, "1"), "status", "1", "unionid", u.unionid, "openid", u.openid);
    }

    private static String levelId(Store.User u) {
        String digits = String.valueOf(u.level).replaceAll("\\D", "");
        return digits.isEmpty() ? "5" : String.valueOf(Math.max(1, Math.min(5, 6 - Integer.parseInt(digits) / 10)));
    }

    /** id, pid, name: provinces (pid 0), their cities and districts. */
    private static final String[][] CITIES = {{"1", "0", "浙江省"}, {"2", "1", "杭州市"}, {"3", "2", "西湖区"}, {"4", "2", "上城区"},
            {"5", "0", "广东省"}, {"6", "5", "广州市"}, {"7", "6", "天河区"}};

    private static JsonArray levels() {
        JsonArray list = new JsonArray();
        String[] names = {"联合创始人", "董事", "总代", "金牌", "VIP"};
        for (int i = 0; i < names.length; i++)
            list.add(Shop.obj("id", String.valueOf(i + 1), "title", names[i], "is_default", i == 4 ? "1" : "0", "coins", "0", "prices", "0"));
        return list;
    }

    /** The "my" tab: the order shortcuts with the user's counts, the balance, then the service and agent menus. */
    private JsonArray menus(Store.User u) {
        JsonArray groups = new JsonArray(), order = new JsonArray(), coin = new JsonArray();
        for (String[] r : new String[][]{{"no_pay", "待付款"}, {"pay", "待发货"}, {"delivery", "待收货"}, {"finish", "已完成"}}) {
            int n = 0;
            for (JsonObject o : orders)
                if (Shop.str(o, "uid").equals(String.valueOf(u.id)) && !"1".equals(Shop.str(o, "is_del")) && r[0].equals(view(o).get("status_code").getAsString())) n++;
            order.add(Shop.obj("code", r[0], "title", r[1], "num", String.valueOf(n), "url", ""));
        }
        groups.add(Shop.obj("code", "order", "title", "我的订单", "list", order));
        coin.add(Shop.obj("code", "balance", "title", "账户余额（元）", "sub_title", money(u.balance)));
        groups.add(Shop.obj("code", "coin", "title", "余额", "list", coin));
        String[][][] menus = {{{"balance", "余额"}, {"goods_payment", "货款"}, {"cloud_warehouse", "我的云仓"}, {"quan", "优惠券"}, {"my_favs", "收藏"},
                {"course", "我的课程"}, {"address", "收货地址"}, {"invite_qr", "邀请码"}}, {{"upgrade", "申请升级"}, {"agent_apply", "开通代理"},
                {"invite_order", "下级订单"}, {"contact_service", "联系客服"}, {"settings", "设置"}}};
        for (int g = 0; g < menus.length; g++) {
            JsonArray menu = new JsonArray();
            for (String[] r : menus[g]) menu.add(Shop.obj("code", r[0], "title", r[1], "num", "0", "url", r[0].equals("contact_service") ? "http://127.0.0.1/service" : ""));
            groups.add(Shop.obj("code", g == 0 ? "service" : "agent", "title", g == 0 ? "我的服务" : "代理中心", "list", menu));
        }
        return groups;
    }

    /** The tasks of the upgrade in progress: recharges and paid orders since it was asked for, against the level's amounts. */
    private JsonArray jobs(Store.User u) {
        JsonObject need = oldSeed.getAsJsonObject("upgrade_jobs").getAsJsonObject(upgrades.get(u.id));
        if (need == null) return new JsonArray();
        long from = upgradeFrom.getOrDefault(u.id, 0L);
        BigDecimal recharged = BigDecimal.ZERO, ordered = BigDecimal.ZERO;
        for (JsonObject l : coinLogs.getOrDefault(u.id, new ArrayList<>()))
            if ("充值".equals(Shop.str(l, "title")) && Long.parseLong(Shop.str(l, "id")) >= from) recharged = recharged.add(new BigDecimal(Shop.str(l, "coin")));
        for (JsonObject o : orders)
            if (Shop.str(o, "uid").equals(String.valueOf(u.id)) && Long.parseLong(Shop.str(o, "id")) >= from && "1".equals(Shop.str(o, "pays_status")))
                ordered = ordered.add(new BigDecimal(Shop.str(o, "item_total_prices")));
        JsonArray list = new JsonArray();
        for (Object[] j : new Object[][]{{"recharge", "累计充值", recharged, "去充值"}, {"order", "累计下单", ordered, "去下单"}}) {
            boolean done = ((BigDecimal) j[2]).compareTo(new BigDecimal(Shop.str(need, (String) j[0]))) >= 0;
            list.add(Shop.obj("code", j[0], "title", j[1], "total", Shop.str(need, (String) j[0]), "value", money(((BigDecimal) j[2]).doubleValue()),
                    "btn_title", done ? "已完成" : j[3], "btn_disable", done ? "1" : "0"));
        }
        return list;
    }

    /** The home's to-dos: unpaid orders, and the unfinished tasks of an upgrade in progress. */
    private JsonArray todos(Store.User u) {
        JsonArray list = new JsonArray();
        int unpaid = 0;
        for (JsonObject o : orders) if (Shop.str(o, "uid").equals(String.valueOf(u.id)) && "0".equals(Shop.str(o, "status")) && !"1".equals(Shop.str(o, "is_del"))) unpaid++;
        if (unpaid > 0) list.add(Shop.obj("code", "need_pay", "title", "您有" + unpaid + "笔订单待付款"));
        if (upgrades.containsKey(u.id))
            for (JsonElement j : jobs(u)) if ("0".equals(Shop.str(j.getAsJsonObject(), "btn_disable")))
                list.add(Shop.obj("code", Shop.str(j.getAsJsonObject(), "code") + "_job", "title", "升级任务未完成：" + Shop.str(j.getAsJsonObject(), "title")));
        return list;
    }

    /** A balance change, logged as the wallet's detail list shows it. */
    private JsonObject coinLog(Store.User u, String title, BigDecimal amount) {
        u.balance = BigDecimal.valueOf(u.balance).add(amount).doubleValue();
        JsonObject l = Shop.obj("id", String.valueOf(nextId++), "title", title, "coin", (amount.signum() < 0 ? "" : "+") + amount.setScale(2),
                "after_coin", money(u.balance), "orderid", "", "type_title", amount.signum() < 0 ? "消费" : "退回",
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        coinLogs.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, l);
        return l;
    }

    /** The inviter a registration names (invite_tele), who must have an account. */
    private Store.User inviter(Call c) {
        if (c.str("invite_tele").isEmpty()) return null;
        Store.User u = store.userByMobile(c.str("invite_tele"));
        if (u == null) throw new Refused("0", "邀请人不存在");
        return u;
    }

    /** An order of a user this one invited (下级订单). */
    private boolean invited(Store.User me, JsonObject o) {
        for (Store.User b : store.users())
            if (String.valueOf(b.id).equals(Shop.str(o, "uid")) && me.mobile != null && me.mobile.equals(b.invite_user_mobile)) {
                o.addProperty("order_uname", b.nickname);
                o.addProperty("order_level", levelId(b));
                return true;
            }
        return false;
    }

    private static JsonArray tabs(String... kv) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < kv.length; i += 2) list.add(Shop.obj("code", kv[i], "title", kv[i + 1]));
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One page (pageParams.page, 10 a page) of list. */
    private static JsonObject page(JsonArray all, Call c, List<JsonObject> extra) {
        for (JsonObject o : extra) all.add(o);
        return page(all, c);
    }

    private static JsonObject page(JsonArray all, Call c) {
        JsonObject pp = c.data.has("pageParams") && c.data.get("pageParams").isJsonObject() ? c.data.getAsJsonObject("pageParams") : new JsonObject();
        int page = Math.max(1, Integer.parseInt(Shop.str(pp, "page", "1"))), per = Integer.parseInt(Shop.str(pp, "perPage", "10"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) list.add(all.get(i));
        JsonObject info = pageInfo(all.size());
        info.addProperty("page", String.valueOf(page));
        return Shop.obj("list", list, "pageInfo", info);
    }

    private static JsonObject pageInfo(int total) {
        return Shop.obj("page", "1", "perPage", "10", "total", String.valueOf(total), "totalPage", String.valueOf((total + 9) / 10));
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
