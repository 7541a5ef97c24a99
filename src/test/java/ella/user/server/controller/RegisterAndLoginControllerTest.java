/*
 * Exercises the register-and-login endpoints end to end: phone registration, password and SMS
 * login, the per-account device limit with its offline push, guest and operations-staff logins,
 * third-party binding, cancellation and password reset. Each test makes fresh phone numbers and
 * device ids, posts through the base class, and asserts on the response code and on the rows and
 * Redis keys the server leaves behind. SMS codes are seeded in Redis just before the request that
 * checks them. One test starts a local HTTP server and points push.url at it so it can capture the
 * push the server sends.
 */
package ella.user.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import ella.user.server.WebTestBase;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.util.DigestUtils;

class RegisterAndLoginControllerTest extends WebTestBase {

    /**
     * Every login here uses clientType android and a device token derived from the device id. As
     * the tests use it, verificationType 0 goes with a password and 1 with an SMS checkCode.
     */
    private JSONObject login(String phone, String password, String deviceNo, String verificationType, String checkCode) throws Exception {
        return post("/registerAndLogin/login", "ip", "127.0.0.1", "content",
                json("customerName", phone, "password", password, "deviceNo", deviceNo, "clientType", "android",
                        "deviceToken", "T-" + deviceNo, "channelCode", "APP", "loginVerificationType", verificationType,
                        "checkCode", checkCode));
    }

    private String deviceStatus(String uid, String deviceNo) {
        // Reads the per-device row. Tests expect "0" for a device in use and "1" once it has been
        // taken offline.
        return jdbc.queryForObject("SELECT login_status FROM login_device_info WHERE uid = ? AND equipment_code = ?",
                String.class, uid, deviceNo);
    }

    @Test
    void registerStoresTheAccountAndLogsIn() throws Exception {
        String phone = phone();
        String device = unique("D");
        JSONObject data = register(phone, device, "T1");
        String uid = data.getString("uid");
        String token = data.getString("token");
        // Only the token's length, 32, is checked, not its content.
        assertEquals(32, token.length());

        // Registration leaves one row in each of customer, app_user and account under the same
        // uid.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM customer WHERE uid = ? AND customer_name = ?", Integer.class, uid, phone));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM app_user WHERE uid = ? AND mobile = ?", Integer.class, uid, phone));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM account WHERE uid = ?", Integer.class, uid));
        // Redis maps the token to the uid and the device id to the token. The SMS code key is gone
        // after a successful registration.
        assertEquals(uid, redis.opsForValue().get("USER:TOKEN:" + token));
        assertEquals(token, redis.opsForValue().get("USER:DEVICE:NO:" + device));
        assertNull(redis.opsForValue().get("MOBILE:CODE:" + phone));
    }

    @Test
    void registerRefusesAWrongCodeAndAKnownNumber() throws Exception {
        String phone = phone();
        smsCode(phone, "1234");
        // Code 9999 is sent against the stored 1234, so the request fails with 10002004 before any
        // account exists for the number.
        String content = json("customerName", phone, "password", "pw1", "checkCode", "9999", "deviceNo", "D", "channelCode", "APP");
        assertEquals("10002004", post("/registerAndLogin/register", "ip", "1", "content", content).getString("code"));

        // Once the number is registered, even a correct code gets 10001004.
        register(phone, unique("D"), "T1");
        smsCode(phone, "1234");
        content = json("customerName", phone, "password", "pw1", "checkCode", "1234", "deviceNo", "D", "channelCode", "APP");
        assertEquals("10001004", post("/registerAndLogin/register", "ip", "1", "content", content).getString("code"));
    }

    @Test
    void loginChecksNameAndPassword() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");

        String device = unique("D");
        // Password login from a new device succeeds with 10001008 and the same uid, and the token
        // it issues resolves to that uid in Redis.
        JSONObject ok = login(phone, "pw1", device, "0", null);
        assertEquals("10001008", ok.getString("code"));
        assertEquals(uid, ok.getJSONObject("data").getString("uid"));
        assertEquals(uid, redis.opsForValue().get("USER:TOKEN:" + ok.getJSONObject("data").getString("token")));

        // A wrong password gives 10001002.
        assertEquals("10001002", login(phone, "wrong", unique("D"), "0", null).getString("code"));
        smsCode(phone, "2468");
        // SMS login on the same device sends a null password with verification type 1 and code
        // 2468.
        assertEquals("10001008", login(phone, null, device, "1", "2468").getString("code"));
        // A freshly generated, unregistered number gives 10001001.
        assertEquals("10001001", login(phone(), "pw1", unique("D"), "0", null).getString("code"));
    }

    @Test
    void aThirdDevicePutsTheOldestOfflineAndPushesIt() throws Exception {
        // The queue hands request bodies from the server's handler thread to the test thread.
        BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back below to build push.url.
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            pushes.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The reply is status 200 with ret SUCCESS, which are the two conditions
            // MessagePush.sendUnicast requires before it reports success.
            byte[] answer = "{\"ret\":\"SUCCESS\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        receiver.start();
        // MessagePush reads push.url when it is constructed, so the property must be set before
        // the logins below. The finally block clears it so later tests do not send pushes here.
        System.setProperty("push.url", "http://127.0.0.1:" + receiver.getAddress().getPort() + "/api/send");
        try {
            String phone = phone();
            String first = unique("D");
            String deviceToken = unique("T");
            JSONObject data = register(phone, first, deviceToken);
            String uid = data.getString("uid");
            String firstToken = data.getString("token");
            // Logging in from a second device gives the account two devices, counting the one used
            // to register.
            login(phone, "pw1", unique("D"), "0", null);

            String third = unique("D");
            // Password login from a third device is answered with 10001003, and the data echoes
            // the phone as bindMobile.
            JSONObject limited = login(phone, "pw1", third, "0", null);
            assertEquals("10001003", limited.getString("code"));
            assertEquals(phone, limited.getJSONObject("data").getString("bindMobile"));

            // Repeating the third device's login with an SMS code succeeds. The registration
            // device then reads "1" and the third device reads "0". The first token's key is
            // removed, and a notice with code 10003001 is kept under USER:TOKEN:INFO for that
            // token.
            smsCode(phone, "5678");
            assertEquals("10001008", login(phone, "pw1", third, "1", "5678").getString("code"));
            assertEquals("1", deviceStatus(uid, first));
            assertEquals("0", deviceStatus(uid, third));
            assertNull(redis.opsForValue().get("USER:TOKEN:" + firstToken));
            String notice = redis.opsForValue().get("USER:TOKEN:INFO:" + firstToken);
            assertEquals("10003001", JSONObject.parseObject(notice).getString("code"));

            // The test waits up to 10 seconds for the push. It must target the first device's
            // token and carry the iOS appkey, since register used clientType ios.
            JSONObject push = JSONObject.parseObject(pushes.poll(10, TimeUnit.SECONDS));
            assertEquals(deviceToken, push.getString("device_tokens"));
            assertEquals("10003001", push.getJSONObject("payload").getString("type"));
            assertEquals("YOUR_IOS_APPKEY", push.getString("appkey"));
        } finally {
            System.clearProperty("push.url");
            receiver.stop(0);
        }
    }

    @Test
    void guestLoginRegistersANewDeviceAndUpdatesAKnownOne() throws Exception {
        // A guest login sends only deviceNo and channelCode. It returns 10001016 and the literal
        // token guest.
        String device = unique("G");
        String content = json("deviceNo", device, "channelCode", "APP");
        JSONObject first = post("/registerAndLogin/login", "ip", "1", "content", content);
        assertEquals("10001016", first.getString("code"));
        assertEquals("guest", first.getJSONObject("data").getString("token"));

        // Repeating the request from the same device returns the same uid and still leaves exactly
        // one customer row for the device.
        JSONObject again = post("/registerAndLogin/login", "ip", "1", "content", content);
        assertEquals(first.getJSONObject("data").getString("uid"), again.getJSONObject("data").getString("uid"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM customer WHERE equipment_code = ?", Integer.class, device));
    }

    @Test
    void operationsStaffLoginNeedsAnOperationUser() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");
        String content = json("customerName", phone, "password", "pw1", "deviceNo", unique("D"), "channelCode", "BSS");
        // A BSS channel login is refused with 10001028 until an operation_user row exists for the
        // uid.
        assertEquals("10001028", post("/registerAndLogin/login", "ip", "1", "content", content).getString("code"));

        jdbc.update("INSERT INTO operation_user (uid, name, department, status) VALUES (?, 'Ops', 'Operations', 'NORMAL')", uid);
        JSONObject answer = post("/registerAndLogin/login", "ip", "1", "content", content);
        assertEquals("10001008", answer.getString("code"));
        String token = answer.getJSONObject("data").getString("token");
        // After the operation_user row is added, the token starts with B and the data carries the
        // operator's name.
        assertTrue(token.startsWith("B"));
        assertEquals("Ops", answer.getJSONObject("data").getString("name"));
        assertEquals(uid, redis.opsForValue().get("USER:TOKEN:" + token));
        // getExpire returns seconds. A key without expiry gives -1 and a missing key -2, so both
        // fail the check, as does anything over 3600.
        long ttl = redis.getExpire("USER:TOKEN:" + token);
        assertTrue(ttl > 0 && ttl <= 3600);
    }

    /**
     * uid travels as its own form parameter beside content. In these tests it names the logged-in
     * account for loginFrom 3, while the content's uid field carries the third-party id.
     */
    private JSONObject bind(String uidParam, Object... content) throws Exception {
        return post("/registerAndLogin/bindAndLogin", "ip", "1", "uid", uidParam, "content", json(content));
    }

    @Test
    void thirdPartyLoginRegistersOnceThenLogsIn() throws Exception {
        String openId = unique("wx");
        // loginFrom 0 with an unknown third-party id gives 10001010.
        assertEquals("10001010", bind("", "loginFrom", "0", "platformType", "WEIXIN", "uid", openId, "deviceNo", "W", "channelCode", "APP").getString("code"));

        // loginFrom 1 registers the id and returns 10001009. The nickname is stored without its
        // trailing emoji, and the id is recorded in other_platform_info.
        JSONObject first = bind("", "loginFrom", "1", "platformType", "WEIXIN", "uid", openId, "idname", "Wx Name\uD83D\uDE00",
                "gender", "1", "iconurl", "http://img/a.png", "deviceNo", unique("W"), "clientType", "android", "channelCode", "APP");
        assertEquals("10001009", first.getString("code"));
        String uid = first.getJSONObject("data").getString("uid");
        assertEquals("Wx Name", jdbc.queryForObject("SELECT user_nick FROM app_user WHERE uid = ?", String.class, uid));
        assertEquals(openId, jdbc.queryForObject("SELECT platform_id FROM other_platform_info WHERE uid = ?", String.class, uid));

        // A later loginFrom 0 with the same id returns the uid created above.
        JSONObject again = bind("", "loginFrom", "0", "platformType", "WEIXIN", "uid", openId, "deviceNo", unique("W"), "channelCode", "APP");
        assertEquals(uid, again.getJSONObject("data").getString("uid"));
    }

    @Test
    void thirdPartyBindsToAPhoneAndAPhoneToAnOnlineAccount() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");
        String qqId = unique("qq");
        // loginFrom 2 attaches a QQ id to an existing phone account. A wrong password gives
        // 10001002, and the right one gives 10001008 with the phone account's uid.
        assertEquals("10001002", bind("", "loginFrom", "2", "platformType", "QQ", "uid", qqId, "customerName", phone,
                "password", "bad", "idname", "q", "deviceNo", unique("D"), "channelCode", "APP").getString("code"));
        JSONObject bound = bind("", "loginFrom", "2", "platformType", "QQ", "uid", qqId, "customerName", phone,
                "password", "pw1", "idname", "q", "deviceNo", unique("D"), "channelCode", "APP");
        assertEquals("10001008", bound.getString("code"));
        assertEquals(uid, bound.getJSONObject("data").getString("uid"));
        // The cached login info for the uid is a JSON object keyed by platform type, here holding
        // the QQ id.
        assertEquals(qqId, JSONObject.parseObject(redis.opsForValue().get("USER:LOGIN:INFO:" + uid)).getString("QQ"));
        smsCode(phone, "8642");
        // Binding also accepts an SMS code, with loginVerificationType 1, in place of the
        // password.
        assertEquals(uid, bind("", "loginFrom", "2", "platformType", "WEIXIN", "uid", unique("wx"), "customerName", phone, "checkCode", "8642",
                "loginVerificationType", "1", "idname", "w", "deviceNo", unique("D"), "channelCode", "APP").getJSONObject("data").getString("uid"));

        // This account exists only through WEIXIN, so its customer_name is empty until a phone is
        // attached below.
        String online = bind("", "loginFrom", "1", "platformType", "WEIXIN", "uid", unique("wx"), "idname", "w",
                "deviceNo", unique("W"), "channelCode", "APP").getJSONObject("data").getString("uid");
        String newPhone = phone();
        // Adding a phone without a code fails with 10002004 and leaves customer_name empty. With
        // the code it succeeds with 10001014 and stores the number.
        assertEquals("10002004", bind(online, "loginFrom", "3", "customerName", newPhone, "password", "pw2", "channelCode", "APP").getString("code"));
        assertEquals("", jdbc.queryForObject("SELECT customer_name FROM customer WHERE uid = ?", String.class, online));
        smsCode(newPhone, "1357");
        assertEquals("10001014", bind(online, "loginFrom", "3", "customerName", newPhone, "password", "pw2", "checkCode", "1357", "channelCode", "APP").getString("code"));
        assertEquals(newPhone, jdbc.queryForObject("SELECT customer_name FROM customer WHERE uid = ?", String.class, online));
        // A second WEIXIN id is refused with 10001013 on an account that already has one. A SINA
        // id succeeds and appears in the cache beside PHONE.
        assertEquals("10001013", bind(online, "loginFrom", "3", "platformType", "WEIXIN", "uid", unique("wx"), "idname", "w", "channelCode", "APP").getString("code"));
        String sinaId = unique("sina");
        assertEquals("10001014", bind(online, "loginFrom", "3", "platformType", "SINA", "uid", sinaId, "idname", "s", "channelCode", "APP").getString("code"));
        JSONObject cached = JSONObject.parseObject(redis.opsForValue().get("USER:LOGIN:INFO:" + online));
        assertEquals(sinaId, cached.getString("SINA"));
        assertEquals(newPhone, cached.getString("PHONE"));
    }

    @Test
    void cancellationTakesTheDeviceOffline() throws Exception {
        String device = unique("D");
        JSONObject data = register(phone(), device, "T1");
        String uid = data.getString("uid");
        // Cancelling a known device returns 10003004, marks the device offline and drops its
        // token. An unknown device id gives 10003003.
        assertEquals("10003004", post("/registerAndLogin/cancellation", "content", json("uid", uid, "deviceNo", device)).getString("code"));
        assertEquals("1", deviceStatus(uid, device));
        assertNull(redis.opsForValue().get("USER:TOKEN:" + data.getString("token")));
        assertEquals("10003003", post("/registerAndLogin/cancellation", "content", json("uid", uid, "deviceNo", "unknown")).getString("code"));
    }

    @Test
    void resetPasswordBySmsCodeTakesAllDevicesOffline() throws Exception {
        String phone = phone();
        String device = unique("D");
        String uid = register(phone, device, "T1").getString("uid");
        smsCode(phone, "4321");
        // With isCheck 1 the reset is checked against the stored SMS code, so 1111 fails with
        // 10002004 while 4321 succeeds.
        String content = json("customerName", phone, "password", "pwNew", "checkCode", "1111", "isCheck", "1", "channelCode", "APP");
        assertEquals("10002004", post("/registerAndLogin/resetPassword", "content", content).getString("code"));

        content = json("customerName", phone, "password", "pwNew", "checkCode", "4321", "isCheck", "1", "channelCode", "APP");
        assertEquals("10001018", post("/registerAndLogin/resetPassword", "content", content).getString("code"));
        // After a reset the registration device is offline, the old password is refused and the
        // new one works.
        assertEquals("1", deviceStatus(uid, device));
        assertEquals("10001002", login(phone, "pw1", unique("D"), "0", null).getString("code"));
        assertEquals("10001008", login(phone, "pwNew", unique("D"), "0", null).getString("code"));
    }

    @Test
    void operationsResetPasswordChecksTheOldOne() throws Exception {
        String phone = phone();
        String uid = register(phone, unique("D"), "T1").getString("uid");
        // The BSS form identifies the account by uid and checks the old password. The second
        // request uses lowercase bss and still expects success.
        String wrong = json("uid", uid, "password", "bad", "newPassword", "pw2", "channelCode", "BSS");
        assertEquals("10001002", post("/registerAndLogin/resetPassword", "content", wrong).getString("code"));
        String right = json("uid", uid, "password", "pw1", "newPassword", "pw2", "channelCode", "bss");
        assertEquals("10001018", post("/registerAndLogin/resetPassword", "content", right).getString("code"));
        // The stored password must equal the hex MD5 of pw2.
        assertEquals(DigestUtils.md5DigestAsHex("pw2".getBytes()),
                jdbc.queryForObject("SELECT password FROM customer WHERE uid = ?", String.class, uid));
    }
}
