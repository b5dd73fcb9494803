package unnamed;

import android.content.Context;

import java.lang.reflect.Proxy;

/**
 * What every conference has: its control session (websocket) and its RTC engine, the join state
 * of both, and leaving. The conference itself answers the results of both.
 */
public abstract class BaseConference {
    public Context context;

    public String sessionId;

    /**
     * The app id the conference belongs to.
     */
    public String conferenceId;

    public RtcEngine rtcEngine;

    public ConfSession wsSession;

    /**
     * 0 out of the RTC channel, 2 in it.
     */
    public int mediaStatus;

    /**
     * 0 not joined, 1 joining over the control session, 2 joined.
     */
    public int joinStatus;

    /**
     * Bit 0 is set while the control session is open.
     */
    public int stateFlags;

    /**
     * 2 connected, 3 disconnected.
     */
    public int connectState;

    public boolean inConference;

    public boolean selfInfoReported;

    public final ResultCallback3 wsHandler = new ResultCallback3(this);

    public final AudioController audioController = on -> {
        if (rtcEngine != null) {
            rtcEngine.setSpeakerphoneOn(on);
        }
    };

    /**
     * The control requests of the current session (a proxy of the controller's service, which is
     * replaced when the session connects).
     */
    public final ConferenceService controlApi = (ConferenceService) Proxy.newProxyInstance(
            ConferenceService.class.getClassLoader(), new Class[] {ConferenceService.class},
            (proxy, method, args) -> method.invoke(((ConferenceController) wsSession).conferenceService, args));

    public void init(Context context, String sessionId, String appId, ConfSession session) {
        this.context = context;
        this.sessionId = sessionId;
        this.conferenceId = appId;
        this.wsSession = session;
        this.rtcEngine = new RtcEngine(this);
    }

    public boolean canMediaOperate() {
        return rtcEngine != null && rtcEngine.isConnected();
    }

    public int enableLocalAudio(boolean enabled) {
        return rtcEngine == null ? 4 : rtcEngine.enableLocalAudio(enabled);
    }

    public int enableLocalVideo(boolean enabled) {
        return rtcEngine == null ? 4 : rtcEngine.enableLocalVideo(enabled);
    }

    /**
     * Leaves the conference (ends it for everyone when endForAll) and the RTC channel.
     */
    public void exitConference(boolean endForAll, boolean fromWs) {
        ConferenceController controller = (ConferenceController) wsSession;
        if (controller != null) {
            if (endForAll) {
                controller.endConference(fromWs);
            } else {
                controller.leaveConference(fromWs);
            }
        }
        release(false);
    }

    /**
     * Leaves the RTC channel; the control session stays until the server answers the leave.
     */
    public void release(boolean ended) {
        inConference = false;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        mediaStatus = 0;
        joinStatus = 0;
    }

    /**
     * Type 2 is the control session's join state.
     */
    public void updateState(int type, int state) {
        if (type == 2) {
            joinStatus = state;
        } else {
            mediaStatus = state;
        }
    }

    public void notifyJoinResult(boolean wsJoined, int result) {
        if (wsJoined && result == 0) {
            joinStatus = 2;
        }
        handleWsJoinResult(result);
    }

    public void enterWaitingRoom(int code) {
        handleWsJoinResult(code);
    }

    public abstract void handleWsJoinResult(int result);

    public abstract void handleRtcJoinResult(int result, boolean reconnect);

    public abstract void handleLeave(int reason);

    public abstract void handleRefreshToken(String token);

    public abstract void handleMediaEvent(int type, int value);
}
