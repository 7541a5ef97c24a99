/*
 * Covers the area, children, list-config, order and feedback endpoints through the shared web test
 * base. Most tests isolate their data with a fresh uid, cid or appModel, seed rows directly with
 * SQL where no endpoint creates them, and then check the codes, counts and ordering the endpoints
 * return. The area test instead uses fixed codes and deletes them first.
 */
package ella.user.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ella.user.server.WebTestBase;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/**
 * The area, children, list config, order and feedback endpoints.
 */
class ServiceControllersTest extends WebTestBase {

    @Test
    void areaListGivesProvincesOrTheCitiesOfOne() throws Exception {
        // The area codes below are fixed rather than unique, so leftovers from an earlier run are
        // deleted first to avoid duplicates.
        jdbc.update("DELETE FROM area WHERE area_code LIKE '99%'");
        jdbc.update("INSERT INTO area (area_code, area_name, area_type) VALUES ('990000', 'P', '2'), ('990100', 'C1', '3'), ('990200', 'C2', '3')");
        // An empty areaCode lists provinces. The test requires its own province to appear and
        // every returned entry to have area_type 2.
        JSONArray provinces = post("/area/areaList", "content", json("areaCode", "")).getJSONArray("data");
        assertEquals(1, provinces.stream().filter(a -> "990000".equals(((JSONObject) a).getString("area_code"))).count());
        assertEquals(0, provinces.stream().filter(a -> !"2".equals(((JSONObject) a).getString("area_type"))).count());

        // A province code lists that province's cities, both cities here, with 990100 first. An
        // unknown code gives an empty array.
        JSONArray cities = post("/area/areaList", "content", json("areaCode", "990000")).getJSONArray("data");
        assertEquals(2, cities.size());
        assertEquals("990100", cities.getJSONObject(0).getString("area_code"));
        assertEquals(0, post("/area/areaList", "content", json("areaCode", "900900")).getJSONArray("data").size());
    }

    private JSONObject addChild(String uid, String nick) throws Exception {
        return post("/children/insert", "content", json("uid", uid, "childrenSex", "1", "childrenNick", nick, "birthday", "2020-01-02"));
    }

    @Test
    void childrenAreAddedUpToThreeUpdatedListedAndDeleted() throws Exception {
        String uid = unique("U");
        // An empty nick and a 17-character nick are both refused with 10001026.
        assertEquals("10001026", addChild(uid, "").getString("code"));
        assertEquals("10001026", addChild(uid, "12345678901234567").getString("code"));
        // On success, insert returns the new child's id as data.
        long id = addChild(uid, "Kid1").getLongValue("data");
        addChild(uid, "Kid2");
        addChild(uid, "Kid3");
        // With three children already bound, the fourth is refused with the limit message.
        assertEquals("一个账号只能绑定3个孩子", addChild(uid, "Kid4").getString("message"));

        // A birthday two days in the future is refused with 10001026. A past date updates one row.
        String future = json("id", id, "childrenSex", "2", "childrenNick", "New", "birthday", LocalDate.now().plusDays(2).toString());
        assertEquals("10001026", post("/children/updateChildren", "content", future).getString("code"));
        String past = json("id", id, "childrenSex", "2", "childrenNick", "New", "birthday", "2019-05-06");
        assertEquals(1, post("/children/updateChildren", "content", past).getIntValue("data"));

        JSONArray children = post("/children/childrenInfo", "content", json("uid", uid)).getJSONArray("data");
        assertEquals(3, children.size());
        // The renamed child is expected first in the list.
        assertEquals("New", children.getJSONObject(0).getString("children_nick"));
        assertEquals(3, post("/children/childrenDetail", "content", json("uid", uid)).getJSONArray("data").size());

        // Delete returns 1 for the removed row, and the list drops from 3 to 2.
        assertEquals(1, post("/children/deleteChildren", "content", json("id", id)).getIntValue("data"));
        assertEquals(2, post("/children/childrenInfo", "content", json("uid", uid)).getJSONArray("data").size());
    }

    @Test
    void readingHistoryNeedsAChildAndIsPaged() throws Exception {
        // A request with no cid gives 10001026.
        assertEquals("10001026", post("/children/childrenReadHistory", "content", "{}").getString("code"));
        String cid = unique("C");
        jdbc.update("INSERT INTO children_read_history (cid, book_code, book_name, read_time) VALUES (?, 'B1', 'One', '2026-01-01'), (?, 'B2', 'Two', '2026-01-02')", cid, cid);
        // With page 0 and pageSize 1, total still counts both rows. The single entry is B2, the
        // later read_time.
        JSONObject data = post("/children/childrenReadHistory", "content", json("cid", cid, "page", 0, "pageSize", 1)).getJSONObject("data");
        assertEquals(2, data.getIntValue("total"));
        assertEquals("B2", data.getJSONArray("list").getJSONObject(0).getString("book_code"));
    }

    @Test
    void listConfigsAreThoseOfTheAppModel() throws Exception {
        String model = unique("M");
        // The codes are fixed, but the fresh app_model means only these rows match. Cards come
        // back with camelCase keys and coins with column names.
        jdbc.update("INSERT INTO vip_card_config (card_code, card_name, price, days, app_model) VALUES ('ELLA-VIP-IOS-MONTH', 'Month', 30, 30, ?)", model);
        jdbc.update("INSERT INTO coin_config (coin_code, coin_name, price, coin_amount, app_model) VALUES ('COIN6', 'Six', 6, 60, ?)", model);
        JSONArray cards = post("/listConfig/getVipCardConfigList", "content", json("appModel", model)).getJSONArray("data");
        assertEquals(1, cards.size());
        assertEquals("ELLA-VIP-IOS-MONTH", cards.getJSONObject(0).getString("cardCode"));
        JSONArray coins = post("/listConfig/getCoinConfigList", "content", json("appModel", model)).getJSONArray("data");
        assertEquals("COIN6", coins.getJSONObject(0).getString("coin_code"));
    }

    @Test
    void ordersGiveDiscountsHistoryAndStatistics() throws Exception {
        String uid = unique("U");
        // With no orders, both list and amount come back as empty strings rather than as objects.
        JSONObject none = post("/order/userOrderStatistic", "content", json("uid", uid)).getJSONObject("data");
        assertEquals("", none.getString("list"));
        assertEquals("", none.getString("userPayAndRechargeAmount"));

        postRaw("/addCoupon", "uid", uid, "coupons", "5");
        jdbc.update("INSERT INTO coupon (uid, coupon_code, coupon_amount, status, expire_time) VALUES (?, 'OLD', 9, '1', '2020-01-01')", uid);
        // After adding coupons through /addCoupon and inserting an expired OLD coupon directly,
        // exactly one coupon is expected back.
        assertEquals(1, post("/order/getDiscount", "content", json("uid", uid)).getJSONArray("data").size());

        // The three orders are two of type BUY, 12.5 and 2, and one RECHARGE of 30.
        jdbc.update("INSERT INTO order_header (order_code, uid, order_type, order_amount, create_time) VALUES "
                + "('O1', ?, 'BUY', 12.5, NOW()), ('O2', ?, 'RECHARGE', 30, NOW()), ('O3', ?, 'BUY', 2, NOW())", uid, uid, uid);
        // buyHistory returns two entries for this uid.
        assertEquals(2, post("/order/buyHistory", "content", json("uid", uid)).getJSONArray("data").size());

        // Page 0 of size 2 returns 2 of the 3 orders. The amounts are summed per type: 12.5 + 2
        // gives pay_amount 14.50, and recharge_amount is 30.00.
        JSONObject stats = post("/order/userOrderStatistic", "content", json("uid", uid, "page", 0, "pageSize", 2)).getJSONObject("data");
        assertEquals(3, stats.getIntValue("total"));
        assertEquals(2, stats.getJSONArray("list").size());
        assertEquals("14.50", stats.getJSONObject("userPayAndRechargeAmount").getBigDecimal("pay_amount").toPlainString());
        assertEquals("30.00", stats.getJSONObject("userPayAndRechargeAmount").getBigDecimal("recharge_amount").toPlainString());
    }

    @Test
    void feedbackIsStored() throws Exception {
        String uid = unique("U");
        // The raw body is the insert count, 1, because this endpoint returns an int rather than an
        // envelope.
        assertEquals("1", postRaw("/feedback/insert", "content", json("uid", uid, "content", "great")));
        assertEquals("great", jdbc.queryForObject("SELECT content FROM user_feedback WHERE uid = ?", String.class, uid));
    }
}
