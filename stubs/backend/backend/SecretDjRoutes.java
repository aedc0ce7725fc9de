/*
 * Stand-in for the Secret DJ server (tests and local runs only; not the real service), the
 * venue jukebox of com/elnono/secretdj/api (SecretDjService.java), served under any prefix
 * (the app's Secret DJ URL should end in /secretdj/). Accounts are created with a SHA-1 hex
 * password hash; signin answers a token (Base64 of random bytes). Every other call must carry
 * sig = Base64(HMAC-SHA1(key = the password hash's bytes, message = Base64-decode(token))),
 * as Cryptography.createNewSig makes it; a wrong sig answers success=false with a fresh token,
 * which the app uses to sign again and retry once. Jukeboxes and songs come from
 * seed/secretdj.json, keyed by the venue's "secretDjId" (the location's extended map).
 * Answers always have HTTP 200 and {success, message, token, ...}.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SecretDjRoutes {
    static final int COLLECTION_ID = 67108864;
    static final int JUKEBOX_ITEM = 134217728;
    static final int JUKEBOX_TEMPLATE_ID = 602;

    private SecretDjRoutes() {}

    static void register(Router r) {
        r.get("createuser", SecretDjRoutes::createUser);
        r.get("signin", SecretDjRoutes::signIn);
        r.get("userdetails", req -> signed(req, (s, u) -> ok(s, u, "user", Json.obj("userId", u.get("userId"),
                "screenName", u.get("screenName"), "firstName", u.get("firstName"), "lastName", u.get("lastName")))));
        r.get("musicdigest", req -> signed(req, (s, u) -> ok(s, u, "sections", List.of(jukeboxSection(s, venue(s, req))))));
        r.get("musicselection", SecretDjRoutes::musicSelection);
        r.get("requestsong", SecretDjRoutes::requestSong);
        r.get("venuedetails", req -> signed(req, (s, u) -> {
            Map<String, Object> v = venue(s, req);
            return ok(s, u, "venue", Json.obj("id", v.get("id"), "name", v.get("name"), "jukeboxes", Json.list(v.get("jukeboxes")).size()));
        }));
        r.get("placesnearby", SecretDjRoutes::placesNearby);
        r.get("playhistory", SecretDjRoutes::playHistory);
        r.get("media/{name}", SecretDjRoutes::media);
    }

    interface Signed {
        Object handle(State s, Map<String, Object> user);
    }

    static Map<String, Object> ok(State s, Map<String, Object> user, Object... kv) {
        Map<String, Object> m = Json.obj(kv);
        m.put("success", true);
        m.put("token", user.get("token"));
        return m;
    }

    static Map<String, Object> fail(String message, String token) {
        return Json.obj("success", false, "message", message, "token", token);
    }

    static String sha1Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What Cryptography.createNewSig gives before its URL-encoding. */
    static String sig(String token, String passwordHash) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(passwordHash.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(Base64.getMimeDecoder().decode(token)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newToken(State s) {
        byte[] b = new byte[24];
        s.random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    static Object createUser(Req r) {
        State s = r.state;
        String screenName = r.query("screenname");
        String hash = r.query("password");
        if (screenName == null || screenName.isBlank() || screenName.length() > 16) return fail("Invalid screen name", null);
        if (hash == null || !hash.matches("[0-9a-f]{40}")) return fail("The password must be a SHA-1 hex hash", null);
        for (Map<String, Object> u : s.sdjUsers.values()) {
            if (screenName.equals(u.get("screenName"))) return fail("Screen name taken", null);
        }
        String id = "sdj-" + s.nextId();
        s.sdjUsers.put(id, Json.obj("userId", id, "screenName", screenName, "passwordHash", hash,
                "firstName", r.query("firstname"), "lastName", r.query("lastname"), "email", r.query("email"),
                "test", r.query("testuser")));
        return Json.obj("success", true, "userId", id, "message", "Account created");
    }

    static Object signIn(Req r) {
        State s = r.state;
        for (Map<String, Object> u : s.sdjUsers.values()) {
            if (u.get("screenName").equals(r.query("screenname")) && u.get("passwordHash").equals(r.query("password"))) {
                u.put("token", newToken(s));
                return Json.obj("success", true, "userId", u.get("userId"), "token", u.get("token"));
            }
        }
        return fail("Invalid screen name or password", null);
    }

    /** Runs a call after checking user + sig; a bad sig gets a new token to sign with. */
    static Object signed(Req r, Signed call) {
        State s = r.state;
        Map<String, Object> u = r.query("user") == null ? null : s.sdjUsers.get(r.query("user"));
        if (u == null || u.get("token") == null) return fail("Not signed in", null);
        String given = r.query("sig");
        String expected = sig((String) u.get("token"), (String) u.get("passwordHash"));
        if (!expected.equals(given)) {
            u.put("token", newToken(s));
            return fail("Invalid signature", (String) u.get("token"));
        }
        try {
            return call.handle(s, u);
        } catch (ApiError e) {
            return fail(e.getMessage(), (String) u.get("token"));
        }
    }

    static Map<String, Object> venue(State s, Req r) {
        String id = r.query("venue");
        for (Map<String, Object> v : Json.maps(s.secretDj.get("venues"))) if (v.get("id").equals(id)) return v;
        throw ApiError.notFound("Venue " + id);
    }

    static Map<String, Object> jukeboxSection(State s, Map<String, Object> venue) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> j : Json.maps(venue.get("jukeboxes"))) {
            items.add(Json.obj("text", j.get("title"), "image", Json.obj("url", j.get("imageUrl")),
                    "data", Json.obj("id", j.get("id"), "title", j.get("title"))));
        }
        return Json.obj("title", "Jukeboxes", "itemTypeId", COLLECTION_ID, "templates", List.of(JUKEBOX_TEMPLATE_ID), "items", items);
    }

    /** With "item": one page of that jukebox's songs (offset, numentries); else the jukeboxes. */
    static Object musicSelection(Req r) {
        return signed(r, (s, u) -> {
            Map<String, Object> v = venue(s, r);
            if (r.query("item") == null) return ok(s, u, "sections", List.of(jukeboxSection(s, v)));
            int jukeboxId = Integer.parseInt(r.query("item"));
            int offset = r.query("offset") == null ? 0 : Integer.parseInt(r.query("offset"));
            int count = r.query("numentries") == null ? 10 : Integer.parseInt(r.query("numentries"));
            Map<String, Object> box = null;
            for (Map<String, Object> j : Json.maps(v.get("jukeboxes"))) if (Json.integer(j, "id", -1) == jukeboxId) box = j;
            if (box == null) throw ApiError.notFound("Jukebox " + jukeboxId);
            List<Map<String, Object>> songs = Json.maps(box.get("songs"));
            List<Object> items = new ArrayList<>();
            for (int i = Math.max(0, offset); i < Math.min(songs.size(), offset + Math.max(0, count)); i++) {
                Map<String, Object> song = songs.get(i);
                items.add(Json.obj("text", song.get("title"), "image", Json.obj("url", song.get("imageUrl")),
                        "data", Json.obj("id", i, "songId", song.get("songId"), "title", song.get("title"),
                                "artist", song.get("artist"), "preview", song.get("previewUrl"))));
            }
            return ok(s, u, "sections", List.of(Json.obj("title", box.get("title"), "itemTypeId", JUKEBOX_ITEM,
                    "templates", List.of(), "items", items)));
        });
    }

    /**
     * Queues a song of the venue's jukeboxes. The same song twice within "repeatMinutes" gets
     * returnCode 2; a user may have at most "maxQueuedPerUser" songs queued (returnCode 3).
     */
    static Object requestSong(Req r) {
        return signed(r, (s, u) -> {
            Map<String, Object> v = venue(s, r);
            String songId = r.query("songid");
            Map<String, Object> song = null;
            for (Map<String, Object> j : Json.maps(v.get("jukeboxes"))) {
                for (Map<String, Object> x : Json.maps(j.get("songs"))) if (String.valueOf(x.get("songId")).equals(songId)) song = x;
            }
            if (song == null) return ok(s, u, "response", Json.obj("returnCode", 1, "text", "Unknown song"));
            long now = Json.nowMillis();
            long window = Json.integer(s.secretDj, "repeatMinutes", 30) * 60_000L;
            int queued = 0;
            for (Map<String, Object> q : s.sdjRequests) {
                if (!v.get("id").equals(q.get("venue")) || now - Json.num(q, "at", 0) > window) continue;
                if (songId.equals(q.get("songId"))) {
                    return ok(s, u, "response", Json.obj("returnCode", 2, "text", song.get("title") + " was requested recently"));
                }
                if (u.get("userId").equals(q.get("userId"))) queued++;
            }
            if (queued >= Json.integer(s.secretDj, "maxQueuedPerUser", 3)) {
                return ok(s, u, "response", Json.obj("returnCode", 3, "text", "You have too many songs queued"));
            }
            s.sdjRequests.add(Json.obj("venue", v.get("id"), "songId", songId, "userId", u.get("userId"), "at", now,
                    "coords", r.query("coords"), "title", song.get("title"), "artist", song.get("artist")));
            long position = s.sdjRequests.stream().filter(q -> v.get("id").equals(q.get("venue"))
                    && now - Json.num(q, "at", 0) <= window).count();
            return ok(s, u, "response", Json.obj("returnCode", 0,
                    "text", song.get("title") + " by " + song.get("artist") + " is number " + position + " in the queue"));
        });
    }

    /** Venues by distance from coords "lat%lng" (the app sends them joined by a literal '%'). */
    static Object placesNearby(Req r) {
        return signed(r, (s, u) -> {
            String[] c = String.valueOf(r.query("coords")).split("%");
            double lat = c.length == 2 ? parse(c[0]) : 0;
            double lng = c.length == 2 ? parse(c[1]) : 0;
            List<Map<String, Object>> places = new ArrayList<>();
            for (Map<String, Object> v : Json.maps(s.secretDj.get("venues"))) {
                Map<String, Object> loc = s.location(Json.str(v, "locationId"));
                double km = loc == null ? -1 : VenueRoutes.km(lat, lng, loc);
                places.add(Json.obj("id", v.get("id"), "name", v.get("name"), "distance", Math.round(km * 1000) / 1000.0));
            }
            places.sort((a, b) -> Double.compare(Json.num(a, "distance", 0), Json.num(b, "distance", 0)));
            return ok(s, u, "places", places);
        });
    }

    private static double parse(String t) {
        try {
            return Double.parseDouble(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object playHistory(Req r) {
        return signed(r, (s, u) -> {
            Map<String, Object> v = venue(s, r);
            int n = r.query("numentries") == null ? 10 : Integer.parseInt(r.query("numentries"));
            List<Object> items = new ArrayList<>();
            for (int i = s.sdjRequests.size() - 1; i >= 0 && items.size() < n; i--) {
                Map<String, Object> q = s.sdjRequests.get(i);
                if (v.get("id").equals(q.get("venue"))) {
                    items.add(Json.obj("songId", q.get("songId"), "title", q.get("title"), "artist", q.get("artist"),
                            "at", Json.iso((long) Json.num(q, "at", 0))));
                }
            }
            return ok(s, u, "items", items);
        });
    }

    /** A small generated PNG for any media/<name>.png, so image URLs in the seed resolve here. */
    static Object media(Req r) throws Exception {
        String name = r.var("name");
        if (!name.endsWith(".png")) throw ApiError.notFound("Media " + name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = sha1Hex(name).substring(0, 6).chars().reduce(0, (a, ch) -> a * 16 + Character.digit(ch, 16));
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
