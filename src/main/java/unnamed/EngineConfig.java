package unnamed;

import android.content.Context;

/**
 * What an RtcClient is created with: the engine type, the RTC app id and the callback for its
 * events.
 */
public class EngineConfig {
    public Context context;
    public int engineType;
    public String appId;
    public String options;
    public CallControl callback;
}
