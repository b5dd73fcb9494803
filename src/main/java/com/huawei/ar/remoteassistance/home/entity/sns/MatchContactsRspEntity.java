/*
 * Gson mapping for a contact-match reply that keeps the HttpBaseResult fields and reads the object
 * under the key "MatchContactsRsp" into a MatchContactsRsp.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import com.google.gson.annotations.SerializedName;

public class MatchContactsRspEntity extends HttpBaseResult {
    @SerializedName("MatchContactsRsp")
    private MatchContactsRsp matchContactsRsp;

    public MatchContactsRsp getMatchContactsRsp() {
        return matchContactsRsp;
    }

    public void setMatchContactsRsp(MatchContactsRsp aMatchContactsRsp) {
        matchContactsRsp = aMatchContactsRsp;
    }
}
