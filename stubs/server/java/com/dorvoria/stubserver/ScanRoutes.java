/*
 * The codes the home screen's scanner sends (MainPresenter.requestScanResult), from seed-scan.json: a store's VVIP
 * upgrade code (CheckVipCodeBean, the store whose gift bags it opens) and an event's sign-in code (its id and
 * ciphertext; an enrolled user is checked in and gets the message to show).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class ScanRoutes {
    private final JsonObject seed = OrderRoutes.seedFile("seed-scan.json");
    /** Event id to the users checked in. */
    private final Map<String, Set<Long>> checkedIn = new HashMap<>();

    public static void register(Router r, Store store) {
        ScanRoutes s = store.area(ScanRoutes.class, st -> new ScanRoutes());
        r.get("/store/v2/app/store_user/checkout_vvip_code", q -> {
            store.requireUser(q);
            for (JsonObject st : objs(arr(s.seed, "stores")))
                if (q.str("store_vvip_upgrade_code").equals(str(st, "vvip_upgrade_code"))) return obj("store_id", str(st, "id"));
            throw Fail.invalid("无效的升级码");
        });
        r.post("/event/v2/enroll/ciphertext", q -> {
            Store.User u = store.requireUser(q);
            for (JsonObject e : objs(arr(s.seed, "events"))) {
                if (!q.str("enroll_id").equals(str(e, "id")) || !q.str("ciphertext").equals(str(e, "ciphertext"))) continue;
                if (!arr(e, "enrolled").contains(new JsonPrimitive(u.id))) throw Fail.invalid("您未报名该活动");
                synchronized (s.checkedIn) {
                    s.checkedIn.computeIfAbsent(str(e, "id"), k -> new LinkedHashSet<>()).add(u.id);
                }
                return "签到成功：" + str(e, "name");
            }
            throw Fail.invalid("无效的签到码");
        });
    }
}
