/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * One request as a handler sees it: path variables, query, headers, JSON body, caller.
 */
package backend;

import com.sun.net.httpserver.Headers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, List<String>> query;
    final Headers headers;
    final String rawBody;
    final State state;
    private Object body;
    private boolean parsed;

    Req(String method, String path, Map<String, List<String>> query, Headers headers, String rawBody, State state) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.rawBody = rawBody;
        this.state = state;
    }

    String var(String name) {
        return vars.get(name);
    }

    /** First value of a query parameter, or null when absent. */
    String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    Object bodyTree() {
        if (!parsed) {
            body = Json.parse(rawBody);
            parsed = true;
        }
        return body;
    }

    /** The JSON object body; an empty map when there is no body. */
    Map<String, Object> body() {
        Object tree = bodyTree();
        if (tree == null) return new LinkedHashMap<>();
        Map<String, Object> m = Json.map(tree);
        if (m == null) throw new ApiError(400, "BadRequest", "Expected a JSON object body");
        return m;
    }

    /** The session token from "Authorization: Bearer|Token <t>" or a bare token; null if none. */
    String token() {
        String auth = header("Authorization");
        if (auth == null || auth.isBlank()) return null;
        String[] parts = auth.trim().split("\\s+");
        if (parts[0].equalsIgnoreCase("Basic")) return null;
        return parts[parts.length - 1];
    }

    /** Signed-in user id, or null for a guest. An unknown token counts as no token. */
    String userId() {
        String t = token();
        return t == null ? null : state.tokens.get(t);
    }

    State.User user() {
        String id = userId();
        return id == null ? null : state.users.get(id);
    }

    State.User requireUser() {
        if (token() == null) throw new ApiError(401, "Unauthorized", "Authentication required");
        State.User u = user();
        if (u == null) throw new ApiError(401, "Unauthorized", "Session expired");
        return u;
    }

    /** The signed-in user, who must be the one named in the path. */
    State.User requireSelf(String pathVar) {
        State.User u = requireUser();
        if (!u.id.equals(var(pathVar))) throw new ApiError(403, "Forbidden", "Not your account");
        return u;
    }

    /** The request nonce (x-pepper-req-nonce) that order changes must carry. */
    String requireNonce() {
        String n = header("x-pepper-req-nonce");
        if (n == null || n.isBlank()) throw new ApiError(400, "BadRequest", "x-pepper-req-nonce header is required");
        return n;
    }

    /** "http://host:port" as the caller reached this server; seed strings use it as {{base}}. */
    String base() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }
}
