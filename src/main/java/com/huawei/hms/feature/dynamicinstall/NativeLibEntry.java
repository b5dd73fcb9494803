/*
 * Pairs a native library's zip entry with the file name parsed from its path.
 */
package com.huawei.hms.feature.dynamicinstall;

import java.util.zip.ZipEntry;

public class NativeLibEntry {
    public final ZipEntry zipEntry;
    public final String libName;

    public NativeLibEntry(ZipEntry zipEntry, String str) {
        this.zipEntry = zipEntry;
        this.libName = str;
    }
}
