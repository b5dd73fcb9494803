/*
 * Turns objects into JSON and parses JSON back through one shared Gson instance, which the static
 * block builds once with HTML escaping turned off. Both parse overloads handle a syntax error and
 * a null result the same way, with a KiException under the same code, so callers never get null
 * back.
 */
package com.huawei.wisesecurity.keyindex.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import unnamed.LogManager;

import java.lang.reflect.Type;

public class JSONUtil {

    public static final String TAG = "JSONUtil";

    public static Gson gson;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws KiException {
        try {
            T instance = gson.fromJson(json, classOfT);
            if (instance != null) {
                return instance;
            }
        } catch (JsonSyntaxException e) {
            String errInfo = "parse json from clazz failed, " + e.getMessage();
            LogManager.getInstance().error(TAG, errInfo);
            throw new KiException(7458004, errInfo);
        }
        // Reached when Gson returns null, as it does for empty input or the literal JSON null, not
        // only on bad syntax.
        throw new KiException(7458004, "parse json from clazz failed, instance is null");
    }

    /**
     * This overload serves generic targets such as a TypeToken list, where a Class cannot carry
     * the element type.
     */
    public static <T> T fromJson(String json, Type type) throws KiException {
        try {
            T instance = gson.fromJson(json, type);
            if (instance != null) {
                return instance;
            }
        } catch (JsonSyntaxException e) {
            String errInfo = "parse json from type failed, " + e.getMessage();
            LogManager.getInstance().error(TAG, errInfo);
            throw new KiException(7458004, errInfo);
        }
        throw new KiException(7458004, "parse json from type failed, instance is null");
    }

}
