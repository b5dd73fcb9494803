/*
 * Holds a conference member's profile and live media flags. applyControlUser overwrites most of
 * them from a ControlUser status bean, and getShowName prefers the alias over the nickname.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaservice.conference.beans.ControlUser;

import java.util.Map;

/**
 * A member of a conference as the conference keeps it. Role 0 is the chairman.
 */
public class User extends AttendeeUserInfo {
    private static final long serialVersionUID = 1L;

    public String nickname;
    public String alias;
    public String headImage;
    /**
     * New members default to role 1, so only an explicit 0 makes someone chairman.
     */
    public int role = 1;
    public String mediaUid;
    public boolean rtcJoined;
    public boolean micOn;
    public boolean cameraOn;
    public boolean handsUp;
    public int shareState;
    public String shareMediaUid;
    public int mediaState;
    /**
     * Boxed, so state can stay null, unlike the int fields around it.
     */
    public Integer state;
    public int onlineState;
    public boolean queried;
    public Map<String, String> extensions;

    public User() {
    }

    public User(String userId) {
        this.userId = userId;
    }

    public User(String userId, String nickname, int role) {
        this.userId = userId;
        this.nickname = nickname;
        this.role = role;
    }

    public String getShowName() {
        // A null or empty alias falls back to nickname, which may itself be null.
        return TextUtils.isEmpty(alias) ? nickname : alias;
    }

    /**
     * Takes a status notification's values; media state 1 means the member is in the RTC channel.
     */
    public void applyControlUser(ControlUser user) {
        nickname = user.getNickname();
        mediaUid = user.getMediaUid();
        siteId = user.getSiteId();
        // Calling equals on Integer 1 makes a null mic, camera or raise-hands value read as false
        // instead of throwing on unboxing.
        micOn = Integer.valueOf(1).equals(user.getMic());
        cameraOn = Integer.valueOf(1).equals(user.getCamera());
        handsUp = Integer.valueOf(1).equals(user.getRaiseHands());
        shareState = user.getShareState();
        shareMediaUid = user.getShareMediaUid();
        mediaState = user.getMediaState();
        extensions = user.getExtensions();
        // rtcJoined is recomputed on every update, so a later status with media state 2, for
        // example, clears it.
        rtcJoined = mediaState == 1;
    }
}
