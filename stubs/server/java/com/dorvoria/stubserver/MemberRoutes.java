package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.dorvoria.stubserver.Shop.*;

/** Member centre (MemberCenterBean) from the user and seed "member_center"; the upgrade-task check. */
public class MemberRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        r.get("/account/v3/member_center", q -> {
            Store.User u = store.requireUser(q);
            JsonObject m = shop.seed.getAsJsonObject("member_center");
            JsonObject template = m.getAsJsonObject("template").deepCopy(); // FavourableActivityTemplateEntity
            template.addProperty("system_at", now());
            // GiftBagEntity {level, quantity, package_product: GiftBagItemEntity}
            JsonArray bags = map(objs(arr(m, "gift_bags")), b -> {
                JsonObject g = shop.goods(str(b, "goods"));
                return obj("level", str(b, "level"), "quantity", str(b, "quantity"), "package_product", obj("id", str(g, "id"),
                        "package_image", str(g, "image"), "image", str(g, "image"), "cover", str(g, "image"), "name", str(g, "name"),
                        "limit_level", str(g, "limit_level", ""), "description", str(g, "description"), "price_market", g.get("price_market"),
                        "price", g.get("price"), "price_coin", 0, "show_coin", "", "available_board", "normal"));
            });
            return obj("user", obj("level", u.level, "coin", u.coin, "avatar", u.avatar, "nickname", u.nickname),
                    "category_list", arr(m, "category_list"), "package_products", bags, "user_upgrade_template", template,
                    "common_user_upgrades", new JsonArray(), "promotion_invite_amount_expense_user_upgrade", null,
                    "coin_mall_image", str(m, "coin_mall_image"), "post_list", new JsonArray(), "check_in_log_vo", null);
        });
        // Checked before adding to the cart and settling; no upgrade task holds the user up here.
        r.get("/relationship/v2/user_upgrades/promotion", q -> {
            store.requireUser(q);
            return null;
        });
    }
}
