/*
 * Builds the schedule and query requests of one app id and sends them to the API ApiFactory gives
 * for a null site. Their headers carry the user id, access token and a conference id. Creating
 * copies CreateConfParam into a ScheduleConferenceReq and passes the result to
 * ScheduleConferenceCallback with a handler that pairs this client and the listener. Loading
 * queries one conference id; on success it drops the conference held before, wraps the first
 * returned record in a ConferenceImpl, registers it with MediaServiceManager and returns it.
 * toConferenceInfo turns a server record into the SDK's ConferenceInfo, seen by the signed-in
 * user.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.CreateConfParam;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceInformation;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceSettings;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceReq;

import java.util.List;
import java.util.Map;

/**
 * Creates and loads the conferences of one app on the conference server.
 */
public class ConferenceClient extends SdkHelper {
    public final ConferenceManager manager;

    public final String appId;

    /**
     * The app id a conference is made for.
     */
    public final String options;

    /**
     * Set by loadConference and cleared by releaseConference, so at most one conference is held at
     * a time.
     */
    public Conference conference;

    public ConferenceClient(ConferenceManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
        // options is the same value as appId; it is the value handed to ConferenceImpl.
        this.options = appId;
    }

    /**
     * The create request's result goes to the listener as a joinable conference or a failure.
     */
    public static class CreateConferenceHandler {
        public final ConferenceClient client;

        public final ConferenceListener listener;

        public CreateConferenceHandler(ConferenceClient client, ConferenceListener listener) {
            this.client = client;
            this.listener = listener;
        }
    }

    private Map<String, String> headers(String conferenceId) {
        SdkManager sdk = SdkManager.getInstance();
        // Without a conference id, x-cid is the current time in tenths of a second. For example,
        // 123456 ms gives "1234".
        return new HeaderBuilder(SystemContext.getContext()).setAppId(appId).add("x-userid", sdk.getUserId())
                .add("x-accesstoken", sdk.getAccessToken())
                .add("x-cid", TextUtils.isEmpty(conferenceId) ? String.valueOf(System.currentTimeMillis() / 100L) : conferenceId)
                .build();
    }

    public void createConference(CreateConfParam param, ConferenceListener listener) {
        ScheduleConferenceReq req = new ScheduleConferenceReq();
        req.setStartTime(param.getStartTime());
        req.setDuration(param.getDuration());
        // Chairman id and nickname are sent only when the param has chairman info. Only the fields
        // copied here reach the server.
        if (param.getChairmanInfo() != null) {
            req.setChairmanId(param.getChairmanInfo().getUserId());
            req.setChairmanNickname(param.getChairmanInfo().getNickname());
        }
        req.setParticipants(param.getUserInfos());
        ConferenceSettings settings = new ConferenceSettings();
        settings.setTopic(param.getTopic());
        settings.setAgenda(param.getAgenda());
        settings.setTimeZone(param.getTimeZone());
        settings.setType(param.getType());
        settings.setMediaType(param.getMediaType());
        settings.setJoinType(param.getJoinType());
        settings.setCameraState(param.getCameraState());
        settings.setMicState(param.getMicState());
        settings.setWaitingRoomState(param.getWaitingRoomState());
        req.setConferenceSettings(settings);
        // Create passes no conference id, so its x-cid is the time-based value.
        RequestExecutor.enqueue(ApiFactory.getInstance(SystemContext.getContext()).getApi(null)
                .scheduleConference(req, headers(null)),
                new ScheduleConferenceCallback(manager, param, new CreateConferenceHandler(this, listener)));
    }

    public void loadConference(String conferenceId, String password, ConferenceLoadCallback callback) {
        QueryConferenceReq req = new QueryConferenceReq();
        req.setConferenceId(conferenceId);
        RequestExecutor.enqueue(ApiFactory.getInstance(SystemContext.getContext()).getApi(null)
                .queryConference(req, headers(conferenceId)), new QueryConferenceCallback(this, new ConferenceCallback() {
                    @Override
                    public void onSuccess(List<ConferenceInformation> conferences) {
                        // Releasing first removes the previous conference from
                        // ConferenceEventManager before the new one replaces it.
                        releaseConference(ConferenceClient.this);
                        MediaServiceManager manager = MediaServiceManager.getInstance();
                        // ConferenceImpl gets MediaServiceManager's context and config, the app id
                        // and the converted first record.
                        conference = new ConferenceImpl(manager.context, manager.config, options,
                                toConferenceInfo(ConferenceClient.this, conferences.get(0)));
                        manager.setConference(conference);
                        callback.onConferenceLoad(conference);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The failure passes through unchanged, and any conference held before is
                        // kept.
                        callback.onFailed(code, message);
                    }
                }));
    }

    /**
     * Static, so any client can be released. The conference is removed from ConferenceEventManager
     * under its conference id. The cast relies on loadConference having made a ConferenceImpl.
     */
    public static void releaseConference(ConferenceClient client) {
        if (client.conference != null) {
            ConferenceImpl old = (ConferenceImpl) client.conference;
            ConferenceEventManager.getInstance().conferences.remove(old.conferenceInfo.getConferenceId());
            client.conference = null;
        }
    }

    /**
     * The conference as the SDK keeps it, seen by the signed-in user.
     */
    public static ConferenceInfo toConferenceInfo(ConferenceClient client, ConferenceInformation information) {
        ConferenceInfo info = new ConferenceInfo();
        SdkManager sdk = SdkManager.getInstance();
        info.setConferenceId(information.getConferenceId());
        info.setSiteId(information.getSiteId());
        info.setStartTime(information.getStartTime());
        info.setEndTime(information.getEndTime());
        info.setConferenceState(information.getConferenceState());
        info.setChairmanUserId(information.getChairmanId());
        info.setChairmanNickname(information.getChairmanNickname());
        info.setMyUserId(sdk.getUserId());
        info.setMyNickname(sdk.getNickname());
        // TextUtils.equals counts two nulls as equal, so a missing user id together with a missing
        // chairman id also marks the user as chairman.
        info.setChairman(TextUtils.equals(sdk.getUserId(), information.getChairmanId()));
        ConferenceSettings settings = information.getConferenceSettings();
        // Without settings, topic, codes and time zone stay unset, and only the defaults below are
        // filled.
        if (settings != null) {
            info.setTopic(settings.getTopic());
            info.setAgenda(settings.getAgenda());
            info.setChairmanCode(settings.getChairmanCode());
            info.setAttendeeCode(settings.getParticipantCode());
            info.setGlobal(settings.getGlobal());
            info.setType(settings.getType());
            info.setMediaType(settings.getMediaType());
            info.setJoinType(settings.getJoinType());
            info.setCameraState(settings.getCameraState());
            info.setMicState(settings.getMicState());
            info.setTimeZone(settings.getTimeZone());
        }
        // The defaults are media type 0 and camera and mic state 1. They apply whether the
        // settings were missing or just these values were.
        if (info.getMediaType() == null) {
            info.setMediaType(0);
        }
        if (info.getCameraState() == null) {
            info.setCameraState(1);
        }
        if (info.getMicState() == null) {
            info.setMicState(1);
        }
        return info;
    }
}
