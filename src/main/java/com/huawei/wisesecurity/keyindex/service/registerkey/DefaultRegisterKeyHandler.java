/*
 * Drives key registration for one user against the key index server. init binds the shared
 * UserKeyManager singleton to the current uid and sets up configuration. Configuration comes from
 * local storage, else from the server, else from defaults. The other steps use the userKeyManager
 * and commonCfg fields that init sets, so init must run first. The steps are public-key
 * registration, the SDK crypto version report, the OPK/MPK upload, the heartbeat and cleanup of
 * used keys. The heartbeat may trigger re-registration when the server answers 4011.
 */
package com.huawei.wisesecurity.keyindex.service.registerkey;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.config.CommonCfg;
import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.config.CryptoVersionUtil;
import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.config.SDKCryptoVersion;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.remote.NetUtil;
import com.huawei.wisesecurity.keyindex.remote.entity.ConfigResponse;
import com.huawei.wisesecurity.keyindex.remote.entity.ErrorResponse;
import com.huawei.wisesecurity.keyindex.remote.entity.HeartBeatResponse;
import com.huawei.wisesecurity.keyindex.service.key.UserKeyManager;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;

import java.util.Map;

public class DefaultRegisterKeyHandler implements RegisterKeyHandler {
    public static final String TAG = "DefaultRegisterKeyHandler";

    public String transactionId;

    public String accessToken;

    /**
     * Set only in init, so any method that reads it before init throws NullPointerException.
     */
    public UserKeyManager userKeyManager;

    /**
     * Holds the config read at the end of initKeyIndexConfig.
     */
    public CommonCfg commonCfg;

    public DefaultRegisterKeyHandler(String transactionId, String accessToken) {
        this.transactionId = transactionId;
        this.accessToken = accessToken;
    }

    private void initKeyIndexConfig() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- init KeyIndexConfig start");
        CommonCfg commonCfg = KiConfig.getLocalCommonCfg();
        Map<String, CryptoVersion> cryptoVersionMap = CryptoVersionUtil.getLocalCryptoVersion();

        // Both the common config and the crypto version map must be stored locally. If either is
        // missing, the whole config is fetched from the server.
        if (commonCfg != null && cryptoVersionMap != null) {
            // 加载本地配置文件
            KiContext.getContext().setConfig(commonCfg, cryptoVersionMap);
            LogKi.i(TAG, "load KeyIndexConfig from config OK");
        } else {
            // 从keyIndexServer获取配置
            try {
                NetUtil.getInstance().initKeyIndexConfig(transactionId, accessToken);
                LogKi.i(TAG, "get KeyIndexConfig from server OK");
            } catch (KiException e) {
                LogKi.e(TAG, "get KeyIndexConfig from server failed, use default config");
                // A server failure is not propagated: init still succeeds, using default settings.
                KiConfig.setDefaultConfig();
            }
        }

        // The local commonCfg may be null on the else branch, so the field takes whatever
        // KiContext holds once any branch has finished.
        this.commonCfg = KiContext.getContext().getCommonCfg();
        LogKi.i(TAG, "[RegisterKey] ----- init KeyIndexConfig end");
    }

    /**
     * Returns 200 when the response carries no error and 4011 after re-registering the public key.
     * Code 4002 throws 7460001, asking the caller to re-init, and any other code throws 7458006.
     * heartBeat parses the body only on 200.
     */
    private int parseHeartBeatResponse(Response<String> response) throws KiException {
        ErrorResponse errorResponse = NetUtil.getErrorResponse(response);

        if (errorResponse != null) { // 心跳返回码非200
            if (errorResponse.getResultCode() == 4011) {
                LogKi.i(TAG, "keyIndex Server return 4011, reRegisterPubKey");
                // registerPubKey also refreshes the last access time, so the next heartbeat waits
                // a full interval even though this one stops early.
                registerPubKey();
                return 4011;
            } else if (errorResponse.getResultCode() == 4002) {
                LogKi.e(TAG, "keyIndex server return 4002, need reInit");
                throw new KiException(7460001, "keyIndex server return 4002, need reInit");
            } else {
                String errMsg = "keyIndex server return bad response error code " + errorResponse.getResultCode() + ", errorMsg:" + errorResponse.getResultMsg();
                LogKi.e(TAG, errMsg);
                throw new KiException(7458006, errMsg);
            }
        }

        return 200;
    }

    /**
     * The server is told first. If that call throws, the local version is not updated, so the next
     * check reports again.
     */
    private void reportAndUpdateSDKCryptoVersion() throws KiException {
        NetUtil.getInstance().updateSDKCryptoVersion(transactionId, accessToken, CryptoVersionUtil.getSDKCryptoVersionStr());
        CryptoVersionUtil.updateLocalSDKCryptoVersion();
    }

    @Override
    public void checkLocalSDKCryptoVersion() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- checkLocalSDKCryptoVersion start");
        String localSdkCryptoVersionStr = CryptoVersionUtil.getLocalSDKCryptoVersionStr();
        // An empty stored version means no version has been recorded yet, so it is reported.
        if (TextUtils.isEmpty(localSdkCryptoVersionStr)) {
            reportAndUpdateSDKCryptoVersion();
        } else {
            SDKCryptoVersion localSdkCryptoVersion = JSONUtil.fromJson(localSdkCryptoVersionStr, SDKCryptoVersion.class);
            // 本地SDK密码版本信息发生变化，重新构造后向server上报
            if (!CryptoVersionUtil.getSDKCryptoVersion().equals(localSdkCryptoVersion)) {
                reportAndUpdateSDKCryptoVersion();
            }
        }
        LogKi.i(TAG, "[RegisterKey] ----- checkLocalSDKCryptoVersion end");
    }

    @Override
    public void checkOPKMPK() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- checkOPKMPK start");
        String SPKMPKParam = userKeyManager.buildCheckOPKMPKParam(commonCfg);
        // A null parameter means UserKeyManager found nothing to upload, so no request is made.
        if (SPKMPKParam != null) {
            NetUtil.getInstance().uploadOPKMPK(transactionId, accessToken, SPKMPKParam);
            // OTK status is refreshed only after the upload returns without throwing.
            userKeyManager.refreshOtkStatus();
        }
        LogKi.i(TAG, "[RegisterKey] ----- checkOPKMPK end");
    }

    @Override
    public void heartBeat() throws KiException {
        long lastHeartbeatTime = KiConfig.getLastAccessTime();
        long currentTime = System.currentTimeMillis();
        // Milliseconds are converted to whole seconds. For example, a last access at 1,000,000 ms
        // and now 4,600,000 ms gives 3600. With an interval of 3600 the heartbeat proceeds; at
        // 3599 it returns early.
        long timeDelta = (currentTime - lastHeartbeatTime) / 1000;
        if (timeDelta < commonCfg.getHeartbeatInterval()) {
            return;
        }

        LogKi.i(TAG, "[RegisterKey] ----- heart beat start");
        Response<String> response = NetUtil.getInstance().heartBeat(transactionId, accessToken, userKeyManager.getLpkPublicKey());
        // Config, one-time keys and the last access time are updated only on a 200 response. The
        // 4011 path updates the time inside registerPubKey instead.
        if (parseHeartBeatResponse(response) == 200) {
            HeartBeatResponse heartBeatResponse = JSONUtil.fromJson(response.getBody(), HeartBeatResponse.class);
            ConfigResponse configResponse = JSONUtil.fromJson(heartBeatResponse.getCfg(), ConfigResponse.class);
            Map<String, CryptoVersion> cryptoVersionMap = CryptoVersionUtil.genCryptoVersionFromStringMap(configResponse.getCryptoCfg());

            KiConfig.saveCommonCfg(configResponse.getCommonCfg());
            CryptoVersionUtil.saveCryptoVersion(cryptoVersionMap);
            // The new config is saved locally and applied to KiContext, while this.commonCfg keeps
            // the object read during init.
            KiContext.getContext().setConfig(configResponse.getCommonCfg(), cryptoVersionMap);

            // The server's count of available one-time keys tells UserKeyManager how to refresh
            // them.
            userKeyManager.refreshOneTimeKeyPair(heartBeatResponse.getAvailableOTPs());
            // 更新上次心跳时间
            KiConfig.updateLastAccessTime();
        }
        LogKi.i(TAG, "[RegisterKey] ----- heart beat end");
    }

    @Override
    public void init() throws KiException {
        // 初始化userKeyManager
        String uid = KiContext.getContext().getUserInfo().getUid();
        // The uid is read before KiContext.init() runs.
        KiContext.getContext().init();
        // UserKeyManager.instance is a single shared object, so its key state is common to every
        // handler instance.
        userKeyManager = UserKeyManager.instance;
        userKeyManager.init(uid);
        // 初始化密码配置信息
        initKeyIndexConfig();
    }

    @Override
    public boolean needRegisterPubKey() {
        // 判断本地是否是第一次注册
        return !userKeyManager.isLPKRegistered();
    }

    @Override
    public void registerPubKey() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- register pubKey start");
        // Needs commonCfg, so initKeyIndexConfig must have run.
        String registerParam = userKeyManager.buildRegisterPubKeyParam(commonCfg);
        NetUtil.getInstance().registerPubKey(transactionId, accessToken, registerParam);

        // The current SDK crypto version is stored after registration, so a following
        // checkLocalSDKCryptoVersion finds it and does not report it again.
        CryptoVersionUtil.updateLocalSDKCryptoVersion();
        // LPK and OTK status are refreshed only after the server accepted the registration, since
        // a failure above throws first.
        userKeyManager.refreshLpkStatus();
        userKeyManager.refreshOtkStatus();
        // 注册公钥成功，更新上次心跳时间
        KiConfig.updateLastAccessTime();
        LogKi.i(TAG, "[RegisterKey] ----- register pubKey end");
    }

    @Override
    public void removeUsedKeys() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- removeUsedKeys start");
        // The OTK time-to-live from the config decides which used keys UserKeyManager removes.
        userKeyManager.removeUsedKeys(commonCfg.getOTKTtl());
        LogKi.i(TAG, "[RegisterKey] ----- removeUsedKeys end");
    }
}
