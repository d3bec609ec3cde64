/*
 * Live area (com.solbenix.live LiveApiService, account/v2/live_*): anchors, live shows (applied = created,
 * approved or rejected by the reviewer, begun, ended, locked by the platform), their goods, the IM key and the
 * show figures. /stub/ routes stand in for the reviewer and the platform (audit, lock) and show a show's state.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static com.dorvoria.stubserver.Shop.obj;
import static com.dorvoria.stubserver.Shop.str;

public class LiveRoutes {
    static class Show {
        String id, subject, cover, plan_at, begin_at, end_at, city, group, state = "created";
        long author;
        boolean show_location;
        int views, likes, shares, invites, orders, lock_hours, heartbeats;
        final Map<String, String> goods = new LinkedHashMap<>(); // product id -> online|offline
        String explaining;
    }

    private final Store store;
    private final Shop shop;
    private final Map<String, Show> shows = new LinkedHashMap<>();
    private int nextId = 1, nextImage = 1;

    private LiveRoutes(Store store) {
        this.store = store;
        this.shop = Shop.of(store);
    }

    public static void register(Router r, Store store) {
        LiveRoutes l = new LiveRoutes(store);
        r.get("/account/v2/live_author", l::author);
        r.get("/account/v2/live_author/user_sig", l::userSig);
        r.get("/account/v2/live_shows", q -> l.list(q, null, "begun", "approved"));
        r.get("/account/v2/live_shows/hot", q -> l.list(q, null, "begun"));
        r.get("/account/v2/live_shows/mine", l::mine);
        r.get("/account/v2/live_shows/share_code", l::shareCode);
        r.post("/account/v2/live_shows", q -> l.save(q, null));
        r.put("/account/v2/live_shows/{id}", q -> l.save(q, q.pathVar("id")));
        r.put("/account/v2/live_shows/{id}/begin", l::begin);
        r.put("/account/v2/live_shows/{id}/end", q -> l.setState(q, "ended"));
        r.put("/account/v2/live_shows/{id}/heartbeat", l::heartbeat);
        r.get("/account/v2/live_shows/{id}/summary", q -> l.summary(l.own(q, q.pathVar("id"))));
        r.get("/account/v2/live_shows/{id}/violation", q -> {
            Show s = l.own(q, q.pathVar("id"));
            return "locked".equals(s.state) ? obj("category", "违规内容", "lock_duration", s.lock_hours) : obj("category", "", "lock_duration", 0);
        });
        r.get("/account/v2/live_shows/{id}/products", l::products);
        r.post("/account/v2/live_rooms", l::room);
        r.post("/account/v2/upload/image", l::upload);
        r.put("/account/v2/live_show_products/state", l::goodsState);
        r.put("/account/v2/live_show_products/{id}/explain", q -> l.explain(q, true));
        r.delete("/account/v2/live_show_products/{id}/explain", q -> l.explain(q, false));
        r.post("/stub/live_shows/{id}/audit", q -> l.stub(q, "created", "approved".equals(q.str("result")) ? "approved" : "rejected"));
        r.post("/stub/live_shows/{id}/lock", q -> {
            Show s = l.stub(q, "begun", "locked");
            s.end_at = Shop.now();
            return s.lock_hours = Shop.count(q.str("hours"));
        });
        r.get("/stub/live_shows/{id}", q -> l.room(l.stub(q, null, null)));
    }

    private synchronized Show own(Request q, String id) {
        Store.User u = store.requireUser(q);
        Show s = shows.get(id);
        if (s == null || s.author != u.id) throw Fail.invalid("直播不存在");
        return s;
    }

    private synchronized List<Show> page(List<Show> all, Request q) {
        int size = q.str("page_size").isEmpty() ? 20 : Shop.count(q.str("page_size"));
        int from = Math.max(0, (q.str("page").isEmpty() ? 1 : Shop.count(q.str("page"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** LiveAnchorEntity of the logged-in user: real name is a passed verification. */
    private synchronized Object author(Request q) {
        Store.User u = store.requireUser(q);
        int likes = 0, count = 0, minutes = 0;
        for (Show s : shows.values())
            if (s.author == u.id) {
                count++;
                likes += s.likes;
                if (s.begin_at != null && s.end_at != null) minutes += 60;
            }
        return obj("nickname", u.nickname, "summary", "", "like_count", likes, "live_show_count", count, "duration", minutes,
                "real_flag", "passed".equals(u.verify), "state", "normal");
    }

    /** IMKeyEntity for the anchor's own phone. */
    private Object userSig(Request q) {
        Store.User u = store.requireUser(q);
        if (!u.mobile.equals(q.str("phone"))) throw Fail.invalid("手机号与当前账号不符");
        return obj("app_id", 1400000000, "user_id", u.mobile, "usg_sig", "sig-" + u.mobile);
    }

    private synchronized Object list(Request q, Long author, String... states) {
        List<Show> found = new ArrayList<>();
        for (Show s : shows.values())
            if ((author == null || s.author == author) && (states.length == 0 || Arrays.asList(states).contains(s.state))) found.add(s);
        found.sort(author != null ? Comparator.comparing((Show s) -> Integer.parseInt(s.id)).reversed()
                : Comparator.comparing((Show s) -> !"begun".equals(s.state)).thenComparing(s -> -s.views));
        List<Object> out = new ArrayList<>();
        for (Show s : page(found, q)) out.add(room(s));
        return out;
    }

    private Object mine(Request q) {
        Store.User u = store.requireUser(q);
        String states = q.str("state");
        return list(q, u.id, states.isEmpty() ? new String[0] : states.split(","));
    }

    /** LiveRoomEntity. */
    private synchronized JsonObject room(Show s) {
        Store.User u = null;
        for (Store.User x : store.users()) if (x.id == s.author) u = x;
        List<Object> goods = new ArrayList<>();
        for (Map.Entry<String, String> e : s.goods.entrySet()) {
            JsonObject g = shop.goods(e.getKey());
            goods.add(obj("id", s.id + "-" + e.getKey(), "product_id", e.getKey(), "name", str(g, "name"), "image", str(g, "image"),
                    "price", g.get("price"), "price_market", g.get("price_market"), "state", e.getValue(), "live_show_id", s.id,
                    "highlight", e.getKey().equals(s.explaining)));
        }
        return obj("id", s.id, "user_nick_name", u == null ? "" : u.nickname, "user_avatar", u == null ? "" : u.avatar,
                "live_author_id", String.valueOf(s.author), "user_phone", u == null ? "" : u.mobile, "subject", s.subject, "cover", s.cover,
                "push_url_rtmp", "rtmp://push.live.example/live/" + s.id, "show_location", s.show_location, "plan_at", iso(s.plan_at),
                "begin_at", iso(s.begin_at), "end_at", iso(s.end_at), "state", s.state, "live_show_summary", summary(s), "live_products", goods,
                "group", s.group, "heartbeats", s.heartbeats);
    }

    /** Times go out as the server's "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'": the local time's instant, in UTC. */
    private static String iso(String time) {
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            return time == null ? null : utc.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** LiveDataEntity / LiveSummaryEntity. */
    private JsonObject summary(Show s) {
        return obj("id", s.id, "live_show_id", s.id, "total_online_view", "begun".equals(s.state) ? s.views : 0, "total_view", s.views,
                "total_share", s.shares, "total_share_user", s.shares, "total_product_hit", 0, "total_like", s.likes,
                "total_invite", s.invites, "total_order", s.orders);
    }

    /** Apply for a show (id null) or edit one that has not begun; either goes (back) to the reviewer. */
    private synchronized Object save(Request q, String id) {
        Store.User u = store.requireUser(q);
        Show s = id == null ? new Show() : own(q, id);
        if (id != null && !Arrays.asList("approved", "created", "rejected").contains(s.state)) throw Fail.invalid("当前状态不能修改");
        String subject = q.str("subject");
        if (subject.isEmpty() || subject.length() > 10) throw Fail.invalid("请输入10字以内的标题");
        if (iso(q.str("plan_at")).equals(q.str("plan_at"))) throw Fail.invalid("请选择开播时间");
        String cover = q.str("cover");
        if (cover.isEmpty() && s.cover == null) throw Fail.invalid("请上传封面");
        Map<String, String> goods = new LinkedHashMap<>();
        for (String p : q.str("products").split(","))
            if (!p.trim().isEmpty()) {
                shop.goods(p.trim());
                goods.put(p.trim(), "online");
            }
        s.subject = subject;
        s.plan_at = q.str("plan_at");
        s.show_location = Boolean.parseBoolean(q.str("show_location"));
        if (!cover.isEmpty()) s.cover = cover;
        s.goods.clear();
        s.goods.putAll(goods);
        s.state = "created";
        if (id == null) {
            s.id = String.valueOf(nextId++);
            s.author = u.id;
            shows.put(s.id, s);
        }
        return null;
    }

    private synchronized Object begin(Request q) {
        Show s = own(q, q.pathVar("id"));
        if ("locked".equals(s.state)) throw Fail.invalid("直播间已被禁播");
        if (!"approved".equals(s.state) && !"begun".equals(s.state)) throw Fail.invalid("直播未通过审核或已结束");
        if (s.begin_at == null) s.begin_at = Shop.now();
        s.state = "begun";
        return null;
    }

    private synchronized Object setState(Request q, String state) {
        Show s = own(q, q.pathVar("id"));
        if (!"begun".equals(s.state)) throw Fail.invalid("直播未开始");
        s.state = state;
        s.end_at = Shop.now();
        return null;
    }

    private synchronized Object heartbeat(Request q) {
        Show s = own(q, q.pathVar("id"));
        if (!"begun".equals(s.state)) throw Fail.invalid("直播未开始");
        s.heartbeats++;
        return null;
    }

    /** A reviewer's or the platform's move of a show from one state to another (from null: any). */
    private synchronized Show stub(Request q, String from, String to) {
        Show s = shows.get(q.pathVar("id"));
        if (s == null || from != null && !from.equals(s.state)) throw Fail.invalid("直播状态不符");
        if (to != null) s.state = to;
        return s;
    }

    /** The IM group of a begun show (its id is the group id). */
    private synchronized Object room(Request q) {
        Show s = own(q, q.str("id"));
        if (!"begun".equals(s.state)) throw Fail.invalid("直播未开始");
        if (!q.str("city").isEmpty()) s.city = q.str("city");
        s.group = "live_" + s.id;
        return s.group;
    }

    /** The mini-program code picture for "id:<show>,uid:<anchor>,source:anchor". */
    private synchronized Object shareCode(Request q) {
        store.requireUser(q);
        String scene = q.str("scene");
        String id = scene.replaceAll(".*\\bid:([^,]*).*", "$1");
        Show s = shows.get(id);
        if (s == null || !scene.contains("uid:")) throw Fail.invalid("分享参数错误");
        s.shares++;
        return "https://img.live.example/qrcode/" + s.id + ".png";
    }

    private synchronized Object upload(Request q) {
        store.requireUser(q);
        if (!q.str("data").startsWith("data:image/")) throw Fail.invalid("图片格式错误");
        return "https://img.live.example/" + q.str("type") + "/" + nextImage++ + ".jpg";
    }

    /** GoodsEntity list of a show (the anchor's goods manager). */
    private synchronized Object products(Request q) {
        Show s = own(q, q.pathVar("id"));
        List<Object> out = new ArrayList<>();
        int no = 1;
        for (Map.Entry<String, String> e : s.goods.entrySet()) {
            JsonObject g = shop.goods(e.getKey());
            out.add(obj("id", s.id + "-" + e.getKey(), "no", no++, "name", str(g, "name"), "image", str(g, "image"), "price", g.get("price"),
                    "price_market", g.get("price_market"), "storage_quantity", 0, "state", e.getValue(), "introduction", e.getKey().equals(s.explaining)));
        }
        return out;
    }

    /** Show goods ids are "<show>-<product>". */
    private synchronized String[] showGoods(Request q, String id) {
        String[] p = id == null ? new String[0] : id.split("-", 2);
        if (p.length != 2) throw Fail.invalid("商品不存在");
        Show s = own(q, p[0]);
        if (!s.goods.containsKey(p[1])) throw Fail.invalid("商品不存在");
        return p;
    }

    private synchronized Object goodsState(Request q) {
        String[] p = showGoods(q, q.str("id"));
        String state = q.str("state");
        if (!"online".equals(state) && !"offline".equals(state)) throw Fail.invalid("状态错误");
        Show s = shows.get(p[0]);
        s.goods.put(p[1], state);
        if ("offline".equals(state) && p[1].equals(s.explaining)) s.explaining = null;
        return null;
    }

    private synchronized Object explain(Request q, boolean on) {
        String[] p = showGoods(q, q.pathVar("id"));
        Show s = shows.get(p[0]);
        if (on && !"online".equals(s.goods.get(p[1]))) throw Fail.invalid("商品已下架");
        s.explaining = on ? p[1] : p[1].equals(s.explaining) ? null : s.explaining;
        return null;
    }
}
