/*
 * Extracts native .so libraries from split APKs into per-split locations given by SplitStorage.
 * Entries are grouped by ABI from their zip paths. One entry per library name is then picked,
 * following the device's ABI preference order. extractNativeLibraries runs the full sync: it drops
 * extracted splits with no APK, writes missing or size-mismatched libraries, deletes stale ones
 * and returns the resulting files. getSplitLibraries only checks whether a split's chosen
 * libraries are already in place, and writes nothing.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.feature.util.Logger;
import com.huawei.hms.feature.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryExtractor {

    public static final String LOG_TAG = "g";
    /**
     * The whole entry name must match, so only files directly under lib/<abi>/ count. For
     * lib/arm64-v8a/libfoo.so, group 1 is arm64-v8a and group 2 is libfoo.so, while
     * lib/x86/sub/libbar.so does not match.
     */
    public static final Pattern NATIVE_LIB_PATTERN = Pattern.compile("lib/([^/]+)/([^/\\r\\n]*\\.so)$");
    public static final String PARENT_DIR_PREFIX = "../";
    public SplitStorage splitStorage;

    /**
     * @param splitStorage splitStorage
     */
    public NativeLibraryExtractor(SplitStorage splitStorage) {
        this.splitStorage = splitStorage;
    }

    /**
     * A check-only pass that resolves each chosen library's target file without writing it. It
     * sets the flag to false when any file is missing or differs in size from its zip entry. If
     * the APK cannot be read, the error is logged and the files gathered so far are returned with
     * the flag unchanged.
     */
    @TargetApi(21)
    private HashSet<File> extractSplitLibraries(SplitApkInfo splitApkInfo, AtomicBoolean atomicBoolean) {
        HashSet<File> hashSet = new HashSet<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(splitApkInfo.getApkFile());
            for (NativeLibEntry nativeLibEntry : selectAbiLibraries(groupNativeLibsByAbi(zipFile, splitApkInfo)).values()) {
                File file = this.splitStorage.getNativeLibFile(splitApkInfo.getSplitName(), nativeLibEntry.libName);
                // Equal length against the entry's uncompressed size is the only test; file
                // contents are not compared.
                if (!(file.exists() && file.length() == nativeLibEntry.zipEntry.getSize())) {
                    String absolutePath = file.getAbsolutePath();
                    Logger.info(LOG_TAG, "Split '%s' has native library '%s' that does not exist; extracting to '%s'", splitApkInfo.getSplitName(), nativeLibEntry.libName, StringUtil.trimBySeparator(absolutePath, File.separator, 2));
                    atomicBoolean.set(false);
                }
                hashSet.add(file);
            }
        } catch (IOException e) {
            Logger.error(LOG_TAG, "", e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Logger.error(LOG_TAG, "", e);
                }
            }
        }
        return hashSet;
    }

    /**
     * Writes each chosen library that is missing or differs in size, and keeps existing files of
     * the same size. On IOException it returns null.
     */
    @TargetApi(21)
    private HashSet<File> extractLibraries(SplitApkInfo splitApkInfo) {
        HashSet<File> hashSet = new HashSet<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(splitApkInfo.getApkFile());
            Map<String, Set<NativeLibEntry>> groupNativeLibsByAbi = groupNativeLibsByAbi(zipFile, splitApkInfo);
            Logger.debug(LOG_TAG, "mNatvieCodes size : " + groupNativeLibsByAbi.size());
            Logger.debug(LOG_TAG, "mNatvieCodes " + groupNativeLibsByAbi.toString());
            Map<String, NativeLibEntry> selectAbiLibraries = selectAbiLibraries(groupNativeLibsByAbi);
            Logger.debug(LOG_TAG, "installCodes values size : " + selectAbiLibraries.values().size());
            for (NativeLibEntry nativeLibEntry : selectAbiLibraries.values()) {
                File file = this.splitStorage.getNativeLibFile(splitApkInfo.getSplitName(), nativeLibEntry.libName);
                if (!(file.exists() && file.length() == nativeLibEntry.zipEntry.getSize())) {
                    Logger.info(LOG_TAG, "Split '%s'  native library '%s' that does not exist; extracting to '%s'", splitApkInfo.getSplitName(), nativeLibEntry.libName, file.getAbsoluteFile());
                    // An existing file at this path is overwritten. A write error inside
                    // extractEntry is logged there and does not stop this loop.
                    extractEntry(zipFile, nativeLibEntry.zipEntry, file.getAbsoluteFile());
                }
                hashSet.add(file);
            }
        } catch (IOException e) {
            Logger.error(LOG_TAG, "", e);
            // Null rather than an empty set tells extractNativeLibraries that the APK could not be
            // read, so it keeps the existing files.
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Logger.error(LOG_TAG, "", e);
                }
            }
        }
        return hashSet;
    }

    /**
     * Brings extracted storage in line with the current split APKs and returns every library file
     * that should now exist. The order matters: orphaned splits are removed first, then each split
     * is extracted and pruned. Read errors on an APK are handled per split inside
     * extractLibraries.
     */
    public Set<File> extractNativeLibraries() throws IOException {
        boolean found;
        Logger.debug(LOG_TAG, "FeatureNativeLibraryExtractor: extracting native libraries");
        Set<SplitApkInfo> splits = this.splitStorage.getSplitApks();
        // A stored split name with no matching split APK counts as orphaned, and its whole split
        // is deleted. For example, if storage holds a and b but only a's APK is present, b is
        // deleted.
        for (String str : this.splitStorage.getExtractedSplitNames()) {
            Iterator<SplitApkInfo> it = splits.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                } else if (TextUtils.equals(it.next().getSplitName(), str)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Logger.info(LOG_TAG, "FeatureNativeLibraryExtractor: extracted split" + str + "is rootless; deleting");
                this.splitStorage.deleteSplit(str);
            }
        }
        HashSet hashSet = new HashSet();
        for (SplitApkInfo splitApkInfo : splits) {
            Set<File> libraryFiles = extractLibraries(splitApkInfo);
            for (File file : this.splitStorage.getNativeLibFiles(splitApkInfo.getSplitName()))
                if (libraryFiles == null) {
                    hashSet.add(file);
                } else if (!libraryFiles.contains(file)) {
                    String LOG_TAG = NativeLibraryExtractor.LOG_TAG;
                    Object[] args = {file.getName(), splitApkInfo.getSplitName(), splitApkInfo.getApkFile().getName()};
                    Logger.info(LOG_TAG, "file '%s' found in split '%s' that is not in the split  apk file '%s'.removing: ", args);
                    this.splitStorage.deleteFile(file);
                }
            if (libraryFiles != null) {
                hashSet.addAll(libraryFiles);
            }
        }
        return hashSet;
    }

    /**
     * Returns the split's library files only if every one already exists with the expected size,
     * and null otherwise, so callers can tell that extraction is still needed.
     */
    public final Set<File> getSplitLibraries(SplitApkInfo splitApkInfo) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        HashSet<File> extractSplitLibraries = extractSplitLibraries(splitApkInfo, atomicBoolean);
        return atomicBoolean.get() ? extractSplitLibraries : null;
    }

    /**
     * Walks Build.SUPPORTED_ABIS from most to least preferred and keeps the first entry seen for
     * each library name. For example, with ABIs [arm64-v8a, armeabi-v7a], libfoo.so in both and
     * libbar.so only in armeabi-v7a, libfoo.so comes from arm64-v8a and libbar.so from
     * armeabi-v7a. ABIs the device lacks are ignored, and an empty input gives an empty map.
     */
    @TargetApi(21)
    public static Map<String, NativeLibEntry> selectAbiLibraries(Map<String, Set<NativeLibEntry>> map) {
        HashMap<String, NativeLibEntry> hashMap = new HashMap<>();
        for (String str : Build.SUPPORTED_ABIS) {
            if (map.containsKey(str)) {
                Logger.debug(LOG_TAG, "Use this ABI: there are native libraries for supported ABI %s; " + str);
                for (NativeLibEntry nativeLibEntry : map.get(str)) {
                    if (hashMap.containsKey(nativeLibEntry.libName)) {
                        Logger.debug(LOG_TAG, "Already present for a better ABI: skipping library %s for ABI %s.", nativeLibEntry.libName, str);
                    } else {
                        hashMap.put(nativeLibEntry.libName, nativeLibEntry);
                        Logger.debug(LOG_TAG, "using library %s for ABI %s", nativeLibEntry.libName, str);
                    }
                }
            } else {
                Logger.debug(LOG_TAG, " there are no native libraries for supported ABI %s", str);
            }
        }
        return hashMap;
    }

    /**
     * Builds a map from ABI directory name to the libraries found under it, scanning entries in
     * zip order.
     */
    public static Map<String, Set<NativeLibEntry>> groupNativeLibsByAbi(ZipFile zipFile, SplitApkInfo splitApkInfo) {
        HashMap<String, Set<NativeLibEntry>> hashMap = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            // Any entry name containing ../ stops the scan at once. The libraries grouped before
            // it are returned, and later entries are never examined.
            if (zipEntry.getName().contains(PARENT_DIR_PREFIX)) {
                Logger.warn(LOG_TAG, "Insecure zip path.");
                return hashMap;
            }
            Matcher matcher = NATIVE_LIB_PATTERN.matcher(zipEntry.getName());
            if (matcher.matches()) {
                String group = matcher.group(1);
                String group2 = matcher.group(2);
                Logger.debug(LOG_TAG, " Split '%s' has native library '%s' for ABI '%s'", splitApkInfo.getSplitName(), group2, group);
                Set<NativeLibEntry> set = hashMap.get(group);
                if (set == null) {
                    set = new HashSet<>();
                    hashMap.put(group, set);
                }
                set.add(new NativeLibEntry(zipEntry, group2));
            }
        }
        return hashMap;
    }

    /**
     * Copies the entry into the file in 4 KB chunks, creating or truncating the file. Errors are
     * logged here rather than thrown to the caller.
     */
    public static void extractEntry(ZipFile zipFile, ZipEntry zipEntry, File file) {
        byte[] bArr = new byte[4096];
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = zipFile.getInputStream(zipEntry);
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream, and a count of 0 also ends the copy.
                int read = inputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            Logger.error(LOG_TAG, "", e);
        } finally {
            // Each stream is closed in its own try, so a failing close on one does not skip the
            // other.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.error(LOG_TAG, "", e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger.error(LOG_TAG, "", e);
                }
            }
        }
    }
}
