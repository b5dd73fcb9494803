/*
 * Returns the decoded response text unchanged; the response factory shares a single instance of
 * it.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

/**
 * 字符串数据转换器
 */
public class StringDataConverter extends BaseDataConverter<String> {
    
    @Override
    public String convertStringToData(String data) {
        return data;
    }
}
