/*
 * Holds a shared constant array of cellular network standard names.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

public class NetworkTypes {
    public static final String[] threeGTypes = {"TD-SCDMA", "WCDMA", "CDMA2000"};
}
