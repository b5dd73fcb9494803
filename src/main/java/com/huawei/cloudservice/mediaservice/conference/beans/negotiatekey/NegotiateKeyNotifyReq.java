/*
 * Notification request that carries one negotiated key together with the conference it belongs to,
 * and renders itself as JSON.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class NegotiateKeyNotifyReq extends BaseReq {
    public NegotiateKey key;

    public String inConferenceId;

    public String getInConferenceId() {
        return inConferenceId;
    }

    public NegotiateKey getKey() {
        return key;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setKey(NegotiateKey key) {
        this.key = key;
    }

    /**
     * Serializes the whole object, nested key included, with a default Gson instance, so the
     * output applies Gson's default HTML escaping to characters such as < and >.
     */
    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
