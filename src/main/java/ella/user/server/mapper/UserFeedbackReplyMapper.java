/*
 * MyBatis mapper that inserts one reply to user feedback.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.UserFeedbackReply;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserFeedbackReplyMapper {
    /**
     * 插入反馈回复
     */
    int insert(UserFeedbackReply userFeedbackReply);
}
