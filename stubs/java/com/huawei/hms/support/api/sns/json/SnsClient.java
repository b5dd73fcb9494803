// Stand-in for the HMS social kit's client. The HMS social service (user search by phone number or email) is not
// rebuilt: no HMS account can be found through it, so every search ends with status 3009 ("user does not exist"),
// the answer the app gets for an unknown account.
package com.huawei.hms.support.api.sns.json;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.sns.internal.UserDataReq;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchReq;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;

public class SnsClient {
    /** HMS social status: the user does not exist. */
    public static final int USER_NOT_EXIST = 3009;

    SnsClient(Activity activity) {
    }

    public Task<UserSearchResp> searchUser(UserSearchReq req, Object options) {
        return Task.forException(new ApiException(USER_NOT_EXIST, "user not found: " + req.getAccount()));
    }

    public Task<UserDataResp> getUserData(UserDataReq req, Object options) {
        return Task.forException(new ApiException(USER_NOT_EXIST, "user not found: " + req.getUserId()));
    }
}
