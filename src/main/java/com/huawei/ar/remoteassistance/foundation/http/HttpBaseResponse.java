package com.huawei.ar.remoteassistance.foundation.http;

/**
 * 统一响应报文类
 *
 */
public class HttpBaseResponse<T> {
    /**
     * 返回数据内容
     */
    private T data;

    /**
     * 返回码
     */
    private int resultCode;

    /**
     * 返回描述
     */
    private String resultDesc;

    /**
     * 获取返回数据
     *
     * @return 返回数据
     */
    public T getData() {
        // This may be null. Check resultCode before relying on it.
        return data;
    }

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getResultCode() {
        // This is 0 until set, which matches none of the HttpResultCode constants.
        return resultCode;
    }

    /**
     * 获取返回描述
     *
     * @return 返回描述
     */
    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * 设置返回数据
     *
     * @param data 返回数据
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * 设置结果码
     *
     * @param resultCode 结果码
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置结果描述
     *
     * @param resultDesc 结果描述
     */
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
