package com.huawei.ar.remoteassistance.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * Parse failures come back as an empty list or map, or as null for a single object, never as an
 * exception.
 */
public class JsonUtils {
    /**
     * Only convert uses this shared instance and its date format; the other methods build a
     * default Gson per call, so Date fields use Gson's default format there.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private JsonUtils() {
    }

    /**
     * 将实体转为json字符串
     *
     * @param t t
     * @param <T> t
     * @return 字符串
     */
    public static <T> String toJsonString(Class<T> t) {
        Gson gson = new Gson();
        return gson.toJson(t);
    }

    /**
     * json 字符串转list
     *
     * @param jsonString json 字符串
     * @param t 类替身对象
     * @param <T> 实体类的类型
     * @return 实体类
     */
    public static <T> List<T> fromJsonList(String jsonString, Class<T> t) {
        List<T> ts;
        Gson gson = new Gson();
        try {
            // Gson returns null for a null or empty input without throwing, so callers can still
            // receive null here and in the map methods.
            ts = gson.fromJson(jsonString, TypeToken.getParameterized(List.class, t).getType());
        } catch (JsonSyntaxException exception) {
            ts = new ArrayList<>(16);
        }
        return ts;
    }

    /**
     * json 字符串转对象
     *
     * @param jsonString json 字符串
     * @param t 返回类的class 对
     * @param <T> 实体类的类型
     * @return 实体类
     */
    public static <T> T fromJson(String jsonString, Class<T> t) {
        T t1 = null;
        Gson gson = new Gson();
        try {
            t1 = gson.fromJson(jsonString, t);
        } catch (JsonSyntaxException exception) {
            // 解析失败时返回null
        }
        return t1;
    }

    /**
     * json 字符串转泛型map
     *
     * @param jsonString json 字符串
     * @param <T> 泛型
     * @return map
     */
    public static <T> Map<String, T> fromJsonMap(String jsonString) {
        Map<String, T> map;
        Gson gson = new Gson();
        try {
            map = gson.fromJson(jsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (JsonSyntaxException exception) {
            map = new HashMap<>(16);
        }
        return map;
    }

    /**
     * 从json转list<map>
     *
     * @param jsonString json
     * @param <T> 泛型
     * @return list<map>
     */
    public static <T> List<Map<String, T>> fromJsonListOfMaps(String jsonString) {
        List<Map<String, T>> list;
        Gson gson = new Gson();
        try {
            list = gson.fromJson(jsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (JsonSyntaxException exception) {
            list = new ArrayList<>(16);
        }
        return list;
    }

    /**
     * 对象转换
     *
     * @param src 原对象
     * @param toClass 目标对象
     * @param <T> 泛型
     * @return 目标对象
     */
    public static <T> T convert(Object src, Class<T> toClass) {
        // Round-trips through JSON, so the result is a new object holding only the fields that
        // serialise and whose names match in toClass; null if the JSON does not fit toClass.
        String json = gson.toJson(src);
        T to;
        try {
            to = gson.fromJson(json, toClass);
        } catch (JsonSyntaxException exception) {
            to = null;
        }
        return to;
    }
}
