/*
 * Member centre (MemberCenterBean), upgrade templates and tasks (relationship/v2/user_upgrade*), the shopping
 * upgrade (its category goods, upgrade goods details and the upgrade cart) and gift bags (product/v2/packages),
 * from the user and the Member state.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dorvoria.stubserver.Shop.*;

public class MemberRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        Member m = Member.of(store);
        r.get("/account/v3/member_center", q -> {
            Store.User u = store.requireUser(q);
            JsonObject c = shop.seed.getAsJsonObject("member_center");
            JsonObject task = m.activeTask(u);
            JsonObject tp = task != null ? m.template(str(task, "template")) : m.templateOf("promotion", null);
            // FavourableActivityTemplateEntity: the levels above the user's, the running task's level "begun"
            JsonArray levels = new JsonArray();
            for (JsonObject cf : objs(arr(tp, "configuration"))) {
                String level = str(cf, "level");
                boolean begun = task != null && level.equals(str(task, "level"));
                if (begun || Member.rank(level) < Member.rank(u.level))
                    levels.add(obj("level", level, "state", begun ? "begun" : "not_begun", "image", str(tp.getAsJsonObject("images"), level)));
            }
            JsonArray bags = map(objs(arr(m.seed, "packages")), p -> obj("level", str(p, "level"), "quantity", "1", "package_product", bagItem(shop, p)));
            return obj("user", obj("level", u.level, "coin", u.coin, "avatar", u.avatar, "nickname", u.nickname),
                    "category_list", arr(c, "category_list"), "package_products", bags,
                    "user_upgrade_template", obj("id", str(tp, "id"), "end_at", str(tp, "end_at"), "system_at", now(), "configuration", levels),
                    "common_user_upgrades", task == null ? new JsonArray() : Collections.singletonList(m.commonUpgrade(task)),
                    "promotion_invite_amount_expense_user_upgrade", promotion(m, u), "coin_mall_image", str(c, "coin_mall_image"),
                    "post_list", SourceRoutes.of(store).postBeans(null), "check_in_log_vo", WalletRoutes.checkInLog(store, u));
        });
        // Checked before buying (goods, cart, gift bags, settling): the running promotion task, refused once its activity has ended.
        r.get("/relationship/v2/user_upgrades/promotion", q -> {
            JsonObject t = promotion(m, store.requireUser(q));
            if (t != null && str(t, "end_at").compareTo(now()) < 0) throw Fail.invalid("升级活动已结束，请先取消升级任务");
            return t;
        });

        // MemberRenwuResponse: by category (path) or by id (a scanned activity code)
        r.get("/relationship/v2/user_upgrade_templates/{category}", q -> templateView(shop, m.templateOf(q.pathVar("category"), store.userFor(q))));
        r.get("/relationship/v2/user_upgrade_templates", q -> templateView(shop, m.template(q.str("id"))));
        // RenwuIngResponse: the running task, unless a level other than its level is asked for (then the template's preview)
        r.get("/relationship/v2/user_upgrades", q -> {
            Store.User u = store.requireUser(q);
            JsonObject t = m.activeTask(u);
            String level = q.str("level");
            if (t != null && (level.isEmpty() || level.equalsIgnoreCase(str(t, "level")))) return m.taskView(m.template(str(t, "template")), t);
            return m.taskView(q.str("id").isEmpty() ? m.templateOf("promotion", null) : m.template(q.str("id")), null);
        });
        r.post("/relationship/v2/user_upgrades", q -> {
            m.apply(store.requireUser(q), q.str("id"), q.str("level"));
            return null;
        });
        // form: id (task), level (the other level), template_id
        r.put("/relationship/v2/user_upgrades", q -> {
            m.switchLevel(store.requireUser(q), q.str("id"), q.str("level"));
            return null;
        });
        r.delete("/relationship/v2/user_upgrades/{id}", q -> {
            m.cancel(store.requireUser(q), q.pathVar("id"));
            return null;
        });

        // GoodsEntity list of a top category (all its sub-categories) or of a sub-category, paged
        r.get("/product/v3/product_categories/products/{id}", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : objs(arr(shop.seed, "categories")))
                for (JsonObject s : objs(arr(c, "subs")))
                    if (q.pathVar("id").equals(str(c, "id")) || q.pathVar("id").equals(str(s, "id")))
                        for (JsonElement id : arr(s, "goods")) found.add(shop.goods(id.getAsString()));
            return map(page(found, q, 20), g -> goodsEntity(g, 0));
        });
        // GoodsDetailsEntity as the upgrade area sells it (its online skus)
        r.get("/product/v2/user_upgrade/products/{id}", q -> shop.detail(shop.goods(q.pathVar("id")), store.requireUser(q)));
        // UpgradeCartEntity {user_upgrade_cart_items: OrderGoodsEntity list, sub_amount}
        r.get("/order/v2/user_upgrade_cart_item", q -> upgradeCartView(shop, m, store.requireUser(q).id));
        // body: UpgradeCartPostEntity list; each line's quantity is set (0 removes it)
        r.post("/order/v2/user_upgrade_cart_item", q -> {
            long u = store.requireUser(q).id;
            if (q.json() == null || !q.json().isJsonArray()) throw Fail.invalid("参数有误");
            for (JsonObject l : objs(q.json().getAsJsonArray())) m.putUpgradeLine(u, str(l, "product_sku_id"), integer(l, "quantity"));
            return upgradeCartView(shop, m, u);
        });
        // form: product_sku_ids, comma separated
        r.delete("/order/v2/user_upgrade_cart_item", q -> {
            long u = store.requireUser(q).id;
            m.removeUpgradeLines(u, Arrays.asList(q.str("product_sku_ids").split("\\s*,\\s*")));
            return null;
        });

        // GiftBagEntity: the bags of each tier as GiftBagItemEntity
        r.get("/product/v2/packages", q -> {
            store.requireUser(q);
            JsonObject o = new JsonObject();
            for (String tier : new String[]{"vip", "vvip", "svip"}) {
                JsonArray a = new JsonArray();
                for (JsonObject p : objs(arr(m.seed, "packages"))) if (tier.equals(str(p, "tier"))) a.add(bagItem(shop, p));
                o.add(tier + "_package_product", a);
            }
            return o;
        });
        // GoodsSkuEntity list: the skus of the gift bag that holds the sku
        r.get("/product/v2/packages/details", q -> {
            JsonObject g = shop.goods(str(shop.sku(q.str("product_sku_id")), "product_id"));
            return map(objs(arr(g, "skus")), shop::skuView);
        });
    }

    /** The user's running task of a time-limited promotion (MemberCenterEntity.CommonUserUpgrade), or null. */
    private static JsonObject promotion(Member m, Store.User u) {
        JsonObject t = m.activeTask(u);
        return t != null && "promotion".equals(str(m.template(str(t, "template")), "category")) ? m.commonUpgrade(t) : null;
    }

    static JsonObject bagItem(Shop shop, JsonObject p) {
        JsonObject g = shop.goods(str(p, "goods"));
        return obj("id", str(g, "id"), "package_image", str(g, "image"), "image", str(g, "image"), "cover", str(g, "image"), "name", str(g, "name"),
                "limit_level", str(p, "limit_level", ""), "description", str(g, "description"), "price_market", g.get("price_market"),
                "price", g.get("price"), "price_coin", 0, "show_coin", "", "available_board", "normal");
    }

    static JsonObject templateView(Shop shop, JsonObject t) {
        return obj("id", str(t, "id"), "cover", str(t, "cover"), "configuration", arr(t, "configuration"),
                "configuration_item", arr(t, "configuration_item"), "products", shop.goodsList(arr(t, "products"),
                        g -> obj("id", str(g, "id"), "name", str(g, "name"), "image", str(g, "image"), "price", g.get("price"), "price_market", g.get("price_market"))));
    }

    /** GoodsEntity. */
    static JsonObject goodsEntity(JsonObject g, int coin) {
        return obj("id", str(g, "id"), "name", str(g, "name"), "image", str(g, "image"), "description", str(g, "description"),
                "price", g.get("price"), "price_market", g.get("price_market"), "coin", coin, "limit_level", str(g, "limit_level", ""), "exclusive", false);
    }

    /** The page (from 1, params page and page_size) of a list. */
    static <T> List<T> page(List<T> all, Request q, int size) {
        if (!q.str("page_size").isEmpty()) size = count(q.str("page_size"));
        int from = Math.max(0, (q.str("page").isEmpty() ? 1 : count(q.str("page"))) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject upgradeCartView(Shop shop, Member m, long user) {
        double total = 0;
        JsonArray items = new JsonArray();
        for (JsonObject l : m.upgradeCart(user)) {
            JsonObject k = shop.sku(str(l, "product_sku_id")), g = shop.goods(str(k, "product_id"));
            int n = integer(l, "quantity");
            double sub = Member.round(k.get("price").getAsDouble() * n);
            total += sub;
            JsonArray spec = new JsonArray();
            spec.add(obj("attribute", str(g, "spec"), "value", str(k, "value")));
            items.add(obj("product_id", str(g, "id"), "product_sku_id", str(k, "id"), "product_name", str(g, "name"), "name", str(g, "name"),
                    "product_sku_name", str(k, "value"), "price", k.get("price"), "price_market", k.get("price_market"), "product_image", str(g, "image"),
                    "quantity", n, "sub_amount", sub, "quantity_storage", integer(k, "stock"), "available_board", "normal", "specifications", spec));
        }
        return obj("user_upgrade_cart_items", items, "sub_amount", Member.round(total));
    }
}
