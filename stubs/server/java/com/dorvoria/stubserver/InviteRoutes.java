/*
 * The invite link (user_profile / user_data invite_url, the QR code InviteShareActivity draws): who invites,
 * and the users who bound this inviter (Store.User.invite_user_mobile), mobiles masked. No token needed.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonArray;

import static com.dorvoria.stubserver.Shop.*;

public class InviteRoutes {
    public static void register(Router r, Store store) {
        r.get("/invite", q -> {
            Store.User me = null;
            for (Store.User u : store.users()) if (String.valueOf(u.id).equals(q.str("user"))) me = u;
            if (me == null) throw Fail.invalid("邀请链接无效");
            JsonArray invited = new JsonArray();
            for (Store.User u : store.users())
                if (me.mobile != null && me.mobile.equals(u.invite_user_mobile))
                    invited.add(obj("nickname", u.nickname, "avatar", u.avatar, "level", u.level,
                            "mobile", u.mobile == null ? "" : u.mobile.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2")));
            return obj("invite_user_id", String.valueOf(me.id), "invite_user_nickname", me.nickname, "invite_avatar", me.avatar,
                    "level", me.level, "invite_url", AccountRoutes.host(q) + "/invite?user=" + me.id, "invited_users", invited);
        });
    }
}
