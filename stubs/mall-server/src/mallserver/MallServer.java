// Stand-in for the mall server (https://mall.example/api/...): replies computed from seed.json and the request.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import mallserver.Data.*;

public final class MallServer {
    static final int OK = 200, RELOGIN = 402, REFUSED = 400;
    static final String UPLOAD = "https://mall.example/upload/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    private static HttpsServer server;
    private static Data db;
    private static File imgDir;
    private static int pageSize = 10;

    interface Api { Object run(Req r); }
    static final Map<String, Api> API = new HashMap<>();
    static final Set<String> NEEDS_U = new HashSet<>(Arrays.asList("address_list2", "address_save2",
            "buyOrder_prepsubmit2", "buyOrder_submit2", "buyOrder_againPay", "buySeller_coupons", "coupons_mylist2",
            "buyColumn_couponsList", "buyOrder_list", "buyOrder_view", "file_upload", "user_save", "user_changePwd",
            "coupons_receive", "coupons_usable3", "buyOrder_calPrice2", "user_logout2", "buyOrder_close",
            "buyOrder_shouhuo", "buyOrder_kuaidi", "recharge_account", "recharge_submitDae", "recharge_daeList",
            "baseData_blacklist", "buyOrder_prepApplyRefund", "buyOrder_applyRefund", "buyOrder_refundView"));

    static final class Refused extends RuntimeException { Refused(String m) { super(m); } }
    static final class Part { String file; byte[] data; }
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        User user;
        String msg = "成功";
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            reset();
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("mall.keystore"))) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine(); // JSSE sets up its key-exchange groups now, before a test host adds its own security provider
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("mall.example"), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", MallServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "mall-server"); t.setDaemon(true); return t; }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("mall server did not start", e);
        }
    }

    public static synchronized void reset() {
        try {
            String seed = System.getProperty("mall.seed");
            db = Data.load(seed);
            pageSize = 10;
            imgDir = new File(new File(seed).getAbsoluteFile().getParentFile(), "img");
        } catch (IOException e) {
            throw new IllegalStateException("mall seed not readable", e);
        }
    }

    public static synchronized String smsCode(String phone) { return db.sms.get(phone); }

    /** Test hook: publish a release (the data a new upload would change); reset() restores the seed. */
    public static synchronized void setVersion(String ver, String minVer) { db.version.put("ver", ver); db.version.put("minVer", minVer); }

    /** Test hook: the page size of lists whose request names none (10), so that a few products page; reset() restores it. */
    public static synchronized void setPageSize(String size) { pageSize = Integer.parseInt(size); }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("mall server on https://mall.example:443");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/api/")) {
                Req r = new Req();
                form(ex.getRequestURI().getRawQuery(), r.p);
                byte[] body = readAll(ex.getRequestBody());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, r);
                else form(new String(body, StandardCharsets.UTF_8), r.p);
                Map<String, Object> reply;
                synchronized (MallServer.class) { reply = call(path.substring(5), r); }
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && name.matches("[\\w.-]+\\.png") && new File(imgDir, name).isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(new File(imgDir, name).toPath()));
            } else if (path.startsWith("/upload/") && uploaded(name) != null) {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded(name));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    static synchronized byte[] uploaded(String name) { return db.uploads.get(name); }

    static Map<String, Object> call(String name, Req r) {
        Api api = API.get(name);
        if (api == null) return null;
        if (NEEDS_U.contains(name)) {
            r.user = db.tokens.get(r.s("u"));
            if (r.user == null) return reply(RELOGIN, "登录已失效，请重新登录", null);
        }
        try {
            Object data = api.run(r);
            return reply(OK, r.msg, data);
        } catch (Refused e) {
            return reply(REFUSED, e.getMessage(), null);
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data == null ? m() : data);
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] b, String ct, Req r) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, delim, 0), next; i >= 0; i = next) {
            int start = i + delim.length + 2;
            next = indexOf(b, delim, start);
            int headEnd = indexOf(b, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            if (file == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            else { Part pt = new Part(); pt.file = file; pt.data = data; r.files.put(name, pt); }
        }
    }

    static String attr(String head, String key) {
        Matcher mt = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Refused fail(String msg) { return new Refused(msg); }

    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal dec(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    static boolean given(String s) { return !s.isEmpty() && !"0".equals(s) && !"null".equals(s); }

    static <T> List<T> where(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    static Map<String, Object> page(List<?> all, Req r, String indexKey) {
        int size = Math.max(1, r.i("pageSize", pageSize)), from = Math.max(0, r.i(indexKey, 0)) * size;
        List<?> items = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        return m("total", all.size(), "items", items);
    }

    static String now(String fmt) {
        SimpleDateFormat f = new SimpleDateFormat(fmt);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static Product product(String pid) {
        for (Product p : db.products) if (p.pid.equals(pid)) return p;
        throw fail("商品不存在");
    }

    static Store store(String sid) {
        for (Store s : db.stores) if (s.sid.equals(sid)) return s;
        throw fail("店铺不存在");
    }

    static User userBy(String loginName) {
        for (User u : db.users) if (u.loginName.equals(loginName)) return u;
        return null;
    }

    static Order order(Req r) {
        for (Order o : db.orders) if (o.oid.equals(r.s("oid")) && o.uid.equals(r.user.uid)) return o;
        throw fail("订单不存在");
    }

    static String status(Product p) { return "1".equals(p.status) && p.stock <= 0 ? "2" : p.status; }

    static Map<String, Object> listItem(Product p) {
        return m("pid", p.pid, "sid", p.sid, "status", status(p), "img", p.img, "title", p.title, "subtitle", p.subtitle,
                "salesNum", String.valueOf(p.salesNum), "upPrice", money(p.upPrice), "price", money(p.price),
                "upPrice10", "¥" + money(p.upPrice), "price10", "¥" + money(p.price), "oldPrice", "¥" + money(p.oldPrice));
    }

    static List<Object> listItems(List<Product> ps) {
        List<Object> out = new ArrayList<>();
        for (Product p : ps) out.add(listItem(p));
        return out;
    }

    static Map<String, Object> products(List<Product> ps, Req r, String indexKey) {
        return page(listItems(ps), r, indexKey);
    }

    static Region[] regionPath(int areaId) {
        for (Region p : db.regions) for (Region c : p.list) for (Region a : c.list) if (a.cid == areaId) return new Region[]{p, c, a};
        return null;
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static double[] lngLat(String s) {
        try {
            String[] a = s.split(",");
            return new double[]{Double.parseDouble(a[0]), Double.parseDouble(a[1])};
        } catch (RuntimeException e) { return null; }
    }

    // ---------------------------------------------------------------- home, catalogue, stores

    static {
        API.put("buyProduct_productType", r -> m("items", db.productTypes));
        API.put("baseData_advertKe", r -> m("items", where(db.homeAds, a -> a.get("cid").isEmpty() || a.get("cid").equals(r.s("cid")))));
        API.put("baseData_headImgs", r -> db.headImgs);
        API.put("buyAd_index", r -> m("bgColor", db.ggt.get("bgColor"), "items", db.ggt.get("items"), "hotLabel", db.hotLabels));
        API.put("buyAd_hotLabel", r -> m("hotLabel", db.hotLabels));
        API.put("buyAd_start", r -> db.start);
        API.put("buyColumn_all", r -> m("items", where(db.categories, c -> "666".equals(r.s("dt")) ? c.home : "1".equals(c.type))));
        API.put("buyColumn_allby2", r -> {
            List<Object> tabs = new ArrayList<>();
            tabs.add(m("tid", "0", "title", "全部"));
            if (db.tabs2.containsKey(r.s("ptid"))) tabs.addAll(db.tabs2.get(r.s("ptid")));
            return m("items", tabs);
        });
        API.put("buyProduct_productList", r -> products(where(db.products, p -> r.s("ptid").matches("0?") || p.tid.equals(r.s("ptid"))), r, "pageIndex"));
        API.put("buyProduct_listTID", r -> products(where(db.products, p -> (p.title + " " + p.subtitle).contains(r.s("keywords"))), r, "pageIndex"));
        API.put("buyProduct_tProductList", r -> products(where(db.products, p -> p.tid.equals(r.s("ptid"))
                && (!given(r.s("ptid2")) || p.tid2.equals(r.s("ptid2")))), r, "pageIndex"));
        API.put("buyProduct_trailer", r -> products(where(db.products, p -> p.sid.equals(r.s("sid"))
                && (!given(r.s("lid")) || p.lid.equals(r.s("lid")))), r, "pageIndex"));
        API.put("buyProduct_newProduct", r -> products(where(db.products, p -> p.sid.equals(r.s("sid")) && "new".equals(p.tag)), r, "int"));
        API.put("buyProduct_hotProduct", MallServer::hotProducts);
        API.put("buyProduct_view", MallServer::productView);
        API.put("buyProduct_share", r -> {
            Product p = product(r.s("pid"));
            return m("obj", m("shareImg", p.img, "img", p.img, "path", db.share.get("path") + p.pid, "description", p.title,
                    "userName", db.share.get("userName"), "webpageUrl", db.share.get("webpageUrl") + p.pid));
        });
        API.put("baseData_location", MallServer::location);
        API.put("baseData_list3", r -> m("items", db.regions));
        API.put("baseData_checkVer", MallServer::checkVer);
        API.put("buySeller_trailer", r -> {
            List<Object> items = new ArrayList<>();
            for (Store s : db.stores) if (!given(r.s("tid2")) || s.tid2.equals(r.s("tid2"))) items.add(storeItem(s));
            return page(items, r, "int");
        });
        API.put("setMeal_tuiJianList", r -> {
            List<Object> items = new ArrayList<>();
            for (Store s : db.stores) if (s.cid.equals(r.s("cid"))) items.add(storeItem(s));
            return m("items", items);
        });
        API.put("buySeller_setting", r -> {
            Store s = store(r.s("sid"));
            return m("title", s.title, "headBg", s.headBg, "lineImg1", s.lineImg1, "lineImg2", s.lineImg2, "isSingle", s.isSingle);
        });
        API.put("buySeller_column", r -> {
            List<Object> tabs = new ArrayList<>();
            tabs.add(m("lid", "0", "title", "全部"));
            tabs.addAll(store(r.s("sid")).tabs);
            return m("items", tabs);
        });
        API.put("buySeller_advert", r -> m("items", store(r.s("sid")).ads));
    }

    static Map<String, Object> storeItem(Store s) {
        return m("sid", s.sid, "title", s.title, "img", s.img, "remarks", s.remarks);
    }

    static Object hotProducts(Req r) {
        double[] at = lngLat(r.s("longAlt"));
        List<Object> items = new ArrayList<>();
        for (Product p : db.products) {
            if (!p.hot) continue;
            Store s = store(p.sid);
            String dist = "";
            if (at != null) {
                double km = km(at[0], at[1], s.lng, s.lat);
                dist = km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km);
            }
            items.add(m("pid", p.pid, "title", p.title, "img", p.img, "longAlt", dist, "oldPrice", money(p.oldPrice), "price", money(p.upPrice)));
        }
        return m("items", items);
    }

    static Object productView(Req r) {
        Product p = product(r.s("pid"));
        Store s = store(p.sid);
        List<Object> sku = new ArrayList<>();
        for (Sku k : p.sku) sku.add(m("skuId", k.skuId, "title", k.title, "price", money(k.price), "upPrice", money(k.upPrice),
                "price10", "¥" + money(k.price), "upPrice10", "¥" + money(k.upPrice)));
        List<Product> others = where(db.products, o -> o.sid.equals(p.sid) && !o.pid.equals(p.pid));
        int newNum = where(db.products, o -> o.sid.equals(p.sid) && "new".equals(o.tag)).size();
        int saleNum = where(db.products, o -> o.sid.equals(p.sid) && "sale".equals(o.tag)).size();
        Map<String, Object> obj = m("pid", p.pid, "sid", p.sid, "title", p.title, "sname", s.title, "img", p.img, "simg", s.img,
                "price", money(p.price), "upPrice", money(p.upPrice), "price10", "¥" + money(p.price), "upPrice10", "¥" + money(p.upPrice),
                "oldPrice", "¥" + money(p.oldPrice), "buyNumOrder", p.limit, "inventory", String.valueOf(p.stock),
                "buyNumOrderStr", p.limit.isEmpty() ? "" : "每单限购" + p.limit + "件", "buyNumPersonStr", "",
                "status", status(p), "telePhone", s.telePhone, "address", s.address, "longAltTX", s.lng + "," + s.lat,
                "video", p.video, "videoImg", p.videoImg, "content", p.content, "mainImgArray", Arrays.asList(p.img),
                "average", money(p.average), "validityDate", p.validityDate, "salesNum", String.valueOf(p.salesNum),
                "totalNum", String.valueOf(others.size() + 1), "newNum", String.valueOf(newNum), "cuxiaoNum", String.valueOf(saleNum),
                "commNum", String.valueOf(p.commNum), "evalStar", s.star, "sku", sku);
        return m("obj", obj, "items", listItems(others), "imgArray", p.imgArray);
    }

    static Object location(Req r) {
        double[] at = lngLat(r.s("longAlt"));
        Region best = null;
        double bestKm = Double.MAX_VALUE;
        for (Region p : db.regions)
            for (Region c : p.list) {
                double d = at == null ? 0 : km(at[0], at[1], c.lng, c.lat);
                if (best == null || d < bestKm) { best = c; bestKm = d; }
            }
        if (at == null) r.msg = "未获取到位置，使用默认城市";
        return m("cid", String.valueOf(best.cid), "cityPoiName", best.title);
    }

    static Object checkVer(Req r) {
        String ver = r.s("ver");
        String flag = compareVer(ver, db.version.get("ver")) >= 0 ? "2" : compareVer(ver, db.version.get("minVer")) < 0 ? "1" : "0";
        r.msg = "2".equals(flag) ? "已是最新版本" : "检查到新版本";
        return m("flag", flag, "ver", db.version.get("ver"), "link", db.version.get("link"));
    }

    static int compareVer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; } }

    // ---------------------------------------------------------------- users

    static Map<String, Object> userObj(User u, String token) {
        return m("obj", m("u", token, "uid", u.uid, "loginName", u.loginName, "name", u.userName, "phone", u.loginName,
                "logo", u.logo, "level", u.level, "money", money(u.money)));
    }

    static String saveUpload(Part pt) {
        String ext = pt.file.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String name = "f" + (db.uploads.size() + 1) + ext;
        db.uploads.put(name, pt.data);
        return UPLOAD + name;
    }

    static {
        API.put("user_login", r -> {
            User u = userBy(r.s("loginName"));
            if (u == null || !u.password.equalsIgnoreCase(r.s("password"))) throw fail("用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            db.tokens.put(token, u);
            r.msg = "登录成功";
            return userObj(u, token);
        });
        API.put("baseData_blacklist", r -> userObj(r.user, r.s("u")));
        API.put("user_logout2", r -> {
            db.tokens.remove(r.s("u"));
            r.msg = "退出成功";
            return null;
        });
        API.put("user_save", r -> {
            if (!r.s("userName").isEmpty()) r.user.userName = r.s("userName");
            if (r.p.containsKey("logo")) r.user.logo = r.s("logo");
            r.msg = "保存成功";
            return m("obj", m("logo", r.user.logo, "userName", r.user.userName));
        });
        API.put("user_changePwd", r -> {
            if (!r.user.password.equalsIgnoreCase(r.s("oldpassword"))) throw fail("原密码错误");
            if (r.s("newpassword").isEmpty() || !r.s("newpassword").equalsIgnoreCase(r.s("repassword"))) throw fail("两次输入的密码不一致");
            r.user.password = r.s("newpassword");
            r.msg = "修改成功";
            return null;
        });
        API.put("sms_send", r -> {
            String phone = r.s("mobile");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if ("2".equals(r.s("type")) && userBy(phone) == null) throw fail("该手机号未注册");
            db.sms.put(phone, String.format("%06d", RND.nextInt(1000000)));
            r.msg = "验证码已发送";
            return null;
        });
        API.put("user_retrievePwd", r -> {
            String code = db.sms.get(r.s("loginName"));
            User u = userBy(r.s("loginName"));
            if (u == null) throw fail("该手机号未注册");
            if (code == null || !code.equals(r.s("inpcode"))) throw fail("验证码错误");
            if (r.s("password").isEmpty()) throw fail("请输入新密码");
            u.password = r.s("password");
            db.sms.remove(r.s("loginName"));
            r.msg = "密码已重置，请重新登录";
            return null;
        });
        API.put("user_head", r -> {
            User u = null;
            for (User x : db.users) if (x.uid.equals(r.s("uid")) && x.loginName.equals(r.s("loginName"))) u = x;
            if (u == null) throw fail("用户不存在");
            if (!r.files.containsKey("logo")) throw fail("请选择图片");
            r.msg = "上传成功";
            return m("logo", saveUpload(r.files.get("logo")));
        });
        API.put("file_upload", r -> {
            if (!r.files.containsKey("file")) throw fail("请选择图片");
            r.msg = "上传成功";
            return m("url", saveUpload(r.files.get("file")));
        });
        API.put("address_list2", r -> m("maxAddress", addr(r.user.max), "miniAddress", addr(r.user.mini)));
        API.put("address_save2", r -> {
            Region[] path = regionPath(r.i("quid", 0));
            if (r.s("userName").isEmpty() || r.s("cellPhone").isEmpty() || r.s("detail").isEmpty()) throw fail("请填写完整的收货信息");
            if (path == null) throw fail("请选择所在地区");
            Addr a = "1".equals(r.s("type")) ? r.user.max : r.user.mini;
            if (a == null) {
                a = new Addr();
                for (User x : db.users) for (Addr y : Arrays.asList(x.max, x.mini)) if (y != null) a.aid = Math.max(a.aid, y.aid);
                a.aid++;
                if ("1".equals(r.s("type"))) r.user.max = a; else r.user.mini = a;
            }
            a.quid = path[2].cid;
            a.userName = r.s("userName");
            a.cellPhone = r.s("cellPhone");
            a.detail = r.s("detail");
            r.msg = "保存成功";
            return addr(a);
        });
        API.put("recharge_account", r -> m("money", money(r.user.money), "bankName", db.bank.get("bankName"),
                "name", db.bank.get("name"), "bankAccount", db.bank.get("bankAccount")));
        API.put("recharge_submitDae", r -> {
            if (r.s("userName").isEmpty() || r.s("account").isEmpty()) throw fail("请填写转账人和转账账号");
            if (dec(r.s("money")).signum() <= 0) throw fail("请输入正确的金额");
            Recharge c = new Recharge();
            c.uid = r.user.uid;
            c.title = "大额转账充值";
            c.money = money(dec(r.s("money")));
            c.date = now("yyyy-MM-dd HH:mm:ss");
            c.status = "0";
            c.reason = "";
            c.userName = r.s("userName");
            c.account = r.s("account");
            c.img = r.s("img");
            db.recharges.add(c);
            r.msg = "提交成功，等待审核";
            return null;
        });
        API.put("recharge_daeList", r -> {
            List<Object> items = new ArrayList<>();
            for (int i = db.recharges.size() - 1; i >= 0; i--) {
                Recharge c = db.recharges.get(i);
                if (c.uid.equals(r.user.uid)) items.add(m("title", c.title, "money", c.money, "date", c.date, "status", c.status, "reason", c.reason));
            }
            return page(items, r, "pageIndex");
        });
    }

    static Map<String, Object> addr(Addr a) {
        Region[] path = a == null ? null : regionPath(a.quid);
        if (path == null) return m("aid", 0, "shengId", 0, "shiId", 0, "quid", 0, "userName", "", "cellPhone", "", "address", "",
                "sheng", "", "shi", "", "qu", "", "detail", "");
        return m("aid", a.aid, "shengId", path[0].cid, "shiId", path[1].cid, "quid", a.quid, "userName", a.userName,
                "cellPhone", a.cellPhone, "address", path[0].title + path[1].title + path[2].title + a.detail,
                "sheng", path[0].title, "shi", path[1].title, "qu", path[2].title, "detail", a.detail);
    }

    // ---------------------------------------------------------------- coupons

    static boolean expired(Coupon c) { return c.end.compareTo(now("yyyy-MM-dd")) < 0; }

    static Held held(User u, String id) {
        for (Held h : u.coupons) if (h.id.equals(id)) return h;
        return null;
    }

    static List<Coupon> usable(User u, String sid, BigDecimal total) {
        List<Coupon> out = new ArrayList<>();
        for (Held h : u.coupons) {
            Coupon c = db.coupon(h.id);
            if (h.oid == null && !expired(c) && c.sid.equals(sid) && total.compareTo(c.min) >= 0) out.add(c);
        }
        return out;
    }

    static Map<String, Object> couponItem(Coupon c) {
        return m("id", c.id, "money", c.money.stripTrailingZeros().toPlainString(), "unit", "元", "title", c.title,
                "title2", "仅限" + store(c.sid).title + "使用", "subtitle", "有效期至" + c.end);
    }

    static String isReceive(User u, Coupon c) { return held(u, c.id) == null ? "0" : "1"; }

    static {
        API.put("buySeller_coupons", r -> {
            List<Object> items = new ArrayList<>();
            for (Coupon c : db.coupons)
                if (c.sid.equals(r.s("sid")) && !expired(c))
                    items.add(m("couponsId", c.id, "isReceive", isReceive(r.user, c), "money", c.money.stripTrailingZeros().toPlainString(),
                            "sname", store(c.sid).title, "title", c.title, "dateTitle", "有效期至" + c.end));
            return m("items", items);
        });
        API.put("buyColumn_couponsList", r -> {
            List<Object> groups = new ArrayList<>();
            for (Store s : db.stores) {
                if (given(r.s("sid")) && !s.sid.equals(r.s("sid"))) continue;
                List<Object> list = new ArrayList<>();
                for (Coupon c : db.coupons)
                    if (c.sid.equals(s.sid) && !expired(c))
                        list.add(m("cid", c.id, "isReceive", isReceive(r.user, c), "img", s.img, "title", c.title,
                                "money", c.money.stripTrailingZeros().toPlainString(), "subtitle", s.title, "time", "有效期至" + c.end));
                if (!list.isEmpty()) groups.add(m("title", s.title, "list", list));
            }
            return m("items", groups);
        });
        API.put("coupons_receive", r -> {
            Coupon c = db.coupon(r.s("id"));
            if (c == null || expired(c)) throw fail("优惠券不存在或已过期");
            if (held(r.user, c.id) != null) throw fail("您已领取过该优惠券");
            Held h = new Held();
            h.id = c.id;
            r.user.coupons.add(h);
            r.msg = "领取成功";
            return null;
        });
        API.put("coupons_mylist2", r -> {
            List<Object> items = new ArrayList<>();
            for (Held h : r.user.coupons) {
                Coupon c = db.coupon(h.id);
                String type = h.oid != null ? "2" : expired(c) ? "3" : "1";
                if (type.equals(r.s("type"))) items.add(couponItem(c));
            }
            return page(items, r, "pageIndex");
        });
        API.put("coupons_usable3", r -> {
            List<Object> items = new ArrayList<>();
            for (Coupon c : usable(r.user, r.s("sid"), dec(r.s("price")))) items.add(couponItem(c));
            return m("items", items);
        });
    }

    // ---------------------------------------------------------------- orders

    static final class Calc {
        String sid;
        Coupon coupon;
        List<Item> items = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, minus = BigDecimal.ZERO, pay;
    }

    static Calc calc(User u, String pitems, String couponId) {
        List<Map<String, String>> wanted;
        try {
            wanted = GSON.fromJson(pitems, new TypeToken<List<Map<String, String>>>() {}.getType());
        } catch (RuntimeException e) { wanted = null; }
        if (wanted == null || wanted.isEmpty()) throw fail("请选择商品");
        Calc c = new Calc();
        for (Map<String, String> w : wanted) {
            Product p = product(w.get("pid"));
            int num = num(w.get("num") == null ? "" : w.get("num"));
            String skuId = w.get("skuId") == null ? "" : w.get("skuId");
            Sku sku = null;
            for (Sku k : p.sku) if (k.skuId.equals(skuId)) sku = k;
            if (!skuId.isEmpty() && sku == null) throw fail("商品规格不存在");
            if (c.sid == null) c.sid = p.sid;
            if (!c.sid.equals(p.sid)) throw fail("请按店铺分别下单");
            if (!"1".equals(status(p))) throw fail(p.title + " 已售罄或已下架");
            if (num < 1) throw fail("购买数量不正确");
            if (num > p.stock) throw fail(p.title + " 库存不足");
            if (!p.limit.isEmpty() && num > num(p.limit)) throw fail(p.title + " 每单限购" + p.limit + "件");
            Item i = new Item();
            i.pid = p.pid;
            i.skuId = skuId;
            i.num = num;
            i.price = "1".equals(u.level) ? (sku == null ? p.price : sku.price) : (sku == null ? p.upPrice : sku.upPrice);
            c.items.add(i);
            c.total = c.total.add(i.price.multiply(new BigDecimal(num)));
        }
        if (given(couponId)) {
            c.coupon = db.coupon(couponId);
            if (c.coupon == null || !usable(u, c.sid, c.total).contains(c.coupon)) throw fail("该优惠券不可用");
            c.minus = c.coupon.money;
        }
        c.pay = c.total.subtract(c.minus).max(BigDecimal.ZERO);
        return c;
    }

    static List<Object> productItems(List<Item> items) {
        List<Object> out = new ArrayList<>();
        for (Item i : items) {
            Product p = product(i.pid);
            String skuTitle = "";
            for (Sku k : p.sku) if (k.skuId.equals(i.skuId)) skuTitle = k.title;
            out.add(m("pid", p.pid, "skuId", i.skuId, "num", String.valueOf(i.num), "img", p.img, "title", p.title,
                    "skuTitle", skuTitle, "price", money(i.price)));
        }
        return out;
    }

    static final String[] STATUS = {"", "待付款", "待发货", "已完成", "已取消", "待收货", "", "退款中", "已退款"};

    static Object pay(Order o, User u, Req r) {
        String type = r.s("type");
        Map<String, Object> obj = m("key", o.orderNum, "orderNum", o.orderNum, "oid", o.oid);
        if ("1".equals(type)) {
            if (u.money.compareTo(o.payPrice) < 0) throw fail("余额不足，请充值或选择微信支付");
            u.money = u.money.subtract(o.payPrice);
            o.status = "2";
            for (Item i : o.items) product(i.pid).salesNum += i.num;
            r.msg = "支付成功";
            return m("obj", obj);
        }
        if (!"2".equals(type) || !"5".equals(r.s("payType"))) throw fail("请选择支付方式");
        Map<String, String> w = new java.util.TreeMap<>();
        w.put("appid", db.wechat.get("appid"));
        w.put("partnerid", db.wechat.get("partnerid"));
        // A made-up id; real WeChat Pay prepay ids come from its unified-order API.
        w.put("prepayid", "wx" + now("yyyyMMddHHmmss") + o.orderNum);
        w.put("noncestr", md5(UUID.randomUUID().toString()));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.put("package", "Sign=WXPay");
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : w.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        w.put("sign", md5(b + "key=" + db.wechat.get("key")).toUpperCase());
        r.msg = "请在微信中完成支付";
        return m("obj", obj, "weChatObj", w);
    }

    static Map<String, Object> orderObj(Order o, User u) {
        return m("oid", o.oid, "orderNum", o.orderNum, "status", o.status, "statusTitle", STATUS[num(o.status)],
                "createDate", o.createDate, "sid", o.sid, "sname", store(o.sid).title, "name", o.name, "cellPhone", o.cellPhone,
                "address", o.address, "totalPrice", money(o.totalPrice), "minusPrice", money(o.minusPrice),
                "payPrice", money(o.payPrice), "money", money(u.money), "items", productItems(o.items));
    }

    static Order refundable(Req r) {
        Order o = order(r);
        if (!Arrays.asList("2", "3", "5").contains(o.status)) throw fail("该订单不能申请退款");
        return o;
    }

    static {
        API.put("buyOrder_prepsubmit2", r -> {
            Calc c = calc(r.user, r.s("pitems"), "");
            Addr a = r.user.max != null ? r.user.max : r.user.mini;
            Map<String, Object> ad = addr(a);
            return m("name", ad.get("userName"), "cellPhone", ad.get("cellPhone"), "address", ad.get("address"), "aid", ad.get("aid"),
                    "items", productItems(c.items), "usableNum", usable(r.user, c.sid, c.total).size(), "sid", c.sid,
                    "totalPrice", money(c.total), "minusPrice", money(c.minus), "payPrice", money(c.pay), "money", money(r.user.money));
        });
        API.put("buyOrder_calPrice2", r -> {
            Calc c = calc(r.user, r.s("pitems"), r.s("clId"));
            return m("totalPrice", money(c.total), "minusPrice", money(c.minus), "payPrice", money(c.pay));
        });
        API.put("buyOrder_submit2", r -> {
            Calc c = calc(r.user, r.s("pitems"), r.s("couponsId"));
            if (r.s("name").isEmpty() || r.s("address").isEmpty()) throw fail("请选择收货地址");
            if ("1".equals(r.s("type")) && r.user.money.compareTo(c.pay) < 0) throw fail("余额不足，请充值或选择微信支付");
            if (!"1".equals(r.s("type")) && !("2".equals(r.s("type")) && "5".equals(r.s("payType")))) throw fail("请选择支付方式");
            Order o = new Order();
            int oid = 0;
            for (Order x : db.orders) oid = Math.max(oid, num(x.oid));
            o.oid = String.valueOf(oid + 1);
            o.orderNum = now("yyyyMMddHHmm") + String.format("%04d", oid + 1);
            o.uid = r.user.uid;
            o.sid = c.sid;
            o.status = "1";
            o.createDate = now("yyyy-MM-dd HH:mm:ss");
            o.name = r.s("name");
            o.cellPhone = r.s("cellPhone");
            o.address = r.s("address");
            o.items = c.items;
            o.totalPrice = c.total;
            o.minusPrice = c.minus;
            o.payPrice = c.pay;
            if (c.coupon != null) {
                o.couponId = c.coupon.id;
                held(r.user, c.coupon.id).oid = o.oid;
            }
            for (Item i : c.items) product(i.pid).stock -= i.num;
            db.orders.add(o);
            return pay(o, r.user, r);
        });
        API.put("buyOrder_againPay", r -> {
            Order o = order(r);
            if (!"1".equals(o.status)) throw fail("该订单不是待付款状态");
            return pay(o, r.user, r);
        });
        API.put("buyOrder_list", r -> {
            List<Object> items = new ArrayList<>();
            for (int i = db.orders.size() - 1; i >= 0; i--) {
                Order o = db.orders.get(i);
                if (!o.uid.equals(r.user.uid) || given(r.s("status")) && !o.status.equals(r.s("status"))) continue;
                Product p = product(o.items.get(0).pid);
                items.add(m("oid", o.oid, "img", p.img, "title", p.title + (o.items.size() > 1 ? " 等" + o.items.size() + "件商品" : ""),
                        "orderNum", o.orderNum, "createDate", o.createDate, "payPrice", money(o.payPrice), "status", o.status));
            }
            return page(items, r, "pageIndex");
        });
        API.put("buyOrder_view", r -> {
            Order o = order(r);
            return m("obj", orderObj(o, r.user), "productItems", productItems(o.items));
        });
        API.put("buyOrder_close", r -> {
            Order o = order(r);
            if (!"1".equals(o.status)) throw fail("只能取消待付款的订单");
            o.status = "4";
            for (Item i : o.items) product(i.pid).stock += i.num;
            if (o.couponId != null) held(r.user, o.couponId).oid = null;
            r.msg = "订单已取消";
            return null;
        });
        API.put("buyOrder_shouhuo", r -> {
            Order o = order(r);
            if (!"5".equals(o.status)) throw fail("订单尚未发货，不能确认收货");
            o.status = "3";
            r.msg = "已确认收货";
            return null;
        });
        API.put("buyOrder_kuaidi", r -> {
            Order o = order(r);
            if (o.kuaidi == null) throw fail("订单尚未发货，暂无物流信息");
            return o.kuaidi;
        });
        API.put("buyOrder_prepApplyRefund", r -> {
            Order o = refundable(r);
            return m("productItems", productItems(o.items), "reason", db.refundReasons,
                    "obj", m("oid", o.oid, "sid", o.sid, "sname", store(o.sid).title, "payPrice", money(o.payPrice)));
        });
        API.put("buyOrder_applyRefund", r -> {
            Order o = refundable(r);
            if (!db.refundReasons.contains(r.s("reason"))) throw fail("请选择退款原因");
            o.status = "7";
            o.refund = new HashMap<>();
            o.refund.put("reason", r.s("reason"));
            o.refund.put("explain", r.s("explain"));
            o.refund.put("img", r.s("img"));
            o.refund.put("refundDate", now("yyyy-MM-dd HH:mm:ss"));
            o.refund.put("refundNo", "TK" + o.orderNum);
            r.msg = "退款申请已提交";
            return null;
        });
        API.put("buyOrder_refundView", r -> {
            Order o = order(r);
            if (o.refund == null) throw fail("该订单没有退款申请");
            boolean done = "8".equals(o.status);
            return m("productItems", productItems(o.items), "obj", m("title", done ? "退款成功" : "退款中",
                    "refundTitle", done ? "退款已退回账户余额" : "商家处理中，请耐心等待", "payPrice", money(o.payPrice),
                    "refundDate", o.refund.get("refundDate"), "reason", o.refund.get("reason"), "refundNo", o.refund.get("refundNo")));
        });
    }
}
