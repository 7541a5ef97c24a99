/*
 * Registers an empty Spring service bean for the feedback reply service interface.
 */
package ella.user.server.service.impl;

import ella.user.server.service.UserFeedbackReplyService;

import org.springframework.stereotype.Service;

@Service
public class UserFeedbackReplyServiceImpl implements UserFeedbackReplyService {
}
