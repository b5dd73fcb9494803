/*
 * Deserializes response JSON into the class given at construction, using a new Gson instance on
 * each call.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import unnamed.LogManager;

import com.google.gson.Gson;

/**
 * json转换器
 *
 * @param <R> 泛型
 */
public class JsonObjDataConverter<R> extends BaseDataConverter<R> {
    public static final String TAG = "JsonObjDataConverter";
    
    /**
     * The target type handed to Gson; the response factory passes the caller's requested class
     * here.
     */
    public Class<R> responseDataClass;
    
    public JsonObjDataConverter(Class<R> responseDataClass) {
        this.responseDataClass = responseDataClass;
    }
    
    @Override
    public R convertStringToData(String data) {
        // Any parse failure is logged at debug level and gives null, so a malformed body reaches
        // the caller the same way as a missing one.
        try {
        	return new Gson().fromJson(data, responseDataClass);
        } catch (Exception e) {
            LogManager.getInstance().debug(TAG, "convertStringToData json JSONException " + e.toString());
        }
        
        return null;
    }
}
