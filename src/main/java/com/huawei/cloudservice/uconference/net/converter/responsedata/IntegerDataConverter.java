/*
 * Parses response text as an Integer with Integer.parseInt. Text such as "12.5" or a value beyond
 * the int range, like "3000000000", fails and, like any other exception, is logged and returned as
 * 0.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import unnamed.LogManager;

/**
 * Integer转换器
 */
public class IntegerDataConverter extends BaseDataConverter<Integer> {
    public static final String TAG = "IntegerDataConverter";
    
    @Override
    public Integer convertStringToData(String data) {
        try {
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            LogManager.getInstance().debug(TAG, "convertStringToData NumberFormatException");
            return 0;
        } catch (Exception e) {
            LogManager.getInstance().debug(TAG, "convertStringToData Exception");
            return 0;
        }
    }
}
