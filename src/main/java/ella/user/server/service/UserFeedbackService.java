/*
 * Contract to insert a UserFeedback record, returning an int result.
 */
package ella.user.server.service;

import com.quanozo.entity.user.UserFeedback;

public interface UserFeedbackService {

    int insert(UserFeedback userFeedback);
}
