/*
 * App-wide settings: the tab icons and splash image (seed "splash", a SplashIconBean), the version
 * check (seed "app_version", an AppUpgradeBean; not newer than the app's 4.3.0, so no update; a test
 * offers a newer one through POST /stub/app_version) and
 * the agreements a user is asked to accept once (seed "agreements", with the users who did), and the pictures the
 * seeds name on this server (/img/..., /avatar/...: placeholders, one solid bar each).
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static com.dorvoria.stubserver.Shop.*;

public class SystemRoutes {
    public static void register(Router r, Store store) {
        JsonObject seed = store.seed();
        Set<String> accepted = new HashSet<>(); // "agreement id/user id"
        for (JsonObject a : objs(arr(seed, "agreements")))
            for (JsonElement u : arr(a, "accepted_by")) accepted.add(str(a, "id") + "/" + u.getAsLong());

        r.get("/product/v3/client_icon", q -> seed.get("splash"));
        JsonObject version = seed.getAsJsonObject("app_version");
        r.get("/account/v2/system/client_version", q -> {
            synchronized (version) {
                return version.deepCopy();
            }
        });
        // Test-only: the release the server offers next (android_version, forced, android_url).
        r.post("/stub/app_version", q -> {
            synchronized (version) {
                version.addProperty("android_version", q.str("android_version"));
                version.addProperty("forced", "true".equals(q.str("forced")));
                if (!q.str("android_url").isEmpty()) version.addProperty("android_url", q.str("android_url"));
                return version.deepCopy();
            }
        });
        // A web page of the app's kind: its script hands actions to the app's bridge (window.AppModel).
        r.get("/h5/index", q -> new Router.Raw("text/html; charset=utf-8", ("<html><body><script>"
                + "function act(a,p){AppModel.executeNativeAction(JSON.stringify({action:a,params:p||{}}))}"
                + "</script><a onclick=\"act('cart')\">购物车</a><a onclick=\"act('close_webview')\">关闭</a></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // The release's package (a stand-in file: its name, repeated).
        r.get("/app/{name}", q -> new Router.Raw("application/vnd.android.package-archive",
                String.join("", java.util.Collections.nCopies(512, q.pathVar("name"))).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // A seed picture: one solid bar, its colour from its name, so that pictures tell apart.
        Router.Handler picture = q -> new Router.Raw("image/png", picture(q.pathVar("name")));
        r.get("/img/{name}", picture);
        r.get("/avatar/{name}", picture);
        // UserXieyiResponse: the agreement of that short_name the user has yet to accept, else no id.
        r.get("/account/v2/user_agreement", q -> {
            Store.User u = store.requireUser(q);
            for (JsonObject a : objs(arr(seed, "agreements")))
                if (str(a, "short_name").equals(q.str("short_name")) && !accepted(accepted, str(a, "id") + "/" + u.id))
                    return obj("id", str(a, "id"), "short_name", str(a, "short_name"));
            return new JsonObject();
        });
        r.post("/account/v2/user_agreement", q -> {
            Store.User u = store.requireUser(q);
            for (JsonObject a : objs(arr(seed, "agreements")))
                if (str(a, "id").equals(q.str("user_agreement_id"))) {
                    synchronized (accepted) {
                        accepted.add(str(a, "id") + "/" + u.id);
                    }
                    return null;
                }
            throw Fail.invalid("协议不存在");
        });
    }

    /** A bar ten times as wide as it is high: the app's image views that give no size (wrap_content) are filled to the
     *  screen's length (Glide), so a square would push what follows off the screen. */
    static byte[] picture(String name) throws java.io.IOException {
        int w = 200, h = 20;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 256f, 0.45f, 0.85f));
        img.setRGB(0, 0, w, h, pixels, 0, w);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean accepted(Set<String> accepted, String key) {
        synchronized (accepted) {
            return accepted.contains(key);
        }
    }
}
