// Stands in for the app's backend (http/Urls.BASE_URL, the Retrofit interfaces in api/) and for its version server
// (model/AccountModel.versionRequest), neither of which can be had here. A small working server on the JDK's own
// com.sun.net.httpserver: it answers each path api/ calls (and version/newVersion.php), keeps users, SMS codes,
// babies, warnings, posts, follows, orders and wallets in memory while it runs, and loads what the app only reads
// (articles, videos, goods tags, the seeded accounts, shop and goods) from stubs/server-data.json (or the file the
// setting sssb.stub.data names); the pictures that data names are served from stubs/upload/.
// Sending an SMS is a device stand-in: the code is printed on the console. Face comparison and the payment
// providers' order preparation are plain stand-ins (see baby/compare, app/wxpay/muiWxPay, app/aliPay/muiAliPay).
// Run alone: java -cp <gson jar> stubs/com/obrinia/stub/server/StubServer.java [port]   (from the project root)
package com.obrinia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Each request is decoded in exchange, matched by its path to one handler registered in routes,
 * and run while holding the server's own lock. As a result, the in-memory maps are touched by one
 * request at a time, although the executor is a cached thread pool. Only a POST reaches a handler.
 * A GET is answered only for files under upload/, and anything else gets a plain-text 404. answer
 * wraps every result in the app's envelope. A Fail goes out as HTTP 200 carrying its code and
 * message (status and msg for version/ paths). Any other exception becomes code 500, and a Page
 * result carries its own pageAction.
 */
public class StubServer {

    /** One request: its form fields (or multipart text fields) and its uploaded files. */
    static class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** The first non-empty value among these keys, or null. */
        String p(String... keys) {
            for (String k : keys) {
                String v = f.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }
    }

    /** A user error: sent as HTTP 200 with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A list result: the rows of one page and its pageAction. */
    static class Page {
        final List<?> rows;
        final Map<String, Object> pageAction;

        Page(List<?> rows, Map<String, Object> pageAction) {
            this.rows = rows;
            this.pageAction = pageAction;
        }
    }

    static class User {
        int id;
        String tel, password, payPassword, token, wxId, nickName, headImg, autograph = "", realName, cardNumber;
        String clientId, province, city, county, countyId;
        double money, credits, lng, lat;
        int faceVoucherNum, handVoucherNum, sysMsg, orMsg, buyNum;
        boolean shop, payPwdChecked;
        String shopName, shopImg, shopTel, address, qrCode;
        final Set<Integer> follows = new LinkedHashSet<>();
    }

    static class Baby {
        int id, userId, sex, relationChild, status, enteringStatus, hasWarning;
        String name, birthTime, cardNumber, faceFeatures, imags = "", faceImg, handImg;
    }

    static class Warning {
        int id, babyId, userId, status, warningStatus;
        String lostTime, lostPlace, lostDetails, parentTelephone, addTime, updateTime, addType;
        double lng, lat;
    }

    static class Moment {
        int id, userId, mediaType, resourcesId, productTypeId;
        String content, typeId, viewPermissions;
        final List<String> media = new ArrayList<>();
    }

    static class Goods {
        int id, shopUserId, tagId;
        String name, price, img;
    }

    static class Order {
        String orderId, transactionId;
        int userId, babyId, shopUserId;
        double price, oldPrice, deductionIntegral;
        boolean paid;
    }

    private final HttpServer http;
    private final Map<String, Handler> paths = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private int nextId = 1000;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>(); // valid codes; last sent
    private final Map<Integer, Baby> babies = new LinkedHashMap<>();
    private final Map<Integer, Warning> warnings = new LinkedHashMap<>();
    private final Map<Integer, Moment> moments = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String[]> wxPending = new HashMap<>();
    private JsonObject data;

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        load();
        routes();
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            System.out.println("StubServer: backend stand-in at " + s.url());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("StubServer could not start", e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9092);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    // ------------------------------------------------------------------------------------------ transport

    private void exchange(HttpExchange ex) {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring(1).trim();
            byte[] out;
            String type = "application/json;charset=utf-8";
            int status = 200;
            synchronized (this) {
                Handler h = paths.get(path);
                String file = "GET".equals(ex.getRequestMethod()) && path.startsWith("upload/")
                        ? served(path, ex.getRequestURI().getRawQuery()) : null;
                if (file != null) {
                    out = uploads.containsKey(file) ? uploads.get(file) : Files.readAllBytes(new File("stubs", file).toPath());
                    type = file.endsWith(".mp4") ? "video/mp4" : file.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (h == null || !"POST".equals(ex.getRequestMethod())) {
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                    status = 404;
                } else {
                    out = gson.toJson(answer(path, h, read(ex))).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    /**
     * What a GET of upload/... answers with: a file uploaded while the server runs, else a picture shipped in
     * stubs/upload/ (those the seed data names); the snapshot of a seeded video (x-oss-process=video/snapshot, which
     * the app asks of the storage service for a cover) is the shipped video cover. Null when there is none.
     */
    private String served(String path, String query) {
        if (uploads.containsKey(path)) return path;
        if (query != null && query.contains("x-oss-process=video/snapshot")) path = "upload/video.png";
        return path.indexOf('/', 7) < 0 && new File("stubs", path).isFile() ? path : null;
    }

    /** Runs the handler and wraps its result: BaseEntity, or BaseObriniaEntity for the version server. */
    private Map<String, Object> answer(String path, Handler h, Req r) {
        boolean obrinia = path.startsWith("version/");
        Object result;
        try {
            result = h.handle(r);
        } catch (Exception e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, "服务器内部错误");
            if (f != e) e.printStackTrace();
            return obrinia ? m("status", f.code, "msg", f.getMessage())
                    : m("code", f.code, "errorMessage", f.getMessage(), "pageAction", pageAction(1, 1));
        }
        if (obrinia) return m("status", 0, "msg", "成功", "result", result);
        if (result instanceof Page) {
            Page p = (Page) result;
            return m("code", 200, "errorMessage", "成功", "result", p.rows, "pageAction", p.pageAction);
        }
        return m("code", 200, "errorMessage", "成功", "result", result, "pageAction", pageAction(1, 1));
    }

    private Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    r.f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return r;
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.f.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> pageAction(int current, int total) {
        return m("firstPage", current == 1, "currentPage", current, "totalPage", total);
    }

    /** One page of rows, by currentPage (from 1) and pageSize (default 10). */
    static Page page(Req r, List<?> all) {
        int size = Math.max(1, num(r.p("pageSize"), 10));
        int current = Math.max(1, num(r.p("currentPage"), 1));
        int total = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (current - 1) * size);
        return new Page(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), pageAction(current, total));
    }

    static int num(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(String s, double def) {
        try {
            return s == null ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String need(String v, String msg) {
        if (v == null || v.isEmpty()) throw new Fail(400, msg);
        return v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The user named by the first of these keys that is present, given as a user id or a login token. */
    User who(Req r, String... keys) {
        User u = find(r, keys);
        if (u == null) throw new Fail(401, "用户不存在，请重新登录");
        return u;
    }

    /** Like who(), but null when none is named. */
    User find(Req r, String... keys) {
        for (String k : keys) {
            String v = r.p(k);
            if (v == null) continue;
            for (User u : users.values()) {
                if (v.equals(String.valueOf(u.id)) || v.equals(u.token)) return u;
            }
        }
        return null;
    }

    /** The logged-in user: the account and baby calls send userId, the market calls loginToken. */
    User me(Req r) {
        return who(r, "userId", "loginToken");
    }

    /** A shop (a user with a shop) named by this key. */
    User shop(Req r, String key) {
        User s = who(r, key);
        if (!s.shop) throw new Fail(404, "店铺不存在");
        return s;
    }

    User byTel(String tel) {
        for (User u : users.values()) if (tel.equals(u.tel)) return u;
        return null;
    }

    /** A code is good once: the last one sent to this phone. */
    void checkCode(String tel, String code) {
        if (code == null || !code.equals(codes.get(tel))) throw new Fail(400, "验证码错误");
        codes.remove(tel);
    }

    /** LoginEntity. */
    Map<String, Object> login(User u) {
        return m("userId", String.valueOf(u.id), "userName", u.tel, "passWord", u.password, "loginToken", u.token,
                "cardNumber", u.cardNumber, "shop", u.shop, "isShop", u.shop);
    }

    User newUser(String tel) {
        return addUser(++nextId, tel);
    }

    User addUser(int id, String tel) {
        User u = new User();
        u.id = id;
        u.tel = tel;
        u.token = "token" + u.id + "x" + Integer.toHexString(random.nextInt());
        u.nickName = tel;
        users.put(u.id, u);
        return u;
    }

    void region(User u, Req r) {
        u.province = r.p("province");
        u.city = r.p("city");
        u.county = r.p("county");
        u.countyId = r.p("countyId");
    }

    // ------------------------------------------------------------------------------------------ data file

    private void load() throws Exception {
        File file = new File(System.getProperty("sssb.stub.data", "stubs/server-data.json"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", url());
        data = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("userId").getAsInt(), o.get("tel").getAsString());
            nextId = Math.max(nextId, u.id);
            u.password = str(o, "password");
            u.payPassword = str(o, "payPassword");
            u.nickName = str(o, "nickName");
            u.realName = str(o, "realName");
            u.cardNumber = str(o, "cardNumber");
            u.headImg = str(o, "headImg");
            u.autograph = str(o, "autograph");
            u.money = o.get("money").getAsDouble();
            u.credits = o.get("credits").getAsDouble();
            u.faceVoucherNum = o.get("faceVoucherNum").getAsInt();
            u.handVoucherNum = o.get("handVoucherNum").getAsInt();
            u.sysMsg = o.get("sysMsg").getAsInt();
            if (o.has("shop")) {
                JsonObject s = o.getAsJsonObject("shop");
                u.shop = true;
                u.shopName = str(s, "shopName");
                u.shopImg = str(s, "shopImg");
                u.shopTel = str(s, "tel");
                u.address = str(s, "address");
                u.buyNum = s.get("buyNum").getAsInt();
                u.qrCode = str(s, "qrCode");
                u.lat = s.get("latitude").getAsDouble();
                u.lng = s.get("longitude").getAsDouble();
                for (JsonElement g : s.getAsJsonArray("goods")) {
                    JsonObject go = g.getAsJsonObject();
                    Goods gd = new Goods();
                    gd.id = go.get("goodsId").getAsInt();
                    gd.shopUserId = u.id;
                    gd.name = str(go, "goodsName");
                    gd.price = str(go, "price");
                    gd.img = str(go, "imgUrl1");
                    gd.tagId = go.get("tagId").getAsInt();
                    goods.put(gd.id, gd);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("moments")) {
            JsonObject o = e.getAsJsonObject();
            Moment mo = new Moment();
            mo.id = ++nextId;
            mo.userId = o.get("userId").getAsInt();
            mo.content = str(o, "content");
            for (JsonElement url : o.getAsJsonArray("mediaArray")) mo.media.add(url.getAsString());
            mo.mediaType = o.get("mediaType").getAsInt();
            mo.resourcesId = o.get("resourcesId").getAsInt();
            mo.productTypeId = goods.get(mo.resourcesId).tagId;
            mo.typeId = "PRODUCT_SHARING_DYNAMICS";
            mo.viewPermissions = "ALL";
            moments.put(mo.id, mo);
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order or = new Order();
            or.orderId = str(o, "orderId");
            or.transactionId = str(o, "transactionId");
            or.userId = o.get("userId").getAsInt();
            or.shopUserId = o.get("shopUserId").getAsInt();
            or.price = or.oldPrice = o.get("price").getAsDouble();
            orders.put(or.orderId, or);
        }
    }

    private String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** A read-only list of the data file, as its JSON rows. */
    private List<JsonElement> rows(String key) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e);
        return list;
    }


    // ------------------------------------------------------------------------------------------ rows

    static int age(String birthTime) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthTime));
            Calendar n = Calendar.getInstance();
            int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
            return Math.max(0, age);
        } catch (Exception e) {
            return 0;
        }
    }

    static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }

    /** The stored files these comma-separated addresses name (their last path segments). */
    static Set<String> files(String... urls) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : urls) for (String url : split(s)) set.add(url.substring(url.lastIndexOf('/') + 1));
        return set;
    }

    /** An uploaded file, kept under a name made from its content, so the same file gets the same address. */
    String store(byte[] bytes, String fileName) throws Exception {
        StringBuilder sb = new StringBuilder("upload/");
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        sb.append(dot >= 0 ? fileName.substring(dot).toLowerCase(Locale.US) : ".jpg");
        uploads.put(sb.toString(), bytes);
        return url() + sb;
    }

    Baby baby(Req r) {
        Baby b = babies.get(num(r.p("babyId"), -1));
        if (b == null) throw new Fail(404, "宝贝不存在");
        User u = find(r, "userId");
        if (u != null && u.id != b.userId) throw new Fail(403, "不是您的宝贝");
        return b;
    }

    List<Baby> babiesOf(int userId) {
        List<Baby> list = new ArrayList<>();
        for (Baby b : babies.values()) if (b.userId == userId) list.add(b);
        return list;
    }

    /** LossChildEntity (and, with longitude/latitude, CompareBabyEntity) of a warning. */
    Map<String, Object> warningRow(Warning w) {
        Baby b = babies.get(w.babyId);
        return m("baby_warning_id", w.id, "baby_id", String.valueOf(b.id), "baby_name", b.name, "babyName", b.name,
                "age", age(b.birthTime), "sex", b.sex, "status", w.status, "imags", b.imags, "lost_time", w.lostTime,
                "lost_place", w.lostPlace, "lost_details", w.lostDetails, "face_features", b.faceFeatures,
                "parent_telephone", w.parentTelephone, "add_time", w.addTime, "update_time", w.updateTime,
                "user_id", w.userId, "warning_status", w.warningStatus,
                "longitude", String.valueOf(w.lng), "latitude", String.valueOf(w.lat));
    }

    /** CargoEntity of a post. */
    Map<String, Object> momentRow(Moment mo) {
        User s = users.get(mo.userId);
        return m("id", mo.id, "userId", mo.userId, "content", mo.content, "mediaArray", mo.media, "mediaType", mo.mediaType,
                "resourcesId", mo.resourcesId, "viewPermissions", mo.viewPermissions, "typeId", mo.typeId,
                "productTypeId", mo.productTypeId, "marketName", s.shopName,
                "shop", m("shopName", s.shopName, "shopImg", s.shopImg));
    }

    List<Map<String, Object>> newestMoments(java.util.function.Predicate<Moment> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Moment mo : moments.values()) if (which.test(mo)) list.add(0, momentRow(mo));
        return list;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Order newOrder(User u, double price) {
        Order o = new Order();
        int id = ++nextId;
        o.orderId = "O" + id;
        o.transactionId = "T" + id + String.format(Locale.US, "%04d", random.nextInt(10000));
        o.userId = u.id;
        o.price = o.oldPrice = price;
        orders.put(o.orderId, o);
        return o;
    }

    Map<String, Object> orderRow(Order o) {
        return m("orderId", o.orderId, "transactionId", o.transactionId, "oldPrice", money(o.oldPrice));
    }

    Order order(Req r) {
        String id = r.p("orderId");
        Order o = id == null ? null : orders.get(id);
        for (Order x : orders.values()) if (o == null && x.transactionId.equals(r.p("transactionId"))) o = x;
        if (o == null) throw new Fail(404, "订单不存在");
        if (o.paid) throw new Fail(400, "订单已支付");
        return o;
    }

    /** The credits a scan payment of this amount may use: {yuan, credits}. */
    double[] deduction(User u, double amount) {
        double perYuan = data.get("creditsPerYuan").getAsDouble();
        double yuan = Math.floor(Math.min(u.credits / perYuan, amount * data.get("maxCreditShare").getAsDouble()) * 100) / 100;
        return new double[]{yuan, Math.round(yuan * perYuan)};
    }

    /** Pays an order: its user must have passed the pay password check (checkPayPassword) just before. */
    Object pay(Req r, String how) {
        Order o = order(r);
        User u = users.get(o.userId);
        User payer = find(r, "userId");
        if (payer != null && payer != u) throw new Fail(403, "订单不属于当前用户");
        boolean ok = u.payPwdChecked;
        u.payPwdChecked = false;
        if (!ok) throw new Fail(400, "请先输入正确的支付密码");
        if ("wallet".equals(how)) {
            if (u.money < o.price) throw new Fail(400, "余额不足");
            u.money -= o.price;
        } else if ("voucher".equals(how)) {
            if (u.faceVoucherNum < 1) throw new Fail(400, "代金券不足");
            u.faceVoucherNum--;
        } else {
            if (u.credits < o.price) throw new Fail(400, "积分不足");
            u.credits -= o.price;
        }
        if (o.deductionIntegral > 0) u.credits = Math.max(0, u.credits - o.deductionIntegral);
        o.paid = true;
        u.orMsg++;
        Baby b = babies.get(o.babyId);
        if (b != null) entering(b);
        User shop = users.get(o.shopUserId);
        if (shop != null) {
            shop.buyNum++;
            shop.money += o.price;
        }
        return "支付成功";
    }

    /** enteringStatus 1 once the baby has its face and palm images and its entering order is paid. */
    void entering(Baby b) {
        for (Order o : orders.values()) {
            if (o.babyId == b.id && o.paid && b.faceImg != null && b.handImg != null) b.enteringStatus = 1;
        }
    }

    // ------------------------------------------------------------------------------------------ paths

    private void routes() {
        // ---- account (api/AccountApi, model/AccountModel)
        paths.put("app/user/register/sendMessages", r -> {
            String tel = need(r.p("tel"), "请输入手机号");
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            codes.put(tel, code);
            sent.put(tel, code);
            System.out.println("StubServer SMS to " + tel + ": 验证码 " + code);
            return "发送成功";
        });
        // The reset-password code (Urls.FORGET_PASS_SEND_CODE): sent like the registration code, to registered phones only.
        paths.put("app/user/updatePass/sendMessagesAndCheck", r -> {
            if (byTel(need(r.p("tel"), "请输入手机号")) == null) throw new Fail(400, "该手机号未注册");
            return paths.get("app/user/register/sendMessages").handle(r);
        });
        paths.put("app/user/register", r -> {
            String tel = need(r.p("tel"), "请输入手机号");
            if (byTel(tel) != null) throw new Fail(400, "该手机号已注册");
            checkCode(tel, r.p("code"));
            User u = newUser(tel);
            u.password = need(r.p("password"), "请输入密码");
            region(u, r);
            return "注册成功";
        });
        paths.put("app/user/telLogin", r -> {
            User u = byTel(need(r.p("tel"), "请输入手机号"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            if (u.password == null || !u.password.equals(r.p("password"))) throw new Fail(400, "密码错误");
            return login(u);
        });
        paths.put("app/user/forgetPassword", r -> {
            String tel = need(r.p("tel"), "请输入手机号");
            User u = byTel(tel);
            if (u == null) throw new Fail(400, "该手机号未注册");
            checkCode(tel, r.p("code"));
            u.password = need(r.p("password"), "请输入密码");
            return "修改成功";
        });
        paths.put("app/user/xwLoginO", r -> {
            String openId = need(r.p("openId"), "微信授权失败");
            for (User u : users.values()) {
                if (openId.equals(u.wxId)) {
                    u.clientId = r.p("clientId");
                    return m("bindType", u.password != null ? 1 : 0, "user", login(u));
                }
            }
            wxPending.put(openId, new String[]{r.p("nickname"), r.p("img")});
            return m("bindType", 0);
        });
        paths.put("app/user/bandTel", r -> {
            String wxId = need(r.p("wxId"), "微信授权失败"), tel = need(r.p("tel"), "请输入手机号");
            checkCode(tel, r.p("code"));
            User u = byTel(tel);
            if (u == null) {
                u = newUser(tel);
                region(u, r);
            }
            String[] wx = wxPending.remove(wxId);
            if (wx != null && wx[0] != null) u.nickName = wx[0];
            if (wx != null && wx[1] != null) u.headImg = wx[1];
            u.wxId = wxId;
            return m("bindType", u.password != null ? 1 : 0, "user", login(u));
        });
        paths.put("app/user/setPassword", r -> {
            String wxId = need(r.p("wxId"), "微信授权失败");
            for (User u : users.values()) {
                if (wxId.equals(u.wxId)) {
                    u.password = need(r.p("password"), "请输入密码");
                    return login(u);
                }
            }
            throw new Fail(400, "请先绑定手机号");
        });
        paths.put("app/user/userByUserId", r -> {
            User u = me(r);
            return m("nickName", u.nickName, "realName", u.realName, "userName", u.tel, "autograph", u.autograph,
                    "headImg", u.headImg, "faceVoucherNum", String.valueOf(u.faceVoucherNum),
                    "handVoucherNum", String.valueOf(u.handVoucherNum));
        });
        paths.put("app/user/saveClientId", r -> {
            me(r).clientId = r.p("clientId");
            return "保存成功";
        });
        paths.put("app/user/userVerified", r -> {
            User u = me(r);
            String card = need(r.p("cardNumber"), "请输入身份证号");
            if (!card.matches("\\d{17}[\\dXx]")) throw new Fail(400, "身份证号格式错误");
            u.realName = need(r.p("realName"), "请输入姓名");
            u.cardNumber = card;
            return "认证成功";
        });
        paths.put("version/newVersion.php", r -> data.get("version"));
        paths.put("app/msgInfo/map", r -> {
            User u = me(r);
            return m("sysMsg", u.sysMsg, "orMsg", u.orMsg);
        });
        paths.put("app/article/findOne", r -> {
            for (JsonElement a : rows("articles")) {
                if (a.getAsJsonObject().get("articleId").getAsString().equals(r.p("articleId"))) return a;
            }
            throw new Fail(404, "文章不存在");
        });

        // ---- babies (api/BabyInfoApi, model/BabyInfoModel)
        paths.put("baby/addBaby", r -> {
            User u = me(r);
            Baby b = new Baby();
            b.id = ++nextId;
            b.userId = u.id;
            b.name = need(r.p("babyName"), "请输入宝贝姓名");
            b.birthTime = r.p("birthTime");
            b.cardNumber = r.p("cardNumber");
            b.faceFeatures = r.p("faceFeatures");
            b.relationChild = num(r.p("relationChild"), 0);
            b.sex = num(r.p("sex"), 0);
            b.imags = r.f.containsKey("imags") ? r.f.get("imags") : "";
            b.status = babiesOf(u.id).isEmpty() ? 0 : 1;
            babies.put(b.id, b);
            return "添加成功";
        });
        paths.put("baby/listBaby", r -> {
            List<Object> list = new ArrayList<>();
            for (Baby b : babiesOf(me(r).id)) {
                List<String> img = split(b.imags);
                if (img.isEmpty()) img.add("");
                list.add(m("babyId", b.id, "babyName", b.name, "age", age(b.birthTime), "sex", b.sex, "img", img,
                        "status", b.status, "enteringStatus", b.enteringStatus, "hasWarning", b.hasWarning,
                        "enteringPrice", data.get("enteringPrice").getAsString()));
            }
            return new Page(list, pageAction(1, 1));
        });
        paths.put("baby/findBabyById", r -> {
            Baby b = baby(r);
            return m("babyId", b.id, "babyName", b.name, "birthTime", b.birthTime, "cardNumber", b.cardNumber,
                    "faceFeatures", b.faceFeatures, "imags", b.imags, "relationChild", b.relationChild, "sex", b.sex,
                    "age", age(b.birthTime));
        });
        paths.put("baby/updateBaby", r -> {
            Baby b = baby(r);
            b.name = r.p("babyName") != null ? r.p("babyName") : b.name;
            b.sex = num(r.p("sex"), b.sex);
            if (r.f.containsKey("birthTime")) b.birthTime = r.f.get("birthTime");
            if (r.f.containsKey("cardNumber")) b.cardNumber = r.f.get("cardNumber");
            if (r.f.containsKey("faceFeatures")) b.faceFeatures = r.f.get("faceFeatures");
            if (r.f.containsKey("imags")) b.imags = r.f.get("imags");
            return "修改成功";
        });
        paths.put("baby/deleteBaby", r -> {
            Baby b = baby(r);
            babies.remove(b.id);
            warnings.values().removeIf(w -> w.babyId == b.id);
            List<Baby> rest = babiesOf(b.userId);
            if (b.status == 0 && !rest.isEmpty()) rest.get(0).status = 0;
            return "删除成功";
        });
        paths.put("baby/updateByStatue", r -> {
            Baby b = baby(r);
            for (Baby x : babiesOf(b.userId)) x.status = x == b ? 0 : 1;
            return "切换成功";
        });
        paths.put("app/orderInfo/addOther", r -> {
            User u = me(r);
            Baby b = baby(r);
            Order o = newOrder(u, dbl(data.get("enteringPrice").getAsString(), 0));
            o.babyId = b.id;
            return orderRow(o);
        });
        paths.put("baby/addImg", r -> {
            Baby b = baby(r);
            b.faceImg = need(r.p("faceImg"), "请上传面部照片");
            b.handImg = need(r.p("handImg"), "请上传掌纹照片");
            entering(b);
            return "上传成功";
        });
        paths.put("baby/addFaceImg", r -> {
            Baby b = baby(r);
            if (r.p("faceImg") != null) b.faceImg = r.p("faceImg");
            return "上传成功";
        });
        paths.put("baby/findFaceAndHead", r -> {
            Baby b = baby(r);
            return m("faceEntity", m("babaId", b.id, "faceImgs", b.faceImg, "faceStatus", b.enteringStatus),
                    "handEntity", m("babaId", b.id, "handImgs", b.handImg, "handStatus", b.enteringStatus),
                    "facePrice", data.get("facePrice").getAsString(), "handPrice", data.get("handPrice").getAsString());
        });
        // face recognition stand-in: the warnings whose baby's stored face, palm or photo is the uploaded file
        paths.put("baby/compare", r -> {
            me(r);
            Set<String> uploaded = files(r.p("faceImg"), r.p("handImg"));
            List<Object> list = new ArrayList<>();
            for (Warning w : warnings.values()) {
                Baby b = babies.get(w.babyId);
                Set<String> kept = files(b.faceImg, b.handImg, b.imags);
                kept.retainAll(uploaded);
                if (!kept.isEmpty()) {
                    list.add(0, warningRow(w));
                    users.get(w.userId).sysMsg++;
                }
            }
            return new Page(list, pageAction(1, 1));
        });

        // ---- warnings
        paths.put("babyWarning/addBabyWarning", r -> {
            User u = me(r);
            Baby b = baby(r);
            if (u.cardNumber == null) throw new Fail(400, "请先实名认证");
            if (b.hasWarning == 1) throw new Fail(400, "该宝贝的走失预警已发布");
            Warning w = new Warning();
            w.id = ++nextId;
            w.babyId = b.id;
            w.userId = u.id;
            w.lng = dbl(r.p("longitude"), u.lng);
            w.lat = dbl(r.p("latitude"), u.lat);
            w.lostTime = need(r.p("lostTime"), "请选择走失时间");
            w.lostPlace = need(r.p("lostPlace"), "请输入走失地点");
            w.lostDetails = r.p("lostDetails");
            w.parentTelephone = need(r.p("parentTelephone"), "请输入联系电话");
            w.addType = r.p("addType");
            w.addTime = w.updateTime = now();
            warnings.put(w.id, w);
            b.hasWarning = 1;
            for (User x : users.values()) if (x != u) x.sysMsg++;
            return "发布成功";
        });
        paths.put("babyWarning/listBabyWarning", r -> {
            List<Object> list = new ArrayList<>();
            for (Warning w : warnings.values()) list.add(0, warningRow(w));
            return new Page(list, pageAction(1, 1));
        });
        paths.put("babyWarning/findByBabyId", r -> {
            Warning w = warnings.get(num(r.p("babyWarningId"), -1));
            if (w == null) throw new Fail(404, "预警信息不存在");
            return warningRow(w);
        });

        // ---- videos (api/VidioApi), newest first as listed in the data file
        paths.put("video/video", r -> page(r, rows("videos")));
        paths.put("video/videoNew", r -> rows("videos").get(0));

        // ---- uploads (api/UploadApi), served back by GET at the returned address
        paths.put("uploadCt/uploadImg", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "请选择图片");
            String name = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
            return m("imgSrc", store(r.files.get(name), r.fileNames.get(name)));
        });
        paths.put("uploadCt/files", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "请选择图片");
            List<String> urls = new ArrayList<>();
            for (String name : r.files.keySet()) urls.add(store(r.files.get(name), r.fileNames.get(name)));
            return m("imgSrc", String.join(",", urls));
        });
        paths.put("api/upload/video", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "请选择视频");
            String name = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
            return store(r.files.get(name), r.fileNames.get(name));
        });

        // ---- market: posts, follows, shops, goods (api/CargoApi, api/LocationApi)
        paths.put("app/moment/getList", r -> {
            User u = me(r);
            return page(r, newestMoments(mo -> u.follows.contains(mo.userId)));
        });
        paths.put("app/moment/searchForMoments", r -> {
            String key = need(r.p("key"), "请输入搜索内容");
            return page(r, newestMoments(mo -> mo.content.contains(key) || users.get(mo.userId).shopName.contains(key)
                    || goods.containsKey(mo.resourcesId) && goods.get(mo.resourcesId).name.contains(key)));
        });
        paths.put("app/moment/getUserList", r -> {
            User s = shop(r, "shopId");
            return page(r, newestMoments(mo -> mo.userId == s.id));
        });
        paths.put("app/moment/add", r -> {
            User u = me(r);
            if (!u.shop) throw new Fail(403, "只有商家可以发布动态");
            Moment mo = new Moment();
            mo.id = ++nextId;
            mo.userId = u.id;
            mo.content = need(r.p("content"), "请输入内容");
            mo.media.addAll(split(r.p("mediaArray")));
            if (mo.media.isEmpty()) throw new Fail(400, "请上传图片或视频");
            mo.mediaType = num(r.p("mediaType"), 2);
            mo.typeId = r.p("typeId");
            mo.viewPermissions = r.p("viewPermissions") != null ? r.p("viewPermissions") : "ALL";
            mo.resourcesId = num(r.p("resourcesId"), 0);
            Goods g = goods.get(mo.resourcesId);
            if (mo.resourcesId != 0 && (g == null || g.shopUserId != u.id)) throw new Fail(400, "商品不存在");
            mo.productTypeId = g == null ? 0 : g.tagId;
            moments.put(mo.id, mo);
            return "发布成功";
        });
        paths.put("app/moment/del", r -> {
            Moment mo = moments.get(num(r.p("momentId"), -1));
            if (mo == null) throw new Fail(404, "动态不存在");
            if (mo.userId != me(r).id) throw new Fail(403, "只能删除自己的动态");
            moments.remove(mo.id);
            return "删除成功";
        });
        paths.put("app/userFallow/add", r -> {
            User u = me(r), s = shop(r, "shopId");
            if (u == s) throw new Fail(400, "不能关注自己的店铺");
            u.follows.add(s.id);
            return "关注成功";
        });
        paths.put("app/userFallow/del", r -> {
            User u = me(r), s = shop(r, "shopId");
            if (!u.follows.remove(s.id)) throw new Fail(400, "尚未关注该店铺");
            return "取消关注成功";
        });
        paths.put("shopInfo/userShop", r -> {
            User s = shop(r, "shopId"), viewer = find(r, "userId");
            boolean like = viewer != null && viewer.follows.contains(s.id);
            return m("userId", s.id, "shopName", s.shopName, "shopImg", s.shopImg, "tel", s.shopTel, "address", s.address,
                    "buyNum", s.buyNum, "like", like, "isLike", like);
        });
        paths.put("shopInfo/findShopByTransactionId", r -> {
            for (User s : users.values()) {
                if (s.shop && s.qrCode.equals(r.p("transactionId"))) return m("shopName", s.shopName, "userId", s.id);
            }
            throw new Fail(404, "未找到该商家");
        });
        paths.put("app/goodsInfo/findMyShopGoods", r -> {
            User s = who(r, "shopId", "userId");
            List<Object> list = new ArrayList<>();
            for (Goods g : goods.values()) {
                if (g.shopUserId == s.id) {
                    list.add(m("goodsId", String.valueOf(g.id), "goodsName", g.name, "price", g.price, "imgUrl1", g.img));
                }
            }
            return page(r, list);
        });
        // posts tied to goods of the shops within 30 km of the given position (all shops when none is given)
        paths.put("app/goodsInfo/findNearbyShopGoods", r -> {
            int tagId = num(r.p("tagId"), 0);
            double lat = dbl(r.p("latitude"), 0), lng = dbl(r.p("longitude"), 0);
            return page(r, newestMoments(mo -> {
                User s = users.get(mo.userId);
                return mo.resourcesId != 0 && (tagId <= 0 || mo.productTypeId == tagId)
                        && (lat == 0 && lng == 0 || km(lat, lng, s.lat, s.lng) <= 30);
            }));
        });
        paths.put("app/goodsInfo/findAllGoodsTag", r -> new Page(rows("goodsTags"), pageAction(1, 1)));
        paths.put("app/positioning/to", r -> {
            User u = me(r);
            u.lng = dbl(need(r.p("longitude"), "定位失败"), 0);
            u.lat = dbl(need(r.p("latitude"), "定位失败"), 0);
            return "上传成功";
        });

        // ---- payments (api/PayApi, model/PayModel)
        paths.put("app/moneyInfo/getUserMoney", r -> {
            User u = me(r);
            boolean credits = "integral".equals(r.p("type"));
            return m("totalMoney", credits ? String.valueOf((long) u.credits) : money(u.money),
                    "futureMoney", "0.00", "reduceMoney", "0.00", "sumMoney", money(u.money));
        });
        paths.put("app/user/judgeSetPayPassWord", r -> me(r).payPassword != null);
        paths.put("app/user/checkPayPassword", r -> {
            User u = me(r);
            String pwd = need(r.p("payPassword"), "请输入支付密码");
            u.payPwdChecked = pwd.equals(u.payPassword);
            return u.payPwdChecked;
        });
        paths.put("app/orderInfo/payOrder", r -> pay(r, "wallet"));
        paths.put("app/orderInfo/updateOrderByVoucher", r -> pay(r, "voucher"));
        paths.put("app/orderInfo/payOrderByIntegral", r -> pay(r, "credits"));
        paths.put("app/card/scanPay", r -> {
            User u = me(r);
            shop(r, "shopUserId");
            double amount = dbl(r.p("money"), 0);
            if (amount <= 0) throw new Fail(400, "请输入正确的金额");
            double[] d = deduction(u, amount);
            return m("oldMoney", amount, "money", amount - d[0], "userIntegral", String.valueOf((long) u.credits),
                    "deductionIntegral", String.valueOf((long) d[1]), "deductionMoney", money(d[0]),
                    "isUseCredit", d[0] > 0, "useCredit", d[0] > 0);
        });
        paths.put("app/orderInfo/addScanOrder", r -> {
            User u = me(r), s = shop(r, "shopUserId");
            double amount = dbl(r.p("money"), 0);
            if (amount <= 0) throw new Fail(400, "请输入正确的金额");
            double[] d = num(r.p("payType"), 0) == 1 ? deduction(u, amount) : new double[]{0, 0};
            Order o = newOrder(u, amount - d[0]);
            o.oldPrice = amount;
            o.deductionIntegral = d[1];
            o.shopUserId = s.id;
            return orderRow(o);
        });
        // payment providers' order preparation stand-ins: the order is prepared and stays unpaid
        paths.put("app/wxpay/muiWxPay", r -> {
            Order o = order(r);
            // appid, partnerid, packageValue and sign are fixed words here, and prepayid is made
            // from the order's own transaction id. A real order preparation answers with values
            // issued by the payment provider instead.
            return m("appid", "wxstub", "partnerid", "stub", "prepayid", "prepay" + o.transactionId,
                    "packageValue", "Sign=WXPay", "noncestr", Integer.toHexString(random.nextInt()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub");
        });
        paths.put("app/aliPay/muiAliPay", r -> {
            Order o = order(r);
            // The signed order string is built here with fixed app_id and sign values rather than
            // one signed through the payment provider.
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.transactionId + "&total_amount="
                    + money(o.price) + "&subject=" + r.p("subject") + "&sign=stub";
        });
    }
}
