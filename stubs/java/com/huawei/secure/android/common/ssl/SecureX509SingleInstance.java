// Stand-in for the secure-network library's shared trust manager.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * The context is ignored here; the library reads its bundled CA store through it.
 */
public final class SecureX509SingleInstance {
    private static volatile SecureX509TrustManager instance;

    private SecureX509SingleInstance() {
    }

    public static SecureX509TrustManager getInstance(Context context)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        if (instance == null) {
            synchronized (SecureX509SingleInstance.class) {
                if (instance == null) {
                    instance = new SecureX509TrustManager();
                }
            }
        }
        return instance;
    }
}
