/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Tenant-wide data (api/VersionApi.kt, SettingsApi.kt, LayoutApi.kt): app versions, settings
 * (common, and per location with that location's overrides), layouts, modules and the
 * localisation overrides, all from seed/tenant.json; the app's text pages (terms, privacy, FAQ,
 * about) from its _appAssets. Also the test hooks under /__backend.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TenantRoutes {
    private TenantRoutes() {}

    static void register(Router r) {
        r.get("apps/versions", req -> Json.publicView(req.state.tenant.get("versions")));
        r.get("apps/localization", req -> {
            req.state.requireTenant(req.query("tenantId"));
            return Json.publicView(req.state.tenant.get("localization"));
        });
        r.get("locations/common/settings", req -> {
            req.state.requireTenant(req.query("tenantId"));
            return Json.publicView(req.state.settings());
        });
        r.get("locations/{locationId}/settings", TenantRoutes::locationSettings);
        r.get("applayouts/active", req -> layout(req, Json.str(req.state.tenant, "activeLayoutId")));
        r.get("applayouts/{layoutId}", req -> layout(req, req.var("layoutId")));
        r.get("applayouts", req -> {
            req.state.requireTenant(req.query("tenantId"));
            return Json.publicView(req.state.tenant.get("layouts"));
        });
        r.get("appmodules/{moduleId}", TenantRoutes::module);
        // The tenant's asset host (the app's tenant_assets_url setting, below its base URL): the
        // app's text pages (AssetPage paths), plain texts from the seed's _appAssets.
        r.get("tenant-assets/tenants/{tenantId}/app_assets/{page}", req -> {
            req.state.requireTenant(req.var("tenantId"));
            String text = Json.str(Json.map(req.state.tenant.get("_appAssets")), req.var("page"));
            if (text == null) throw ApiError.notFound("Page " + req.var("page"));
            return Reply.content("text/plain; charset=utf-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // Test hooks (not part of the app's API).
        r.get("__backend/health", req -> Json.obj("status", "ok", "tenantId", req.state.tenantId(),
                "users", req.state.users.size(), "orders", req.state.orders.size()));
        r.get("__backend/outbox", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : req.state.outbox) {
                String to = req.query("to");
                String purpose = req.query("purpose");
                if (to != null && !State.normaliseCredential(to).equalsIgnoreCase(State.normaliseCredential(String.valueOf(m.get("to"))))) continue;
                if (purpose != null && !purpose.equals(m.get("purpose"))) continue;
                out.add(m);
            }
            return Json.obj("items", out);
        });
        r.post("__backend/reset", req -> {
            req.state.reset();
            return null;
        });
        r.put("__backend/settings", req -> {
            merge(req.state.settings(), req.body());
            return Json.publicView(req.state.settings());
        });
        r.put("__backend/tenant", req -> {
            merge(req.state.tenant, req.body());
            return null;
        });
        r.put("__backend/timeslots", req -> {
            merge(req.state.timeslots, req.body());
            return null;
        });
        r.put("__backend/versions", req -> {
            req.state.tenant.put("versions", req.body());
            return req.body();
        });
    }

    /** Deep merge: maps merge key by key, anything else replaces. */
    static void merge(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((k, v) -> {
            Map<String, Object> cur = Json.map(into.get(k));
            Map<String, Object> add = Json.map(v);
            if (cur != null && add != null) merge(cur, add);
            else into.put(k, Json.copy(v));
        });
    }

    static Object locationSettings(Req r) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        String id = r.var("locationId");
        s.requireLocation(id);
        Map<String, Object> settings = Json.map(Json.copy(s.settings()));
        Map<String, Object> overrides = Json.map(Json.map(s.tenant.get("locationSettings")) == null ? null
                : Json.map(s.tenant.get("locationSettings")).get(id));
        if (overrides != null) merge(settings, overrides);
        return Json.publicView(settings);
    }

    static Object layout(Req r, String id) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        for (Map<String, Object> l : Json.maps(s.tenant.get("layouts"))) {
            if (id != null && id.equals(l.get("id"))) return Json.publicView(l);
        }
        throw ApiError.notFound("Layout " + id);
    }

    /** A module; items limited to one location ("_locations") show only for that location. */
    static Object module(Req r) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        String id = r.var("moduleId");
        String locationId = r.query("locationId");
        for (Map<String, Object> m : Json.maps(s.tenant.get("modules"))) {
            if (!id.equals(m.get("id"))) continue;
            Map<String, Object> out = Json.map(Json.copy(m));
            if (out.containsKey("items")) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> item : Json.maps(out.get("items"))) {
                    List<Object> only = Json.list(item.get("_locations"));
                    if (only.isEmpty() || (locationId != null && only.contains(locationId))) items.add(item);
                }
                out.put("items", items);
            }
            return Json.publicView(out);
        }
        throw ApiError.notFound("Module " + id);
    }
}
