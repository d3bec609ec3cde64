/*
 * Messages (message/v2/...): the message centre (one row per category with its newest message and
 * whether any is unread), one category's pages (reading them marks them read), the older flat list
 * and "mark all read", and the push devices a user registers. The messages are Shop's seed
 * "messages" (so the unread counts of home and mine follow) plus seed-messages.json; other areas add
 * theirs with MessageRoutes.of(store).add(...).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class MessageRoutes {
    static final String[] CATEGORIES = {"logistics", "activity", "system", "official"};
    private final Store store;
    private final Shop shop;
    private final JsonArray messages;
    private final Map<Long, Set<String>> devices = new HashMap<>();
    private long nextId = 1;

    private MessageRoutes(Store store) {
        this.store = store;
        shop = Shop.of(store);
        synchronized (shop) {
            if (!shop.seed.has("messages")) shop.seed.add("messages", new JsonArray());
            messages = shop.seed.getAsJsonArray("messages");
            messages.addAll(arr(AccountRoutes.seed("/stubserver/seed-messages.json"), "messages"));
            for (JsonObject m : objs(messages)) m.addProperty("id", nextId++);
        }
    }

    public static MessageRoutes of(Store store) {
        return store.area(MessageRoutes.class, MessageRoutes::new);
    }

    public static void register(Router r, Store store) {
        MessageRoutes s = of(store);
        r.get("/message/v2/messages/homepage", q -> s.home(store.requireUser(q)));
        r.get("/message/v2/messages/category", q -> s.page(store.requireUser(q), q));
        // XiaoxiResponse list (older message screens) and "all read".
        r.get("/message/v2/messages", q -> map(s.mine(store.requireUser(q), null), m -> obj("subject", str(m, "subject"),
                "content", str(m, "content"), "category", str(m, "category"), "create_at", str(m, "create_at"))));
        r.put("/message/v2/messages", q -> {
            s.markRead(s.mine(store.requireUser(q), null));
            return null;
        });
        r.post("/message/v2/user_devices", q -> {
            Store.User u = store.requireUser(q);
            synchronized (s.devices) {
                s.devices.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(q.str("registration_id"));
            }
            return null;
        });
    }

    /** A new unread message (order_id/order_no for logistics, state created/begun/ended for activity; may be null). */
    public JsonObject add(long userId, String category, String subject, String content, String image, String orderId, String orderNo, String state) {
        JsonObject m = obj("user_id", userId, "category", category, "subject", subject, "content", content, "image", image,
                "order_id", orderId, "order_no", orderNo, "state", state, "create_at", now(), "read", false);
        synchronized (shop) {
            m.addProperty("id", nextId++);
            messages.add(m);
        }
        return m;
    }

    /** The registration ids of the user's devices (for a push sender). */
    public List<String> devices(long userId) {
        synchronized (devices) {
            return new ArrayList<>(devices.getOrDefault(userId, new LinkedHashSet<>()));
        }
    }

    /** The user's messages of a category (all when null), newest first. */
    private List<JsonObject> mine(Store.User u, String category) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (shop) {
            for (JsonObject m : objs(messages))
                if (integer(m, "user_id") == u.id && (category == null || category.equals(str(m, "category")))) l.add(m);
        }
        l.sort((a, b) -> str(b, "create_at", "").compareTo(str(a, "create_at", "")) != 0
                ? str(b, "create_at", "").compareTo(str(a, "create_at", "")) : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return l;
    }

    private void markRead(List<JsonObject> l) {
        synchronized (shop) {
            for (JsonObject m : l) m.addProperty("read", true);
        }
    }

    private static boolean unread(JsonObject m) {
        JsonElement r = m.get("read");
        return r == null || !r.getAsBoolean();
    }

    /** MessageBean */
    private static JsonObject bean(JsonObject m, boolean hasUnread) {
        return obj("category", str(m, "category"), "subject", str(m, "subject"), "content", str(m, "content"), "image", str(m, "image"),
                "create_at", str(m, "create_at"), "order_id", str(m, "order_id"), "order_no", str(m, "order_no"), "state", str(m, "state"),
                "icon", 0, "has_unread", hasUnread);
    }

    /** One row per category: its newest message (empty row when none) and whether any is unread. */
    private JsonArray home(Store.User u) {
        JsonArray rows = new JsonArray();
        for (String c : CATEGORIES) {
            List<JsonObject> l = mine(u, c);
            boolean any = false;
            synchronized (shop) {
                for (JsonObject m : l) any |= unread(m);
            }
            rows.add(l.isEmpty() ? bean(obj("category", c), false) : bean(l.get(0), any));
        }
        return rows;
    }

    /** category, page (from 1), page_size; the page's messages are read from now on. */
    private JsonArray page(Store.User u, Request q) {
        String c = q.str("category");
        if (c.isEmpty()) throw Fail.invalid("参数有误");
        int size = q.str("page_size").isEmpty() ? 10 : Math.max(1, count(q.str("page_size")));
        int from = Math.max(0, (q.str("page").isEmpty() ? 1 : count(q.str("page"))) - 1) * size;
        List<JsonObject> l = mine(u, c);
        List<JsonObject> page = from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
        JsonArray out = new JsonArray();
        synchronized (shop) {
            for (JsonObject m : page) out.add(bean(m, unread(m)));
        }
        markRead(page);
        return out;
    }
}
