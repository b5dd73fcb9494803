package unnamed;

import android.content.Context;

/**
 * What an RtcClient is created with: the engine type, the RTC app id and the callback for its
 * events; the HW engine also reads its room user id, app key and log settings.
 */
public class EngineConfig {
    public Context context;
    public int engineType;
    public String appId;
    public String options;
    public CallControl callback;
    public String userId;
    public String appKey;
    public String logConfig;
}
