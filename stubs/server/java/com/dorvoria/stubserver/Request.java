/*
 * One parsed request: method, normalized path, query params, body params (form, JSON or multipart
 * text parts; JSON string values are URL-decoded because the app's interceptor sends form posts as
 * JSON with still percent-encoded values), file part names, headers and path variables. The
 * interceptor's VERSION, CLIENT and UUID fields are dropped.
 */
package com.dorvoria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    private static final List<String> IGNORED = Arrays.asList("VERSION", "CLIENT", "UUID");

    private final HttpExchange ex;
    private final String method;
    private final String path;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> body = new LinkedHashMap<>();
    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> pathVars = new LinkedHashMap<>();
    private final Map<String, List<String>> lists = new LinkedHashMap<>();
    private JsonElement json;

    Request(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        java.net.URI uri = ex.getRequestURI();
        // A request line "//account/..." parses as authority "account"; put it back into the path.
        path = normalize(uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() + "/" + uri.getPath() : uri.getPath());
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/form-data")) parseMultipart(raw);
        else if (type.contains("x-www-form-urlencoded")) parseForm(text, body);
        else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) parseJson(text);
        for (String k : IGNORED) {
            query.remove(k);
            body.remove(k);
        }
    }

    public String method() { return method; }
    public String path() { return path; }
    public Map<String, String> query() { return query; }
    public Map<String, String> body() { return body; }
    /** Multipart file parts: part name to file name. */
    public Map<String, String> files() { return files; }
    /** Multipart file parts: file name to content. */
    public Map<String, byte[]> uploads() { return uploads; }
    public Map<String, String> pathVars() { return pathVars; }
    public String pathVar(String name) { return pathVars.get(name); }
    /** The JSON body as sent (values not decoded), or null. */
    public JsonElement json() { return json; }
    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** A body field, else a query param, else null. */
    public String param(String name) {
        String v = body.get(name);
        return v != null ? v : query.get(name);
    }

    /** Every value a form body or the query gave the name (repeated fields, e.g. sku_id=1&sku_id=2). */
    public List<String> params(String name) {
        List<String> v = lists.get(name);
        return v != null ? v : new ArrayList<>();
    }

    /** The param trimmed, "" when absent. */
    public String str(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    static String normalize(String p) {
        p = ("/" + (p == null ? "" : p)).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s; // not percent-encoded after all
        }
    }

    private void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
            lists.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseJson(String text) {
        if (text.isEmpty()) return;
        json = JsonParser.parseString(text);
        if (!json.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
            JsonElement v = e.getValue();
            String s = v.isJsonNull() ? null
                    : v.isJsonPrimitive() ? (v.getAsJsonPrimitive().isString() ? decode(v.getAsString()) : v.getAsString())
                    : v.toString();
            body.put(decode(e.getKey()), s);
        }
    }

    private void parseMultipart(byte[] raw) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!m.find()) return;
        // ISO-8859-1 keeps one char per byte, so text parts can be turned back into UTF-8 bytes.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.put(name.group(1), file.group(1));
                uploads.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
            else body.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
