/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Venues and check-ins (api/LocationsApi.kt, CheckInApi.kt): the venue list with search,
 * services, tags, favourites, distance and paging; one venue; tag groups; check in and out.
 * Distances are in kilometres; "geo" is [longitude, latitude] as the app reads it.
 */
package backend;

import backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VenueRoutes {
    private VenueRoutes() {}

    static void register(Router r) {
        r.get("locations/taggroups", req -> Json.obj("items", Json.publicView(req.state.venues.get("tagGroups"))));
        r.get("locations/{id}", req -> Json.publicView(req.state.requireLocation(req.var("id"))));
        r.get("locations", VenueRoutes::list);
        // A venue's web page (its extended.webLink in the seed): its name and description.
        r.get("web/{id}", req -> {
            Map<String, Object> venue = req.state.requireLocation(req.var("id"));
            String page = "<html><body><h1>" + Json.str(venue, "name") + "</h1><p>" + Json.str(venue, "description") + "</p></body></html>";
            return Reply.content("text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.post("checkins", VenueRoutes::checkIn);
        r.put("checkins/{id}", VenueRoutes::checkOut);
    }

    static Object list(Req r) {
        State s = r.state;
        String search = r.query("search");
        Double lat = coordinate(r.query("lat"), 90);
        Double lng = coordinate(r.query("long"), 180);
        List<String> services = csv(r.query("services"));
        List<String> tags = csv(r.query("tags"));
        boolean favourites = "true".equalsIgnoreCase(r.query("favourites"));
        List<Object> favs = favourites ? Json.list(r.requireUser().doc.get("favouriteLocations")) : null;
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> l : s.locations()) {
            if (favs != null && !favs.contains(l.get("_id"))) continue;
            if (search != null && !search.isBlank() && !matchesText(l, search.trim())) continue;
            if (!services.stream().allMatch(sv -> s.service(l, serviceKey(sv)))) continue;
            if (!tags.stream().allMatch(t -> hasTag(s, l, t))) continue;
            Map<String, Object> view = Json.map(Json.publicView(l));
            if (lat != null && lng != null) view.put("distance", Math.round(km(lat, lng, l) * 1000) / 1000.0);
            hits.add(view);
        }
        Comparator<Map<String, Object>> byTitle = Comparator.comparing(m -> String.valueOf(m.get("title")));
        hits.sort(lat != null && lng != null
                ? Comparator.<Map<String, Object>>comparingDouble(m -> Json.num(m, "distance", 0)).thenComparing(byTitle)
                : byTitle);
        return UserRoutes.page(hits, r.query("startKey"), r.query("limit"), "_id");
    }

    private static Double coordinate(String text, double max) {
        if (text == null || text.isBlank()) return null;
        try {
            double v = Double.parseDouble(text.trim());
            return Math.abs(v) > max ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) for (String p : text.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private static boolean matchesText(Map<String, Object> l, String q) {
        String needle = q.toLowerCase(Locale.ROOT);
        String hay = (l.get("title") + " " + Json.str(Json.map(l.get("address")), "fullAddress") + " "
                + l.get("description")).toLowerCase(Locale.ROOT);
        return hay.contains(needle);
    }

    /** A service filter value (ButtonType name or API key) to the key under "services". */
    static String serviceKey(String value) {
        String v = value.toLowerCase(Locale.ROOT).replace("_", "").replace("-", "");
        return switch (v) {
            case "preorder", "ordering" -> "pre_order";
            case "tab", "tabs" -> "tab";
            case "ordertotable", "tableorder", "table" -> "order_to_table";
            case "payattable" -> "pay_at_table";
            case "checkin", "checkins" -> "checkins";
            case "offlinecheckin" -> "offline_checkin";
            default -> value;
        };
    }

    /**
     * A tag filter value matches a tag id, a tag title, or a tag group id (any tag of it); the app
     * sends a group's picked tags as "groupId/tagId" or "groupId/(tagA|tagB)" (any one of them).
     */
    private static boolean hasTag(State s, Map<String, Object> l, String value) {
        List<Object> own = Json.list(l.get("_tags"));
        if (own.contains(value)) return true;
        int slash = value.indexOf('/');
        if (slash > 0) {
            String picked = value.substring(slash + 1).replace("(", "").replace(")", "");
            for (String tag : picked.split("\\|")) if (own.contains(tag.trim())) return true;
            return false;
        }
        for (Map<String, Object> g : Json.maps(s.venues.get("tagGroups"))) {
            Map<String, Object> groupTags = Json.map(g.get("tags"));
            if (groupTags == null) continue;
            boolean isGroup = value.equals(g.get("id")) || value.equalsIgnoreCase(Json.str(g, "title"));
            for (Map.Entry<String, Object> e : groupTags.entrySet()) {
                boolean titled = value.equalsIgnoreCase(Json.str(Json.map(e.getValue()), "title"));
                if ((isGroup || titled) && own.contains(e.getKey())) return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km from (lat, lng) to the venue. */
    static double km(double lat, double lng, Map<String, Object> l) {
        List<Object> geo = Json.list(l.get("geo"));
        if (geo.size() != 2) return 0;
        double lat2 = ((Number) geo.get(1)).doubleValue();
        double lng2 = ((Number) geo.get(0)).doubleValue();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- check-ins ----

    static Map<String, Object> checkinJson(Map<String, Object> c) {
        return Json.obj("locationId", c.get("locationId"), "locationTitle", c.get("locationTitle"), "_id", c.get("_id"));
    }

    static List<Object> checkinsOf(State s, User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.checkins.values()) {
            if (u.id.equals(c.get("userId")) && "CHECKEDIN".equals(c.get("state"))) out.add(checkinJson(c));
        }
        return out;
    }

    static Object checkIn(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        if (!u.id.equals(Json.str(b, "userId"))) throw new ApiError(403, "Forbidden", "userId is not the signed-in user");
        Map<String, Object> l = s.requireLocation(Json.str(b, "locationId"));
        if (!s.service(l, "checkins")) throw ApiError.unprocessable("Check-in is not available at " + l.get("title"));
        if (Json.bool(Json.map(s.settings().get("checkins")), "requireProfilePhoto", false) && u.doc.get("_photo") == null) {
            throw ApiError.unprocessable("A profile photo is required to check in");
        }
        Map<String, Object> current = u.checkinId == null ? null : s.checkins.get(u.checkinId);
        if (current != null && l.get("_id").equals(current.get("locationId"))) return checkinJson(current);
        if (current != null) current.put("state", "CHECKEDOUT");
        Map<String, Object> c = Json.obj("_id", s.nextId(), "locationId", l.get("_id"), "locationTitle", l.get("title"),
                "userId", u.id, "state", "CHECKEDIN", "type", Json.str(b, "type"), "trigger", Json.str(b, "trigger"),
                "at", Json.now());
        s.checkins.put((String) c.get("_id"), c);
        u.checkinId = (String) c.get("_id");
        s.action(u, "TYPE_CHECK_IN", Json.obj("location", Json.obj("id", l.get("_id"), "title", l.get("title"))), null);
        return checkinJson(c);
    }

    /** PUT checkins/{id} with {state: CHECKEDOUT}; the id is the check-in's, not the venue's. */
    static Object checkOut(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> c = s.checkins.get(r.var("id"));
        if (c == null || !u.id.equals(c.get("userId"))) throw ApiError.notFound("Check-in " + r.var("id"));
        String state = Json.str(r.body(), "state");
        if (state == null) state = "CHECKEDOUT";
        if (!"CHECKEDOUT".equals(state)) throw ApiError.unprocessable("Unsupported check-in state " + state);
        c.put("state", state);
        if (c.get("_id").equals(u.checkinId)) u.checkinId = null;
        return null;
    }
}
