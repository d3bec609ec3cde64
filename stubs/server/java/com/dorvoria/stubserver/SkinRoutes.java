/*
 * Skin test (com.dorvoria.skin SkinApi, XfHttpUtil; the latter sends "Authorization: Bearer <token>"): each user's
 * test candidates (TestUserEntity / UserArchivesEntity), test reports (InvitationReportEntity; state "booked" when an
 * invitee booked through the user's invite link, "tested" once analysed), invitation statistics and posters, the
 * analysis (a plain stand-in: it keeps the ten uploaded photos and grades each dimension from their pixels), report
 * share data, the device firmware suggestion and its download. Seed: seed-skin.json {firmware, posters, dimensions
 * (name, levels, advice, goods), candidates: user id to list}. Outside parties: POST /stub/skin/firmware (version: a
 * release is published). The invite link's page (GET /skin/invite?user=) books a test: POST /skin/invite (user, name, mobile).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.dorvoria.stubserver.Shop.*;

/**
 * Serves the skin-test endpoints from one Skin area that the Store keeps, whose candidate and
 * report lists carry an owner user id and draw their ids, like the stored avatar file names, from
 * the single counter next. The routes that read or change that state lock the Skin object first. A
 * report comes into being when the invite page books a test, or when analyse runs without a
 * report_id. analyse takes five rgb/pl photo pairs, maps each seed dimension's 0..1 measure to a
 * level index and scores 100 minus 40 times the mean severity. The full-face, share and HTML
 * report routes then read the stored "report" through result. user prefers a Bearer token and
 * falls back to requireUser.
 */
public class SkinRoutes {
    private static final String[] AREAS = {"forehead", "leftface", "rightface", "nose", "chin"};
    private static final String[] PARTS = {"forehead", "left_face", "right_face", "nose", "chin"};

    static class Skin {
        final JsonObject seed = OrderRoutes.seedFile("seed-skin.json");
        final List<JsonObject> candidates = new ArrayList<>(), reports = new ArrayList<>();
        final Map<String, byte[]> files = new HashMap<>();
        int firmware = seed.getAsJsonObject("firmware").get("version").getAsInt(), next = 1;

        Skin() {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("candidates").entrySet())
                for (JsonObject c : objs(e.getValue().getAsJsonArray())) add(Long.parseLong(e.getKey()), c);
        }

        JsonObject add(long owner, JsonObject c) {
            c.addProperty("id", String.valueOf(next++));
            c.addProperty("owner", owner);
            candidates.add(c);
            return c;
        }

        JsonObject find(List<JsonObject> in, long owner, String id) {
            for (JsonObject o : in) if (str(o, "id").equals(id) && o.get("owner").getAsLong() == owner) return o;
            throw Fail.invalid("记录不存在");
        }
    }

    public static void register(Router r, Store store) {
        Skin s = store.area(Skin.class, x -> new Skin());
        Shop shop = Shop.of(store);
        r.get("/product/v2/skin_test_suggestion", q -> {
            user(store, q);
            synchronized (s) {
                return obj("version", s.firmware, "upgrade_url", AccountRoutes.host(q) + "/skin/firmware/" + s.firmware + ".zip");
            }
        });
        r.get("/skin/firmware/{file}", q -> new Router.Raw("application/zip", firmware(q.pathVar("file"))));
        r.post("/stub/skin/firmware", q -> {
            synchronized (s) {
                return s.firmware = count(q.str("version"));
            }
        });
        r.get("/product/v2/skin_test_candidate", q -> {
            long u = user(store, q).id;
            synchronized (s) {
                JsonArray out = new JsonArray();
                for (JsonObject c : s.candidates)
                    if (c.get("owner").getAsLong() == u && str(c, "name").contains(q.str("name"))) out.add(candidate(c));
                return out;
            }
        });
        r.post("/product/v2/skin_test_candidate", q -> save(s, q, user(store, q).id, null));
        r.put("/product/v2/skin_test_candidate", q -> save(s, q, user(store, q).id, q.str("id")));
        r.get("/product/v2/skin_test_candidate/{id}", q -> {
            long u = user(store, q).id;
            synchronized (s) {
                JsonObject c = candidate(s.find(s.candidates, u, q.pathVar("id")));
                JsonArray list = new JsonArray();
                for (JsonObject rep : reversed(s.reports))
                    if (str(rep, "candidate").equals(str(c, "id")) && rep.has("report")) list.add(rep.get("report"));
                c.add("analyse_report", list);
                return c;
            }
        });
        r.get("/product/v2/skin_test_report", q -> {
            long u = user(store, q).id;
            synchronized (s) {
                JsonArray out = new JsonArray();
                for (JsonObject rep : reversed(s.reports))
                    if (rep.get("owner").getAsLong() == u && name(s, rep).contains(q.str("name"))) out.add(record(s, rep));
                return out;
            }
        });
        r.get("/product/v2/skin_test_report/state", q -> {
            Store.User u = user(store, q);
            synchronized (s) {
                JsonArray list = new JsonArray();
                int today = 0, all = 0;
                for (JsonObject rep : reversed(s.reports)) {
                    if (rep.get("owner").getAsLong() != u.id || !rep.has("invited")) continue;
                    all++;
                    if (str(rep, "booked_at").startsWith(now().substring(0, 10))) today++;
                    if (q.str("state").isEmpty() || q.str("state").equals(str(rep, "state"))) list.add(record(s, rep));
                }
                return obj("test_user_id", String.valueOf(u.id), "name", u.nickname, "avatar", u.avatar, "today_accept_number", today,
                        "already_accept_number", all, "skin_test_report_vos", list, "skin_test_show_background_vos", arr(s.seed, "posters"),
                        "invite_url", AccountRoutes.host(q) + "/skin/invite?user=" + u.id);
            }
        });
        r.get("/skin/invite", q -> new Router.Raw("text/html; charset=utf-8", ("<html><body><form method=\"post\"><input type=\"hidden\" name=\"user\" value=\""
                + count(q.str("user")) + "\"><input name=\"name\"><input name=\"mobile\"><button>预约检测</button></form></body></html>").getBytes(StandardCharsets.UTF_8)));
        r.post("/skin/invite", q -> {
            long owner = count(q.str("user"));
            if (q.str("name").isEmpty() || q.str("mobile").isEmpty()) throw Fail.invalid("请填写姓名和电话");
            synchronized (s) {
                JsonObject c = s.add(owner, obj("name", q.str("name"), "mobile", q.str("mobile"), "gender", q.str("gender"),
                        "birthday", q.str("birthday"), "memo", "", "avatar", ""));
                JsonObject rep = obj("id", String.valueOf(s.next++), "owner", owner, "candidate", str(c, "id"), "state", "booked",
                        "invited", true, "booked_at", now(), "test_at", "");
                s.reports.add(rep);
                return record(s, rep);
            }
        });
        r.post("/product/v2/skin_test_report", q -> analyse(s, q, user(store, q), AccountRoutes.host(q)));
        r.get("/product/v2/skin_test_report/full_face", q -> {
            long u = user(store, q).id;
            synchronized (s) {
                return result(s, s.find(s.reports, u, q.str("id")), AccountRoutes.host(q));
            }
        });
        r.get("/product/v2/skin_test_report/share", q -> {
            Store.User u = user(store, q);
            synchronized (s) {
                JsonObject rep = s.find(s.reports, u.id, q.str("id")), res = result(s, rep, AccountRoutes.host(q));
                JsonObject report = res.getAsJsonObject("analyse_report");
                return obj("id", str(rep, "id"), "report_id", str(rep, "id"), "nickname", u.nickname, "avatar", u.avatar,
                        "candidate_id", str(rep, "candidate"), "candidate_name", name(s, rep), "share_url", str(res, "report_url"),
                        "share_photo", str(arr(report, "images").get(0).getAsJsonObject(), "url"), "percentage", str(report, "percentage"));
            }
        });
        r.get("/skin/report/{id}", q -> {
            synchronized (s) {
                for (JsonObject rep : s.reports)
                    if (str(rep, "id").equals(q.pathVar("id")) && rep.has("report")) {
                        JsonObject rp = rep.getAsJsonObject("report");
                        return new Router.Raw("text/html; charset=utf-8", ("<html><body><h1>" + name(s, rep) + " " + str(rp, "achievement")
                                + " " + str(rp, "score") + "</h1><p>" + str(rp, "summary") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                    }
                throw Fail.invalid("报告不存在");
            }
        });
        r.get("/skin/files/{name}", q -> {
            synchronized (s) {
                byte[] b = s.files.get(q.pathVar("name"));
                if (b == null) throw Fail.invalid("文件不存在");
                return new Router.Raw("image/jpeg", b);
            }
        });
        r.get("/product/v2/products/list_by_ids", q -> {
            Store.User u = store.userFor(q);
            return map(q.params("ids"), id -> shop.detail(shop.goods(id), u));
        });
    }

    private static Store.User user(Store store, Request q) {
        String a = q.header("Authorization");
        Store.User u = a != null && a.startsWith("Bearer ") ? store.userForToken(a.substring(7)) : null;
        return u != null ? u : store.requireUser(q);
    }

    private static List<JsonObject> reversed(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject candidate(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("owner");
        return o;
    }

    private static String name(Skin s, JsonObject rep) {
        for (JsonObject c : s.candidates) if (str(c, "id").equals(str(rep, "candidate"))) return str(c, "name");
        return "";
    }

    private static JsonObject record(Skin s, JsonObject rep) {
        JsonObject c = s.find(s.candidates, rep.get("owner").getAsLong(), str(rep, "candidate"));
        return obj("id", str(rep, "id"), "skin_test_candidate_id", str(c, "id"), "name", str(c, "name"), "avatar", str(c, "avatar"),
                "test_at", str(rep, "test_at"), "state", str(rep, "state"));
    }

    /** RequestModifyUser: create (id null) or edit one of the user's candidates; a new avatar comes as Base64. */
    private static Object save(Skin s, Request q, long owner, String id) {
        if (q.str("name").isEmpty()) throw Fail.invalid("请输入姓名");
        if (q.str("mobile").length() < 6) throw Fail.invalid("非法手机号，请检查重新输入");
        synchronized (s) {
            JsonObject c = id == null ? s.add(owner, obj("avatar", "")) : s.find(s.candidates, owner, id);
            for (String k : new String[]{"name", "gender", "mobile", "memo", "birthday"}) c.addProperty(k, q.str(k));
            if (!q.str("avatar").isEmpty()) {
                String file = "avatar-" + str(c, "id") + "-" + s.next++ + ".jpg";
                s.files.put(file, Base64.getMimeDecoder().decode(q.str("avatar").replaceFirst("^data:[^,]*,", "")));
                c.addProperty("avatar", "/skin/files/" + file);
            }
            return candidate(c);
        }
    }

    /** The analysis: keeps the ten photos, grades every dimension from their mean colours, stores the report. */
    private static Object analyse(Skin s, Request q, Store.User u, String host) throws Exception {
        Map<String, byte[]> up = q.uploads();
        double[][] rgb = new double[5][], pl = new double[5][];
        synchronized (s) {
            JsonObject c = s.find(s.candidates, u.id, q.str("candidate_id"));
            JsonObject rep = null;
            if (!q.str("report_id").isEmpty()) rep = s.find(s.reports, u.id, q.str("report_id"));
            if (rep == null) s.reports.add(rep = obj("id", String.valueOf(s.next++), "owner", u.id, "candidate", str(c, "id")));
            JsonArray images = new JsonArray();
            for (int i = 0; i < 5; i++) {
                byte[] a = up.get(AREAS[i] + "_rgb.png"), b = up.get(AREAS[i] + "_pl.png");
                if (a == null || b == null) throw Fail.invalid("请上传五个部位的照片");
                rgb[i] = mean(a);
                pl[i] = mean(b);
                for (String cat : new String[]{"rgb", "pl"}) {
                    String file = "report-" + str(rep, "id") + "-" + AREAS[i] + "_" + cat + ".jpg";
                    s.files.put(file, cat.equals("rgb") ? a : b);
                    images.add(obj("part", PARTS[i], "category", cat, "url", host + "/skin/files/" + file, "level", "", "value", 0));
                }
            }
            JsonArray dims = new JsonArray(), diagnoses = new JsonArray(), goods = new JsonArray();
            double severity = 0;
            int graded = 0;
            Set<Long> ids = new LinkedHashSet<>();
            String advice = "";
            for (JsonObject d : objs(arr(s.seed, "dimensions"))) {
                JsonArray levels = arr(d, "levels");
                JsonArray parts = new JsonArray();
                double sum = 0;
                for (int i = 0; i < 5; i++) {
                    double m = measure(str(d, "measure"), rgb[i], pl[i]);
                    sum += m;
                    parts.add(obj("part", PARTS[i], "level", levels.size() == 0 ? "" : levels.get(grade(m, levels.size())).getAsString(), "value", grade(m, levels.size())));
                }
                double m = sum / 5;
                int v = levels.size() == 0 ? (int) Math.round(m * 14) : grade(m, levels.size());
                JsonArray options = new JsonArray();
                for (int i = 0; i < levels.size(); i++) options.add(obj("level", levels.get(i).getAsString(), "value", i, "image", ""));
                String level = levels.size() == 0 ? "" : levels.get(v).getAsString();
                dims.add(obj("dimension", str(d, "name"), "value", v, "options", options, "parts", parts,
                        "description", str(d, "name") + "：" + level + "。" + str(d, "advice")));
                if (levels.size() > 1) {
                    severity += v / (double) (levels.size() - 1);
                    graded++;
                    if (v > 0) {
                        diagnoses.add(str(d, "name") + level);
                        advice += str(d, "advice");
                        for (JsonElement g : arr(d, "goods")) ids.add(g.getAsLong());
                    }
                }
            }
            int score = (int) Math.round(100 - 40 * severity / Math.max(1, graded));
            for (Long id : ids) goods.add(id);
            String at = now();
            rep.addProperty("state", "tested");
            rep.addProperty("test_at", at);
            rep.addProperty("device_id", q.str("device_id"));
            rep.add("report", obj("id", str(rep, "id"), "score", score, "report_at", at, "dimensions", dims, "images", images,
                    "product_ids", goods, "diagnoses", diagnoses,
                    "achievement", score >= 85 ? "水光肌" : score >= 70 ? "元气肌" : "待养肌",
                    "percentage", Math.max(1, score - 10) + "%",
                    "summary", diagnoses.size() == 0 ? "肌肤状态良好，各项指标均在理想范围。" : "检测发现" + String.join("、", strings(diagnoses)) + "。",
                    "advice", advice.isEmpty() ? "保持当前的护肤习惯。" : advice));
            return result(s, rep, host);
        }
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    /** SkinResultBean of an analysed report. */
    private static JsonObject result(Skin s, JsonObject rep, String host) {
        if (!rep.has("report")) throw Fail.invalid("该记录尚未检测");
        JsonObject c = s.find(s.candidates, rep.get("owner").getAsLong(), str(rep, "candidate"));
        return obj("analyse_report", rep.get("report"), "avatar", str(c, "avatar"), "candidate_id", str(c, "id"),
                "name", str(c, "name"), "report_url", host + "/skin/report/" + str(rep, "id"));
    }

    /** Mean red, green, blue (0..1) of a photo; bytes that are no image count as grey levels. */
    private static double[] mean(byte[] b) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
        double[] m = new double[3];
        if (img == null) {
            for (byte x : b) m[0] += (x & 0xFF) / 255.0 / b.length;
            m[1] = m[2] = m[0];
            return m;
        }
        int n = img.getWidth() * img.getHeight();
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                m[0] += ((p >> 16) & 0xFF) / 255.0 / n;
                m[1] += ((p >> 8) & 0xFF) / 255.0 / n;
                m[2] += (p & 0xFF) / 255.0 / n;
            }
        return m;
    }

    /** 0 (best) .. 1 (worst) for one area; "tone" 0 light .. 1 dark. */
    private static double measure(String kind, double[] rgb, double[] pl) {
        double lum = (rgb[0] + rgb[1] + rgb[2]) / 3, plLum = (pl[0] + pl[1] + pl[2]) / 3;
        switch (kind) {
            case "oil": return clamp(lum * 1.2 - 0.2);
            case "moisture": return clamp(1 - plLum * 1.3);
            case "red": return clamp((pl[0] - pl[1]) * 3);
            case "aging": return clamp(Math.abs(lum - plLum) * 4);
            case "pores": return clamp((rgb[0] - rgb[2]) * 2);
            case "rough": return clamp((Math.max(rgb[0], Math.max(rgb[1], rgb[2])) - Math.min(rgb[0], Math.min(rgb[1], rgb[2]))) * 1.5);
            default: return clamp(1 - lum);
        }
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }

    private static int grade(double m, int levels) {
        return levels == 0 ? 0 : Math.min(levels - 1, (int) (m * levels));
    }

    /** The firmware package the device upgrade unpacks: two parts, made from the version. */
    private static byte[] firmware(String file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (String part : new String[]{"boot", "app"}) {
                z.putNextEntry(new ZipEntry(part + ".bin"));
                z.write((part + ":" + file).getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
