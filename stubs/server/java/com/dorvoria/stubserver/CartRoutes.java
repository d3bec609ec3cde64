/*
 * The user's cart (order/v2/cart_items): list, add, change quantity and selection, change sku, delete.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dorvoria.stubserver.Shop.*;

public class CartRoutes {
    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        r.get("/order/v2/cart_items", q -> shop.cartView(store.requireUser(q).id));
        r.post("/order/v2/cart_items", q -> {
            long u = store.requireUser(q).id;
            shop.add(u, q.str("product_sku_id"), count(q.str("quantity")), !"false".equals(q.str("selected")));
            return shop.cartView(u);
        });
        // body: UpdateGwuRequest list [{product_sku_id, quantity, selected}]
        r.put("/order/v2/cart_items", q -> {
            long u = store.requireUser(q).id;
            if (q.json() == null || !q.json().isJsonArray()) throw Fail.invalid("参数有误");
            for (JsonObject l : objs(q.json().getAsJsonArray())) {
                JsonElement sel = l.get("selected");
                shop.update(u, str(l, "product_sku_id"), count(str(l, "quantity", "")), sel == null || sel.isJsonNull() ? null : sel.getAsBoolean());
            }
            return null;
        });
        // form: sku_id repeated
        r.delete("/order/v2/cart_items", q -> {
            long u = store.requireUser(q).id;
            shop.remove(u, q.params("sku_id"));
            return shop.cartView(u);
        });
        r.put("/order/v2/cart_items/update_product_sku", q -> {
            shop.changeSku(store.requireUser(q).id, q.str("id"), q.str("product_sku_id"), count(q.str("quantity")), "true".equals(q.str("selected")));
            return null;
        });
    }
}
