/*
 * Base for request parameter converters: convert hands the value straight to the abstract
 * convertData, so each subclass supplies only the text conversion and its content type.
 */
package com.huawei.cloudservice.uconference.net.converter.requestparam;

import android.content.Context;

/**
 * 请求参数转换基类
 *
 * @param <P>请求参数数据类型
 */
public abstract class BaseRequestDataConverter<P> implements RequestParamConverter<P> {
    /**
     * Kept for subclasses; the converters in this package store it but never read it.
     */
    public Context context;
    
    public BaseRequestDataConverter(Context context) {
        this.context = context;
    }
    
    @Override
    public String convert(P p) throws Exception{
        return convertData(p);
    }
    
    public abstract String convertData(P p) throws Exception;
}
