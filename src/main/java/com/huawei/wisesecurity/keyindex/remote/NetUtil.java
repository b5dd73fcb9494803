/*
 * Sends the key-index SDK's server requests. Each call builds identity headers, resolves the base
 * URL through GrsUtil and sends through the shared RemoteRestClient. The client is a static field
 * created lazily in getInstance, so the instance methods rely on getInstance having run first.
 * Every call opens a report entry with the user ID, marks success once the request passes, marks
 * failure only on IOException, and sends the entry in finally. I/O failures and server error
 * replies both surface as KiException 7458006, and initKeyIndexConfig also stores and caches the
 * config it fetches.
 */
package com.huawei.wisesecurity.keyindex.remote;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.config.CryptoVersionUtil;
import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.remote.entity.ConfigResponse;
import com.huawei.wisesecurity.keyindex.remote.entity.ErrorResponse;
import com.huawei.wisesecurity.keyindex.report.KfsReporter;
import com.huawei.wisesecurity.keyindex.report.KiServiceReportMsgBuilder;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * net util
 *
 */
public class NetUtil {
    public static final String TAG = "NetUtil";
    public static final String CONTENT_TYPE = "application/json";
    /**
     * Sent on every request as the x-client-version header; CLIENT_TYPE goes out as x-client-type.
     */
    public static final String CLIENT_VERSION = "1.0.0.300";
    public static final String CLIENT_TYPE = "1";

    /**
     * Null until getInstance creates it from the app context and service country. Nothing here
     * rebuilds it, so a later country change does not reach it.
     */
    public static RemoteRestClient client;
    public static NetUtil instance = new NetUtil();

    /**
     * Combines the caller's token and request ID with the user ID, app ID and device ID from
     * KiContext; every caller here passes its transaction ID as the request ID.
     */
    private Map<String, String> buildRequestHeader(String requestID, String token) throws KiException {
        Map<String, String> requestHeader = new HashMap<>();

        KiContext.UserInfo userInfo = KiContext.getContext().getUserInfo();
        requestHeader.put("Content-Type", CONTENT_TYPE);
        requestHeader.put("x-auth-token", token);
        requestHeader.put("x-user-id", userInfo.getUid());
        requestHeader.put("x-app-id", userInfo.getAppId());
        requestHeader.put("x-device-id", KiContext.getContext().getDeviceId());
        requestHeader.put("x-client-version", CLIENT_VERSION);
        requestHeader.put("x-client-type", CLIENT_TYPE);
        requestHeader.put("x-request-id", requestID);

        return requestHeader;
    }

    /**
     * Returns the body only when the response succeeded and the body is non-empty. A null
     * response, a server error payload or an empty body all throw 7458006, and an error payload
     * puts its resultCode and resultMsg in the message.
     */
    private String checkResponse(Response<String> response) throws KiException {
        ErrorResponse errorResponse = getErrorResponse(response);
        if (errorResponse != null) {
            final String errorMsg = "request failed, resultCode:" + errorResponse.getResultCode() + ", resultMsg:" + errorResponse.getResultMsg();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        }

        final String body = response.getBody();
        if (TextUtils.isEmpty(body)) {
            throw new KiException(7458006, "the body of response is empty");
        }

        return body;
    }

    /**
     * Retrieve error response
     * @param response response
     * @return null if response is not error
     * @throws KiException if response invalid
     */
    public static ErrorResponse getErrorResponse(Response<String> response) throws KiException {
        if (response == null) {
            LogKi.e(TAG, "response is null");
            throw new KiException(7458006, "response is null");
        }

        // Returning null on success is how checkResponse tells success from failure.
        if (response.isSuccessful()) {
            return null;
        }

        // A failed response must carry a body to parse; a missing or empty one throws, because
        // returning null would read as success to checkResponse.
        final byte[] errorBody = response.getErrorBody();
        if (errorBody == null || errorBody.length == 0) {
            LogKi.e(TAG, "error body is invalid");
            throw new KiException(7458006, "error body is invalid");
        }

        // handle error response
        return JSONUtil.fromJson(new String(errorBody, StandardCharsets.UTF_8), ErrorResponse.class);
    }

    /**
     * get instance
     * @return instance
     */
    public static synchronized NetUtil getInstance() throws KiException {
        // Lazy creation under the class lock builds the client at most once. If construction
        // throws KiException, client stays null and the next call tries again.
        if (client == null) {
            client = new RemoteRestClient(KiContext.getContext().getAppContext(),
                    KiContext.getContext().getUserInfo().getSerCountry());
        }
        return instance;
    }

    /**
     * The full endpoint is the GRS host, then "keyindex/v1/", then the path, with no separator
     * added after the host; path "config" gives host + "keyindex/v1/config".
     */
    public static String getUrl(String url) throws KiException {
        final String serHost = GrsUtil.getKeyIndexUrl(KiContext.getContext().getAppContext(),
                KiContext.getContext().getUserInfo().getSerCountry());
        // A null host from GRS fails with its own code, 7458007, not the request code.
        if (serHost == null) {
            throw new KiException(7458007, "get base url from grs failed");
        }
        LogKi.i(TAG, "get keyindex server base url : " + serHost);

        return serHost + "keyindex/v1/" + url;
    }

    /**
     * heart beat
     *
     * @param transactionId transaction id
     * @param token access token
     * @return response
     * @throws KiException ki exception
     */
    public Response<String> heartBeat(String transactionId, String token, String lpk) throws KiException {
        // PUTs lpk as a JSON body to heartbeat and returns the raw response without checkResponse,
        // so the caller inspects status itself. The report marks success as soon as the PUT
        // returns, whatever its HTTP status.
        LogKi.i(TAG, "KeyIndex Server heartBeat start, transactionId:" + transactionId);

        KiServiceReportMsgBuilder builder = KiServiceReportMsgBuilder.buildEntry("heartBeat", transactionId);
        builder.setUid(KiContext.getContext().getUserInfo().getUid());

        try {
            Map<String, String> requestHeader = buildRequestHeader(transactionId, token);

            // The body is built inside the try, so the report entry is still sent in finally if
            // this or the header step throws.
            String body = new ParamBuilder()
                    .withParam("lpk", lpk)
                    .build();
            final String url = getUrl("heartbeat");
            final Response<String> response = client.put(url, requestHeader, body);
            builder.buildSuccess();
            return response;
        } catch (IOException e) {
            builder.buildFail(e);
            final String errorMsg = "heartBeat failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        } finally {
            KfsReporter.onEvent(KiContext.getContext().getAppContext(), builder);
            LogKi.i(TAG, "KeyIndex Server heartBeat end");
        }
    }

    /**
     * get keyindex config
     *
     * @param transactionId transaction id
     * @param token token
     * @throws KiException ki exception
     */
    public void initKeyIndexConfig(String transactionId, String token) throws KiException {
        LogKi.i(TAG, "KeyIndex Server getKeyIndexConfig start, transactionId:" + transactionId);

        KiServiceReportMsgBuilder builder = KiServiceReportMsgBuilder.buildEntry("getKeyIndexConfig", transactionId);
        builder.setUid(KiContext.getContext().getUserInfo().getUid());

        try {
            final Map<String, String> requestHeader = buildRequestHeader(transactionId, token);

            final String url = getUrl("config");
            final Response<String> response = client.get(url, requestHeader);
            final String body = checkResponse(response);

            // Success is recorded once the body passes checkResponse, before the body is parsed.
            builder.buildSuccess();
            LogKi.i(TAG, "getKeyIndexConfig OK");

            // get config from json
            final GetKeyIndexConfigResponse realResponse = JSONUtil.fromJson(body, GetKeyIndexConfigResponse.class);
            final ConfigResponse configResponse = JSONUtil.fromJson(realResponse.getCfg(), ConfigResponse.class);

            // The crypto config is converted into CryptoVersion objects before anything is stored,
            // and the converted map is used both for storage and for the in-memory cache.
            final Map<String, CryptoVersion> cryptoVersionMap = CryptoVersionUtil.genCryptoVersionFromStringMap(configResponse.getCryptoCfg());

            // Stored first and then set on KiContext, so the cached copy is written only after
            // both save calls return.
            KiConfig.saveCommonCfg(configResponse.getCommonCfg());
            CryptoVersionUtil.saveCryptoVersion(cryptoVersionMap);

            // cache in memory
            KiContext.getContext().setConfig(configResponse.getCommonCfg(), cryptoVersionMap);

            LogKi.i(TAG, "initKeyIndexConfig OK");
        } catch (IOException e) {
            builder.buildFail(e);
            final String errorMsg = "getKeyIndexConfig failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        } finally {
            KfsReporter.onEvent(KiContext.getContext().getAppContext(), builder);
            LogKi.i(TAG, "KeyIndex Server getKeyIndexConfig end");
        }
    }

    /**
     * register pub key
     *
     * @param transactionId transaction id
     * @param token         token
     * @throws KiException ki exception
     */
    public void registerPubKey(String transactionId, String token, String body) throws KiException {
        // body arrives already serialized and is posted unchanged to userpubkey; the response body
        // is checked but its content is not used.
        LogKi.i(TAG, "KeyIndex Server registerPubKey start, transactionId:" + transactionId);
        KiServiceReportMsgBuilder builder = KiServiceReportMsgBuilder.buildEntry("registerPubKey", transactionId);
        builder.setUid(KiContext.getContext().getUserInfo().getUid());

        try {
            final Map<String, String> requestHeader = buildRequestHeader(transactionId, token);

            final String url = getUrl("userpubkey");
            final Response<String> response = client.post(url, requestHeader, body);
            checkResponse(response);

            builder.buildSuccess();
            LogKi.i(TAG, "registerPubKey OK");
        } catch (IOException e) {
            builder.buildFail(e);
            final String errorMsg = "registerPubKey failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        } finally {
            KfsReporter.onEvent(KiContext.getContext().getAppContext(), builder);
            LogKi.i(TAG, "KeyIndex Server registerPubKey end");
        }
    }

    /**
     * update sdk crypto version
     *
     * @param transactionId transaction id
     * @param token         token
     * @throws KiException ki exception
     */
    public void updateSDKCryptoVersion(String transactionId, String token, String cryptoVersion) throws KiException {
        LogKi.i(TAG, "KeyIndex Server updateSDKCryptoVersion start, transactionId" + transactionId);
        KiServiceReportMsgBuilder builder = KiServiceReportMsgBuilder.buildEntry("updateSDKCryptoVersion", transactionId);
        builder.setUid(KiContext.getContext().getUserInfo().getUid());

        try {
            final Map<String, String> requestHeader = buildRequestHeader(transactionId, token);
            // The version is sent as a one-field JSON object under the key cryptoVersion.
            final String body = new ParamBuilder()
                    .withParam("cryptoVersion", cryptoVersion)
                    .build();

            final String url = getUrl("cryptoversion");
            final Response<String> response = client.put(url, requestHeader, body);
            checkResponse(response);

            LogKi.i(TAG, "updateSDKCryptoVersion OK");
            builder.buildSuccess();

            // Runs only after checkResponse accepts the reply; an error reply throws first and the
            // local SDK crypto version is left unchanged.
            CryptoVersionUtil.updateLocalSDKCryptoVersion();

        } catch (IOException e) {
            builder.buildFail(e);
            final String errorMsg = "updateSDKCryptoVersion failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        } finally {
            KfsReporter.onEvent(KiContext.getContext().getAppContext(), builder);
            LogKi.i(TAG, "KeyIndex Server updateSDKCryptoVersion end");
        }
    }

    /**
     * upload opk and mpk
     *
     * @param transactionId transaction id
     * @param token         token
     * @throws KiException ki exception
     */
    public void uploadOPKMPK(String transactionId, String token, String extraPubKeysJson) throws KiException {
        // extraPubKeysJson is posted as-is to extrapubkey, and only the success of the reply
        // matters.
        LogKi.i(TAG, "KeyIndex Server uploadOPKMPK start, transactionId:" + transactionId);
        KiServiceReportMsgBuilder builder = KiServiceReportMsgBuilder.buildEntry("uploadOPKMPK", transactionId);
        builder.setUid(KiContext.getContext().getUserInfo().getUid());

        try {
            final Map<String, String> requestHeader = buildRequestHeader(transactionId, token);

            final String url = getUrl("extrapubkey");
            final Response<String> response = client.post(url, requestHeader, extraPubKeysJson);
            checkResponse(response);

            builder.buildSuccess();
            LogKi.i(TAG, "uploadOPKMPK OK");
        } catch (IOException e) {
            builder.buildFail(e);
            final String errorMsg = "uploadOPKMPK failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458006, errorMsg);
        } finally {
            KfsReporter.onEvent(KiContext.getContext().getAppContext(), builder);
            LogKi.i(TAG, "KeyIndex Server uploadOPKMPK end");
        }
    }

    /**
     * Gathers named values into a map that build turns into one JSON string through JSONUtil. A
     * repeated key keeps only its last value, because HashMap.put replaces it; withParam("a",
     * 1).withParam("a", 2) leaves just a mapped to 2.
     */
    public static class ParamBuilder {
        public Map<String, Object> params = new HashMap<>();

        /**
         * add param to param map
         *
         * @param key   key
         * @param value value
         * @return this
         */
        public ParamBuilder withParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public String build() {
            return JSONUtil.toJson(params);
        }
    }

    @Data
    private static final class GetKeyIndexConfigResponse {
        public int resultCode;
        public String resultMsg;
        public String cfg;
    }
}
