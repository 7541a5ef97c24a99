/*
 * Base for integration tests that boot the whole application and drive it through MockMvc. Results
 * are checked directly in the database through JdbcTemplate and in Redis through
 * StringRedisTemplate. Requests are form posts whose parameters are passed as name, value pairs,
 * and most endpoints take one content parameter built by json. Test data is kept apart with random
 * phone numbers and nanoTime-based ids rather than cleanup. smsCode plants a verification code in
 * Redis so that register and login can pass the SMS check without one being sent.
 */
package ella.user.server;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole application against MariaDB and Redis on localhost (scripts/services.sh starts them).
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class WebTestBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected StringRedisTemplate redis;

    /** POSTs form parameters given as name, value pairs and returns the body. */
    protected String postRaw(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(path);
        // Parameters are consumed two at a time. An odd count makes params[i + 1] run past the end
        // and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // Any status other than 200 fails the test here. The body is decoded explicitly as UTF-8
        // so that non-ASCII messages, such as the children limit text, compare correctly.
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject post(String path, String... params) throws Exception {
        return JSONObject.parseObject(postRaw(path, params));
    }

    /** A JSON object of name, value pairs. */
    protected static String json(Object... pairs) {
        // The true argument makes fastjson keep insertion order, so fields are written in the
        // order given. Each name must be a String, or the cast throws.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object.toJSONString();
    }

    protected static String phone() {
        // Returns 139 followed by eight zero-padded random digits. For example, 1234 gives
        // 13900001234.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    protected static String unique(String prefix) {
        // The nanoTime suffix makes ids differ between calls within one run.
        return prefix + System.nanoTime();
    }

    protected void smsCode(String phone, String code) {
        // The key format must match the one the server checks. The register test shows the key is
        // deleted once it has been used.
        redis.opsForValue().set("MOBILE:CODE:" + phone, code);
    }

    /** Registers the phone with password "pw1" on that device and returns the answer's data. */
    protected JSONObject register(String phone, String deviceNo, String deviceToken) throws Exception {
        // The planted code must equal the checkCode sent below.
        smsCode(phone, "1234");
        JSONObject answer = post("/registerAndLogin/register", "ip", "127.0.0.1", "content",
                json("customerName", phone, "password", "pw1", "checkCode", "1234", "deviceNo", deviceNo,
                        "clientType", "ios", "deviceToken", deviceToken, "channelCode", "APP"));
        // Only the data part is returned; tests read uid and token from it.
        return answer.getJSONObject("data");
    }
}
