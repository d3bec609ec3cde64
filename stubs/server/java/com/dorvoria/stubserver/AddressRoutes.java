/*
 * Delivery addresses (order/v2/user_addresses, AddressGuanliResponse {id,name,phone,province,city,district,detail,default}),
 * the region tree of the picker (account/v2/areas/*), self-take points (ZitiAdressResponse) and paste-and-recognise.
 * Seed: seed-address.json {addresses: user id to list, self_take, regions: province to city to districts}.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dorvoria.stubserver.Shop.*;

/**
 * Keeps each user's delivery addresses in a Book per store and serves them through the handlers
 * that register installs. Each handler resolves the caller with requireUser, then works through
 * Book's synchronized methods, which share one lock, so the lists and nextId stay consistent
 * across concurrent requests. Replies that carry stored objects are deep copies, so a reply
 * changed later never alters the book. New or edited addresses pass through form, which unescapes
 * the fields and checks them against the region tree. Pasted text goes through recognise, which
 * reads the same tree but stores nothing.
 */
public class AddressRoutes {
    /** Per-user address book; other areas (orders) read it through Book.of(store). */
    static class Book {
        /**
         * Read by form, province, recognise and the area routes; nothing here writes to it after
         * construction.
         */
        final JsonObject regions;
        final List<JsonObject> selfTake;
        /**
         * The lists hold the stored address objects themselves; find and save hand them out, so
         * callers must copy before replying.
         */
        private final Map<Long, List<JsonObject>> byUser = new HashMap<>();
        private final Map<Long, JsonObject> lastSelfTake = new HashMap<>();
        /**
         * Starts above the largest seeded id so new ids never collide: seeded ids "3" and "7"
         * leave it at 8. A seeded id that is not numeric throws NumberFormatException in the
         * constructor.
         */
        private long nextId = 1;

        static Book of(Store store) {
            return store.area(Book.class, s -> new Book(OrderRoutes.seedFile("seed-address.json")));
        }

        private Book(JsonObject seed) {
            regions = seed.getAsJsonObject("regions");
            selfTake = objs(arr(seed, "self_take"));
            JsonObject a = seed.has("addresses") ? seed.getAsJsonObject("addresses") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : a.entrySet())
                for (JsonObject o : objs(e.getValue().getAsJsonArray())) {
                    // Keys of the seed's addresses object are user ids written as strings.
                    list(Long.parseLong(e.getKey())).add(o);
                    nextId = Math.max(nextId, Long.parseLong(str(o, "id")) + 1);
                }
        }

        synchronized List<JsonObject> list(long user) {
            // computeIfAbsent stores an empty list for an unknown user, so even reads add an
            // entry; the nested calls from other synchronized methods re-enter the same lock.
            return byUser.computeIfAbsent(user, k -> new ArrayList<>());
        }

        /** Copies, the default first. */
        synchronized JsonArray view(long user, String keyword) {
            JsonArray out = new JsonArray();
            // Pass 0 emits the default address and pass 1 the rest, each in list order. The
            // keyword is searched in all six fields joined together, so it may span the end of one
            // field and the start of the next.
            for (int pass = 0; pass < 2; pass++)
                for (JsonObject a : list(user)) {
                    // Every stored address must carry a boolean default; save always sets one, and
                    // seeded addresses must have it.
                    if (a.get("default").getAsBoolean() != (pass == 0)) continue;
                    String all = str(a, "name") + str(a, "phone") + str(a, "province") + str(a, "city") + str(a, "district") + str(a, "detail");
                    if (keyword == null || keyword.isEmpty() || all.contains(keyword)) out.add(a.deepCopy());
                }
            return out;
        }

        synchronized JsonObject find(long user, String id) {
            // Only this user's list is searched, so another user's id is reported as not found.
            for (JsonObject a : list(user)) if (str(a, "id").equals(id)) return a;
            throw Fail.invalid("地址不存在");
        }

        /** Saves a new (id null) or changed address; the first one, or one marked default, becomes the default. */
        synchronized JsonObject save(long user, String id, JsonObject fields, boolean makeDefault) {
            JsonObject a;
            // A null or empty id means a new address; its id comes from nextId before the
            // increment.
            if (id == null || id.isEmpty()) {
                a = obj("id", String.valueOf(nextId++));
                list(user).add(a);
            } else a = find(user, id);
            // Form fields overwrite properties of the same name; id and default are not among
            // them, so they survive an edit.
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) a.add(e.getKey(), e.getValue());
            // With a single address it is always the default. Example: A is the default and B
            // exists; a new C saved with makeDefault false stays non-default; saved with true, A
            // and B turn false and only C is true.
            boolean dflt = makeDefault || list(user).size() == 1;
            if (dflt) for (JsonObject o : list(user)) o.addProperty("default", o == a);
            else a.addProperty("default", a.has("default") && a.get("default").getAsBoolean());
            return a;
        }

        synchronized void delete(long user, String id) {
            JsonObject a = find(user, id);
            list(user).remove(a);
            // Deleting the default promotes the first remaining address in list order, so a
            // non-empty list keeps one default.
            if (a.get("default").getAsBoolean() && !list(user).isEmpty()) list(user).get(0).addProperty("default", true);
        }

        synchronized void useSelfTake(long user, JsonObject point) {
            lastSelfTake.put(user, point);
        }

        synchronized JsonObject lastSelfTake(long user) {
            JsonObject p = lastSelfTake.get(user);
            // Falls back to the first seeded self-take point, and gives null when there are none.
            return p != null ? p : selfTake.isEmpty() ? null : selfTake.get(0);
        }
    }

    public static void register(Router r, Store store) {
        Book book = Book.of(store);
        r.get("/order/v2/user_addresses", q -> book.view(store.requireUser(q).id, q.str("keyword")));
        r.post("/order/v2/user_addresses", q -> {
            long u = store.requireUser(q).id;
            // Only the literal string "true" marks the new address as default.
            return book.save(u, null, form(q, book), "true".equals(q.str("default"))).deepCopy();
        });
        // A form with an id: edit, or (AddressManagePresenter) the same fields with default=true to set the default.
        r.put("/order/v2/user_addresses", q -> {
            long u = store.requireUser(q).id;
            // Without this check save would treat an empty id as a new address and create one.
            if (q.str("id").isEmpty()) throw Fail.invalid("地址不存在");
            return book.save(u, q.str("id"), form(q, book), "true".equals(q.str("default"))).deepCopy();
        });
        r.delete("/order/v2/user_addresses/{id}", q -> {
            book.delete(store.requireUser(q).id, q.pathVar("id"));
            return null;
        });
        r.get("/order/v2/user_addresses/address_recognition", q -> {
            store.requireUser(q);
            // The user is looked up only to require a login; the recognised address is not stored.
            return recognise(book, q.str("text"));
        });
        r.get("/order/v2/user_addresses/self_take_address", q -> {
            store.requireUser(q);
            return map(book.selfTake, JsonObject::deepCopy);
        });
        r.get("/order/v2/user_addresses/self_take", q -> {
            JsonObject p = book.lastSelfTake(store.requireUser(q).id);
            // A null reply means no point was chosen and none is seeded.
            return p == null ? null : p.deepCopy();
        });
        // ProvinceReponse / CityReponse / DistrictResponse: {name}
        r.get("/account/v2/areas/provinces", q -> names(book.regions.keySet()));
        r.get("/account/v2/areas/cities", q -> names(province(book, q.str("province")).keySet()));
        r.get("/account/v2/areas/districts", q -> {
            // An unknown province fails inside province with its own message before the city is
            // looked up.
            JsonElement d = province(book, q.str("province")).get(q.str("city"));
            if (d == null) throw Fail.invalid("城市不存在");
            List<String> l = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray()) l.add(e.getAsString());
            return names(l);
        });
    }

    private static JsonArray names(Iterable<String> names) {
        return map(names, n -> obj("name", n));
    }

    private static JsonObject province(Book book, String name) {
        JsonElement p = book.regions.get(name);
        if (p == null) throw Fail.invalid("省份不存在");
        return p.getAsJsonObject();
    }

    /** The form fields, checked as AddressAddNewiPresenter.getHintMsg checks them (same messages). */
    private static JsonObject form(Request q, Book book) {
        // Unescaping happens before line breaks are stripped, so an escaped newline sent by the
        // app is removed as well.
        String name = unescape(q.str("name")).replaceAll("[\r\n]", ""), phone = q.str("phone");
        String province = q.str("province"), city = q.str("city"), district = q.str("district");
        String detail = unescape(q.str("detail")).replaceAll("[\r\n]", "");
        if (name.isEmpty()) throw Fail.invalid("请输入收货人姓名");
        if (phone.isEmpty()) throw Fail.invalid("请输入收货人手机号");
        if (!phone.matches("1\\d{10}")) throw Fail.invalid("请输入正确的手机号");
        if (province.isEmpty() || city.isEmpty() || district.isEmpty()) throw Fail.invalid("请选择所在地区");
        JsonElement c = book.regions.has(province) ? book.regions.getAsJsonObject(province).get(city) : null;
        // The district is found by searching the city's JSON array text for the quoted name:
        // ["西湖区","上城区"] contains "\"西湖区\"", so only a whole entry matches, not part of one.
        if (c == null || !c.getAsJsonArray().toString().contains("\"" + district + "\"")) throw Fail.invalid("请选择所在地区");
        if (detail.isEmpty()) throw Fail.invalid("请输入详细地址");
        // Only these six fields are returned; id and default are set by Book.save.
        return obj("name", name, "phone", phone, "province", province, "city", city, "district", district, "detail", detail);
    }

    /** Undoes commons-text escapeJava (the app escapes name and detail): \\uXXXX, \\n, \\t, \\\", \\\\. */
    static String unescape(String s) {
        // Text without a backslash is returned as it is.
        if (s.indexOf('\\') < 0) return s;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash that ends the string is kept as a plain character.
            if (c != '\\' || i + 1 >= s.length()) {
                b.append(c);
                continue;
            }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) {
                b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else b.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n);
        }
        return b.toString();
    }

    /**
     * Paste-and-recognise: the mobile (1 and 10 digits), the province/city/district the region tree knows (a province or
     * city may be written without its 省/市 suffix; a lone district finds its city and province), the detail after
     * the region, and the name: the remaining short piece of text. Labels such as "收货人：" are dropped.
     */
    static JsonObject recognise(Book book, String text) {
        // Each label is replaced with a space, together with an optional ASCII or full-width
        // colon, so label text is never taken as a name or a region.
        String t = text.replaceAll("(收货人|收件人|姓名|联系人|手机号码|手机号|手机|电话|联系电话|所在地区|详细地址|收货地址|地址)\\s*[:：]?", " ");
        String phone = "";
        // Digits split by spaces or hyphens are joined first, so "139-1234-5678" is read as
        // 13912345678; the lookarounds reject runs longer than 11 digits, and only the first match
        // counts.
        Matcher m = Pattern.compile("(?<!\\d)(1\\d{10})(?!\\d)").matcher(t.replaceAll("(?<=\\d)[\\s-](?=\\d)", ""));
        if (m.find()) {
            phone = m.group(1);
            // t gets the same joining before the phone is cut out, so the positions used below
            // refer to this text.
            t = t.replaceAll("(?<=\\d)[\\s-](?=\\d)", "").replace(phone, " ");
        }
        String province = "", city = "", district = "";
        int end = -1, start = -1, best = 0;
        for (Map.Entry<String, JsonElement> p : book.regions.entrySet()) {
            // A province is found by its full name or without its suffix: "浙江省" also matches "浙江".
            // It is located once per province, and by its first occurrence.
            int[] pat = locate(t, p.getKey(), p.getKey().replaceAll("(维吾尔自治区|壮族自治区|回族自治区|自治区|省|市)$", ""));
            for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().entrySet()) {
                // A city named 市辖区 is never looked for in the text, though one of its districts
                // can still select it.
                int[] cat = "市辖区".equals(c.getKey()) ? null : locate(t, c.getKey(), c.getKey().replaceAll("市$", ""));
                for (JsonElement d : c.getValue().getAsJsonArray()) {
                    int[] dat = locate(t, d.getAsString(), null);
                    // The weights 4, 2 and 1 make a district beat a city plus a province (3), and
                    // a city beat a province alone. A tie keeps the earlier candidate in tree
                    // order, because only a higher score replaces it.
                    int score = (dat != null ? 4 : 0) + (cat != null ? 2 : 0) + (pat != null ? 1 : 0);
                    if (score <= best) continue;
                    best = score;
                    province = p.getKey();
                    // A match on the province alone leaves city and district empty.
                    city = dat != null || cat != null ? c.getKey() : "";
                    district = dat != null ? d.getAsString() : "";
                    start = Integer.MAX_VALUE;
                    end = -1;
                    // The region spans from the earliest to the latest piece found: a province at
                    // 0..2 and a district at 5..8 give start 0 and end 8.
                    for (int[] at : new int[][]{pat, cat, dat})
                        if (at != null) {
                            start = Math.min(start, at[0]);
                            end = Math.max(end, at[1]);
                        }
                }
            }
        }
        String detail = "", rest = t;
        // When no region is found, end stays -1, so detail stays empty and the whole text is left
        // for the name search.
        if (end >= 0) {
            String after = t.substring(end);
            // the detail is the next piece after the region; a name-like piece first (e.g. "...西湖区，李雷，文三路") is the name
            Matcher dm = Pattern.compile("^[\\s,，;；:：]*([^,，;；:：\\n]+)").matcher(after);
            int used = 0;
            while (dm.find()) {
                String piece = dm.group(1).trim();
                used = dm.end();
                // A name-like piece goes to the name side only if more text follows it, so a lone
                // last piece still becomes the detail; matching then starts over on the remaining
                // text.
                if (looksLikeName(piece) && detail.isEmpty() && after.substring(used).matches("(?s).*[^\\s,，;；:：].*")) {
                    rest += " " + piece;
                    dm = Pattern.compile("^[\\s,，;；:：]*([^,，;；:：\\n]+)").matcher(after.substring(used));
                    after = after.substring(used);
                    continue;
                }
                detail = piece;
                break;
            }
            // rest is rebuilt from the text before the region, the pieces added to rest above
            // (everything past the original t), and what follows the detail. The region text
            // itself is dropped, so its names are never taken as the name. Math.min covers a used
            // value left over from a longer after when the loop ends without another piece.
            rest = t.substring(0, start) + " " + rest.substring(t.length()) + " " + after.substring(Math.min(used, after.length()));
            if (detail.contains(" ")) { // "detail name": a last short piece is the name
                String last = detail.substring(detail.lastIndexOf(' ') + 1);
                if (looksLikeName(last)) {
                    detail = detail.substring(0, detail.lastIndexOf(' ')).trim();
                    rest += " " + last;
                }
            }
        }
        String name = "";
        // The first piece of at most 8 characters wins, which can be leftover text before the
        // region as well as a person's name.
        for (String piece : rest.split("[\\s,，;；:：]+"))
            if (!piece.isEmpty() && piece.length() <= 8) {
                name = piece;
                break;
            }
        // Recognition fails only when neither a phone nor a province was found; any partial result
        // is returned.
        if (phone.isEmpty() && province.isEmpty()) throw Fail.invalid("未能识别地址信息，请检查后重试");
        // id "" and default false give the reply an address's shape without saving it.
        return obj("id", "", "name", name, "phone", phone, "province", province, "city", city, "district", district, "detail", detail, "default", false);
    }

    private static boolean looksLikeName(String s) {
        // Two to six Chinese or Latin letters or middle dots, with none of the place characters:
        // "李雷" passes, "文三路" fails on 路.
        return s.matches("[\\u4e00-\\u9fa5A-Za-z·]{2,6}") && !s.matches(".*(号|路|街|室|楼|栋|村|区|巷|层|道|镇|乡|园|苑|弄).*");
    }

    /** {start, end} of the full name in t, else of the short name (when given and of 2+ chars), else null. */
    private static int[] locate(String t, String full, String shortName) {
        // The full name is tried first; a short name is used only if it has at least two
        // characters, so single-character stems never match. The end index is exclusive.
        int i = t.indexOf(full);
        if (i >= 0) return new int[]{i, i + full.length()};
        if (shortName != null && shortName.length() >= 2 && (i = t.indexOf(shortName)) >= 0) return new int[]{i, i + shortName.length()};
        return null;
    }
}
