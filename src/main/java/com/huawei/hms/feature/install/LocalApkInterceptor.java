/*
 * Installs feature splits that arrive as content URIs in broadcast intents: it copies them into
 * app storage and then emulates their install. install checks emulation mode and hands the work to
 * a BroadcastInterceptTask on the shared pool, which calls back through the static invoke helpers.
 * The copy phase streams each URI into a randomly named temp file, checks its signature against
 * the app's own certificates, and renames it to its content hash, which becomes the intent's
 * split_id. The install phase, under a file lock, moves temp files into the unverified area,
 * verifies and promotes them to verified files, and then lets the emulator load them.
 */
package com.huawei.hms.feature.install;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamicinstall.FeatureThreadPool;
import com.huawei.hms.feature.dynamicinstall.SplitCompatEmulator;
import com.huawei.hms.feature.dynamicinstall.SplitStorage;
import com.huawei.hms.feature.util.FeatureUtils;
import com.huawei.hms.feature.util.FileUtils;
import com.huawei.hms.feature.util.Logger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Iterator;
import java.util.List;

public class LocalApkInterceptor implements BroadcastInterceptor {

    public static final String TAG = "LocalApk-FeatureCompat";

    public final Context context;

    public final SplitCompatEmulator splitEmulator;

    public final SplitStorage splitFileManager;

    public LocalApkInterceptor(Context context, SplitStorage splitStorage) {
        this.context = context;
        splitFileManager = splitStorage;
        splitEmulator = new SplitCompatEmulator();
    }

    /**
     * Returns null when the lock file is missing or the lock is held elsewhere, which tells the
     * caller to do nothing. Otherwise it returns the result of copySplitsAndVerify, or -13 if
     * opening, locking or closing the channel throws.
     */
    private final Integer copyFromMarket(List<Intent> intents) {
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl copyFromMarket");
        Integer installFlag = null;
        FileChannel fileChannel = null;
        try {
            try {
                fileChannel = new RandomAccessFile(splitFileManager.getCopyLockFile(), "rw").getChannel();
                if (null != fileChannel) {
                    FileLock fileLock = null;
                    try {
                        // tryLock does not wait: it returns null when another process holds the
                        // lock, so a concurrent copy is skipped rather than queued.
                        fileLock = fileChannel.tryLock();
                    } catch (OverlappingFileLockException ignored) {
                        // the lock is already held within this process, nothing is copied
                    }
                    if (null != fileLock) {
                        installFlag = copySplitsAndVerify(intents);
                        fileLock.release();
                    }
                }
            } catch (FileNotFoundException ignored) {
                Logger.warn("LocalApk-FeatureCompat", "copy-from-market file not found.");
            } finally {
                if (fileChannel != null) {
                    // Closing the channel also releases any lock still held on it.
                    fileChannel.close();
                }
            }
            return installFlag;
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "Locking files failed", ex);
            // 无法获取文件锁，无法安装文件
            installFlag = -13;
            return installFlag;
        }
    }

    /**
     * Returns the hash-named temp file. Returns null when the intent has no data, no descriptor or
     * stream can be opened, the copy throws, or the signature check fails. In the last two cases
     * the partial temp file is deleted.
     */
    private File copyIntentDataToFile(Intent intent) throws IOException {
        Logger.info("LocalApk-FeatureCompat", "begin reset :  ");
        // The in-progress copy gets a random name, so it does not collide with the hash-named
        // files of finished copies.
        String sourcename = FileUtils.generateRandomName(10);
        Logger.info("LocalApk-FeatureCompat", "temp file name :  " + sourcename);
        File tempFile = splitFileManager.getTempFile(sourcename);
        if (tempFile.exists()) {
            Logger.debug("LocalApk-FeatureCompat", "begin delete old file :  " + tempFile.getAbsolutePath());
            FileUtils.delete(tempFile);
        }
        ParcelFileDescriptor parcelFileDescriptor = null;// Resource handle.
        FileOutputStream fos = null;
        BufferedInputStream bufferedInputStream = null;
        Logger.info("LocalApk-FeatureCompat", "begin get  data from market   ");
        try {
            if (intent.getData() == null) {
                Logger.error("LocalApk-FeatureCompat", "get intent data error.");
                return null;
            }
            parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(intent.getData(), "r");
            if (parcelFileDescriptor != null) {
                bufferedInputStream =
                    new BufferedInputStream(
                        new FileInputStream(parcelFileDescriptor.getFileDescriptor()));
            }
            if (bufferedInputStream == null) {
                Logger.error("LocalApk-FeatureCompat", "get file error,  bufferedInputStream is null  ");
                return null;
            }
            try {
                fos = new FileOutputStream(tempFile);
                byte[] buff = new byte[4096];
                int len = -1;
                // read returns -1 at end of stream and never 0 for a non-empty buffer, so testing
                // > 0 stops exactly at the end.
                while ((len = bufferedInputStream.read(buff)) > 0) {
                    fos.write(buff, 0, len);
                }
                // Verification runs before the rename, so only files signed by the app's
                // certificates ever get a hash name.
                boolean isVerified = SplitSignatureVerifier.verifySplitFile(context, tempFile);
                if (!isVerified) { // remote file is not verified
                    deleteFileQuietly(tempFile);
                    return null;
                }
                // Naming by content hash maps the same split delivered twice to the same file
                // name, and that name later serves as the split_id.
                final String hashName = FeatureUtils.getFileHash(tempFile);
                File newFile = splitFileManager.getTempFile(hashName);
                Logger.info("LocalApk-FeatureCompat", "end get  data from market");
                Logger.info(
                    "LocalApk-FeatureCompat",
                    tempFile.getName() + " rename to  " + newFile.getName());
                tempFile.renameTo(newFile);
                return newFile;
            } catch (Exception ex) {
                deleteFileQuietly(tempFile);
                Logger.error("LocalApk-FeatureCompat", "copy excepiton");
            } finally {
                closeQuietly(bufferedInputStream);
                closeQuietly(fos);
            }
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "remote file is not found", ex);
            Logger.error("LocalApk-FeatureCompat", "get file error,  bufferedInputStream is null  ");
        } finally {
            // The descriptor is closed last, after the streams built on it.
            closeQuietly(parcelFileDescriptor);
        }
        return null;
    }

    private void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                Logger.debug("LocalApk-FeatureCompat", "close exception");
            }
        }
    }

    /**
     * Logs and swallows delete errors, so cleanup never replaces the failure being handled.
     */
    private void deleteFileQuietly(File file) {
        try {
            if (file != null) {
                FileUtils.delete(file);
            }
        } catch (IOException e) {
            Logger.error("LocalApk-FeatureCompat", "delete file error: " + file.getName() + " ");
        }
    }

    /**
     * A null result means nothing was copied (the lock was busy or the lock file was missing), and
     * the callback is not called at all. A result of 0 resends the intent for a second pass; any
     * other code is reported as the failure.
     */
    private final void copyEmulatedInstall(List<Intent> intents, InstallCallback callback) {
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl copyEmulatedInstall");
        Integer ret = copyFromMarket(intents);
        if (null == ret) {
            return;
        }
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl copyEmulatedInstall installFlag : " + ret);
        if (ret == 0) {
            callback.resendVerifiedIntent();
        } else {
            callback.onInstallFailed(ret);
        }
    }

    /**
     * An exception and a false result from the emulator both report -12.
     */
    private final void installEmulated(InstallCallback callback) {
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl emulatedInstall");
        boolean emulated = false;
        try {
            emulated = splitEmulator.emulateSplits(context.getApplicationContext());
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "Error emulating splits.", ex);
            callback.onInstallFailed(-12);
            return;
        }
        if (!emulated) {
            Logger.warn("LocalApk-FeatureCompat", "BroadcastInterceptorImpl Emulating splits failed.");
            callback.onInstallFailed(-12);
            return;
        }
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl Splits installed.");
        callback.onInstalled();
    }

    @Override
    public void install(List<Intent> intents, InstallCallback callback) {
        // Checked on the caller's thread, so an app not in emulation mode gets the exception
        // directly instead of through the callback.
        if (!splitEmulator.isInSplitCompatMode()) {
            throw new IllegalStateException("App not in SplitCompat mode.");
        }

        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl isInSplitMode");
        FeatureThreadPool.getExecutor().execute(new BroadcastInterceptTask(this, callback, intents));
    }

    /**
     * Removes leftover temp files named by each split_id. Intents without one are skipped, and
     * delete errors are logged rather than thrown.
     */
    private void deleteTempFiles(List<Intent> intents) {
        Logger.info("LocalApk-FeatureCompat", "begin  delete  temp file before install ");
        for (Iterator it = intents.iterator(); it.hasNext();) {
            String splitId = ((Intent) it.next()).getStringExtra("split_id");
            if (!TextUtils.isEmpty(splitId)) {
                try {
                    if (splitFileManager.getTempFile(splitId).exists()) {
                        FileUtils.delete(splitFileManager.getTempFile(splitId));
                    }
                } catch (IOException e) {
                    Logger.error("LocalApk-FeatureCompat", " delete  temp file encoutor error ");
                }
            }
        }
        Logger.info("LocalApk-FeatureCompat", "end  delete  temp file before install ");
    }

    /**
     * Rewrites each intent in place: split_id becomes the copied file's name, or an empty string
     * when copying failed, so later steps skip that intent.
     */
    private void resetSessionStateIntents(List<Intent> intents) {
        Logger.info("LocalApk-FeatureCompat", "begin reset  SessionStateIntents");
        for (Iterator it = intents.iterator(); it.hasNext();) {
            File file = null;
            Intent intent = (Intent) it.next();
            try {
                file = copyIntentDataToFile(intent);
            } catch (IOException e) {
                Logger.error("LocalApk-FeatureCompat", "Error hapened: ", e);
            }
            intent.putExtra("split_id", file != null ? file.getName() : "");
        }
    }

    /**
     * For each split_id, an existing temp file replaces any unverified or verified copy, and it is
     * renamed only once neither exists. For example, with temp and verified files for id X, the
     * verified file is deleted and the temp file becomes the unverified X. Without a temp file,
     * existing copies stay as they are.
     */
    private final void renameTempToUnverified(List<Intent> intents) throws IOException {
        Logger.info("LocalApk-FeatureCompat", "begin  rename  temp file to UnVerified file");
        for (Iterator it = intents.iterator(); it.hasNext();) {
            String splitId = ((Intent) it.next()).getStringExtra("split_id");
            if (TextUtils.isEmpty(splitId)) {
                continue;
            }
            File tempFile = splitFileManager.getTempFile(splitId);
            Logger.debug("LocalApk-FeatureCompat", "begin  rename temp file  " + splitId);
            if (tempFile.exists() && splitFileManager.getUnverifiedFile(splitId).exists()) {
                FileUtils.delete(splitFileManager.getUnverifiedFile(splitId));
            }
            if (tempFile.exists() && splitFileManager.getVerifiedFile(splitId).exists()) {
                FileUtils.delete(splitFileManager.getVerifiedFile(splitId));
            }
            if (!splitFileManager.getUnverifiedFile(splitId).exists()
                && !splitFileManager.getVerifiedFile(splitId).exists()) {
                Logger.info("RemoteFeatureCompat", "copy split_id " + splitId);
                Logger.info(
                    "LocalApk-FeatureCompat",
                    "end  rename temp file ,reuslt: "
                        + tempFile.renameTo(splitFileManager.getUnverifiedFile(splitId)));
            }
        }
        Logger.info("LocalApk-FeatureCompat", "end  rename  temp file to UnVerified file");
    }

    /**
     * Returns 0 on success, -13 when moving temp files throws, and -11 when verification fails or
     * throws. Verification covers every file in the unverified directory, not only the ones named
     * by these intents.
     */
    private final int copySplitsAndVerify(List<Intent> intents) {
        try {
            renameTempToUnverified(intents);
            Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl Splits copied.");
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "Copying splits failed .", ex);
            // APK file ， 无法拷贝到应用沙箱
            return -13;
        }
        try {
            if (!SplitSignatureVerifier.verifyAndMoveUnverifiedSplits(context, this.splitFileManager)) {
                Logger.warn("LocalApk-FeatureCompat", "BroadcastInterceptorImpl Split verification failed.");
                // APK file 无法验签
                return -11;
            } else {
                Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl Splits verified.");
            }
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "Verifying splits failed.", ex);
            // APK file 无法验签
            return -11;
        }
        return 0;
    }

    /**
     * These static helpers let BroadcastInterceptTask reach the private members from its own
     * class.
     */
    public static SplitStorage getFileManager(LocalApkInterceptor interceptor) {
        return interceptor.splitFileManager;
    }

    public static void invokeDeleteTempFiles(LocalApkInterceptor interceptor, List intents) {
        interceptor.deleteTempFiles(intents);
    }

    public static void invokeEmulatedInstall(LocalApkInterceptor interceptor, InstallCallback callback) {
        interceptor.installEmulated(callback);
    }

    public static void invokeResetSessionState(LocalApkInterceptor interceptor, List intents) {
        interceptor.resetSessionStateIntents(intents);
    }

    public static void invokeCopyEmulatedInstall(LocalApkInterceptor localApkInterceptor, List intents, InstallCallback callback) {
        localApkInterceptor.copyEmulatedInstall(intents, callback);
    }
}
