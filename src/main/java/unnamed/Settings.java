package unnamed;

import java.util.TimeZone;

/**
 * The signed-in user as the conference SDK sees it (its user provider: the meeting client's
 * access key is the user id, its token the access token), and the time zone conferences are
 * scheduled in.
 */
public class Settings implements UserProvider {
    public String nickname;
    public String headImage;

    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getUserId() {
        return AnalyticsClient.getInstance().accessKey;
    }

    @Override
    public String getAccessToken() {
        return AnalyticsClient.getInstance().token;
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
