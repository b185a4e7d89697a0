/*
 * Checks the mall server's rules over real HTTP posts: tokens, product and store lists, coupons
 * and prices, order states, SMS password reset and image uploads. The server starts once for the
 * class, and reset restores its data before every test, so each test begins with the same users,
 * products, balance and orders. Every reply must be HTTP 200, and the outcome is read from the
 * JSON code field: 200 for success, 400 for a refused request and 402 for a missing or unknown
 * token. Small helpers build form bodies, send them, and pull code, data and string fields from
 * the replies.
 */
package mallserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall server's rules, through real HTTPS posts to https://mall.example/api/... */
public class MallServerTest {
    /**
     * PWD is the MD5 hex that LoginRulesTest expects for 123456, and both users log in with it.
     */
    static final String USER1 = "13800000001", USER2 = "13800000002", PWD = "e10adc3949ba59abbe56e057f20f883e";

    @BeforeClass public static void up() { MallServer.start(); }
    @Before public void fresh() { MallServer.reset(); }

    static JsonObject post(String api, String... kv) throws IOException {
        StringBuilder b = new StringBuilder();
        // Arguments come as name and value pairs, and only the values are URL-encoded in UTF-8. An
        // odd count throws ArrayIndexOutOfBoundsException. For example, post("a", "k", "1 2")
        // sends k=1+2.
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        return send(api, "application/x-www-form-urlencoded", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject send(String api, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://mall.example/api/" + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) { out.write(body); }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies until read reports the end of the stream with -1.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static int code(JsonObject o) { return o.get("code").getAsInt(); }
    static JsonObject data(JsonObject o) { return o.getAsJsonObject("data"); }
    static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

    /**
     * Logs in with the shared password and returns the session token u from data.obj. Any refusal
     * fails the test here.
     */
    static String login(String name) throws IOException {
        JsonObject o = post("user_login", "loginName", name, "password", PWD, "machineType", "1");
        assertEquals(200, code(o));
        return str(data(o).getAsJsonObject("obj"), "u");
    }

    @Test public void tokenIsCheckedAndEndsAtLogout() throws IOException {
        // An unknown token gives 402 along with a non-empty message.
        JsonObject o = post("baseData_blacklist", "u", "nope");
        assertEquals(402, code(o));
        assertFalse(str(o, "msg").isEmpty());
        // Leaving u out altogether also gives 402.
        assertEquals(402, code(post("buyOrder_list", "status", "", "pageIndex", "0")));
        // A wrong password is a plain 400, not a token error.
        assertEquals(400, code(post("user_login", "loginName", USER1, "password", "bad")));
        String u = login(USER1);
        JsonObject me = data(post("baseData_blacklist", "u", u)).getAsJsonObject("obj");
        assertEquals(USER1, str(me, "loginName"));
        // The first user's level is 0.
        assertEquals("0", str(me, "level"));
        // After logout, the same token is refused.
        assertEquals(200, code(post("user_logout2", "u", u)));
        assertEquals(402, code(post("baseData_blacklist", "u", u)));
    }

    @Test public void listsFilterAndPage() throws IOException {
        // pageIndex counts from 0. With 12 matches and a page size of 10, page 0 holds 10 items
        // and page 1 holds 2.
        JsonObject p0 = data(post("buyProduct_listTID", "tid", "1773", "keywords", "", "pageIndex", "0", "pageSize", "10"));
        JsonObject p1 = data(post("buyProduct_listTID", "tid", "1773", "keywords", "", "pageIndex", "1", "pageSize", "10"));
        assertEquals(12, p0.get("total").getAsInt());
        assertEquals(10, p0.getAsJsonArray("items").size());
        assertEquals(2, p1.getAsJsonArray("items").size());
        // The keyword filter works without a tid and matches 3 products here.
        assertEquals(3, data(post("buyProduct_listTID", "keywords", "米", "pageIndex", "0")).get("total").getAsInt());
        assertEquals(2, data(post("buyProduct_tProductList", "ptid", "1", "ptid2", "12", "pageIndex", "0")).get("total").getAsInt());
        assertEquals(5, data(post("buyProduct_productList", "ptid", "1", "pageIndex", "0")).get("total").getAsInt());
        // ptid 0 lists all 12 products, while ptid 1 narrows the list to 5.
        assertEquals(12, data(post("buyProduct_productList", "ptid", "0", "pageIndex", "0")).get("total").getAsInt());
        assertEquals(2, data(post("buyProduct_trailer", "sid", "2", "lid", "202", "pageIndex", "0")).get("total").getAsInt());
        JsonObject stores = data(post("buySeller_trailer", "tid2", "", "int", "1"));
        assertEquals(3, stores.get("total").getAsInt());
        // total counts the matching stores even though this request returns no items.
        assertEquals(0, stores.getAsJsonArray("items").size());
        JsonObject sold = data(post("buyProduct_view", "pid", "4")).getAsJsonObject("obj");
        // Product 4 reports status 2.
        assertEquals("2", str(sold, "status"));
        // This coordinate pair maps to city id 17.
        assertEquals("17", str(data(post("baseData_location", "longAlt", "113.93,22.52")), "cid"));
    }

    @Test public void couponIsReceivedOnceAndLowersThePrice() throws IOException {
        String u = login(USER1), items = "[{\"pid\":\"1\",\"num\":\"3\",\"skuId\":\"1\"}]";
        // The coupon cannot be applied before the user has received it.
        assertEquals(400, code(post("buyOrder_calPrice2", "u", u, "pitems", items, "clId", "1")));
        assertEquals(200, code(post("coupons_receive", "u", u, "id", "1")));
        // Receiving the same coupon a second time is refused. The store's coupon list then marks
        // it as received.
        assertEquals(400, code(post("coupons_receive", "u", u, "id", "1")));
        assertEquals("1", str(data(post("buySeller_coupons", "u", u, "sid", "1")).getAsJsonArray("items").get(0).getAsJsonObject(), "isReceive"));
        JsonObject pre = data(post("buyOrder_prepsubmit2", "u", u, "pitems", items));
        // Three units at 49.90 each: 3 × 49.90 = 149.70. money is the user's balance of 500.00.
        assertEquals("149.70", str(pre, "totalPrice"));
        assertEquals(1, pre.get("usableNum").getAsInt());
        assertEquals("500.00", str(pre, "money"));
        JsonObject usable = data(post("coupons_usable3", "u", u, "sid", "1", "price", "149.70"));
        // The received coupon is usable at that price.
        assertEquals(1, usable.getAsJsonArray("items").size());
        assertEquals("1", str(usable.getAsJsonArray("items").get(0).getAsJsonObject(), "id"));
        JsonObject priced = data(post("buyOrder_calPrice2", "u", u, "pitems", items, "clId", "1"));
        assertEquals("10.00", str(priced, "minusPrice"));
        // 149.70 − 10.00 = 139.70.
        assertEquals("139.70", str(priced, "payPrice"));
        // With one unit, 49.90, the coupon is refused, so it needs a larger order.
        assertEquals(400, code(post("buyOrder_calPrice2", "u", u, "pitems", "[{\"pid\":\"1\",\"num\":\"1\",\"skuId\":\"1\"}]", "clId", "1")));
        assertEquals(1, data(post("coupons_mylist2", "u", u, "type", "3", "pageIndex", "0")).get("total").getAsInt());
        String u2 = login(USER2);
        // The second user gets a different unit price for the same items: 126.00 / 3 = 42.00.
        assertEquals("126.00", str(data(post("buyOrder_prepsubmit2", "u", u2, "pitems", items)), "totalPrice"));
    }

    /**
     * Fills the receiver fields with fixed values. payType and type pick the payment path; an
     * empty payType with type 1 pays from the balance, as the test below shows.
     */
    static JsonObject submit(String u, String items, String coupon, String payType, String type) throws IOException {
        return post("buyOrder_submit2", "u", u, "pitems", items, "couponsId", coupon, "payType", payType, "type", type,
                "name", "张三", "cellPhone", USER1, "address", "广州市天河区", "aid", "1", "appid", "YOUR_WECHAT_APP_ID");
    }

    @Test public void ordersMoveThroughTheirStates() throws IOException {
        String u = login(USER1), oil = "[{\"pid\":\"3\",\"num\":\"1\",\"skuId\":\"\"}]";
        post("coupons_receive", "u", u, "id", "1");
        JsonObject paid = submit(u, "[{\"pid\":\"1\",\"num\":\"3\",\"skuId\":\"1\"}]", "1", "", "1");
        assertEquals(200, code(paid));
        String oid = str(data(paid).getAsJsonObject("obj"), "oid");
        // Paid from the balance: 500.00 − 139.70 = 360.30. The order goes straight to status 2.
        assertEquals("360.30", str(data(post("baseData_blacklist", "u", u)).getAsJsonObject("obj"), "money"));
        assertEquals("2", str(data(post("buyOrder_view", "u", u, "oid", oid)).getAsJsonObject("obj"), "status"));
        assertEquals(2, data(post("coupons_mylist2", "u", u, "type", "2", "pageIndex", "0")).get("total").getAsInt());
        // An order in status 2 can be neither confirmed as received nor closed.
        assertEquals(400, code(post("buyOrder_shouhuo", "u", u, "oid", oid)));
        assertEquals(400, code(post("buyOrder_close", "u", u, "oid", oid)));
        // Six units of product 2 are refused.
        assertEquals(400, code(submit(u, "[{\"pid\":\"2\",\"num\":\"6\",\"skuId\":\"\"}]", "", "", "1")));

        String u2 = login(USER2);
        // The second user's balance payment for product 3 is refused, while payType 5 with type 2
        // returns WeChat pay parameters.
        assertEquals(400, code(submit(u2, oil, "", "", "1")));
        JsonObject wx = data(submit(u2, oil, "", "5", "2"));
        JsonObject w = wx.getAsJsonObject("weChatObj");
        assertEquals("Sign=WXPay", str(w, "package"));
        // The sign is 32 uppercase hex digits.
        assertTrue(str(w, "sign").matches("[0-9A-F]{32}"));
        String oid2 = str(wx.getAsJsonObject("obj"), "oid");
        // The unpaid WeChat order is the only order listed under status 1.
        assertEquals(1, data(post("buyOrder_list", "u", u2, "status", "1", "pageIndex", "0")).get("total").getAsInt());
        // Retrying that order with a balance payment is refused.
        assertEquals(400, code(post("buyOrder_againPay", "u", u2, "oid", oid2, "payType", "", "type", "1")));
        // Closing needs a valid token, which gives 402 if missing, and the owner's token, which
        // gives 400 for the first user.
        assertEquals(402, code(post("buyOrder_close", "u", "x", "oid", oid2)));
        assertEquals(400, code(post("buyOrder_close", "u", u, "oid", oid2)));
        assertEquals(200, code(post("buyOrder_close", "u", u2, "oid", oid2)));
        // A closed order has status 4, and product 3 then shows an inventory of 50.
        assertEquals("4", str(data(post("buyOrder_view", "u", u2, "oid", oid2)).getAsJsonObject("obj"), "status"));
        assertEquals("50", str(data(post("buyProduct_view", "pid", "3")).getAsJsonObject("obj"), "inventory"));

        // Order 1 belongs to the first user in the reset data and already has a tracking number.
        assertEquals("SF1024000001", str(data(post("buyOrder_kuaidi", "u", u, "oid", "1")), "kuaidiOrder"));
        // Confirming receipt moves the order to status 3, after which a refund may be requested.
        assertEquals(200, code(post("buyOrder_shouhuo", "u", u, "oid", "1")));
        assertEquals("3", str(data(post("buyOrder_view", "u", u, "oid", "1")).getAsJsonObject("obj"), "status"));
        // The reason 随便 is refused while 质量问题 is accepted, and the refund then shows as 退款中.
        assertEquals(400, code(post("buyOrder_applyRefund", "u", u, "oid", "1", "reason", "随便", "explain", "", "img", "")));
        assertEquals(200, code(post("buyOrder_applyRefund", "u", u, "oid", "1", "reason", "质量问题", "explain", "漏油", "img", "")));
        assertEquals("退款中", str(data(post("buyOrder_refundView", "u", u, "oid", "1")).getAsJsonObject("obj"), "title"));
    }

    @Test public void smsCodeResetsPasswordAndUploadsAreServed() throws IOException {
        assertEquals(200, code(post("sms_send", "mobile", USER2, "type", "2")));
        String sms = MallServer.smsCode(USER2), newPwd = "c33367701511b4f6020ec61ded352059";
        // The wrong code is chosen so that it always differs from the real one, so this refusal
        // cannot pass by chance.
        assertEquals(400, code(post("user_retrievePwd", "loginName", USER2, "password", newPwd, "inpcode", sms.equals("000000") ? "111111" : "000000")));
        assertEquals(200, code(post("user_retrievePwd", "loginName", USER2, "password", newPwd, "inpcode", sms)));
        // After the reset, only the new hash logs in.
        assertEquals(400, code(post("user_login", "loginName", USER2, "password", PWD)));
        assertEquals(200, code(post("user_login", "loginName", USER2, "password", newPwd)));

        byte[] img = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10, '-', '-', 1, 2, 3};
        String bd = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Builds a multipart body with two text fields and one file part. Each part starts with
        // --boundary and a CRLF, and its headers end with a blank line.
        body.write(("--" + bd + "\r\nContent-Disposition: form-data; name=\"uid\"\r\n\r\n1\r\n--" + bd
                + "\r\nContent-Disposition: form-data; name=\"loginName\"\r\n\r\n" + USER1 + "\r\n--" + bd
                + "\r\nContent-Disposition: form-data; name=\"logo\"; filename=\"1.png\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(img);
        // The closing delimiter adds -- after the boundary.
        body.write(("\r\n--" + bd + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject up = send("user_head", "multipart/form-data; boundary=" + bd, body.toByteArray());
        assertEquals(200, code(up));
        // The reply's logo field is the URL the server serves the file from.
        HttpURLConnection c = (HttpURLConnection) new URL(str(data(up), "logo")).openConnection();
        // The file is served as image/png, although it was uploaded as application/octet-stream,
        // and it comes back byte for byte as sent.
        assertEquals("image/png", c.getContentType());
        assertArrayEquals(img, read(c.getInputStream()));
    }
}
