/*
 * Holds an app ID and an ILogKi logger for an SDK initialisation request; only the app ID carries
 * constraints, non-empty and at most 64 long.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.keyindex.log.ILogKi;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class InitKeyIndexSdkReq extends BaseReq{
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String appId;

    /**
     * Has no constraint annotation, so nothing declared here rejects a null logger.
     */
    public ILogKi logInstance;

    public InitKeyIndexSdkReq(String appId, ILogKi logInstance) {
        this.appId = appId;
        this.logInstance = logInstance;
    }

    public String getAppId() {
        return appId;
    }

    public ILogKi getLogInstance() {
        return logInstance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLogInstance(ILogKi logInstance) {
        this.logInstance = logInstance;
    }

    public InitKeyIndexSdkReq(){

    }
}
