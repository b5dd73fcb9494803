/*
 * Turns any value into its String.valueOf text, sent as text/plain.
 */
package com.huawei.cloudservice.uconference.net.converter.requestparam;

import android.content.Context;

/**
 * 默认参数转换
 */
public class DefaultConverter extends BaseRequestDataConverter<Object> {
    
    public DefaultConverter(Context context) {
        super(context);
    }
    
    @Override
    public String convertData(Object o) {
        // A null argument becomes the text "null" rather than an empty string; 42 becomes "42".
        return String.valueOf(o);
    }
    
    @Override
    public String getContentType() {
        return "text/plain";
    }
}
