/*
 * Builds a paging summary map for the front end from a total count and a zero-based page index. If
 * either argument is null, it defaults to page 0 with size 10.
 */
package ella.user.server.util;

import com.google.common.collect.Maps;

import java.util.Map;

public class pageUtil {
    private pageUtil(){}
    public static Map<String,Object> paging(Integer count, Integer page, Integer pageSize){
        if (null == page || null == pageSize) {
            page = 0;
            pageSize = 10;
        }

        Map<String,Object> map = Maps.newHashMap();
        // page从0开始，返回给前端时加1
        map.put("currentPage", page + 1);
        // Ceiling division: 25 items at size 10 give 24/10+1 = 3 pages.
        map.put("totalPage", (count - 1) / pageSize + 1);
        map.put("total", count);
        map.put("isLast", count <= ((page + 1) * pageSize) ? 1 : 0);
        return map;

    }
}
