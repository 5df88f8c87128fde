/*
 * Stand-in for the partner backend (ApiUtils.BASE_URL), which can't be had here. A small HTTP server
 * on 127.0.0.1 that serves every endpoint the app calls (paths, parameters and JSON keys as the
 * app uses them), keeping real state in memory, loaded from stubs/backend/seed.json (or the file
 * named by the system property stub.seed). It also answers the app's connectivity check at
 * /generate_204. start() points the system properties partner.api.url and partner.connectivity.url
 * at it. Rules it keeps:
 * - tokens live until logout; a missing or unknown bearer gets 401;
 * - ValidateUser answers "[UPDATEREQUIRED]..." when AppVersion is below the seed's MinAppVersion;
 * - ForgotPassword prints the one-time code and writes it to target/stub-reset-code.txt;
 * - a store marked Suspended can't be set online (the app's "Failed" branch);
 * - orders/fetch pages by 5; status=PREPARING also lists READY, status=COMPLETE also ARRIVED;
 * - order moves: PENDING->PREPARING, PENDING/PREPARING/READY->CANCELLED (with a known
 *   cancellationId), PREPARING->READY, READY->READY, PREPARING->COMPLETE for marketplace stores only.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

public final class StubBackend {
    private static final int PAGE_SIZE = 5;
    private static final String OK = "\"OK\"";
    private static StubBackend running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();        // access token -> partner id
    private final Map<String, String> devices = new LinkedHashMap<>(); // FCM token -> partner id ("" = none)
    private final Map<String, String> resetCodes = new HashMap<>();    // partner id -> one-time code
    private volatile boolean offline;

    /** An error answer: HTTP code plus the {"Message","error","error_description"} body. */
    private static final class Fail extends RuntimeException {
        final int code;
        final String error;

        Fail(int code, String message, String error) {
            super(message);
            this.code = code;
            this.error = error;
        }
    }

    private StubBackend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port, or returns the one already running in this class loader. */
    public static StubBackend start() {
        return start(0);
    }

    public static synchronized StubBackend start(int port) {
        if (running == null) {
            try {
                running = new StubBackend(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub backend could not start", e);
            }
        }
        System.setProperty("partner.api.url", running.url());
        System.setProperty("partner.connectivity.url", running.url() + "/generate_204");
        return running;
    }

    public static void main(String[] args) throws Exception {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub backend listening at " + b.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        synchronized (StubBackend.class) {
            server.stop(0);
            if (running == this) running = null;
        }
    }

    /** Reloads the seed: forgets issued tokens, devices, reset codes and every change; back online. */
    public synchronized void reset() {
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stub seed " + seed.toAbsolutePath(), e);
        }
        tokens.clear();
        for (Map.Entry<String, JsonElement> t : state.getAsJsonObject("Tokens").entrySet()) {
            tokens.put(t.getKey(), t.getValue().getAsString());
        }
        devices.clear();
        resetCodes.clear();
        offline = false;
    }

    // ---- accessors for tests -------------------------------------------------------------------

    /** The live state (seed keys: Partners, Stores, Orders, Products, MenuItems, ...); changes count. */
    public synchronized JsonObject state() {
        return state;
    }

    public synchronized String orderStatus(String orderId) {
        JsonObject o = byId("Orders", orderId);
        return o == null ? null : o.get("Status").getAsString();
    }

    public synchronized boolean storeOnline(String storeId) {
        return byId("Stores", storeId).get("IsOnline").getAsBoolean();
    }

    /** In-stock flag of a product or a menu item. */
    public synchronized boolean productInStock(String itemId) {
        JsonObject p = byId("Products", itemId);
        return (p != null ? p : byId("MenuItems", itemId)).get("IsInStock").getAsBoolean();
    }

    /** The latest device (FCM) token bound to a partner, given by id or user name; null if none. */
    public synchronized String deviceToken(String partner) {
        String found = null;
        for (Map.Entry<String, String> d : devices.entrySet()) {
            JsonObject p = byId("Partners", d.getValue());
            if (p != null && (partner.equals(d.getValue()) || partner.equals(p.get("UserName").getAsString()))) {
                found = d.getKey();
            }
        }
        return found;
    }

    /** The one-time code last issued by ForgotPassword for this phone (any +country form); null if none. */
    public synchronized String lastResetCode(String phone) {
        JsonObject p = partnerByPhone(phone);
        return p == null ? null : resetCodes.get(p.get("Id").getAsString());
    }

    public synchronized void setMinAppVersion(String version) {
        state.addProperty("MinAppVersion", version);
    }

    /** Offline: the connectivity URL answers 503 instead of 200. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("^/+|/+$", "");
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                parseForm(text, p);
            }
            synchronized (this) {
                body = route(path, p, ex.getRequestHeaders());
            }
        } catch (Fail f) {
            code = f.code;
            body = errorBody(f.getMessage(), f.error);
        } catch (RuntimeException e) {
            code = 500;
            body = errorBody("Server error: " + e, "server_error");
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String errorBody(String message, String error) {
        JsonObject e = new JsonObject();
        e.addProperty("Message", message);
        e.addProperty("error", error);
        e.addProperty("error_description", message);
        return gson.toJson(e);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private String route(String path, Map<String, String> p, Headers h) {
        switch (path) {
            case "generate_204":
                if (offline) throw new Fail(503, "Offline", "offline");
                return OK;
            case "token": {
                JsonObject u = partnerByPhone(p.get("username"));
                if (u == null || !u.get("Password").getAsString().equals(p.get("password"))) {
                    throw new Fail(400, "The user name or password is incorrect.", "invalid_grant");
                }
                String token = "tok-" + UUID.randomUUID();
                tokens.put(token, u.get("Id").getAsString());
                JsonObject r = new JsonObject();
                r.addProperty("access_token", token);
                r.addProperty("token_type", "bearer");
                r.addProperty("expires_in", 1209599);
                r.addProperty("userName", u.get("UserName").getAsString());
                r.addProperty("firstName", u.get("FirstName").getAsString());
                return gson.toJson(r);
            }
            case "api/auth/validateuser": {
                String v = h.getFirst("AppVersion");
                if (v != null && compareVersions(v, state.get("MinAppVersion").getAsString()) < 0) {
                    throw new Fail(400, "[UPDATEREQUIRED]A new version of the app is available. Please update to continue.", "update_required");
                }
                partner(h);
                return OK;
            }
            case "api/auth/registerdevice": {
                String device = p.get("DeviceToken");
                if (device == null || device.isEmpty()) throw new Fail(400, "DeviceToken is required.", "invalid_request");
                String owner = optPartner(h);
                devices.remove(device);
                devices.put(device, owner != null ? owner : "");
                return OK;
            }
            case "api/auth/updatedevicetoken": {
                String old = devices.remove(p.getOrDefault("OldDeviceToken", ""));
                String owner = optPartner(h);
                String device = p.get("NewDeviceToken");
                if (device == null || device.isEmpty()) throw new Fail(400, "NewDeviceToken is required.", "invalid_request");
                devices.remove(device);
                devices.put(device, owner != null ? owner : old != null ? old : "");
                return OK;
            }
            case "api/auth/logout":
                partner(h);
                tokens.remove(bearer(h));
                if (p.get("deviceToken") != null) devices.remove(p.get("deviceToken"));
                return OK;
            case "api/auth/forgotpassword": {
                JsonObject u = partnerByPhone(p.get("EmailOrPhone"));
                if (u == null) throw new Fail(400, "No account was found with this phone number.", "invalid_request");
                String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
                resetCodes.put(u.get("Id").getAsString(), code);
                System.out.println("[stub backend] password reset code for " + p.get("EmailOrPhone") + ": " + code);
                try {
                    Files.createDirectories(Paths.get("target"));
                    Files.write(Paths.get("target", "stub-reset-code.txt"), (code + "\n").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    System.out.println("[stub backend] could not write target/stub-reset-code.txt: " + e);
                }
                return OK;
            }
            case "api/auth/resetpassword": {
                JsonObject u = partnerByPhone(p.get("EmailOrPhone"));
                String id = u == null ? "" : u.get("Id").getAsString();
                String code = resetCodes.get(id);
                if (code == null || !code.equals(p.get("Token"))) throw new Fail(400, "The code is invalid or has expired.", "invalid_grant");
                String pw = p.getOrDefault("NewPassword", "");
                if (pw.isEmpty() || !pw.equals(p.get("ConfirmPassword"))) throw new Fail(400, "The passwords do not match.", "invalid_request");
                u.addProperty("Password", pw);
                resetCodes.remove(id);
                return OK;
            }
            case "api/storepartner/stores/list": {
                String owner = partner(h);
                return gson.toJson(select("Stores", s -> owner.equals(s.get("OwnerId").getAsString())));
            }
            case "api/stores/info":
                return gson.toJson(ownStore(h, p.get("storeId")));
            case "api/storepartner/stores/getstatus":
                return ownStore(h, p.get("storeId")).get("IsOnline").getAsBoolean() ? "true" : "false";
            case "api/storepartner/stores/updatestatus": {
                JsonObject s = ownStore(h, p.get("storeId"));
                boolean online = Boolean.parseBoolean(p.get("isOnline"));
                if (online && s.has("Suspended") && s.get("Suspended").getAsBoolean()) {
                    throw new Fail(400, "This store is suspended and can't go online.", "store_suspended");
                }
                s.addProperty("IsOnline", online);
                return OK;
            }
            case "api/storepartner/orders/fetch": {
                JsonObject s = ownStore(h, p.get("storeId"));
                String st = p.getOrDefault("status", "").toUpperCase(Locale.ROOT);
                JsonArray all = select("Orders", o -> {
                    String os = o.get("Status").getAsString();
                    return o.getAsJsonObject("StoreSummary").get("Id").getAsString().equals(p.get("storeId"))
                            && (os.equals(st) || st.equals("PREPARING") && os.equals("READY") || st.equals("COMPLETE") && os.equals("ARRIVED"));
                });
                JsonObject r = page(all, p.get("page"), "Orders");
                for (JsonElement o : r.getAsJsonArray("Orders")) {
                    o.getAsJsonObject().add("IsMarketPlace", s.get("IsMarketPlace"));
                }
                return gson.toJson(r);
            }
            case "api/storepartner/orders/updateorderstatus":
                return updateOrder(ownStore(h, p.get("storeId")), p);
            case "api/storepartner/orders/cancellationreasons":
                partner(h);
                return gson.toJson(state.get("CancelReasons"));
            case "api/storepartner/product/find": {
                String storeId = ownStore(h, p.get("StoreId")).get("Id").getAsString();
                String cat = p.getOrDefault("CategoryCode", ""), brand = p.getOrDefault("BrandCode", "");
                String kw = p.getOrDefault("Keyword", "").toLowerCase(Locale.ROOT);
                return gson.toJson(page(select("Products", o -> storeId.equals(o.get("StoreId").getAsString())
                        && (cat.isEmpty() || cat.equals(o.get("CategoryCode").getAsString()))
                        && (brand.isEmpty() || brand.equals(o.get("BrandCode").getAsString()))
                        && o.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(kw)), p.get("Page"), "Items"));
            }
            case "api/storepartner/product/findone":
                return gson.toJson(item("Products", ownStore(h, p.get("storeId")), p.get("itemId")));
            case "api/storepartner/product/update":
                return setStock("Products", h, p);
            case "api/product/categories/find": {
                String storeId = ownStore(h, p.get("storeId")).get("Id").getAsString();
                return gson.toJson(select("ProductCategories", c -> storeId.equals(c.get("StoreId").getAsString())));
            }
            case "api/storepartner/menuitems/find": {
                String storeId = ownStore(h, p.get("storeId")).get("Id").getAsString();
                Predicate<JsonObject> mine = o -> storeId.equals(o.get("StoreId").getAsString());
                JsonObject r = new JsonObject();
                r.add("Menus", select("Menus", mine));
                r.add("MenuCategories", select("MenuCategories", mine));
                r.add("Items", select("MenuItems", mine));
                return gson.toJson(r);
            }
            case "api/menutem/findone":
                return gson.toJson(item("MenuItems", ownStore(h, p.get("storeId")), p.get("menuItemId")));
            case "api/storepartner/menuitems/update":
                return setStock("MenuItems", h, p);
            case "api/sectors/all":
                return gson.toJson(state.get("Sectors"));
            default:
                throw new Fail(404, "No such endpoint: " + path, "not_found");
        }
    }

    private String updateOrder(JsonObject store, Map<String, String> p) {
        JsonObject o = byId("Orders", p.get("orderId"));
        if (o == null || !store.get("Id").equals(o.getAsJsonObject("StoreSummary").get("Id"))) {
            throw new Fail(404, "Order not found.", "not_found");
        }
        String from = o.get("Status").getAsString(), to = p.getOrDefault("status", "").toUpperCase(Locale.ROOT);
        boolean allowed;
        switch (from + ">" + to) {
            case "PENDING>PREPARING": case "PENDING>CANCELLED": case "PREPARING>READY": case "READY>READY":
            case "PREPARING>CANCELLED": case "READY>CANCELLED":
                allowed = true;
                break;
            case "PREPARING>COMPLETE":
                allowed = store.get("IsMarketPlace").getAsBoolean();
                break;
            default:
                allowed = false;
        }
        if (!allowed) {
            throw new Fail(400, "Order " + o.get("OrderNo").getAsString() + " can't move from " + from + " to " + to + ".", "invalid_status");
        }
        if (to.equals("CANCELLED")) {
            if (byId("CancelReasons", p.get("cancellationId")) == null) {
                throw new Fail(400, "Please choose a cancellation reason.", "invalid_request");
            }
            o.addProperty("CancellationReasonId", p.get("cancellationId"));
        }
        o.addProperty("Status", to);
        return OK;
    }

    private String setStock(String list, Headers h, Map<String, String> p) {
        String id = p.containsKey("ItemId") ? p.get("ItemId") : p.get("menuItemId");
        JsonObject it = item(list, ownStore(h, p.get("StoreId")), id);
        if (p.get("IsInStock") == null) throw new Fail(400, "IsInStock is required.", "invalid_request");
        it.addProperty("IsInStock", Boolean.parseBoolean(p.get("IsInStock")));
        return OK;
    }

    // ---- state helpers -------------------------------------------------------------------------

    private static String bearer(Headers h) {
        String a = h.getFirst("Authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
    }

    private String optPartner(Headers h) {
        String b = bearer(h);
        return b == null ? null : tokens.get(b);
    }

    private String partner(Headers h) {
        String id = optPartner(h);
        if (id == null) throw new Fail(401, "Authorization has been denied for this request.", "invalid_token");
        return id;
    }

    private JsonObject ownStore(Headers h, String storeId) {
        String owner = partner(h);
        JsonObject s = byId("Stores", storeId);
        if (s == null) throw new Fail(404, "Store not found.", "not_found");
        if (!owner.equals(s.get("OwnerId").getAsString())) throw new Fail(403, "This store is not yours.", "forbidden");
        return s;
    }

    private JsonObject item(String list, JsonObject store, String id) {
        JsonObject it = byId(list, id);
        if (it == null || !store.get("Id").equals(it.get("StoreId"))) throw new Fail(404, "Item not found.", "not_found");
        return it;
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Deep copies of the entries of a state list that match. */
    private JsonArray select(String list, Predicate<JsonObject> keep) {
        JsonArray r = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (keep.test(e.getAsJsonObject())) r.add(e.deepCopy());
        }
        return r;
    }

    /** {"<key>": one page of all, "PageCount": n}; pages start at 1. */
    private static JsonObject page(JsonArray all, String page, String key) {
        int n = page == null || page.isEmpty() ? 1 : (int) Double.parseDouble(page);
        JsonArray items = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), n * PAGE_SIZE); i++) items.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add(key, items);
        r.addProperty("PageCount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return r;
    }

    /** A partner whose user name matches the phone's last digits, so "+96891234567" finds "91234567". */
    private JsonObject partnerByPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        for (JsonElement e : state.getAsJsonArray("Partners")) {
            String user = e.getAsJsonObject().get("UserName").getAsString().replaceAll("\\D", "");
            if (!digits.isEmpty() && !user.isEmpty() && digits.endsWith(user)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
