/*
 * Serializes a request parameter object to JSON with a new Gson instance on each call and labels
 * it application/json.
 */
package com.huawei.cloudservice.uconference.net.converter.requestparam;

import android.content.Context;

import com.google.gson.Gson;

/**
 * JsonBean Converter
 */
public class JsonBeanConverter extends BaseRequestDataConverter<Object> {
    public static final String TAG = "JsonBeanConverter";
    
    public JsonBeanConverter(Context context) {
        super(context);
    }
    
    @Override
    public String convertData(Object o) {
        // A null parameter gives an empty body instead of the text "null" that Gson would produce.
        if (o == null) {
            return "";
        }
        
        return new Gson().toJson(o);

    }
    
    @Override
    public String getContentType() {
        return "application/json";
    }
}
