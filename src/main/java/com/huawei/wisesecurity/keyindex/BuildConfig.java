package com.huawei.wisesecurity.keyindex;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.huawei.wisesecurity.keyindex";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "product";
    public static final String GRS_KEYINDEX_SERVICE_NAME = "com.huawei.cloud.keyindex";
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.wisesecurity.keyindex";
    public static final int VERSION_CODE = 10000300;
    public static final String VERSION_NAME = "1.0.0.300";
}
