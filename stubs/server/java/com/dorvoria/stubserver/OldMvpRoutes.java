/*
 * Paths only the older MVP generation calls (model/**, BaseApi screens): the bare category list and
 * top labels, goods zones, posters by category, customer-service pages and offline payments.
 * Seed: seed-oldmvp.json (labels, posters, service).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.dorvoria.stubserver.Shop.*;

public class OldMvpRoutes {
    /** Offline payments sent by OfflinePayActivity and OldOfflineActivity, as posted (their payment slip checked). */
    public static class Offline {
        public final List<JsonElement> payments = new ArrayList<>();
    }

    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        JsonObject seed = StorageRoutes.seed("oldmvp");
        // bare List<classifi.ClassIfiResponse>
        r.get("/product/v2/product_categories", q -> bare(map(objs(arr(shop.seed, "categories")),
                c -> obj("id", str(c, "id"), "name", str(c, "name"), "plate", "category", "select", false))));
        // bare String[]
        r.get("/product/v2/product_categories/top", q -> bare(arr(seed, "labels")));
        // HomeZhishengResponse: a zone is a category's goods
        r.get("/product/v2/zones/{id}", q -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : objs(arr(shop.seed, "categories")))
                if (str(c, "id").equals(q.pathVar("id")))
                    for (JsonObject s : objs(arr(c, "subs"))) items.addAll(shop.goodsList(arr(s, "goods"), Shop::listItem));
            return obj("background", str(seed, "zone_background", ""), "items", items);
        });
        // List<PromotionResponse>: slide, promotion, payment
        r.get("/product/v2/posters/{category}", q -> seed.has("posters") && seed.getAsJsonObject("posters").has(q.pathVar("category"))
                ? seed.getAsJsonObject("posters").getAsJsonArray(q.pathVar("category")) : new JsonArray());
        // CustomerServiceEntity: the seed's pages on this host
        r.get("/account/v2/customer_service", q -> {
            store.requireUser(q);
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : seed.getAsJsonObject("service").entrySet())
                out.addProperty(e.getKey(), AccountRoutes.host(q) + e.getValue().getAsString());
            return out;
        });
        // body {payment_id: a slip of the user (PayRoutes), account_name, pay_for, memo, images | images_path}
        r.post("/payment/v2/offline_payments", q -> {
            Store.User u = store.requireUser(q);
            if (q.json() == null || !q.json().isJsonObject()) throw Fail.invalid("参数有误");
            PayRoutes.of(store).ownSlip(u, str(q.json().getAsJsonObject(), "payment_id"));
            Offline o = store.area(Offline.class, s -> new Offline());
            synchronized (o) {
                o.payments.add(q.json());
            }
            return null;
        });
    }

    private static Router.Raw bare(JsonElement e) {
        return new Router.Raw("application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }
}
