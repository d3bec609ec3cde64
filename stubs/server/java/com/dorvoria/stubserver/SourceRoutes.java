/*
 * Material posts (素材, promotion/v3) from seed-source.json: two-level categories, posts with their
 * media, linked goods and review state (created → in_review → approved | rejected, approved → blocked,
 * any → deleted), user actions on posts and posters (view, download, reward with mana, order) and the
 * posters users make from a post's picture and a goods (user_post). Uploads keep a name per file.
 * Test-only stand-in for the reviewer: POST /stub/posts/{id}/audit with state (approved|rejected|blocked) and reject_reason.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;
import static com.dorvoria.stubserver.StorageRoutes.page;

/**
 * Keeps one instance per store, loaded from the source seed: categories, posts and posters by id,
 * an action log and each user's base mana. The published, rewarded and poster queries each give
 * {post, poster or null} pairs, newest first. The groups, seconds and list methods shape those
 * pairs into category groups, counts and rows filtered by category_id and second_id. Views,
 * downloads, rewards, distinct users and mana are recounted from the action log on each call.
 * Saving always sends a post back to in_review. Audit only moves in_review to approved or
 * rejected, or approved to blocked. Lookups and every method that adds posts, posters or actions
 * lock the instance.
 */
public class SourceRoutes {
    private final Store store;
    private final Shop shop;
    private final JsonArray categories;
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, JsonObject> posters = new LinkedHashMap<>(); // user_post
    private final List<JsonObject> actions = new ArrayList<>(); // {post | user_post, user, category, amount, created_at}
    private final JsonObject mana;
    private int nextId = 100, nextFile = 1;

    private SourceRoutes(Store store) {
        this.store = store;
        shop = Shop.of(store);
        JsonObject seed = StorageRoutes.seed("source");
        categories = arr(seed, "categories");
        mana = seed.has("mana") ? seed.getAsJsonObject("mana") : new JsonObject();
        for (JsonObject p : objs(arr(seed, "posts"))) posts.put(str(p, "id"), p);
        for (JsonObject p : objs(arr(seed, "user_posts"))) posters.put(str(p, "id"), p);
        for (JsonObject a : objs(arr(seed, "actions"))) actions.add(a);
    }

    static SourceRoutes of(Store store) {
        return store.area(SourceRoutes.class, SourceRoutes::new);
    }

    public static void register(Router r, Store store) {
        SourceRoutes s = of(store);
        r.get("/promotion/v3/post_category", q -> map(objs(s.categories), c -> obj("id", str(c, "id"), "post_category_id", null,
                "name", str(c, "name"), "memo", str(c, "memo"), "post_category", map(objs(arr(c, "subs")), d -> obj("id", str(d, "id"),
                        "post_category_id", str(c, "id"), "name", str(d, "name"), "memo", str(d, "memo"), "post_category", new JsonArray())))));
        r.get("/promotion/v3/post/user_summary", q -> s.summary(store.requireUser(q)));
        // published: my approved or blocked posts; reward: posts I rewarded; user_post: my posters
        r.get("/promotion/v3/post/published", q -> s.groups(s.published(store.requireUser(q).id)));
        r.get("/promotion/v3/post/published_category", q -> s.seconds(s.published(store.requireUser(q).id), q));
        r.get("/promotion/v3/post/published_list", q -> page(s.list(s.published(store.requireUser(q).id), q), q, 0, 10));
        r.get("/promotion/v3/user_post_action/reward", q -> s.groups(s.rewarded(store.requireUser(q).id)));
        r.get("/promotion/v3/user_post_action/reward_category", q -> s.seconds(s.rewarded(store.requireUser(q).id), q));
        r.get("/promotion/v3/user_post_action/reward_list", q -> page(s.list(s.rewarded(store.requireUser(q).id), q), q, 0, 10));
        r.get("/promotion/v3/user_post/mine", q -> s.groups(s.myPosters(store.requireUser(q).id)));
        r.get("/promotion/v3/user_post/mine/category", q -> s.seconds(s.myPosters(store.requireUser(q).id), q));
        r.get("/promotion/v3/user_post/mine_list", q -> page(s.list(s.myPosters(store.requireUser(q).id), q), q, 0, 10));
        r.get("/promotion/v3/post/published_list/{id}", s::postFigures);
        r.get("/promotion/v3/user_post_action/published_list", q -> page(s.actionsOn("post", s.own(q, q.str("post_id"))), q, 0, 10));
        r.get("/promotion/v3/user_post/mine_list/{id}", s::posterFigures);
        r.get("/promotion/v3/user_post_action/mine_list", q -> page(s.actionsOn("user_post", s.ownPoster(q, q.str("user_post_id"))), q, 0, 10));
        r.post("/promotion/v3/user_post", s::makePosters);
        r.get("/promotion/v3/user_post/share/{id}", q -> {
            JsonObject p = s.ownPoster(q, q.pathVar("id"));
            return obj("product", s.product(str(p, "product")), "image", s.file(p), "qr_code_url", s.qr(q, p));
        });
        r.get("/promotion/v3/post/review_list", s::reviews);
        r.post("/promotion/v3/post/review/{id}", s::cancelReview);
        r.delete("/promotion/v3/post/{id}", q -> {
            s.setState(s.own(q, q.pathVar("id")), "deleted");
            return null;
        });
        r.post("/promotion/v3/post", q -> s.save(q, false));
        r.put("/promotion/v3/post", q -> s.save(q, true));
        r.get("/promotion/v3/post/{id}", s::detail);
        r.get("/promotion/v3/post/state", q -> str(s.post(q.str("id")), "state"));
        r.post("/promotion/v3/post/view_count", q -> s.act(q, "view"));
        r.post("/promotion/v3/post/download_count", q -> s.act(q, "download"));
        r.post("/stub/posts/{id}/audit", s::audit);
        r.post("/account/v2/upload/private_file", s::upload);
    }

    // ---- lookups ----

    private synchronized JsonObject post(String id) {
        JsonObject p = posts.get(id);
        if (p == null) throw Fail.invalid("素材不存在");
        return p;
    }

    private JsonObject own(Request q, String id) {
        JsonObject p = post(id);
        if (integer(p, "user") != store.requireUser(q).id || "deleted".equals(str(p, "state"))) throw Fail.invalid("素材不存在");
        return p;
    }

    private synchronized JsonObject ownPoster(Request q, String id) {
        JsonObject p = posters.get(id);
        if (p == null || integer(p, "user") != store.requireUser(q).id) throw Fail.invalid("海报不存在");
        return p;
    }

    private Store.User user(JsonObject o) {
        for (Store.User u : store.users()) if (u.id == integer(o, "user")) return u;
        return new Store.User();
    }

    private String parentOf(String second) {
        for (JsonObject c : objs(categories)) for (JsonObject d : objs(arr(c, "subs"))) if (str(d, "id").equals(second)) return str(c, "id");
        return null;
    }

    private JsonObject category(String id) {
        for (JsonObject c : objs(categories)) {
            if (str(c, "id").equals(id)) return c;
            for (JsonObject d : objs(arr(c, "subs"))) if (str(d, "id").equals(id)) return d;
        }
        return new JsonObject();
    }

    private static String cover(JsonObject post) {
        String body = null;
        for (JsonObject m : objs(arr(post, "media"))) {
            if ("cover".equals(str(m, "position"))) return str(m, "file");
            if (body == null) body = str(m, "file");
        }
        return body;
    }

    private JsonObject medium(JsonObject poster) {
        for (JsonObject m : objs(arr(post(str(poster, "post")), "media"))) if (str(m, "id").equals(str(poster, "medium"))) return m;
        return new JsonObject();
    }

    private String file(JsonObject poster) {
        return str(medium(poster), "file");
    }

    private String qr(Request q, JsonObject poster) {
        return AccountRoutes.host(q) + "/promotion/share/" + str(poster, "id");
    }

    /** SharePosterBean.ProductsDTO of a goods id. */
    private JsonObject product(String id) {
        JsonObject g = shop.goods(id);
        return obj("id", id, "name", str(g, "name"), "description", str(g, "description"), "image", str(g, "image"),
                "price", g.get("price"), "price_market", g.get("price_market"), "select", false);
    }

    // ---- the three groupings: each item is {post, poster (or null)} ----

    private synchronized List<JsonObject[]> published(long u) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject p : posts.values())
            if (integer(p, "user") == u && ("approved".equals(str(p, "state")) || "blocked".equals(str(p, "state")))) l.add(0, new JsonObject[]{p, null});
        return l;
    }

    private synchronized List<JsonObject[]> rewarded(long u) {
        List<JsonObject[]> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject a : actions)
            if (integer(a, "user") == u && "reward".equals(str(a, "category")) && a.has("post") && seen.add(str(a, "post")))
                l.add(0, new JsonObject[]{post(str(a, "post")), null});
        return l;
    }

    private synchronized List<JsonObject[]> myPosters(long u) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject p : posters.values()) if (integer(p, "user") == u) l.add(0, new JsonObject[]{post(str(p, "post")), p});
        return l;
    }

    /** PublishedBean list: one group per top category. */
    private JsonArray groups(List<JsonObject[]> items) {
        JsonArray a = new JsonArray();
        for (JsonObject c : objs(categories)) {
            JsonArray covers = new JsonArray(), paths = new JsonArray(), seconds = new JsonArray();
            Set<String> names = new HashSet<>();
            for (JsonObject[] i : items) {
                if (!str(c, "id").equals(parentOf(str(i[0], "post_category_id")))) continue;
                String img = i[1] == null ? cover(i[0]) : file(i[1]);
                covers.add(obj("cover", img));
                if (i[1] != null) paths.add(img);
                String n = str(category(str(i[0], "post_category_id")), "name");
                if (names.add(n)) seconds.add(obj("name", n));
            }
            if (covers.size() > 0) a.add(obj("id", Integer.parseInt(str(c, "id")), "name", str(c, "name"), "post_list", covers,
                    "user_post_path", paths, "second_category_list", seconds));
        }
        return a;
    }

    private boolean under(JsonObject[] i, Request q) {
        String second = q.str("second_id");
        return q.str("category_id").equals(parentOf(str(i[0], "post_category_id"))) && (second.isEmpty() || second.equals(str(i[0], "post_category_id")));
    }

    /** CategoryBean: the count in a top category and its second-level categories that hold items. */
    private JsonObject seconds(List<JsonObject[]> items, Request q) {
        JsonArray vos = new JsonArray();
        int n = 0;
        Set<String> ids = new HashSet<>();
        for (JsonObject[] i : items) if (under(i, q)) {
            n++;
            ids.add(str(i[0], "post_category_id"));
        }
        for (JsonObject d : objs(arr(category(q.str("category_id")), "subs")))
            if (ids.contains(str(d, "id"))) vos.add(obj("id", str(d, "id"), "name", str(d, "name"), "select", false));
        return obj("count", n, "post_category_vos", vos);
    }

    /** CategorySecondBean list. */
    private List<JsonObject> list(List<JsonObject[]> items, Request q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] i : items) if (under(i, q)) {
            JsonObject p = i[0];
            Store.User author = user(p);
            boolean video = false;
            for (JsonObject m : objs(arr(p, "media"))) video |= "video".equals(str(m, "category"));
            String img = i[1] == null ? cover(p) : file(i[1]);
            List<JsonObject> acts = i[1] == null ? actions("post", str(p, "id")) : actions("user_post", str(i[1], "id"));
            l.add(obj("id", str(i[1] == null ? p : i[1], "id"), "title", str(p, "title"), "image", img, "cover", img, "state", str(p, "state"),
                    "avatar", author.avatar, "nickname", author.nickname, "approve_at", str(p, "approve_at", ""),
                    "view_count", String.valueOf(count(acts, "view")), "download_count", String.valueOf(count(acts, "download")),
                    "mana_amount", String.valueOf(amount(acts, "reward")), "video", video));
        }
        return l;
    }

    // ---- actions and figures ----

    private synchronized List<JsonObject> actions(String key, String id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : actions) if (id.equals(str(a, key))) l.add(0, a);
        return l;
    }

    private static int count(List<JsonObject> acts, String category) {
        int n = 0;
        for (JsonObject a : acts) if (category.equals(str(a, "category"))) n++;
        return n;
    }

    private static int amount(List<JsonObject> acts, String category) {
        int n = 0;
        for (JsonObject a : acts) if (category.equals(str(a, "category"))) n += integer(a, "amount");
        return n;
    }

    private static int users(List<JsonObject> acts) {
        Set<Long> u = new HashSet<>();
        for (JsonObject a : acts) u.add(a.get("user").getAsLong());
        return u.size();
    }

    /** PostDetailedData list: who did what on a post or poster, newest first (category view_post, download_post,
     *  view_user_post, order_from_user_post). */
    private List<JsonObject> actionsOn(String key, JsonObject target) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : actions(key, str(target, "id"))) {
            Store.User u = user(a);
            String c = str(a, "category"), code = "order".equals(c) ? "order_from_" + key : "reward".equals(c) ? c : c + "_" + key;
            l.add(obj("amount", String.valueOf(integer(a, "amount")), "category", code, "created_at", str(a, "created_at"),
                    "user_vo", obj("avatar", u.avatar, "nickname", u.nickname, "level", u.level)));
        }
        return l;
    }

    /** PostDetailedBean of my post. */
    private Object postFigures(Request q) {
        JsonObject p = own(q, q.pathVar("id"));
        List<JsonObject> acts = actions("post", str(p, "id"));
        return obj("title", str(p, "title"), "cover", cover(p), "created_at", str(p, "created_at"), "view_count", count(acts, "view"),
                "user_count", users(acts), "download_count", count(acts, "download"), "mana_amount", amount(acts, "reward"));
    }

    /** PostMineDetailedBean of my poster. */
    private Object posterFigures(Request q) {
        JsonObject p = ownPoster(q, q.pathVar("id"));
        Store.User author = user(post(str(p, "post")));
        List<JsonObject> acts = actions("user_post", str(p, "id"));
        JsonObject g = shop.goods(str(p, "product"));
        return obj("image", file(p), "avatar", author.avatar, "nickname", author.nickname, "view_count", count(acts, "view"),
                "order_count", count(acts, "order"), "user_count", users(acts),
                "product_vo", obj("name", str(g, "name"), "price", g.get("price"), "price_market", g.get("price_market")));
    }

    private synchronized Object act(Request q, String category) {
        Store.User u = store.requireUser(q);
        post(q.str("id"));
        actions.add(obj("post", q.str("id"), "user", u.id, "category", category, "amount", 0, "created_at", now()));
        return null;
    }

    /** PersonalSourceBean. */
    synchronized JsonObject summary(Store.User u) {
        int published = 0, downloads = 0;
        for (JsonObject p : posts.values())
            if (integer(p, "user") == u.id && "approved".equals(str(p, "state"))) published++;
        for (JsonObject a : actions) {
            if (!a.has("post")) continue;
            JsonObject p = post(str(a, "post"));
            if (integer(p, "user") == u.id && !"deleted".equals(str(p, "state")) && "download".equals(str(a, "category"))) downloads++;
        }
        int[] m = mana(u);
        return obj("nickname", u.nickname, "avatar", u.avatar, "level", u.level, "mana_quantity", m[0],
                "mana_receipt_quantity", m[1], "post_quantity", published, "download_quantity", downloads, "post_show", mayPost(u));
    }

    /** The user's mana (M coins): {held (the seed's, plus rewards received, less rewards given), received}. */
    synchronized int[] mana(Store.User u) {
        int received = 0, given = 0;
        for (JsonObject a : actions) {
            if (!a.has("post") || !"reward".equals(str(a, "category"))) continue;
            JsonObject p = post(str(a, "post"));
            if (integer(p, "user") == u.id && !"deleted".equals(str(p, "state"))) received += integer(a, "amount");
            if (integer(a, "user") == u.id) given += integer(a, "amount");
        }
        int base = mana.has(String.valueOf(u.id)) ? mana.get(String.valueOf(u.id)).getAsInt() : 0;
        return new int[]{base + received - given, received};
    }

    /** Members (above the ordinary level_60) may publish posts; others see the feature as still in testing. */
    static boolean mayPost(Store.User u) {
        return Member.rank(u.level) < 60;
    }

    /** PostBean list (also as SourceDataListDTO), newest first: the user's published posts, or (user null) every approved post. */
    synchronized JsonArray postBeans(Store.User user) {
        List<JsonObject> l = new ArrayList<>();
        if (user != null) for (JsonObject[] i : published(user.id)) l.add(i[0]);
        else for (JsonObject p : posts.values()) if ("approved".equals(str(p, "state"))) l.add(0, p);
        JsonArray a = new JsonArray();
        for (JsonObject p : l) {
            Store.User author = user(p);
            boolean video = false;
            for (JsonObject m : objs(arr(p, "media"))) video |= "video".equals(str(m, "category"));
            a.add(obj("id", str(p, "id"), "title", str(p, "title"), "cover", cover(p), "category", video ? "video" : "image",
                    "nickname", author.nickname, "avatar", author.avatar, "image", cover(p), "name", str(p, "title")));
        }
        return a;
    }

    // ---- posters ----

    /** body [{product_id, post_id, post_medium_id}] → one poster each, UserPostCodeBean {post_id, qr_code_url} in order. */
    private synchronized Object makePosters(Request q) {
        Store.User u = store.requireUser(q);
        if (q.json() == null || !q.json().isJsonArray() || q.json().getAsJsonArray().size() == 0) throw Fail.invalid("请选择海报图片");
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject b : objs(q.json().getAsJsonArray())) {
            JsonObject p = post(str(b, "post_id"));
            if (!"approved".equals(str(p, "state"))) throw Fail.invalid("素材已下架，请重新选择");
            shop.goods(str(b, "product_id"));
            JsonObject poster = obj("id", String.valueOf(nextId++), "user", u.id, "post", str(p, "id"), "product", str(b, "product_id"),
                    "medium", str(b, "post_medium_id"), "created_at", now());
            if (medium(poster).size() == 0) throw Fail.invalid("图片不存在");
            made.add(poster);
        }
        JsonArray codes = new JsonArray();
        for (JsonObject p : made) {
            posters.put(str(p, "id"), p);
            codes.add(obj("post_id", str(p, "post"), "qr_code_url", qr(q, p)));
        }
        return codes;
    }

    // ---- posts: detail, review lists, create/update, review ----

    private static JsonObject mediumView(JsonObject m, String postId) {
        return obj("id", str(m, "id"), "post_id", postId, "category", str(m, "category"), "file", str(m, "file"),
                "file_draft", str(m, "file"), "file_draft_path", str(m, "file"), "file_size", m.has("file_size") ? m.get("file_size").getAsLong() : 0);
    }

    /** SharePosterBean: the post, its goods and media; buy = the user wrote or rewarded it. */
    private Object detail(Request q) {
        Store.User u = store.requireUser(q);
        JsonObject p = post(q.pathVar("id"));
        if ("deleted".equals(str(p, "state")) && integer(p, "user") == u.id) throw Fail.invalid("素材不存在");
        boolean buy = integer(p, "user") == u.id;
        for (JsonObject a : actions("post", str(p, "id"))) buy |= integer(a, "user") == u.id && "reward".equals(str(a, "category"));
        JsonArray all = new JsonArray(), covers = new JsonArray(), body = new JsonArray();
        for (JsonObject m : objs(arr(p, "media"))) {
            JsonObject v = mediumView(m, str(p, "id"));
            all.add(v);
            ("cover".equals(str(m, "position")) ? covers : body).add(v);
        }
        return obj("title", str(p, "title"), "content", str(p, "content"), "post_category_id", str(p, "post_category_id"),
                "price", integer(p, "price"), "buy", buy, "products", map(arr(p, "products"), id -> product(id.getAsString())),
                "post_medium", all, "cover_post_medium", covers, "body_post_medium", body);
    }

    /** ReviewListBean list of my posts in a state (in_review, created, rejected, blocked). */
    private synchronized Object reviews(Request q) {
        long u = store.requireUser(q).id;
        String state = q.str("state");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : posts.values())
            if (integer(p, "user") == u && state.equals(str(p, "state")))
                l.add(0, obj("id", str(p, "id"), "title", str(p, "title"), "cover", cover(p), "created_at", str(p, "created_at"),
                        "lock_at", str(p, "lock_at", ""), "reject_at", str(p, "reject_at", ""), "reject_reason", str(p, "reject_reason", "")));
        return page(l, q, 0, 10);
    }

    /** The author withdraws a post under review (state=created). */
    private synchronized Object cancelReview(Request q) {
        JsonObject p = own(q, q.pathVar("id"));
        if (!"created".equals(q.str("state"))) throw Fail.invalid("参数有误");
        if (!"in_review".equals(str(p, "state"))) throw Fail.invalid("素材不在审核中");
        setState(p, "created");
        return null;
    }

    private synchronized void setState(JsonObject p, String state) {
        p.addProperty("state", state);
    }

    /** SourceBean body: a new post, or (update) one of mine not under review or published; both go to review. */
    private synchronized Object save(Request q, boolean update) {
        Store.User u = store.requireUser(q);
        JsonObject b = q.json() != null && q.json().isJsonObject() ? q.json().getAsJsonObject() : new JsonObject();
        String second = str(b, "post_category_id", "");
        if (parentOf(second) == null) throw Fail.invalid("请选择素材分类");
        if (str(b, "title", "").trim().isEmpty()) throw Fail.invalid("请输入标题");
        JsonArray files = arr(b, "post_medium_model");
        if (files.size() == 0) throw Fail.invalid("请上传图片或视频");
        for (JsonElement id : arr(b, "linked_product_ids")) shop.goods(id.getAsString());
        JsonObject p;
        if (update) {
            p = own(q, str(b, "id", ""));
            if (!"created".equals(str(p, "state")) && !"rejected".equals(str(p, "state"))) throw Fail.invalid("该素材当前不可编辑");
        } else {
            p = obj("id", String.valueOf(nextId++), "user", u.id, "created_at", now());
            posts.put(str(p, "id"), p);
        }
        JsonArray media = new JsonArray();
        for (JsonObject f : objs(files))
            media.add(obj("id", String.valueOf(nextId++), "category", str(f, "category", "image"), "position", str(f, "position", "body"),
                    "file", str(f, "file_draft", str(f, "path")), "file_size", size(str(f, "file_size", str(f, "size", "0"))), "sort", str(f, "sort")));
        for (String k : new String[]{"post_category_id", "title", "content", "price"}) p.add(k, b.get(k) == null ? JsonNull.INSTANCE : b.get(k));
        p.add("products", b.has("linked_product_ids") ? b.get("linked_product_ids") : new JsonArray());
        p.add("media", media);
        p.addProperty("state", "in_review");
        p.remove("reject_at");
        p.remove("reject_reason");
        return null;
    }

    /** The stand-in reviewer's decision. */
    private synchronized Object audit(Request q) {
        JsonObject p = post(q.pathVar("id"));
        String state = q.str("state"), was = str(p, "state");
        boolean ok = ("approved".equals(state) || "rejected".equals(state)) && "in_review".equals(was) || "blocked".equals(state) && "approved".equals(was);
        if (!ok) throw Fail.invalid("状态不可变更");
        p.addProperty("state", state);
        p.addProperty("approved".equals(state) ? "approve_at" : "rejected".equals(state) ? "reject_at" : "lock_at", now());
        if (!"approved".equals(state)) p.addProperty("reject_reason", q.str("reject_reason"));
        return null;
    }

    private static long size(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Multipart "file" (no token): PrivateFileBean.data {path, size}; Request keeps part names only, so size is 0. */
    private synchronized Object upload(Request q) {
        String name = q.files().get("file");
        if (name == null) throw Fail.invalid("请选择文件");
        return obj("path", AccountRoutes.host(q) + "/files/" + q.str("file_name") + "/" + (nextFile++) + "-" + name, "size", 0, "category", q.str("category"));
    }
}
