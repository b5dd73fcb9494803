/*
 * Conference key negotiation request carrying the requester's user ID, its device ID, the
 * conference entry ID and the public key it generated. The values are reachable both as public
 * fields and through plain getters and setters. Because it extends CommonResp, it also inherits
 * the members of BaseRsp.
 */
package com.huawei.cloudservice.uconference.beans.negotiatekey;

/**
 * 会议密钥协商请求
 */
public class NegotiateKeyReq extends CommonResp
{
    /**
     * 用户ID
     */
    public String userId;
    
    /**
     * 密钥请求方设备ID
     */
    public String keyUserDevId;
    
    /**
     * 入会ID
     */
    public String inConferenceId;
    
    /**
     * 密钥请求方生成的公钥
     */
    public String publicKey;

    public String getInConferenceId()
    {
        return inConferenceId;
    }

    public String getKeyUserDevId()
    {
        return keyUserDevId;
    }

    public String getPublicKey()
    {
        return publicKey;
    }
    
    public String getUserId()
    {
        return userId;
    }

    public void setInConferenceId(String inConferenceId)
    {
        this.inConferenceId = inConferenceId;
    }

    public void setKeyUserDevId(String keyUserDevId)
    {
        this.keyUserDevId = keyUserDevId;
    }

    public void setPublicKey(String publicKey)
    {
        this.publicKey = publicKey;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
