/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * JSON helpers: Moshi reads and writes plain Map/List trees, plus small accessors, money
 * rounding and date formats.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ANY = new Moshi.Builder().build().adapter(Object.class);
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Json() {}

    /** Parses JSON text into Map/List/String/Long/Double/Boolean; integral numbers become Long. */
    static Object parse(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return normalize(ANY.lenient().fromJson(text));
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "BadRequest", "Malformed JSON body: " + e.getMessage());
        }
    }

    static String write(Object tree) {
        return ANY.toJson(tree);
    }

    private static Object normalize(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, normalize(v)));
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(normalize(v)));
            return out;
        }
        return o;
    }

    /** Deep copy of a tree. */
    static Object copy(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, copy(v)));
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(copy(v)));
            return out;
        }
        return o;
    }

    /** Deep copy without the stand-in's own keys (those starting with "_", except "_id"). */
    static Object publicView(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> {
                String key = (String) k;
                if (!key.startsWith("_") || key.equals("_id")) out.put(key, publicView(v));
            });
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(publicView(v)));
            return out;
        }
        return o;
    }

    /** Builds an ordered map from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object e : list(o)) if (e instanceof Map) out.add((Map<String, Object>) e);
        return out;
    }

    /** The map under key, created empty when absent. */
    static Map<String, Object> child(Map<String, Object> m, String key) {
        Map<String, Object> c = map(m.get(key));
        if (c == null) m.put(key, c = new LinkedHashMap<>());
        return c;
    }

    static String str(Map<String, Object> m, String key) {
        if (m == null) return null;
        Object v = m.get(key);
        if (v == null) return null;
        if (v instanceof Long || v instanceof Double || v instanceof Integer || v instanceof Boolean) return String.valueOf(v);
        return v instanceof String s ? s : null;
    }

    static double num(Map<String, Object> m, String key, double def) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number n) return n.doubleValue();
        if (v instanceof String s) {
            try {
                return Double.parseDouble(s.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    static int integer(Map<String, Object> m, String key, int def) {
        return (int) Math.round(num(m, key, def));
    }

    static boolean bool(Map<String, Object> m, String key, boolean def) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Boolean b) return b;
        if (v instanceof String s) return Boolean.parseBoolean(s);
        return def;
    }

    /** Rounds half up to two decimals. */
    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String iso(long epochMillis) {
        return ISO.format(Instant.ofEpochMilli(epochMillis));
    }

    /**
     * Wall-clock time. Read through Instant (not System.currentTimeMillis) so that under
     * Robolectric, whose instrumented classes get a fake System clock, the server keeps real time.
     */
    static long nowMillis() {
        return Instant.now().toEpochMilli();
    }

    static String now() {
        return iso(nowMillis());
    }

    /**
     * Reads a date as the app may send it: ISO-8601 (with or without millis/zone), a plain
     * yyyy-MM-dd, epoch millis, or java.util.Date#toString (Retrofit's default for a Date query).
     * Returns null when nothing matches.
     */
    static Long parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        try {
            if (t.matches("-?\\d{9,}")) return Long.parseLong(t);
            if (t.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(t).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            if (t.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
                boolean zoned = t.endsWith("Z") || t.matches(".*[+-]\\d{2}:?\\d{2}$");
                if (t.matches(".*[+-]\\d{4}$")) t = t.substring(0, t.length() - 2) + ":" + t.substring(t.length() - 2);
                return OffsetDateTime.parse(zoned ? t : t + "Z").toInstant().toEpochMilli();
            }
        } catch (RuntimeException ignored) {
            return null;
        }
        for (String pattern : new String[] {"EEE MMM dd HH:mm:ss zzz yyyy", "EEE, dd MMM yyyy HH:mm:ss zzz"}) {
            try {
                Date d = new SimpleDateFormat(pattern, Locale.US).parse(t);
                return d.getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
