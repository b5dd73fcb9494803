/*
 * Reads a response body into a UTF-8 string, gunzipping it when the content encoding is gzip, and
 * hands the text to the subclass's convertStringToData. The string overload skips the stream step
 * and applies the same conversion. A null body gives null without calling the subclass, and the
 * string overload also returns null for null or empty text.
 */
package com.huawei.cloudservice.uconference.net.converter.responsedata;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * 基类转换器
 *
 * @param <R> 转换数据类型
 */
public abstract class BaseDataConverter<R> implements ResponseDataConverter<R> {
    public static final String TAG = "BaseDataConverter";
    
    @Override
    public R convert(int code, ResponseBody responseBody, String contentEncoding) throws Exception {
        if (responseBody != null) {
            
            InputStream rawInput = responseBody.getInputStream();
            FilterInputStream inputStream = null;
            try {
                // Compared case-insensitively, so "GZIP" also decompresses; a null or any other
                // encoding is read as is.
                if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    GZIPInputStream gzipInput = new GZIPInputStream(rawInput);
                    inputStream = new BufferedInputStream(gzipInput);
                } else {
                    inputStream = new BufferedInputStream(rawInput);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 2048-byte chunks until read returns -1, copying only the count bytes
                // actually filled each time.
                byte[] data = new byte[2048];
                while (true) {
                    int count = inputStream.read(data);
                    if (-1 == count) {
                        break;
                    }
                    out.write(data, 0, count);
                }
                // An empty body still reaches convertStringToData here as an empty string, unlike
                // the string overload below.
                String json = out.toString("UTF-8");
                return convertStringToData(json);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (rawInput != null) {
                    rawInput.close();
                }
            }
        }
        return null;
    }

    @Override
    public R convert(String data) throws Exception {
        if (!TextUtils.isEmpty(data)) {
            return convertStringToData(data);
        }
        
        return null;
    }
    
    public abstract R convertStringToData(String data) throws Exception;
}
