package com.huawei.ar.remoteassistance.home.entity.sns;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import unnamed.JsonName;

public class MatchContactsRspEntity extends HttpBaseResult {
    /**
     * Maps the "MatchContactsRsp" JSON key onto the nested reply.
     */
    @JsonName("MatchContactsRsp")
    private MatchContactsRsp matchContactsRsp;

    public MatchContactsRsp getMatchContactsRsp() {
        return matchContactsRsp;
    }

    public void setMatchContactsRsp(MatchContactsRsp aMatchContactsRsp) {
        matchContactsRsp = aMatchContactsRsp;
    }
}
