/*
 * Collects the HTTP headers for one conference server request through addHeader from its Headers
 * base class. setHeaders adds the client-wide values: app version, OS release, a fresh request
 * UUID, device type, JSON content type and gzip encoding. It also adds an access app id when the
 * init entity has one. The other setters each add one value given by the caller. NetHandler
 * creates a new instance per request and reads the result through getHeaders.
 */
package com.huawei.cloudservice.uconference.net.header;

import android.content.Context;
import android.text.TextUtils;

import cloud.base.android.app.util.AppInfoUtil;
import cloud.base.conference.sdk.SdkConfig;
import cloud.base.conference.sdk.util.DeviceTypeUtil;

import com.huawei.cloudservice.uconference.beans.InitEntity;
import com.huawei.cloudservice.uconference.net.http.Headers;

import java.util.UUID;

/**
 * The string constants are header names; NetHandler also uses TOKEN to read the token back out of
 * a built map.
 */
public class ConferenceHeaders extends Headers {
    public static final String TAG = "ConferenceHeaders";

    /**
     * appId
     */
    public static final String APP_ID = "x-appid";

    /**
     * accessAppId
     */
    public static final String ACCESS_APP_ID = "x-accessappid";

    /**
     * 关联id
     */
    public static final String CID = "x-cid";

    /**
     * 应用版本号
     */
    public static final String APP_VERSION = "x-appver";

    /**
     * 安全凭证
     */
    public static final String TOKEN = "x-token";

    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE = "x-devtype";

    /**
     * 系统ROM号
     */
    public static final String ROM_VER = "x-romver";

    /**
     * 请求id
     */
    public static final String REQUEST_ID = "x-requestid";

    /**
     * Content-Type
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Accept-Encoding，告知服务器，客户端支持Gzip压缩
     */
    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    /**
     * json格式
     */
    public static final String CONTENT_TYPE_VALUE = "application/json";

    /**
     * POST请求方式
     */
    public static final String POST_METHOD = "POST";

    /**
     * GET请求方式
     */
    public static final String GET_METHOD = "GET";

    /**
     * 安全上下文
     */
    public Context context;

    /**
     * 请求方法
     */
    public String httpMethod = POST_METHOD;

    /**
     * 用户Id
     */
    public static final String USER_ID = "x-userid";

    /**
     * 安全上下文构造接口
     *
     * @param context 安全上下文
     */
    public ConferenceHeaders(Context context) {
        // The context is kept as passed; setHeaders needs it to read the app version.
        this.context = context;
    }

    /**
     * 生成请求requestId
     *
     * @return 请求requestId
     */
    private String generateRequestUuid() {
        // A random UUID, so two requests practically never share an x-requestid, even when built
        // at the same moment.
        return UUID.randomUUID().toString();
    }

    /**
     * 向头中加入appId
     *
     * @param appId appId
     */
    public void setAppId(String appId) {
        addHeader(APP_ID, appId);
    }

    /**
     * 添加cid
     *
     * @param cid 关联id
     */
    public void setCid(String cid) {
        addHeader(CID, cid);
    }

    /**
     * 拼接请求头
     *
     * @param appId 用于查找初始化配置的appId
     */
    public void setHeaders(String appId) {
        addHeader(APP_VERSION, AppInfoUtil.getAppVersion(context));
        addHeader(ROM_VER, android.os.Build.VERSION.RELEASE);
        addHeader(REQUEST_ID, generateRequestUuid());
        addHeader(DEVICE_TYPE, DeviceTypeUtil.getDeviceType());
        addHeader(CONTENT_TYPE, CONTENT_TYPE_VALUE);
        addHeader(ACCEPT_ENCODING, "gzip");
        // Looks up the init entity by the given app id; if the lookup returns null, the next line
        // throws.
        InitEntity initEntity = SdkConfig.getInitEntity(appId);
        String accessAppid = initEntity.getAccessAppId();
        // A null or empty access app id is left out rather than sent as a blank header.
        if(!TextUtils.isEmpty(accessAppid))
        {
            addHeader(ACCESS_APP_ID, accessAppid);
        }
    }

    /**
     * 添加安全凭证
     *
     * @param token 安全凭证
     */
    public void setToken(String token) {
        // The value comes from the user info provider; NetHandler skips the list query when
        // x-token is missing or empty.
        addHeader(TOKEN, token);
    }

    /**
     * 向头中加入用户Id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        addHeader(USER_ID, userId);
    }
}
