package unnamed;

import androidx.annotation.h0;

import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;

public interface WebSocketCallback2
{
    /**
     * Single abstract method, so it can be implemented with a lambda.
     */
    void onResponse(@h0 WebSocketRsp wsRsp);
}
