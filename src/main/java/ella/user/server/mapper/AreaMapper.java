/*
 * MyBatis mapper that lists area rows as column maps, filtered by an area code and an area type.
 */
package ella.user.server.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface AreaMapper {
    /**
     * 根据代码和类型查找地域信息
     */
    List<Map<String,Object>> findAreaListByCodeAndType(@Param("areaCode")String areaCode,@Param("areaType")String areaType);

}
