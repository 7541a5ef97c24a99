/*
 * MyBatis mapper for the children records of a user; lookups by uid return rows as untyped maps,
 * while writes and read-history queries take an AppUserChildren.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.AppUserChildren;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface AppUserChildrenMapper {
    Integer insert(AppUserChildren appUserChildren);

    List<Map<Object,Object>> findAvatarByUid(String uid);

    int updateChildren(AppUserChildren appUserChildren);

    List<Map<Object,Object>> childrenInfo(String uid);

    Integer userChildrenCount(String uid);

    Integer deleteChildren(Long id);

    List<Map<String,Object>> childrenDetail(String uid);

    /**
     * Takes the same AppUserChildren filter as childrenReadHistoryCount below, so a list and its
     * count can be built from one object.
     */
    List<Map<String,Object>> childrenReadHistory(AppUserChildren appUserChildren);

    Integer childrenReadHistoryCount(AppUserChildren appUserChildren);
}
