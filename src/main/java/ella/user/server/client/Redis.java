/*
 * Thin wrapper over Spring's StringRedisTemplate offering string get, set, delete and expiry by
 * key. set writes without a timeout, so a caller that needs one calls expire afterwards as a
 * separate step.
 */
package ella.user.server.client;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * redis缓存客户端
 */
@Component
public class Redis {

    @Autowired
    private StringRedisTemplate template;

    public String get(String key) {
        // Returns null when the key does not exist.
        return template.opsForValue().get(key);
    }

    public void set(String key, String value) {
        template.opsForValue().set(key, value);
    }

    public void del(String key) {
        template.delete(key);
    }

    /**
     * @param seconds 有效时间（秒）
     */
    public void expire(String key, long seconds) {
        template.expire(key, seconds, TimeUnit.SECONDS);
    }
}
