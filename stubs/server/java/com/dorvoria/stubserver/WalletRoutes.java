/*
 * A member's money and coins from the user and the Member state (the account itself, account/v2/user, is
 * SettingsRoutes'): recharge options and new recharges (order/v2/user_cash_in), balance records and a record's details (finance/v2/user_balances), the offline transfer
 * account, the coin mall with its goods, coin records (finance/v2/user_coin) and the daily check-in.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class WalletRoutes {
    private static final String[][] BALANCE_TYPES = {{"recharge", "充值"}, {"pay", "消费"}, {"refund", "退款"}, {"borrow", "借款"}};
    private static final String[][] PAY_FROM = {{"balance", "余额"}, {"wechat", "微信"}, {"wechat_app", "微信"}, {"alipay", "支付宝"}, {"cpcn_quick_pay", "快捷支付"},
            {"cpcn_o2o", "银联支付"}, {"offline", "线下支付"}};

    public static void register(Router r, Store store) {
        Shop shop = Shop.of(store);
        Member m = Member.of(store);
        JsonObject cash = m.seed.getAsJsonObject("cash_in"), coin = m.seed.getAsJsonObject("coin");
        // GetCashInInfo: the options and the minimum of the user's level
        r.get("/order/v2/user_cash_in", q -> {
            Store.User u = store.requireUser(q);
            JsonObject min = cash.getAsJsonObject("min");
            return obj("level", u.level, "balance_control", min.has(u.level) ? min.get(u.level).getAsDouble() : 0,
                    "cpcn_b2b", arr(cash, "b2b_levels").contains(new com.google.gson.JsonPrimitive(u.level)), "cash_in_options", arr(cash, "options"));
        });
        // body UserCashinRequest {amount}: a pending recharge; UserCashInResponse {id}
        r.post("/order/v2/user_cash_in", q -> {
            Store.User u = store.requireUser(q);
            double amount;
            try {
                amount = Double.parseDouble(q.str("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) throw Fail.invalid("请输入充值金额");
            return obj("id", str(m.newCashIn(u, amount), "id"));
        });
        // BanaceDetailsResponse list, newest first; type (recharge|pay|refund|borrow) and date (yyyy-MM) filter
        r.get("/finance/v2/user_balances", q -> {
            Store.User u = store.requireUser(q);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : m.balanceRecords(u))
                if ((q.str("type").isEmpty() || q.str("type").equals(str(b, "type"))) && str(b, "create_at").startsWith(q.str("date"))) found.add(b);
            return map(MemberRoutes.page(found, q, 10), b -> obj("no", str(b, "no"), "category", label(BALANCE_TYPES, str(b, "type")), "pay_from", str(b, "pay_from"),
                    "remark", str(b, "remark"), "create_at", str(b, "create_at"), "offline_payment_state", "", "amount", b.get("amount")));
        });
        // BillDetailsEntity of one of the user's balance records, by its no (a transfer's shows the account paid to)
        r.get("/finance/v2/user_balances/{id}", q -> {
            Store.User u = store.requireUser(q);
            for (JsonObject b : m.balanceRecords(u)) {
                if (!str(b, "no").equals(q.pathVar("id"))) continue;
                JsonObject bank = cash.getAsJsonObject("bank");
                return obj("amount", b.get("amount"), "created_at", str(b, "create_at"), "pay_from", str(b, "pay_from"),
                        "pay_from_name", label(PAY_FROM, str(b, "pay_from")), "payment_state", label(BALANCE_TYPES, str(b, "type")) + "成功",
                        "remark", str(b, "remark"), "offline_vo", null, "o2o_vo", !"cpcn_o2o".equals(str(b, "pay_from")) ? null
                                : obj("bank_account_name", str(bank, "bank_name"), "bank_account_no", str(bank, "bank_account"), "ud_id", str(b, "no")));
            }
            throw Fail.invalid("账单不存在");
        });
        // EnterpriseBankInfo (the app sends it with header hostName:DMS)
        r.get("/v2/user_cash_in/enterprise_bank_info", q -> {
            store.requireUser(q);
            return cash.get("bank");
        });

        // IntegralMallEntity
        r.get("/product/v2/coin_mall", q -> {
            Store.User u = store.requireUser(q);
            int created = 0;
            for (JsonObject c : m.coinRecords(u)) if (integer(c, "amount") > 0) created += integer(c, "amount");
            return obj("check_in_log_vo", signData(m, u, coin), "poster_item_volist", arr(coin, "banners"),
                    "product_label_option_volist", map(objs(arr(coin, "labels")), l -> obj("id", str(l, "id"), "name", str(l, "name"), "plate", str(l, "id"), "select", false)),
                    "user_account_vo", obj("avatar", u.avatar, "nickname", u.nickname, "level", u.level, "coin", u.coin, "coin_created", created));
        });
        // GoodsEntity list (with coin) of a coin-mall label: id, page, page_size
        r.get("/product/v2/products/label_product", q -> coinGoods(shop, coin, q, g -> q.str("id").equals(str(g, "label"))));
        // ... of a coin band: coin_section 1 (< 3000), 2 (3000-10000), else (> 10000); sort coin|updated_at, order
        r.get("/product/v2/products/coin_section_product", q -> {
            String s = q.str("coin_section");
            return coinGoods(shop, coin, q, g -> {
                int c = integer(g, "coin");
                return "1".equals(s) ? c < 3000 : "2".equals(s) ? c >= 3000 && c <= 10000 : c > 10000;
            });
        });
        // IntegralHistoryEntity list, newest first; category and date (yyyy-MM) filter
        r.get("/finance/v2/user_coin", q -> {
            Store.User u = store.requireUser(q);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : m.coinRecords(u))
                if ((q.str("category").isEmpty() || q.str("category").equals(str(c, "category"))) && str(c, "created_at").startsWith(q.str("date"))) found.add(c);
            return map(MemberRoutes.page(found, q, 10), c -> obj("order_no", str(c, "order_no"), "category", str(c, "category"), "state", str(c, "state"),
                    "created_at", str(c, "created_at"), "user_nickname", u.nickname, "amount", integer(c, "amount")));
        });
        // Daily check-in: the day's coins; a second one the same day is refused. The data is the message.
        r.post("/account/v2/check_in_log", q -> {
            Store.User u = store.requireUser(q);
            if (checkIns(m, u).contains(day(0))) throw Fail.invalid("今日已签到");
            m.addCoins(u, "check_in", integer(coin, "check_in"), "");
            return "签到成功，获得" + integer(coin, "check_in") + "积分";
        });
    }

    private static String label(String[][] names, String key) {
        for (String[] t : names) if (t[0].equals(key)) return t[1];
        return key;
    }

    private static Object coinGoods(Shop shop, JsonObject coin, Request q, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : objs(arr(coin, "goods"))) if (keep.test(g)) found.add(g);
        if ("coin".equals(q.str("sort"))) {
            Comparator<JsonObject> by = Comparator.comparingInt(g -> integer(g, "coin"));
            found.sort("desc".equals(q.str("order")) ? by.reversed() : by);
        } else {
            found.sort(Comparator.comparing((JsonObject g) -> str(shop.goods(str(g, "goods")), "updated_at", "")).reversed());
        }
        return map(MemberRoutes.page(found, q, 20), g -> MemberRoutes.goodsEntity(shop.goods(str(g, "goods")), integer(g, "coin")));
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static Set<String> checkIns(Member m, Store.User u) {
        Set<String> days = new HashSet<>();
        for (JsonObject c : m.coinRecords(u)) if ("check_in".equals(str(c, "category"))) days.add(str(c, "created_at").substring(0, 10));
        return days;
    }

    /** MemberCenterBean.CheckInLogVoDTO: the run of check-ins, the days of the last 28 checked in, today's state, the
     *  last 7 days and the user's mana (SourceRoutes). */
    static JsonObject checkInLog(Store store, Store.User u) {
        Member m = Member.of(store);
        JsonObject sign = signData(m, u, m.seed.getAsJsonObject("coin"));
        Set<String> days = checkIns(m, u);
        int month = 0;
        for (int d = -27; d <= 0; d++) if (days.contains(day(d))) month++;
        int[] mana = SourceRoutes.of(store).mana(u);
        return obj("check_in_quantity", sign.get("quantity"), "check_in_twenty_eight_quantity", month, "check_in_flag", sign.get("sign"),
                "mana", mana[0], "mana_created", mana[1], "check_in_date",
                map(objs(arr(sign, "data")), d -> obj("date", str(d, "date"), "check_in_flag", d.get("sign"), "coin", d.get("coin"))));
    }

    /** SignDataEntity: days checked in running up to today (or yesterday), today's state, the last 7 days. */
    private static JsonObject signData(Member m, Store.User u, JsonObject coin) {
        Set<String> days = checkIns(m, u);
        int run = 0;
        for (int d = days.contains(day(0)) ? 0 : -1; days.contains(day(d)); d--) run++;
        JsonArray week = new JsonArray();
        for (int d = -6; d <= 0; d++) week.add(obj("date", day(d), "coin", integer(coin, "check_in"), "sign", days.contains(day(d))));
        return obj("quantity", run, "sign", days.contains(day(0)), "data", week);
    }
}
