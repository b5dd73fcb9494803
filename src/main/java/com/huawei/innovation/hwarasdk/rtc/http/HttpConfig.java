/*
 * Marker type with no members; NetworkEngine casts it to HttpConfigImpl for its state.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

public interface HttpConfig {
}
