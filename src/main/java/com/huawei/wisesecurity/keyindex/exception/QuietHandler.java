/*
 * Only logs that a key-index exception was handled; it changes no state, so what happens to the
 * exception is left to the caller.
 */
package com.huawei.wisesecurity.keyindex.exception;

import android.os.Bundle;

import com.huawei.wisesecurity.keyindex.log.LogKi;

/**
 * just throw exception to caller
 *
 */
public class QuietHandler implements Handler {
    public static final String TAG = "QuietHandler";

    @Override
    public void handle(Bundle param) {
        LogKi.i(TAG, "handle keyIndex exception : do nothing and throw");
    }
}
