/*
 * Parses response text as a Float. A malformed number or any other exception is logged at debug
 * level and returned as 0.0f, so a caller sees the same value for "0" and for bad input.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import unnamed.LogManager;

/**
 * Float转换器
 */
public class FloatDataConverter extends BaseDataConverter<Float> {
    public static final String TAG = "FloatDataConverter";
    
    @Override
    public Float convertStringToData(String data) {
        try {
            return Float.parseFloat(data);
        } catch (NumberFormatException e) {
            LogManager.getInstance().debug(TAG, "convertStringToData NumberFormatException");
            return 0F;
        } catch (Exception e) {
            LogManager.getInstance().debug(TAG, "convertStringToData Exception");
            return 0F;
        }
    }
}
