package com.huawei.cloudservice.uconference.net.handlers.interfaces;

import java.util.List;

/**
 * 通过UUID信息获取对应的用户信息
 *
 */
public interface QueryUserInfoCallback {
    /**
     * 通过UUID信息获取对应的用户信息成功，并回调返回
     *
     * @param users 用户信息
     */
    void onQuerySuccess(List<Object> users);

    /**
     * 通过UUID信息获取对应的用户信息失败
     */
    void onQueryFail();
}
