/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * Accounts (api/UsersApi.kt, CardsApi.kt): sign-up, activation code, password and one-time-code
 * sign-in, Google sign-in, password reset, profile, second credential, cards, history,
 * logout and delete; the uploaded avatars as the media host serves them. Codes that the real
 * service would e-mail or text go to the outbox
 * (GET /__backend/outbox). Sign-in uses "Authorization: Basic base64(credential:password)";
 * later calls carry "Authorization: Bearer <token>" ("Token <token>" or the bare token work too).
 */
package backend;

import backend.State.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Handles the account routes of the tenant backend against the in-memory State. They cover
 * sign-up, activation, password and one-time-code sign-in, Google sign-in, password reset, profile
 * edits, a second credential, one card on file, history paging and account deletion. Each route
 * reads the body and the session through Req and answers with userJson or loginResponse. Google ID
 * tokens are only base64url-decoded, not verified, so any well-formed token with an email claim
 * signs in. The wallet token has algorithm none and an empty signature.
 */
final class UserRoutes {
    private UserRoutes() {}

    static void register(Router r) {
        r.post("users/login", UserRoutes::login);
        r.post("users/reset", UserRoutes::reset);
        r.post("users/activate", UserRoutes::activate);
        r.post("users/google/sso", UserRoutes::googleSso);
        r.post("users", UserRoutes::registerUser);
        r.get("users/{id}/logout", UserRoutes::logout);
        r.get("users/{id}/checkins", req -> Json.obj("checkins", VenueRoutes.checkinsOf(req.state, req.requireSelf("id"))));
        r.get("users/{id}/actions", UserRoutes::actions);
        r.post("users/{id}/loyalty", req -> userJson(req.state, req.requireSelf("id")));
        r.post("users/{userId}/wallets/google", UserRoutes::googleWallet);
        r.get("users/{id}", req -> userJson(req.state, req.requireSelf("id")));
        r.put("users/{id}", UserRoutes::updateUser);
        r.delete("users/{id}", UserRoutes::deleteUser);
        r.post("credentials/{id}/verification", UserRoutes::verifyCredential);
        r.post("credentials", UserRoutes::addCredential);
        r.post("cards", UserRoutes::addCard);
        r.delete("cards/{id}", UserRoutes::deleteCard);
        // The media host (the app's media_url setting, below its base URL): the uploaded avatars.
        r.get("media/users/avatars/{file}", UserRoutes::avatar);
    }

    // ---- JSON of a user ----

    static Map<String, Object> userJson(State s, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", u.id);
        m.putAll(Json.map(Json.publicView(u.doc)));
        m.put("hasProfilePhoto", u.doc.get("_photo") != null);
        m.put("hasPaymentCard", u.card != null);
        if (u.card != null) m.put("card", Json.publicView(u.card));
        m.put("credentials", Json.copy(u.credentials));
        Map<String, Object> checkin = u.checkinId == null ? null : s.checkins.get(u.checkinId);
        if (checkin != null) m.put("checkin", VenueRoutes.checkinJson(checkin));
        return m;
    }

    static Map<String, Object> loginResponse(State s, User u) {
        return Json.obj("_id", s.newSession(u), "user", userJson(s, u));
    }

    // ---- creating users ----

    /** A new user; creds are {id, provider}, the first one primary, the others its children. */
    static User createUser(State s, String first, String last, String password, List<Map<String, Object>> creds,
                           boolean activated) {
        User u = new User(s.nextId());
        u.doc.put("firstName", first);
        u.doc.put("lastName", last);
        u.doc.put("fullName", (first + " " + last).trim());
        u.doc.put("favouriteLocations", new ArrayList<>());
        u.doc.put("hasAgreedToShareData", false);
        u.doc.put("hasAgreedToReceiveMarketing", false);
        u.password = password;
        u.activated = activated;
        String parent = null;
        for (Map<String, Object> c : creds) {
            Map<String, Object> cred = Json.obj("_id", s.nextId(), "parentCredentialId", parent,
                    "id", State.normaliseCredential(Json.str(c, "id")), "isVerified", activated,
                    "isPrimary", parent == null, "provider", Json.str(c, "provider"));
            if (parent == null) parent = (String) cred.get("_id");
            u.credentials.add(cred);
        }
        do {
            u.referralCode = 100000 + s.random.nextInt(900000);
        } while (referrer(s, u.referralCode) != null);
        String prefix = Json.str(Json.map(s.settings().get("app")), "userBarcodePrefix");
        u.doc.put("externalLoyaltyMemberNumber", (prefix == null ? "" : prefix) + u.id);
        s.users.put(u.id, u);
        LoyaltyRoutes.giveAwards(s, u);
        s.action(u, "TYPE_USER_CREATED", null, null);
        return u;
    }

    static User referrer(State s, long code) {
        for (User u : s.users.values()) if (u.referralCode == code) return u;
        return null;
    }

    /** users.json: accounts that exist from the start. */
    static void seedUsers(State s, List<Map<String, Object>> seeds) {
        for (Map<String, Object> d : seeds) {
            User u = createUser(s, Json.str(d, "firstName"), Json.str(d, "lastName"), Json.str(d, "password"),
                    Json.maps(d.get("credentials")), Json.bool(d, "activated", true));
            for (String key : new String[] {"birthdate", "hasAgreedToShareData", "hasAgreedToReceiveMarketing",
                    "defaultTip", "favouriteLocations", "extended", "externalLoyaltyId"}) {
                if (d.containsKey(key)) u.doc.put(key, Json.copy(d.get(key)));
            }
            u.points = Json.num(d, "points", 0);
            Map<String, Object> card = Json.map(d.get("card"));
            if (card != null) {
                u.card = Json.map(Json.copy(card));
                u.card.put("_id", s.nextId());
            }
        }
    }

    // ---- sign-up and activation ----

    static Object registerUser(Req r) {
        State s = r.state;
        Map<String, Object> b = r.body();
        String first = trimmed(Json.str(b, "firstName"));
        String last = trimmed(Json.str(b, "lastName"));
        if (first.isEmpty() || last.isEmpty()) throw ApiError.unprocessable("First and last name are required");
        List<Map<String, Object>> creds = Json.maps(b.get("credentials"));
        if (creds.isEmpty()) throw ApiError.unprocessable("A credential is required");
        String password = null;
        for (Map<String, Object> c : creds) {
            checkCredential(s, Json.str(c, "provider"), Json.str(c, "id"));
            String token = Json.str(c, "token");
            if (token == null || token.length() < 6) throw ApiError.unprocessable("The password must have at least 6 characters");
            if (password == null) password = token;
        }
        String birthdate = Json.str(b, "birthdate");
        if (birthdate != null) checkAge(s, birthdate);
        User u = createUser(s, first, last, password, creds, false);
        if (birthdate != null) u.doc.put("birthdate", Json.iso(Json.parseDate(birthdate)));
        u.doc.put("hasAgreedToShareData", Json.bool(b, "hasAgreedToShareData", false));
        u.doc.put("hasAgreedToReceiveMarketing", Json.bool(b, "hasAgreedToReceiveMarketing", false));
        if (Json.str(b, "uniqueDeviceIdAndroid") != null) u.doc.put("_deviceId", Json.str(b, "uniqueDeviceIdAndroid"));
        s.sendCode("activate", u.id, u.contact());
        return Reply.created(Json.obj("_id", u.id, "fullName", u.doc.get("fullName"), "firstName", first, "lastName", last));
    }

    /** Checks provider, format, tenant switches and uniqueness of a new credential. */
    static void checkCredential(State s, String provider, String id) {
        Map<String, Object> settings = s.settings();
        if (id == null || id.isBlank()) throw ApiError.unprocessable("A credential value is required");
        if ("EMAIL".equals(provider)) {
            if (!id.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.unprocessable("Invalid e-mail address");
            if (!Json.bool(settings, "emailAuthEnabled", false)) throw ApiError.unprocessable("E-mail sign-up is disabled");
        } else if ("MOBILE".equals(provider)) {
            String n = State.normaliseCredential(id);
            if (!n.matches("\\+\\d{7,15}")) throw ApiError.unprocessable("Invalid phone number");
            if (!Json.bool(settings, "phoneAuthEnabled", false)) throw ApiError.unprocessable("Phone sign-up is disabled");
            List<Object> codes = Json.list(Json.child(settings, "phoneAuth").get("supportedCountryCallingCodes"));
            if (!codes.isEmpty() && codes.stream().noneMatch(c -> n.startsWith(String.valueOf(c)))) {
                throw ApiError.unprocessable("Phone numbers from this country are not supported");
            }
        } else {
            throw ApiError.unprocessable("Unsupported credential provider " + provider);
        }
        if (s.userByCredential(id) != null) throw ApiError.unprocessable(id.trim() + " is already registered");
    }

    static void checkAge(State s, String birthdate) {
        Long when = Json.parseDate(birthdate);
        if (when == null) throw ApiError.unprocessable("Invalid date of birth");
        int min = Json.integer(Json.map(s.settings().get("app")), "registrationMinimumAge", 0);
        LocalDate dob = Instant.ofEpochMilli(when).atZone(ZoneOffset.UTC).toLocalDate();
        if (dob.isAfter(LocalDate.now(ZoneOffset.UTC))) throw ApiError.unprocessable("Invalid date of birth");
        if (min > 0 && Period.between(dob, LocalDate.now(ZoneOffset.UTC)).getYears() < min) {
            throw ApiError.unprocessable("You must be at least " + min + " years old");
        }
    }

    /** {id, token} activates (id = user id or credential); {id} alone sends a new code. */
    static Object activate(Req r) {
        State s = r.state;
        Map<String, Object> b = r.body();
        String id = Json.str(b, "id");
        User u = id == null ? null : s.users.containsKey(id) ? s.users.get(id) : s.userByCredential(id);
        if (u == null) throw ApiError.notFound("User");
        if (!b.containsKey("token")) {
            if (u.activated) throw ApiError.unprocessable("The account is already active");
            s.sendCode("activate", u.id, u.contact());
            return null;
        }
        if (!s.checkCode("activate", u.id, Json.str(b, "token"))) throw ApiError.unprocessable("Invalid activation code");
        u.activated = true;
        Map<String, Object> primary = u.primaryCredential();
        if (primary != null) primary.put("isVerified", true);
        s.action(u, "TYPE_USER_ACTIVATED", null, null);
        return loginResponse(s, u);
    }

    // ---- sign-in ----

    /**
     * POST users/login: Basic credentials alone sign in; Basic plus {token} signs in with the
     * one-time code; {id} without Basic (and with x-pepper-static-id) sends that code.
     */
    static Object login(Req r) {
        State s = r.state;
        Map<String, Object> b = r.body();
        String[] basic = basic(r.header("Authorization"));
        if (basic == null && b.containsKey("id")) {
            if (r.header("x-pepper-static-id") == null) throw new ApiError(400, "BadRequest", "x-pepper-static-id is required");
            User u = s.userByCredential(Json.str(b, "id"));
            if (u == null) throw ApiError.notFound("User");
            s.sendCode("otp", u.id, Json.str(b, "id"));
            return null;
        }
        if (basic == null) throw new ApiError(401, "Unauthorized", "Missing credentials");
        User u = s.userByCredential(basic[0]);
        if (u == null || u.password == null || !basic[1].equals(u.password)) {
            throw new ApiError(401, "Unauthorized", "Invalid credentials");
        }
        if (!u.activated) throw new ApiError(401, "Unauthorized", "pending");
        if (b.containsKey("token")) {
            if (!s.checkCode("otp", u.id, Json.str(b, "token"))) throw new ApiError(401, "Unauthorized", "Invalid one-time code");
        } else if ("PASSWORD_VERIFY".equals(Json.str(Json.map(s.settings().get("iam")), "appUserAuth"))) {
            throw new ApiError(401, "VerificationRequired", "A one-time code is required");
        }
        String staticId = r.header("x-pepper-static-id");
        if (staticId != null) u.staticId = staticId;
        s.action(u, "TYPE_LOGIN", null, null);
        return loginResponse(s, u);
    }

    /** "Basic base64(credential:password)" (or a bare "credential:password") to its two parts. */
    static String[] basic(String header) {
        if (header == null) return null;
        String v = header.trim();
        if (v.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                v = new String(Base64.getDecoder().decode(v.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else if (v.contains(" ")) {
            return null;
        }
        int colon = v.indexOf(':');
        return colon <= 0 ? null : new String[] {v.substring(0, colon), v.substring(colon + 1)};
    }

    /** 200 with a session for a known Google account, 201 with a session for a new one. */
    static Object googleSso(Req r) {
        State s = r.state;
        Map<String, Object> claims = jwtClaims(Json.str(r.body(), "idToken"));
        String email = Json.str(claims, "email");
        if (email == null) throw new ApiError(401, "Unauthorized", "Invalid Google ID token");
        String sub = Json.str(claims, "sub") == null ? email : Json.str(claims, "sub");
        User u = s.userByCredential(sub);
        if (u == null) u = s.userByCredential(email);
        if (u != null) {
            boolean hasGoogle = u.credentials.stream().anyMatch(c -> "GOOGLE".equals(c.get("provider")));
            if (!hasGoogle) {
                u.credentials.add(Json.obj("_id", s.nextId(), "parentCredentialId", u.primaryCredential().get("_id"),
                        "id", sub, "isVerified", true, "isPrimary", false, "provider", "GOOGLE"));
            }
            u.activated = true;
            return loginResponse(s, u);
        }
        String first = Json.str(claims, "given_name") == null ? email.substring(0, email.indexOf('@')) : Json.str(claims, "given_name");
        String last = Json.str(claims, "family_name") == null ? "" : Json.str(claims, "family_name");
        List<Map<String, Object>> creds = new ArrayList<>();
        creds.add(Json.obj("id", sub, "provider", "GOOGLE"));
        creds.add(Json.obj("id", email, "provider", "EMAIL"));
        u = createUser(s, first, last, null, creds, true);
        return Reply.created(loginResponse(s, u));
    }

    /** The claims of a JWT ("header.payload.signature"); the stand-in does not check the signature. */
    static Map<String, Object> jwtClaims(String jwt) {
        if (jwt == null) return null;
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) return null;
        try {
            // Google's sign-in requires checking the ID token's signature, audience, issuer and
            // expiry. None of them is checked here, so any header and signature part, with a
            // payload holding an email claim, yields its claims.
            return Json.map(Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** {id} sends a reset code; {resettoken, id, password} sets the password and signs in. */
    static Object reset(Req r) {
        State s = r.state;
        Map<String, Object> b = r.body();
        User u = s.userByCredential(Json.str(b, "id"));
        if (u == null) throw ApiError.notFound("User");
        if (!b.containsKey("resettoken")) {
            s.sendCode("reset", u.id, Json.str(b, "id"));
            return null;
        }
        String password = Json.str(b, "password");
        if (password == null || password.length() < 6) throw ApiError.unprocessable("The password must have at least 6 characters");
        if (!s.checkCode("reset", u.id, Json.str(b, "resettoken"))) throw ApiError.unprocessable("Invalid or expired reset code");
        u.password = password;
        u.activated = true;
        for (Map<String, Object> c : u.credentials) {
            if (State.normaliseCredential(Json.str(b, "id")).equalsIgnoreCase(Json.str(c, "id"))) c.put("isVerified", true);
        }
        s.endSessions(u.id);
        return loginResponse(s, u);
    }

    static Object logout(Req r) {
        r.requireSelf("id");
        r.state.tokens.remove(r.token());
        return null;
    }

    // ---- profile ----

    /** PUT users/{id}: updateUserDetails, updateAvatar ({photo}) and updateDefaultTip share it. */
    static Object updateUser(Req r) {
        State s = r.state;
        User u = r.requireSelf("id");
        Map<String, Object> b = r.body();
        Map<String, Object> doc = u.doc;
        if (b.get("photo") instanceof String photo && !photo.isBlank()) doc.put("_photo", photo);
        Map<String, Object> tip = Json.map(b.get("defaultTip"));
        if (tip != null) {
            if (Json.str(tip, "scheme") == null || !(tip.get("amount") instanceof Number)) {
                throw ApiError.unprocessable("A default tip needs a scheme and an amount");
            }
            doc.put("defaultTip", Json.obj("scheme", tip.get("scheme"), "amount", Json.num(tip, "amount", 0)));
        }
        boolean nameChanged = false;
        for (String key : new String[] {"firstName", "lastName"}) {
            if (b.get(key) != null) {
                String v = trimmed(Json.str(b, key));
                if (v.isEmpty()) throw ApiError.unprocessable(key + " must not be empty");
                doc.put(key, v);
                nameChanged = true;
            }
        }
        if (!trimmed(Json.str(b, "fullName")).isEmpty()) {
            doc.put("fullName", trimmed(Json.str(b, "fullName")));
        } else if (nameChanged) {
            doc.put("fullName", (u.firstName() + " " + u.lastName()).trim());
        }
        if (b.get("birthdate") != null) {
            checkAge(s, Json.str(b, "birthdate"));
            doc.put("birthdate", Json.iso(Json.parseDate(Json.str(b, "birthdate"))));
        }
        if (b.get("gcmDeviceToken") != null) doc.put("_gcmDeviceToken", Json.str(b, "gcmDeviceToken"));
        Map<String, Object> ext = Json.map(b.get("extended"));
        if (ext != null) Json.child(doc, "extended").putAll(ext);
        if (b.get("favouriteLocations") != null) {
            List<Object> favs = Json.list(b.get("favouriteLocations"));
            for (Object f : favs) if (s.location(String.valueOf(f)) == null) throw ApiError.unprocessable("Unknown location " + f);
            int max = Json.integer(Json.map(s.settings().get("app")), "maximumFavouriteLocations", 0);
            if (max > 0 && favs.size() > max) throw ApiError.unprocessable("At most " + max + " favourite locations");
            doc.put("favouriteLocations", new ArrayList<>(new LinkedHashSet<>(favs)));
        }
        for (String key : new String[] {"hasAgreedToShareData", "hasAgreedToReceiveMarketing"}) {
            if (b.get(key) != null) doc.put(key, Json.bool(b, key, false));
        }
        if (b.get("phoneNumberLastUsedToOrder") != null) doc.put("phoneNumberLastUsedToOrder", Json.str(b, "phoneNumberLastUsedToOrder"));
        return userJson(s, u);
    }

    /** GET media/users/avatars/{userId}.jpg: the photo the user uploaded (base64 JPEG), as the media host serves it. */
    static Object avatar(Req r) {
        User u = r.state.users.get(r.var("file").replaceFirst("\\.jpg$", ""));
        if (u == null || !(u.doc.get("_photo") instanceof String photo)) throw ApiError.notFound("Avatar");
        return Reply.content("image/jpeg", Base64.getMimeDecoder().decode(photo));
    }

    static Object deleteUser(Req r) {
        State s = r.state;
        User u = r.requireSelf("id");
        for (State.Order o : s.orders.values()) {
            if (o.isOpen() && u.id.equals(o.doc.get("primaryUserId")) && OrderRoutes.balance(s, o) > 0) {
                throw ApiError.unprocessable("Close your open tab before deleting the account");
            }
        }
        s.users.remove(u.id);
        s.endSessions(u.id);
        s.checkins.values().removeIf(c -> u.id.equals(c.get("userId")));
        s.send(u.contact(), "account-deleted", null, Json.obj("deleteLoyaltyAccount", r.query("deleteLoyaltyAccount"),
                "deletePosAccount", r.query("deletePosAccount")));
        return null;
    }

    /** History, newest first, filtered by type.in (with or without the TYPE_ prefix). */
    static Object actions(Req r) {
        User u = r.requireSelf("id");
        String typeIn = r.query("type.in");
        List<String> types = new ArrayList<>();
        if (typeIn != null && !typeIn.isBlank()) for (String t : typeIn.split(",")) types.add(bareType(t));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = u.actions.size() - 1; i >= 0; i--) {
            Map<String, Object> a = u.actions.get(i);
            if (types.isEmpty() || types.contains(bareType(Json.str(a, "type")))) all.add(a);
        }
        return page(all, r.query("startKey"), r.query("limit"), "_id");
    }

    private static String bareType(String t) {
        String x = t.trim().toUpperCase();
        return x.startsWith("TYPE_") ? x.substring(5) : x;
    }

    /** A PagedItemsListResponse page; startKey is the key of the first item wanted. */
    static Map<String, Object> page(List<Map<String, Object>> all, String startKey, String limitText, String keyField) {
        int limit = 20;
        if (limitText != null && !limitText.isBlank()) {
            try {
                limit = Math.max(1, Math.min(100, Integer.parseInt(limitText.trim())));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "BadRequest", "limit must be a number");
            }
        }
        int from = 0;
        if (startKey != null && !startKey.isBlank()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (startKey.equals(Json.str(all.get(i), keyField))) from = i;
        }
        int to = Math.min(all.size(), from + limit);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> m : all.subList(from, to)) items.add(Json.publicView(m));
        String next = to < all.size() ? Json.str(all.get(to), keyField) : null;
        return Json.obj("items", items, "page", Json.obj("limit", limit, "count", items.size(), "startKey", startKey, "nextKey", next));
    }

    /** An unsigned "save to wallet" JWT carrying the user's barcode and balance. */
    static Object googleWallet(Req r) {
        State s = r.state;
        User u = r.requireSelf("userId");
        if (!Json.bool(s.settings(), "googleWalletEnabled", false)) throw ApiError.unprocessable("Google Wallet is not enabled");
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        // Google Wallet accepts save-to-wallet JWTs only when they are signed with the issuer's
        // service account key (RS256). This token has alg none and an empty third part, so its
        // payload can be read, but Google Wallet would not accept it.
        String header = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = enc.encodeToString(Json.write(Json.obj("iss", "stand-in-backend", "typ", "savetowallet",
                "userId", u.id, "barcode", u.doc.get("externalLoyaltyMemberNumber"), "points", u.points,
                "iat", Json.nowMillis() / 1000)).getBytes(StandardCharsets.UTF_8));
        return Json.obj("token", header + "." + payload + ".");
    }

    // ---- second credential ----

    static Object addCredential(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        if (!Json.bool(s.settings(), "secondaryCredentialsEnabled", false)) throw ApiError.unprocessable("Secondary credentials are disabled");
        String provider = Json.str(b, "provider");
        String id = Json.str(b, "id");
        checkCredential(s, provider, id);
        boolean skip = Json.bool(b, "skipVerification", false);
        Map<String, Object> primary = u.primaryCredential();
        Map<String, Object> cred = Json.obj("_id", s.nextId(), "parentCredentialId", primary == null ? null : primary.get("_id"),
                "id", State.normaliseCredential(id), "isVerified", skip, "isPrimary", primary == null, "provider", provider);
        u.credentials.add(cred);
        if (!skip) s.sendCode("verify", (String) cred.get("_id"), id);
        s.action(u, "TYPE_CREDENTIAL_ADDED", null, null);
        return cred;
    }

    static Object verifyCredential(Req r) {
        State s = r.state;
        User u = r.requireUser();
        String id = r.var("id");
        Map<String, Object> cred = null;
        for (Map<String, Object> c : u.credentials) {
            if (id.equals(c.get("_id")) || State.normaliseCredential(id).equalsIgnoreCase(Json.str(c, "id"))) cred = c;
        }
        if (cred == null) throw ApiError.notFound("Credential");
        if (!s.checkCode("verify", (String) cred.get("_id"), Json.str(r.body(), "verificationCode"))) {
            throw ApiError.unprocessable("Invalid verification code");
        }
        cred.put("isVerified", true);
        return null;
    }

    // ---- cards ----

    /** POST cards (AddCardRequest shape; not in api/*.kt): saves the card on file. */
    static Object addCard(Req r) {
        State s = r.state;
        User u = r.requireUser();
        Map<String, Object> b = r.body();
        String last4 = Json.str(b, "last4");
        if (last4 == null || !last4.matches("\\d{4}")) throw ApiError.unprocessable("last4 must be four digits");
        String expires = Json.str(b, "expires");
        if (expires == null || !expires.matches("\\d{1,2}/?\\d{2,4}")) throw ApiError.unprocessable("Invalid expiry");
        String type = Json.str(b, "type") == null ? "VISA" : Json.str(b, "type").toUpperCase().replace("MASTERCARD", "MASTER_CARD");
        u.card = Json.obj("_id", s.nextId(), "type", type, "last4", last4, "expires", expires,
                "methodType", Json.str(b, "methodType") == null ? "CARD" : Json.str(b, "methodType"),
                "cardId", Json.str(b, "cardId") == null ? "card_" + s.hex(6) : Json.str(b, "cardId"));
        s.action(u, "TYPE_CARD_CREATED", null, null);
        return Json.publicView(u.card);
    }

    static Object deleteCard(Req r) {
        State s = r.state;
        User u = r.requireUser();
        if (u.card == null || !(r.var("id").equals(u.card.get("_id")) || r.var("id").equals(u.card.get("cardId")))) {
            throw ApiError.notFound("Card");
        }
        for (State.Order o : s.orders.values()) {
            if (o.isOpen() && "TAB".equals(o.scenario()) && u.id.equals(o.doc.get("primaryUserId"))) {
                throw ApiError.unprocessable("The card is held by an open tab");
            }
        }
        u.card = null;
        s.action(u, "TYPE_CARD_DELETED", null, null);
        return null;
    }

    static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }
}
