package unnamed;

/**
 * 类的描述 : 会议入口类
 */
public abstract class MeetingClient {
    /**
     * 获取客户端实例
     *
     * @return MeetingClient
     */
    public static MeetingClient getInstance() {
        // The instance is created on the first call, and the same MeetingClientImpl is returned
        // afterwards. The deprecated join taking moderatorPin is superseded by the three-argument
        // join.
        if (MeetingClientImpl.instance == null) {
            MeetingClientImpl.instance = new MeetingClientImpl();
        }
        return MeetingClientImpl.instance;
    }

    /**
     * 离开会议
     *
     * @param accessKey accessKey
     */
    public abstract void leave(String accessKey);


    /**
     * use join(String, String,WsEventListener) to complete join meeting
     *
     * @param accessKey    accessKey
     * @param token        token
     * @param moderatorPin moderatorPin
     * @param listener     listener
     */
    @Deprecated
    public abstract void join(String accessKey, String token, String moderatorPin,
            WsEventListener listener);

    /**
     * 获取会议对象
     *
     * @return Meeting
     */
    public abstract Meeting getMeeting();

    /**
     * 加入会议
     *
     * @param accessKey accessKey
     * @param token     token
     * @param listener  listener
     */
    public abstract void join(String accessKey, String token, WsEventListener listener);


}
