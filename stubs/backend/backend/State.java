/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * All in-memory state: the seed data (read from backend/seed/*.json on the class path, or
 * from the folder in the system property backend.seedDir, or from stubs/backend/backend/seed
 * under the working directory or one of its parents), plus users, sessions, codes sent,
 * check-ins, orders, operations, gift cards, vouchers, stamp nonces and Secret DJ accounts.
 * Every request handler runs while holding this object's lock.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    // Seed trees, changed in place by requests and by the /__backend hooks.
    Map<String, Object> tenant;
    Map<String, Object> venues;
    Map<String, Object> menu;
    Map<String, Object> timeslots;
    Map<String, Object> loyalty;
    Map<String, Object> secretDj;

    final Map<String, User> users = new LinkedHashMap<>();
    /** Session token to user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** One-time codes by purpose and subject, e.g. "activate:<userId>". */
    final Map<String, String> codes = new HashMap<>();
    /** Messages the real service would send by e-mail, SMS or push (newest last). */
    final List<Map<String, Object>> outbox = new ArrayList<>();
    /** Check-ins by id: {_id, locationId, locationTitle, userId, state}. */
    final Map<String, Map<String, Object>> checkins = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Operations by id: OperationResult fields plus "_final" (what a poll answers). */
    final Map<String, Map<String, Object>> operations = new LinkedHashMap<>();
    /** Request nonce (x-pepper-req-nonce) to the operation it created. */
    final Map<String, String> nonces = new HashMap<>();
    final Map<String, Map<String, Object>> giftCards = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> vouchers = new LinkedHashMap<>();
    /** Stamp nonces: nonce to {userId, expires}. */
    final Map<String, Map<String, Object>> stampNonces = new HashMap<>();
    final KeyPair stampKeys;
    /** Secret DJ accounts by user id, and song requests (newest last). */
    final Map<String, Map<String, Object>> sdjUsers = new LinkedHashMap<>();
    final List<Map<String, Object>> sdjRequests = new ArrayList<>();

    State() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048, random);
            stampKeys = gen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    /** Drops everything and reads the seed files again. */
    synchronized void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        outbox.clear();
        checkins.clear();
        orders.clear();
        operations.clear();
        nonces.clear();
        giftCards.clear();
        vouchers.clear();
        stampNonces.clear();
        sdjUsers.clear();
        sdjRequests.clear();
        tenant = seed("tenant.json");
        venues = seed("venues.json");
        menu = seed("menu.json");
        timeslots = seed("timeslots.json");
        loyalty = seed("loyalty.json");
        secretDj = seed("secretdj.json");
        for (Map<String, Object> g : Json.maps(loyalty.get("giftCards"))) {
            giftCards.put(Json.str(g, "giftcardNum"), Json.map(Json.copy(g)));
        }
        for (Map<String, Object> v : Json.maps(loyalty.get("vouchers"))) {
            Map<String, Object> copy = Json.map(Json.copy(v));
            copy.put("_redeemedBy", new ArrayList<>());
            vouchers.put(Json.str(v, "code").toUpperCase(), copy);
        }
        UserRoutes.seedUsers(this, Json.maps(seed("users.json").get("users")));
        OrderRoutes.seedOrders(this, Json.maps(seed("orders.json").get("orders")));
    }

    // ---- seed files ----

    static Map<String, Object> seed(String name) {
        Map<String, Object> m = Json.map(Json.parse(readSeed(name)));
        if (m == null) throw new IllegalStateException("Seed file " + name + " is not a JSON object");
        return m;
    }

    private static String readSeed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed/" + name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Path> dirs = new ArrayList<>();
        String prop = System.getProperty("backend.seedDir");
        if (prop != null) dirs.add(Path.of(prop));
        Path dir = Path.of(System.getProperty("user.dir")).toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            dirs.add(dir.resolve("stubs/backend/backend/seed"));
        }
        for (Path d : dirs) {
            Path f = d.resolve(name);
            if (Files.isRegularFile(f)) {
                try {
                    return Files.readString(f);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("Seed file " + name + " not found (class path backend/seed/, "
                + "-Dbackend.seedDir, or stubs/backend/backend/seed)");
    }

    // ---- ids, codes, messages ----

    String nextId() {
        return String.valueOf(++seq);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String tenantId() {
        return Json.str(tenant, "tenantId");
    }

    void requireTenant(String tenantId) {
        if (tenantId == null || !tenantId.equals(tenantId())) {
            throw new ApiError(404, "E-TEN-0001", "Unknown tenant " + tenantId);
        }
    }

    Map<String, Object> settings() {
        return Json.map(tenant.get("settings"));
    }

    String currency() {
        return Json.str(Json.map(settings().get("region")), "currencyCode");
    }

    /** Creates a 6-digit code for purpose/subject and "sends" it to the outbox. */
    String sendCode(String purpose, String subject, String to) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + subject, code);
        send(to, purpose, code, null);
        return code;
    }

    /** True (and the code is used up) when code is the one last sent for purpose/subject. */
    boolean checkCode(String purpose, String subject, String code) {
        String expected = codes.get(purpose + ":" + subject);
        if (expected == null || code == null || !expected.equals(code.trim())) return false;
        codes.remove(purpose + ":" + subject);
        return true;
    }

    void send(String to, String purpose, String code, Map<String, Object> data) {
        outbox.add(Json.obj("to", to, "purpose", purpose, "code", code, "data", data, "at", Json.now()));
    }

    String newSession(User u) {
        String token = hex(24);
        tokens.put(token, u.id);
        return token;
    }

    void endSessions(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    // ---- venues ----

    List<Map<String, Object>> locations() {
        return Json.maps(venues.get("locations"));
    }

    Map<String, Object> location(String id) {
        for (Map<String, Object> l : locations()) if (l.get("_id").equals(id)) return l;
        return null;
    }

    Map<String, Object> requireLocation(String id) {
        Map<String, Object> l = location(id);
        if (l == null) throw ApiError.notFound("Location " + id);
        return l;
    }

    /** The location's services flag, by the keys the app reads (pre_order, tab, ...). */
    boolean service(Map<String, Object> location, String key) {
        return Json.bool(Json.map(location.get("services")), key, false);
    }

    // ---- users ----

    User userByCredential(String credential) {
        if (credential == null) return null;
        String c = normaliseCredential(credential);
        for (User u : users.values()) {
            for (Map<String, Object> cr : u.credentials) {
                if (c.equalsIgnoreCase(Json.str(cr, "id"))) return u;
            }
        }
        return null;
    }

    /** E-mail addresses in lower case; phone numbers without spaces, dashes or brackets. */
    static String normaliseCredential(String credential) {
        String c = credential.trim();
        if (c.contains("@")) return c.toLowerCase();
        return c.matches("[+0-9 ()\\-]+") ? c.replaceAll("[^0-9+]", "") : c;
    }

    /** Adds an entry to the user's history (UsersApi.getUserActions). */
    void action(User u, String type, Map<String, Object> context, Object value) {
        u.actions.add(Json.obj("_id", nextId(), "type", type, "userId", u.id, "tenantId", tenantId(),
                "when", Json.now(), "value", value, "context", context));
    }

    /** A user of the app: the public profile plus what the service keeps to itself. */
    static final class User {
        final String id;
        /** Public User fields other than credentials, checkin and card ("_" keys stay private). */
        final Map<String, Object> doc = new LinkedHashMap<>();
        final List<Map<String, Object>> credentials = new ArrayList<>();
        /** Award JSON per user; "points.available" is this user's balance on it. */
        final List<Map<String, Object>> awards = new ArrayList<>();
        final List<Map<String, Object>> actions = new ArrayList<>();
        String password;
        boolean activated;
        Map<String, Object> card;
        String checkinId;
        double points;
        long referralCode;
        String referredBy;
        String staticId;

        User(String id) {
            this.id = id;
        }

        Map<String, Object> primaryCredential() {
            for (Map<String, Object> c : credentials) if (Json.bool(c, "isPrimary", false)) return c;
            return credentials.isEmpty() ? null : credentials.get(0);
        }

        /** Where messages go: the e-mail credential if any, else the primary one. */
        String contact() {
            for (Map<String, Object> c : credentials) {
                if ("EMAIL".equals(c.get("provider"))) return Json.str(c, "id");
            }
            Map<String, Object> p = primaryCredential();
            return p == null ? id : Json.str(p, "id");
        }

        String firstName() {
            return Json.str(doc, "firstName");
        }

        String lastName() {
            return Json.str(doc, "lastName");
        }
    }

    /** An order, bill or tab; OrderRoutes.orderJson gives its OrderV4 shape with totals. */
    static final class Order {
        final String id;
        /** Scalar OrderV4 fields (scenario, locationId, isOpen, pin, ...). */
        final Map<String, Object> doc = new LinkedHashMap<>();
        final List<Map<String, Object>> users = new ArrayList<>();
        final List<Map<String, Object>> items = new ArrayList<>();
        final List<Map<String, Object>> adjustments = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();

        Order(String id) {
            this.id = id;
        }

        String scenario() {
            return Json.str(doc, "scenario");
        }

        String locationId() {
            return Json.str(doc, "locationId");
        }

        boolean isOpen() {
            return Json.bool(doc, "isOpen", false);
        }

        /** The user's OrderUser record while they are in the order (not left). */
        Map<String, Object> member(String userId) {
            for (Map<String, Object> u : users) {
                if (userId.equals(u.get("userId")) && !Json.bool(u, "hasLeft", false)) return u;
            }
            return null;
        }

        boolean everMember(String userId) {
            for (Map<String, Object> u : users) if (userId.equals(u.get("userId"))) return true;
            return false;
        }
    }
}
