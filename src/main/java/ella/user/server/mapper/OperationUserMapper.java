/*
 * MyBatis mapper that looks up an operation-platform staff user by uid and updates their login
 * time.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.OperationUser;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperationUserMapper {
    /**
     * 根据uid查工作人员
     */
    OperationUser selectByUid(String uid);

    /**
     * 修改登录时间
     */
    int updateLoginTime(String uid);

}
