/*
 * MyBatis mapper for a user's third-party platform bindings, with CRUD by primary key, rebinding
 * and a status change for every binding of a uid.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.OtherPlatformInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface OtherPlatformInfoMapper {
    OtherPlatformInfo selectByPrimaryKey(Long id);

    List<OtherPlatformInfo> selectByRecordSelective(OtherPlatformInfo otherPlatformInfo);

    int deleteByPrimaryKey(Long id);

    int insert(OtherPlatformInfo otherPlatformInfo);

    int insertSelective(OtherPlatformInfo otherPlatformInfo);

    int updateByPrimaryKey(OtherPlatformInfo otherPlatformInfo);

    int updateByPrimaryKeySelective(OtherPlatformInfo otherPlatformInfo);

    /**
     * Takes the new binding as one OtherPlatformInfo whose fields the statement reads by property
     * name.
     */
    Integer reBind(OtherPlatformInfo elNewOtherPlatformInfo);

    /**
     * 根据uid修改绑定状态
     */
    int updateStatus(@Param("uid") String uid,@Param("status") String status);
}
