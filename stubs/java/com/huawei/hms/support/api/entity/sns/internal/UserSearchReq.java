// Stand-in for the HMS social kit: a user search by phone number or email.
package com.huawei.hms.support.api.entity.sns.internal;

public class UserSearchReq {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
