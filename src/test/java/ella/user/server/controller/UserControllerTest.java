/*
 * Drives the user controller's endpoints through helpers inherited from WebTestBase and checks
 * their answers against Redis and the database. Every test starts from a fresh uid made by unique
 * or a user made by register, so rows and cache entries left by other tests do not affect its
 * counts. Requests either wrap their fields in a JSON content parameter or pass plain form
 * parameters. The reply is read as parsed JSON through post or as raw text through postRaw. Within
 * this class, subtract is the one call that sends its value as a JSON request body.
 */
package ella.user.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ella.user.server.WebTestBase;

import java.sql.Timestamp;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class UserControllerTest extends WebTestBase {

    /**
     * Wraps a uid as the JSON text that endpoints taking a content parameter receive.
     */
    private String content(String uid) {
        return json("uid", uid);
    }

    @Test
    void bindInfoAnswersTheCachedBindings() throws Exception {
        String uid = unique("U");
        JSONObject empty = post("/bindInfo", "content", content(uid));
        assertEquals("1", empty.getString("code"));
        // An uncached uid still answers code 1, with each of the four bindings present as an empty
        // string rather than missing.
        assertEquals(Map.of("phone", "", "weixin", "", "qq", "", "sina", ""), empty.getJSONObject("data"));

        // The bindings are read from the login cache entry, whose upper-case keys PHONE, WEIXIN,
        // QQ and SINA come back as the lower-case fields of data.
        redis.opsForValue().set("USER:LOGIN:INFO:" + uid, "{\"PHONE\":\"13800000001\",\"WEIXIN\":\"w1\",\"QQ\":\"\",\"SINA\":\"\"}");
        JSONObject data = post("/bindInfo", "content", content(uid)).getJSONObject("data");
        assertEquals("13800000001", data.getString("phone"));
        assertEquals("w1", data.getString("weixin"));
        assertEquals("", data.getString("qq"));
    }

    @Test
    void infoAnswersTheProfileWithItsBalances() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");
        JSONObject user = post("/info", "content", content(uid)).getJSONObject("data").getJSONObject("userInfo");
        // A new user's nick is the phone masked after its first three digits: for 13812345678, the
        // characters at indexes 3 to 6 become ****, giving 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), user.getString("user_nick"));
        assertEquals("0.00", user.getString("balance"));
        assertEquals("0.00", user.getString("ios_balance"));
        // An unregistered uid is answered with the user-not-found message.
        assertEquals("用户不存在", post("/info", "content", content(unique("U"))).getString("message"));
        assertEquals(phone, post("/detail", "content", content(uid)).getJSONObject("data").getString("customer_name"));
        // Unlike the content-wrapped endpoints, this lookup takes the uid as a plain parameter and
        // returns the user at the top level rather than under data.
        assertEquals(uid, post("/selectAppUserByUid", "uid", uid).getString("uid"));
    }

    @Test
    void balanceIsAddedAndSubtractedByType() throws Exception {
        String uid = unique("U");
        JSONObject none = post("/balance", "content", content(uid)).getJSONObject("data");
        // A uid with no account row still reports both balances as 0.00.
        assertEquals("0.00", none.getString("balance"));
        assertEquals("0.00", none.getString("ios_balance"));

        // The account row is created before any balance change; the add and both valid subtract
        // calls each answer 1.
        assertEquals("1", postRaw("/insertAccount", "uid", uid));
        assertEquals("1", postRaw("/addBalanceByUid", "uid", uid, "androidBalance", "10.50", "iosBalance", "3"));
        assertEquals("1", subtract(uid, "balance", "2.25"));
        assertEquals("1", subtract(uid, "iosBalance", "1"));
        // An unknown balance type answers 0 and changes nothing, so the totals below reflect only
        // the two valid subtractions.
        assertEquals("0", subtract(uid, "coins", "1"));

        JSONObject balance = post("/balance", "content", content(uid)).getJSONObject("data");
        // Android balance: 10.50 minus 2.25 is 8.25; iOS balance: 3 minus 1 is 2, shown with two
        // decimals as 2.00.
        assertEquals("8.25", balance.getString("balance"));
        assertEquals("2.00", balance.getString("ios_balance"));
        // The account lookup returns the raw number, so it is compared as a plain decimal string.
        assertEquals("8.25", post("/selectEbAccountByUid", "uid", uid).getBigDecimal("balance").toPlainString());
    }

    /**
     * Sends the amount as the raw JSON request body, with uid and balanceType as parameters, and
     * returns the response text unparsed, such as 1 or 0.
     */
    private String subtract(String uid, String type, String amount) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post("/subtractAccountByUid").param("uid", uid).param("balanceType", type)
                .contentType(MediaType.APPLICATION_JSON).content(amount)).andReturn().getResponse().getContentAsString();
    }

    @Test
    void couponsAreAddedPagedAndUsed() throws Exception {
        String uid = unique("U");
        // Repeating the coupons parameter adds one coupon per value, and the reply is the number
        // added.
        assertEquals("3", postRaw("/addCoupon", "uid", uid, "coupons", "5", "coupons", "8.5", "coupons", "10"));
        JSONArray page = post("/coupon", "content", json("uid", uid, "page", 1, "pageSize", 2)).getJSONArray("data");
        // Page 1 of size 2 over three coupons holds just one, which matches skipping page times
        // pageSize, that is 2 rows.
        assertEquals(1, page.size());
        String code = page.getJSONObject(0).getString("couponCode");

        JSONObject coupon = post("/selectCouponByCouponCode", "couponCode", code);
        // A fresh coupon has status 1, and using it moves it to status 2.
        assertEquals("1", coupon.getString("status"));
        long days = Duration.between(coupon.getDate("receiveTime").toInstant(), coupon.getDate("expireTime").toInstant()).toDays();
        // The coupon's expiry lies exactly seven whole days after its receive time.
        assertEquals(7, days);
        assertEquals("1", postRaw("/useCoupon", "couponCode", code));
        assertEquals("2", post("/selectCouponByCouponCode", "couponCode", code).getString("status"));
    }

    @Test
    void saveMasksTheMobileWhenNoNickIsGiven() throws Exception {
        String uid = register(phone(), unique("D"), "T1").getString("uid");
        post("/save", "content", json("uid", uid, "mobile", "13712345678", "gender", "2"));
        // With no nick supplied, save stores the mobile masked as 137****5678; saveUser then
        // overwrites it with the given nick and answers data 1.
        assertEquals("137****5678", jdbc.queryForObject("SELECT user_nick FROM app_user WHERE uid = ?", String.class, uid));
        assertEquals(1, post("/saveUser", "content", json("uid", uid, "userNick", "Nick")).getIntValue("data"));
        assertEquals("Nick", jdbc.queryForObject("SELECT user_nick FROM app_user WHERE uid = ?", String.class, uid));
    }

    @Test
    void reBindChecksThePasswordAndRemovesTheBinding() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");
        // Binds a QQ account with password pw1 to the registered phone, so reBind has a QQ binding
        // to remove.
        post("/registerAndLogin/bindAndLogin", "ip", "1", "uid", "", "content", json("loginFrom", "2", "platformType", "QQ",
                "uid", unique("qq"), "customerName", phone, "password", "pw1", "idname", "q", "deviceNo", unique("D"), "channelCode", "APP"));

        // A wrong password is refused with the incorrect-password message, and the binding stays,
        // as the next call still succeeds.
        assertEquals("密码不正确", post("/reBind", "content", json("uid", uid, "password", "bad", "platform", "QQ")).getString("message"));
        assertEquals("1", post("/reBind", "content", json("uid", uid, "password", "pw1", "platform", "QQ")).getString("data"));
        // Success deletes the uid's other-platform rows and blanks only the QQ entry in the cached
        // bindings, keeping PHONE.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM other_platform_info WHERE uid = ?", Integer.class, uid));
        JSONObject cached = JSONObject.parseObject(redis.opsForValue().get("USER:LOGIN:INFO:" + uid));
        assertEquals("", cached.getString("QQ"));
        assertEquals(phone, cached.getString("PHONE"));

        // Without the cache entry, reBind answers 0 and does not recreate the entry.
        redis.delete("USER:LOGIN:INFO:" + uid);
        assertEquals("0", post("/reBind", "content", json("uid", uid, "password", "pw1", "platform", "QQ")).getString("data"));
        assertNull(redis.opsForValue().get("USER:LOGIN:INFO:" + uid));
    }

    @Test
    void vipIsAddedFromNowAndDelayedFromItsEnd() throws Exception {
        String uid = register(phone(), unique("D"), "T1").getString("uid");
        assertEquals("1", postRaw("/addVIP", "uid", uid, "cardCode", "ELLA-VIP-IOS-MONTH", "activeTime", "30"));
        Timestamp end = jdbc.queryForObject("SELECT vip_end_time FROM app_user WHERE uid = ?", Timestamp.class, uid);
        long hours = Duration.between(Instant.now(), end.toInstant()).toHours();
        // toHours truncates, so an end 30 days away, less the time the call took, reads 719 hours;
        // the range allows for that.
        assertTrue(hours >= 29 * 24 && hours <= 30 * 24);

        assertEquals("1", postRaw("/delayVIP", "uid", uid, "cardCode", "ELLA-VIP-ANDROID-YEAR", "activeTime", "10"));
        Timestamp delayed = jdbc.queryForObject("SELECT vip_end_time FROM app_user WHERE uid = ?", Timestamp.class, uid);
        // delayVIP extends from the existing end, not from now, by exactly the 10 days given, and
        // the ANDROID-YEAR card sets vip_type to VIP_YEAR.
        assertEquals(Duration.ofDays(10), Duration.between(end.toInstant(), delayed.toInstant()));
        assertEquals("VIP_YEAR", jdbc.queryForObject("SELECT vip_type FROM app_user WHERE uid = ?", String.class, uid));

        String weekUsers = "SELECT COUNT(*) FROM app_user WHERE vip_type = 'VIP_WEEK'";
        int before = jdbc.queryForObject(weekUsers, Integer.class);
        // A blank uid answers 0, and the unchanged VIP_WEEK count shows that no user was updated.
        assertEquals("0", postRaw("/delayVIP", "uid", "", "cardCode", "ELLA-VIP-IOS-WEEK", "activeTime", "7"));
        assertEquals(before, jdbc.queryForObject(weekUsers, Integer.class));
    }
}
