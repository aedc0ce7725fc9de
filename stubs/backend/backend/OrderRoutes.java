/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Baskets, orders, tabs and bills (api/OrdersApi.kt): basket pricing, pre-orders and
 * order-to-table orders with payment, tabs with a 4-character PIN, joining by PIN or table,
 * adding items, claiming items, split checkout, paying, closing, leaving, operations and gift
 * cards. Changes answer an OperationResult with status PENDING; GET operations/{id} then
 * answers SUCCEEDED with resultId = order id (or ERROR). Calls that the app sends with a
 * nonce must carry x-pepper-req-nonce; repeating a nonce repeats the first answer.
 * Payment types: CARD_ON_FILE (needs the user's saved card), GIFT_CARD (auth.giftCardNumber),
 * GOOGLE_PAY (or any block with a "wallet"). Totals: cost = sum of lines; discounts (awards,
 * negative); charges from tenant "_charges"; tips; VAT included at tenant "_taxRate" percent.
 */
package backend;

import backend.State.Order;
import backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {
    private static final String PIN_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private OrderRoutes() {}

    static void register(Router r) {
        r.post("baskets", OrderRoutes::basket);
        r.get("orders", OrderRoutes::list);
        r.post("orders/users", OrderRoutes::join);
        r.post("orders", OrderRoutes::createOrOpen);
        r.get("orders/{orderId}", req -> orderJson(req.state, visible(req), req.user(), null));
        r.put("orders/{orderId}", OrderRoutes::updateOrPay);
        r.post("orders/{orderId}/checkout", OrderRoutes::checkout);
        r.post("orders/{orderId}/items", OrderRoutes::addItems);
        r.put("orders/{orderId}/users/claims", OrderRoutes::claim);
        r.delete("orders/{orderId}/users", OrderRoutes::leave);
        r.get("operations/{operationId}", OrderRoutes::operation);
        r.get("giftcards/{giftCardId}", OrderRoutes::giftCard);
    }

    // ---- JSON and totals ----

    static List<Map<String, Object>> liveItems(Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : o.items) if (!Json.bool(i, "deleted", false)) out.add(i);
        return out;
    }

    /** Charges from tenant "_charges" [{description, percent, scenarios}] as CHARGE adjustments. */
    static List<Map<String, Object>> charges(State s, Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        double cost = 0;
        for (Map<String, Object> i : liveItems(o)) cost += MenuRoutes.lineTotal(i);
        int n = 0;
        for (Map<String, Object> c : Json.maps(s.tenant.get("_charges"))) {
            n++;
            List<Object> scenarios = Json.list(c.get("scenarios"));
            if (!scenarios.isEmpty() && !scenarios.contains(o.scenario())) continue;
            double value = Json.money(cost * Json.num(c, "percent", 0) / 100);
            if (value > 0) {
                out.add(Json.obj("id", "charge-" + o.id + "-" + n, "quantity", 1, "description", c.get("description"),
                        "type", "CHARGE", "value", value));
            }
        }
        return out;
    }

    static List<Map<String, Object>> allAdjustments(State s, Order o, List<Map<String, Object>> extra) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : o.adjustments) if (!Json.bool(a, "deleted", false)) out.add(a);
        if (extra != null) out.addAll(extra);
        out.addAll(charges(s, o));
        return out;
    }

    static Map<String, Object> totals(State s, Order o) {
        return totals(s, o, null);
    }

    static Map<String, Object> totals(State s, Order o, List<Map<String, Object>> extra) {
        double cost = 0;
        for (Map<String, Object> i : liveItems(o)) cost += MenuRoutes.lineTotal(i);
        double discounts = 0, charges = 0, tips = 0;
        for (Map<String, Object> a : allAdjustments(s, o, extra)) {
            double v = Json.num(a, "value", 0);
            switch (String.valueOf(a.get("type"))) {
                case "AWARD", "DISCOUNT" -> discounts += v;
                case "CHARGE" -> charges += v;
                case "TIP" -> tips += v;
                default -> { }
            }
        }
        discounts = Math.max(discounts, -cost);
        double payments = 0;
        for (Map<String, Object> p : o.payments) if (!Json.bool(p, "deleted", false)) payments += Json.num(p, "amount", 0);
        double beforeTips = Json.money(cost + discounts + charges);
        double total = Json.money(beforeTips + tips);
        double rate = Json.num(s.tenant, "_taxRate", 0);
        List<Object> taxes = new ArrayList<>();
        if (rate > 0) {
            taxes.add(Json.obj("name", Json.str(Json.map(s.settings().get("region")), "taxLabel"),
                    "amount", Json.money(beforeTips * rate / (100 + rate)), "inclusive", true));
        }
        return Json.obj("cost", Json.money(cost), "discounts", Json.money(discounts), "charges", Json.money(charges),
                "total", total, "balance", Math.max(0, Json.money(total - payments)), "splittableTotal", beforeTips,
                "taxes", taxes, "tips", Json.money(tips), "payments", Json.money(payments));
    }

    static double balance(State s, Order o) {
        return Json.num(totals(s, o), "balance", 0);
    }

    /** The OrderV4 JSON; extra = adjustments shown but not stored (basket and checkout previews). */
    static Map<String, Object> orderJson(State s, Order o, User viewer, List<Map<String, Object>> extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.putAll(Json.map(Json.publicView(o.doc)));
        m.put("users", Json.publicView(o.users));
        m.put("items", Json.publicView(o.items));
        m.put("adjustments", Json.publicView(allAdjustments(s, o, extra)));
        m.put("payments", Json.publicView(o.payments));
        m.put("total", totals(s, o, extra));
        m.put("availableAdjustments", LoyaltyRoutes.available(s, viewer, liveItems(o)));
        int prep = 0;
        for (Map<String, Object> i : liveItems(o)) prep = Math.max(prep, Json.integer(i, "prepTimePadding", 0));
        m.put("prepTimeMins", prep);
        m.put("currencyCode", s.currency());
        return m;
    }

    // ---- operations ----

    static Map<String, Object> newOperation(State s, User u, String nonce, String resultId) {
        String now = Json.now();
        Map<String, Object> op = Json.obj("id", s.nextId(), "status", "PENDING", "etaMs", 0, "createdAt", now,
                "updatedAt", now, "isRetryable", false, "_userId", u == null ? null : u.id,
                "_final", Json.obj("status", "SUCCEEDED", "resultId", resultId));
        s.operations.put((String) op.get("id"), op);
        if (nonce != null) s.nonces.put(nonce, (String) op.get("id"));
        return Json.map(Json.publicView(op));
    }

    /** The earlier answer for a repeated nonce, or null for a new one. */
    static Map<String, Object> repeated(State s, String nonce) {
        String id = s.nonces.get(nonce);
        return id == null ? null : Json.map(Json.publicView(s.operations.get(id)));
    }

    static Object operation(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> op = s.operations.get(r.var("operationId"));
        if (op == null || (op.get("_userId") != null && !u.id.equals(op.get("_userId")))) throw ApiError.notFound("Operation");
        Map<String, Object> fin = Json.map(op.get("_final"));
        if (fin != null) {
            op.putAll(fin);
            op.remove("_final");
            op.put("updatedAt", Json.now());
        }
        return Json.publicView(op);
    }

    // ---- lookups ----

    static Order requireOrder(State s, String id) {
        Order o = s.orders.get(id);
        if (o == null) throw ApiError.notFound("Order " + id);
        return o;
    }

    /** An order the signed-in user is or was in. */
    static Order visible(Req r) {
        User u = r.requireUser();
        Order o = r.state.orders.get(r.var("orderId"));
        if (o == null || !o.everMember(u.id)) throw ApiError.notFound("Order " + r.var("orderId"));
        return o;
    }

    /** An open order the signed-in user is in now. */
    static Order joined(Req r, User u) {
        Order o = visible(r);
        if (o.member(u.id) == null) throw new ApiError(404, "E-ORD-0021", "You are not in this order");
        return o;
    }

    static Map<String, Object> orderUser(State s, User u, boolean primary) {
        return Json.obj("id", s.nextId(), "userId", u.id, "isPrimary", primary, "hasLeft", false,
                "firstName", u.firstName(), "lastName", u.lastName(), "claimedItemIds", new ArrayList<>());
    }

    static Order newOrder(State s, String scenario, Map<String, Object> location, String table, boolean open) {
        Order o = new Order(s.nextId());
        o.doc.put("scenario", scenario);
        o.doc.put("locationId", location.get("_id"));
        o.doc.put("deliveryLocation", table);
        o.doc.put("isOpen", open);
        o.doc.put("createdAt", Json.now());
        s.orders.put(o.id, o);
        return o;
    }

    static void requireService(State s, Map<String, Object> location, String scenario) {
        String key = MenuRoutes.serviceFor(scenario);
        if (key == null) throw new ApiError(400, "BadRequest", "Unknown scenario " + scenario);
        if (!s.service(location, key)) throw ApiError.unprocessable(location.get("title") + " does not offer " + scenario);
    }

    static List<Map<String, Object>> buildItems(State s, List<Map<String, Object>> requested, Map<String, Object> location,
                                                String scenario, long time, String note) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : requested) out.add(MenuRoutes.buildItem(s, i, location, scenario, time, note));
        return out;
    }

    /** TIP, AWARD (or DISCOUNT with an awardId) and coupon (DISCOUNT with a couponCode) adjustments from a request, for user u (awards need a signed-in user). */
    static List<Map<String, Object>> adjustments(State s, User u, List<Map<String, Object>> items, Object requested) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Json.maps(requested)) {
            String type = String.valueOf(a.get("type")).toUpperCase(Locale.ROOT);
            if (type.equals("TIP")) {
                double v = Json.money(Json.num(a, "value", 0));
                if (v < 0) throw ApiError.unprocessable("A tip cannot be negative");
                if (v > 0) {
                    out.add(Json.obj("id", s.nextId(), "userId", u == null ? null : u.id, "quantity", 0,
                            "description", "Tip", "type", "TIP", "value", v));
                }
            } else if (type.equals("DISCOUNT") && a.get("couponCode") != null) {
                out.add(coupon(s, items, Json.str(a, "couponCode")));
            } else if (type.equals("AWARD") || (type.equals("DISCOUNT") && a.get("awardId") != null)) {
                // The app asks for an award as a DISCOUNT with the award's id (ordering.AdjustmentType).
                if (u == null) throw new ApiError(401, "Unauthorized", "Sign in to use an award");
                out.add(LoyaltyRoutes.awardAdjustment(s, u, items, a));
            } else {
                throw ApiError.unprocessable("Only TIP and AWARD adjustments can be requested");
            }
        }
        return out;
    }

    /** A coupon code of loyalty "coupons" [{code, title, _percent}]: that percentage off the lines, as a DISCOUNT. */
    static Map<String, Object> coupon(State s, List<Map<String, Object>> items, String code) {
        Map<String, Object> c = null;
        for (Map<String, Object> k : Json.maps(s.loyalty.get("coupons"))) if (Json.str(k, "code").equalsIgnoreCase(code.trim())) c = k;
        if (c == null) throw ApiError.unprocessable("Coupon " + code + " is not valid");
        double cost = 0;
        for (Map<String, Object> i : items) cost += MenuRoutes.lineTotal(i);
        return Json.obj("id", s.nextId(), "quantity", 1, "description", c.get("title"), "type", "DISCOUNT",
                "value", -Json.money(cost * Json.num(c, "_percent", 0) / 100), "couponCode", c.get("code"));
    }

    // ---- payments ----

    /**
     * Checks the payment blocks (all of them before any is taken) and records them as payments of
     * user u. With requireFull the blocks must cover exactly what is due.
     */
    static double takePayments(State s, User u, Order o, Object blocksTree, boolean requireFull) {
        List<Map<String, Object>> blocks = Json.maps(blocksTree);
        double due = balance(s, o);
        double sum = 0;
        for (Map<String, Object> b : blocks) {
            String type = String.valueOf(b.get("type")).toUpperCase(Locale.ROOT);
            double amount = Json.money(Json.num(b, "amount", 0));
            if (amount < 0) throw ApiError.unprocessable("A payment amount cannot be negative");
            switch (type) {
                case "CARD_ON_FILE", "CARD" -> {
                    if (u.card == null) throw new ApiError(422, "E-ORD-0354", "There is no saved card to pay with");
                }
                case "GIFT_CARD" -> {
                    String number = Json.str(Json.map(b.get("auth")), "giftCardNumber");
                    Map<String, Object> card = number == null ? null : s.giftCards.get(number);
                    if (card == null) throw new ApiError(422, "E-ORD-0354", "Unknown gift card");
                    if (Json.num(card, "balance", 0) + 0.001 < amount) throw ApiError.unprocessable("The gift card balance is too low");
                }
                case "GOOGLE_PAY", "WALLET" -> { }
                default -> {
                    if (b.get("wallet") == null) throw new ApiError(422, "E-ORD-0354", "Unsupported payment method " + type);
                }
            }
            sum += amount;
        }
        if (sum > due + 0.01) throw new ApiError(422, "E-ORD-0366", "The payment is more than the amount due (" + due + ")");
        if (requireFull && Math.abs(sum - due) > 0.01) {
            throw new ApiError(422, "E-ORD-0366", "The payment does not match the amount due (" + due + ")");
        }
        double left = due;
        for (Map<String, Object> b : blocks) {
            String type = String.valueOf(b.get("type")).toUpperCase(Locale.ROOT);
            double amount = Json.money(Json.num(b, "amount", 0));
            String number = Json.str(Json.map(b.get("auth")), "giftCardNumber");
            if (type.equals("GIFT_CARD")) {
                Map<String, Object> card = s.giftCards.get(number);
                card.put("balance", Json.money(Json.num(card, "balance", 0) - amount));
            }
            left = Json.money(left - amount);
            List<Object> itemIds = new ArrayList<>();
            for (Object id : Json.list(b.get("itemIds"))) itemIds.add(String.valueOf(id));
            o.payments.add(Json.obj("id", s.nextId(), "userId", u.id,
                    "type", b.get("wallet") != null && !type.equals("GOOGLE_PAY") ? "GOOGLE_PAY" : type,
                    "itemIds", itemIds, "currencyCode", s.currency(), "amount", amount, "deleted", false,
                    "remainingBalance", left, "auth", number == null ? null : Json.obj("giftCardNumber", number),
                    "completedAt", Json.now(), "_splits", b.get("splits")));
        }
        return Json.money(sum);
    }

    /** Closes an order: no longer open, stamps for what was bought go to its primary user. */
    static void complete(State s, Order o, User payer) {
        o.doc.put("isOpen", false);
        User owner = o.doc.get("primaryUserId") == null ? payer : s.users.get(Json.str(o.doc, "primaryUserId"));
        if (owner == null) return;
        LoyaltyRoutes.earn(s, owner, 0, liveItems(o));
        Map<String, Object> location = s.location(o.locationId());
        s.action(owner, "TYPE_ORDER_COMPLETED", Json.obj("orderId", o.id, "order", Json.obj("id", Long.valueOf(o.id)), "location",
                Json.obj("id", o.locationId(), "title", location == null ? null : location.get("title"))), totals(s, o).get("total"));
        s.send(owner.contact(), "order-completed", null, Json.obj("orderId", o.id, "total", totals(s, o).get("total")));
    }

    // ---- basket ----

    static Object basket(Req r) {
        State s = r.state;
        s.requireTenant(r.query("tenantId"));
        Map<String, Object> location = s.requireLocation(r.query("locationId"));
        Map<String, Object> b = r.body();
        String scenario = Json.str(b, "scenario");
        requireService(s, location, scenario);
        User u = r.user();
        Map<String, Object> slot = MenuRoutes.checkSlot(s, location, Json.map(b.get("timeSlot")), r);
        long time = slot == null ? Json.nowMillis() : Json.parseDate(Json.str(slot, "start"));
        Order o = new Order("basket-" + s.nextId());
        o.doc.put("scenario", scenario);
        o.doc.put("locationId", location.get("_id"));
        o.doc.put("deliveryLocation", Json.str(b, "deliveryLocation"));
        o.doc.put("isOpen", false);
        o.doc.put("createdAt", Json.now());
        o.doc.put("pendingOrderId", Json.str(b, "pendingOrderId"));
        o.doc.put("timeSlot", slot);
        if (u != null) o.doc.put("primaryUserId", u.id);
        o.items.addAll(buildItems(s, Json.maps(b.get("items")), location, scenario, time, null));
        o.adjustments.addAll(adjustments(s, u, o.items, b.get("adjustments")));
        return orderJson(s, o, u, null);
    }

    // ---- create: pre-order / order to table, or open a tab ----

    static Object createOrOpen(Req r) {
        return r.body().containsKey("items") ? createOrder(r) : openTab(r);
    }

    static Object createOrder(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String nonce = r.requireNonce();
        Map<String, Object> again = repeated(s, nonce);
        if (again != null) return again;
        Map<String, Object> b = r.body();
        String scenario = Json.str(b, "scenario");
        Map<String, Object> location = s.requireLocation(Json.str(b, "locationId"));
        requireService(s, location, scenario);
        String table = Json.str(b, "deliveryLocation");
        if ("ORDER_TO_TABLE".equals(scenario) && (table == null || table.isBlank())) throw ApiError.unprocessable("A table number is required");
        Map<String, Object> slot = MenuRoutes.checkSlot(s, location, Json.map(b.get("timeSlot")), r);
        Map<String, Object> settings = s.settings();
        if ("PREORDER".equals(scenario) && slot == null && Json.bool(settings, "timeSlotsEnabled", false)
                && !Json.bool(settings, "asapOrderingEnabled", false)) {
            throw ApiError.unprocessable("Choose a time slot");
        }
        long time = slot == null ? Json.nowMillis() : Json.parseDate(Json.str(slot, "start"));
        List<Map<String, Object>> items = buildItems(s, Json.maps(b.get("items")), location, scenario, time, Json.str(b, "note"));
        if (items.isEmpty()) throw ApiError.unprocessable("The basket is empty");
        boolean open = Json.bool(b, "isOpen", false);
        Order o = new Order(s.nextId());
        o.doc.put("scenario", scenario);
        o.doc.put("locationId", location.get("_id"));
        o.doc.put("deliveryLocation", table);
        o.doc.put("isOpen", open);
        o.doc.put("primaryUserId", u.id);
        o.doc.put("createdAt", Json.now());
        o.doc.put("pendingOrderId", Json.str(b, "pendingOrderId"));
        o.doc.put("timeSlot", slot);
        o.users.add(orderUser(s, u, true));
        o.items.addAll(items);
        List<Map<String, Object>> adj = adjustments(s, u, items, b.get("adjustments"));
        o.adjustments.addAll(adj);
        double paid = takePayments(s, u, o, b.get("payments"), !open);
        s.orders.put(o.id, o);
        LoyaltyRoutes.consume(s, u, adj);
        LoyaltyRoutes.earn(s, u, paid - Json.num(totals(s, o), "tips", 0), List.of());
        s.action(u, "TYPE_ORDER_CREATED", Json.obj("orderId", o.id), null);
        if (!open) complete(s, o, u);
        return newOperation(s, u, nonce, o.id);
    }

    static Object openTab(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        String scenario = Json.str(b, "scenario") == null ? "TAB" : Json.str(b, "scenario");
        Map<String, Object> location = s.requireLocation(Json.str(b, "locationId"));
        requireService(s, location, scenario);
        if (u.card == null) throw new ApiError(422, "E-ORD-0354", "A saved card is needed to open a tab");
        for (Order o : s.orders.values()) {
            if (o.isOpen() && "TAB".equals(o.scenario()) && o.member(u.id) != null) {
                throw ApiError.unprocessable("You are already in an open tab");
            }
        }
        Order o = newOrder(s, scenario, location, Json.str(b, "deliveryLocation"), true);
        o.doc.put("primaryUserId", u.id);
        o.doc.put("pin", newPin(s, (String) location.get("_id")));
        o.users.add(orderUser(s, u, true));
        s.action(u, "TYPE_ORDER_CREATED", Json.obj("orderId", o.id), null);
        return newOperation(s, u, null, o.id);
    }

    static String newPin(State s, String locationId) {
        while (true) {
            StringBuilder pin = new StringBuilder();
            for (int i = 0; i < 4; i++) pin.append(PIN_CHARS.charAt(s.random.nextInt(PIN_CHARS.length())));
            boolean taken = s.orders.values().stream().anyMatch(o -> o.isOpen() && locationId.equals(o.locationId())
                    && pin.toString().equals(o.doc.get("pin")));
            if (!taken) return pin.toString();
        }
    }

    // ---- join, add items, claim, leave ----

    /** Joins an open tab by PIN, or a table's open bill by checkId or table (creating one if asked). */
    static Object join(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String nonce = r.requireNonce();
        Map<String, Object> again = repeated(s, nonce);
        if (again != null) return again;
        Map<String, Object> b = r.body();
        Map<String, Object> location = s.requireLocation(Json.str(b, "locationId"));
        String pin = Json.str(b, "pin");
        String checkId = Json.str(b, "checkId");
        String table = Json.str(b, "deliveryLocation");
        Order target = null;
        if (pin != null && !pin.isBlank()) {
            if (pin.trim().length() != 4) throw ApiError.unprocessable("A PIN has 4 characters");
            for (Order o : s.orders.values()) {
                if (o.isOpen() && "TAB".equals(o.scenario()) && location.get("_id").equals(o.locationId())
                        && pin.trim().equalsIgnoreCase(Json.str(o.doc, "pin"))) target = o;
            }
            if (target == null) throw new ApiError(404, "E-ORD-0317", "No open tab has that PIN");
        } else if (checkId != null || table != null) {
            for (Order o : s.orders.values()) {
                if (!o.isOpen() || "TAB".equals(o.scenario()) || !location.get("_id").equals(o.locationId())) continue;
                if (checkId != null ? checkId.equals(o.doc.get("checkId")) : table.equals(o.doc.get("deliveryLocation"))) target = o;
            }
            // The app's order-to-table start (OrderPresenter.startOrder) joins the table's order with
            // createIfNotFound left out: a table with no open order gets a new one, unless it is false.
            if (target == null && Json.bool(b, "createIfNotFound", true) && table != null) {
                requireService(s, location, "ORDER_TO_TABLE");
                target = newOrder(s, "ORDER_TO_TABLE", location, table, true);
                target.doc.put("primaryUserId", u.id);
            }
            if (target == null) {
                throw new ApiError(404, "E-ORD-0317", "No open bill for " + (checkId != null ? "check " + checkId : "table " + table));
            }
        } else {
            throw new ApiError(400, "BadRequest", "pin, checkId or deliveryLocation is required");
        }
        Map<String, Object> member = null;
        for (Map<String, Object> m : target.users) if (u.id.equals(m.get("userId"))) member = m;
        if (member == null) {
            target.users.add(orderUser(s, u, u.id.equals(target.doc.get("primaryUserId"))));
        } else {
            member.put("hasLeft", false);
        }
        return newOperation(s, u, nonce, target.id);
    }

    static Object addItems(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String nonce = r.requireNonce();
        Map<String, Object> again = repeated(s, nonce);
        if (again != null) return again;
        Order o = joined(r, u);
        if (!o.isOpen()) throw ApiError.unprocessable("The order is closed");
        Map<String, Object> b = r.body();
        Map<String, Object> location = s.requireLocation(o.locationId());
        List<Map<String, Object>> items = buildItems(s, Json.maps(b.get("items")), location, o.scenario(),
                Json.nowMillis(), Json.str(b, "note"));
        if (items.isEmpty()) throw ApiError.unprocessable("No items to add");
        o.items.addAll(items);
        return newOperation(s, u, nonce, o.id);
    }

    /** Sets the user's claimed items (split by item); items show who claimed them. */
    static Object claim(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Order o = joined(r, u);
        List<Object> ids = new ArrayList<>();
        for (Object id : Json.list(r.body().get("itemIds"))) {
            String key = String.valueOf(id);
            if (liveItems(o).stream().noneMatch(i -> key.equals(i.get("id")))) throw ApiError.unprocessable("Unknown item " + key);
            ids.add(key);
        }
        o.member(u.id).put("claimedItemIds", ids);
        for (Map<String, Object> i : o.items) {
            List<Object> by = new ArrayList<>();
            for (Map<String, Object> m : o.users) {
                if (!Json.bool(m, "hasLeft", false) && Json.list(m.get("claimedItemIds")).contains(i.get("id"))) by.add(m.get("userId"));
            }
            i.put("isClaimedBy", by);
        }
        return orderJson(s, o, u, null);
    }

    static Object leave(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Order o = joined(r, u);
        boolean primary = u.id.equals(o.doc.get("primaryUserId"));
        if (primary && o.isOpen() && "TAB".equals(o.scenario())) {
            if (balance(s, o) > 0) throw ApiError.unprocessable("Pay or close the tab before leaving it");
            o.doc.put("isOpen", false);
        }
        Map<String, Object> m = o.member(u.id);
        m.put("hasLeft", true);
        m.put("claimedItemIds", new ArrayList<>());
        return newOperation(s, u, null, o.id);
    }

    // ---- update, pay, checkout ----

    static Object updateOrPay(Req r) {
        return r.body().containsKey("payments") ? pay(r) : update(r);
    }

    /** PayForOrderRequest: tip/award adjustments and payment blocks from the signed-in user. */
    static Object pay(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String nonce = r.requireNonce();
        Map<String, Object> again = repeated(s, nonce);
        if (again != null) return again;
        Order o = joined(r, u);
        if (!o.isOpen()) throw ApiError.unprocessable("The order is already closed");
        Map<String, Object> b = r.body();
        List<Map<String, Object>> adj = adjustments(s, u, liveItems(o), b.get("adjustments"));
        List<String> alreadyPaid = new ArrayList<>();
        for (Map<String, Object> p : o.payments) for (Object id : Json.list(p.get("itemIds"))) alreadyPaid.add(String.valueOf(id));
        for (Map<String, Object> block : Json.maps(b.get("payments"))) {
            for (Object id : Json.list(block.get("itemIds"))) {
                String key = String.valueOf(id);
                if (liveItems(o).stream().noneMatch(i -> key.equals(i.get("id")))) throw ApiError.unprocessable("Unknown item " + key);
                long units = o.items.stream().filter(i -> key.equals(i.get("id"))).mapToLong(i -> Json.integer(i, "quantity", 1)).sum();
                if (alreadyPaid.stream().filter(key::equals).count() >= units) throw ApiError.unprocessable("Item " + key + " is already paid");
                alreadyPaid.add(key);
            }
        }
        o.adjustments.addAll(adj);
        double paid;
        try {
            paid = takePayments(s, u, o, b.get("payments"), false);
        } catch (ApiError e) {
            o.adjustments.removeAll(adj);
            throw e;
        }
        if (b.get("splitNumber") != null) o.doc.put("splitNumber", Json.integer(b, "splitNumber", 1));
        LoyaltyRoutes.consume(s, u, adj);
        double tips = adj.stream().filter(a -> "TIP".equals(a.get("type"))).mapToDouble(a -> Json.num(a, "value", 0)).sum();
        LoyaltyRoutes.earn(s, u, paid - tips, List.of());
        // The history opens an order from its action's context.order.id (a number, ActionEventHandler).
        s.action(u, "TYPE_ORDER_USER_BILLED", Json.obj("orderId", o.id, "order", Json.obj("id", Long.valueOf(o.id))), paid);
        if (balance(s, o) <= 0 && !"TAB".equals(o.scenario())) complete(s, o, u);
        return newOperation(s, u, nonce, o.id);
    }

    /** UpdateOrderRequest: isOpen=false closes (the primary's saved card pays what is left). */
    static Object update(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Order o = joined(r, u);
        Map<String, Object> b = r.body();
        if (b.get("deliveryLocation") != null) o.doc.put("deliveryLocation", Json.str(b, "deliveryLocation"));
        if (b.get("splitNumber") != null) {
            int n = Json.integer(b, "splitNumber", 1);
            if (n < 1) throw ApiError.unprocessable("splitNumber must be at least 1");
            o.doc.put("splitNumber", n);
        }
        if (Boolean.FALSE.equals(b.get("isOpen")) && o.isOpen()) {
            if (!u.id.equals(o.doc.get("primaryUserId"))) throw new ApiError(403, "Forbidden", "Only the tab's owner can close it");
            double due = balance(s, o);
            if (due > 0) takePayments(s, u, o, List.of(Json.obj("type", "CARD_ON_FILE", "amount", due)), true);
            LoyaltyRoutes.earn(s, u, due, List.of());
            complete(s, o, u);
        }
        return newOperation(s, u, null, o.id);
    }

    /** Preview of a split: the share for itemIds, or 1/splits of the balance, with awards applied. */
    static Object checkout(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Order o = joined(r, u);
        Map<String, Object> b = r.body();
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Map<String, Object> a : adjustments(s, u, liveItems(o), b.get("adjustments"))) {
            if ("AWARD".equals(a.get("type"))) preview.add(a);
        }
        Map<String, Object> t = totals(s, o, preview);
        double cost = Json.num(t, "cost", 0);
        double balance = Json.num(t, "balance", 0);
        List<Object> itemIds = Json.list(b.get("itemIds"));
        Integer splits = b.get("splits") == null ? null : Json.integer(b, "splits", 1);
        double share;
        double ratio;
        if (!itemIds.isEmpty()) {
            share = 0;
            for (Object id : itemIds) {
                Map<String, Object> item = liveItems(o).stream().filter(i -> String.valueOf(id).equals(i.get("id"))).findFirst()
                        .orElseThrow(() -> ApiError.unprocessable("Unknown item " + id));
                share += MenuRoutes.unitPrice(item);
            }
            share = Json.money(share);
            ratio = cost == 0 ? 0 : share / cost;
        } else if (splits != null) {
            if (splits < 1) throw ApiError.unprocessable("splits must be at least 1");
            ratio = 1.0 / splits;
            share = Json.money(cost * ratio);
        } else {
            ratio = 1;
            share = cost;
        }
        double discounts = Json.money(Json.num(t, "discounts", 0) * ratio);
        double charges = Json.money(Json.num(t, "charges", 0) * ratio);
        double total = splits != null && itemIds.isEmpty() ? Json.money(balance * ratio) : Math.min(balance, Json.money(share + discounts + charges));
        List<Object> taxes = new ArrayList<>();
        for (Map<String, Object> tax : Json.maps(t.get("taxes"))) {
            taxes.add(Json.obj("name", tax.get("name"), "amount", Json.money(Json.num(tax, "amount", 0) * ratio), "inclusive", tax.get("inclusive")));
        }
        Map<String, Object> json = orderJson(s, o, u, preview);
        json.put("splitTotal", Json.obj("splitsToPay", 1, "splits", splits, "total", total, "cost", share,
                "charges", charges, "discounts", discounts, "taxes", taxes));
        return json;
    }

    // ---- lists and gift cards ----

    static Object list(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String isOpen = r.query("isOpen");
        List<String> scenarios = VenueRoutes.csv(r.query("scenario"));
        String locationId = r.query("locationId");
        List<Order> hits = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (!o.everMember(u.id)) continue;
            if (isOpen != null && Boolean.parseBoolean(isOpen) != o.isOpen()) continue;
            if (!scenarios.isEmpty() && !scenarios.contains(o.scenario())) continue;
            if (locationId != null && !locationId.equals(o.locationId())) continue;
            hits.add(o);
        }
        String sort = r.query("sort");
        hits.sort(Comparator.comparingLong(o -> Long.parseLong(o.id)));
        if (sort == null || sort.startsWith("-")) java.util.Collections.reverse(hits);
        int limit = r.query("limit") == null ? hits.size() : Math.max(0, Integer.parseInt(r.query("limit").trim()));
        List<Object> items = new ArrayList<>();
        for (Order o : hits.subList(0, Math.min(limit, hits.size()))) items.add(orderJson(s, o, u, null));
        return Json.obj("items", items);
    }

    static Object giftCard(Req r) {
        State s = r.state;
        r.requireUser();
        Map<String, Object> card = s.giftCards.get(r.var("giftCardId"));
        String provider = r.query("provider");
        if (card == null || (provider != null && Json.str(card, "_provider") != null
                && !provider.equalsIgnoreCase(Json.str(card, "_provider")))) {
            throw ApiError.notFound("Gift card");
        }
        return Json.obj("giftcardNum", card.get("giftcardNum"), "balance", Json.num(card, "balance", 0));
    }

    /** orders.json: bills already open at tables (as a till would have them). */
    static void seedOrders(State s, List<Map<String, Object>> seeds) {
        for (Map<String, Object> d : seeds) {
            Map<String, Object> location = s.requireLocation(Json.str(d, "locationId"));
            Order o = newOrder(s, Json.str(d, "scenario"), location, Json.str(d, "deliveryLocation"), true);
            o.doc.put("checkId", Json.str(d, "checkId"));
            o.items.addAll(buildItems(s, Json.maps(d.get("items")), location, o.scenario(), Json.nowMillis(), null));
        }
    }
}
