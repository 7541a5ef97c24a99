/*
 * Builds identifier strings from a prefix, the current time to the millisecond, and a run of
 * random digits.
 */
package com.quanozo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class CoreUtil {

    private CoreUtil() {
    }

    /**
     * 生成编码：前缀 + 当前时间（到毫秒） + n位随机数字
     */
    public static String createCommonsCore(String prefix, int n) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        for (int i = 0; i < n; i++) {
            // Each pass adds one digit from 0 to 9. With prefix "U" and n 3 the result is U, then
            // 17 time digits, then 3 random digits, 21 characters in all. An n of 0 or less adds
            // no random digits.
            sb.append(ThreadLocalRandom.current().nextInt(10));
        }
        return sb.toString();
    }
}
