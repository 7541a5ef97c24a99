/*
 * Produces random 32-character hexadecimal tokens by removing the hyphens from a random UUID.
 */
package ella.user.server.util;

import java.util.UUID;

public class TokenUtil {


    private TokenUtil(){}

    /**
     * 生成去掉连字符的随机UUID
     * @return
     */
    public static String uuidWithoutSplitter(){
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
