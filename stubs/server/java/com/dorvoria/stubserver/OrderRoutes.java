/*
 * Orders (order/v2/orders...): the confirm-order preview (SettlementDataEntity) and its price refresh (SureOrderResponse)
 * from cart lines or a buy-now sku, the address (AddressRoutes) or a self-take point, express options, freight and
 * coupons (CouponRoutes); submitting (OrderResultModel: stock taken, coupons used, cart lines settled); my orders by
 * state (OrderResponse), detail (OrderDetailReponse), cancel / confirm receipt / delete; refunds (apply, reasons,
 * progress); express tracking; member (customer) orders: the orders of the users the user invited; the cross-border
 * real name. States: created -> paid (PayRoutes) -> shipped -> received; created -> cancelled, or closed once the pay
 * time (end_at) has passed; paid/shipped/received -> refunding -> refunded.
 * Seed: seed-order.json {express [{name,short_name,fee}], free_shipping_from, remote_provinces, remote_extra_fee,
 * pay_minutes, refund_reasons, income_rate, orders [...]}. Test-only routes under /stub/ stand in for the merchant:
 * POST /stub/orders/{id}/ship and POST /stub/refunds/{id}/approve.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class OrderRoutes {
    /** A resource of the seed folder (each area keeps its own seed file). */
    static JsonObject seedFile(String name) {
        InputStream in = Store.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) throw new IllegalStateException("seed not on the classpath: " + name);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static final String[] REFUNDABLE = {"paid", "confirmed", "shipped", "received"};

    /** All orders; PayRoutes marks them paid through this. */
    static class Orders {
        final JsonObject conf;
        final Store store;
        final Shop shop;
        private final List<JsonObject> all = new ArrayList<>();
        private final Map<Long, JsonObject> realNames = new HashMap<>();
        private long nextId = 5001;

        static Orders of(Store store) {
            return store.area(Orders.class, Orders::new);
        }

        private Orders(Store store) {
            this.store = store;
            this.shop = Shop.of(store);
            conf = seedFile("seed-order.json");
            for (JsonObject o : objs(arr(conf, "orders"))) {
                o = o.deepCopy();
                JsonObject a = o.getAsJsonObject("address");
                for (String k : new String[]{"name", "phone", "province", "city", "district", "detail"}) o.add(k, a.get(k));
                o.remove("address");
                if (!o.has("category")) o.addProperty("category", "common");
                List<String[]> items = new ArrayList<>();
                for (JsonObject l : objs(arr(o, "lines"))) items.add(new String[]{str(l, "sku"), str(l, "quantity")});
                JsonObject p = price(o.get("user").getAsLong(), items, new ArrayList<>(), str(o, "delivery"), str(o, "province"), str(o, "express_short_name"), new ArrayList<>(), false);
                for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
                o.addProperty("no", "SO" + str(o, "create_at").replaceAll("\\D", "") + str(o, "id"));
                o.addProperty("end_at", plusMinutes(str(o, "create_at"), conf.get("pay_minutes").getAsInt()));
                all.add(o);
            }
        }

        // ---- pricing ----

        JsonObject express(String shortName) {
            List<JsonObject> l = objs(arr(conf, "express"));
            for (JsonObject e : l) if (str(e, "short_name").equals(shortName)) return e;
            return l.get(0);
        }

        double freight(String delivery, String province, String expressShort, double goods) {
            if ("self_take".equals(delivery) || "".equals(delivery)) return 0;
            double fee = goods >= conf.get("free_shipping_from").getAsDouble() ? 0 : express(expressShort).get("fee").getAsDouble();
            for (JsonElement p : arr(conf, "remote_provinces")) if (p.getAsString().equals(province)) fee += conf.get("remote_extra_fee").getAsDouble();
            return fee;
        }

        /**
         * Lines {sku, quantity, price, price_market} of sku id + quantity pairs (stock checked), and the amounts:
         * product_amount, express_fee, tax_fee, discount (coupons, used when use is set), amount.
         */
        JsonObject price(long user, List<String[]> items, List<String[]> fromStorage, String delivery, String province, String expressShort,
                         List<String> coupons, boolean use) {
            if (items.isEmpty() && fromStorage.isEmpty()) throw Fail.invalid("请选择商品！");
            JsonArray lines = new JsonArray();
            double goods = 0, tax = 0;
            for (String[] it : items) {
                JsonObject k = shop.sku(it[0]);
                int qty = count(it[1]);
                if (qty < 1) throw Fail.invalid("商品数量有误");
                if (!"online".equals(Shop.state(k))) throw Fail.invalid(str(shop.goods(str(k, "product_id")), "name") + " 已下架");
                goods += k.get("price").getAsDouble() * qty;
                tax += Shop.tax(shop.goods(str(k, "product_id")), k.get("price").getAsDouble() * qty);
                lines.add(obj("sku", it[0], "quantity", qty, "price", k.get("price"), "price_market", k.get("price_market")));
            }
            for (String[] it : fromStorage) { // goods the user already holds in cloud storage: only the freight is paid
                JsonObject k = shop.sku(it[0]);
                if (count(it[1]) < 1) throw Fail.invalid("商品数量有误");
                lines.add(obj("sku", it[0], "quantity", count(it[1]), "price", 0, "price_market", k.get("price_market"), "storage", true));
            }
            double fee = freight(delivery, province, expressShort, goods);
            double discount = coupons.isEmpty() ? 0 : CouponRoutes.Wallet.of(store).apply(user, goods, coupons, use);
            return obj("lines", lines, "product_amount", money(goods), "express_fee", fee, "tax_fee", money(tax), "discount", discount,
                    "amount", money(Math.max(0, goods + fee + tax - discount)), "coupon_ids", coupons);
        }

        // ---- state ----

        /** The user's order (closing it first if its pay time has passed). */
        synchronized JsonObject get(long user, String id) {
            for (JsonObject o : all)
                if (str(o, "id").equals(id) && o.get("user").getAsLong() == user && !o.has("deleted")) return refresh(o);
            throw Fail.invalid("订单不存在");
        }

        synchronized JsonObject byId(String id) {
            for (JsonObject o : all) if (str(o, "id").equals(id)) return refresh(o);
            throw Fail.invalid("订单不存在");
        }

        /** Orders of the users matching, newest first, in any of the states (none = all), matching the keywords. */
        synchronized List<JsonObject> find(java.util.function.Predicate<Long> users, List<String> states, List<String> categories, String keywords) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all) {
                if (o.has("deleted") || !users.test(o.get("user").getAsLong())) continue;
                refresh(o);
                if (!states.isEmpty() && !states.contains(str(o, "state"))) continue;
                if (!categories.isEmpty() && !categories.contains(str(o, "category"))) continue;
                if (!keywords.isEmpty() && !matches(o, keywords)) continue;
                l.add(o);
            }
            l.sort((a, b) -> str(b, "create_at").compareTo(str(a, "create_at")) != 0 ? str(b, "create_at").compareTo(str(a, "create_at"))
                    : Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
            return l;
        }

        private boolean matches(JsonObject o, String kw) {
            if (str(o, "no").contains(kw) || str(o, "id").equals(kw) || str(o, "name").contains(kw)) return true;
            for (JsonObject l : objs(arr(o, "lines"))) if (str(shop.goods(str(shop.sku(str(l, "sku")), "product_id")), "name").contains(kw)) return true;
            return false;
        }

        private JsonObject refresh(JsonObject o) {
            if ("created".equals(str(o, "state")) && str(o, "end_at").compareTo(now()) < 0) {
                o.addProperty("state", "closed");
                giveBack(o);
            }
            return o;
        }

        /** Stock and coupons of an order that will not be paid go back. */
        private void giveBack(JsonObject o) {
            synchronized (shop) {
                for (JsonObject l : objs(arr(o, "lines"))) {
                    if (l.has("storage")) continue; // (a cloud-storage pick-up is not put back here)
                    JsonObject k = shop.sku(str(l, "sku"));
                    k.addProperty("stock", integer(k, "stock") + integer(l, "quantity"));
                }
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement e : arr(o, "coupon_ids")) ids.add(e.getAsString());
            CouponRoutes.Wallet.of(store).giveBack(o.get("user").getAsLong(), ids);
        }

        synchronized JsonObject create(Store.User u, JsonObject req) {
            boolean pickUp = "pick_up".equals(str(req, "category"));
            List<String[]> items = pickUp ? new ArrayList<>() : pairs(arr(req, "items"));
            List<String[]> fromStorage = pairs(arr(req, pickUp ? "items" : "pike_up_items"));
            boolean purchase = "purchase".equals(str(req, "category")); // stock bought into the user's cloud storage: nothing is shipped
            String delivery = str(req, "delivery", "");
            if (delivery.isEmpty() && !purchase) delivery = "express";
            String name = str(req, "name", "").trim(), phone = str(req, "phone", "").trim();
            if (purchase) {
                // no address
            } else if ("self_take".equals(delivery)) {
                if (name.isEmpty() || phone.isEmpty()) throw Fail.invalid("请填写提货人姓名和手机号");
            } else if (name.isEmpty() || phone.isEmpty() || str(req, "province", "").isEmpty() || str(req, "detail", "").isEmpty()) {
                throw Fail.invalid("请选择收货地址");
            }
            if (items.isEmpty() && fromStorage.isEmpty()) throw Fail.invalid("请选择商品！");
            if ("cross_border".equals(str(req, "category")) && realName(u.id) == null) throw Fail.invalid("请先完成实名认证");
            List<String> coupons = strings(arr(req, "coupon_ids"));
            String id = String.valueOf(nextId), at = now(), no = "SO" + at.replaceAll("\\D", "") + id;
            synchronized (shop) {
                for (String[] it : items) {
                    JsonObject k = shop.sku(it[0]);
                    if (count(it[1]) > integer(k, "stock")) throw Fail.invalid(str(shop.goods(str(k, "product_id")), "name") + " 库存不足");
                }
            }
            price(u.id, items, fromStorage, delivery, str(req, "province"), str(req, "express_short_name"), coupons, false); // checks only
            if (!fromStorage.isEmpty()) { // takes the goods out of the user's cloud storage (or fails: nothing changed yet)
                JsonArray picked = new JsonArray();
                for (String[] it : fromStorage) picked.add(obj("id", it[0], "quantity", count(it[1])));
                StorageRoutes.of(store).ship(u.id, no, picked, obj("name", str(req, "name", ""), "phone", str(req, "phone", ""),
                        "province", str(req, "province", ""), "city", str(req, "city", ""), "district", str(req, "district", ""), "detail", str(req, "detail", "")));
            }
            JsonObject o; // (only orders change stock, and this holds the orders' lock, so the check above still stands)
            synchronized (shop) {
                o = price(u.id, items, fromStorage, delivery, str(req, "province"), str(req, "express_short_name"), coupons, true);
                for (String[] it : items) {
                    JsonObject k = shop.sku(it[0]);
                    k.addProperty("stock", integer(k, "stock") - count(it[1]));
                }
            }
            nextId++;
            o.addProperty("id", id);
            o.addProperty("no", no);
            o.addProperty("user", u.id);
            o.addProperty("state", "created");
            o.addProperty("category", str(req, "category", "common"));
            o.addProperty("business", str(req, "business", "common"));
            o.addProperty("delivery", delivery);
            o.addProperty("express_short_name", "self_take".equals(delivery) ? null : str(express(str(req, "express_short_name")), "short_name"));
            for (String k : new String[]{"name", "phone", "province", "city", "district", "detail"}) o.addProperty(k, str(req, k, "").trim());
            o.addProperty("create_at", at);
            o.addProperty("end_at", plusMinutes(at, conf.get("pay_minutes").getAsInt()));
            all.add(o);
            if (req.has("cart_settled") && req.get("cart_settled").getAsBoolean()) {
                List<String> skus = new ArrayList<>();
                for (String[] it : items) skus.add(it[0]);
                shop.remove(u.id, skus);
            }
            if ("self_take".equals(delivery))
                for (JsonObject p : AddressRoutes.Book.of(store).selfTake)
                    if (str(p, "detail").equals(str(req, "detail"))) AddressRoutes.Book.of(store).useSelfTake(u.id, p);
            return o;
        }

        synchronized void setState(long user, String id, String state) {
            JsonObject o = get(user, id);
            String from = str(o, "state");
            if ("cancelled".equals(state) && "created".equals(from)) giveBack(o);
            else if (!("received".equals(state) && "shipped".equals(from))) throw Fail.invalid("订单状态已变更，请刷新后重试");
            o.addProperty("state", state);
        }

        synchronized void delete(long user, String id) {
            JsonObject o = get(user, id);
            if (!java.util.Arrays.asList("cancelled", "closed", "received", "refunded").contains(str(o, "state")))
                throw Fail.invalid("当前订单状态不可删除");
            o.addProperty("deleted", true);
        }

        /** Paying: created -> paid (PayRoutes). */
        synchronized void paid(JsonObject o, String payFrom) {
            refresh(o);
            if (!"created".equals(str(o, "state"))) throw Fail.invalid("closed".equals(str(o, "state")) ? "订单已关闭" : "订单已支付");
            o.addProperty("state", "paid");
            o.addProperty("pay_from", payFrom);
            o.addProperty("confirm_at", now());
        }

        synchronized void applyRefund(long user, String id, JsonObject req) {
            JsonObject o = get(user, id);
            if ("refunding".equals(str(o, "state"))) throw Fail.invalid("退款申请已提交，请等待处理");
            if (!java.util.Arrays.asList(REFUNDABLE).contains(str(o, "state"))) throw Fail.invalid("当前订单状态不可申请退款");
            String remark = str(req, "remark", "").trim();
            if (remark.isEmpty()) throw Fail.invalid("请选择退款原因");
            JsonArray states = new JsonArray();
            states.add(obj("state", "applied", "message", "提交退款申请：" + remark, "change_at", now()));
            o.add("refund", obj("remark", remark, "name", str(req, "name", userById(user).nickname), "phone", str(req, "phone", userById(user).mobile),
                    "from_state", str(o, "state"), "states", states));
            o.addProperty("state", "refunding");
        }

        synchronized void ship(String id) {
            JsonObject o = byId(id);
            if (!"paid".equals(str(o, "state")) && !"confirmed".equals(str(o, "state"))) throw Fail.invalid("订单未支付，不能发货");
            JsonObject e = express(str(o, "express_short_name"));
            o.addProperty("state", "shipped");
            o.addProperty("express_no", str(e, "short_name") + str(o, "no").replaceAll("\\D", ""));
            JsonArray tracks = new JsonArray();
            tracks.add(obj("comment", str(e, "name") + "已揽收", "track_at", now()));
            o.add("tracks", tracks);
        }

        synchronized void approveRefund(String id) {
            JsonObject o = byId(id);
            if (!"refunding".equals(str(o, "state"))) throw Fail.invalid("订单没有待处理的退款");
            JsonObject r = o.getAsJsonObject("refund");
            JsonArray states = new JsonArray();
            states.add(obj("state", "refunded", "message", "退款已原路退回", "change_at", now()));
            states.add(obj("state", "approved", "message", "商家已同意退款", "change_at", now()));
            states.addAll(arr(r, "states"));
            r.add("states", states);
            o.addProperty("state", "refunded");
            if ("balance".equals(str(o, "pay_from"))) {
                Store.User u = userById(o.get("user").getAsLong());
                synchronized (u) {
                    u.balance = money(u.balance + o.get("amount").getAsDouble());
                }
            }
        }

        /** The user's (not deleted) orders in the state, e.g. for the order counts of the mine tab and profile. */
        synchronized int inState(long user, String state) {
            return find(id -> id == user, java.util.Collections.singletonList(state), new ArrayList<>(), "").size();
        }

        synchronized void setRealName(long user, String name, String pid) {
            if (name.trim().isEmpty()) throw Fail.invalid("请输入真实姓名");
            if (!pid.trim().matches("\\d{17}[\\dXx]")) throw Fail.invalid("请输入正确的身份证号");
            realNames.put(user, obj("name", name.trim(), "pid_no", pid.trim().toUpperCase()));
        }

        synchronized JsonObject realName(long user) {
            JsonObject r = realNames.get(user);
            return r == null ? null : r.deepCopy();
        }

        Store.User userById(long id) {
            for (Store.User u : store.users()) if (u.id == id) return u;
            throw Fail.invalid("用户不存在");
        }
    }

    static String plusMinutes(String at, int minutes) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return f.format(new Date(f.parse(at).getTime() + minutes * 60000L));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** [{id, quantity}] (BuyProductEntity) as sku id + quantity pairs. */
    static List<String[]> pairs(JsonArray a) {
        List<String[]> l = new ArrayList<>();
        for (JsonObject o : objs(a)) l.add(new String[]{str(o, "id", ""), str(o, "quantity", "")});
        return l;
    }

    /** Coupon ids sent; the older confirm screen (SureOrderActivity) sends "0" (none chosen) or "-1" (deselected) for no coupon. */
    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull() && !"0".equals(e.getAsString()) && !"-1".equals(e.getAsString())) l.add(e.getAsString());
        return l;
    }

    private static JsonObject body(Request q) {
        if (q.json() == null || !q.json().isJsonObject()) throw Fail.invalid("参数有误");
        return q.json().getAsJsonObject();
    }

    // ---- views ----

    private static JsonArray spec(JsonObject g, JsonObject k) {
        JsonArray a = new JsonArray();
        a.add(obj("attribute", str(g, "spec"), "value", str(k, "value")));
        return a;
    }

    /** OrderGoodsEntity of an order line. */
    static JsonObject goodsView(Orders os, JsonObject l, boolean customer) {
        JsonObject k = os.shop.sku(str(l, "sku")), g = os.shop.goods(str(k, "product_id"));
        double sub = money(l.get("price").getAsDouble() * integer(l, "quantity"));
        return obj("id", str(g, "id"), "product_name", str(g, "name"), "name", str(g, "name"), "product_sku_name", str(g, "name"),
                "summary", str(k, "value"), "price", l.get("price"), "price_market", l.get("price_market"), "thumb", str(g, "image"),
                "quantity", integer(l, "quantity"), "product_sku_id", str(k, "id"), "specifications", spec(g, k), "available_board", "common",
                "sub_amount", sub, "amount_receipt", sub, "stock_in_quantity", integer(l, "quantity"),
                "income_amount", customer ? money(sub * os.conf.get("income_rate").getAsDouble()) : 0);
    }

    /** OrderResponse (a row of the order lists). */
    static JsonObject listView(Orders os, JsonObject o, boolean customer) {
        Store.User buyer = os.userById(o.get("user").getAsLong());
        return obj("id", str(o, "id"), "state", str(o, "state"), "category", str(o, "category"), "business", str(o, "business"),
                "create_at", str(o, "create_at"), "confirm_at", str(o, "confirm_at"), "end_at", str(o, "end_at"), "system_at", now(),
                "user_nickname", buyer.nickname, "user_level", buyer.level, "avatar", buyer.avatar, "amount", o.get("amount"), "coin_amount", 0,
                "labels", labels(o), "items", map(objs(arr(o, "lines")), l -> goodsView(os, l, customer)));
    }

    private static JsonArray labels(JsonObject o) {
        JsonArray a = new JsonArray();
        if ("self_take".equals(str(o, "delivery"))) a.add("自提");
        return a;
    }

    /** OrderDetailReponse. */
    static JsonObject detailView(Orders os, JsonObject o, boolean customer) {
        Store.User buyer = os.userById(o.get("user").getAsLong());
        JsonArray goods = map(objs(arr(o, "lines")), l -> goodsView(os, l, customer));
        JsonArray skus = map(objs(arr(o, "lines")), l -> {
            JsonObject v = os.shop.skuView(os.shop.sku(str(l, "sku")));
            v.addProperty("quantity", integer(l, "quantity"));
            v.add("price", l.get("price"));
            return v;
        });
        JsonArray items = map(objs(goods), gv -> obj("thumb", str(gv, "thumb"), "product_sku_name", str(gv, "product_sku_name"),
                "available_board", "common", "price", gv.get("price"), "amount_receipt", gv.get("sub_amount"), "amount_purchase", gv.get("sub_amount"),
                "amount_dutiable", 0, "amount_duty_free", gv.get("sub_amount"), "coin", 0, "quantity", gv.get("quantity"),
                "stock_in_quantity", gv.get("quantity"), "specifications", gv.get("specifications")));
        double income = 0;
        for (JsonObject gv : objs(goods)) income += gv.get("income_amount").getAsDouble();
        JsonObject e = "self_take".equals(str(o, "delivery")) ? null : os.express(str(o, "express_short_name"));
        JsonArray enterprises = new JsonArray();
        enterprises.add(obj("enterprise_name", str(FavouriteRoutes.Favourites.of(os.store).enterprise, "name"), "sku", skus));
        return obj("order_id", str(o, "id"), "no", str(o, "no"), "state", str(o, "state"), "category", str(o, "category"),
                "business", str(o, "business"), "delivery_from", str(o, "delivery"), "pay_from", str(o, "pay_from"),
                "name", str(o, "name"), "phone", str(o, "phone"), "province", str(o, "province"), "city", str(o, "city"),
                "district", str(o, "district"), "address", str(o, "detail"), "create_at", str(o, "create_at"), "confirm_at", str(o, "confirm_at"),
                "end_at", str(o, "end_at"), "system_at", now(), "user_nickname", buyer.nickname, "user_level", buyer.level, "avatar", buyer.avatar,
                "amount", o.get("amount"), "product_amount", o.get("product_amount"), "express_fee", o.get("express_fee"),
                "tax_fee", o.get("tax_fee"), "discount", o.get("discount"), "sale_income", customer ? money(income) : 0, "coin_amount", 0,
                "expressType", e == null ? null : obj("name", str(e, "name"), "short_name", str(e, "short_name")),
                "order_accounting", obj("amount_receipt", o.get("amount"), "amount_purchase", o.get("product_amount"), "amount_duty_free", o.get("product_amount"),
                        "amount_repayment", 0, "amount_deduction", o.get("discount"), "income_amount", customer ? money(income) : 0),
                "labels", labels(o), "items", items, "skuItems", goods, "pick_up_items", new JsonArray(), "enterprises", enterprises);
    }

    /** OrderResultModel of a new order. */
    static JsonObject resultView(Orders os, JsonObject o) {
        Store.User buyer = os.userById(o.get("user").getAsLong());
        return obj("id", str(o, "id"), "state", str(o, "state"), "confirm_at", str(o, "confirm_at"), "user_level", buyer.level,
                "amount", o.get("amount"), "payBody", null, "user_nickname", buyer.nickname,
                "items", map(objs(arr(o, "lines")), l -> {
                    JsonObject k = os.shop.sku(str(l, "sku")), g = os.shop.goods(str(k, "product_id"));
                    JsonArray options = new JsonArray();
                    options.add(str(k, "value"));
                    JsonArray spec = new JsonArray();
                    spec.add(obj("attribute", str(g, "spec"), "options", options));
                    return obj("id", str(k, "id"), "product_sku_name", str(g, "name"), "thumb", str(g, "image"), "quantity", integer(l, "quantity"),
                            "sub_amount", money(l.get("price").getAsDouble() * integer(l, "quantity")), "specifications", spec);
                }));
    }

    /** GoodsSkuEntity of sku id + quantity pairs (the quantity is the one bought). */
    private static JsonArray skuViews(Orders os, List<String[]> items) {
        JsonArray a = new JsonArray();
        for (String[] it : items) {
            JsonObject v = os.shop.skuView(os.shop.sku(it[0]));
            v.addProperty("quantity", count(it[1]));
            a.add(v);
        }
        return a;
    }

    // ---- routes ----

    public static void register(Router r, Store store) {
        Orders os = Orders.of(store);
        AddressRoutes.Book book = AddressRoutes.Book.of(store);
        // SettlementDataEntity. body RequestSettlementEntity {product_sku_and_quantities [{id,quantity}], coupon_ids, business, delivery}
        r.post("/order/v2/orders/confirm_order", q -> {
            Store.User u = store.requireUser(q);
            JsonObject b = body(q);
            boolean pickUp = "pick_up".equals(str(b, "business"));
            List<String[]> items = pairs(arr(b, "product_sku_and_quantities")), none = new ArrayList<>();
            String delivery = str(b, "delivery", "express");
            JsonObject addr = null;
            for (JsonObject a : objs(book.view(u.id, null))) if (a.get("default").getAsBoolean()) addr = a;
            JsonObject p = os.price(u.id, pickUp ? none : items, pickUp ? items : none, delivery, addr == null ? "" : str(addr, "province"), null, new ArrayList<>(), false);
            if (!pickUp) for (String[] it : items) if (count(it[1]) > integer(os.shop.sku(it[0]), "stock")) throw Fail.invalid("库存不足");
            JsonObject rn = os.realName(u.id);
            JsonArray enterprises = new JsonArray();
            enterprises.add(obj("enterprise_name", str(FavouriteRoutes.Favourites.of(store).enterprise, "name"), "sku", skuViews(os, items)));
            JsonObject selfTake = book.lastSelfTake(u.id);
            boolean cross = "cross_border".equals(str(b, "business"));
            return obj("category", pickUp ? "pick_up" : cross ? "cross_border" : "common", "amount", p.get("product_amount"), "fee", p.get("express_fee"), "tax_fee", p.get("tax_fee"), "coin_amount", 0,
                    "cross_border_amount", 0, "name", rn == null ? null : str(rn, "name"), "pid_no", rn == null ? null : str(rn, "pid_no"),
                    "pickUp", !StorageRoutes.of(store).strip(u.id).isEmpty(), // cloud-storage goods can go with the order
                    "express_select", map(objs(arr(os.conf, "express")), e -> obj("name", str(e, "name"), "short_name", str(e, "short_name"))),
                    "address", book.view(u.id, null), "cross_border_address", cross ? book.view(u.id, null) : new JsonArray(),
                    "self_take_address", map(book.selfTake, JsonObject::deepCopy), "self_take", selfTake == null ? null : selfTake.deepCopy(),
                    "enterprise_vos", enterprises, "vipGoodsList", new JsonArray(), "add_buy_products", new JsonArray());
        });
        // SureOrderResponse: the amounts for the chosen address, delivery, express and coupons, and the coupons usable.
        // body SureOrderRequest {category, delivery, province, city, district, expressType, coupon_id, coupon_use_flag, skuList, pikeUpItems}
        r.post("/order/v2/orders/confirm", q -> {
            Store.User u = store.requireUser(q);
            JsonObject b = body(q);
            List<String> coupons = strings(arr(b, "coupon_id"));
            boolean pickUp = "pick_up".equals(str(b, "category"));
            List<String[]> skus = pairs(arr(b, "skuList")), picks = pairs(arr(b, "pikeUpItems"));
            if (pickUp) {
                picks.addAll(skus);
                skus = new ArrayList<>();
            }
            JsonObject p = os.price(u.id, skus, picks, str(b, "delivery", "express"), str(b, "province", ""), str(b, "expressType"), coupons, false);
            return obj("amount", p.get("product_amount"), "fee", p.get("express_fee"), "tax_fee", p.get("tax_fee"), "coin_amount", 0,
                    "coupon_vos", CouponRoutes.Wallet.of(store).usable(u.id, p.get("product_amount").getAsDouble(), coupons),
                    "pickupItems", skuViews(os, pairs(arr(b, "pikeUpItems"))));
        });
        // OrderResultModel. body RequestCreateOrder
        r.post("/order/v2/orders", q -> {
            Store.User u = store.requireUser(q);
            return resultView(os, os.create(u, body(q)));
        });
        // OrderResponse list. page, page_size, keywords, state (repeated), category_list (repeated)
        r.get("/order/v2/orders", q -> {
            long u = store.requireUser(q).id;
            return page(q, os.find(id -> id == u, q.params("state"), q.params("category_list"), q.str("keywords")), o -> listView(os, o, false));
        });
        r.get("/order/v2/orders/{id}", q -> detailView(os, os.get(store.requireUser(q).id, q.pathVar("id")), false));
        // Boolean: whether the user holds the order and has not deleted it
        r.get("/order/v2/orders/existence/{id}", q -> {
            long u = store.requireUser(q).id;
            return os.find(id -> id == u, new ArrayList<>(), new ArrayList<>(), "").stream().anyMatch(o -> str(o, "id").equals(q.pathVar("id")));
        });
        // ?state=cancelled (created only) | received (shipped only)
        r.put("/order/v2/orders/{id}", q -> {
            os.setState(store.requireUser(q).id, q.pathVar("id"), q.str("state"));
            return null;
        });
        r.delete("/order/v2/orders/{id}", q -> {
            os.delete(store.requireUser(q).id, q.pathVar("id"));
            return null;
        });
        // RefundBean {reason}: the reasons to choose from (the order must be refundable)
        r.get("/order/v2/orders/refund/{id}", q -> {
            JsonObject o = os.get(store.requireUser(q).id, q.pathVar("id"));
            if (!java.util.Arrays.asList(REFUNDABLE).contains(str(o, "state"))) throw Fail.invalid("当前订单状态不可申请退款");
            return obj("reason", arr(os.conf, "refund_reasons"));
        });
        // body ApplyRefundEntity {id, remark (the reason), name, phone}
        r.post("/order/v2/orders/refund/{id}", q -> {
            os.applyRefund(store.requireUser(q).id, q.pathVar("id"), body(q));
            return null;
        });
        // TuikuanDetailResponse {refund_from, amount, state [{state, message, change_at}] newest first}
        r.get("/order/v2/refunds/{id}", q -> {
            JsonObject o = os.get(store.requireUser(q).id, q.pathVar("id"));
            if (!o.has("refund")) throw Fail.invalid("该订单没有退款记录");
            return obj("refund_from", str(o, "pay_from"), "amount", o.get("amount"), "state", o.getAsJsonObject("refund").get("states"));
        });
        // WuliuDetailReponse {express_no, express_vendor, tracking, trackings} newest first
        r.get("/order/v2/express_trackings/{id}", q -> {
            JsonObject o = os.get(store.requireUser(q).id, q.pathVar("id"));
            if (!o.has("express_no")) throw Fail.invalid("暂无物流信息");
            return obj("express_no", str(o, "express_no"), "express_vendor", str(os.express(str(o, "express_short_name")), "name"),
                    "tracking", arr(o, "tracks"), "trackings", arr(o, "tracks"));
        });
        // Member (customer) orders: those of the users this user invited.
        r.get("/order/v2/customer_orders", q -> {
            Store.User me = store.requireUser(q);
            return page(q, os.find(id -> invitedBy(os, id, me), q.params("state"), new ArrayList<>(), q.str("keywords")), o -> listView(os, o, true));
        });
        r.get("/order/v2/customer_orders/{id}", q -> {
            Store.User me = store.requireUser(q);
            JsonObject o = os.byId(q.pathVar("id"));
            if (!invitedBy(os, o.get("user").getAsLong(), me)) throw Fail.invalid("订单不存在");
            return detailView(os, o, true);
        });
        // UserCrossBorderEntity {name, pid_no}: the real name cross-border orders need
        r.get("/account/v2/userCrossBorder", q -> os.realName(store.requireUser(q).id));
        Router.Handler saveRealName = q -> {
            os.setRealName(store.requireUser(q).id, q.str("name"), q.str("pid_no"));
            return null;
        };
        r.post("/account/v2/userCrossBorder", saveRealName);
        r.put("/account/v2/userCrossBorder", saveRealName);
        // Test-only stand-ins for the merchant's back office.
        r.post("/stub/orders/{id}/ship", q -> {
            os.ship(q.pathVar("id"));
            return null;
        });
        r.post("/stub/refunds/{id}/approve", q -> {
            os.approveRefund(q.pathVar("id"));
            return null;
        });
    }

    static boolean invitedBy(Orders os, long buyer, Store.User me) {
        Store.User b = os.userById(buyer);
        return b.id != me.id && me.mobile != null && me.mobile.equals(b.invite_user_mobile);
    }

    private static JsonArray page(Request q, List<JsonObject> l, java.util.function.Function<JsonObject, JsonElement> view) {
        int size = q.str("page_size").isEmpty() ? 20 : count(q.str("page_size"));
        int from = Math.max(0, (q.str("page").isEmpty() ? 1 : count(q.str("page"))) - 1) * size;
        return map(from >= l.size() ? Collections.<JsonObject>emptyList() : l.subList(from, Math.min(l.size(), from + size)), view);
    }
}
