/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Matches method + path against the routes and writes the answer. A path is tried whole
 * first and then with leading segments removed, so "/users/login", "/api/v1/users/login"
 * and the root-relative "/applayouts/active" all reach their routes whatever the base path.
 * "{{base}}" in any answer becomes http://<Host header>, so seed image URLs point here.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final boolean log = Boolean.getBoolean("backend.log");

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
    }

    void get(String pattern, Handler h) { add("GET", pattern, h); }
    void post(String pattern, Handler h) { add("POST", pattern, h); }
    void put(String pattern, Handler h) { add("PUT", pattern, h); }
    void delete(String pattern, Handler h) { add("DELETE", pattern, h); }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    void dispatch(HttpExchange ex, State state) throws IOException {
        int status;
        Object body;
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        Req req0 = null;
        try {
            String[] raw = split(rawPath);
            String[] segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = decode(raw[i].replace("+", "%2B"));
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            req0 = new Req(method, rawPath, query, ex.getRequestHeaders(), text, state);
            Object result = null;
            boolean found = false;
            synchronized (state) {
                outer:
                for (int skip = 0; skip < segs.length; skip++) {
                    String[] sub = Arrays.copyOfRange(segs, skip, segs.length);
                    for (Route r : routes) {
                        if (!r.method.equals(method) || r.parts.length != sub.length) continue;
                        Req req = new Req(method, rawPath, query, ex.getRequestHeaders(), text, state);
                        if (!bind(r.parts, sub, req)) continue;
                        found = true;
                        result = r.handler.handle(req);
                        break outer;
                    }
                }
            }
            if (!found) throw new ApiError(404, "NotFound", "No route for " + method + " " + rawPath);
            if (result instanceof Reply reply) {
                status = reply.status;
                body = reply.body;
            } else {
                status = result == null ? 204 : 200;
                body = result;
            }
        } catch (ApiError e) {
            status = e.status;
            body = e.body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new ApiError(500, "InternalError", String.valueOf(e)).body();
        }
        if (log) System.out.println("[backend] " + method + " " + ex.getRequestURI() + " -> " + status);
        if (body == null) {
            ex.sendResponseHeaders(status == 200 ? 204 : status, -1);
            ex.close();
            return;
        }
        byte[] bytes;
        if (body instanceof byte[] b) {
            bytes = b;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (body instanceof Reply.Content c) {
            bytes = c.bytes();
            ex.getResponseHeaders().set("Content-Type", c.type());
        } else {
            String json = Json.write(body);
            if (req0 != null) json = json.replace("{{base}}", req0.base());
            bytes = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean bind(String[] pattern, String[] segs, Req req) {
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                req.vars.put(p.substring(1, p.length() - 1), segs[i]);
            } else if (!p.equals(segs[i])) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    /** Percent-decoding; text with a stray "%" is kept as it came. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
