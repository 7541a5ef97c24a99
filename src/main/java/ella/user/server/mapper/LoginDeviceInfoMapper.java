/*
 * MyBatis mapper for the devices a user has logged in from, covering full and selective CRUD,
 * ordered and keyword lookups and taking every device of a uid offline.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.LoginDeviceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface LoginDeviceInfoMapper {
    LoginDeviceInfo selectByPrimaryKey(Long id);

    List<LoginDeviceInfo> selectByRecordSelective(LoginDeviceInfo loginDeviceInfo);

    /**
     * Takes a LoginDeviceInfo example like selectByRecordSelective but returns rows ordered by
     * login time.
     */
    List<LoginDeviceInfo> selectByExampleOrderByLoginTime(LoginDeviceInfo loginDeviceInfo);

    /**
     * Searches by a bare keyword string rather than by a LoginDeviceInfo example.
     */
    List<LoginDeviceInfo> selectLoginDeviceListByName(String keyword);

    int deleteByPrimaryKey(Long id);

    int insert(LoginDeviceInfo loginDeviceInfo);

    int insertSelective(LoginDeviceInfo loginDeviceInfo);

    int updateByPrimaryKey(LoginDeviceInfo loginDeviceInfo);

    int updateByPrimaryKeySelective(LoginDeviceInfo loginDeviceInfo);

    /**
     * 下线所有设备
     */
    int offLineDevicesByUid(String uid);
}
