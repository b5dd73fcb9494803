/*
 * Defines how a request parameter becomes request text plus its content type, and a factory that
 * picks a converter from the parameter's declared class. getConverter first runs initConverters,
 * which builds one shared instance of each converter on first use and fills CONVERTER_MAP. The
 * lookup then falls back to the JSON converter for any class not in the map. String maps to
 * StringConverter, and the primitive and boxed number, char and boolean types map to
 * DefaultConverter.
 */
package com.huawei.cloudservice.uconference.net.converter.requestparam;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数转换
 *
 * @param <P>请求参数的数据类型
 */
public interface RequestParamConverter<P> {
    
    /**
     * 转换请求参数
     * 
     * @param p 请求参数
     * @return 转换后参数
     */
    String convert(P p) throws Exception;
    
    /**
     * 获取请求参数的内容类型
     * 
     * @return 请求参数的内容类型
     */
    String getContentType();
    
    /**
     * 请求数据转换工厂类
     */
    class Factory {
        /**
         * Filled only by initConverters and read by getConverter; keys are exact Class objects,
         * with primitive and boxed forms entered separately.
         */
        public static final Map<Type, RequestParamConverter> CONVERTER_MAP = new HashMap<Type, RequestParamConverter>();
        
        public static DefaultConverter defaultConverter;
        
        public static JsonBeanConverter jsonBeanConverter;
        
        public static StringConverter stringConverter;
        
        /**
         * 根据输入参数的数据类型，获取对应转换的转换类
         * 
         * @param context 上下文
         * @param inputType 输入参数的数据类型
         * @return 请求参数转换类
         */
        public static RequestParamConverter getConverter(Context context, Class inputType) {
            // Must run before the lookup so that the map and the JSON fallback are not still empty
            // or null on the first call.
            initConverters(context);
            
            RequestParamConverter converter = CONVERTER_MAP.get(inputType);
            // Matching is by exact class only, so a subclass or an unlisted type goes to JSON;
            // e.g. Integer.class gives DefaultConverter, while int[].class or a bean class gives
            // JsonBeanConverter.
            return converter == null ? Factory.jsonBeanConverter : converter;
        }
        
        /**
         * Each converter is built only while its field is null, so only the Context of the first
         * call is kept and later contexts are ignored; synchronized so concurrent first calls
         * don't create duplicates.
         */
        public static synchronized void initConverters(Context context) {
            if (Factory.stringConverter == null) {
                Factory.stringConverter = new StringConverter(context);
                CONVERTER_MAP.put(String.class, Factory.stringConverter);
            }
            
            if (Factory.defaultConverter == null) {
                Factory.defaultConverter = new DefaultConverter(context);
                CONVERTER_MAP.put(int.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Integer.class, Factory.defaultConverter);
                CONVERTER_MAP.put(float.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Float.class, Factory.defaultConverter);
                CONVERTER_MAP.put(long.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Long.class, Factory.defaultConverter);
                CONVERTER_MAP.put(double.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Double.class, Factory.defaultConverter);
                CONVERTER_MAP.put(short.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Short.class, Factory.defaultConverter);
                CONVERTER_MAP.put(byte.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Byte.class, Factory.defaultConverter);
                CONVERTER_MAP.put(char.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Character.class, Factory.defaultConverter);
                CONVERTER_MAP.put(boolean.class, Factory.defaultConverter);
                CONVERTER_MAP.put(Boolean.class, Factory.defaultConverter);
            }
            
            // Not put in the map: it is reached only as the fallback in getConverter.
            if (Factory.jsonBeanConverter == null) {
                Factory.jsonBeanConverter = new JsonBeanConverter(context);
            }
        }
    }
}
