package com.huawei.cloudservice.uconference.net.handlers.interfaces;

import com.huawei.cloudservice.uconference.beans.UserInfo;

import java.util.List;

/**
 * 用户转换回调
 */
public interface UserConvertCallback {
    /**
     * 用户信息转换
     *
     * @param users 会议用户信息
     */
    void onComplete(List<UserInfo> users);
}
