/*
 * Sets up an appeal call. After the base constructor wires the callbacks, it records the friend's
 * union id and initialises the shared chat object with the builder.
 */
package com.huawei.innovation.hwarasdk.call.client;

import com.huawei.innovation.hwarasdk.exception.AraCallException;

/**
 * client for appeal calls
 */
public class CallAppealClient extends CallBaseClient {
    public static final String TAG = CallAppealClient.class.getSimpleName();

    /**
     * CallAppealClient
     *
     * @param builder Builder
     */
    public CallAppealClient(Builder builder) {
        super(builder);

        CallAppealEntity appealEntity = builder.getAppealEntity();
        if (appealEntity == null) {
            return;
        }
        friendUnionId = appealEntity.getFriendUnionId();
        // A missing shared chat object is reported to the listener as error 20001 rather than
        // thrown.
        if (chatBase == null) {
            callCallBack.onError(new AraCallException(20001, "have you do init?"));
            return;
        }
        chatBase.init(builder);
    }
}
