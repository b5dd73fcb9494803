package com.huawei.wisesecurity.keyindex.service;

import com.huawei.wisesecurity.keyindex.entity.req.DecryptDataReq;
import com.huawei.wisesecurity.keyindex.entity.req.DecryptMessageReq;
import com.huawei.wisesecurity.keyindex.entity.req.EncryptDataReq;
import com.huawei.wisesecurity.keyindex.entity.req.EncryptMessageReq;
import com.huawei.wisesecurity.keyindex.entity.req.GenerateGroupKeyReq;
import com.huawei.wisesecurity.keyindex.entity.req.InitKeyIndexSdkReq;
import com.huawei.wisesecurity.keyindex.entity.req.ReEncryptGroupKeyReq;
import com.huawei.wisesecurity.keyindex.entity.req.RegisterPubKeyReq;
import com.huawei.wisesecurity.keyindex.entity.req.WrapGroupKeyReq;
import com.huawei.wisesecurity.keyindex.entity.rsp.DecryptDataRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.DecryptMessageRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.EncryptDataRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.EncryptMessageRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.GenerateGroupKeyRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.ReEncryptGroupKeyRsp;
import com.huawei.wisesecurity.keyindex.entity.rsp.WrapGroupKeyRsp;
import com.huawei.wisesecurity.keyindex.exception.KiException;

/**
 * The client of KeyIndex SDK services.
 *
 */
public interface KeyIndexClient {
    /**
     * 初始化 KeyIndex SDK.
     *
     * @param req 请求参数
     */
    void initKeyIndexSdk(InitKeyIndexSdkReq req) throws KiException;

    /**
     * 将公钥注册到云侧.
     *
     * @param req 请求参数
     */
    void registerPubKey(RegisterPubKeyReq req) throws KiException;

    /**
     * 生成组密钥.
     *
     * @param req 请求参数
     * @return GenerateGroupKeyRsp
     * @throws KiException exception
     */
    GenerateGroupKeyRsp generateGroupKey(GenerateGroupKeyReq req) throws KiException;

    /**
     * 重新加密组密钥.
     *
     * <pre>
     * 将 WrappedGroupKey Json 字符串转化为本地组密钥，如果操作成功，返回 localGroupKey。
     * </pre>
     *
     * @param req 请求参数
     * @return ReEncryptGroupKeyRsp
     * @throws KiException exception
     */
    ReEncryptGroupKeyRsp reEncryptGroupKey(ReEncryptGroupKeyReq req) throws KiException;

    /**
     * 包装组密钥.
     *
     * <pre>
     * 接口需要已经有的组密钥 Json 和接收方公钥列表，如果操作成功将返回 WrappedGroupKeys。
     * </pre>
     *
     * @param req 请求参数
     * @return WrapGroupKeyRsp
     */
    WrapGroupKeyRsp wrapGroupKey(WrapGroupKeyReq req) throws KiException;

    /**
     * 给指定字段加密.
     *
     * @param req 请求参数
     */
    EncryptDataRsp encryptData(EncryptDataReq req) throws KiException;

    /**
     * 消息加密.
     *
     * @param req 请求参数
     * @return EncryptMessageRsp
     */
    EncryptMessageRsp encryptMessage(EncryptMessageReq req) throws KiException;

    /**
     * 字段解密.
     *
     * @param req 请求参数
     * @return DecryptDataRsp 请求体
     */
    DecryptDataRsp decryptData(DecryptDataReq req) throws KiException;

    /**
     * 消息解密.
     *
     * @param req 请求参数
     * @return DecryptMessageRsp请求体
     */
    DecryptMessageRsp decryptMessage(DecryptMessageReq req) throws KiException;

    /**
     * 获取deviceId.
     *
     * @return deviceId
     */
    String getDeviceId() throws KiException;

    /**
     * 获取本地组密钥加密方式.
     *
     * @param localGroupKey localGroupKey
     * @return 加密版本字符串
     */
    String getCryptoVersion(String localGroupKey) throws KiException;
}
