/*
 * Adds no fields, so it carries only the paging values inherited from PageEntity.
 */
package com.quanozo.entity.user.vo;

import com.quanozo.entity.PageEntity;

public class UserManageVo extends PageEntity {
}
