/*
 * Result notice of a key negotiation whose toString renders it as JSON through Gson with HTML
 * escaping turned off.
 */
package com.huawei.cloudservice.uconference.beans.negotiatekey;

import com.google.gson.GsonBuilder;

/**
 * 会议密钥协商结果通知
 */
public class NegotiateKeyNotifyRsp extends CommonResp
{
    @Override
    public String toString()
    {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
