/*
 * Parses response text as a Double. Text that isn't a number, or any other failure, is logged at
 * debug level and turns into 0.0 instead of an error, so a caller can't tell "0" from bad input.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import unnamed.LogManager;

/**
 * Double转换器
 */
public class DoubleDataConverter extends BaseDataConverter<Double> {
    public static final String TAG = "DoubleDataConverter";
    
    @Override
    public Double convertStringToData(String data) {
        try {
            return Double.parseDouble(data);
        } catch (NumberFormatException e) {
            LogManager.getInstance().debug(TAG, "convertStringToData NumberFormatException");
            return 0D;
        } catch (Exception e) {
            LogManager.getInstance().debug(TAG, "convertStringToData Exception");
            return 0D;
        }
    }
}
