/*
 * The home feed (PostersBean) from seed "home": banners, the category strip, goods blocks, search keywords.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.dorvoria.stubserver.Shop.*;

public class HomeRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        r.get("/product/v3/billboard", q -> {
            JsonObject h = shop.seed.getAsJsonObject("home");
            // A block's short_name picks its form in HomeCategoryV5Adapter (homepage_highlight, homepage_waterfall, ...).
            JsonArray blocks = map(objs(arr(h, "blocks")), b -> obj("name", str(b, "name"), "short_name", str(b, "short_name"),
                    "billboard_item_list", shop.goodsList(arr(b, "goods"), g -> item(g, str(b, "layout", "view_item")))));
            return obj("app_action_id", null, "check_in", false, "message_count", shop.unreadMessages(store.userFor(q)),
                    "banner_list", arr(h, "banners"),
                    "category_item_list", map(objs(arr(shop.seed, "categories")), c -> obj("name", str(c, "name"), "image", str(c, "image"))),
                    "billboard_list", blocks, "exclusive_banner", new JsonArray(), "popup_list", arr(h, "popups"),
                    "widget_list", arr(h, "widgets"), "keyword_list", map(arr(h, "keywords"), k -> obj("keyword", k.getAsString())),
                    "wechat_live_switch", null);
        });
    }
}
