package com.huawei.cloudservice.uconference.net.converter.responsedata;

/**
 * 结果转换拦截
 */
public interface IResponseConversionInterceptor<RESPONSE> extends ResponseDataConverter<RESPONSE> {
}
