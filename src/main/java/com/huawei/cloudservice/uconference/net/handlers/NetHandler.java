/*
 * Runs the conference management calls (create, delete, query by id or by code, list, profile,
 * update) against the conference server and returns the response body. A single process-wide
 * instance holds an HTTP requester that is built the first time it is needed. Each request method
 * passes that requester a header map, which getHeaders builds fresh from the SDK init entity
 * registered under the static app id. Every method except queryProfile catches any exception, logs
 * it under TAG and returns null, so a null result covers both failures and a missing body.
 */
package com.huawei.cloudservice.uconference.net.handlers;

import android.content.Context;
import android.text.TextUtils;

import cloud.base.conference.sdk.SdkConfig;
import cloud.base.conference.sdk.log.Logger2;
import cloud.base.conference.sdk.util.ServerConfig;

import com.huawei.cloudservice.uconference.beans.InitEntity;
import com.huawei.cloudservice.uconference.beans.manage.ConfProfileReq;
import com.huawei.cloudservice.uconference.beans.manage.ConfProfileRsp;
import com.huawei.cloudservice.uconference.beans.manage.DeleteConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.DeleteConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceByCodeReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceByCodeRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceListReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceListRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.ScheduleConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.ScheduleConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.UpdateConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.UpdateConferenceRsp;
import com.huawei.cloudservice.uconference.net.IConfManageRequest;
import com.huawei.cloudservice.uconference.net.handlers.interfaces.INetHandler;
import com.huawei.cloudservice.uconference.net.header.ConferenceHeaders;
import com.huawei.cloudservice.uconference.net.http.HttpServiceCreator;
import com.huawei.hms.framework.network.restclient.Response;

import java.util.Map;

public class NetHandler implements INetHandler {

    public static final String TAG = "NetHandler";
    /**
     * Empty array used only as the monitor that guards creation of the singleton in newInstance.
     */
    public static final byte[] INSTANCE_LOCK = new byte[0];
    /**
     * Volatile so that the unlocked null test in newInstance sees a fully constructed instance
     * published by another thread.
     */
    public static volatile INetHandler instance;

    public Context context;

    /**
     * Static, overwritten by every getInstance call and read by getHeaders at request time, so the
     * app id passed most recently selects the init entity for all later requests through the
     * single instance.
     */
    public static String mAppId;

    /**
     * Built on first use by getConferenceServerRequest and kept for the life of the instance;
     * volatile for the same double-checked publication as instance.
     */
    public volatile IConfManageRequest conferenceRequest;

    public final byte[] conferenceRequestLock = new byte[0];

    public NetHandler(Context context) {
        // Keeps the application context rather than the one passed in; a null context throws here.
        this.context = context.getApplicationContext();
    }
    
    /**
     * The base URL is read from ServerConfig only here; because the requester is cached, later
     * changes to the base URL do not reach it.
     */
    private IConfManageRequest createConferenceServerRequester() {
        return new HttpServiceCreator.Builder(context)
            .setBaseUrl(ServerConfig.getInstance().getBaseUrl())
            .build()
            .createService(IConfManageRequest.class);
    }

    /**
     * 获取会议管理请求对象
     *
     * @return 会议管理请求对象
     */
    private IConfManageRequest getConferenceServerRequest() {
        // The unlocked test skips locking once the requester exists, and the second test inside
        // the lock stops two threads that both saw null from each building one.
        if (null == conferenceRequest) {
            synchronized (conferenceRequestLock) {
                if (null == conferenceRequest) {
                    conferenceRequest = createConferenceServerRequester();
                }
            }
        }
        return conferenceRequest;
    }

    /**
     * Builds a new map on every call, so each request gets its own request id. The fixed client
     * headers go in first, then the user id and token if a provider is registered, then the app id
     * and cid. If getInitEntity returns null, the dereference below throws.
     */
    private Map<String, String> getHeaders(String cId) {
        ConferenceHeaders headers = new ConferenceHeaders(context);
        headers.setHeaders(mAppId);
        InitEntity initEntity = SdkConfig.getInitEntity(mAppId);
        SdkConfig.UserInfoProvider userInfoProvider = initEntity.getUserInfoProvider();
        
        if (null != userInfoProvider)
        {
            headers.setUserId(userInfoProvider.getCurrentUserId());
            headers.setToken(userInfoProvider.getCurrentUserToken());
        }
        // x-appid takes the init entity's own app id, not mAppId directly.
        headers.setAppId(initEntity.getAppId());
        if (TextUtils.isEmpty(cId)) {
            // With no caller cid, one is derived from the clock in tenths of a second; for
            // example, 1234567 ms gives "12345".
            headers.setCid(String.valueOf(System.currentTimeMillis() / 100));
        } else {
            headers.setCid(cId);
        }
        return headers.getHeaders();
    }

    /**
     * 获取单实例{@link NetHandler}
     *
     * @param context 安全上下文{@link Context}
     * @param appId 应用id
     * @return 返回{@link NetHandler}实例对象
     */
    public static INetHandler getInstance(Context context, String appId) {
        // Sets the shared app id even when the instance already exists; the context matters only
        // on the very first call.
        mAppId = appId;
        return newInstance(context);
    }

    /**
     * 构造单实例{@link NetHandler}
     *
     * @param context 安全上下文{@link Context}
     * @return 返回{@link NetHandler}实例对象
     */
    public static INetHandler newInstance(Context context) {
        // Same double-checked pattern as getConferenceServerRequest; only the context from the
        // first creating call is kept.
        if (null == instance) {
            synchronized (INSTANCE_LOCK) {
                if (null == instance) {
                    instance = new NetHandler(context);
                }
            }
        }
        return instance;
    }

    @Override
    public ScheduleConferenceRsp createConference(ScheduleConferenceReq createConfReq) {
        Response<ScheduleConferenceRsp> settingsRsp = null;
        try {
            // A new conference has no id yet, so the cid falls back to the clock-based value.
            settingsRsp = getConferenceServerRequest().createConference(createConfReq, getHeaders(null));
            // A response with a null body is treated like a failure and falls through to return
            // null.
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "createConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "createConference Exception");
        }
        return null;
    }
    
    @Override
    public DeleteConferenceRsp deleteConference(DeleteConferenceReq deleteConfReq) {
        Response<DeleteConferenceRsp> settingsRsp = null;
        try {
            // The conference id becomes the cid; a null or empty id falls back to the clock-based
            // value.
            settingsRsp = getConferenceServerRequest().deleteConference(deleteConfReq, getHeaders(deleteConfReq.getConferenceId()));
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "queryConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "deleteConference Exception");
        }
        return null;
    }
    
    @Override
    public QueryConferenceRsp queryConference(QueryConferenceReq queryConfReq) {
        Response<QueryConferenceRsp> settingsRsp = null;
        try {
            settingsRsp = getConferenceServerRequest().queryConference(queryConfReq, getHeaders(queryConfReq.getConferenceId()));
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "queryConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "queryConference Exception");
        }
        return null;
    }
    
    @Override
    public QueryConferenceByCodeRsp queryConferenceByCode(QueryConferenceByCodeReq queryConfByCodeReq) {
        Response<QueryConferenceByCodeRsp> settingsRsp = null;
        try {
            settingsRsp = getConferenceServerRequest().queryConferenceByCode(queryConfByCodeReq, getHeaders(queryConfByCodeReq.getConferenceId()));
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "queryConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "queryConferenceByCode Exception");
        }
        return null;
    }
    
    @Override
    public QueryConferenceListRsp queryConferenceList(QueryConferenceListReq queryConfListReq) {
        Response<QueryConferenceListRsp> settingsRsp = null;
        try {
            // Checks for a token before calling the server. With no user info provider, or with an
            // empty token, the thrown IllegalArgumentException is caught below and null is
            // returned without a request.
            String xToken = getHeaders(null).get(ConferenceHeaders.TOKEN);
            if (null == xToken || xToken.length() == 0) {
                throw new IllegalArgumentException("x-token is null");
            }
            // Headers are built again for the actual call, so this map carries a different request
            // id and may carry a different clock-based cid than the one checked above.
            settingsRsp = getConferenceServerRequest().queryConferenceList(queryConfListReq, getHeaders(null));
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "queryConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "queryConferenceList Exception");
        }
        return null;
    }

    @Override
    public ConfProfileRsp queryProfile(ConfProfileReq queryProfileReq) {
        // Nothing is caught here, so exceptions from building headers or from the request reach
        // the caller; a response whose body is null yields null.
        Response<ConfProfileRsp> profileRsp = getConferenceServerRequest().queryProfileInfo(queryProfileReq, getHeaders(null));
        if (null != profileRsp) {
            return profileRsp.getBody();
        }
        return null;
    }
    
    @Override
    public UpdateConferenceRsp updateConference(UpdateConferenceReq updateConfReq) {
        Response<UpdateConferenceRsp> settingsRsp = null;
        try {
            settingsRsp = getConferenceServerRequest().updateConference(updateConfReq, getHeaders(updateConfReq.getConferenceId()));
            if (null != settingsRsp && null != settingsRsp.getBody()) {
                return settingsRsp.getBody();
            }
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, "queryConference IllegalArgumentException");
        } catch (Exception e) {
            Logger2.log(TAG, "updateConference Exception");
        }
        return null;
    }
}
