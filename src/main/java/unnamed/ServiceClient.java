package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * What the control requests of a session go through: its websocket client and the listener of
 * every result.
 */
public class ServiceClient {
    /**
     * Hears the result of every control request.
     */
    public interface ResultListener {
        void onResult(int code, BaseCtrlRsp rsp, Object request, String action);
    }

    public final Context context;
    public final String sessionId;
    public final WsClient client;
    public final ResultListener callback;

    public ServiceClient(Builder builder) {
        this.context = builder.context;
        this.sessionId = builder.sessionId;
        this.client = builder.client;
        this.callback = builder.callback;
    }

    public static class Builder {
        public final Context context;
        public String sessionId;
        public WsClient client;
        public ResultListener callback;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
