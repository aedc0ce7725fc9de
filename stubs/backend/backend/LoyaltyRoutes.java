/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Loyalty (api/LoyaltyApi.kt, VouchersApi.kt, ReferralsApi.kt, UsersApi.getAwards): awards per
 * user from the templates in seed/loyalty.json, points balance, stamps earned by orders and
 * by the physical stamp card (RSA-encrypted nonce + tap coordinates), vouchers, referrals and
 * receipts (voucher errors carry the E-PLA codes the app knows). Stand-in keys in award templates: "_earn" {categories, perUnit} (stamps per item
 * bought), "_discount" {amount | percent | freeProductIn [category ids]}, "_expiresInDays",
 * "_locations".
 */
package backend;

import backend.State.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;

/**
 * Serves the loyalty routes over the shared State: each user holds award maps deep-copied from the
 * templates in State.loyalty, plus a points total. Whether an award can be used is read from
 * points.available divided by points.redemption (redemptions). Stamps are added through addStamps,
 * and uses are taken off by subtracting redemption units. The static helpers (awardAdjustment,
 * available, consume, earn) price and settle AWARD adjustments against order lines. A physical
 * stamp needs two calls in order: stamps/nonces issues a nonce and the public key, then
 * stamps/imprints must return that nonce encrypted within 120 seconds.
 */
final class LoyaltyRoutes {
    private LoyaltyRoutes() {}

    static void register(Router r) {
        r.get("awards", LoyaltyRoutes::awards);
        r.get("loyalty/balance", LoyaltyRoutes::balance);
        r.post("stamps/nonces", LoyaltyRoutes::stampNonce);
        r.post("stamps/imprints", LoyaltyRoutes::stampImprint);
        r.post("eventBus/consumers/notifications", LoyaltyRoutes::resendReceipt);
        r.post("vouchers/redemption", LoyaltyRoutes::redeemVoucher);
        r.post("referals", LoyaltyRoutes::createReferral);
        r.put("referals/{code}", LoyaltyRoutes::useReferral);
    }

    // ---- awards ----

    /** Gives a new user one award per template, with its own id and starting points. */
    static void giveAwards(State s, User u) {
        // Json.maps skips template entries that are not maps, and yields nothing when "awards" is
        // missing.
        for (Map<String, Object> t : Json.maps(s.loyalty.get("awards"))) {
            // The deep copy keeps later changes to this user's award out of the template and out
            // of other users' awards.
            Map<String, Object> a = Json.map(Json.copy(t));
            // The id joins perkId and user id, e.g. perk "coffee" and user "u1" give "coffee-u1";
            // award() accepts either this id or the bare perkId.
            a.put("_id", Json.str(t, "perkId") + "-" + u.id);
            a.put("tenantId", s.tenantId());
            Map<String, Object> points = Json.child(a, "points");
            // available always starts at points.initial (default 0), replacing any available value
            // in the template.
            points.put("available", Json.integer(points, "initial", 0));
            int days = Json.integer(t, "_expiresInDays", 0);
            // The expiry is an absolute time; the long literal keeps days * 86,400,000 from
            // overflowing int, e.g. 30 days adds 2,592,000,000 ms.
            if (days > 0) a.put("expiry", Json.iso(Json.nowMillis() + days * 86_400_000L));
            u.awards.add(a);
        }
    }

    static Map<String, Object> award(User u, String id) {
        // The first award in list order whose _id or perkId matches wins.
        for (Map<String, Object> a : u.awards) if (a.get("_id").equals(id) || id.equals(a.get("perkId"))) return a;
        return null;
    }

    /** How many times the award can be used now (Award.getRedemptionCount). */
    static int redemptions(Map<String, Object> award) {
        // A missing points map makes both reads fall back to their defaults, so such an award has
        // 0 redemptions.
        Map<String, Object> p = Json.map(award.get("points"));
        int available = Json.integer(p, "available", 0);
        int per = Json.integer(p, "redemption", 1);
        // Integer division, e.g. available 23 with redemption 10 gives 2 uses; a redemption of 0
        // or less counts each available point as one use.
        return per > 0 ? available / per : available;
    }

    static Object awards(Req r) {
        User u = r.requireUser();
        String locationId = r.query("locationId");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : u.awards) {
            List<Object> only = Json.list(a.get("_locations"));
            // An award with no _locations is listed everywhere, and without a locationId query
            // every award is listed.
            if (locationId != null && !only.isEmpty() && !only.contains(locationId)) continue;
            // publicView hides the underscore keys (_earn, _discount, _locations) but keeps _id.
            items.add(Json.publicView(a));
        }
        return Json.obj("items", items);
    }

    /** The discount one use of the award gives on these order lines (0 if it fits none). */
    static double discountPerUse(Map<String, Object> award, List<Map<String, Object>> items) {
        Map<String, Object> d = Json.map(award.get("_discount"));
        // Without a _discount rule an award never gives money off, so it is neither offered nor
        // accepted on an order.
        if (d == null) return 0;
        double cost = 0;
        // Deleted lines are left out of the cost that caps a fixed amount or feeds a percentage.
        for (Map<String, Object> i : items) if (!Json.bool(i, "deleted", false)) cost += MenuRoutes.lineTotal(i);
        // Rules are tried in the order amount, percent, freeProductIn; an amount of 5 on a cost of
        // 3.20 gives 3.20.
        if (d.containsKey("amount")) return Math.min(cost, Json.num(d, "amount", 0));
        // E.g. 10 percent of 12.35 is 1.235, which rounds half up to 1.24.
        if (d.containsKey("percent")) return Json.money(cost * Json.num(d, "percent", 0) / 100);
        List<Object> cats = Json.list(d.get("freeProductIn"));
        double cheapest = -1;
        for (Map<String, Object> i : items) {
            if (Json.bool(i, "deleted", false) || !cats.contains(i.get("categoryId"))) continue;
            double unit = MenuRoutes.unitPrice(i);
            if (cheapest < 0 || unit < cheapest) cheapest = unit;
        }
        // When no live line is in the listed categories, cheapest stays -1 and the discount is 0.
        return Math.max(cheapest, 0);
    }

    /** An AWARD adjustment for the requested award and quantity, or E-ORD-0394 if it does not apply. */
    static Map<String, Object> awardAdjustment(State s, User u, List<Map<String, Object>> items, Map<String, Object> req) {
        String awardId = Json.str(req, "awardId");
        Map<String, Object> a = awardId == null ? null : award(u, awardId);
        // Quantity is rounded and raised to at least 1, so 0 or a negative value asks for one use.
        int qty = Math.max(1, Json.integer(req, "quantity", 1));
        // The error data is built before the lookup check so both errors carry the award id;
        // Json.obj drops the title when the award is unknown.
        Map<String, Object> data = Json.obj("award", Json.obj("id", awardId, "title", a == null ? null : a.get("title")));
        if (a == null) throw new ApiError(422, "E-ORD-0394", "Unknown award " + awardId, data);
        double per = discountPerUse(a, items);
        if (redemptions(a) < qty || per <= 0) {
            throw new ApiError(422, "E-ORD-0394", a.get("title") + " cannot be used on this order", data);
        }
        // The value is negative and rounded after multiplying, e.g. 2.50 per use and quantity 2
        // give -5.0.
        return Json.obj("id", s.nextId(), "userId", u.id, "awardId", a.get("_id"), "quantity", qty,
                "description", a.get("title"), "type", "AWARD", "value", -Json.money(per * qty));
    }

    /** Awards the user could apply to these lines, as OrderV4 availableAdjustments. */
    static List<Object> available(State s, User u, List<Map<String, Object>> items) {
        List<Object> out = new ArrayList<>();
        // With no user there are no awards to offer, so the list is empty.
        if (u == null) return out;
        for (Map<String, Object> a : u.awards) {
            double per = discountPerUse(a, items);
            int count = redemptions(a);
            if (per <= 0 || count < 1) continue;
            // quantity offers every use available now, while value is the discount of a single
            // use; the id is "award-" plus the award _id.
            out.add(Json.obj("id", "award-" + a.get("_id"), "userId", u.id, "awardId", a.get("_id"), "quantity", count,
                    "description", a.get("title"), "type", "AWARD", "value", -Json.money(per)));
        }
        return out;
    }

    /** Uses up the awards of AWARD adjustments once their order is placed or paid. */
    static void consume(State s, User u, List<Map<String, Object>> adjustments) {
        for (Map<String, Object> adj : adjustments) {
            if (!"AWARD".equals(adj.get("type"))) continue;
            Map<String, Object> a = award(u, Json.str(adj, "awardId"));
            // An adjustment naming an award the user no longer has is skipped without error.
            if (a == null) continue;
            Map<String, Object> p = Json.child(a, "points");
            int per = Math.max(1, Json.integer(p, "redemption", 1));
            // E.g. available 25, redemption 10 and quantity 2 leave 5; the floor at 0 stops the
            // balance going negative.
            p.put("available", Math.max(0, Json.integer(p, "available", 0) - per * Json.integer(adj, "quantity", 1)));
            s.action(u, "TYPE_REDEEM_PERK", Json.obj("awardId", a.get("_id")), a.get("title"));
        }
    }

    /** Points for money paid, and stamps for qualifying items bought. */
    static void earn(State s, User u, double amountPaid, List<Map<String, Object>> itemsBought) {
        double perUnit = Json.num(s.loyalty, "pointsPerCurrencyUnit", 0);
        // Points are floored and negative payments count as zero, e.g. 12.70 paid at 2 points per
        // unit adds 25.
        u.points += Math.floor(Math.max(0, amountPaid) * perUnit);
        for (Map<String, Object> a : u.awards) {
            Map<String, Object> rule = Json.map(a.get("_earn"));
            if (rule == null) continue;
            int units = 0;
            for (Map<String, Object> i : itemsBought) {
                // Units are the summed quantities (default 1) of the bought lines whose categoryId
                // is in the rule's categories.
                if (Json.list(rule.get("categories")).contains(i.get("categoryId"))) units += Json.integer(i, "quantity", 1);
            }
            // Stamps given are units times perUnit, e.g. 3 qualifying coffees at perUnit 1 add 3.
            if (units > 0) addStamps(s, u, a, units * Json.integer(rule, "perUnit", 1));
        }
    }

    static void addStamps(State s, User u, Map<String, Object> award, int stamps) {
        Map<String, Object> p = Json.child(award, "points");
        int before = redemptions(award);
        // Without points.max the balance is uncapped.
        int max = Json.integer(p, "max", Integer.MAX_VALUE);
        p.put("available", Math.min(max, Json.integer(p, "available", 0) + stamps));
        // The reward action is logged only when the whole number of uses rises, e.g. redemption
        // 10, available 8, plus 3 stamps gives 11, so uses go from 0 to 1.
        if (redemptions(award) > before) s.action(u, "TYPE_REWARD_EARNED", Json.obj("awardId", award.get("_id")), award.get("title"));
    }

    static Object balance(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String id = r.query("balanceId");
        // The balanceId only has to be one listed in loyalty.balanceIds; every listed id returns
        // the same user points total.
        if (!Json.list(s.loyalty.get("balanceIds")).contains(id)) throw ApiError.notFound("Balance " + id);
        return Json.obj("balance", u.points, "type", "POINTS");
    }

    // ---- physical stamp card ----

    static Object stampNonce(Req r) {
        State s = r.state;
        User u = r.requireUser();
        if (!Json.bool(s.settings(), "physicalStampsEnabled", false)) throw ApiError.unprocessable("Physical stamps are not enabled");
        long now = Json.nowMillis();
        // Expired nonces from every user are purged on each new request, so the map does not keep
        // growing.
        s.stampNonces.values().removeIf(n -> Json.num(n, "expires", 0) < now);
        String nonce = s.hex(16);
        // The nonce belongs to this user and stays valid for 120 seconds.
        s.stampNonces.put(nonce, Json.obj("userId", u.id, "expires", now + 120_000L));
        // The public key is sent in its standard encoded form, Base64 text; stampImprint decrypts
        // with the matching private key.
        return Json.obj("nonce", nonce, "key", Base64.getEncoder().encodeToString(s.stampKeys.getPublic().getEncoded()));
    }

    /**
     * The impression is Base64(RSA/PKCS1(JSON {nonce, coordinates})) made with the key from
     * stamps/nonces; the nonce must be this user's and fresh, and the card must have been
     * touched in at least "stampCard.minPoints" places. EARN adds points, BURN uses one reward.
     */
    static Object stampImprint(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        Map<String, Object> plain;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, s.stampKeys.getPrivate());
            // The MIME decoder tolerates line breaks in the Base64 text.
            byte[] bytes = c.doFinal(Base64.getMimeDecoder().decode(Json.str(b, "impression")));
            plain = Json.map(Json.parse(new String(bytes, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Bad Base64, a missing impression, a failed decryption or JSON that is not an object
            // all end in this one 422.
            throw ApiError.unprocessable("The stamp impression cannot be read");
        }
        // The nonce is removed before the checks, so it is single-use even when a later check
        // rejects the impression.
        Map<String, Object> nonce = s.stampNonces.remove(Json.str(plain, "nonce"));
        if (nonce == null || !u.id.equals(nonce.get("userId")) || Json.num(nonce, "expires", 0) < Json.nowMillis()) {
            throw ApiError.unprocessable("The stamp nonce is unknown or expired");
        }
        // Without a stampCard setting at least 3 touch points are needed.
        int min = Json.integer(Json.map(s.loyalty.get("stampCard")), "minPoints", 3);
        if (Json.list(plain.get("coordinates")).size() < min) throw ApiError.unprocessable("The stamp was not recognised");
        Map<String, Object> effect = Json.map(b.get("effect"));
        String type = Json.str(effect, "type") == null ? "" : Json.str(effect, "type").toUpperCase();
        Map<String, Object> a = Json.str(effect, "awardId") == null ? null : award(u, Json.str(effect, "awardId"));
        // The award is looked up before the effect type is checked, so an unknown award answers
        // 404 even when the type is also unknown.
        if (a == null) throw ApiError.notFound("Award " + Json.str(effect, "awardId"));
        switch (type) {
            case "EARN", "ADD", "STAMP" -> {
                int points = Json.integer(effect, "points", 1);
                if (points < 1) throw ApiError.unprocessable("points must be at least 1");
                addStamps(s, u, a, points);
            }
            case "BURN", "REDEEM", "SPEND" -> {
                if (redemptions(a) < 1) throw ApiError.unprocessable("Not enough stamps to redeem " + a.get("title"));
                Map<String, Object> p = Json.child(a, "points");
                // A burn takes exactly one use (at least one stamp) and does not check points.max.
                p.put("available", Json.integer(p, "available", 0) - Math.max(1, Json.integer(p, "redemption", 1)));
                s.action(u, "TYPE_REDEEM_PERK", Json.obj("awardId", a.get("_id")), a.get("title"));
            }
            default -> throw ApiError.unprocessable("Unknown stamp effect " + type);
        }
        // The answer is the updated award with underscore keys hidden.
        return Json.obj("result", Json.publicView(a));
    }

    // ---- receipts, vouchers, referrals ----

    static Object resendReceipt(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        String orderId = Json.str(b, "orderId");
        String actionId = Json.str(b, "actionId");
        State.Order o = orderId == null ? null : s.orders.get(orderId);
        // An actionId is tried first as an order id, then as the id of one of this user's actions
        // whose context names the order.
        if (o == null && actionId != null) o = s.orders.get(actionId);
        if (o == null && actionId != null) {
            for (Map<String, Object> a : u.actions) {
                if (actionId.equals(a.get("_id"))) o = s.orders.get(Json.str(Json.map(a.get("context")), "orderId"));
            }
        }
        // Any order the user ever belonged to may have its receipt resent; otherwise the answer is
        // 404, as for a missing order.
        if (o == null || !o.everMember(u.id)) throw ApiError.notFound("Order");
        // The receipt goes to userEmail when given, else to the user's own contact.
        String to = Json.str(b, "userEmail") == null ? u.contact() : Json.str(b, "userEmail");
        Map<String, Object> totals = OrderRoutes.totals(s, o);
        s.send(to, "receipt", null, Json.obj("orderId", o.id, "total", totals.get("total"), "currencyCode", s.currency()));
        return null;
    }

    static Object redeemVoucher(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String code = Json.str(r.body(), "code");
        // Codes are matched trimmed and upper-cased, so " abc " finds "ABC".
        Map<String, Object> v = code == null ? null : s.vouchers.get(code.trim().toUpperCase());
        if (v == null) throw new ApiError(404, "E-PLA-1112", "Voucher " + code + " not found");
        Long until = Json.parseDate(Json.str(v, "_validUntil"));
        // A missing or unreadable _validUntil means the voucher never expires.
        if (until != null && until < Json.nowMillis()) throw new ApiError(422, "E-PLA-1113", "This voucher has expired");
        List<Object> by = Json.list(v.get("_redeemedBy"));
        if (by.contains(u.id)) throw new ApiError(422, "E-PLA-1089", "You have already redeemed this voucher");
        int max = Json.integer(v, "_maxRedemptions", 0);
        // A _maxRedemptions of 0 or less means unlimited; the same-user check comes first, so a
        // repeat gets E-PLA-1089 rather than used up.
        if (max > 0 && by.size() >= max) throw ApiError.unprocessable("This voucher has been used up");
        Map<String, Object> grant = Json.map(v.get("_grant"));
        u.points += Json.num(grant, "points", 0);
        if (Json.str(grant, "awardPerkId") != null) {
            Map<String, Object> a = award(u, Json.str(grant, "awardPerkId"));
            // An awardPerkId the user has no award for is skipped; stamps default to 1.
            if (a != null) addStamps(s, u, a, Json.integer(grant, "stamps", 1));
        }
        by.add(u.id);
        s.action(u, "TYPE_VOUCHER_REDEEMED", Json.obj("voucherId", v.get("voucherId")), v.get("code"));
        return Json.obj("_id", s.nextId(), "tenantId", s.tenantId(), "voucherId", v.get("voucherId"), "userId", u.id,
                "dateRedeemed", Json.now());
    }

    static Object createReferral(Req r) {
        State s = r.state;
        User u = r.requireUser();
        if (!Json.bool(s.settings(), "referralEnabled", false)) throw ApiError.unprocessable("Referrals are not enabled");
        // The user's existing referralCode is returned; no new code is made.
        return Json.obj("code", u.referralCode);
    }

    /** Applies another user's referral code (once per user); both get the stamps in settings. */
    static Object useReferral(Req r) {
        State s = r.state;
        User u = r.requireUser();
        if (!Json.bool(s.settings(), "referralEnabled", false)) throw ApiError.unprocessable("Referrals are not enabled");
        long code;
        try {
            code = Long.parseLong(r.var("code").trim());
        } catch (NumberFormatException e) {
            // A code that is not a number answers 404, the same as an unknown code.
            throw ApiError.notFound("Referral code " + r.var("code"));
        }
        User referer = UserRoutes.referrer(s, code);
        if (referer == null) throw ApiError.notFound("Referral code " + code);
        if (referer == u) throw ApiError.unprocessable("You cannot use your own referral code");
        // The checks run in order unknown code, own code, already referred, so each user can claim
        // only one referral.
        if (u.referredBy != null) throw ApiError.unprocessable("A referral code has already been used");
        u.referredBy = referer.id;
        Map<String, Object> cfg = Json.map(s.settings().get("referral"));
        // Stamp counts come from settings.referral; 0 or missing gives that side nothing.
        stampFirstCard(s, u, Json.integer(cfg, "stampsPerReferee", 0));
        stampFirstCard(s, referer, Json.integer(cfg, "stampsPerReferer", 0));
        s.action(u, "TYPE_REFERRAL_CLAIMED_REFEREE", Json.obj("userId", referer.id), null);
        s.action(referer, "TYPE_REFERRAL_CLAIMED_REFERER", Json.obj("userId", u.id), null);
        return null;
    }

    private static void stampFirstCard(State s, User u, int stamps) {
        if (stamps <= 0) return;
        for (Map<String, Object> a : u.awards) {
            // Only the first award with an _earn rule gets the stamps; a user without one gets
            // none.
            if (a.get("_earn") != null) {
                addStamps(s, u, a, stamps);
                return;
            }
        }
    }
}
