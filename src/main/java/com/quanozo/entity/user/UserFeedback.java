/*
 * Holds one feedback entry: the uid that sent it, free-text content and a creation time. Nothing
 * here checks the content's length or whether it is empty.
 */
package com.quanozo.entity.user;

import java.util.Date;

public class UserFeedback {

    private String uid;

    private String content;

    private Date createTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
