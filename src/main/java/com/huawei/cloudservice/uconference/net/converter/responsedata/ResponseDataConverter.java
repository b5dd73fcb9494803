/*
 * Declares conversion of a server response, either from a possibly gzipped body or from plain
 * text, into a typed value. The factory picks a converter from the wanted class, checking int,
 * float, double and long together with their boxed forms, then String, each by identity. Any other
 * primitive type is rejected, and all remaining classes are parsed as JSON into that class.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

/**
 * 返回数据转换接口
 *
 * @param <R> 转换的数据类型
 */
public interface ResponseDataConverter<R> {
    
    /**
     * 数据转换
     * 
     * @param code 服务器返回的状态码
     * @param responseBody 服务器返回的数据体
     * @param contentEncoding 服务器返回的Content Encoding
     * @return 转换后的数据
     */
    R convert(int code, ResponseBody responseBody, String contentEncoding) throws Exception;
    
    /**
     * 数据转换
     * 
     * @param data 字符串数据
     * @return 转换后的数据
     */
    R convert(String data) throws Exception;
    
    /**
     * 转换器工厂类
     */
    class Factory {
        /**
         * The only cached converter, shared by every String request since it holds no state; the
         * numeric and JSON converters are created anew on each call.
         */
        public static final StringDataConverter STRING_DATA_CONVERTER = new StringDataConverter();
        
        /**
         * 根据类型，返回响应数据转换器
         * 
         * @param responseDataClass 处理的数据类型
         * @return 数据转换器
         */
        public static <RD> ResponseDataConverter<RD> getConverter(Class<RD> responseDataClass) {
            // Both the primitive and the boxed class map to the same converter, so int.class and
            // Integer.class each yield an Integer value.
            if (responseDataClass == int.class || responseDataClass == Integer.class) {
                return (ResponseDataConverter<RD>)new IntegerDataConverter();
            }
            if (responseDataClass == float.class || responseDataClass == Float.class) {
                return (ResponseDataConverter<RD>)new FloatDataConverter();
            }
            if (responseDataClass == double.class || responseDataClass == Double.class) {
                return (ResponseDataConverter<RD>)new DoubleDataConverter();
            }
            if (responseDataClass == long.class || responseDataClass == Long.class) {
                return (ResponseDataConverter<RD>)new LongDataConverter();
            }
            
            if (responseDataClass == String.class) {
                return (ResponseDataConverter<RD>)STRING_DATA_CONVERTER;
            }
            
            // Reached by boolean, char, short, byte and void.
            if (responseDataClass.isPrimitive()) {
                // 未显式列出的原生类型不支持，抛出异常
                throw new IllegalArgumentException("Response type: " + responseDataClass + " not supported!");
            }
            
            // Boxed types not listed above, such as Boolean or Short, also land here and are
            // parsed as JSON.
            return new JsonObjDataConverter<RD>(responseDataClass);
        }
    }
}
