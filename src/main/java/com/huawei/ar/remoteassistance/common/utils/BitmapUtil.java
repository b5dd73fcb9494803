/*
 * Decodes an image file, choosing a sample size from the file's byte length.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap工具类
 *
 */
public class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * decodeSampledBitmap
     *
     * @param pathName pathName
     * @param fileLen  fileLen
     * @param options  options
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(String pathName, int fileLen, BitmapFactory.Options options) {
        // 200m--压缩至原尺寸的1/8
        if (fileLen > 200 * 1024 * 1024) {
            options.inSampleSize = 8;
            // 80m--压缩至原尺寸的1/4
        } else if (fileLen > 80 * 1024 * 1024) {
            options.inSampleSize = 4;
            // 10m--压缩至原尺寸的1/2
        } else if (fileLen > 10 * 1024 * 1024) {
            options.inSampleSize = 2;
        }
        // This is cleared so that pixels are decoded even if the options came from a bounds-only
        // pass. Example: 100 MB exceeds 80 MB, which gives inSampleSize 4, a quarter of the width
        // and height; files of 10 MB or less keep the caller's value.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
