/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public class ARWorldTrackingConfig extends ARConfigBase {
    public ARWorldTrackingConfig(ARSession session) {
    }
}
