/*
 * Sends a single-device push by POSTing a signed JSON message to a push service and reports
 * whether the service accepted it. The iOS and Android methods differ only in which
 * MessagePushUtil key and master-secret constants they hand to sendUnicast. sendUnicast builds the
 * message, signs it and sends it synchronously. The service address is read from the push.url
 * system property when an instance is constructed, so setting the property later has no effect on
 * an existing instance.
 */
package ella.user.server.push;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 单播推送：向推送服务 POST 一条消息，推送服务地址取系统属性 push.url
 */
public class MessagePush {

    private final String url = System.getProperty("push.url", "http://localhost:8091/api/send");

    public boolean sendIOSUnicast(String deviceToken, JSONObject payload) throws Exception {
        return sendUnicast(MessagePushUtil.IOS_APPKEY, MessagePushUtil.IOS_APPMASTERSECRET, deviceToken, payload);
    }

    public boolean sendAndroidUnicast(String deviceToken, JSONObject payload) throws Exception {
        return sendUnicast(MessagePushUtil.ANDROID_APPKEY, MessagePushUtil.ANDROID_APPMASTERSECRET, deviceToken, payload);
    }

    private boolean sendUnicast(MessagePushUtil appKey, MessagePushUtil masterSecret, String deviceToken, JSONObject payload) throws Exception {
        JSONObject message = new JSONObject();
        message.put("appkey", appKey.getType());
        // Milliseconds since the epoch, sent as a string.
        message.put("timestamp", String.valueOf(System.currentTimeMillis()));
        message.put("type", "unicast");
        message.put("device_tokens", deviceToken);
        message.put("payload", payload);
        // The body is serialised once, and that same string is both signed and sent, so the
        // signature covers exactly the bytes the service receives.
        String body = message.toJSONString();
        // 签名：md5("POST" + 地址 + 消息体 + 主密钥)
        String sign = DigestUtils.md5DigestAsHex(("POST" + url + body + masterSecret.getType()).getBytes(StandardCharsets.UTF_8));

        // The MD5 hex digest needs no URL escaping, so it is appended to the query string as is.
        HttpRequest request = HttpRequest.newBuilder(URI.create(url + "?sign=" + sign))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        // A new client is created for every push. send blocks until the reply arrives, and I/O or
        // interruption errors propagate to the caller through throws Exception.
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // Success needs both HTTP 200 and a ret field equal to SUCCESS. A 200 reply whose JSON
        // lacks ret yields false.
        return response.statusCode() == 200 && "SUCCESS".equals(JSONObject.parseObject(response.body()).getString("ret"));
    }
}
