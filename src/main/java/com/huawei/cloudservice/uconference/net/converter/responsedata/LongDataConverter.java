/*
 * Parses response text as a Long. A value that isn't an integer or is out of the long range, or
 * any other exception, is logged and returned as 0, hiding the failure from the caller.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import unnamed.LogManager;

/**
 * Long转换器
 */
public class LongDataConverter extends BaseDataConverter<Long> {
    public static final String TAG = "LongDataConverter";
    
    @Override
    public Long convertStringToData(String data) {
        try {
            return Long.parseLong(data);
        } catch (NumberFormatException e) {
            LogManager.getInstance().debug(TAG, "convertStringToData NumberFormatException");
            return 0l;
        } catch (Exception e) {
            LogManager.getInstance().debug(TAG, "convertStringToData Exception");
            return 0l;
        }
    }
}
