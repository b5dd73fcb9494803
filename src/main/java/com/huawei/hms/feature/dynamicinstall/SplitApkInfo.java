/*
 * Pairs a split APK file with its split name, as read by NativeLibraryExtractor when choosing and
 * placing native libraries.
 */
package com.huawei.hms.feature.dynamicinstall;

import java.io.File;

public class SplitApkInfo {
    /**
     * Split's name.
     */
    public String splitName;

    /**
     * Split's file.
     */
    public File apkFile;

    public SplitApkInfo(File file, String str) {
        this.apkFile = file;
        this.splitName = str;
    }

    public final File getApkFile() {
        return this.apkFile;
    }

    public final String getSplitName() {
        return this.splitName;
    }
}
