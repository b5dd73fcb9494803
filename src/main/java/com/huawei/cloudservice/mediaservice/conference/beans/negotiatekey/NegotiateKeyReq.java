/*
 * Key negotiation request that sends the caller's public key, user id and device id for a
 * conference. It extends the response type CommonResp rather than a request base, so it also
 * inherits whatever fields that base declares.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

public class NegotiateKeyReq extends CommonResp {
    /**
     * All four values are public strings with plain accessors and no validation, so null or empty
     * values pass through unchanged.
     */
    public String publicKey;

    public String userId;

    public String inConferenceId;

    public String keyUserDevId;

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getKeyUserDevId() {
        return keyUserDevId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setKeyUserDevId(String keyUserDevId) {
        this.keyUserDevId = keyUserDevId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
