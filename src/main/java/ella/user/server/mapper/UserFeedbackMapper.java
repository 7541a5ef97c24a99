/*
 * MyBatis mapper that inserts one user feedback record.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.UserFeedback;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserFeedbackMapper {

    int insert(UserFeedback userFeedback);
}
