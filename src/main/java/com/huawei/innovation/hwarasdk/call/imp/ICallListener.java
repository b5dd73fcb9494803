package com.huawei.innovation.hwarasdk.call.imp;

import com.huawei.innovation.hwarasdk.exception.AraCallException;

/**
 * Receives call status messages and errors. msgCode is one of the MSG_CODE_* values, and data may
 * be of any type.
 */
public interface ICallListener {
    /**
     * 视频通话过程中，接收到状态变化的信息提示，比如好友主动挂断等
     * 详情见：{@link com.huawei.innovation.hwarasdk.call.constants.CallConstant}
     *
     * @param msgCode 消息代码
     * @param data    消息实体
     */
    void onMessage(int msgCode, Object data);

    /**
     * 在视频通话过程中，发生错误的时发回错误信息，调用端尝试按照错误原因做些处理
     *
     * @param programException 异常
     */
    void onError(AraCallException programException);
}
