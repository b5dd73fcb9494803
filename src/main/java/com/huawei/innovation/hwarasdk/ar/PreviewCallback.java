/*
 * Receives one preview frame's bytes, size and timestamp per call.
 */
package com.huawei.innovation.hwarasdk.ar;

/**
 * Preview data
 */
public interface PreviewCallback {

    void onPreviewCallback(byte[] data, int width, int height, long timestamp);
}
