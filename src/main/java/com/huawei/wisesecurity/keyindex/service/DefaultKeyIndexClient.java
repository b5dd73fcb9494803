/*
 * Implements the KeyIndex client facade. Each operation other than initKeyIndexSdk and the two
 * getters is gated by flags: initKeyIndexSdk must succeed first, and registerPubKey, which checks
 * init, must succeed before any group-key or cipher call. Group-key calls create or reuse a raw
 * group key, encrypt it for a list of receiver public keys through DefaultGroupKeyHandler, and
 * return wrapped keys plus a device-bound local group key JSON. The message calls and wrapGroupKey
 * turn that JSON back into a key through localGroupKeyMap, parsing each distinct string once. On
 * failure a KiException goes to ExceptionHandler and is rethrown, and any other exception becomes
 * KiException 7458003. registerPubKey and the group-key calls also report their outcome through
 * KfsReporter.
 */
package com.huawei.wisesecurity.keyindex.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.crypto.DataAESCipher;
import com.huawei.wisesecurity.keyindex.entity.PublicKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.EncryptGroupKeyResult;
import com.huawei.wisesecurity.keyindex.entity.groupkey.LocalGroupKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.Sender;
import com.huawei.wisesecurity.keyindex.entity.groupkey.WrappedGroupKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.WrappedGroupKeys;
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
import com.huawei.wisesecurity.keyindex.exception.ExceptionHandler;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.report.KfsReporter;
import com.huawei.wisesecurity.keyindex.report.KiServiceReportMsgBuilder;
import com.huawei.wisesecurity.keyindex.service.groupkey.DefaultGroupKeyHandler;
import com.huawei.wisesecurity.keyindex.service.groupkey.GroupKeyHandler;
import com.huawei.wisesecurity.keyindex.service.registerkey.DefaultRegisterKeyHandler;
import com.huawei.wisesecurity.keyindex.service.registerkey.RegisterKeyHandler;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.crypto.cipher.aes.AESCipher;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.spec.SecretKeySpec;

/**
 * Default implementation of {@link KeyIndexClient}.
 */
public class DefaultKeyIndexClient implements KeyIndexClient {
    public static final String TAG = "DefaultKeyIndexClient";

    /**
     * SDK 初始化成功为 true, 初始化失败或初始化未调用为 false。
     */
    public volatile boolean IS_INITED = false;

    /**
     * 公钥注册成功为 true，注册失败或未调用注册为 false。
     */
    public volatile boolean IS_REGISTERD = false;

    /**
     * Lock held by registerPubKey so that concurrent registrations do not interleave setting the
     * user info with the handler's register or maintenance steps.
     */
    public final Object object = new Object();

    /**
     * Android context passed to KfsReporter.onEvent when each reported call finishes.
     */
    public Context context = null;

    /**
     * 本地组密钥缓存。key 为 localGroupKey。
     */
    public Map<String, LocalGroupKeyCacheEntry> localGroupKeyMap = new ConcurrentHashMap<>();

    /**
     * 构造方法.
     *
     * @param context 上下文
     */
    public DefaultKeyIndexClient(Context context) throws KiException {
        // Stores the app context in the shared KiContext singleton, which every later call reads
        // through KiContext.getContext(); KeyIndex.getClient builds this class at most once.
        KiContext.getContext().setAppContext(context);
        this.context = context;
    }

    /**
     * 校验初始化是否成功.
     */
    private void checkInit() throws KiException {
        // IS_INITED is set true only at the end of a successful initKeyIndexSdk and is never reset
        // in this class; being volatile, a flag set on one thread is seen by calls on others.
        if (!IS_INITED) {
            throw new KiException(7458008, "initKeyIndexSdk not called");
        }
    }

    /**
     * 校验公钥是否已注册.
     */
    private void checkRegister() throws KiException {
        // IS_REGISTERD turns true only after registerPubKey's locked handler sequence returns, so
        // generateGroupKey and the other gated calls fail here with 7458009 until then.
        if (!IS_REGISTERD) {
            throw new KiException(7458009, "registerPubKey not called");
        }
    }

    /**
     * 生成 Sender.
     *
     * @param cryptoVersion 加密版本
     * @param encryptedPrivKeyStr epk
     * @param localPublicKeyStr lpk
     * @return Sender 组密钥发起者信息
     */
    private Sender genSender(
        CryptoVersion cryptoVersion, String encryptedPrivKeyStr, String localPublicKeyStr) throws KiException {
        // Sender carries what a receiver needs besides the per-key ciphertexts: the raw crypto
        // version string, the epk and lpk produced by encryptGroupKey, and the sender's app id,
        // uid and device id.
        Sender sender = new Sender();
        // User info is read from KiContext state that registerPubKey fills through setUserInfo,
        // which is why the callers first pass checkRegister.
        KiContext.UserInfo userInfo = KiContext.getContext().getUserInfo();

        sender.setCryptoVersion(cryptoVersion.getRawCvStr());
        sender.setEpk(encryptedPrivKeyStr);
        sender.setLpk(localPublicKeyStr);
        sender.setAppId(userInfo.getAppId());
        sender.setUid(userInfo.getUid());
        sender.setDeviceId(getDeviceId());
        return sender;
    }

    /**
     * 获取组密钥缓存.
     *
     * @param localGroupKey 组密钥
     * @return 组密钥缓存实体
     */
    private LocalGroupKeyCacheEntry getLocalGroupKeyCache(String localGroupKey) throws KiException {
        // The cache key is the whole local group key JSON string, so two JSON texts for the same
        // key are separate entries; two threads missing at once may each parse the string and put
        // an entry.
        if (localGroupKeyMap.containsKey(localGroupKey)) {
            LogKi.d(TAG, "get group key from cache");
            return localGroupKeyMap.get(localGroupKey);
        }

        // Parsing runs before the put, so a string that fails JSON, parameter or device checks
        // throws and is never cached; entries are never removed here.
        LocalGroupKeyCacheEntry localGroupKeyCacheEntry
            = new LocalGroupKeyCacheEntry(parseLocalGroupKey(localGroupKey));
        localGroupKeyMap.put(localGroupKey, localGroupKeyCacheEntry);
        return localGroupKeyCacheEntry;
    }

    /**
     * 解析本地组密钥.
     *
     * @param localGroupKey 组密钥
     * @return 组密钥
     */
    private LocalGroupKey parseLocalGroupKey(String localGroupKey) throws KiException {
        // Parse, then checkParam, then the device id comparison, so a local group key made on
        // another device is rejected with 7460001 even if otherwise valid.
        LocalGroupKey localGroupKeyObj = LocalGroupKey.fromJson(localGroupKey);
        localGroupKeyObj.checkParam();
        if (!localGroupKeyObj.getDeviceId().equals(KiContext.getContext().getDeviceId())) {
            throw new KiException(7460001, "local group key deviceId not match");
        }
        return localGroupKeyObj;
    }

    /*--------------------------------------对外提供的接口---------------------------------------------*/

    @Override
    public void initKeyIndexSdk(InitKeyIndexSdkReq req) throws KiException {
        // Everything, including reading the transaction id, sits inside the try, so for example a
        // null req raises NullPointerException and surfaces as KiException 7458003.
        try {
            LogKi.i(TAG, "initKeyIndexSdk start, transId : " + req.getTransId());

            req.checkParam();
            // Installs the caller's log instance; the start line above was written before this,
            // through LogKi's previous state.
            LogKi.init(req.getLogInstance());
            KiContext.getContext().setAppId(req.getAppId());

            // Set last, so the flag is true only when validation, log setup and the app id all
            // succeeded; a repeated call validates again and overwrites the app id.
            IS_INITED = true;
        } catch (KiException e) {
            LogKi.e(TAG, "initKeyIndexSdk get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            String msg = "initKeyIndexSdk get Exception : " + e.getMessage();
            LogKi.e(TAG, msg);
            throw new KiException(7458003, msg);
        } finally {
            LogKi.i(TAG, "initKeyIndexSdk end");
        }
    }

    @Override
    public void registerPubKey(RegisterPubKeyReq req) throws KiException {
        // checkInit runs before the report builder is created, so a call made before
        // initialization throws 7458008 and sends no report event.
        LogKi.i(TAG, "registerPubKey start, transId : " + req.getTransId());
        checkInit();

        KiServiceReportMsgBuilder builder =
            KiServiceReportMsgBuilder.buildEntry("registerPubKey", req.getTransId());
        try {
            // Parameter validation happens inside the try, so invalid input is recorded as a
            // failed report and passed to ExceptionHandler.
            req.checkParam();
            builder.setUid(req.getUid());

            synchronized (object) {
                KiContext kiContext = KiContext.getContext();
                // User info is set before the handler is built and initialised, inside the lock,
                // so each registration sees its own uid and country.
                kiContext.setUserInfo(req.getUid(), req.getSerCountry());
                RegisterKeyHandler handler = new DefaultRegisterKeyHandler(req.getTransId(), req.getAT());
                handler.init();

                // A key needing registration is uploaded; otherwise the existing registration gets
                // a heartbeat and the local checks and cleanup below.
                if (handler.needRegisterPubKey()) {
                    handler.registerPubKey();
                } else {
                    // Errors in these maintenance steps are only logged and do not fail
                    // registration; the first failure skips the remaining steps, e.g. if
                    // checkOPKMPK throws, neither the crypto version check nor removeUsedKeys
                    // runs.
                    try {
                        handler.heartBeat();
                        handler.checkOPKMPK();
                        handler.checkLocalSDKCryptoVersion();
                        handler.removeUsedKeys();
                    } catch (Exception e) {
                        LogKi.e(TAG, "registerPubKey get Exception : " + e.getMessage());
                    }
                }
            }

            // Reached only when the locked block completed, including the case where the
            // maintenance steps failed and were swallowed.
            IS_REGISTERD = true;
            builder.buildSuccess();
        } catch (KiException e) {
            builder.buildFail(e);
            LogKi.e(TAG, "registerPubKey get KiException : " + e.getMessage());
            // Only this path hands ExceptionHandler a Bundle, carrying the transaction id and
            // access token of the failed request.
            Bundle bundle = new Bundle();
            bundle.putString("transactionId", req.getTransId());
            bundle.putString("accessToken", req.getAT());

            ExceptionHandler.handle(e, bundle);
            throw e;
        } catch (Exception e) {
            builder.buildFail(e);
            String msg = "registerPubKey get Exception : " + e.getMessage();
            LogKi.e(TAG, msg);
            throw new KiException(7458003, msg);
        } finally {
            // Runs on success and on failure; by now the builder holds either buildSuccess or
            // buildFail.
            KfsReporter.onEvent(context, builder);
            LogKi.i(TAG, "registerPubKey end");
        }
    }

    @Override
    public GenerateGroupKeyRsp generateGroupKey(GenerateGroupKeyReq req) throws KiException {
        LogKi.i(TAG, "generateGroupKey start, transId : " + req.getTransId());
        checkInit();
        checkRegister();

        GenerateGroupKeyRsp generateGroupKeyRsp;
        KiServiceReportMsgBuilder builder =
            KiServiceReportMsgBuilder.buildEntry("generateGroupKey", req.getTransId());

        try {
            req.checkParam();

            KiContext kiContext = KiContext.getContext();
            // The crypto version for a new group key comes from KiContext by the request's service
            // type; wrapGroupKey later reuses the version recorded in the local group key instead.
            CryptoVersion cryptoVersion = kiContext.getCryptoVersion(req.getServiceType());

            GroupKeyHandler groupKeyHandler = new DefaultGroupKeyHandler();
            // Raw group key bytes; they leave this method only inside the encrypted group keys and
            // the local group key.
            byte[] groupKey = groupKeyHandler.genGroupKey(cryptoVersion);

            ArrayList<PublicKey> publicKeyList = KeyUtil.parsePublicKeys(req.getPublicKeys());
            // Encrypts the one group key for all parsed receiver keys; failures are carried as
            // failInfos in the response, and the call is still reported as a success.
            EncryptGroupKeyResult encryptResult = groupKeyHandler.encryptGroupKey(publicKeyList, groupKey,
                    cryptoVersion);
            LogKi.i(TAG, "generate group key list OK");
            // The local group key is this device's own stored form of the same group key;
            // parseLocalGroupKey later accepts it only on a matching device id.
            LocalGroupKey localGroupKey = groupKeyHandler.genLocalGroupKey(groupKey, cryptoVersion);
            LogKi.i(TAG, "generate local group key OK");

            WrappedGroupKeys wrappedGroupKeys = new WrappedGroupKeys();
            wrappedGroupKeys.setSender(genSender(cryptoVersion, encryptResult.getEpk(), encryptResult.getLpk()));
            wrappedGroupKeys.setGroupKeys(encryptResult.getGroupKeys());

            generateGroupKeyRsp = new GenerateGroupKeyRsp();
            // Returned as a JSON string, the same text wrapGroupKey, encryptMessage and
            // decryptMessage accept; it is not put in localGroupKeyMap here, so its first use
            // parses it.
            generateGroupKeyRsp.setLocalGroupKey(JSONUtil.toJson(localGroupKey));
            generateGroupKeyRsp.setWrappedGroupKeys(wrappedGroupKeys);
            generateGroupKeyRsp.setFailInfo(encryptResult.getFailInfos());

            builder.buildSuccess();
            return generateGroupKeyRsp;
        } catch (KiException e) {
            builder.buildFail(e);
            LogKi.e(TAG, "generateGroupKey get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            builder.buildFail(e);
            String msg = "generateGroupKey get Exception : " + e.getMessage();
            LogKi.e(TAG, msg);
            throw new KiException(7458003, msg);
        } finally {
            KfsReporter.onEvent(context, builder);
            LogKi.i(TAG, "generateGroupKey end");
        }
    }

    @Override
    public ReEncryptGroupKeyRsp reEncryptGroupKey(ReEncryptGroupKeyReq req) throws KiException {
        LogKi.i(TAG, "reEncryptGroupKey start, transId : " + req.getTransId());
        checkInit();
        checkRegister();

        ReEncryptGroupKeyRsp reEncryptGroupKeyRsp;
        KiServiceReportMsgBuilder builder =
            KiServiceReportMsgBuilder.buildEntry("reEncryptGroupKey", req.getTransId());

        try {
            req.checkParam();

            // The incoming wrapped key is parsed and checked before any handler work, so bad JSON
            // or missing fields fail without touching key material.
            WrappedGroupKey oriWrappedGroupKey = JSONUtil.fromJson(
                    req.getWrappedGroupKey(), WrappedGroupKey.class);
            oriWrappedGroupKey.checkParam();

            GroupKeyHandler groupKeyHandler = new DefaultGroupKeyHandler();
            // The handler turns a received wrapped group key into a local group key for this
            // device, which is returned as JSON like generateGroupKey's.
            LocalGroupKey localGroupKey = groupKeyHandler.reEncryptGroupKey(oriWrappedGroupKey);
            LogKi.i(TAG, "generate local group key OK");

            builder.buildSuccess();
            reEncryptGroupKeyRsp = new ReEncryptGroupKeyRsp(JSONUtil.toJson(localGroupKey));
            return reEncryptGroupKeyRsp;
        } catch (KiException e) {
            builder.buildFail(e);
            LogKi.e(TAG, "reEncryptGroupKey get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            builder.buildFail(e);
            String msg = "reEncryptGroupKey get Exception : " + e.getMessage();
            LogKi.e(TAG, msg);
            throw new KiException(7458003, msg);
        } finally {
            KfsReporter.onEvent(context, builder);
            LogKi.i(TAG, "reEncryptGroupKey end");
        }
    }

    @Override
    public WrapGroupKeyRsp wrapGroupKey(WrapGroupKeyReq req) throws KiException {
        LogKi.i(TAG, "wrapGroupKey start, transId : " + req.getTransId());
        checkInit();
        checkRegister();

        WrapGroupKeyRsp wrapGroupKeyRsp;
        KiServiceReportMsgBuilder builder =
            KiServiceReportMsgBuilder.buildEntry("wrapGroupKey", req.getTransId());
        try {
            req.checkParam();

            // Receiver keys are parsed before the local group key is looked up, so a malformed
            // public key list fails without parsing or caching the local key.
            ArrayList<PublicKey> publicKeyList = KeyUtil.parsePublicKeys(req.getPublicKeys());
            LogKi.i(TAG, "parse public key list OK");

            // Goes through the cache, so the device id check applies and repeated wraps of the
            // same JSON string skip parsing.
            LocalGroupKeyCacheEntry localGroupKeyCacheEntry = getLocalGroupKeyCache(req.getLocalGroupKey());
            byte[] groupKey = localGroupKeyCacheEntry.getGroupKey();
            // Rewrapping uses the version stored with the key, keeping the new wrapped keys
            // consistent with the local group key rather than the current service-type version.
            CryptoVersion cryptoVersion = localGroupKeyCacheEntry.getCryptoVersion();

            GroupKeyHandler groupKeyHandler = new DefaultGroupKeyHandler();
            EncryptGroupKeyResult result =
                groupKeyHandler.encryptGroupKey(publicKeyList, groupKey, cryptoVersion);
            LogKi.i(TAG, "generate group key list OK");

            WrappedGroupKeys wrappedGroupKeys = new WrappedGroupKeys();
            wrappedGroupKeys.setSender(genSender(cryptoVersion, result.getEpk(), result.getLpk()));
            wrappedGroupKeys.setGroupKeys(result.getGroupKeys());

            wrapGroupKeyRsp = new WrapGroupKeyRsp();
            wrapGroupKeyRsp.setWrappedGroupKeys(wrappedGroupKeys);
            // As in generateGroupKey, failures for some receivers travel in failInfo while the
            // call still returns and reports success.
            wrapGroupKeyRsp.setFailInfo(result.getFailInfos());

            builder.buildSuccess();
            return wrapGroupKeyRsp;
        } catch (KiException e) {
            builder.buildFail(e);
            LogKi.e(TAG, "wrapGroupKey get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            builder.buildFail(e);
            String msg = "wrapGroupKey get Exception : " + e.getMessage();
            LogKi.e(TAG, msg);
            throw new KiException(7458003, msg);
        } finally {
            KfsReporter.onEvent(context, builder);
            LogKi.i(TAG, "wrapGroupKey end");
        }
    }

    @Override
    public EncryptDataRsp encryptData(EncryptDataReq req) throws KiException {
        LogKi.i(TAG, "encryptData start, transId : " + req.getTransId());
        checkInit();
        checkRegister();
        try {
            req.checkParam();
            // Unlike the message methods, the algorithm is chosen by the crypto version string and
            // type given in the request, and the key is supplied by the caller rather than a group
            // key.
            CryptoVersion cryptoVersion = CryptoVersion.fromString(req.getCryptoVersion());
            CipherAlg cipherAlg = cryptoVersion.getCipherAlgByType(req.getCryptoVersionType());

            byte[] iv = req.getIv();
            // Without a caller IV a random one of the algorithm's IV length is made; it is
            // returned with the ciphertext and must be passed back to decryptData.
            if (iv == null) {
                iv = KeyUtil.generateRandomBytes(cipherAlg.getIvLen());
            }

            byte[] cipherText = new DataAESCipher(cipherAlg)
                .withKey(req.getKey())
                .withIv(iv)
                .withPlainText(req.getPlainText())
                .doEncrypt();
            // No KfsReporter event is sent for data or message calls; only the start and end lines
            // are logged.
            return new EncryptDataRsp(iv, cipherText);
        } catch (KiException e) {
            LogKi.e(TAG, "encryptData get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            String msg = "encryptData get exception : " + e.getMessage();
            throw new KiException(7458003, msg);
        } finally {
            LogKi.i(TAG, "encryptData end");
        }
    }

    @Override
    public EncryptMessageRsp encryptMessage(EncryptMessageReq req) throws KiException {
        LogKi.i(TAG, "encryptMessage start, transId : " + req.getTransId());
        checkInit();
        checkRegister();
        try {
            req.checkParam();
            LocalGroupKeyCacheEntry localGroupKeyCacheEntry = getLocalGroupKeyCache(req.getLocalGroupKey());

            byte[] groupKey = localGroupKeyCacheEntry.getGroupKey();
            CryptoVersion cryptoVersion = localGroupKeyCacheEntry.getCryptoVersion();
            // Message encryption always uses the "MC" algorithm of the crypto version stored with
            // the local group key.
            CipherAlg cipherAlg = cryptoVersion.getCipherAlgByType("MC");

            // A fresh random IV on every call, so encrypting the same text twice gives different
            // ciphertexts; the IV is returned and decryptMessage needs it.
            byte[] iv = KeyUtil.generateRandomBytes(cipherAlg.getIvLen());

            // The cached raw group key bytes are used directly as the AES key.
            AESCipher.Builder builder = new AESCipher.Builder()
                .withAlg(cipherAlg).withKey(new SecretKeySpec(groupKey, "AES")).withIv(iv);
            byte[] cipherText = builder.build().getEncryptHandler().from(req.getPlainText()).to();

            return new EncryptMessageRsp(cipherText, iv);
        } catch (KiException e) {
            LogKi.e(TAG, "encryptMessage get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            String msg = "encryptMessage get exception : " + e.getMessage();
            throw new KiException(7458003, msg);
        } finally {
            LogKi.i(TAG, "encryptMessage end");
        }
    }

    @Override
    public DecryptDataRsp decryptData(DecryptDataReq req) throws KiException {
        LogKi.i(TAG, "decryptData start, transId : " + req.getTransId());
        checkInit();
        checkRegister();
        try {
            req.checkParam();

            // Decryption must be given the same crypto version, type, key and IV that encryptData
            // used, or the algorithm or key will not match.
            CryptoVersion cryptoVersion = CryptoVersion.fromString(req.getCryptoVersion());
            CipherAlg cipherAlg = cryptoVersion.getCipherAlgByType(req.getCryptoVersionType());

            byte[] plainText = new DataAESCipher(cipherAlg)
                .withKey(req.getKey())
                .withIv(req.getIv())
                .withCipherText(req.getCipherText())
                .doDecrypt();
            return new DecryptDataRsp(plainText);
        } catch (KiException e) {
            LogKi.e(TAG, "decryptData get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            String msg = "encryptData get exception : " + e.getMessage();
            throw new KiException(7458003, msg);
        } finally {
            LogKi.i(TAG, "decryptData end");
        }
    }

    @Override
    public DecryptMessageRsp decryptMessage(DecryptMessageReq req) throws KiException {
        LogKi.i(TAG, "decryptMessage start, transId : " + req.getTransId());
        checkInit();
        checkRegister();

        try {
            req.checkParam();
            // Same cache lookup as encryption, so a local group key from another device fails here
            // with 7460001.
            LocalGroupKeyCacheEntry localGroupKeyCacheEntry = getLocalGroupKeyCache(req.getLocalGroupKey());
            byte[] groupKey = localGroupKeyCacheEntry.getGroupKey();
            CryptoVersion cryptoVersion = localGroupKeyCacheEntry.getCryptoVersion();
            CipherAlg cipherAlg = cryptoVersion.getCipherAlgByType("MC");

            // The IV comes from the request and must be the one encryptMessage returned with this
            // ciphertext.
            AESCipher.Builder builder = new AESCipher.Builder()
                .withAlg(cipherAlg).withKey(new SecretKeySpec(groupKey, "AES")).withIv(req.getIv());

            byte[] plainText = builder.build().getDecryptHandler().from(req.getCipherText()).to();
            return new DecryptMessageRsp(plainText);
        } catch (KiException e) {
            LogKi.e(TAG, "decryptMessage get KiException : " + e.getMessage());
            ExceptionHandler.handle(e);
            throw e;
        } catch (Exception e) {
            String msg = "decryptMessage get exception : " + e.getMessage();
            throw new KiException(7458003, msg);
        } finally {
            LogKi.i(TAG, "decryptMessage end");
        }
    }

    @Override
    public String getDeviceId() throws KiException {
        // Needs neither init nor registration; it is the id genSender puts in Sender and
        // parseLocalGroupKey compares against.
        return KiContext.getContext().getDeviceId();
    }

    @Override
    public String getCryptoVersion(String localGroupKey) throws KiException {
        // A null or empty string gives 7458000 before any parsing.
        if (TextUtils.isEmpty(localGroupKey)) {
            throw new KiException(7458000, "get empty local group key");
        }
        // Parses directly, bypassing and not filling the cache, yet still applies the device id
        // check, so a foreign key throws 7460001; init and registration are not required.
        return this.parseLocalGroupKey(localGroupKey).getCryptoVersion();
    }
}
