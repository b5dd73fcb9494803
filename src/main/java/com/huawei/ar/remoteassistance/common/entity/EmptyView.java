/*
 * Implements every BaseView callback as an empty method, so callers can subclass it and override
 * only what they need, as the push token uploader does.
 */
package com.huawei.ar.remoteassistance.common.entity;

import unnamed.BaseView;

/**
 * 空页面监听器
 *
 */
public class EmptyView implements BaseView {
    @Override
    public void onSuccess(String requestId, Object object, Object object2) {
    }

    @Override
    public void onFail(String requestId, String msg, int errCode, boolean isNetwork, boolean isRepair) {
    }

    @Override
    public void onFinish(String requestId) {
    }

    @Override
    public void start(String requestId, String msg, boolean isCancel) {
    }
}
