/*
 * CPCN bank cards from seed-bankcard.json: the bank list, each user's real name and enterprise, bound
 * cards (at most three). A personal card binds in two steps: apply (an SMS code goes to the card's
 * phone, Store captcha) and confirm with the code. An enterprise card (users with an enterprise bind
 * "limited" cards) gets a small remittance whose amount (yuan; the app confirms in cents) confirms it (test-only GET /stub/bankcards/remittance?user=&card=);
 * three wrong amounts drop it (code 40).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class BankCardRoutes {
    private static final int MAX_CARDS = 3, MAX_TRIES = 3;
    private final Store store;
    private final JsonObject seed;
    private final List<JsonObject> cards = new ArrayList<>(); // {user, bank_id, bank_name, bank_account_no, category, phone, branch_name, state, amount, tries}
    private final Map<String, JsonObject> applications = new LinkedHashMap<>(); // "user/card no" -> personal card awaiting its code
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100;

    static BankCardRoutes of(Store store) {
        return store.area(BankCardRoutes.class, BankCardRoutes::new);
    }

    private BankCardRoutes(Store store) {
        this.store = store;
        seed = StorageRoutes.seed("bankcard");
        cards.addAll(objs(arr(seed, "cards")));
    }

    public static void register(Router r, Store store) {
        BankCardRoutes b = of(store);
        r.get("/account/cpcn_bank", q -> b.banks());
        r.get("/account/v2/cpcn_bank_account", q -> b.list(store.requireUser(q).id, false));
        r.get("/account/v2/user_bank_account/quick", q -> b.list(store.requireUser(q).id, true));
        r.get("/account/v2/cpcn_bank_account/bind_category", q -> b.bindCategory(store.requireUser(q)));
        r.get("/account/v2/cpcn_bank_account/pid_no", q -> b.account(store.requireUser(q)));
        r.post("/account/v2/cpcn_bank_account", q -> b.apply(store.requireUser(q), q));
        r.post("/account/v2/cpcn_bank_account/confirm", q -> b.confirm(store.requireUser(q), q));
        r.delete("/account/v2/cpcn_bank_account", q -> b.unbind(store.requireUser(q).id, digits(q.str("bank_account_number"))));
        // test-only: what the user reads on the enterprise account's statement
        r.get("/stub/bankcards/remittance", q -> b.remitted(Long.parseLong(q.str("user")), q.str("card")));
    }

    private static String digits(String s) {
        return s.replaceAll("\\s", "");
    }

    private JsonObject person(long user) {
        JsonObject p = seed.has("people") ? seed.getAsJsonObject("people").getAsJsonObject(String.valueOf(user)) : null;
        return p == null ? new JsonObject() : p;
    }

    private boolean enterprise(long user) {
        return !str(person(user), "enterprise_name", "").isEmpty();
    }

    private JsonObject bank(String no) {
        for (JsonObject b : objs(arr(seed, "banks"))) if (str(b, "no").equals(no) || str(b, "name").equals(no)) return b;
        throw Fail.invalid("请选择开户银行");
    }

    /** BankLetterEntity list: banks grouped by initial. */
    private JsonArray banks() {
        Map<String, JsonArray> letters = new java.util.TreeMap<>();
        for (JsonObject b : objs(arr(seed, "banks")))
            letters.computeIfAbsent(str(b, "letter"), k -> new JsonArray()).add(obj("no", str(b, "no"), "name", str(b, "name"), "sortLetters", str(b, "letter")));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : letters.entrySet()) a.add(obj("pinyin", e.getKey(), "bank", e.getValue()));
        return a;
    }

    private synchronized List<JsonObject> bound(long user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cards) if (integer(c, "user") == user && "bound".equals(str(c, "state"))) l.add(c);
        return l;
    }

    private synchronized JsonObject card(long user, String no, String state) {
        for (JsonObject c : cards) if (integer(c, "user") == user && str(c, "bank_account_no").equals(no) && state.equals(str(c, "state"))) return c;
        return null;
    }

    /** BankInfoEntity list of the bound cards (quick pay: the personal ones). */
    JsonArray list(long user, boolean quick) { // also PayRoutes (quick-pay cards of a payment slip)
        JsonArray a = new JsonArray();
        for (JsonObject c : bound(user)) {
            if (quick && !"person".equals(str(c, "category"))) continue;
            JsonObject b = bank(str(c, "bank_id"));
            a.add(obj("id", str(c, "id"), "bankCode", Integer.parseInt(str(b, "no")), "bank_name", str(b, "name"),
                    "bank_account_no", str(c, "bank_account_no"), "bank_category", str(c, "category"), "logo", str(b, "logo", ""),
                    "phone", str(c, "phone", ""), "day_pay_limit", integer(b, "day_pay_limit"), "single_pay_limit", integer(b, "single_pay_limit")));
        }
        return a;
    }

    /** BankCardEntity: "limited" (对公) for enterprise users with the card awaiting its remittance check, else "person". */
    private synchronized JsonObject bindCategory(Store.User u) {
        JsonObject pending = null;
        for (JsonObject c : cards) if (integer(c, "user") == u.id && "pending".equals(str(c, "state"))) pending = c;
        return obj("bank_account_no", pending == null ? "" : str(pending, "bank_account_no"),
                "bank_branch_name", pending == null ? "" : str(pending, "branch_name", ""), "bank_category", enterprise(u.id) ? "limited" : "person");
    }

    /** MemberAccountEntity: real name and ID number, enterprise, account figures. */
    private JsonObject account(Store.User u) {
        JsonObject p = person(u.id);
        return obj("name", str(p, "name", ""), "pid_no", str(p, "pid_no", ""), "level", u.level, "enterprise_name", str(p, "enterprise_name", ""),
                "user_account", SettingsRoutes.userAccount(store, u, ""));
    }

    /** EnterpriseBean of the mine tab: empty without an enterprise; else its account's state by its card (none yet: to
     *  be bound; awaiting the remittance check: to be confirmed; bound: authenticated); open_enterprise once a personal
     *  card is bound (the personal account). */
    synchronized JsonObject enterpriseOf(Store.User u) {
        String category = "", state = "", alipay = "";
        if (enterprise(u.id)) {
            category = "photocopy";
            state = "accepted";
            for (JsonObject c : cards)
                if (integer(c, "user") == u.id && "limited".equals(str(c, "category"))) {
                    boolean bound = "bound".equals(str(c, "state"));
                    category = bound ? "wechatAccountState" : "enterprise";
                    state = bound ? "authenticated" : "accepted";
                    alipay = bound ? "authenticated" : "";
                }
        }
        boolean personal = false;
        for (JsonObject c : bound(u.id)) personal |= "person".equals(str(c, "category"));
        return obj("name", str(person(u.id), "enterprise_name", ""), "state", state, "state_category", category, "alipay_account_state", alipay,
                "greetings", state.isEmpty() ? "" : "您好，" + str(person(u.id), "name", u.nickname), "open_enterprise", personal);
    }

    private void checkRoom(long user, String no) {
        if (no.length() < 12 || !no.matches("\\d+")) throw Fail.invalid("请输入正确的银行卡号");
        if (bound(user).size() >= MAX_CARDS) throw Fail.invalid("最多绑定" + MAX_CARDS + "张银行卡");
        if (card(user, no, "bound") != null) throw Fail.invalid("该银行卡已绑定");
    }

    /** bank_account_type 11: personal card, the code goes to bank_phone_number; 12: enterprise card, a remittance is made. */
    private synchronized Object apply(Store.User u, Request q) {
        String no = digits(q.str("bank_account_number"));
        JsonObject b = bank(q.str("bank_id").isEmpty() ? q.str("bank_name") : q.str("bank_id"));
        checkRoom(u.id, no);
        if (q.str("bank_account_name").isEmpty()) throw Fail.invalid("请输入开户名");
        JsonObject c = obj("id", String.valueOf(nextId++), "user", u.id, "bank_id", str(b, "no"), "bank_account_no", no,
                "branch_name", q.str("branch_name"), "name", q.str("bank_account_name"));
        if ("12".equals(q.str("bank_account_type"))) {
            if (!enterprise(u.id)) throw Fail.invalid("请先完成企业认证");
            for (JsonObject old : new ArrayList<>(cards)) if (integer(old, "user") == u.id && "pending".equals(str(old, "state"))) cards.remove(old);
            c.addProperty("category", "limited");
            c.addProperty("state", "pending");
            c.addProperty("amount", String.format("%.2f", (1 + random.nextInt(99)) / 100.0));
            c.addProperty("tries", 0);
            cards.add(c);
            return null;
        }
        String phone = q.str("bank_phone_number");
        if (!phone.matches("1\\d{10}")) throw Fail.invalid("请输入正确的手机号");
        c.addProperty("category", "person");
        c.addProperty("phone", phone);
        applications.put(u.id + "/" + no, c);
        store.newCaptcha(phone);
        return null;
    }

    /** verify_way 10: SMS code s_mscode for bank_account_no; 20: remitted amount for the pending enterprise card. */
    private synchronized Object confirm(Store.User u, Request q) {
        String no = digits(q.str("bank_account_no"));
        if ("20".equals(q.str("verify_way"))) {
            JsonObject c = card(u.id, no, "pending");
            if (c == null) throw new Fail("40", "该银行卡不在验证中，请重新绑定");
            double amount;
            try {
                amount = Double.parseDouble(q.str("amount"));
            } catch (RuntimeException e) {
                throw Fail.invalid("请输入打款金额");
            }
            if (Math.abs(amount - Double.parseDouble(str(c, "amount")) * 100) < 0.5) { // the app sends cents
                if (bound(u.id).size() >= MAX_CARDS) throw Fail.invalid("最多绑定" + MAX_CARDS + "张银行卡");
                c.addProperty("state", "bound");
                return null;
            }
            int tries = integer(c, "tries") + 1;
            c.addProperty("tries", tries);
            if (tries >= MAX_TRIES) {
                cards.remove(c);
                throw new Fail("40", "验证失败次数过多，请重新绑定");
            }
            throw Fail.invalid("打款金额不正确，还可尝试" + (MAX_TRIES - tries) + "次");
        }
        JsonObject c = applications.get(u.id + "/" + no);
        if (c == null) throw Fail.invalid("请先获取验证码");
        if (!store.captchaMatches(str(c, "phone"), q.str("s_mscode"))) throw Fail.invalid("验证码错误");
        checkRoom(u.id, no);
        store.useCaptcha(str(c, "phone"));
        applications.remove(u.id + "/" + no);
        c.addProperty("state", "bound");
        cards.add(c);
        return null;
    }

    private synchronized Object unbind(long user, String no) {
        JsonObject c = card(user, no, "bound");
        if (c == null) throw Fail.invalid("银行卡不存在");
        cards.remove(c);
        return null;
    }

    /** The amount remitted to the user's enterprise card awaiting its check (what the user reads on the statement), or null. */
    public synchronized String remitted(long user, String cardNo) {
        JsonObject c = card(user, digits(cardNo), "pending");
        return c == null ? null : str(c, "amount");
    }
}
