/*
 * Callback that receives a non-null WebSocketRsp when a WebSocket response arrives.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;

public interface WebSocketCallback2
{
    void onResponse(@NonNull WebSocketRsp wsRsp);
}
