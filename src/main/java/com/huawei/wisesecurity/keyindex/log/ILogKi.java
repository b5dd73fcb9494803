package com.huawei.wisesecurity.keyindex.log;

/**
 * A logger the app hands to the key index SDK at init (InitKeyIndexSdkReq); it then takes the SDK's messages.
 */
public interface ILogKi {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
