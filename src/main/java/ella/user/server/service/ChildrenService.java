/*
 * Contract for the children bound to a user: detail and info by uid, paged reading history, add,
 * update, and delete by id, each wrapped in ResponseParams.
 */
package ella.user.server.service;

import com.quanozo.entity.user.AppUserChildren;

import ella.user.server.response.ResponseParams;

public interface ChildrenService {

    ResponseParams childrenDetail(String uid);


    ResponseParams childrenReadHistory(AppUserChildren appUserChildren);

    ResponseParams insert(AppUserChildren appUserChildren);

    ResponseParams updateChildren(AppUserChildren appUserChildren);

    ResponseParams childrenInfo(String uid);

    ResponseParams deleteChildren(Long appChildrenId);
}
