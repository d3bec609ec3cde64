/*
 * Member-area state (Member.of(store)), seeded from /stubserver/seed-member.json: upgrade templates and each
 * user's upgrade tasks with their progress, the upgrade carts, gift bags, recharges, balance records and coin
 * records. Levels rank by their number: level_10 is the highest, level_60 an ordinary user. A task's spending and
 * bought goods, the levels gift bags give and the balance records of orders come from the user's orders
 * (OrderRoutes.Orders); recharges are kept here. Hooks for other areas: cashIn / cashInPaid (paying a recharge),
 * coinPrice / spendCoins (an exchange), board (the goods of a board, e.g. the member zone's cost_efficient).
 */
package com.dorvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class Member {
    final JsonObject seed;
    private final Store store;
    private final Shop shop;
    private final Map<String, JsonObject> templates = new java.util.LinkedHashMap<>();
    /** Tasks {id, user, template, level, level_before, state begun|finished|cancelled, begin_at}. */
    private final List<JsonObject> tasks = new ArrayList<>();
    private final Map<Long, List<JsonObject>> upgradeCarts = new HashMap<>();
    /** Seed balance records {user_id, type recharge|pay|refund|borrow, amount, no, pay_from, remark, create_at}. */
    private final List<JsonObject> seedRecords = new ArrayList<>();
    /** Coin records {user_id, category, amount, order_no, state, created_at}, oldest first. */
    private final List<JsonObject> coins = new ArrayList<>();
    /** Recharges {id, no, user_id, amount, state pending|paid, pay_from, create_at, paid_at}. */
    private final Map<String, JsonObject> cashIns = new java.util.LinkedHashMap<>();
    private int next = 1;

    static Member of(Store store) {
        return store.area(Member.class, Member::new);
    }

    private Member(Store store) {
        this.store = store;
        this.shop = Shop.of(store);
        seed = OrderRoutes.seedFile("seed-member.json");
        for (JsonElement e : arr(seed, "users")) {
            Store.User u = new Gson().fromJson(e, Store.User.class);
            if (store.userByMobile(u.mobile) == null) store.addUser(u);
        }
        for (JsonObject t : objs(arr(seed, "upgrade_templates"))) templates.put(str(t, "id"), t);
        for (JsonObject b : objs(arr(seed, "balance_records"))) seedRecords.add(b.deepCopy());
        for (JsonObject c : objs(arr(seed.getAsJsonObject("coin"), "records"))) coins.add(c.deepCopy());
    }

    static int rank(String level) {
        try {
            return Integer.parseInt(level.substring(level.indexOf('_') + 1));
        } catch (RuntimeException e) {
            return 60;
        }
    }

    synchronized String nextId(String prefix) {
        return prefix + (next++);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    // ---- templates and tasks ----

    synchronized JsonObject template(String id) {
        JsonObject t = templates.get(id);
        if (t == null) throw Fail.invalid("活动不存在");
        return t;
    }

    /** The template of that category: the one of the user's running task if it is of it, else the first. */
    synchronized JsonObject templateOf(String category, Store.User u) {
        JsonObject task = u == null ? null : activeTask(u);
        if (task != null && category.equals(str(template(str(task, "template")), "category"))) return template(str(task, "template"));
        for (JsonObject t : templates.values()) if (category.equals(str(t, "category"))) return t;
        throw Fail.invalid("暂无活动");
    }

    /** The template's requirements for a level ({buy_product, invite_count, amount_expense, amount_recharge}). */
    static JsonObject requirement(JsonObject template, String level) {
        for (JsonObject c : objs(arr(template, "configuration")))
            if (str(c, "level").equalsIgnoreCase(level)) return c.getAsJsonObject("configuration");
        return null;
    }

    /** The user's running task (state begun), settled first, or null; gift bags the user has paid for raise the level first. */
    synchronized JsonObject activeTask(Store.User u) {
        for (JsonObject o : paidOrders(u))
            for (JsonObject p : objs(arr(seed, "packages")))
                if (productIds(o).contains(str(p, "goods")) && rank(str(p, "level")) < rank(u.level)) {
                    u.level = str(p, "level");
                    u.upgrade_begin_at = now();
                }
        for (JsonObject t : tasks)
            if (t.get("user").getAsLong() == u.id && "begun".equals(str(t, "state")) && !settle(t)) return t;
        return null;
    }

    synchronized JsonObject task(Store.User u, String id) {
        for (JsonObject t : tasks) if (t.get("user").getAsLong() == u.id && str(t, "id").equals(id)) return t;
        throw Fail.invalid("任务不存在");
    }

    private void checkLevel(Store.User u, JsonObject template, String level) {
        if (requirement(template, level) == null) throw Fail.invalid("该活动没有此等级的任务");
        if (rank(level) >= rank(u.level)) throw Fail.invalid("您已是该等级或更高等级会员");
        if (str(template, "end_at", "9").compareTo(now()) < 0) throw Fail.invalid("活动已结束");
    }

    synchronized JsonObject apply(Store.User u, String templateId, String level) {
        JsonObject tp = template(templateId);
        checkLevel(u, tp, level);
        if (activeTask(u) != null) throw Fail.invalid("您已有进行中的升级任务");
        JsonObject t = obj("id", nextId("UP"), "user", u.id, "template", templateId, "level", level, "level_before", u.level,
                "state", "begun", "begin_at", now());
        tasks.add(t);
        settle(t);
        return t;
    }

    synchronized void switchLevel(Store.User u, String taskId, String level) {
        JsonObject t = task(u, taskId);
        if (!"begun".equals(str(t, "state"))) throw Fail.invalid("任务已结束");
        checkLevel(u, template(str(t, "template")), level);
        t.addProperty("level", level);
        settle(t);
    }

    synchronized void cancel(Store.User u, String taskId) {
        JsonObject t = task(u, taskId);
        if (!"begun".equals(str(t, "state"))) throw Fail.invalid("任务已结束");
        t.addProperty("state", "cancelled");
    }

    /** What the task has reached of each requirement its level has (-1 = not required), in the template's keys. */
    private JsonObject progress(JsonObject t, JsonObject req) {
        Store.User u = user(t.get("user").getAsLong());
        String since = str(t, "begin_at");
        int invites = 0;
        for (Store.User o : store.users()) if (u.mobile.equals(o.invite_user_mobile)) invites++;
        double expense = 0, recharge = 0;
        boolean bought = false;
        JsonArray wanted = arr(template(str(t, "template")), "products");
        for (JsonObject o : paidOrders(u)) {
            if ("refunded".equals(str(o, "state")) || str(o, "confirm_at").compareTo(since) < 0) continue;
            expense += num(o, "amount");
            for (String id : productIds(o)) bought |= wanted.size() == 0 || wanted.contains(new com.google.gson.JsonPrimitive(id));
        }
        for (JsonObject c : cashIns.values())
            if (c.get("user_id").getAsLong() == u.id && "paid".equals(str(c, "state")) && str(c, "paid_at").compareTo(since) >= 0) recharge += num(c, "amount");
        double rq = num(req, "amount_recharge");
        return obj("buy_product", bought, "invite_count", num(req, "invite_count") == -1 ? -1 : invites,
                "amount_expense", num(req, "amount_expense") == -1 ? -1 : round(expense), "amount_recharge", rq == -1 || rq == 0 ? -1 : round(recharge));
    }

    /** Finishes a task whose level's requirements are all met (the user takes the level); true if finished. */
    private boolean settle(JsonObject t) {
        if (!"begun".equals(str(t, "state"))) return true;
        JsonObject req = requirement(template(str(t, "template")), str(t, "level")), p = progress(t, req);
        boolean done = (!req.get("buy_product").getAsBoolean() || p.get("buy_product").getAsBoolean());
        for (String k : new String[]{"invite_count", "amount_expense", "amount_recharge"})
            if (num(p, k) != -1) done &= num(p, k) >= num(req, k);
        if (!done) return false;
        t.addProperty("state", "finished");
        t.addProperty("finished_at", now());
        Store.User u = user(t.get("user").getAsLong());
        if (u != null && rank(str(t, "level")) < rank(u.level)) {
            u.level = str(t, "level");
            u.upgrade_begin_at = now();
        }
        return true;
    }

    private Store.User user(long id) {
        for (Store.User u : store.users()) if (u.id == id) return u;
        return null;
    }

    /** RenwuIngResponse: a task (with progress aligned to the template's configuration), or a template preview (task null). */
    synchronized JsonObject taskView(JsonObject template, JsonObject t) {
        JsonArray conf = new JsonArray(), prog = null;
        for (JsonObject c : objs(arr(template, "configuration"))) conf.add(obj("level", str(c, "level"), "configuration", c.get("configuration")));
        if (t != null) {
            prog = new JsonArray();
            for (JsonObject c : objs(conf)) {
                boolean mine = str(c, "level").equalsIgnoreCase(str(t, "level"));
                prog.add(obj("level", str(c, "level"), "configuration", mine ? progress(t, c.getAsJsonObject("configuration"))
                        : obj("buy_product", false, "invite_count", -1, "amount_expense", -1, "amount_recharge", -1)));
            }
        }
        return obj("id", t == null ? null : str(t, "id"), "user_upgrade_template_id", str(template, "id"), "cover", str(template, "cover"),
                "category", str(template, "category"), "user_upgrade_configuration_info", conf, "user_upgrade_progress_info", prog);
    }

    /** MemberCenterEntity.CommonUserUpgrade of a running task. */
    synchronized JsonObject commonUpgrade(JsonObject t) {
        JsonObject tp = template(str(t, "template")), req = requirement(tp, str(t, "level")), p = progress(t, req);
        String level = str(t, "level");
        return obj("id", str(t, "id"), "level_before", str(t, "level_before"), "level_after", level, "category", str(tp, "category"),
                "user_upgrade_template_id", str(tp, "id"), "begin_at", str(t, "begin_at"), "end_at", str(tp, "end_at"), "system_at", now(),
                "time_zone_end_at", str(tp, "end_at"), "reason", "", "state", str(t, "state"), "cover", str(tp, "cover"),
                "user_upgrade_configuration", obj("level", level, "configuration", dto(req, days(str(t, "begin_at"), str(tp, "end_at")))),
                "user_upgrade_progress", obj("level", level, "configuration", dto(p, 0)));
    }

    /** Whole days from one "yyyy-MM-dd HH:mm:ss" time to another. */
    static long days(String from, String to) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return Math.max(0, (f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JsonObject dto(JsonObject c, long days) {
        return obj("amount_expense_day", days, "invite_amount_expense_day", days, "buy_product", c.get("buy_product").getAsBoolean(),
                "amount_recharge", num(c, "amount_recharge"), "amount_expense", num(c, "amount_expense"), "invite_amount_expense", -1, "invite_count", num(c, "invite_count"));
    }

    // ---- orders (OrderRoutes), recharges ----

    /** The user's orders that were paid (whatever came after), oldest first. */
    private List<JsonObject> paidOrders(Store.User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : OrderRoutes.Orders.of(store).find(id -> id == u.id, Collections.<String>emptyList(), Collections.<String>emptyList(), ""))
            if (!str(o, "confirm_at", "").isEmpty() && !Arrays.asList("created", "cancelled", "closed").contains(str(o, "state"))) l.add(0, o);
        return l;
    }

    private List<String> productIds(JsonObject order) {
        List<String> l = new ArrayList<>();
        for (JsonObject line : objs(arr(order, "lines"))) l.add(str(shop.sku(str(line, "sku")), "product_id"));
        return l;
    }

    synchronized JsonObject newCashIn(Store.User u, double amount) {
        String id = nextId("CI");
        JsonObject c = obj("id", id, "no", id, "user_id", u.id, "amount", round(amount), "state", "pending", "pay_from", null, "create_at", now());
        cashIns.put(id, c);
        return c;
    }

    /** A recharge by id ({id, no, user_id, amount, state pending|paid, ...}), or null. */
    public synchronized JsonObject cashIn(String id) {
        return cashIns.get(id);
    }

    /** The recharge was paid: the balance grows, a record is kept, the running task's recharge counts it. */
    public synchronized void cashInPaid(String id, String payFrom) {
        JsonObject c = cashIns.get(id);
        if (c == null) throw Fail.invalid("充值单不存在");
        if (!"pending".equals(str(c, "state"))) throw Fail.invalid("充值单已支付");
        Store.User u = user(c.get("user_id").getAsLong());
        c.addProperty("state", "paid");
        c.addProperty("pay_from", payFrom);
        c.addProperty("paid_at", now());
        synchronized (u) {
            u.balance = round(u.balance + num(c, "amount"));
        }
        activeTask(u);
    }

    /** Balance records, newest first: the seed's, paid recharges, orders paid from the balance and their refunds. */
    synchronized List<JsonObject> balanceRecords(Store.User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : seedRecords) if (b.get("user_id").getAsLong() == u.id) l.add(b);
        for (JsonObject c : cashIns.values())
            if (c.get("user_id").getAsLong() == u.id && "paid".equals(str(c, "state")))
                l.add(obj("type", "recharge", "amount", c.get("amount"), "no", str(c, "no"), "pay_from", str(c, "pay_from"), "remark", "", "create_at", str(c, "paid_at")));
        for (JsonObject o : paidOrders(u)) {
            if (!"balance".equals(str(o, "pay_from"))) continue;
            l.add(obj("type", "pay", "amount", -num(o, "amount"), "no", str(o, "no"), "pay_from", "balance", "remark", "", "create_at", str(o, "confirm_at")));
            if ("refunded".equals(str(o, "state")))
                for (JsonObject st : objs(arr(o.getAsJsonObject("refund"), "states")))
                    if ("refunded".equals(str(st, "state")))
                        l.add(obj("type", "refund", "amount", num(o, "amount"), "no", str(o, "no"), "pay_from", "balance", "remark", "", "create_at", str(st, "change_at")));
        }
        l.sort((a, b) -> str(b, "create_at").compareTo(str(a, "create_at")));
        return l;
    }

    // ---- coins ----

    synchronized List<JsonObject> coinRecords(Store.User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : coins) if (c.get("user_id").getAsLong() == u.id) l.add(0, c);
        return l;
    }

    synchronized void addCoins(Store.User u, String category, int amount, String orderNo) {
        if (u.coin + amount < 0) throw Fail.invalid("积分不足");
        u.coin += amount;
        coins.add(obj("user_id", u.id, "category", category, "amount", amount, "order_no", orderNo, "state", "settled", "created_at", now()));
    }

    /** An exchange paid with coins (business error 积分不足 when short). */
    public void spendCoins(Store.User u, int coins, String orderNo) {
        addCoins(u, "pay", -coins, orderNo);
    }

    /** The coin price of goods in the coin mall, or 0 (for an exchange order). */
    public int coinPrice(String goodsId) {
        for (JsonObject g : objs(arr(seed.getAsJsonObject("coin"), "goods"))) if (str(g, "goods").equals(goodsId)) return integer(g, "coin");
        return 0;
    }

    /** The goods ids of a board (seed "boards"), or null when there is no such board. */
    public List<String> board(String name) {
        JsonArray ids = seed.getAsJsonObject("boards").getAsJsonArray(name);
        if (ids == null) return null;
        List<String> l = new ArrayList<>();
        for (JsonElement e : ids) l.add(e.getAsString());
        return l;
    }

    // ---- upgrade cart: lines {product_id, product_sku_id, quantity} ----

    synchronized List<JsonObject> upgradeCart(long user) {
        return upgradeCarts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    synchronized void putUpgradeLine(long user, String skuId, int quantity) {
        JsonObject k = shop.sku(skuId), line = null;
        for (JsonObject l : upgradeCart(user)) if (str(l, "product_sku_id").equals(skuId)) line = l;
        if (quantity <= 0) {
            upgradeCart(user).remove(line);
            return;
        }
        if (quantity > integer(k, "stock")) throw Fail.invalid("库存不足");
        if (line == null) upgradeCart(user).add(line = obj("product_id", str(k, "product_id"), "product_sku_id", skuId));
        line.addProperty("quantity", quantity);
    }

    synchronized void removeUpgradeLines(long user, List<String> skuIds) {
        upgradeCart(user).removeIf(l -> skuIds.contains(str(l, "product_sku_id")));
    }
}
