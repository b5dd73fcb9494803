package unnamed;

import java.util.TimeZone;

/**
 * The signed-in user as the conference SDK sees it (its user provider), and the time zone
 * conferences are scheduled in.
 */
public class Settings implements UserProvider {
    public String userId;
    public String accessToken;
    public String nickname;
    public String headImage;

    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getHeadImage() {
        return headImage;
    }
}
