/*
 * Checks split APK files against the signing certificates of the running app. The app's signatures
 * come from PackageManager and are parsed as X.509 certificates. A split passes only when, for
 * each app certificate, some signer chain in the APK starts with an equal certificate. The class
 * checks a single temp file right after download, and it checks the whole unverified directory and
 * promotes its files to verified storage before install. It also reports whether every intent's
 * split_id already has a verified file.
 */
package com.huawei.hms.feature.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamicinstall.SplitStorage;
import com.huawei.hms.feature.signature.ApkSignatureVerifier;
import com.huawei.hms.feature.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplitSignatureVerifier {

    public static final String TAG = "LocalApk-FeatureCompat";

    /**
     * Returns null if the signature bytes do not parse as a certificate.
     */
    public static X509Certificate toX509Certificate(Signature signature) {
        try {
            return (X509Certificate)
                CertificateFactory.getInstance("X509")
                    .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
        } catch (CertificateException ex) {
            Logger.error("LocalApk-FeatureCompat", "Get X509Certificate failed.", ex);
        }
        return null;
    }

    /**
     * GET_SIGNATURES fills signatures with the package's signing certificates; if the package name
     * is not found, the result is null.
     */
    public static Signature[] getSignatures(Context context) {
        Signature[] signatures = null;
        try {
            signatures =
                context
                    .getPackageManager()
                    .getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures;
        } catch (PackageManager.NameNotFoundException e) {
            signatures = null;
        }
        return signatures;
    }

    /**
     * Never returns null. A missing signature array yields an empty list, and both verifiers treat
     * an empty list as failure.
     */
    public static ArrayList<X509Certificate> getAppCertificates(Context context) {
        ArrayList<X509Certificate> appCertificates = new ArrayList<>();
        Signature[] signatures = getSignatures(context);
        if (signatures == null) {
            Logger.warn("LocalApk-FeatureCompat", "signatures is null");
            return appCertificates;
        }

        Signature[] arr = signatures;
        for (Signature signature : arr) {
            X509Certificate cert = toX509Certificate(signature);
            appCertificates.add(cert);
        }
        return appCertificates;
    }

    /**
     * Stops at the first file that fails: that file is deleted and false is returned. Files
     * already promoted stay verified, and later ones stay unverified; with files a, b and c where
     * b fails, a is promoted, b is deleted and c is untouched. Returns true only when every file
     * is verified and renamed, and an empty directory also gives true.
     */
    public static boolean verifyAndMoveUnverifiedSplits(Context context, SplitStorage splitStorage)
        throws IOException {
        File unverifiedDir = splitStorage.getUnverifiedDir();
        if (unverifiedDir != null) {
            ArrayList<X509Certificate> appCertificates = getAppCertificates(context);
            if (!appCertificates.isEmpty()) {
                File[] files = unverifiedDir.listFiles();
                // listFiles returns null when the path is not a directory that can be listed.
                if (files == null) {
                    Logger.warn("LocalApk-FeatureCompat", "get unVerifyDir files failed");
                    return false;
                }
                File[] arr = files;
                for (File file: arr) {
                    File unverifiedFile = file;
                    Logger.debug("LocalApk-FeatureCompat", "check signature " + unverifiedFile.getName());
                    try {
                        boolean isVerified =
                            verifyApkSignatures(unverifiedFile.getAbsolutePath(), appCertificates);
                        if (!isVerified) {
                            Logger.warn(
                                "LocalApk-FeatureCompat",
                                "Split verification failed. delete the apkfile: "
                                    + unverifiedFile.getName());
                            unverifiedFile.delete(); // delete the verified failed file
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.warn(
                            "LocalApk-FeatureCompat",
                            "Split verification failed. delete the apkfile: "
                                + unverifiedFile.getName());
                        if (unverifiedFile.exists()) {
                            unverifiedFile.delete();
                        }
                        return false;
                    }
                    // The verified target comes from storage. A failed rename returns false and
                    // leaves this file unverified.
                    File verifiedFile = splitStorage.toVerifiedFile(unverifiedFile);
                    Logger.debug(
                        "LocalApk-FeatureCompat",
                        "rename file dest " + verifiedFile.getAbsolutePath());
                    if (!unverifiedFile.renameTo(verifiedFile)) {
                        Logger.warn("LocalApk-FeatureCompat", "Write verified split failed.");
                        return false;
                    }
                }
                return true;
            } else {
                Logger.warn("LocalApk-FeatureCompat", "App certificates is empty");
                return false;
            }
        } else {
            Logger.warn("LocalApk-FeatureCompat", "Unverified directory is null.");
            return false;
        }

    }

    /**
     * Checks one downloaded temp file; if the app has no readable certificates, the result is
     * false.
     */
    public static boolean verifySplitFile(Context context, File tempFile) {
        Logger.debug("LocalApk-FeatureCompat", "begin check split apk file " + tempFile.getName());
        ArrayList<X509Certificate> appCertificates = getAppCertificates(context);
        return verifyApkSignatures(tempFile.getAbsolutePath(), appCertificates);
    }

    /**
     * Intents with a missing or empty split_id are ignored, so an empty list, or one where every
     * id is empty, yields true.
     */
    public static final boolean allSplitsExist(SplitStorage storage, List<Intent> intents) throws IOException {
        for (Intent intent : intents) {
            String splitId = intent.getStringExtra("split_id");
            if (!TextUtils.isEmpty(splitId) && !storage.getVerifiedFile(splitId).exists()) {
                return false;
            }
        }
        return true;
    }


    /**
     * ApkSignatureVerifier.verify gives one certificate chain per signer. An exception, a null or
     * empty result, or an empty first chain all count as unsigned and return false.
     */
    public static boolean verifyApkSignatures(String path, List<X509Certificate> trustedCerts) {
        X509Certificate[][] certChains;
        try {
            certChains = ApkSignatureVerifier.verify(path);
        } catch (Exception e) {
            Logger.warn("LocalApk-FeatureCompat", "Downloaded split " + path + " is not signed.");
            return false;
        }
        if (certChains != null && certChains.length != 0 && certChains[0].length != 0) {
            if (trustedCerts.isEmpty()) {
                Logger.warn("LocalApk-FeatureCompat", "No certificates found for app.");
                return false;
            }
            // every app certificate must sign the split
            for (Iterator it = trustedCerts.iterator(); it.hasNext(); ) {
                X509Certificate trustedCert = (X509Certificate) it.next();
                boolean certMatches = false;
                X509Certificate[][] x509CertificateArr = certChains;
                int length = x509CertificateArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (x509CertificateArr[i][0].equals(trustedCert)) {
                        certMatches = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!certMatches) {
                    Logger.info("LocalApk-FeatureCompat", "The split signature is not match with app");
                    return false;
                }
            }
            return true;
        }
        Logger.warn("LocalApk-FeatureCompat", "Downloaded split " + path + " is not signed.");
        return false;
    }
}
