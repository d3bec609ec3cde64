package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.dorvoria.stubserver.Shop.*;

/** The mine tab's data beyond user_profile (UserDataBean) from the user and seed "mine". */
public class MineRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        r.get("/account/v3/user_data", q -> {
            Store.User u = store.requireUser(q);
            JsonObject m = shop.seed.getAsJsonObject("mine");
            String host = AccountRoutes.host(q);
            JsonObject counts = new JsonObject(); // OrderQuantityDTO (no orders held yet)
            for (String k : new String[]{"purchase_quantity", "supply_order_quantity", "created_order_quantity",
                    "shipped_order_quantity", "confirmed_order_quantity", "pick_up_quantity"}) counts.addProperty(k, "0");
            return obj("user_serve_list", arr(m, "serve_list"),
                    "domain_api", obj("api_internal", host, "domain_internal", host, "domain_external", host),
                    "order_data", obj("order_quantity", counts, "created_order_list", new JsonArray()),
                    "canary", u.canary,
                    "enterprise", obj("name", "", "state", "", "state_category", "", "alipay_account_state", "", "greetings", "", "open_enterprise", false),
                    "userinfo", obj("avatar", u.avatar, "balance", u.balance, "coin", u.coin, "level", u.level, "nickname", u.nickname,
                            "state", u.state, "verify", "passed".equals(u.verify), "coin_m", 0, "live_author", false,
                            "wechat_live_sharer_scene", false, "sale_restrict_at", null, "mobile", u.mobile,
                            "invite_url", host + "/invite?user=" + u.id, "check_in", false, "need_recharge", false, "system_at", now()),
                    "messages_count", shop.unreadMessages(u), "operate_banner_list", arr(m, "banners"), "source_data_list", new JsonArray(),
                    "product_list", shop.goodsList(arr(m, "goods"), g -> item(g, "view_item")), "storage_list", new JsonArray(),
                    "product_list_title", str(m, "product_list_title"), "post_list", new JsonArray(), "show_post", false, "show_post_add", false);
        });
    }
}
