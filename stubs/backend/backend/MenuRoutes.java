/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Menu and time slots (api/MenuApi.kt, TimeSlotsApi.kt) from seed/menu.json and
 * seed/timeslots.json, and the pricing of order lines from the menu: product price plus
 * modifier option prices, checked against each modifier's min/max selection.
 * Stand-in keys in the seed: category "_hours" ("07:00-11:30", local time), "_scenarios" and
 * "_locations" (where the category is offered); location "_soldOut" (product ids).
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MenuRoutes {
    private static final Pattern RANGE = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*-\\s*(\\d{1,2}):(\\d{2})");

    private MenuRoutes() {}

    static void register(Router r) {
        r.get("menu", MenuRoutes::menu);
        r.get("timeslots", MenuRoutes::timeSlots);
    }

    static ZoneId zone(State s) {
        String z = Json.str(s.tenant, "_timeZone");
        return z == null ? ZoneId.of("UTC") : ZoneId.of(z);
    }

    /** The scenario names the app sends, mapped to the service key a venue must have. */
    static String serviceFor(String scenario) {
        if (scenario == null) return null;
        return switch (scenario.toUpperCase(Locale.ROOT)) {
            case "PREORDER", "ORDERING" -> "pre_order";
            case "ORDER_TO_TABLE", "TABLE" -> "order_to_table";
            case "TAB" -> "tab";
            case "PAY_AT_TABLE" -> "pay_at_table";
            default -> null;
        };
    }

    static Object menu(Req r) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        Map<String, Object> location = s.requireLocation(r.query("locationId"));
        String scenario = r.query("scenario");
        String service = serviceFor(scenario);
        if (service == null) throw new ApiError(400, "BadRequest", "Unknown scenario " + scenario);
        if (!s.service(location, service)) throw ApiError.unprocessable(location.get("title") + " does not offer " + scenario);
        Long when = Json.parseDate(r.query("date"));
        long time = when == null ? Json.nowMillis() : when;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("options", Json.publicView(s.menu.get("options")));
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> c : Json.maps(s.menu.get("categories"))) {
            if (!offered(c, location, scenario)) continue;
            Map<String, Object> view = Json.map(Json.publicView(c));
            view.put("isAvailable", openAt(s, c, time));
            List<Object> soldOut = Json.list(location.get("_soldOut"));
            for (Map<String, Object> p : Json.maps(view.get("products"))) {
                if (soldOut.contains(p.get("id"))) p.put("available", false);
            }
            categories.add(view);
        }
        out.put("categories", categories);
        Map<String, Object> groups = new LinkedHashMap<>();
        Map<String, Object> allGroups = Json.map(s.menu.get("categoryGroups"));
        if (allGroups != null) {
            allGroups.forEach((id, g) -> {
                List<Object> ids = new ArrayList<>();
                for (Object cid : Json.list(Json.map(g).get("categoryIds"))) {
                    if (categories.stream().anyMatch(c -> cid.equals(Json.map(c).get("id")))) ids.add(cid);
                }
                if (!ids.isEmpty()) {
                    Map<String, Object> gv = Json.map(Json.publicView(g));
                    gv.put("categoryIds", ids);
                    groups.put(id, gv);
                }
            });
        }
        out.put("categoryGroups", groups);
        out.put("modifiers", Json.publicView(s.menu.get("modifiers")));
        return out;
    }

    static boolean offered(Map<String, Object> category, Map<String, Object> location, String scenario) {
        List<Object> locations = Json.list(category.get("_locations"));
        List<Object> scenarios = Json.list(category.get("_scenarios"));
        return (locations.isEmpty() || locations.contains(location.get("_id")))
                && (scenarios.isEmpty() || scenario == null || scenarios.contains(scenario.toUpperCase(Locale.ROOT)));
    }

    /** Whether the category's "_hours" (local time) include the given instant; no hours = always. */
    static boolean openAt(State s, Map<String, Object> category, long time) {
        String hours = Json.str(category, "_hours");
        if (hours == null) return Json.bool(category, "isAvailable", true);
        Matcher m = RANGE.matcher(hours);
        if (!m.find()) return true;
        LocalTime t = Instant.ofEpochMilli(time).atZone(zone(s)).toLocalTime();
        LocalTime from = LocalTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        LocalTime to = LocalTime.of(Integer.parseInt(m.group(3)) % 24, Integer.parseInt(m.group(4)));
        return to.isAfter(from) ? !t.isBefore(from) && t.isBefore(to) : !t.isBefore(from) || t.isBefore(to);
    }

    // ---- pricing ----

    static Map<String, Object> category(State s, String id) {
        for (Map<String, Object> c : Json.maps(s.menu.get("categories"))) if (c.get("id").equals(id)) return c;
        return null;
    }

    static Map<String, Object> product(Map<String, Object> category, String id) {
        for (Map<String, Object> p : Json.maps(category.get("products"))) if (p.get("id").equals(id)) return p;
        return null;
    }

    /** A product's modifiers: ids it names in "modifiers" (menu-level), then the category's own. */
    static List<Map<String, Object>> modifiersOf(State s, Map<String, Object> category, Map<String, Object> product) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : Json.list(product.get("modifiers"))) {
            for (Map<String, Object> m : Json.maps(s.menu.get("modifiers"))) if (m.get("id").equals(id)) out.add(m);
        }
        out.addAll(Json.maps(category.get("modifiers")));
        return out;
    }

    private static ApiError menuError(String message) {
        return new ApiError(422, "E-MEN-0208", message);
    }

    /**
     * Builds an OrderV4Item from an OrderRequestItem, priced from the menu. Checks that the
     * product is offered at the location for the scenario, available at that time, and that
     * every modifier's selection count lies within minSelect..maxSelect.
     */
    static Map<String, Object> buildItem(State s, Map<String, Object> req, Map<String, Object> location,
                                         String scenario, long time, String note) {
        String categoryId = Json.str(req, "categoryId");
        String productId = Json.str(req, "productId");
        int quantity = Json.integer(req, "quantity", 1);
        if (quantity < 1 || quantity > 99) throw menuError("Quantity must be between 1 and 99");
        Map<String, Object> category = categoryId == null ? null : category(s, categoryId);
        Map<String, Object> product = category == null ? null : product(category, productId);
        if (product == null) throw menuError("Unknown product " + categoryId + "/" + productId);
        if (!offered(category, location, scenario)) throw menuError(product.get("title") + " is not offered here");
        boolean available = Json.bool(product, "available", true) && !Json.list(location.get("_soldOut")).contains(productId);
        if (!available || !openAt(s, category, time)) throw menuError(product.get("title") + " is not available");
        List<Map<String, Object>> declared = modifiersOf(s, category, product);
        Map<String, Map<String, Object>> chosen = new LinkedHashMap<>();
        for (Map<String, Object> m : Json.maps(req.get("modifiers"))) chosen.put(Json.str(m, "id"), m);
        for (String id : chosen.keySet()) {
            if (declared.stream().noneMatch(d -> d.get("id").equals(id))) {
                throw menuError("Modifier " + id + " does not belong to " + product.get("title"));
            }
        }
        List<Object> modifiers = new ArrayList<>();
        for (Map<String, Object> d : declared) {
            Map<String, Object> pick = chosen.get(Json.str(d, "id"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            if (pick != null) {
                for (Map<String, Object> o : Json.maps(pick.get("options"))) counts.merge(Json.str(o, "id"), 1, Integer::sum);
            }
            int total = counts.values().stream().mapToInt(Integer::intValue).sum();
            int min = Json.integer(d, "minSelect", 0);
            int max = Json.integer(d, "maxSelect", 1);
            if (total < min || (max > 0 && total > max)) {
                throw menuError("Choose " + (min == max ? String.valueOf(min) : min + " to " + (max > 0 ? max : "any"))
                        + " for " + d.get("title"));
            }
            if (pick == null || counts.isEmpty()) continue;
            List<Object> options = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> opt = option(d, e.getKey());
                if (opt == null || !Json.bool(opt, "active", true)) throw menuError("Unknown option " + e.getKey() + " for " + d.get("title"));
                if (e.getValue() > 1 && !Json.bool(d, "allowQuantitySelect", false)) {
                    throw menuError(opt.get("title") + " can only be chosen once");
                }
                options.add(Json.obj("id", e.getKey(), "cost", Json.num(opt, "price", 0), "name", opt.get("title"),
                        "taxAdded", 0.0, "taxToAdd", 0.0, "quantity", e.getValue()));
            }
            modifiers.add(Json.obj("id", d.get("id"), "name", d.get("title"), "options", options));
        }
        return Json.obj("id", s.nextId(), "categoryId", categoryId, "categoryName", category.get("title"),
                "productId", productId, "productName", product.get("title"), "modifiers", modifiers,
                "cost", Json.num(product, "price", 0), "quantity", quantity,
                "referenceId", Json.str(req, "referenceId"), "parentReferenceId", Json.str(req, "parentReferenceId"),
                "prepTimePadding", Json.integer(product, "prepTimeMins", 0), "isClaimedBy", new ArrayList<>(),
                "deleted", false, "note", note);
    }

    private static Map<String, Object> option(Map<String, Object> modifier, String id) {
        for (Map<String, Object> o : Json.maps(modifier.get("options"))) if (id.equals(o.get("id"))) return o;
        for (Map<String, Object> o : Json.maps(modifier.get("products"))) if (id.equals(o.get("id"))) return o;
        return null;
    }

    /** Unit price of a line: cost plus each option's cost times its quantity. */
    static double unitPrice(Map<String, Object> item) {
        double total = Json.num(item, "cost", 0);
        for (Map<String, Object> m : Json.maps(item.get("modifiers"))) {
            for (Map<String, Object> o : Json.maps(m.get("options"))) total += Json.num(o, "cost", 0) * Json.num(o, "quantity", 1);
        }
        return total;
    }

    static double lineTotal(Map<String, Object> item) {
        return Json.money(unitPrice(item) * Json.num(item, "quantity", 1));
    }

    // ---- time slots ----

    /**
     * Slots of the venue's opening hours on the requested day (today if no date), every
     * "intervalMins", starting no sooner than "leadMins" from now; a slot is available while
     * fewer than "capacity" orders hold it.
     */
    static Object timeSlots(Req r) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        Map<String, Object> location = s.requireLocation(r.query("locationId"));
        Map<String, Object> cfg = Json.map(Json.map(s.timeslots.get("locations")) == null ? null
                : Json.map(s.timeslots.get("locations")).get(location.get("_id")));
        if (cfg == null) cfg = Json.map(s.timeslots.get("default"));
        int interval = Json.integer(cfg, "intervalMins", 15);
        int length = Json.integer(cfg, "lengthMins", interval);
        int lead = Json.integer(cfg, "leadMins", 15);
        int capacity = Json.integer(cfg, "capacity", 3);
        ZoneId zone = zone(s);
        Long when = Json.parseDate(r.query("date"));
        long now = Json.nowMillis();
        LocalDate day = Instant.ofEpochMilli(when == null ? now : when).atZone(zone).toLocalDate();
        List<Object> items = new ArrayList<>();
        String hours = Json.str(Json.map(location.get("openingHours")), day.getDayOfWeek().name().toLowerCase(Locale.ROOT));
        Matcher m = hours == null ? null : RANGE.matcher(hours);
        if (m != null && m.find()) {
            ZonedDateTime open = day.atTime(Integer.parseInt(m.group(1)) % 24, Integer.parseInt(m.group(2))).atZone(zone);
            ZonedDateTime close = day.atTime(Integer.parseInt(m.group(3)) % 24, Integer.parseInt(m.group(4))).atZone(zone);
            if (!close.isAfter(open)) close = close.plusDays(1);
            for (ZonedDateTime t = open; !t.plusMinutes(length).isAfter(close); t = t.plusMinutes(interval)) {
                long start = t.toInstant().toEpochMilli();
                if (start < now + lead * 60_000L) continue;
                long taken = s.orders.values().stream()
                        .filter(o -> location.get("_id").equals(o.locationId()))
                        .filter(o -> Json.map(o.doc.get("timeSlot")) != null
                                && Json.iso(start).equals(Json.str(Json.map(o.doc.get("timeSlot")), "start")))
                        .count();
                items.add(Json.obj("start", Json.iso(start), "end", Json.iso(start + length * 60_000L), "available", taken < capacity));
            }
        }
        return Json.obj("items", items);
    }

    /** Checks a requested OrderTimeSlot against the venue's slots. */
    static Map<String, Object> checkSlot(State s, Map<String, Object> location, Map<String, Object> slot, Req r) {
        if (slot == null) return null;
        Long start = Json.parseDate(Json.str(slot, "start"));
        Long end = Json.parseDate(Json.str(slot, "end"));
        if (start == null || end == null || end <= start) throw ApiError.unprocessable("Invalid time slot");
        Map<String, Object> dayQuery = Json.obj("date", Json.iso(start));
        Req probe = new Req("GET", r.path, Map.of("tenantId", List.of(s.tenantId()), "locationId",
                List.of((String) location.get("_id")), "date", List.of(Json.str(dayQuery, "date"))), r.headers, "", s);
        for (Map<String, Object> item : Json.maps(Json.map(timeSlots(probe)).get("items"))) {
            if (Json.iso(start).equals(item.get("start"))) {
                if (!Json.bool(item, "available", false)) throw ApiError.unprocessable("The time slot is full");
                return Json.obj("start", Json.iso(start), "end", item.get("end"));
            }
        }
        throw ApiError.unprocessable("The time slot is not offered");
    }
}
