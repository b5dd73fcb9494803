package com.huawei.wisesecurity.keyindex.exception;

import android.os.Bundle;

/**
 * What the SDK does about a KiException of a given kind before it reaches the caller.
 */
public interface Handler {
    void handle(Bundle param);
}
