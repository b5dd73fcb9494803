package unnamed;

/**
 * An engine event posted on the EventBus: kind 1 is an RTC event, kind 2 a remote stream event.
 */
public class RtcEvent {
    public final int kind;
    public final String content;
    public final int code;
    public final int sid;
    public final String type;

    public RtcEvent(int kind, String content, int code, int sid, String type) {
        this.kind = kind;
        this.content = content;
        this.code = code;
        this.sid = sid;
        this.type = type;
    }
}
