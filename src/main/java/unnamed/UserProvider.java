package unnamed;

/**
 * Who uses the conference SDK.
 */
public interface UserProvider {
    String getUserId();

    String getAccessToken();

    String getNickname();

    String getHeadImage();
}
