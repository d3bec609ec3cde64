/*
 * Shop state that several areas share (Shop.of(store)): the catalog (seed "goods" with their "skus",
 * "categories"), each user's cart (seed "carts": user id to lines) and messages (seed "messages"),
 * and the JSON views of goods in the shapes the app's entities read (keys are their field names).
 */
package com.dorvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Shop {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final JsonObject seed;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    /** user id to cart lines {id, sku, quantity, selected}, in the order added. */
    private final Map<Long, List<JsonObject>> carts = new HashMap<>();
    private long nextLine = 1;

    static Shop of(Store store) {
        return store.area(Shop.class, Shop::new);
    }

    private Shop(Store store) {
        seed = store.seed();
        for (JsonElement e : arr(seed, "goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(str(g, "id"), g);
            for (JsonElement k : arr(g, "skus")) {
                k.getAsJsonObject().addProperty("product_id", str(g, "id"));
                skus.put(str(k.getAsJsonObject(), "id"), k.getAsJsonObject());
            }
        }
        JsonObject c = seed.has("carts") ? seed.getAsJsonObject("carts") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet())
            for (JsonElement l : e.getValue().getAsJsonArray()) {
                JsonObject line = l.getAsJsonObject();
                add(Long.parseLong(e.getKey()), str(line, "sku"), line.get("quantity").getAsInt(), !line.has("selected") || line.get("selected").getAsBoolean());
            }
    }

    // ---- JSON helpers ----

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String key, String dflt) {
        String s = str(o, key);
        return s == null ? dflt : s;
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A JSON object from key, value pairs; values go through Gson, so maps, lists and JSON nest. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** A number sent as text (quantity, page); anything else is a business error. */
    static int count(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw Fail.invalid("参数有误");
        }
    }

    static <T> JsonArray map(Iterable<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- catalog ----

    synchronized List<JsonObject> allGoods() {
        return new ArrayList<>(goods.values());
    }

    synchronized JsonObject goods(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw Fail.invalid("商品不存在");
        return g;
    }

    synchronized JsonObject sku(String id) {
        JsonObject k = skus.get(id);
        if (k == null) throw Fail.invalid("商品规格不存在");
        return k;
    }

    /** The goods whose ids a seed array lists, each in a view. */
    JsonArray goodsList(JsonArray ids, Function<JsonObject, JsonElement> view) {
        return map(ids, id -> view.apply(goods(id.getAsString())));
    }

    /** ProductItemListBean (home blocks, recommendations); layout "view_item" is HomeRecommend2RvAdapter's goods card. */
    static JsonObject item(JsonObject g, String layout) {
        return obj("id", str(g, "id"), "layout", layout, "name", str(g, "name"), "title", str(g, "name"), "image", str(g, "image"),
                "description", str(g, "description"), "action", "product", "parameter", str(g, "id"),
                "price", g.get("price"), "price_market", g.get("price_market"), "image_as_layout", false);
    }

    /** ProductCateSubBean.ProductListDTO: one goods row of a sub-category. */
    static JsonObject listItem(JsonObject g) {
        int stock = 0;
        for (JsonElement k : arr(g, "skus")) stock += integer(k.getAsJsonObject(), "stock");
        return obj("id", str(g, "id"), "image", str(g, "image"), "cover", str(g, "image"), "name", str(g, "name"),
                "limit_level", str(g, "limit_level", ""), "description", str(g, "description"), "price_market", g.get("price_market"),
                "price", g.get("price"), "product_updated_at", str(g, "updated_at"), "available_board", "common",
                "image_as_layout", false, "storage_quantity", stock, "sales_volume", integer(g, "sales_volume"), "exclusive", false);
    }

    /** GoodsSkuEntity and ProductSkuBean (same keys): one sku with its one specification. */
    JsonObject skuView(JsonObject k) {
        JsonObject g = goods(str(k, "product_id"));
        JsonArray spec = new JsonArray();
        spec.add(obj("attribute", str(g, "spec"), "value", str(k, "value")));
        return obj("id", str(k, "id"), "product_id", str(g, "id"), "name", str(g, "name"), "thumb", str(g, "image"),
                "attribute", str(g, "spec"), "value", str(k, "value"), "state", state(k), "limit_level", str(g, "limit_level"),
                "price", k.get("price"), "product_price", k.get("price"), "price_market", k.get("price_market"),
                "quantity", integer(k, "stock"), "quantity_sale", integer(k, "stock"), "quantity_storage", integer(k, "stock"),
                "available_board", str(g, "board", "common"), "specifications", spec);
    }

    /** The cross-border tax on an amount of the goods (seed "tax_rate"; none for domestic goods). */
    static double tax(JsonObject g, double amount) {
        return g.has("tax_rate") ? Math.round(amount * g.get("tax_rate").getAsDouble() * 100) / 100.0 : 0;
    }

    static String state(JsonObject sku) {
        return str(sku, "state", "online");
    }

    /** GoodsDetailsEntity; its specifications summary lists every sku value as an option. */
    JsonObject detail(JsonObject g, Store.User u) {
        JsonArray options = new JsonArray();
        for (JsonElement k : arr(g, "skus")) options.add(str(k.getAsJsonObject(), "value"));
        JsonArray attrs = new JsonArray();
        attrs.add(obj("attribute", str(g, "spec"), "options", options));
        JsonArray images = new JsonArray();
        images.add(str(g, "image"));
        return obj("id", str(g, "id"), "name", str(g, "name"), "image", str(g, "image"), "description", str(g, "description"),
                "price_market", g.get("price_market"), "price", g.get("price"), "share_product_url", null, "collect", false,
                "images", images, "details", images, "product_skus", map(arr(g, "skus"), k -> skuView(k.getAsJsonObject())),
                "coupon_vos", new JsonArray(), "state", "online", "limit", 0, "limit_level", str(g, "limit_level", ""), "tax_fee", tax(g, g.get("price").getAsDouble()),
                "specifications", obj("attributes", attrs), "video", "", "storable", false, "image_as_layout", false, "exclusive", false,
                "available_board", str(g, "board", "common"), "post_list", new JsonArray(), "cart_quantity", u == null ? 0 : cart(u.id).size());
    }

    // ---- carts ----

    synchronized List<JsonObject> cart(long user) {
        return carts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private JsonObject line(long user, String key, String value) {
        for (JsonObject l : cart(user)) if (value != null && value.equals(str(l, key))) return l;
        return null;
    }

    private static int checked(JsonObject sku, int quantity) {
        if (quantity < 1) throw Fail.invalid("商品数量有误");
        if (quantity > integer(sku, "stock")) throw Fail.invalid("库存不足");
        return quantity;
    }

    /** Adds to the line of that sku (or a new line). */
    synchronized JsonObject add(long user, String skuId, int quantity, boolean selected) {
        JsonObject k = sku(skuId), l = line(user, "sku", skuId);
        int q = checked(k, quantity + (l == null ? 0 : integer(l, "quantity")));
        if (l == null) cart(user).add(l = obj("id", String.valueOf(nextLine++), "sku", skuId));
        l.addProperty("quantity", q);
        l.addProperty("selected", selected);
        return l;
    }

    /** Sets quantity (checked when it changes) and selection (when given) of the line of that sku. */
    synchronized void update(long user, String skuId, int quantity, Boolean selected) {
        JsonObject l = line(user, "sku", skuId);
        if (l == null) throw Fail.invalid("购物车中没有该商品");
        if (quantity != integer(l, "quantity")) l.addProperty("quantity", checked(sku(skuId), quantity));
        if (selected != null) l.addProperty("selected", selected);
    }

    /** Moves a line to another sku of the goods; a line that already holds that sku takes it over. */
    synchronized void changeSku(long user, String lineId, String skuId, int quantity, boolean selected) {
        JsonObject l = line(user, "id", lineId), k = sku(skuId);
        if (l == null) throw Fail.invalid("购物车中没有该商品");
        JsonObject other = line(user, "sku", skuId);
        if (other != null && other != l) {
            cart(user).remove(l);
            quantity += integer(other, "quantity");
            l = other;
        }
        l.addProperty("sku", skuId);
        l.addProperty("quantity", checked(k, quantity));
        l.addProperty("selected", selected);
    }

    synchronized void remove(long user, List<String> skuIds) {
        for (Iterator<JsonObject> it = cart(user).iterator(); it.hasNext(); ) if (skuIds.contains(str(it.next(), "sku"))) it.remove();
    }

    /** ShoppingCartResponse: the lines as CartItemsBean and the amount of the selected online ones. */
    synchronized JsonObject cartView(long user) {
        double amount = 0;
        JsonArray items = new JsonArray();
        List<String> held = new ArrayList<>();
        for (JsonObject l : cart(user)) {
            JsonObject k = sku(str(l, "sku"));
            held.add(str(k, "product_id"));
            boolean selected = l.get("selected").getAsBoolean(), online = "online".equals(state(k));
            if (selected && online) amount += k.get("price").getAsDouble() * integer(l, "quantity");
            items.add(obj("id", str(l, "id"), "product_id", str(k, "product_id"), "available_board", str(goods(str(k, "product_id")), "board", "common"), "price", k.get("price"),
                    "quantity", integer(l, "quantity"), "selected", selected, "invalid", !online, "product_sku", skuView(k)));
        }
        JsonArray redeem = new JsonArray(); // redeem goods (BargainBuyActivity) offered with the regular goods they go with
        for (JsonObject g : goods.values())
            if (g.has("redeem_for") && held.contains(str(g, "redeem_for"))) redeem.add(detail(g, null));
        return obj("amount_selected", Math.round(amount * 100) / 100.0, "cart_items", items, "buyList", redeem.size() == 0 ? null : redeem);
    }

    // ---- messages ----

    synchronized int unreadMessages(Store.User u) {
        int n = 0;
        if (u != null) for (JsonElement e : arr(seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (integer(m, "user_id") == u.id && !(m.has("read") && m.get("read").getAsBoolean())) n++;
        }
        return n;
    }
}
