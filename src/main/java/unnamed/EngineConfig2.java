package unnamed;

import android.content.Context;

/**
 * What a media channel is created and joined with: the channel and its RTC credentials from the
 * conference server, the provider (engine type) and the media type (0 video, 1 audio).
 */
public class EngineConfig2 {
    public Context context;
    public int engineType;
    public int mediaProvider;
    public String appId;
    public String token;
    public String channelId;
    public int channelProfile;
    public int clientRole;
    public String countryCode;
    public int mediaType;
    public int videoMode;
    public String options;
}
