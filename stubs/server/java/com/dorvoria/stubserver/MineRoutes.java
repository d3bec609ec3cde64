/*
 * The mine tab's data beyond user_profile (UserDataBean) from the user, seed "mine" (the function grid from
 * seed-mine.json when it has one), the user's orders (OrderRoutes), storage stock (StorageRoutes), posts and mana
 * (SourceRoutes) and enterprise (BankCardRoutes).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class MineRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        SourceRoutes posts = SourceRoutes.of(store);
        r.get("/account/v3/user_data", q -> {
            Store.User u = store.requireUser(q);
            JsonObject m = shop.seed.getAsJsonObject("mine");
            String host = AccountRoutes.host(q);
            JsonObject mine = StorageRoutes.seed("mine");
            JsonArray minePosts = posts.postBeans(u);
            return obj("user_serve_list", mine.has("serve_list") ? arr(mine, "serve_list") : arr(m, "serve_list"),
                    "domain_api", obj("api_internal", host, "domain_internal", host, "domain_external", host),
                    "order_data", orderData(store, u),
                    "canary", u.canary,
                    "enterprise", BankCardRoutes.of(store).enterpriseOf(u),
                    "userinfo", obj("avatar", u.avatar, "balance", u.balance, "coin", u.coin, "level", u.level, "nickname", u.nickname,
                            "state", u.state, "verify", "passed".equals(u.verify), "coin_m", posts.mana(u)[0], "live_author", false,
                            "wechat_live_sharer_scene", false, "sale_restrict_at", null, "mobile", u.mobile,
                            "invite_url", host + "/invite?user=" + u.id, "check_in", WalletRoutes.checkInLog(store, u).get("check_in_flag"),
                            "need_recharge", false, "system_at", now()),
                    "messages_count", shop.unreadMessages(u), "operate_banner_list", arr(m, "banners"), "source_data_list", posts.postBeans(null),
                    "product_list", shop.goodsList(arr(m, "goods"), g -> item(g, "view_item")), "storage_list", StorageRoutes.of(store).strip(u.id),
                    "product_list_title", str(m, "product_list_title"), "post_list", minePosts,
                    "show_post", minePosts.size() > 0 || SourceRoutes.mayPost(u), "show_post_add", SourceRoutes.mayPost(u));
        });
    }

    /** OrderDataDTO: counts by state (supply = the invited users' paid orders) and the unpaid orders with their pay deadline. */
    static JsonObject orderData(Store store, Store.User u) {
        OrderRoutes.Orders orders = OrderRoutes.Orders.of(store);
        Shop shop = Shop.of(store);
        List<JsonObject> mine = orders.find(id -> id == u.id, new ArrayList<>(), new ArrayList<>(), "");
        Map<String, Integer> n = new HashMap<>();
        JsonArray unpaid = new JsonArray();
        for (JsonObject o : mine) {
            String key = "pick_up".equals(str(o, "category")) ? "pick_up" : str(o, "state");
            n.merge(key, 1, Integer::sum);
            if (!"created".equals(str(o, "state"))) continue;
            JsonArray lines = arr(o, "lines");
            JsonObject g = shop.goods(str(shop.sku(str(lines.get(0).getAsJsonObject(), "sku")), "product_id"));
            unpaid.add(obj("id", str(o, "id"), "name", str(g, "name"), "count", String.valueOf(lines.size()), "image", str(g, "image"),
                    "status", "created", "cancel_at", str(o, "end_at"), "system_at", now()));
        }
        Set<Long> invited = new HashSet<>();
        for (Store.User x : store.users()) if (u.mobile != null && u.mobile.equals(x.invite_user_mobile)) invited.add(x.id);
        int supply = 0;
        for (JsonObject o : orders.find(invited::contains, new ArrayList<>(), new ArrayList<>(), ""))
            if (!"created".equals(str(o, "state")) && !"cancelled".equals(str(o, "state")) && !"closed".equals(str(o, "state"))) supply++;
        return obj("order_quantity", obj("purchase_quantity", "0", "supply_order_quantity", String.valueOf(supply),
                "created_order_quantity", String.valueOf(n.getOrDefault("created", 0)), "shipped_order_quantity", String.valueOf(n.getOrDefault("shipped", 0)),
                "confirmed_order_quantity", String.valueOf(n.getOrDefault("paid", 0)), "pick_up_quantity", String.valueOf(n.getOrDefault("pick_up", 0))),
                "created_order_list", unpaid);
    }
}
