/*
 * Record carrying a Long id, a uid and a cid together with a nickname, sex, birthday, avatar and
 * status. Extending PageEntity lets the same object carry paging values for list queries.
 */
package com.quanozo.entity.user;

import com.quanozo.entity.PageEntity;
import java.util.Date;

public class AppUserChildren extends PageEntity {

    /**
     * The Long id and the String cid are separate identifiers, and the class does not tie one to
     * the other.
     */
    private Long id;

    private String uid;

    private String cid;

    private String childrenNick;

    private String childrenSex;

    /**
     * Birthday is a java.util.Date, so it holds a time of day as well as the date.
     */
    private Date birthday;

    private String childrenAvatar;

    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getChildrenNick() {
        return childrenNick;
    }

    public void setChildrenNick(String childrenNick) {
        this.childrenNick = childrenNick;
    }

    public String getChildrenSex() {
        return childrenSex;
    }

    public void setChildrenSex(String childrenSex) {
        this.childrenSex = childrenSex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getChildrenAvatar() {
        return childrenAvatar;
    }

    public void setChildrenAvatar(String childrenAvatar) {
        this.childrenAvatar = childrenAvatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
