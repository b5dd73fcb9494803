package unnamed;

/**
 * The meeting MeetingClient hands out: init sets up the conference SDK (AnalyticsClient); a call
 * client (CallBaseClient.CallBuilder) puts its session and listener here.
 */
public class MeetingImpl extends Meeting {
    public CallSession callSession;

    public CallListener listener;

    @Override
    public void init(String accessKey, String token, WsEventListener listener) {
        this.accessKey = accessKey;
        this.token = token;
        AnalyticsClient.getInstance().init(accessKey, token, listener);
    }
}
