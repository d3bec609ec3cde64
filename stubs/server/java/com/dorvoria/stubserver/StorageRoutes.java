/*
 * Cloud storage (云仓): each user's stock of shop skus is the sum of its changes (seed-storage.json
 * "changes"; "bao" marks the separate BAO-host pool). Lists by category and search, change records
 * by category and month, per-sku history; ship() takes stock out for a pick-up order with its address.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class StorageRoutes {
    static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        String[] kv = {"purchase", "采购商品", "sale", "向会员发货", "pick_up", "云仓提货", "purchase_return", "取消采购",
                "sale_return", "会员退货", "pick_up_return", "取消退货", "promotion", "活动赠送", "manual", "系统调整", "exchange", "产品替换"};
        for (int i = 0; i < kv.length; i += 2) LABELS.put(kv[i], kv[i + 1]);
    }

    private final Shop shop;
    private final List<JsonObject> changes = new ArrayList<>(); // {user, sku, bao, category, quantity, no, sale_user_name, create_at}
    private final List<JsonObject> shipments = new ArrayList<>();

    static StorageRoutes of(Store store) {
        return store.area(StorageRoutes.class, StorageRoutes::new);
    }

    private StorageRoutes(Store store) {
        shop = Shop.of(store);
        for (JsonObject c : objs(arr(seed("storage"), "changes"))) changes.add(c);
    }

    public static void register(Router r, Store store) {
        StorageRoutes s = of(store);
        r.get("/storage/v3/user_storage/category", q -> s.categories(store.requireUser(q).id));
        r.get("/storage/v3/user_storage/name", q -> {
            long u = store.requireUser(q).id;
            String id = q.str("id");
            for (JsonObject c : objs(arr(s.shop.seed, "categories"))) if (str(c, "name").equals(id)) id = str(c, "id"); // MyYuncangActivity sends the name
            return page(s.items(u, "-99".equals(id), id.isEmpty() || "-99".equals(id) ? null : id, ""), q, 1, 20);
        });
        r.get("/storage/v2/user_storage/name", q -> page(s.items(store.requireUser(q).id, false, null, q.str("keywords")), q, 1, 10));
        r.get("/storage/v2/user_storage", q -> s.items(store.requireUser(q).id, false, null, ""));
        r.get("/app/v1/user", q -> obj("storage_list", s.items(store.requireUser(q).id, true, null, ""))); // BAO host
        r.get("/storage/v2/user_storage_changes", q -> page(s.records(store.requireUser(q).id, q.str("category"), q.str("date")), q, 1, 10));
        r.get("/storage/v2/user_storage_changes/{id}", q -> s.history(store.requireUser(q).id, q.pathVar("id"), false, q));
        r.get("/app/v1/user_storage_changes/{id}", q -> s.history(store.requireUser(q).id, q.pathVar("id"), true, q));
    }

    // ---- shared helpers (also used by the other areas of this set) ----

    /** A seed file of an area: /stubserver/seed-NAME.json, or an empty object. */
    static JsonObject seed(String name) {
        InputStream in = StorageRoutes.class.getResourceAsStream("/stubserver/seed-" + name + ".json");
        if (in == null) return new JsonObject();
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(rd).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of a list: page counted from base (1 or 0), page_size or dflt. */
    static <T> List<T> page(List<T> all, Request q, int base, int dflt) {
        int size = q.str("page_size").isEmpty() ? dflt : count(q.str("page_size"));
        int from = Math.max(0, (q.str("page").isEmpty() ? base : count(q.str("page"))) - base) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray spec(JsonObject sku, JsonObject goods) {
        JsonArray a = new JsonArray();
        a.add(obj("attribute", str(goods, "spec"), "value", str(sku, "value")));
        return a;
    }

    // ---- stock ----

    private boolean mine(JsonObject c, long user, String sku, boolean bao) {
        return integer(c, "user") == user && (sku == null || sku.equals(str(c, "sku"))) && bao == (c.has("bao") && c.get("bao").getAsBoolean());
    }

    /** Stock of a sku: the sum of its changes. */
    synchronized int stock(long user, String sku, boolean bao) {
        int n = 0;
        for (JsonObject c : changes) if (mine(c, user, sku, bao)) n += integer(c, "quantity");
        return n;
    }

    private int sum(long user, String sku, boolean bao, String category) {
        int n = 0;
        for (JsonObject c : changes) if (mine(c, user, sku, bao) && category.equals(str(c, "category"))) n += integer(c, "quantity");
        return n;
    }

    /** All that came in (positive changes). */
    private synchronized int received(long user, String sku, boolean bao) {
        int n = 0;
        for (JsonObject c : changes) if (mine(c, user, sku, bao) && integer(c, "quantity") > 0) n += integer(c, "quantity");
        return n;
    }

    /** Skus the user has held, in the order first recorded. */
    private synchronized Set<String> skus(long user, boolean bao) {
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject c : changes) if (mine(c, user, null, bao)) s.add(str(c, "sku"));
        return s;
    }

    private String topCategory(String goodsId) {
        for (JsonObject c : objs(arr(shop.seed, "categories")))
            for (JsonObject s : objs(arr(c, "subs")))
                for (JsonElement g : arr(s, "goods")) if (g.getAsString().equals(goodsId)) return str(c, "id");
        return null;
    }

    /** ClassIfiResponse: the shop's top categories that hold a sku the user has held. */
    private JsonArray categories(long user) {
        Set<String> ids = new LinkedHashSet<>();
        for (String sku : skus(user, false)) ids.add(topCategory(str(shop.sku(sku), "product_id")));
        JsonArray a = new JsonArray();
        for (JsonObject c : objs(arr(shop.seed, "categories")))
            if (ids.contains(str(c, "id"))) a.add(obj("id", str(c, "id"), "name", str(c, "name"), "plate", "", "select", false));
        return a;
    }

    /** StorageItemEntity list, filtered by top category and keywords (goods or sku name). */
    private List<JsonObject> items(long user, boolean bao, String category, String keywords) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : skus(user, bao)) {
            JsonObject k = shop.sku(id), g = shop.goods(str(k, "product_id"));
            if (category != null && !category.equals(topCategory(str(g, "id")))) continue;
            if (!keywords.isEmpty() && !(str(g, "name") + str(k, "value")).contains(keywords)) continue;
            l.add(obj("id", id, "product_id", str(g, "id"), "product_name", str(g, "name"), "product_sku_name", str(g, "name"),
                    "price", k.get("price"), "price_market", k.get("price_market"), "specifications", spec(k, g), "thumb", str(g, "image"),
                    "quantity", stock(user, id, bao), "quantity_storage", integer(k, "stock"), "total_quantity", received(user, id, bao),
                    "product_sku_quantity", integer(k, "stock"), "exclusive", false, "saleable", true, "storable", true, "bao", bao));
        }
        return l;
    }

    /** The user's changes, newest first, of one category key and/or month "yyyy-MM" when given. */
    private synchronized List<JsonObject> changes(long user, String sku, boolean bao, String category, String month) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : changes)
            if (mine(c, user, sku, bao) && (category.isEmpty() || category.equals(str(c, "category")))
                    && (month.isEmpty() || str(c, "create_at").startsWith(month))) l.add(0, c);
        return l;
    }

    /** YuncangResponse list. */
    private List<JsonObject> records(long user, String category, String month) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : changes(user, null, false, category, month)) {
            JsonObject k = shop.sku(str(c, "sku")), g = shop.goods(str(k, "product_id"));
            l.add(obj("thumb", str(g, "image"), "product_sku_name", str(g, "name"), "state", LABELS.get(str(c, "category")),
                    "create_at", str(c, "create_at"), "sale_user_name", str(c, "sale_user_name", ""), "quantity", integer(c, "quantity"),
                    "specifications", spec(k, g)));
        }
        return l;
    }

    /** JinchuMingxiResponse: totals of one sku and a page of its changes (StorageChangeDetailsBean). */
    private JsonObject history(long user, String sku, boolean bao, Request q) {
        JsonObject k = shop.sku(sku), g = shop.goods(str(k, "product_id"));
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject c : page(changes(user, sku, bao, "", ""), q, 1, 10))
            details.add(obj("no", str(c, "no", ""), "state", LABELS.get(str(c, "category")), "create_at", str(c, "create_at"),
                    "sale_user_name", str(c, "sale_user_name", ""), "quantity", integer(c, "quantity")));
        return obj("thumb", str(g, "image"), "product_sku_name", str(g, "name"), "in_stock_quantity", stock(user, sku, bao),
                "total_purchase_quantity", sum(user, sku, bao, "purchase") + sum(user, sku, bao, "purchase_return"),
                "sale_quantity", -(sum(user, sku, bao, "sale") + sum(user, sku, bao, "sale_return")),
                "pick_up_quantity", -(sum(user, sku, bao, "pick_up") + sum(user, sku, bao, "pick_up_return")),
                "specifications", spec(k, g), "storage_change_details", details);
    }

    /** Adds one change (positive in, negative out) and returns it. */
    synchronized JsonObject change(long user, String sku, boolean bao, String category, int quantity, String no, String saleUser) {
        shop.sku(sku);
        if (!LABELS.containsKey(category)) throw Fail.invalid("参数有误");
        if (quantity < 0 && stock(user, sku, bao) + quantity < 0) throw Fail.invalid("云仓库存不足");
        JsonObject c = obj("user", user, "sku", sku, "bao", bao, "category", category, "quantity", quantity, "no", no,
                "sale_user_name", saleUser, "create_at", now());
        changes.add(c);
        return c;
    }

    /**
     * Pick-up from storage (an order of category "pick_up"): items [{id: sku id, quantity}] leave the
     * stock as "pick_up" changes under the order number; the shipment keeps the items and address.
     */
    public synchronized JsonObject ship(long user, String no, JsonArray items, JsonObject address) {
        if (items == null || items.size() == 0) throw Fail.invalid("请选择提货商品");
        for (JsonObject i : objs(items))
            if (integer(i, "quantity") < 1 || stock(user, str(i, "id"), false) < integer(i, "quantity")) throw Fail.invalid("云仓库存不足");
        for (JsonObject i : objs(items)) change(user, str(i, "id"), false, "pick_up", -integer(i, "quantity"), no, null);
        JsonObject s = obj("no", no, "user", user, "items", items, "address", address, "created_at", now());
        shipments.add(s);
        return s;
    }

    /** The user's pick-up shipments, newest first. */
    public synchronized List<JsonObject> shipments(long user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : shipments) if (integer(s, "user") == user) l.add(0, s);
        return l;
    }

    /** UserDataBean.StorageListDTO: the mine tab's storage strip (skus in stock). */
    List<JsonObject> strip(long user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : items(user, false, null, ""))
            if (integer(i, "quantity") > 0) l.add(obj("id", str(i, "id"), "name", str(i, "product_name"), "quantity", integer(i, "quantity"),
                    "total_quantity", integer(i, "total_quantity"), "thumb", str(i, "thumb")));
        return l;
    }
}
