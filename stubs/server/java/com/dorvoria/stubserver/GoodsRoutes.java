/*
 * Catalog: categories and their goods, goods details, recommendations, goods search and hot keywords.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.dorvoria.stubserver.Shop.*;

public class GoodsRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        // ProductCateBean
        r.get("/product/v3/product_categories", q -> map(objs(arr(shop.seed, "categories")),
                c -> obj("id", str(c, "id"), "name", str(c, "name"), "image", str(c, "image"), "plate", "category", "select", false)));
        // ProductCateSubBean: the sub-categories of a top category with their goods
        r.get("/product/v3/product_categories/{id}", q -> map(objs(arr(category(shop, q.pathVar("id")), "subs")),
                s -> obj("id", str(s, "id"), "name", str(s, "name"), "product_list", shop.goodsList(arr(s, "goods"), Shop::listItem))));
        // GoodsDetailsEntity, the common part and the part for the user
        r.get("/product/v2/products/{id}", q -> FavouriteRoutes.decorate(store, shop.detail(shop.goods(q.pathVar("id")), store.userFor(q)), null));
        r.get("/product/v2/products/personal/{id}", q -> {
            Store.User u = store.requireUser(q);
            return FavouriteRoutes.decorate(store, shop.detail(shop.goods(q.pathVar("id")), u), u);
        });
        // ProductLikeListBean
        r.get("/product/v2/products/recommend_product", q -> {
            JsonObject rec = shop.seed.getAsJsonObject("recommend");
            return obj("title", str(rec, "title"), "product_list", shop.goodsList(arr(rec, "goods"), g -> item(g, "view_item")));
        });
        r.get("/product/v2/products", q -> search(store, shop, q));
        // HotKeysResponse
        r.get("/account/v2/configuration/hot_keywords",
                q -> map(arr(shop.seed.getAsJsonObject("home"), "keywords"), k -> obj("keyword", k.getAsString())));
    }

    private static JsonObject category(Shop shop, String id) {
        for (JsonObject c : objs(arr(shop.seed, "categories"))) if (str(c, "id").equals(id)) return c;
        throw Fail.invalid("分类不存在");
    }

    /** GoodsEntity list: keywords in name or description, board (Member.board, e.g. cost_efficient) or category (plate=category, id), sort price or sale_at (updated_at), order asc/desc, page from 1. */
    private static Object search(Store store, Shop shop, Request q) {
        String kw = q.str("keywords");
        List<JsonObject> found = new ArrayList<>();
        List<String> board = q.str("board").isEmpty() ? null : Member.of(store).board(q.str("board"));
        if ("category".equals(q.str("plate"))) { // a category's goods (ClassIfiResponse id, plate)
            board = new ArrayList<>();
            for (JsonObject s : objs(arr(category(shop, q.str("id")), "subs"))) for (com.google.gson.JsonElement g : arr(s, "goods")) board.add(g.getAsString());
        }
        for (JsonObject g : shop.allGoods())
            if (!g.has("board") && (board == null || board.contains(str(g, "id"))) && (kw.isEmpty() || str(g, "name").contains(kw) || str(g, "description", "").contains(kw))) found.add(g);
        Comparator<JsonObject> by = "price".equals(q.str("sort"))
                ? Comparator.comparingDouble(g -> g.get("price").getAsDouble())
                : Comparator.comparing(g -> str(g, "updated_at", ""));
        found.sort("desc".equals(q.str("order")) ? by.reversed() : by);
        int size = q.str("page_size").isEmpty() ? 20 : count(q.str("page_size"));
        int from = Math.max(0, (q.str("page").isEmpty() ? 1 : count(q.str("page"))) - 1) * size;
        List<JsonObject> page = from >= found.size() ? Collections.<JsonObject>emptyList() : found.subList(from, Math.min(found.size(), from + size));
        return map(page, g -> obj("id", str(g, "id"), "name", str(g, "name"), "image", str(g, "image"), "description", str(g, "description"),
                "price", g.get("price"), "price_market", g.get("price_market"), "coin", 0, "limit_level", str(g, "limit_level", ""), "exclusive", false));
    }
}
