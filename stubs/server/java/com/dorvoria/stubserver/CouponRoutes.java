/*
 * The user's coupons (finance/v2/coupons?state=begun|used|ended, CouponEntity); orders use them through Wallet:
 * the ones usable for an amount (CouponVosBean), using them on an order and giving them back when it is cancelled.
 * A begun coupon past its end_at counts as ended. Seed: seed-coupon.json {coupons: user id to
 * [{id,name,face_value,min_amount,end_at,remark,state,product_id}]}.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class CouponRoutes {
    static class Wallet {
        private final Map<Long, List<JsonObject>> byUser = new HashMap<>();

        static Wallet of(Store store) {
            return store.area(Wallet.class, s -> new Wallet(OrderRoutes.seedFile("seed-coupon.json")));
        }

        private Wallet(JsonObject seed) {
            JsonObject c = seed.has("coupons") ? seed.getAsJsonObject("coupons") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) list(Long.parseLong(e.getKey())).addAll(objs(e.getValue().getAsJsonArray()));
        }

        synchronized List<JsonObject> list(long user) {
            return byUser.computeIfAbsent(user, k -> new ArrayList<>());
        }

        static String state(JsonObject c) {
            String s = str(c, "state");
            return "begun".equals(s) && str(c, "end_at", "9999").compareTo(now()) < 0 ? "ended" : s;
        }

        synchronized List<JsonObject> inState(long user, String state) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(user)) if (state.isEmpty() || state.equals(state(c))) l.add(c);
            return l;
        }

        /** CouponVosBean of the coupons usable for the amount, those in ids selected. */
        synchronized JsonArray usable(long user, double amount, Collection<String> ids) {
            JsonArray a = new JsonArray();
            for (JsonObject c : inState(user, "begun"))
                if (amount >= c.get("min_amount").getAsDouble())
                    a.add(obj("id", str(c, "id"), "coupon_template_name", str(c, "name"), "remark", str(c, "remark"), "end_at", str(c, "end_at"),
                            "face_value", c.get("face_value"), "select", ids.contains(str(c, "id"))));
            return a;
        }

        /** The sum of the coupons' face values; each must be usable for the amount. Marks them used when use is set. */
        synchronized double apply(long user, double amount, Collection<String> ids, boolean use) {
            double sum = 0;
            List<JsonObject> found = new ArrayList<>();
            for (String id : ids) {
                JsonObject c = null;
                for (JsonObject o : list(user)) if (str(o, "id").equals(id)) c = o;
                if (c == null || !"begun".equals(state(c))) throw Fail.invalid("优惠券不可用");
                if (amount < c.get("min_amount").getAsDouble()) throw Fail.invalid("未达到优惠券使用门槛");
                sum += c.get("face_value").getAsDouble();
                found.add(c);
            }
            if (use) for (JsonObject c : found) c.addProperty("state", "used");
            return sum;
        }

        synchronized void giveBack(long user, Collection<String> ids) {
            for (JsonObject c : list(user)) if (ids.contains(str(c, "id"))) c.addProperty("state", "begun");
        }
    }

    public static void register(Router r, Store store) {
        Wallet w = Wallet.of(store);
        r.get("/finance/v2/coupons", q -> map(w.inState(store.requireUser(q).id, q.str("state")), c -> obj("id", str(c, "id"),
                "name", str(c, "name"), "face_value", c.get("face_value"), "end_at", str(c, "end_at"), "remark", str(c, "remark"),
                "state", Wallet.state(c), "product_id", str(c, "product_id"))));
    }
}
