package com.huawei.wisesecurity.keyindex.service;

import android.content.Context;

import com.huawei.wisesecurity.keyindex.exception.KiException;

/**
 * Entry of KeyIndex SDK services.
 *
 */
public class KeyIndex {
    public static KeyIndexClient client;

    /**
     * 获取服务实例.
     *
     * @param context 上下文
     * @return Client-KeyIndexClient 服务实例
     */
    public static synchronized KeyIndexClient getClient(Context context) throws KiException {
        if (client == null) {
            // Only the first call's context is used. Later calls return the same client and ignore
            // their context argument.
            client = new DefaultKeyIndexClient(context);
        }
        return client;
    }
}
