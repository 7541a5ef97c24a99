/*
 * Stores user feedback by parsing the content parameter into a UserFeedback and passing it to
 * UserFeedbackService.insert. Unlike the other controllers it returns that int directly as the
 * response body, with no ResponseParams envelope, so a single stored row comes back as the bare
 * text 1.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.UserFeedback;

import ella.user.server.service.UserFeedbackService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/feedback")
public class FeedbackController {

    @Autowired
    private UserFeedbackService userFeedbackService;

    /**
     * 用户反馈
     */
    @RequestMapping("/insert")
    public int insert(String content) {
        UserFeedback userFeedback = JSONObject.parseObject(content, UserFeedback.class);
        return userFeedbackService.insert(userFeedback);
    }
}
