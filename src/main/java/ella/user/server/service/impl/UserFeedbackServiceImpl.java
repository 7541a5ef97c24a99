/*
 * Saves user feedback by handing the record straight to the mapper's insert and returning its int
 * result, with no checks and no declared transaction.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.UserFeedback;

import ella.user.server.mapper.UserFeedbackMapper;
import ella.user.server.service.UserFeedbackService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserFeedbackServiceImpl implements UserFeedbackService {
    @Autowired
    private UserFeedbackMapper userFeedbackMapper;
    @Override
    public int insert(UserFeedback record) {
        return userFeedbackMapper.insert(record);
    }
}
