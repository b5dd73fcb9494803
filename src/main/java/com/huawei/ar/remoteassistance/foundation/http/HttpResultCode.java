/*
 * Gathers result-code constants in a class that cannot be instantiated, since its sole constructor
 * is private. SUCCESS, ERROR and CHECK_ERROR carry the same values as HttpBaseResult's RESPONSE_
 * constants, so either set compares equally against a result code.
 */
package com.huawei.ar.remoteassistance.foundation.http;

/**
 * HTTP 响应码常量
 *
 */
public class HttpResultCode {
    /**
     * 响应成功
     */
    public static final int SUCCESS = 200;

    /**
     * 响应错误
     */
    public static final int ERROR = 400;


    /**
     * 校验错误
     */
    public static final int CHECK_ERROR = 403;

    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = -1;

    public static final int ERROR_40304 = 40304;

    public static final int ERROR_40305 = 40305;

    public static final int ERROR_40309 = 40309;

    public static final int ERROR_40310 = 40310;

    public static final int ERROR_50003 = 50003;

    public static final int ERROR_50005 = 50005;

    public static final int ERROR_50006 = 50006;

    public static final int ERROR_50007 = 50007;

    public static final int ERROR_50004 = 50004;

    /**
     * 私有化构造函数
     */
    private HttpResultCode() {
    }
}
