/*
 * Abstract base whose three getters each return an empty string unless a subclass overrides them.
 */
package com.huawei.cloudservice.uconference.beans.base;

public abstract class ReqBean {
    public String getRealM() {
        return "";
    }

    public String getServerSig() {
        return "";
    }

    public String getServerUri() {
        return "";
    }
}
