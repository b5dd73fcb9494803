/*
 * Builds "commonService" report messages for one API call. buildEntry fills the fixed fields from
 * KiContext: app id, API name, package, transaction id, SDK version, APK version, client type and
 * call time. The caller then finishes the message with buildSuccess or one of the buildFail
 * overloads, which set the result fields and call setCostTime. Extra fields go into the inherited
 * linkedHashMap under fixed keys.
 */
package com.huawei.wisesecurity.keyindex.report;

import android.content.Context;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.utils.DigestUtil;
import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

/**
 * Report call api message.
 */
public class KiServiceReportMsgBuilder extends BaseReportMsgBuilder {

    public static final String TAG = "KiServiceReportMsgBuilder";
    public static final int STATUS_CODE_SUCCESS = 0;
    public static final int STATUS_CODE_FAIL = 1;


    /**
     * KiContext must already hold user info and an application context, or this throws. The call
     * time is stamped here, before either finishing method runs.
     */
    public static KiServiceReportMsgBuilder buildEntry(String apiName, String transId) {

        KiServiceReportMsgBuilder builder = new KiServiceReportMsgBuilder();
        builder.setAppId(KiContext.getContext().getUserInfo().getAppId());
        builder.setApiName(apiName);
        builder.setPackageName(KiContext.getContext().getAppContext().getPackageName());
        builder.setTransId(transId);
        builder.setVersion("1.0.0.300");
        builder.setApkVersion(getApkVersionName());
        builder.setClientType();
        builder.setCallTime();
        return builder;
    }

    /**
     * Returns an empty string instead of throwing when the package lookup fails.
     */
    public static String getApkVersionName() {
        String appVerName = "";
        try {
            Context context = KiContext.getContext().getAppContext();
            appVerName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogKi.e(TAG, "get apk version name fail : " + e.getMessage());
        }
        return appVerName;
    }

    @Override
    public String getEventId() {
        return "commonService";
    }

    private void setApkVersion(String apkVersion) {
        this.linkedHashMap.put("apkVersion", apkVersion);
    }

    private void setClientType() {
        this.linkedHashMap.put("clientType", "1");
    }

    private void setUidHash(String uidHash) {
        this.linkedHashMap.put("uidHash", uidHash);
    }

    /**
     * Keeps the KiException's own code and message and marks the status as STATUS_CODE_FAIL (1).
     */
    public void buildFail(KiException e) {
        this.setInnerErrorCode(e.getCode());
        this.setInnerErrorMsg(e.getMessage());
        this.setStatusCode(STATUS_CODE_FAIL);
        this.setCostTime();
    }

    /**
     * Success reports STATUS_CODE_SUCCESS (0) as the inner error code.
     */
    public void buildSuccess() {
        this.setInnerErrorCode(STATUS_CODE_SUCCESS);
        this.setCostTime();
    }

    /**
     * If digesting fails, the uidHash field is simply left out of the message.
     */
    public void setUid(String uid) {
        try {
            // Only a digest of the uid is reported
            this.setUidHash(DigestUtil.digestHex(uid));
        } catch (KiException e) {
            LogKi.w(TAG, "set uid get exception : " + e.getMessage());
        }
    }

    /**
     * A generic exception carries no code, so a fixed inner error code is reported instead.
     */
    public void buildFail(Exception e) {
        this.setInnerErrorCode(7458003);
        this.setInnerErrorMsg(e.getMessage());
        this.setStatusCode(STATUS_CODE_FAIL);
        this.setCostTime();
    }
}
