/*
 * Wraps one RtcClient that create builds from an engine config, and keeps two maps between integer
 * RTC ids and string user ids plus a numeric connection state. create must run first: it makes the
 * client, hands it rtcCallback and sets the default audio, video and speaker route. joinChannel
 * records the local id pair, sets the state to 1 and asks the client to join. The client then
 * reports back through rtcCallback, which moves the state (2 on join, 0 on leave), turns RTC ids
 * into user ids and forwards each event to mediaListener, rtcEventListener or eventHandler.
 * Control methods mostly return 2 when no client exists and otherwise pass the client's own result
 * back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConferenceManager.EventDispatcher;

public class MediaChannelImpl extends BaseRtcEngine {
    /**
     * RTC id to user id. joinChannel, updateUser and setLocalUserId add entries; onUserOffline and
     * setLocalUserId remove them. Callbacks read it through getUserIdByRtcId, so an id missing
     * here reaches listeners as a null user id.
     */
    public HashMap<Integer, String> rtcIdToUserId = new HashMap<Integer, String>();

    /**
     * User id to RTC id. Only joinChannel and updateUser write it and getUidByUserId reads it. No
     * shown code removes entries, so it is not pruned together with rtcIdToUserId.
     */
    public HashMap<String, Integer> userIdToRtcId = new HashMap<String, Integer>();

    /**
     * Null until create succeeds. Nearly every method checks it first and returns 2, null or false
     * when it is absent.
     */
    public RtcClient rtcClient;

    public Context appContext ;
    public MediaChannelListener mediaListener;

    /**
     * Set only when create gets a non-null config. joinChannel reads the token and channel id from
     * it, and startShare and stopShare read the engine type.
     */
    public EngineConfig2 engineConfig;
    public ConferenceListener eventHandler;

    /**
     * 0 is idle and the only state in which joinChannel proceeds. joinChannel sets 1 and a join or
     * rejoin callback sets 2, the state isJoined tests for. onConnectionStateChanged can also set
     * 3 or 4, and leaving sets it back to 0.
     */
    public int connectionState = 0;
    /**
     * RTC id from the last joinChannel. It is used for the local video view and is looked up when
     * a volume report carries uid 0.
     */
    public int localRtcId;
    /**
     * RTC id from the last setLocalUserId call. 0 means no id is pending, so the next call has
     * nothing to remove.
     */
    public int pendingRtcId;

    public MediaChannelImpl() {
        LogManager.getInstance().info("n0", "MediaChannelImpl");
    }
    @Override
    public MediaEngine asMediaEngine() {
        return this;
    }
    @Override
    public VideoEngine asVideoEngine() {
        return this;
    }
    @Override
    public AudioEngine asAudioEngine() {
        return this;
    }


    @Override
    public void setEventHandler(ConferenceListener listener) {
        eventHandler = listener;
    }

    @Override
    public void setMediaObserver(MediaObserver observer){

    }

    @Override
    public int create(EngineConfig2 config){
        EngineConfig info = new EngineConfig();
        if (config != null) {
            engineConfig = config;
            appContext = config.context;
            info.engineType = config.engineType;
            // Routes every client event into rtcCallback below, so the state and map updates there
            // depend on this wiring.
            info.callback = rtcCallback;
            info.context = appContext;
            info.appId = config.appId;
            info.options = config.options;
        }else{
            LogManager.getInstance().warn("n0","create, info is NULL");
        }
        try{

            // Engine type 1 builds a new client on every call. Any other type creates a client
            // only when none exists yet, so calling create again keeps the existing client.
            if(config != null && config.engineType == 1){
                rtcClient = RtcFactory.create(info);
            }else if (rtcClient == null){
                rtcClient = RtcFactory.create(info);
            }
        }catch (RtcLoadException loadException){
            LogManager.getInstance().error("n0", "LoadRtcException");
            return 12;
        }catch (Exception e){
            LogManager.getInstance().warn("n0", "create error="+e.getClass().getSimpleName());
            return 1;
        }

        if (rtcClient == null){
            LogManager.getInstance().error("n0", "create error,mRtcClient is null");
            return 1;
        }
        rtcClient.setLogFile(0, 4096);

        // Reads the stored engineConfig, not the argument. With a null argument, the config stored
        // by an earlier successful call applies.
        int mediaType = engineConfig.mediaType;
        // Type 1 enables audio and disables video, and routes to the speaker unless videoMode is
        // 1. Type 0 enables both and routes to the speaker in either branch. Example: mediaType 1
        // with videoMode 1 gives audio on, video off and speaker routing off.
        if (mediaType == 1) {
            rtcClient.setLocalAudioEnabled(true);
            rtcClient.enableVideo(false);
            if (engineConfig.videoMode == 1) {
                rtcClient.setDefaultRouteToSpeaker(false);

            } else {
                rtcClient.setDefaultRouteToSpeaker(true);
            }
        } else if (mediaType == 0){
            rtcClient.setLocalAudioEnabled(true);
            rtcClient.enableVideo(true);
            if (engineConfig.videoMode == 1) {
                rtcClient.setDefaultRouteToSpeaker(true);

            } else {
                rtcClient.setDefaultRouteToSpeaker(true);
            }
        }else{
            LogManager.getInstance().warn("n0","media type is error");
        }

        LogManager.getInstance().info("n0","create successed");
        return 0;
    }

    @Override
    public void setRtcEventListener(RtcEventListener listener) {
        rtcEventListener = listener;
    }
    @Override
    public void setMediaListener(MediaChannelListener listener) {
        mediaListener = listener;
    }

    public RtcEventListener rtcEventListener;
    /**
     * Receives every client event. Each handler first checks that its listener is non-null, so
     * events that arrive before a listener is set are dropped and only logged. Handlers that take
     * an RTC id convert it to a user id through rtcIdToUserId before forwarding it.
     */
    public CallControl rtcCallback = new CallControl() {

        @Override
        public void onWarning(int warn) {
            LogManager.getInstance().error("n0", "rtc onWarning, warn ="+warn);
        }

        @Override
        public void onError(int err) {
            LogManager.getInstance().error("n0", "onError,rtc onError, errorCode ="+err);

            // Error 1017 is only logged. It returns before reaching mediaListener.
            if (err == 1017){
                LogManager.getInstance().warn("n0", "onError, 1017 not fix");
                return;
            }

            // Error 17 first forces leaveChannel, which resets the state to 0, and is then still
            // forwarded to mediaListener below.
            if (err == 17) {
                LogManager.getInstance().warn("n0", "onError, already join, force leave channel");
                leaveChannel();
            }

            if (mediaListener != null) {
                mediaListener.onError(err);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int rtcId, int elapsed) {
            LogManager.getInstance().info("n0", "onJoinChannelSuccess");
            // State 2 makes isJoined true, which refreshToken requires.
            connectionState = 2;
            if (mediaListener != null) {
                // The first argument is false for a first join and true in onRejoinChannelSuccess.
                // The user id is the one joinChannel stored for this RTC id.
                mediaListener.onJoinChannelSuccess(false,getUserIdByRtcId(MediaChannelImpl.this, rtcId), elapsed);

            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, final int rtcId, int elapsed) {
            LogManager.getInstance().info("n0", "onRejoinChannelSuccess");

            connectionState = 2;

            if (mediaListener != null) {
                mediaListener.onJoinChannelSuccess(true,getUserIdByRtcId(MediaChannelImpl.this,rtcId), elapsed);

            }
        }

        @Override
        public void onLeaveChannel(LeaveChannelStats stats) {
            LogManager.getInstance().info("n0", "onLeaveChannel");
            // Returning to 0 lets joinChannel accept a new join.
            connectionState = 0;

            if (mediaListener != null) {
                mediaListener.onLeaveChannel(stats);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            LogManager.getInstance().info("n0", "onClientRoleChanged");
            if (mediaListener != null) {
                mediaListener.onClientRoleChanged(oldRole, newRole);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogManager.getInstance().debug("n0", "onUserJoined");
            if (mediaListener != null) {
                mediaListener.onUserJoined(uid,elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The listener is called before the mapping is removed, so later callbacks for this
            // uid resolve to a null user id. The reverse entry in userIdToRtcId stays.
            LogManager.getInstance().info("n0", String.format("onUserOffline, reason = %d", reason));

            if (mediaListener != null) {
                mediaListener.onUserOffline(uid, reason);
            }
            rtcIdToUserId.remove(uid);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogManager.getInstance().info("n0", String.format("onConnectionStateChanged, state = %d, error = %d", state, reason));
            // Client state 5 maps to 0, 3 to 2, 1 to 3 and 4 to 4. Any other state leaves
            // connectionState unchanged, while the listener always receives the raw state.
            // Example: state 3 makes isJoined true.
            if (state == 5) {
                connectionState = 0;
            } else if (state == 3) {
                connectionState = 2;

            } else if (state == 1) {
                connectionState = 3;

            } else if (state == 4){
                connectionState = 4;
            }

            if (mediaListener != null) {
                mediaListener.onConnectionStateChanged(state, reason);
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int err) {
            LogManager.getInstance().info("n0", String.format("onLocalAudioStateChanged, state = %d, error = %d", state, err));
            if (eventHandler != null) {
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            LogManager.getInstance().info("n0", "onRemoteAudioStateChanged: stage = "+state);
            // eventHandler must be a ConferenceManager.EventDispatcher wherever it is cast like
            // this; any other ConferenceListener makes the cast throw ClassCastException.
            if (eventHandler != null) {
                String userId = getUserIdByRtcId(MediaChannelImpl.this,uid);
                ((EventDispatcher) eventHandler).onRemoteAudioStateChanged(userId,state,reason,elapsed);
            }
        }

        @Override
        public void onRequestToken() {
            LogManager.getInstance().debug("n0", "onRequestToken");
            if (mediaListener != null){
                mediaListener.onRequestToken();
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            LogManager.getInstance().debug("n0", "onTokenPrivilegeWillExpire");
            if (mediaListener != null)
                mediaListener.onTokenPrivilegeWillExpire(token);
        }

        @Override
        public void onLeaveChannelStats(LeaveChannelStats stats) {
            if (mediaListener != null)
                mediaListener.onLeaveChannelStats(stats);
        }

        @Override
        public void onAudioDeviceChanged(int device) {
            if (mediaListener != null) mediaListener.onAudioDeviceChanged(device);
        }

        @Override
        public void onNetworkQuality(int uid, int quality) {
            if (rtcEventListener != null)
                rtcEventListener.onNetworkQuality(uid, quality);
        }

        @Override
        public void onAudioVolumeIndication(VolumeInfo[] speakers,int totalVolume) {
            //check user map
            if (speakers != null && speakers.length > 0){
                for (VolumeInfo info:speakers) {
                    int uid = info.uid;
                    if (uid == 0){
                        getUserIdByRtcId(MediaChannelImpl.this,localRtcId);
                    }else {
                        getUserIdByRtcId(MediaChannelImpl.this,uid);
                    }
                }
            }

            if (eventHandler != null) {
                ((EventDispatcher) eventHandler).onAudioVolumeIndication(speakers,totalVolume);
            }
        }

        @Override
        public void onRemoteAudioVolume(int uid, int volume,int vad) {
            // An unknown uid is forwarded as a null user id rather than dropped.
            String userId = getUserIdByRtcId(MediaChannelImpl.this, uid);
            if (mediaListener != null){
                mediaListener.onRemoteAudioVolume(userId,volume,vad);

            }else {
                LogManager.getInstance().warn("n0","mediaChannelListener is null");
            }
        }

        @Override
        public void onRemoteAudioMute(int uid, boolean muted) {
            String userId = getUserIdByRtcId(MediaChannelImpl.this,uid);
            // An unresolved user is only logged here, and the mute event still reaches
            // eventHandler with an empty or null id.
            if (TextUtils.isEmpty(userId)) {
                LogManager.getInstance().warn("n0", "onRemoteAudioMute, user not exist");
            }

            if (eventHandler != null) {
               ((EventDispatcher)eventHandler).onRemoteAudioMute(userId,muted);
            }
        }

        @Override
        public void onStreamRemoved(int rtcId) {
            if (mediaListener != null){
                mediaListener.onStreamRemoved(rtcId);
            }

        }

        @Override
        public void onRemoteVideoMute(int uid, boolean muted) {
            LogManager.getInstance().debug("n0", "onRemoteVideoMute");
            String userId = getUserIdByRtcId(MediaChannelImpl.this,uid);
            if (TextUtils.isEmpty(userId)) {
                LogManager.getInstance().warn("n0", "onRemoteVideoMute, user not exist");
            }
            if (rtcEventListener != null) {
                // Unlike audio mute, a video mute event is dropped when the user id does not
                // resolve.
                if (!TextUtils.isEmpty(userId)) {
                    if(rtcEventListener != null){
                        rtcEventListener.onRemoteVideoMute(userId,muted);
                    }
                }
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int weight, int height, int elapsed) {
            LogManager.getInstance().debug("n0", "onFirstLocalVideoFrame");
            if (rtcEventListener != null){
                rtcEventListener.onFirstLocalVideoFrame(weight, height, elapsed);

            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            LogManager.getInstance().info("n0", "onFirstRemoteVideoFrame");
            if (rtcEventListener != null) {
                // Here the user id is looked up only when rtcEventListener is set, and it is
                // passed on even if it is null.
                String userId = getUserIdByRtcId(MediaChannelImpl.this,uid);
                rtcEventListener.onFirstRemoteVideoFrame(userId,width,height,elapsed);
            }
        }

        @Override
        public void onVideoSizeChanged(int rtcId, int width, int height, int rotation) {
            LogManager.getInstance().debug("n0", "onVideoSizeChanged");

            String userId = getUserIdByRtcId(MediaChannelImpl.this, rtcId);
            if (TextUtils.isEmpty(userId)) {
                LogManager.getInstance().warn("n0", "onVideoSizeChanged, user not exist");
            }
            if (rtcEventListener != null) {
                // Size changes for users that are not in the map are not forwarded.
                if (!TextUtils.isEmpty(userId)) {
                    rtcEventListener.onVideoSizeChanged(userId,width,height,rotation);
                }
            }
        }

        @Override
        public void onLocalPublishFallbackToAudioOnly(boolean fallback) {
            LogManager.getInstance().debug("n0", "onLocalPublishFallbackToAudioOnly");

            if (rtcEventListener != null){
                rtcEventListener.onLocalPublishFallbackToAudioOnly(fallback);
            }
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean fallback) {
            LogManager.getInstance().debug("n0", "onRemoteSubscribeFallbackToAudioOnly");

            String userId = getUserIdByRtcId(MediaChannelImpl.this, uid);
            // The else branch runs whenever either condition fails, including when
            // rtcEventListener is null.
            if (rtcEventListener != null && !TextUtils.isEmpty(userId)) {
                rtcEventListener.onRemoteSubscribeFallbackToAudioOnly(userId,fallback);
            }else {

                LogManager.getInstance().warn("n0", "onRemoteSubscribeFallbackToAudioOnly, user not exist");
            }

        }

        @Override
        public void onRtcEvent(String JsonString, String type, int sid, int error) {
            if (rtcEventListener != null) {
                rtcEventListener.onRtcEvent(JsonString, type, sid, error);
            }

            // Posts to the default EventBus whether or not a listener is set. Stream events below
            // use the same RtcEvent constructor with 2, streamId, type, 0 and an empty string.
            EventBus.getDefault().post(new RtcEvent(1, JsonString, error, sid, type));
        }

        @Override
        public void onRemoteStreamEvent(String streamId, int type) {
            if (rtcEventListener != null){
                rtcEventListener.onRemoteStreamEvent(streamId,type);
            }

            EventBus.getDefault().post(new RtcEvent(2, streamId, type, 0, ""));
        }

        @Override
        public void onUnusedEvent(String message, int code, int extra) {

        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogManager.getInstance().debug("n0", "onAudioRouteChanged: "+ routing);
            if (eventHandler != null) {
                ((EventDispatcher)eventHandler).onAudioRouteChanged(routing);

            }
        }

        @Override
        public void onCdnEvent(CdnEventData cdnEventData) {
            if (rtcEventListener != null){

                rtcEventListener.onCdnEvent(cdnEventData);
            }

        }

        @Override
        public void onCdnConfig(CdnConfig cdnConfig) {
            if (rtcEventListener != null){
                // The CDN config's uid is translated to a user id and passed on alongside the
                // config itself.
                String userId = getUserIdByRtcId(MediaChannelImpl.this, cdnConfig.uid);
                rtcEventListener.onCdnConfig(userId, cdnConfig);
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int uid) {
            LogManager.getInstance().debug("n0", "onFirstLocalAudioFrame");
            if (eventHandler != null) {

            }
        }

        @Override
        public void start() {
            LogManager.getInstance().warn("n0", "rtc onConnectionLost");
            if (mediaListener != null)
                mediaListener.onConnectionLost();

        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            if (eventHandler != null) {
                ((EventDispatcher) eventHandler).onAudioMixingStateChanged(state, errorCode);
            }
            // The log line runs after the dispatch and even when eventHandler is null.
            LogManager.getInstance().info("n0", String.format("onAudioMixingStateChanged, state：%s, errorCode:%s", state, errorCode));
        }

        @Override
        public void onActiveSpeaker(int rtcId) {
            String userId = getUserIdByRtcId(MediaChannelImpl.this, rtcId);
            if (TextUtils.isEmpty(userId)) {
                LogManager.getInstance().warn("n0", "onActiveSpeaker, user not exist");
            }
            // Active-speaker events are forwarded only for users that resolve to a non-empty id.
            if (eventHandler != null && !TextUtils.isEmpty(userId)) {
                ((EventDispatcher) eventHandler).onActiveSpeaker(userId);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            LogManager.getInstance().info("n0", String.format("onAudioEffectFinished, soundId：%s", soundId));
            if (eventHandler != null) {
                ((EventDispatcher) eventHandler).onAudioEffectFinished(soundId);
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats audioStats) {

            if (eventHandler != null) {
                // The stats' uid is translated to a user id, and the stats object is forwarded
                // with it.
                String userId = getUserIdByRtcId(MediaChannelImpl.this, audioStats.uid);
                ((EventDispatcher) eventHandler).onRemoteAudioStats(userId, audioStats);
            }
        }

        @Override
        public void onCustomMessage(CustomMessage customMessage) {
            if (eventHandler != null) {
                ((EventDispatcher) eventHandler).onCustomMessage(customMessage);
            }
        }
    };

    /**
     * HashMap.get gives null for an id with no entry. The engine is passed in explicitly so that
     * the callback can use MediaChannelImpl.this.
     */
    public static String getUserIdByRtcId(MediaChannelImpl engine, int rtcId) {
        return engine.rtcIdToUserId.get(rtcId);
    }


    @Override
    public int joinChannel(final int rtcId, final String userId, int mediaType) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "joinChannel, mRtcClient is NULL");
            return 2;
        }
        if (connectionState != 0) {
            LogManager.getInstance().warn("n0", "joinChannel, already join channel");
            return 9;
        }

        LogManager.getInstance().info("n0", String.format("addUserRelationShip,rtcId:%s", rtcId));
        // Stored before joining so that onJoinChannelSuccess can resolve this RTC id to its user
        // id.
        rtcIdToUserId.put(rtcId, userId);
        userIdToRtcId.put(userId, rtcId);
        connectionState = 1;

        localRtcId = rtcId;
        LogManager.getInstance().info("n0", "joinChannel");
        return rtcClient.joinChannel(engineConfig.token, engineConfig.channelId, rtcId, mediaType);
    }

    @Override
    public boolean isJoined() {
        return connectionState == 2;
    }

    @Override
    public int setRemoteVideoStreamType(String userId, int videoType) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setRemoteVideoStreamType, mRtcClient is null");
            return 2;
        }
        // An empty or unknown user id gives -1 from getUidByUserId, and that value goes to the
        // client as is.
        return rtcClient.setRemoteVideoType(getUidByUserId(userId), videoType);
    }

    @Override
    public int setupLocalVideo(VideoCanvas2 cvs) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "setupLocalVideo, mRtcClient is null");
            return 2;
        }

        // Uses localRtcId, which is 0 until some joinChannel has run. The canvas must not be null.
        return rtcClient.startLocalVideo(cvs.view, cvs.renderMode, localRtcId);
    }

    @Override
    public int setupRemoteVideo(String userId,VideoCanvas2 cvs)  {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "setupRemoteVideo, mRtcClient is null");
            return 2;
        }
        int rtcId = getUidByUserId(userId);
        // -1 is getUidByUserId's not-found value and becomes return code 10 here.
        if (rtcId == -1) {
            LogManager.getInstance().info("n0", "setupRemoteVideo, userID not exist");
            return 10;
        }

        return rtcClient.setupRemoteVideo(cvs.view, cvs.renderMode, rtcId);
    }

    /**
     * Returns -1 for an empty id, an absent key or a key mapped to null. The null check keeps the
     * unboxing on return from throwing NullPointerException. Example: with map {"a"→7}, "a" gives
     * 7 and "b" gives -1. A real RTC id of -1 cannot be told apart from not found.
     */
    public final int getUidByUserId(String userId){
        if (TextUtils.isEmpty(userId)) {
            LogManager.getInstance().error("n0", "userId is empty");
            return -1;
        }
        if (!userIdToRtcId.containsKey(userId)) {
            LogManager.getInstance().error("n0", "getUidByUserId, does not contains this userId");
            return -1;
        }
        Integer uid = userIdToRtcId.get(userId);
        if (uid == null){
            LogManager.getInstance().error("n0", "uid is null");
            return -1;
        }else{
            return uid;
        }
    }


    @Override
    public int leaveChannel() {
        if (rtcClient == null){
            LogManager.getInstance().error("n0", "leaveChannel,mRtcClient is null");
            return 2;
        }

        // Leaving while idle returns 0 without calling the client.
        if(connectionState == 0){
            LogManager.getInstance().info("n0", "leaveChannel,state is idle");
            return 0;
        }
        int err = rtcClient.leaveChannel();
        // The state is reset whatever the client returned, and onLeaveChannel later sets 0 again.
        connectionState = 0;
        LogManager.getInstance().info("n0", "leaveChannel");
        return err;
    }

    @Override
    public int setRtcParameters(String params) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setRtcParameters, mRtcClient is null");
            return 2;
        } else {
            return rtcClient.setParameters(params);
        }
    }

    /**
     *
     * set encryption parameter
     *
     * @param encryptionKey
     *
     */
    @Override
    public int setEncryptionMode(String encryptionKey) {
        // An empty key returns 2, the same code as a missing client.
        if (rtcClient == null || TextUtils.isEmpty(encryptionKey)) {
            LogManager.getInstance().error("n0", "setEncryptionMode, mRtcClient is null encryptionMode is" + encryptionKey);
            return 2;
        }else {
            return rtcClient.setEncryptionMode(encryptionKey);
        }
    }


    /**
     * set camera capturer configuration
     *
     * @param type
     */
    @Override
    public int setCapturerConfiguration(CameraCaptureConfig type) {
        int res;
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setCapturerConfiguration, mRtcClient is null");
            return 2;
        } else {
            res = rtcClient.setCameraCapturerConfiguration(type);
        }
        return res;
    }

    /**
     *
     * set video stream configuration
     *
     * @param configuration
     */

    @Override
    public int setEncoderConfiguration(VideoEncoderConfig configuration) {
        int res;
        if (rtcClient == null){
            LogManager.getInstance().error("n0", "setEncoderConfiguration, mRtcClient is null");
            return 2;
        } else {
            res = rtcClient.setVideoEncoderConfiguration(configuration);
        }
        return res;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "muteLocalVideoStream, mRtcClient is null");
            return 2;
        }else {
            LogManager.getInstance().info("n0", "muteLocalVideoStream , muted ="+muted);
            return rtcClient.muteLocalVideo(muted);
        }
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "muteLocalAudioStream, mRtcClient is null");
            return 2;
        }else {
            LogManager.getInstance().info("n0", "muteLocalAudioStream , muted ="+muted);
            return rtcClient.muteLocalAudio(muted);
        }
    }

    @Override
    public int muteRemoteVideoStream(String userId, boolean muted) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "muteRemoteVideoStream, mRtcClient is null");
            return 2;
        }

        int rtcId = getUidByUserId(userId);
        if (rtcId == -1) {
            LogManager.getInstance().error("n0", "mute remote video stream， userID not exist");
            // An unknown user returns 2 here, whereas setupRemoteVideo returns 10.
            return 2;
        }

        return rtcClient.muteRemoteStream(rtcId, muted, false);
    }

    @Override
    public int enableLocalAudio(boolean muted) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "enableLocalAudio, mRtcClient is null");
            return 2;
        }else {
            LogManager.getInstance().info("n0", "enableLocalAudio , enabled ="+muted);
            return rtcClient.setLocalAudioMuted(muted);
        }
    }
    @Override
    public int enableLocalVideo(boolean muted) {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "enableLocalVideo, mRtcClient is null");
            return 2;
        }else {
            LogManager.getInstance().info("n0", "enableLocalVideo , enabled ="+muted);
            return rtcClient.setLocalVideoMuted(muted);
        }
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setAudioProfile, mRtcClient is NULL");
            return 2;
        } else {
            LogManager.getInstance().info("n0", "setAudioProfile " + profile + ", " + scenario);
            return rtcClient.setAudioProfile(profile, scenario);
        }
    }

    @Override
    public int setChannelProfile(int enabled) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setChannelProfile, mRtcClient is NULL");
            return 2;
        } else {
            // The client's result is discarded, so this returns 0 whenever a client exists.
            rtcClient.setChannelProfile(enabled);
            return 0;
        }
    }

    @Override
    public int refreshToken(String token) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "refreshToken, mRtcClient is null");
            return 2;
        } else if (!isJoined()) {
            LogManager.getInstance().error("n0", "refreshToken, connect error");
            return 4;
        } else {
            LogManager.getInstance().info("n0", "refreshToken");
            return rtcClient.renewAuthorization(token);
        }
    }

    @Override
    public int enableDoubleStreamMode(boolean mode) {
        if (rtcClient==null) {
            LogManager.getInstance().error("n0", "enableDoubleStreamMode, mRtcClient is null");
            return 2;
        } else {
            LogManager.getInstance().info("n0", "enableDoubleStreamMode , enabled ="+mode);
            return rtcClient.enableDualStreamMode(mode);
        }
    }

    @Override
    public SurfaceView createRemoteRendererView() {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "createRendererView, mRtcClient is null");
            return null;
        }

        // Both renderer factories give null when no client exists, so callers must check for it.
        return rtcClient.createRenderView(appContext);
    }

    @Override
    public SurfaceView createLocalRendererView() {
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "createRendererView, mRtcClient is null");
            return null;
        }
        return rtcClient.createLocalRenderView(appContext);
    }

    @Override
    public int  setDefaultMuteAllRemoteVideoStreams(boolean mode) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setDefaultMuteAllRemoteVideoStreams, mRtcClient is null");
            return 2;
        }
        LogManager.getInstance().info("n0", "setDefaultMuteAllRemoteVideoStreams "+mode);
        return rtcClient.setDefaultMuteAllRemoteVideoStreams(mode);
    }

    @Override
    public int enableAudioVolumeIndication(int interval,int smooth,boolean report) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "enableAudioVolumeIndication, mRtcClient is null");
            return 2;
        }
        return rtcClient.setAudioVolumeIndication(interval,smooth,report);
    }

    @Override
    public void updateUser(final int rtcId, final String userId) {
        LogManager.getInstance().info("n0", String.format("updateUser,rtcId:%s",rtcId));
        // Overwrites both maps without checking the client or the state, so it works before
        // create. If a user moves to a new RTC id, the old RTC id's entry still points to that
        // user.
        rtcIdToUserId.put(rtcId, userId);
        userIdToRtcId.put(userId, rtcId);
    }


    @Override
    public void  setLocalUserId (int rtcId, String userId) {
        if (rtcId == 0) {
            if (pendingRtcId != 0) {
                rtcIdToUserId.remove(pendingRtcId);
                rtcClient.removeRemoteDesktop(String.valueOf(pendingRtcId));
            }
        } else {
            if (pendingRtcId != 0) {
                rtcIdToUserId.remove(pendingRtcId);
                rtcClient.removeRemoteDesktop(String.valueOf(pendingRtcId));
            }
            rtcIdToUserId.put(rtcId, userId);
        }
        pendingRtcId = rtcId;
    }

    @Override
    public int setDefaultRemoteStreamType(String userId){
        // Returns 2 when either the client is missing or the user id is empty.
        if (rtcClient == null || TextUtils.isEmpty(userId)) {
            LogManager.getInstance().error("n0", "setRemoteVideoStreamType, mRtcClient is null");
            return 2;
        }else{
            return rtcClient.setEncryptionKey(userId);
        }
    }

    @Override
    public int  setBeautyEffectOptions (boolean enabled, BeautyConfig options) {
        if (rtcClient == null) {
            LogManager.getInstance().error("n0", "setBeautyEffectOptions, mRtcClient is null");
            return 2;
        }
        return rtcClient.setBeautyOption(enabled,options);
    }

    /**
     * set external video source
     *
     * @param enable whether the external source is used.
     * @param useTexture whether frames are passed as textures.
     */
    @Override
    public void setExternalVideoSource(boolean enable, boolean useTexture){
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "setExternalVideoSource, mRtcClient is null");
            return;
        }
        // Returns silently after logging when no client exists, so callers get no error code.
        rtcClient.enableExternalVideoSource(enable,useTexture);
    }
    /*
    push external video data to stream
     */
    @Override
    public boolean pushExternalVideoFrame(VideoFrame frame){
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "pushExternalVideoFrame, mRtcClient is null");
            return false;
        }
        // Returns false when no client exists; otherwise it returns the client's result.
        return rtcClient.pushExternalVideoFrame(frame);
    }

    /**
     * start screen sharing
     */
    @Override
    public int startShare(Intent intent){
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "startShare, mRtcClient is null");
            return 2;
        }

        // Screen sharing only applies to engine type 1
        if (engineConfig.engineType != 1){
            return 0;
        }

        // For engine type 1 the client must be an RtcEngineAdapter, since the cast throws
        // ClassCastException otherwise. engineConfig must already be set by create.
        return ((RtcEngineAdapter)rtcClient).startLocalDesktop(intent);
    }

    @Override
    public int stopShare(){
        if (rtcClient==null){
            LogManager.getInstance().error("n0", "stopShare, mRtcClient is null");
            return 2;
        }

        // Screen sharing only applies to engine type 1
        if (engineConfig.engineType != 1){
            return 0;
        }

        // Returns 0 after stopping, without any result from the client.
        rtcClient.stopLocalDesktop();
        return 0;
    }
}
