// Stand-in for the HMS social kit: a user's public data (name, avatar).
package com.huawei.hms.support.api.entity.sns.internal;

import com.huawei.hms.support.api.entity.sns.UserData;

public class UserDataResp {
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
