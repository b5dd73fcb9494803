/*
 * Sets up a help call the same way as an appeal call, but takes the friend's union id from the
 * help entity before initialising the shared chat object with the builder.
 */
package com.huawei.innovation.hwarasdk.call.client;

import com.huawei.innovation.hwarasdk.exception.AraCallException;

/**
 * client for help calls
 */
public class CallHelpClient extends CallBaseClient {
    public static final String TAG = CallHelpClient.class.getSimpleName();

    public CallHelpClient(Builder builder) {
        super(builder);

        CallHelpEntity helpEntity = builder.getHelpEntity();
        if (helpEntity == null) {
            return;
        }
        friendUnionId = helpEntity.getFriendUnionId();
        if (chatBase == null) {
            callCallBack.onError(new AraCallException(20001, "have you do init?"));
            return;
        }
        chatBase.init(builder);
    }
}
