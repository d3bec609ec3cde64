/*
 * Classroom area (com.dorvoria.classroom ClassroomApi), seeded from seed-classroom.json: articles (a product, a course
 * or a group, by category product / five_minutes / thirty_minutes / training / qa and sub-category) with their sections
 * (audio and video lessons, Q&A answers) linked to catalog goods. The app reads these replies as raw JSON (no envelope); an
 * unknown id is HTTP 404.
 */
package com.dorvoria.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class ClassroomRoutes {
    private static final int PAGE_SIZE = 10;
    private final Shop shop;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, JsonObject> sections = new LinkedHashMap<>(); // id -> section (with its article_id)

    private ClassroomRoutes(Store store) {
        shop = Shop.of(store);
        for (JsonObject a : objs(arr(OrderRoutes.seedFile("seed-classroom.json"), "articles"))) {
            articles.add(a);
            for (JsonObject s : objs(arr(a, "sections"))) {
                s.addProperty("article_id", str(a, "id"));
                sections.put(str(s, "id"), s);
            }
        }
    }

    public static void register(Router r, Store store) {
        ClassroomRoutes c = new ClassroomRoutes(store);
        r.get("/v2/article_summary", q -> raw(c::summary));
        r.get("/v1/article", q -> raw(() -> page(map(c.articles(q), a -> obj("id", str(a, "id"), "title", str(a, "title"),
                "summary", str(a, "summary"), "category", str(a, "category"), "sub_category", str(a, "sub_category"),
                "sub_category_name", str(a, "sub_category_name"), "article_author_name", str(a, "article_author_name"),
                "article_author_avatar", str(a, "article_author_avatar"))), q)));
        r.get("/v1/article_section", q -> raw(() -> page(c.sections(q), q)));
        r.get("/v1/article_section/{id}", q -> raw(() -> c.section(c.sections.get(q.pathVar("id")))));
        r.get("/v1/products/{id}", q -> raw(() -> c.product(q.pathVar("id"))));
    }

    private interface Reply {
        JsonElement get();
    }

    private static Router.Raw raw(Reply reply) {
        JsonElement out;
        try {
            out = reply.get();
        } catch (Fail e) {
            return new Router.Raw("application/json; charset=utf-8", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8), 404);
        }
        return new Router.Raw("application/json; charset=utf-8",
                new GsonBuilder().serializeNulls().create().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray page(JsonArray all, Request q) {
        int from = (Math.max(1, q.str("page").isEmpty() ? 1 : count(q.str("page"))) - 1) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) if (str(a, "id").equals(id)) return a;
        throw Fail.invalid("文章不存在");
    }

    /** Articles of the category (and sub-category, article when given). */
    private List<JsonObject> articles(Request q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles)
            if (str(a, "category").equals(q.str("category")) && (q.str("sub_category").isEmpty() || str(a, "sub_category").equals(q.str("sub_category")))
                    && (q.str("article_id").isEmpty() || str(a, "id").equals(q.str("article_id")))) out.add(a);
        return out;
    }

    private JsonArray sections(Request q) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles(q)) for (JsonObject s : objs(arr(a, "sections"))) out.add(section(s));
        return out;
    }

    /** SmallClassEntity: the section with its article's names and its linked goods. */
    private JsonObject section(JsonObject s) {
        JsonObject a = article(str(s, "article_id"));
        String id = str(s, "id"), linked = str(s, "linked_product_ids", "");
        JsonArray products = new JsonArray();
        for (String p : linked.split(",")) if (!p.trim().isEmpty()) products.add(product(p.trim()));
        String media = str(s, "medium_category");
        return obj("id", id, "title", str(s, "title"), "content", str(s, "content"), "image", "/img/class-" + id + ".png",
                "article_title", str(a, "title"), "article_image", str(a, "image"), "category_name", str(a, "sub_category_name"),
                "medium_category", media, "medium_url", "text".equals(media) ? null : "http://127.0.0.1/media/class-" + id + ("video".equals(media) ? ".mp4" : ".mp3"),
                "duration", integer(s, "duration"), "created_at", str(s, "created_at", "2026-01-01 10:00:00"),
                "linked_product_ids", linked, "share_url", null, "product_detail_vos", products);
    }

    /** ProductDetailsEntity of a catalog goods. */
    private JsonObject product(String id) {
        JsonObject g = shop.goods(id);
        return obj("id", str(g, "id"), "name", str(g, "name"), "image", str(g, "image"), "description", str(g, "description"),
                "price", g.get("price"), "price_market", g.get("price_market"), "state", str(g, "state", "online"));
    }

    /** ClassroomHomeEntity: the categories that have articles, the product groups (an article a product), the
     *  five-minute groups with their lessons, and the Q&A answers. */
    private JsonObject summary() {
        List<String> categories = new ArrayList<>();
        JsonArray products = new JsonArray(), five = new JsonArray(), qas = new JsonArray();
        for (JsonObject a : articles) {
            String c = str(a, "category");
            if (!categories.contains(c)) categories.add(c);
            JsonArray list = map(objs(arr(a, "sections")), this::section);
            if (c.equals("product")) {
                JsonObject group = null;
                for (JsonObject g : objs(products)) if (str(g, "sub_category").equals(str(a, "sub_category"))) group = g;
                if (group == null) products.add(group = obj("sub_category", str(a, "sub_category"), "product_quantity", 0,
                        "sub_category_name", str(a, "sub_category_name")));
                group.addProperty("product_quantity", integer(group, "product_quantity") + 1);
            } else if (c.equals("five_minutes")) five.add(obj("sub_category", str(a, "sub_category"),
                    "sub_category_name", str(a, "sub_category_name"), "list", list));
            else if (c.equals("qa")) qas.addAll(list);
        }
        return obj("category", categories, "products", products, "five_minutes", five, "qas", qas);
    }
}
