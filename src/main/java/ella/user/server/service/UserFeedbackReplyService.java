/*
 * Empty interface in the service package; it declares no methods.
 */
package ella.user.server.service;

public interface UserFeedbackReplyService {
}
