/*
 * Reads an Android system property by reflection on android.os.SystemProperties, returning null
 * instead of throwing when the class, method or call is unavailable.
 */
package com.huawei.phoneservice.faq.base;

import unnamed.LogManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This method is get system property
 */
public class SystemPropertyUtils {
    /**
     * 反射获取系统参数
     *
     * @param key 参数的关键字
     * @return String
     */
    public static String getSystemProperty(String key) {
        String ret = null;
        Class<?> systemProperties = null;
        Method getString = null;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            // Looks up the one-argument get(String); if the lookup fails, getString stays null,
            // the second block does nothing and the method returns null.
            getString = systemProperties.getDeclaredMethod("get", String.class);
        } catch (ClassNotFoundException | NoSuchMethodException exception) {
            logException(exception, "CommonUtils");
        }

        try {
            if (getString != null) {
                // The Class object is passed as receiver, which reflection ignores because get is
                // static.
                ret = (String) getString.invoke(systemProperties, key);
            }
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException illegalAccessException) {
            logException(illegalAccessException, "CommonUtils");
        }
        return ret;
    }


    /**
     * 打印异常信息
     *
     * @param exception
     * @param tag
     */
    private static void logException(Exception exception, String tag) {
        // Exceptions whose message is null are dropped without being logged.
        if (exception != null && exception.getMessage() != null) {
            LogManager.getInstance().error(tag, exception.getMessage());
        }
    }
}
