/*
 * Passes a String parameter through unchanged as text/plain.
 */
package com.huawei.cloudservice.uconference.net.converter.requestparam;

import android.content.Context;

/**
 * String参数转换
 */
public class StringConverter extends BaseRequestDataConverter<String> {
    
    public StringConverter(Context context) {
        super(context);
    }
    
    @Override
    public String convertData(String s) {
        // String.valueOf turns a null argument into the text "null" rather than an empty body.
        return String.valueOf(s);
    }
    
    @Override
    public String getContentType() {
        return "text/plain";
    }
}
