/*
 * A stand-in for the shop app's backend server (which can't be had): a small HTTP server on the
 * JDK's com.sun.net.httpserver, on 127.0.0.1, with all data in memory. It answers every URL of
 * com.shopping.onlineshop.api.ApiUrls (form POSTs, JSON replies) the way the app's callers parse
 * them, computing each reply from the requests it got: sign-up with OTP, passwords, login, shops,
 * a category catalogue, products, orders (seeded for a new shop) moving between the open, shipped
 * and closed tabs, analytics, chat tokens, push registrations, install reports, e-mails and
 * location. It also stores image uploads (POST upload/<path>) and serves them (GET images/<path>),
 * and records the analytics event beacon (GET events/<url-encoded JSON>).
 *
 * Standalone: java stubs/server/shopserver/ShopServer.java [PORT]   (default: the port of the
 * system property shop.server.url, else 8080). Tests start it in-process through TestSupport.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class ShopServer {

    /** The keys of a shop as getShopUrl answers them (all strings). */
    static final String[] SHOP_KEYS = {"shop_id", "vendor_id", "banner_img_URL", "shipping_cost",
            "shop_description", "shop_name", "logo_img_URL", "shop_contact_number", "shop_email",
            "brand_URL", "domain_identifier", "shop_address_1", "shop_address_2", "shop_city",
            "shop_address_state", "shop_pincode", "cst_no", "cst_img_url", "pan_no", "pan_img_url",
            "tin_no", "vat", "bank_account_no", "beneficiary_name", "bank_name", "ifsc_code",
            "bank_city", "bank_state", "cheque_image_url"};
    /** Shop keys the seller may change through editShopUrl. */
    static final List<String> FIXED_SHOP_KEYS = Arrays.asList("shop_id", "vendor_id", "domain_identifier");
    static final String[] STATES = {"", "Payment Pending", "Payment Confirmed", "", "Shipped",
            "In Transit", "Delivered", "Cancelled"};

    /** A seller account. */
    static class User {
        String mobile, ruid, password, otp, nonce, session;
        Map<String, Object> shop;
        final List<Map<String, Object>> orders = new ArrayList<>();
        final Set<String> emails = new LinkedHashSet<>();
        final List<Map<String, String>> locations = new ArrayList<>();
        int shares;
    }

    /** A product of a seller's shop. */
    static class Product {
        int id;
        long uploadDate;
        User owner;
        String categoryId, categoryName, name, description = "";
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> variants = new ArrayList<>();
    }

    /** Ends a request with this status and JSON body. */
    static class Reply extends RuntimeException {
        final int code;
        final Object body;

        Reply(int code, String status) {
            super(status);
            this.code = code;
            this.body = obj("status", status);
        }
    }

    private final HttpServer http;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> usersByRuid = new HashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, String> chatTokens = new HashMap<>();
    private final Map<String, List<Map<String, String>>> pushRegistrations = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> imageTypes = new HashMap<>();
    private int brandSeq = 100, productSeq = 5000, variantSeq = 9000, orderSeq = 100000;

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("shop.server.url", "http://127.0.0.1:8080/")).getPort();
        ShopServer server = new ShopServer(port);
        System.out.println("Shop server stand-in listening on " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    // ---- accessors for tests and runs ----

    /** The address the server answers at, with a trailing slash. */
    public String url() {
        return base;
    }

    /** The last OTP sent by SMS to this mobile number, or null. */
    public synchronized String lastOtp(String mobile) {
        return lastOtp.get(mobile);
    }

    /** The form (or query) parameters of every request received at this path, e.g. "user/login", "orders/details". */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    /** The analytics events received by the beacon, as JSON texts. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** The bytes stored by an upload at this path (folder + file name), or null. */
    public synchronized byte[] image(String path) {
        return images.get(path);
    }

    /** The record uid of this mobile number's account, or null. */
    public synchronized String ruid(String mobile) {
        User u = usersByMobile.get(mobile);
        return u == null ? null : u.ruid;
    }

    /** The seller's shop as getShopUrl answers it, plus brand_id, or null. */
    public synchronized Map<String, Object> shop(String ruid) {
        User u = usersByRuid.get(ruid);
        return u == null || u.shop == null ? null : new LinkedHashMap<>(u.shop);
    }

    /** The seller's products, newest first, each as fetchProductUrl answers it. */
    public synchronized List<Map<String, Object>> products(String ruid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : productsOf(usersByRuid.get(ruid), true))
            list.add(productJson(p));
        return list;
    }

    /** The seller's orders (live objects: state_id, state, awb... change with the actions). */
    public synchronized List<Map<String, Object>> orders(String ruid) {
        User u = usersByRuid.get(ruid);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.orders);
    }

    /**
     * Makes an account as sign-up would (mobile verified, password set) and, when shopName is not
     * null, its shop with seeded orders; returns the record uid.
     */
    public synchronized String createSeller(String mobile, String password, String shopName) {
        User u = usersByMobile.containsKey(mobile) ? usersByMobile.get(mobile) : newUser(mobile);
        u.password = password;
        if (shopName != null && u.shop == null)
            createShop(u, shopName, "");
        return u.ruid;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (this) {
                if (path.startsWith("images/")) {
                    String key = decode(path.substring(7));
                    log("images", obj("path", key));
                    out = images.get(key);
                    if (out == null)
                        throw new Reply(404, "No image " + key);
                    type = imageTypes.get(key);
                } else {
                    Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                    String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))
                        q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    out = json(route(path, q, body, contentType)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Reply r) {
            code = r.code;
            out = json(r.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = json(obj("status", "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", date.format(new Date()));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> q, byte[] body, String contentType) {
        if (path.startsWith("orders/details/")) {
            log("orders/details", q);
            q.putIfAbsent("order_id", decode(path.substring(15)));
            return obj("order", order(session(q), need(q, "order_id")));
        }
        if (path.startsWith("upload/")) {
            String key = decode(path.substring(7));
            log("upload", obj("path", key, "bytes", String.valueOf(body.length)));
            images.put(key, body);
            imageTypes.put(key, contentType == null ? "application/octet-stream" : contentType);
            return obj("url", base + "images/" + key);
        }
        if (path.startsWith("events/")) {
            String event = decode(path.substring(7));
            log("events", obj("event", event));
            try {
                parseJson(event);
            } catch (RuntimeException e) {
                throw new Reply(400, "Event is not JSON");
            }
            events.add(event);
            return obj("received", events.size());
        }
        log(path, q);
        switch (path) {
            case "user/check": return check(q);
            case "user/resend_otp": return obj("ruid", sendOtp(account(q)).ruid);
            case "user/verify_otp": return verifyOtp(q);
            case "user/set_password":
            case "user/reset_password": return setPassword(q);
            case "user/login": return login(q);
            case "user/session": return newSession(q);
            case "user/emails": return emails(q);
            case "user/location": return location(q);
            case "shop/create": return createShop(q);
            case "shop/get": return obj("result", shopJson(shopOf(session(q))));
            case "shop/edit": return editShop(q);
            case "shop/brand": return brand(session(q));
            case "product/categories": session(q); return obj("cat", obj("women", CATALOGUE));
            case "product/save": return saveProduct(q, new Product());
            case "product/edit": return saveProduct(q, product(q));
            case "product/fetch": return obj("product", productJson(product(q)));
            case "product/preview": session(q); return obj("product", previewJson(product(q)));
            case "product/list": return listProducts(q);
            case "product/delete": return obj("product_id", products.remove(product(q).id).id, "status", "Deleted");
            case "product/share_event": return obj("shares", ++session(q).shares);
            case "orders/listOpen": return listOrders(q, "Open");
            case "orders/listShipped": return listOrders(q, "Shipped");
            case "orders/listClosed": return listOrders(q, "Closed");
            case "orders/confirm_payment": return orderAction(q, "1");
            case "orders/ship": return orderAction(q, "2");
            case "orders/ship_details": return orderAction(q, "3");
            case "orders/cancel": return orderAction(q, "4");
            case "orders/get_stats": return stats(session(q));
            case "chat/register": return chatToken(q);
            case "notification/register": return registerPush(q);
            case "install/report": return obj("status", "Recorded", "installs", requests("install/report").size());
            default: throw new Reply(404, "Unknown path " + path);
        }
    }

    private void log(String path, Map<String, ?> params) {
        Map<String, String> copy = new LinkedHashMap<>();
        params.forEach((k, v) -> copy.put(k, String.valueOf(v)));
        requests.computeIfAbsent(path, k -> new ArrayList<>()).add(copy);
    }

    // ---- accounts ----

    private User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.ruid = token(24);
        usersByMobile.put(mobile, u);
        usersByRuid.put(u.ruid, u);
        return u;
    }

    private User sendOtp(User u) {
        u.otp = token(6).toUpperCase(Locale.US);
        lastOtp.put(u.mobile, u.otp);
        System.out.println("Shop server stand-in: SMS to " + u.mobile + ": your verification code is " + u.otp);
        return u;
    }

    /** Codes 1 and 19: a new number gets an account and an OTP, a known one is sent to sign in. */
    private Object check(Map<String, String> q) {
        String mobile = need(q, "mobile");
        User u = usersByMobile.get(mobile);
        if ("true".equals(q.get("is_reset"))) {
            if (u == null || u.password == null)
                throw new Reply(400, "This number is not registered");
            return obj("ruid", sendOtp(u).ruid);
        }
        if (u != null && u.password != null)
            return obj("is_new", false, "ruid", u.ruid);
        return obj("is_new", true, "ruid", sendOtp(u == null ? newUser(mobile) : u).ruid);
    }

    private Object verifyOtp(Map<String, String> q) {
        User u = account(q);
        if (u.otp == null || !u.otp.equalsIgnoreCase(need(q, "otp").trim()))
            throw new Reply(400, "Wrong verification code");
        u.otp = null;
        u.nonce = token(16);
        return obj("nonce", u.nonce, "ruid", u.ruid);
    }

    /** Codes 5 and 20: the nonce of the verified OTP allows setting the password once. */
    private Object setPassword(Map<String, String> q) {
        User u = account(q);
        if (u.nonce == null || !u.nonce.equals(q.get("nonce")))
            throw new Reply(400, "Please verify your number again");
        u.password = need(q, "password");
        u.nonce = null;
        return obj("ruid", u.ruid, "status", "Password saved");
    }

    private Object login(Map<String, String> q) {
        User u = usersByMobile.get(need(q, "mobile"));
        if (u == null || u.password == null || !u.password.equals(q.get("password")))
            throw new Reply(400, "Wrong mobile number or password");
        Map<String, Object> reply = brand(u);
        reply.put("ruid", u.ruid);
        reply.put("nextwindow", u.shop == null ? "shop" : productsOf(u, false).isEmpty() ? "prod" : "dashboard");
        return reply;
    }

    /** Codes 32 and 34: a session id, also for a caller with no account yet. */
    private Object newSession(Map<String, String> q) {
        String session = token(20);
        if (!blank(q.get("ruid")))
            session(q).session = session;
        return obj("session_id", session);
    }

    private Object emails(Map<String, String> q) {
        User u = session(q);
        if (!blank(q.get("email")))
            for (String mail : q.get("email").split(","))
                if (!mail.trim().isEmpty())
                    u.emails.add(mail.trim());
        return obj("emails", new ArrayList<>(u.emails));
    }

    private Object location(Map<String, String> q) {
        User u = session(q);
        Map<String, String> place = new LinkedHashMap<>(q);
        place.keySet().retainAll(Arrays.asList("latitude", "longitude", "location", "pincode", "city", "state", "country", "address"));
        u.locations.add(place);
        return obj("location", place);
    }

    /** The account named by ruid during sign-up (not yet a session). */
    private User account(Map<String, String> q) {
        User u = usersByRuid.get(need(q, "ruid"));
        if (u == null)
            throw new Reply(400, "Unknown user");
        return u;
    }

    /** The signed-in seller named by ruid; an unknown one ends the session (403). */
    private User session(Map<String, String> q) {
        User u = usersByRuid.get(q.get("ruid"));
        if (u == null)
            throw new Reply(403, "Session expired, please sign in");
        return u;
    }

    // ---- shops ----

    private Object createShop(Map<String, String> q) {
        User u = session(q);
        if (u.shop != null)
            throw new Reply(400, "You already have a shop");
        createShop(u, need(q, "shop_name"), q.getOrDefault("email", ""));
        return brand(u);
    }

    private void createShop(User u, String name, String email) {
        String domain = name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "");
        domain = domain.isEmpty() ? "shop" : domain.substring(0, Math.min(20, domain.length()));
        Set<String> taken = new LinkedHashSet<>();
        for (User other : usersByRuid.values())
            if (other.shop != null)
                taken.add((String) other.shop.get("domain_identifier"));
        String unique = domain;
        for (int n = 2; taken.contains(unique); n++)
            unique = domain + n;
        Map<String, Object> shop = new LinkedHashMap<>();
        for (String key : SHOP_KEYS)
            shop.put(key, "");
        int brand = ++brandSeq;
        shop.put("brand_id", String.valueOf(brand));
        shop.put("shop_id", String.valueOf(brand * 10));
        shop.put("vendor_id", String.valueOf(brand * 100));
        shop.put("shop_name", name);
        shop.put("shop_email", email);
        shop.put("shop_contact_number", u.mobile);
        shop.put("shipping_cost", "0");
        shop.put("domain_identifier", unique);
        shop.put("brand_URL", base + "store/" + unique);
        u.shop = shop;
        seedOrders(u);
    }

    private Map<String, Object> shopOf(User u) {
        if (u.shop == null)
            throw new Reply(400, "Please create your shop first");
        return u.shop;
    }

    private static Map<String, Object> shopJson(Map<String, Object> shop) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : SHOP_KEYS)
            result.put(key, shop.get(key));
        return result;
    }

    private Object editShop(Map<String, String> q) {
        Map<String, Object> shop = shopOf(session(q));
        if (q.containsKey("shop_name") && blank(q.get("shop_name")))
            throw new Reply(400, "Shop name is required");
        for (String key : SHOP_KEYS)
            if (q.containsKey(key) && !FIXED_SHOP_KEYS.contains(key))
                shop.put(key, q.get(key));
        return obj("result", shopJson(shop));
    }

    /** The brand fields of login, create shop and brand details (empty before a shop exists). */
    private static Map<String, Object> brand(User u) {
        Map<String, Object> s = u.shop == null ? new HashMap<>() : u.shop;
        String url = (String) s.getOrDefault("brand_URL", "");
        String banner = (String) s.getOrDefault("banner_img_URL", "");
        return obj("brand_id", s.getOrDefault("brand_id", ""), "brand_url", url,
                "share_url", url.isEmpty() ? "" : url + "?utm_source=app_share",
                "banner_img_URL", banner, "brand_name", s.getOrDefault("shop_name", ""),
                "logo_img_URL", s.getOrDefault("logo_img_URL", ""), "show_default", banner.isEmpty());
    }

    private Object chatToken(Map<String, String> q) {
        String user = need(q, "user");
        for (User u : usersByRuid.values())
            if (u.shop != null && user.equals(u.shop.get("domain_identifier"))) {
                chatTokens.put(user, token(32));
                return obj("token", chatTokens.get(user), "user", user);
            }
        throw new Reply(400, "Unknown chat user " + user);
    }

    /** Code 33: answers the list of devices registered for the same ruid. */
    private Object registerPush(Map<String, String> q) {
        need(q, "notification_id");
        List<Map<String, String>> list = pushRegistrations.computeIfAbsent(q.getOrDefault("ruid", ""), k -> new ArrayList<>());
        list.removeIf(r -> r.get("notification_id").equals(q.get("notification_id")));
        Map<String, String> registration = new LinkedHashMap<>(q);
        registration.keySet().retainAll(Arrays.asList("notification_id", "ruid", "source", "user_type", "email", "device_id"));
        list.add(registration);
        return new ArrayList<>(list);
    }

    // ---- categories (a small fixed catalogue) ----

    static final List<Object> CATALOGUE = new ArrayList<>();

    static {
        Map<String, Object> clothes = obj("S", "Small", "M", "Medium", "L", "Large", "XL", "Extra Large");
        Map<String, Object> shoes = obj("6", "UK 6", "7", "UK 7", "8", "UK 8", "9", "UK 9");
        Map<String, Object> kids = obj("2-4", "2-4 Years", "4-6", "4-6 Years", "6-8", "6-8 Years");
        Object[][] groups = {
                {"Women Clothing", clothes, "Kurtas", "Sarees", "Tops", "Dresses"},
                {"Women Footwear", shoes, "Sandals", "Heels", "Flats"},
                {"Women Bags", null, "Handbags", "Clutches"},
                {"Men Clothing", clothes, "Shirts", "T-Shirts", "Jeans"},
                {"Men Footwear", shoes, "Sneakers", "Formal Shoes"},
                {"Kids Clothing", kids, "Frocks", "Sets"},
                {"Kitchen", null, "Cookware", "Storage"},
                {"Others", null, "Gifts", "Handicrafts"}};
        int id = 1;
        for (Object[] g : groups) {
            List<Object> subs = new ArrayList<>();
            String groupId = String.valueOf(id++);
            for (int i = 2; i < g.length; i++) {
                String subId = String.valueOf(id++);
                subs.add(obj("id", subId, "name", g[i], "adminCategoryId", subId, "size_group", g[1]));
            }
            CATALOGUE.add(obj("id", groupId, "name", g[0], "size_group", g[1], "sub_category", subs));
        }
    }

    // ---- products ----

    private Product product(Map<String, String> q) {
        Product p = products.get(toInt(need(q, "product_id")));
        if (p == null)
            throw new Reply(400, "No such product");
        return p;
    }

    private List<Product> productsOf(User u, boolean newestFirst) {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values())
            if (p.owner == u)
                list.add(newestFirst ? 0 : list.size(), p);
        return list;
    }

    /** Codes 9 (new product) and 10 (edit, with product_id and product_description). */
    private Object saveProduct(Map<String, String> q, Product p) {
        User u = session(q);
        shopOf(u);
        if (p.owner != null && p.owner != u)
            throw new Reply(400, "Not your product");
        p.name = need(q, "name");
        p.categoryId = q.getOrDefault("category_id", "-1");
        p.categoryName = q.getOrDefault("category_name", "");
        p.description = q.getOrDefault("product_description", p.description);
        p.images = new ArrayList<>();
        for (String img : q.getOrDefault("img_urls", "").split(","))
            if (!img.trim().isEmpty())
                p.images.add(img.trim());
        List<Map<String, Object>> variants = new ArrayList<>();
        if (q.containsKey("variants")) {
            Object parsed;
            try {
                parsed = parseJson(q.get("variants"));
            } catch (RuntimeException e) {
                throw new Reply(400, "Variants are not a JSON array");
            }
            if (!(parsed instanceof List))
                throw new Reply(400, "Variants are not a JSON array");
            for (Object v : (List<?>) parsed) {
                Map<String, Object> variant = new LinkedHashMap<>();
                for (String key : new String[]{"size", "size_value", "price", "quantity", "vsc"})
                    variant.put(key, v instanceof Map && ((Map<?, ?>) v).get(key) != null ? String.valueOf(((Map<?, ?>) v).get(key)) : "");
                int id = v instanceof Map && ((Map<?, ?>) v).get("variant_id") != null ? toInt(String.valueOf(((Map<?, ?>) v).get("variant_id"))) : 0;
                variant.put("variant_id", id > 0 ? id : ++variantSeq);
                variants.add(variant);
            }
        }
        p.variants = variants;
        if (p.owner == null) {
            p.owner = u;
            p.id = ++productSeq;
            p.uploadDate = System.currentTimeMillis();
            products.put(p.id, p);
        }
        return obj("product_id", p.id, "status", "Saved");
    }

    private static Map<String, Object> productJson(Product p) {
        List<Object> variants = new ArrayList<>();
        for (Map<String, Object> v : p.variants)
            variants.add(new LinkedHashMap<>(v));
        return obj("brand_id", toInt((String) p.owner.shop.get("brand_id")), "category_id", toInt(p.categoryId),
                "category_name", p.categoryName, "product_id", p.id, "product_name", p.name,
                "product_description", p.description, "img_URLs", new ArrayList<>(p.images), "variants", variants);
    }

    private static Map<String, Object> previewJson(Product p) {
        List<Object> variants = new ArrayList<>();
        for (Map<String, Object> v : p.variants)
            variants.add(obj("price", v.get("price"), "size", v.get("size"), "quantity", v.get("quantity"),
                    "OSS", toDouble(v.get("quantity")) <= 0, "size_value", v.get("size_value")));
        return obj("brand_id", p.owner.shop.get("brand_id"), "category_id", p.categoryId, "product_name", p.name,
                "price", minPrice(p), "img_URLs", new ArrayList<>(p.images), "variants", variants);
    }

    private static long minPrice(Product p) {
        double min = -1;
        for (Map<String, Object> v : p.variants)
            if (min < 0 || toDouble(v.get("price")) < min)
                min = toDouble(v.get("price"));
        return Math.round(Math.max(0, min));
    }

    /** Code 15: start is the page number (the first page is 1), limit the page size. */
    private Object listProducts(Map<String, String> q) {
        User u = session(q);
        List<Product> all = productsOf(u, !"upload_date asc".equals(q.get("sort_param")));
        int limit = Math.max(1, toInt(q.getOrDefault("limit", "10")));
        int from = Math.min(all.size(), (Math.max(1, toInt(q.getOrDefault("start", "1"))) - 1) * limit);
        List<Object> page = new ArrayList<>();
        for (Product p : all.subList(from, Math.min(all.size(), from + limit))) {
            int quantity = 0;
            List<Object> sizes = new ArrayList<>();
            for (Map<String, Object> v : p.variants) {
                quantity += (int) toDouble(v.get("quantity"));
                if (!blank((String) v.get("size_value")))
                    sizes.add(v.get("size_value"));
            }
            page.add(obj("upload_date", p.uploadDate, "product_name", p.name, "product_id", String.valueOf(p.id),
                    "img_URL", p.images.isEmpty() ? "" : p.images.get(0),
                    "share_URL", u.shop.get("brand_URL") + "/product/" + p.id,
                    "vendor_id", u.shop.get("vendor_id"), "domain_identifier", u.shop.get("domain_identifier"),
                    "min_price", minPrice(p), "total_quantity", quantity, "size", sizes));
        }
        return obj("result", obj("products", page, "count", all.size()));
    }

    // ---- orders ----

    private static String tab(Map<String, Object> order) {
        int state = (Integer) order.get("state_id");
        return state <= 3 ? "Open" : state <= 5 ? "Shipped" : "Closed";
    }

    private static void setState(Map<String, Object> order, int state) {
        order.put("state_id", state);
        order.put("state", STATES[state]);
        order.put("actions", state == 1 ? Arrays.asList("1", "4") : state == 2 ? Arrays.asList("2", "4")
                : state == 4 ? Arrays.asList("3") : new ArrayList<String>());
    }

    private Map<String, Object> order(User u, String id) {
        for (Map<String, Object> o : u.orders)
            if (o.get("_id").equals(id))
                return o;
        throw new Reply(400, "No such order " + id);
    }

    /** Codes 21-23: start is the number of orders already loaded, count the size of the tab. */
    private Object listOrders(Map<String, String> q, String tab) {
        List<Object> inTab = new ArrayList<>();
        for (Map<String, Object> o : session(q).orders)
            if (tab(o).equals(tab))
                inTab.add(o);
        int from = Math.min(inTab.size(), Math.max(0, toInt(q.getOrDefault("start", "0"))));
        int limit = Math.max(1, toInt(q.getOrDefault("limit", "10")));
        return obj("count", inTab.size(), "orders", inTab.subList(from, Math.min(inTab.size(), from + limit)));
    }

    /**
     * Codes 24-27. The order is answered while it stays in its tab; one that moves to another
     * tab is answered as null, so the tab drops it.
     */
    private Object orderAction(Map<String, String> q, String action) {
        Map<String, Object> o = order(session(q), need(q, "order_id"));
        if (!((List<?>) o.get("actions")).contains(action))
            throw new Reply(400, "This action is not available for order " + o.get("_id"));
        String before = tab(o), now = String.valueOf(System.currentTimeMillis());
        if (action.equals("1")) {
            setState(o, 2);
            o.put("payment_confirm_time", now);
        } else if (action.equals("2")) {
            setState(o, 4);
            o.put("invoices_print_time", now);
        } else if (action.equals("3")) {
            o.put("awb", need(q, "awb"));
            o.put("transporter", need(q, "transporter"));
            setState(o, 5);
        } else {
            setState(o, 7);
            o.put("cancel_time", now);
            o.put("cancel_reason", q.getOrDefault("reason", ""));
        }
        return obj("status", o.get("state"), "order", tab(o).equals(before) ? o : null);
    }

    /** Code 28: the orders that were not cancelled, in total and per day (newest first). */
    private Object stats(User u) {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Map<String, long[]> days = new LinkedHashMap<>();
        long[] total = new long[3];
        for (Map<String, Object> o : u.orders) {
            if ((Integer) o.get("state_id") == 7)
                continue;
            long[] d = days.computeIfAbsent(day.format(new Date(Long.parseLong((String) o.get("order_commit_time")))), k -> new long[3]);
            long units = 0;
            for (Object item : (List<?>) o.get("items"))
                units += (Integer) ((Map<?, ?>) item).get("units");
            for (long[] t : new long[][]{d, total}) {
                t[0]++;
                t[1] += units;
                t[2] += (Integer) o.get("net_amount");
            }
        }
        List<Object> rows = new ArrayList<>();
        days.forEach((date, d) -> rows.add(obj("date", date, "Order_count", String.valueOf(d[0]),
                "items", String.valueOf(d[1]), "amount", String.valueOf(d[2]))));
        return obj("Order_count", String.valueOf(total[0]), "items", String.valueOf(total[1]),
                "amount", String.valueOf(total[2]), "orders", rows);
    }

    /** Seed data: a new shop gets 12 open, 2 shipped and 2 closed orders from buyers. */
    private void seedOrders(User u) {
        String[] names = {"Asha Verma", "Rahul Mehta", "Priya Nair", "Karan Singh", "Neha Gupta", "Vikram Rao",
                "Sneha Iyer", "Arjun Das", "Meera Joshi", "Rohan Kapoor", "Divya Menon", "Aman Sethi",
                "Pooja Shah", "Nikhil Jain", "Kavya Reddy", "Sahil Khanna"};
        String[][] cities = {{"Mumbai", "Maharashtra", "400001"}, {"Delhi", "Delhi", "110001"},
                {"Bengaluru", "Karnataka", "560001"}, {"Chennai", "Tamil Nadu", "600001"},
                {"Pune", "Maharashtra", "411001"}, {"Jaipur", "Rajasthan", "302001"}};
        Object[][] goods = {{"Cotton Kurta", 799, "Women Clothing", "M"}, {"Silk Saree", 2499, "Women Clothing", "Free"},
                {"Denim Jeans", 1299, "Men Clothing", "L"}, {"Leather Sandals", 999, "Women Footwear", "7"},
                {"Printed Top", 599, "Women Clothing", "S"}, {"Steel Lunch Box", 449, "Kitchen", ""}};
        Map<String, Object> shop = u.shop;
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            int state = i < 12 ? (i % 3 == 2 ? 2 : 1) : new int[]{4, 5, 6, 7}[i - 12];
            List<Object> items = new ArrayList<>();
            int amount = 0;
            for (int k = 0; k < (i % 4 == 0 ? 2 : 1); k++) {
                Object[] g = goods[(i + k) % goods.length];
                int price = (Integer) g[1], units = 1 + (i + k) % 2;
                amount += price * units;
                items.add(obj("variant_id", String.valueOf(700 + (i + k) % goods.length), "uiproduct_id",
                        String.valueOf(600 + (i + k) % goods.length), "amount", price * units, "mrp", price + price / 5,
                        "brand_id", shop.get("brand_id"), "category", g[2], "units", units, "selling_price", price,
                        "name", g[0], "brand_name", shop.get("shop_name"), "vendor_style_code", "VSC" + (i + k) % goods.length,
                        "vendor_name", shop.get("shop_name"), "vendor_id", shop.get("vendor_id"), "size", g[3],
                        "img_URLs", new ArrayList<>()));
            }
            String[] city = cities[i % cities.length];
            String mobile = String.valueOf(9800000000L + 7919L * i);
            long placed = now - (i + 1) * 5 * 3600 * 1000L;
            int shipping = amount >= 1000 ? 0 : 50;
            Map<String, Object> o = obj("_id", "OD" + (++orderSeq), "amount", amount, "payment_mode", i % 2 == 0 ? "COD" : "Prepaid",
                    "net_amount", amount + shipping, "email_id", names[i].split(" ")[0].toLowerCase(Locale.US) + "@mail.example",
                    "receiver_name", names[i], "transporter", "", "awb", "", "shipping_charge", shipping,
                    "order_commit_time", String.valueOf(placed),
                    "address", obj("first_name", names[i], "pincode", city[2], "address_line_1", (12 + i) + " MG Road",
                            "address_line_2", "Near City Mall", "city", city[0], "mobile", mobile, "state", city[1], "mobile_sms", mobile),
                    "items", items);
            setState(o, state);
            if (state >= 2 && state != 7)
                o.put("payment_confirm_time", String.valueOf(placed + 3600 * 1000L));
            if (state >= 4 && state != 7)
                o.put("invoices_print_time", String.valueOf(placed + 2 * 3600 * 1000L));
            if (state == 5 || state == 6) {
                o.put("awb", "AWB" + (77000 + i));
                o.put("transporter", "Blue Dart");
            }
            if (state == 7)
                o.put("cancel_time", String.valueOf(placed + 3600 * 1000L));
            u.orders.add(o);
        }
    }

    // ---- small helpers: forms, JSON ----

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++)
            sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static String need(Map<String, String> q, String key) {
        if (blank(q.get(key)))
            throw new Reply(400, key + " is required");
        return q.get(key);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double toDouble(Object s) {
        try {
            return Double.parseDouble(String.valueOf(s).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s != null)
            for (String pair : s.split("&"))
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
        return map;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{')
                    sb.append(',');
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            for (Object item : (Collection<?>) o) {
                if (sb.charAt(sb.length() - 1) != '[')
                    sb.append(',');
                write(sb, item);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\')
                    sb.append('\\').append(c);
                else if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
            sb.append('"');
        }
    }

    /** Parses JSON text into Map, List, String, Long, Double, Boolean or null. */
    static Object parseJson(String text) {
        int[] at = {0};
        Object value = readJson(text, at);
        skipSpace(text, at);
        if (at[0] != text.length())
            throw new IllegalArgumentException("Trailing text in JSON");
        return value;
    }

    private static void skipSpace(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0])))
            at[0]++;
    }

    private static Object readJson(String s, int[] at) {
        skipSpace(s, at);
        char c = s.charAt(at[0]);
        if (c == '{' || c == '[') {
            at[0]++;
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            char end = c == '{' ? '}' : ']';
            skipSpace(s, at);
            if (s.charAt(at[0]) == end) {
                at[0]++;
            } else {
                do {
                    if (c == '{') {
                        skipSpace(s, at);
                        Object key = readJson(s, at);
                        skipSpace(s, at);
                        if (!(key instanceof String) || s.charAt(at[0]++) != ':')
                            throw new IllegalArgumentException("Bad JSON object");
                        map.put((String) key, readJson(s, at));
                    } else {
                        list.add(readJson(s, at));
                    }
                    skipSpace(s, at);
                } while (s.charAt(at[0]++) == ',');
                if (s.charAt(at[0] - 1) != end)
                    throw new IllegalArgumentException("Bad JSON " + (c == '{' ? "object" : "array"));
            }
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (at[0]++; (c = s.charAt(at[0]++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(at[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16);
                        at[0] += 4;
                    } else {
                        c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
        for (String word : new String[]{"true", "false", "null"})
            if (s.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        int start = at[0];
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0)
            at[0]++;
        String number = s.substring(start, at[0]);
        if (number.isEmpty())
            throw new IllegalArgumentException("Bad JSON value at " + start);
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }
}
