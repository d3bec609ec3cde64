/*
 * Paying orders and recharges (payment/v2/...; a recharge slip, category "recharge", pays Member.cashIn
 * through cashInPaid and never from the balance): the payment slip of an order (PaymentSlipEntity: amount, balance, pay deadline,
 * pay methods, quick-pay cards), paying it (OrderPayResponse): balance with the payment password (wrong: code 3080,
 * five wrong in a row: 2000, locked), CPCN quick pay (an SMS code to the card's phone, then
 * cpcn_payment/verification_code pays), WeChat / Alipay / bank app (a pending payment and the params the app hands
 * to the SDK; the SDK stand-ins do not pay, so it stays pending until the vendor's notice, POST
 * /stub/payments/{txSn}/notify), the payment state (PayResultEntity: 30 paid, 10 pending) and the paid page
 * (PaySuccessBean). The payment password is Store.User.pay_pwd (SettingsRoutes), the quick-pay cards are the
 * user's personal cards (BankCardRoutes). Seed: seed-pay.json {pay_from, paid_banner {image, action, parameter}}.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.dorvoria.stubserver.Shop.*;

public class PayRoutes {
    private static final int MAX_WRONG = 5;

    private final Store store;
    private final OrderRoutes.Orders orders;
    private final JsonObject seed;
    private final Map<Long, Integer> wrong = new HashMap<>();
    private final Map<String, JsonObject> slips = new LinkedHashMap<>();
    /** txSn to {txSn, slip, pay_from, state pending|paid, mobile} */
    private final Map<String, JsonObject> txns = new LinkedHashMap<>();
    private long next = 1;

    private PayRoutes(Store store) {
        this.store = store;
        this.orders = OrderRoutes.Orders.of(store);
        seed = OrderRoutes.seedFile("seed-pay.json");
    }

    static PayRoutes of(Store store) {
        return store.area(PayRoutes.class, PayRoutes::new);
    }

    public static void register(Router r, Store store) {
        PayRoutes p = of(store);
        r.post("/payment/v2/payments", p::slip);
        r.put("/payment/v2/payments", p::pay);
        r.put("/payment/v2/cpcn_payment/verification_code", p::verifyCode);
        r.get("/payment/v2/cpcn_payment/{id}", q -> {
            store.requireUser(q);
            boolean paid = p.isPaid(q.pathVar("id"));
            return obj("state", paid ? 30 : 10, "state_name", paid ? "支付成功" : "支付处理中，请稍后再试");
        });
        // Any success counts as paid in the app, so an unpaid slip is an error here.
        r.get("/payment/v2/alipay_payments/international/{id}", q -> {
            store.requireUser(q);
            if (!p.isPaid(q.pathVar("id"))) throw new Fail("3001", "支付未完成");
            return null;
        });
        r.post("/stub/payments/{txSn}/notify", p::notifyPaid);
        r.get("/account/v2/user_pay_password/check_pay_account", q -> {
            Store.User u = store.requireUser(q);
            if (!"normal".equals(u.state)) throw Fail.invalid("账户状态异常，暂不能使用余额支付");
            return null;
        });
        r.post("/account/v2/phone_captcha/cpcn_quick_pay", q -> {
            store.requireUser(q);
            if (!q.str("mobile").matches("1\\d{10}")) throw Fail.invalid("请输入正确的手机号");
            store.newCaptcha(q.str("mobile"));
            return null;
        });
        // PaySuccessBean: the banner of the paid page and the amount paid
        r.get("/product/v3/billboard/order_paid", q -> {
            JsonObject o = p.orders.get(store.requireUser(q).id, q.str("order_id"));
            JsonObject b = p.seed.getAsJsonObject("paid_banner");
            return obj("image", str(b, "image"), "action", str(b, "action"), "parameter", str(b, "parameter"), "amount", o.get("amount"));
        });
    }

    /** BankInfoEntity of the user's bound personal cards (BankCardRoutes). */
    private JsonArray quickBanks(Store.User u) {
        return BankCardRoutes.of(store).list(u.id, true);
    }

    /** The unpaid order, or the pending recharge (Member.cashIn) of a "recharge" slip. */
    private JsonObject unpaid(Store.User u, String id, boolean recharge) {
        if (recharge) {
            JsonObject c = Member.of(store).cashIn(id);
            if (c == null || c.get("user_id").getAsLong() != u.id) throw Fail.invalid("充值单不存在");
            if (!"pending".equals(str(c, "state"))) throw Fail.invalid("充值单已支付");
            return c;
        }
        JsonObject o = orders.get(u.id, id);
        if (!"created".equals(str(o, "state"))) throw Fail.invalid("closed".equals(str(o, "state")) ? "订单已超时关闭" : "订单已支付");
        return o;
    }

    private JsonObject unpaid(Store.User u, JsonObject slip) {
        return unpaid(u, str(slip, "order"), "recharge".equals(str(slip, "category")));
    }

    private void paid(JsonObject slip, String how) {
        if ("recharge".equals(str(slip, "category"))) Member.of(store).cashInPaid(str(slip, "order"), how);
        else orders.paid(orders.byId(str(slip, "order")), how);
    }

    /** form {id: order id (or recharge id), category order|recharge}: a new slip; a recharge is not paid from the balance. */
    private synchronized Object slip(Request q) {
        Store.User u = store.requireUser(q);
        String category = q.str("category").isEmpty() ? "order" : q.str("category");
        boolean recharge = "recharge".equals(category);
        JsonObject o = unpaid(u, q.str("id"), recharge);
        double amount = o.get("amount").getAsDouble();
        JsonArray quick = quickBanks(u);
        JsonArray payFrom = amount == 0 ? new JsonArray() : arr(seed, "pay_from").deepCopy();
        if (amount == 0) payFrom.add("balance");
        if (recharge) payFrom.remove(new com.google.gson.JsonPrimitive("balance"));
        long deadline;
        try {
            deadline = recharge ? System.currentTimeMillis() / 1000 + 1800
                    : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "end_at")).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        String id = "P" + (next++);
        JsonObject s = obj("id", id, "orderId", str(o, "id"), "category", category,
                "state", "created", "account_id", String.valueOf(u.id), "amount", amount, "balance", u.balance, "timestamp", deadline,
                "auto_payment", amount == 0, "payBody", null, "flower_stagings", new JsonArray(), "user_state", "normal".equals(u.state),
                "binding", quick.size() > 0, "pay_from", payFrom, "user_quick_banks", quick, "cpcn_bank_options", new JsonArray());
        slips.put(id, obj("id", id, "order", str(o, "id"), "category", category, "user", u.id, "auto", amount == 0));
        return s;
    }

    /** The user's payment slip (also OldMvpRoutes: an offline payment's payment_id). */
    synchronized JsonObject ownSlip(Store.User u, String id) {
        JsonObject s = slips.get(id);
        if (s == null || s.get("user").getAsLong() != u.id) throw Fail.invalid("支付单不存在");
        return s;
    }

    /** form {id: slip id, pay_from, pay_password | user_bank_account_id, mobile}: OrderPayResponse. */
    private synchronized Object pay(Request q) {
        Store.User u = store.requireUser(q);
        JsonObject s = ownSlip(u, q.str("id"));
        JsonObject o = unpaid(u, s);
        double amount = o.get("amount").getAsDouble();
        String how = q.str("pay_from"), txSn = "T" + System.currentTimeMillis() + (next++);
        JsonObject tx = obj("txSn", txSn, "slip", str(s, "id"), "pay_from", how, "state", "pending");
        switch (how) {
            case "balance":
                if ("recharge".equals(str(s, "category"))) throw Fail.invalid("暂不支持该支付方式");
                if (!s.get("auto").getAsBoolean()) checkPassword(u, q.str("pay_password"));
                synchronized (u) {
                    if (u.balance < amount) throw Fail.invalid("余额不足，请选择其他支付方式");
                    u.balance = OrderRoutes.money(u.balance - amount);
                }
                orders.paid(o, "balance");
                tx.addProperty("state", "paid");
                txns.put(txSn, tx);
                return obj("txSn", txSn, "amount", amount);
            case "wechat_app": {
                txns.put(txSn, tx);
                // handed to CPCNPay.weixinPay as is: the WeChat pay request (PaymentBodyEntity keys)
                String params = obj("appId", "WECHAT_APP_ID_PLACEHOLDER", "partnerId", "1900000109", "prepayId", "wx" + txSn,
                        "nonceStr", Long.toHexString(txSn.hashCode()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "package", "Sign=WXPay", "paySign", "STUB-" + txSn).toString();
                return obj("txSn", txSn, "qrAuthCode", params, "amount", amount);
            }
            case "alipay":
                txns.put(txSn, tx);
                // handed to the Alipay PayTask as its order string
                return obj("txSn", txSn, "alipayResult", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + obj("out_trade_no", txSn, "total_amount", String.format("%.2f", amount), "subject", "订单" + str(o, "no")) + "&sign=STUB",
                        "amount", amount);
            case "cpcn_bank_app_pay":
                txns.put(txSn, tx);
                return obj("txSn", txSn, "bankPayUrl", AccountRoutes.host(q) + "/stub/cpcn/bank_pay?tx=" + txSn, "amount", amount);
            case "cpcn_quick_pay": {
                JsonObject card = null;
                for (JsonObject c : objs(quickBanks(u))) if (str(c, "id").equals(q.str("user_bank_account_id"))) card = c;
                if (card == null) throw new Fail("409", "请先绑定银行卡");
                String mobile = str(card, "phone", u.mobile);
                store.newCaptcha(mobile);
                tx.addProperty("mobile", mobile);
                txns.put(txSn, tx);
                return obj("txSn", txSn, "amount", amount);
            }
            default:
                throw Fail.invalid("暂不支持该支付方式");
        }
    }

    /** form {id: slip id, verification_code}: the SMS code of the slip's latest quick-pay request pays it. */
    private synchronized Object verifyCode(Request q) {
        Store.User u = store.requireUser(q);
        JsonObject s = ownSlip(u, q.str("id")), tx = null;
        for (JsonObject t : txns.values())
            if (str(t, "slip").equals(str(s, "id")) && "cpcn_quick_pay".equals(str(t, "pay_from")) && "pending".equals(str(t, "state"))) tx = t;
        if (tx == null) throw Fail.invalid("请先获取验证码");
        if (!store.captchaMatches(str(tx, "mobile"), q.str("verification_code"))) throw Fail.invalid("验证码错误");
        store.useCaptcha(str(tx, "mobile"));
        paid(s, "cpcn_quick_pay");
        tx.addProperty("state", "paid");
        return null;
    }

    /** The vendor's notice that a pending WeChat / Alipay / bank payment went through (test-only). */
    private synchronized Object notifyPaid(Request q) {
        JsonObject tx = txns.get(q.pathVar("txSn"));
        if (tx == null) throw Fail.invalid("支付流水不存在");
        if (!"paid".equals(str(tx, "state"))) {
            paid(slips.get(str(tx, "slip")), str(tx, "pay_from"));
            tx.addProperty("state", "paid");
        }
        return null;
    }

    /** A txSn, or a slip id (then: is its order paid). */
    private synchronized boolean isPaid(String id) {
        JsonObject tx = txns.get(id);
        if (tx != null) return "paid".equals(str(tx, "state"));
        JsonObject s = slips.get(id);
        if (s == null) throw Fail.invalid("支付单不存在");
        if ("recharge".equals(str(s, "category"))) return "paid".equals(str(Member.of(store).cashIn(str(s, "order")), "state"));
        String state = str(orders.byId(str(s, "order")), "state");
        return !"created".equals(state) && !"closed".equals(state) && !"cancelled".equals(state);
    }

    /** Wrong: 3080 with the tries left; the fifth wrong in a row locks (2000). */
    private synchronized void checkPassword(Store.User u, String pw) {
        String real = u.pay_pwd; // set in SettingsRoutes (seed-account.json)
        if (real == null) throw Fail.invalid("请先设置支付密码");
        int n = wrong.getOrDefault(u.id, 0);
        if (n >= MAX_WRONG) throw new Fail("2000", "支付密码已锁定，请找回支付密码");
        if (!real.equals(pw)) {
            wrong.put(u.id, ++n);
            if (n >= MAX_WRONG) throw new Fail("2000", "支付密码错误次数过多，已锁定");
            throw new Fail("3080", "支付密码错误，还可以输入" + (MAX_WRONG - n) + "次");
        }
        wrong.remove(u.id);
    }
}
