/*
 * Callback that reports either a failure with error and sub codes, or the matching site users.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import java.util.List;

import unnamed.SiteUser;

public interface QueryReportInfoCallBack {
    void queryFail(int errorCode, int subCode);

    void querySuccess(List<SiteUser> siteUsers);
}
