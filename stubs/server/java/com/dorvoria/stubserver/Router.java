/*
 * Routes keyed by HTTP method + path (query ignored). A path segment written "{name}" matches any
 * one segment and is available as Request.pathVar(name). Handlers return the payload for "data";
 * they throw Fail for business errors.
 */
package com.dorvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Router implements HttpHandler {
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> patterns = new ArrayList<>(); // {method, String[] segments, Handler}

    public Router get(String path, Handler h) { return add("GET", path, h); }
    public Router post(String path, Handler h) { return add("POST", path, h); }
    public Router put(String path, Handler h) { return add("PUT", path, h); }
    public Router delete(String path, Handler h) { return add("DELETE", path, h); }

    public Router add(String method, String path, Handler h) {
        path = Request.normalize(path);
        if (path.contains("{")) patterns.add(new Object[]{method, path.split("/"), h});
        else exact.put(method + " " + path, h);
        return this;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            Request r = new Request(ex);
            Handler h = find(r);
            if (h == null) throw new Fail("404", "not found");
            Object data = h.handle(r);
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                send(ex, raw.status, raw.type, raw.type.startsWith("application/json") ? absolute(ex, new String(raw.bytes, StandardCharsets.UTF_8)) : raw.bytes);
                return;
            }
            reply = envelope("0000", "success", data);
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            reply = envelope("500", String.valueOf(e), null);
        }
        send(ex, "application/json; charset=utf-8", absolute(ex, GSON.toJson(reply)));
    }

    /** The store names its pictures by their path on this server ("/img/x.png", "/avatar/1.png"); an answer gives
     *  them whole, on the address the client asked (SystemRoutes serves them). */
    static byte[] absolute(HttpExchange ex, String json) {
        String host = "\"http://" + ex.getRequestHeaders().getFirst("Host");
        return json.replace("\"/img/", host + "/img/").replace("\"/avatar/", host + "/avatar/").getBytes(StandardCharsets.UTF_8);
    }

    /** A handler's answer sent as is, without the envelope (a stored file). */
    public static class Raw {
        final String type;
        final byte[] bytes;
        final int status;

        public Raw(String type, byte[] bytes) {
            this(type, bytes, 200);
        }

        /** With an HTTP status (clients that read raw bodies take errors from the status). */
        public Raw(String type, byte[] bytes, int status) {
            this.type = type;
            this.bytes = bytes;
            this.status = status;
        }
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        send(ex, 200, type, out);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod()); // the GET's headers, its length among them, no body
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(status, head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    private Handler find(Request r) {
        String method = "HEAD".equals(r.method()) ? "GET" : r.method(); // HEAD answers as GET does
        Handler h = exact.get(method + " " + r.path());
        if (h != null) return h;
        String[] segs = r.path().split("/");
        for (Object[] p : patterns) {
            String[] pat = (String[]) p[1];
            if (!p[0].equals(method) || pat.length != segs.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                else ok = pat[i].equals(segs[i]);
            }
            if (ok) {
                r.pathVars().putAll(vars);
                return (Handler) p[2];
            }
        }
        return null;
    }

    private static JsonObject envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }
}
