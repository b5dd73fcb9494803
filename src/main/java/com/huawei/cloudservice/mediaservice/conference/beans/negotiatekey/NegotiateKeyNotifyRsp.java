/*
 * Acknowledgement for a key notification, with no fields beyond the shared response base; its
 * toString yields JSON.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class NegotiateKeyNotifyRsp extends CommonResp {

    @NonNull
    @Override
    public String toString() {
        // HTML escaping is disabled, so characters such as = and < appear literally in the output
        // rather than as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(this);
    }
}
