// Stand-in for the HiAnalytics SDK's collector config (the vendor SDK is not served by a registry).
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    public final String collectUrl;
    public final boolean enableUuid;

    private HiAnalyticsConfig(Builder builder) {
        collectUrl = builder.collectUrl;
        enableUuid = builder.enableUuid;
    }

    public static class Builder {
        private String collectUrl;
        private boolean enableUuid;

        public Builder setCollectURL(String url) {
            collectUrl = url;
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            enableUuid = enable;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
