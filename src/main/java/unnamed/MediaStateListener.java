package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the call hears of its conference. The conference reports under its own names
 * (onUsersJoined, onResult, onDataReceived, onConferenceEnded), which are passed on here to the
 * callbacks a call implements.
 */
public abstract class MediaStateListener {
    public void onUsersJoined(List<User> users, boolean isCreate) {
        List<PeerUser> peers = new ArrayList<>();
        for (User user : users) {
            peers.add(new PeerUser(user.userId));
        }
        onUserJoined(peers, isCreate);
    }

    public void onResult(int result) {
        onJoinConference(result);
    }

    public void onDataReceived(String data) {
        onMessage(data);
    }

    public void onConferenceEnded(Integer reason) {
        onLeaveChannel(reason == null ? 0 : reason);
    }

    public abstract void onUserJoined(List<PeerUser> peers, boolean isCreate);

    public abstract void onJoinConference(int result);

    public abstract void onMessage(String message);

    public abstract void onLeaveChannel(int reason);

    public void onNetworkQuality(String peerId, int txQuality, int rxQuality) {
    }

    public void onResolutionChanged(int width, int height) {
    }

    public void onSessionCode(int code) {
    }

    public void onMuteChanged(boolean mute) {
    }
}
