/*
 * Favourite goods (account/v2/user_favorites, MineCollectionEntity; the favourite's id is the goods id), and the
 * goods-detail extras that go with them: the collect flag, the share link (product/v2/products/share_url) and the
 * company of the goods (account/v2/enterprise/business_license_masked, CompanyInfoEntity).
 * Seed: seed-favourite.json {favourites: user id to goods ids, enterprise {id,name,business_license_masked}, share_host}.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class FavouriteRoutes {
    static class Favourites {
        final JsonObject enterprise;
        final String shareHost;
        private final Map<Long, Set<String>> byUser = new HashMap<>();

        static Favourites of(Store store) {
            return store.area(Favourites.class, s -> new Favourites(OrderRoutes.seedFile("seed-favourite.json")));
        }

        private Favourites(JsonObject seed) {
            enterprise = seed.getAsJsonObject("enterprise");
            shareHost = str(seed, "share_host");
            JsonObject f = seed.has("favourites") ? seed.getAsJsonObject("favourites") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : f.entrySet())
                for (JsonElement id : e.getValue().getAsJsonArray()) of(Long.parseLong(e.getKey())).add(id.getAsString());
        }

        private Set<String> of(long user) {
            return byUser.computeIfAbsent(user, k -> new LinkedHashSet<>());
        }

        synchronized List<String> list(long user) {
            List<String> l = new ArrayList<>(of(user));
            java.util.Collections.reverse(l); // newest first
            return l;
        }

        synchronized boolean has(long user, String goodsId) {
            return of(user).contains(goodsId);
        }

        synchronized void add(long user, String goodsId) {
            of(user).add(goodsId);
        }

        synchronized boolean remove(long user, String goodsId) {
            return of(user).remove(goodsId);
        }
    }

    /** The detail's company (common part) and, for a user, the collect flag and share link (personal part). */
    static JsonObject decorate(Store store, JsonObject detail, Store.User u) {
        Favourites f = Favourites.of(store);
        detail.addProperty("enterprise_id", str(f.enterprise, "id"));
        detail.addProperty("enterprise_name", str(f.enterprise, "name"));
        if (u != null) {
            detail.addProperty("collect", f.has(u.id, str(detail, "id")));
            detail.addProperty("share_product_url", shareUrl(f, str(detail, "id"), u));
        }
        return detail;
    }

    private static String shareUrl(Favourites f, String goodsId, Store.User u) {
        return f.shareHost + goodsId + (u == null ? "" : "&inviter=" + u.id);
    }

    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        Favourites f = Favourites.of(store);
        r.get("/account/v2/user_favorites", q -> map(f.list(store.requireUser(q).id), id -> {
            JsonObject g = shop.goods(id);
            return obj("id", id, "name", str(g, "name"), "image", str(g, "image"), "description", str(g, "description"),
                    "price", g.get("price"), "price_market", g.get("price_market"));
        }));
        r.post("/account/v2/user_favorites/{id}", q -> {
            long u = store.requireUser(q).id;
            f.add(u, str(shop.goods(q.pathVar("id")), "id"));
            return null;
        });
        r.delete("/account/v2/user_favorites/{id}", q -> {
            if (!f.remove(store.requireUser(q).id, q.pathVar("id"))) throw Fail.invalid("该商品不在收藏中");
            return null;
        });
        // ShareParamEntity {url}: ApiService reads this reply as the entity itself (no BaseResponse), so the url is
        // also put beside the envelope's keys.
        r.get("/product/v2/products/share_url", q -> {
            String url = shareUrl(f, str(shop.goods(q.str("id")), "id"), store.userFor(q));
            return new Router.Raw("application/json; charset=utf-8", obj("code", "0000", "message", "success", "data", obj("url", url), "url", url)
                    .toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.get("/account/v2/enterprise/business_license_masked", q -> {
            String id = q.str("enterprise_id");
            if (!id.isEmpty() && !id.equals(str(f.enterprise, "id"))) throw Fail.invalid("企业信息不存在");
            return obj("name", str(f.enterprise, "name"), "business_license_masked", str(f.enterprise, "business_license_masked"));
        });
    }
}
