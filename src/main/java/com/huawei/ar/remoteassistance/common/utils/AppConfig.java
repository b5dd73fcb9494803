package com.huawei.ar.remoteassistance.common.utils;

import com.huawei.ar.remoteassistance.R;

import unnamed.AppContext;

/**
 * App配置
 *
 */
public class AppConfig {
    /**
     * 版本号
     */
    public static final int VERSION_CODE = 20210721;

    /**
     * 默认大小
     */
    public static final int DEFAULT_SIZE = 5;

    /**
     * The SNS address set at run time in place of sns_http_base (null: the setting)
     */
    private static volatile String snsHttpBase;

    private AppConfig() {
    }

    /**
     * ara地址
     *
     * @return ara地址
     */
    public static String getAraHttpBase() {
        // These getters read resources through the application context, so AppContext must already
        // be set, and results follow the current configuration.
        return AppContext.getContext().getString(R.string.ara_http_base);
    }

    /**
     * 开源声明
     *
     * @return 开源声明
     */
    public static String getOpenSourceNote() {
        return AppContext.getContext().getString(R.string.ar_hw_opensource_note);
    }

    /**
     * sns地址
     *
     * @return sns地址
     */
    public static String getSnsHttpBase() {
        String url = snsHttpBase;
        return url != null ? url : AppContext.getContext().getString(R.string.sns_http_base);
    }

    /**
     * Points the app at an SNS server at run time, in place of sns_http_base.
     *
     * @param url sns地址
     */
    public static void setSnsHttpBase(String url) {
        snsHttpBase = url;
    }

    /**
     * 根据id获取string
     *
     * @param stringResId 资源id
     * @return 获取id的String字符串资源
     */
    public static String getStringById(int stringResId) {
        // Throws Resources.NotFoundException if the id is not a string resource.
        return AppContext.getContext().getString(stringResId);
    }
}
