package unnamed;

import android.text.TextUtils;

/**
 * Connection results of a conference's control session: once the websocket is open, the
 * conference is joined (a reconnect rejoins with the media uid it had).
 */
public class ResultCallback3 {
    public final BaseConference owner;

    public ResultCallback3(BaseConference owner) {
        this.owner = owner;
    }

    public void onConnectResult(int result, boolean reconnect, long connectTime) {
        ConferenceImpl conference = (ConferenceImpl) owner;
        if (result != 0) {
            conference.handleWsJoinResult(result);
            return;
        }
        conference.stateFlags |= 1;
        conference.connectState = 2;
        int uid = 0;
        if (reconnect && conference.param != null && !TextUtils.isEmpty(conference.param.mediaUid)) {
            uid = Integer.parseInt(conference.param.mediaUid);
        }
        int ret = ((ConferenceController) conference.wsSession).joinConference(conference.joinUrl,
                conference.joinOption, conference.sdkManager.getNickname(), uid);
        if (ret != 0) {
            conference.handleWsJoinResult(ret);
        }
    }

    /**
     * State 1 with closed set: the session gave up reconnecting.
     */
    public void onStateChanged(int state, boolean closed, long time) {
        if (closed) {
            owner.updateState(2, 0);
            owner.handleWsJoinResult(state == 0 ? 1 : state);
        }
    }
}
