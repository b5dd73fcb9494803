/*
 * Wraps one MediaChannelImpl and registers itself as that channel's media listener in the
 * constructor, so join, leave, error and token-expiry events return here. Most methods forward
 * straight to the engine. setPublishAllVideoStreams, setVideoAdaptation, setSpeakerphoneOn and
 * setShareUser only store values in public fields. state becomes 1 after a successful create and 2
 * when the join-success event arrives. leaveChannel sets it back to 0. The join and leave events
 * also update the owner conference's mediaStatus, and join success and token expiry are handed to
 * the owner's handlers.
 */
package unnamed;

/**
 * The conference's RTC engine: one media channel (MediaChannelImpl over the provider's engine),
 * its video and audio settings, and the channel events that go back to the conference.
 */
public class RtcEngine implements MediaChannelListener {
    private static final String TAG = "RtcEngine";

    public final BaseConference owner;

    public final BaseRtcEngine engine = new MediaChannelImpl();

    /**
     * 0 idle, 1 channel created, 2 joined.
     */
    public int state;

    /**
     * Stored by setAudioScenario so that later setAudioProfile calls reuse it. It stays 0 until a
     * scenario has been set.
     */
    public int audioScenario;

    public boolean publishAll;

    public boolean speakerphoneOn;

    public int degradationPreference;

    public AdaptConfig adaptConfig;

    public int shareUid;

    public String shareUserId;

    public RtcEngine(BaseConference owner) {
        this.owner = owner;
        engine.setMediaListener(this);
    }

    public void setEventListener(ConferenceListener listener) {
        engine.setEventHandler(new ConferenceManager.EventDispatcher(listener));
    }

    public void setRtcEventListener(RtcEventListener listener) {
        engine.setRtcEventListener(listener);
    }

    public void setMediaObserver(MediaObserver observer) {
        engine.setMediaObserver(observer);
    }

    public int getState() {
        return state;
    }

    /**
     * Creates the channel's engine for the config's media provider.
     */
    public int createChannel(EngineConfig2 config) {
        // The caller's engineType is overwritten with mediaProvider before creation, so only the
        // provider decides which engine is built.
        config.engineType = config.mediaProvider;
        int ret = engine.create(config);
        // Only a 0 return marks the channel as created. On any other code state keeps its previous
        // value.
        if (ret == 0) {
            state = 1;
        }
        return ret;
    }

    /**
     * Both getVideoManager and getAudioManager return this same object, so video and audio
     * settings share one engine.
     */
    public RtcEngine getVideoManager() {
        return this;
    }

    public RtcEngine getAudioManager() {
        return this;
    }

    public int setAudioProfile(int profile) {
        return engine.setAudioProfile(profile, audioScenario);
    }

    public int setAudioScenario(int scenario, int profile) {
        audioScenario = scenario;
        return engine.setAudioProfile(profile, scenario);
    }

    public int setParameters(String parameters) {
        return engine.setRtcParameters(parameters);
    }

    public int setCameraCapturerConfig(CameraCaptureConfig config) {
        return engine.setCapturerConfiguration(config);
    }

    public void setPublishAllVideoStreams(boolean publish) {
        publishAll = publish;
    }

    public int enableDualStreamMode(boolean enabled) {
        return engine.enableDoubleStreamMode(enabled);
    }

    public void setVideoAdaptation(int degradationPreference, AdaptConfig adaptConfig) {
        this.degradationPreference = degradationPreference;
        this.adaptConfig = adaptConfig;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean report) {
        return engine.enableAudioVolumeIndication(interval, smooth, report);
    }

    public int setEncryptionMode(String mode) {
        return engine.setEncryptionMode(mode);
    }

    /**
     * The key goes to the engine through the channel's remote stream setting.
     */
    public int setEncryptionSecret(String secret) {
        return engine.setDefaultRemoteStreamType(secret);
    }

    public int joinChannel(int rtcId, String userId, int mediaType) {
        return engine.joinChannel(rtcId, userId, mediaType);
    }

    public void bindUser(int rtcId, String userId) {
        engine.updateUser(rtcId, userId);
    }

    public void setShareUser(int rtcId, String userId) {
        shareUid = rtcId;
        shareUserId = userId;
    }

    public int leaveChannel() {
        // state is cleared before the engine call, so it reads 0 even if the engine reports an
        // error on leaving.
        state = 0;
        return engine.leaveChannel();
    }

    public int renewToken(String token) {
        return engine.refreshToken(token);
    }

    public boolean isConnected() {
        return engine.isJoined();
    }

    public int enableLocalAudio(boolean enabled) {
        return engine.enableLocalAudio(enabled);
    }

    public int enableLocalVideo(boolean enabled) {
        return engine.enableLocalVideo(enabled);
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    @Override
    public void onJoinChannelSuccess(boolean rejoin, String userId, int elapsed) {
        // Both state and the owner's mediaStatus are set to 2 before result 0 is reported, so the
        // owner already sees the joined status while it handles the result.
        state = 2;
        owner.mediaStatus = 2;
        owner.handleRtcJoinResult(0, rejoin);
    }

    @Override
    public void onLeaveChannel(LeaveChannelStats stats) {
        // Only the owner's media status is reset here. state is not touched, because leaveChannel
        // clears it.
        owner.mediaStatus = 0;
    }

    @Override
    public void onError(int err) {
        // Errors are only logged and change neither state nor the owner's status.
        LogManager.getInstance().error(TAG, "rtc error " + err);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        owner.handleRefreshToken(token);
    }
}
