/*
 * Wraps a HwRtcEngine behind the RtcClient interface, turning each call's arguments into the
 * engine's types; many calls return 2 when no engine exists. init creates the engine and registers
 * eventHandler, which sets joined and forwards room events to the app callback with integer user
 * ids. joinChannel runs init first, so after leaveChannel or release drop the engine, the next
 * join recreates it from the kept rtcConfig. Several local-media calls reach the engine only while
 * joined is true. Per-user RemoteVideoState objects in concurrent maps report once setup and a
 * user join have both been seen, and PublishStream objects keyed by publish URL start, update and
 * stop RTMP publishing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.rtc.HwRtcEngine;
import com.huawei.rtc.IHwRtcEngineEventHandlerRx;
import com.huawei.rtc.media.RtcMediaFormat;
import com.huawei.rtc.rtmp.RtmpConfig;
import com.huawei.rtc.rtmp.RtmpUserInfo;
import com.huawei.rtc.rtmp.TranscodeConfig;
import com.huawei.rtc.video.CameraConfig;
import com.huawei.rtc.video.HwBeautyOptions;
import com.huawei.rtc.video.HwVideoCanvas;
import com.huawei.rtc.video.HwVideoFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 底层 HwRtcEngine 接口封装
 *
 * api实现
 */
public class RtcEngineAdapter implements RtcClient {
    private static final String TAG = "z5";
    private static final List<Integer> IGNORE_ERROR_CODE = Arrays.asList(129, 130, 136, 600, 606);
    /**
     * Keyed by the publish URL given to the live-transcoding methods; getPublishStream creates
     * entries on first lookup and removePublishStreamUrl removes them.
     */
    public final ConcurrentHashMap<String, PublishStream> publishStreams = new ConcurrentHashMap<>();
    /**
     * Keyed by the remote user id as a decimal string; getRemoteVideoState creates entries lazily,
     * onUserOffline removes them, and leaveChannel and release clear the map.
     */
    public final ConcurrentHashMap<String, RemoteVideoState> remoteStates = new ConcurrentHashMap<>();
    /**
     * Desktop-share states per media id, filled by muteRemoteStream with desktop set and emptied
     * by removeRemoteDesktop, leaveChannel and release.
     */
    public final ConcurrentHashMap<String, RemoteVideoState> desktopStates = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, RemoteVideoState> customStates = new ConcurrentHashMap<>();
    /**
     * Reduced copy built by init; joinChannel passes it back to init, so an engine can be
     * recreated only if an earlier init set it.
     */
    public EngineConfig rtcConfig;
    /**
     * Null before init, after a failed create, and after leaveChannel or release; almost every
     * method checks it before calling in.
     */
    public HwRtcEngine engine = null;
    /**
     * Set by onJoinRoomSuccess and cleared by leaveChannel; gates the calls that start or mute
     * local media.
     */
    public boolean joined = false;
    /**
     * View kept by startLocalVideo when it is called before the room is joined.
     */
    public SurfaceView localView;
    /**
     * Last value passed to setLocalVideoMuted; when false, startLocalVideo mutes the new local
     * stream right after starting it.
     */
    public boolean localVideoEnabled = true;
    public Context context;

    /**
     * Each handler relays to rtcConfig.callback, which init must have set; user ids arrive as
     * strings and are parsed to int, so a non-numeric id throws NumberFormatException.
     */
    public final IHwRtcEngineEventHandlerRx eventHandler = new IHwRtcEngineEventHandlerRx() {
        @Override
        public void onJoinRoomSuccess(String roomId, String userId) {
            // Set before the callback runs, so joined-only calls made from inside the callback
            // already act on the engine.
            joined = true;
            // The elapsed-time argument is always reported as 0.
            rtcConfig.callback.onJoinChannelSuccess(roomId, Integer.parseInt(userId), 0);
        }

        @Override
        public void onUserJoined(String roomId, String userId) {
            // The remote user's video can now be set up; a view given earlier starts it.
            RemoteVideoState state = getRemoteVideoState(userId);
            // changeFlag is the join half of the two conditions notifyIfReady needs; setupDone
            // comes from setupRemoteVideo or onMute, in either order.
            state.changeFlag = true;
            state.notifyIfReady();
            rtcConfig.callback.onUserJoined(Integer.parseInt(userId), 0);
        }

        @Override
        public void onUserOffline(String roomId, String userId, int reason) {
            // The whole state is dropped, so after a rejoin setupRemoteVideo or a mute must arrive
            // again before notifyIfReady can report.
            remoteStates.remove(userId);
            rtcConfig.callback.onUserOffline(Integer.parseInt(userId), reason);
        }

        @Override
        public void onLeaveRoom() {
            // A new LeaveChannelStats is passed, so no figures from the engine reach the callback.
            rtcConfig.callback.onLeaveChannel(new LeaveChannelStats());
        }
    };

    /**
     * No engine is created here; init must run before any call reaches the engine.
     */
    public RtcEngineAdapter() {
        LogManager.getInstance().debug(TAG, "HuaweiRtcSdk ,this = " + this);
    }

    /**
     * Does nothing once an engine exists or when the config is null, so calling it again is
     * harmless. Only userId, logConfig, context, appKey, appId and the callback are copied into a
     * fresh config.
     * If create throws, the error is logged and engine stays null.
     */
    public void init(EngineConfig rtcConfig) throws Exception {
        if (engine != null || rtcConfig == null) {
            return;
        }
        context = rtcConfig.context;
        EngineConfig c = new EngineConfig();
        c.userId = rtcConfig.userId;
        c.logConfig = rtcConfig.logConfig;
        c.context = rtcConfig.context;
        c.appKey = rtcConfig.appKey;
        c.appId = rtcConfig.appId;
        c.callback = rtcConfig.callback;
        this.rtcConfig = c;
        try {
            // Registers this adapter's eventHandler, so room events update joined and the state
            // maps of this instance.
            this.engine = HwRtcEngine.create(c.context, c.appId, this.eventHandler);
        } catch (Exception e) {
            LogManager.getInstance().error(TAG, "init RTC error" + e.getMessage());
            return;
        }
        // Volume indication is switched on right after create with interval 3000, in the same
        // flag-then-interval order setAudioVolumeIndication uses.
        this.engine.setAudioVolumeIndication(true, 3000);
    }

    @Override
    public int setVideoSource() {
        // Only logs; returns 0 whether or not an engine exists.
        LogManager.getInstance().info(TAG, "setVideoSource:");
        return 0;
    }

    @Override
    public int enableDualStreamMode(boolean enable) {
        LogManager.getInstance().info(TAG, "enableDoubleStreamMode enabled:" + enable);
        // Returns 2 when no engine exists, the code most methods here use for that case.
        return this.engine != null ? this.engine.setDualStreamMode(enable) : 2;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfig config) {
        // Unlike most methods, a missing engine returns 0 here.
        if (engine == null) {
            LogManager.getInstance().error(TAG, "hwRtcEngine is null");
            return 0;
        }
        // The shorter side picks the tier, so portrait and landscape sizes map alike: 1280x720
        // gives 720, which selects 720x1280 with 540x960 as the second mode.
        int edge = Math.min(config.resolution.width, config.resolution.height);
        if (edge >= 1080) {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration 1080x1920");
            return engine.setVideoConfig(RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_1080x1920, RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_720x1280);
        } else if (edge >= 720) {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration 720x1280");
            return engine.setVideoConfig(RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_720x1280, RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_540x960);
        } else if (edge >= 540) {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration 540x960");
            return engine.setVideoConfig(RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_540x960, RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_480x640);
        } else if (edge >= 480) {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration 480x640");
            return engine.setVideoConfig(RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_480x640, RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_360x640);
        } else if (edge >= 360) {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration 360x640");
            return engine.setVideoConfig(RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_360x640, RtcMediaFormat.VideoResolutionMode.VIDEO_RESOLUTION_MODE_144x176);
        } else {
            LogManager.getInstance().info(TAG, "setVideoEncoderConfiguration none");
            return 0;
        }
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        int ret = 2;
        int p = 0;
        // Profile 1 maps to 1, 2 and 3 both map to 4, 4 maps to 5, and any other value to 0; only
        // scenario 4 maps to 1, others to 0. For example, profile 3 with scenario 4 calls
        // setAudioConfig(4, 1).
        switch (profile) {
            case 1:
                p = 1;
                break;
            case 2:
            case 3:
                p = 4;
                break;
            case 4:
                p = 5;
                break;
        }
        int s = 0;
        if (scenario == 4) {
            s = 1;
        }
        // With no engine, nothing is logged and 2 is returned.
        if (this.engine != null) {
            ret = this.engine.setAudioConfig(p, s);
            LogManager.getInstance().info(TAG, String.format("setAudioProfile, profile:%s, scenario:%s", profile, s));
        }
        return ret;
    }

    @Override
    public int setCameraCapturerConfiguration(CameraCaptureConfig config) {
        if (engine == null) {
            LogManager.getInstance().error(TAG, "setCameraCapturerConfiguration , hwRtcEngine is null");
            return 2;
        }
        // A null config returns -1, distinct from the 2 used for a missing engine.
        if (config == null) {
            LogManager.getInstance().error(TAG, "setCameraCapturerConfiguration , config is null");
            return -1;
        }
        CameraConfig cameraConfig = new CameraConfig();
        // Direction 1 is used for every value except CAMERA_REAR, which maps to 0.
        int direction = 1;
        if (config.direction == CameraCaptureConfig.CameraDirection.CAMERA_REAR) {
            direction = 0;
        } else {
            CameraCaptureConfig.CameraDirection frontDirection = CameraCaptureConfig.CameraDirection.CAMERA_FRONT;
        }

        cameraConfig.setCameraDirection(direction);

        return engine.setCameraConfig(cameraConfig);
    }

    @Override
    public int joinChannel(String token, String channelId, int optionalUid, int optionalClientRole) {
        try {
            // Without an earlier init, rtcConfig is null and init returns at once; an exception is
            // only logged and the join then proceeds, or returns 2 if no engine exists.
            init(rtcConfig);
        } catch (Exception e) {
            LogManager.getInstance().info(TAG, "join channel,init exception");
        }
        int code = 2;
        if (this.engine != null) {
            LogManager.getInstance().info(TAG, "join channel");
            // The kept userId goes first and the optional uid is sent as its decimal string; the
            // client role is not forwarded.
            code = this.engine.joinRoom(this.rtcConfig.userId, channelId, String.valueOf(optionalUid), token);
        }
        LogManager.getInstance().debug(TAG, "code:" + code);
        return code;
    }


    @Override
    public int enableVideo(boolean enable) {
        int code = 2;
        if (engine == null) {
            return code;
        } else {
            LogManager.getInstance().info(TAG, "flag: enableVideo enable:" + enable);
            code = 0;
            // Before joining this does nothing and still returns 0; once joined, only disabling
            // reaches the engine.
            if (joined) {
                if (enable) {
                    LogManager.getInstance().info(TAG, "enableVideo enable do nothing");
                } else {
                    engine.stopLocalVideo();
                    LogManager.getInstance().info(TAG, "real stopLocalVideo stopLocalVideo");
                }
            }
            return code;
        }
    }

    @Override
    public int startLocalVideo(SurfaceView view, int profile, int optionalUid) {
        if (this.engine == null || view == null) {
            return 2;
        }
        // Before joining, the view is only stored in localView and 0 is returned.
        if (joined) {
            LogManager.getInstance().info(TAG, "real startLocalVideo view:" + view);
            // The canvas takes the uid as a string and the render mode from toVideoProfile; for
            // example, profile 2 becomes mode 1.
            this.engine.startLocalVideo(new HwVideoCanvas(String.valueOf(optionalUid), view, this.toVideoProfile(profile), 0));
            // Reapplies a mute set earlier through setLocalVideoMuted, so a new local stream
            // starts hidden if it was disabled.
            if (!this.localVideoEnabled) {
                LogManager.getInstance().info(TAG, "real muteLocalVideo muted = true");
                this.engine.muteLocalVideo(true);
            }
        } else {
            LogManager.getInstance().info(TAG, "flag: startLocalVideo joined==false");
            this.localView = view;
        }

        return 0;
    }

    @Override
    public int setLocalVideoMuted(boolean enabled) {
        int ret = 2;
        if (this.engine != null) {
            // The flag means enabled: true sends muteLocalVideo(false) and false sends true, the
            // reverse of muteLocalVideo.
            if (enabled) {
                ret = this.engine.muteLocalVideo(false);
                LogManager.getInstance().info(TAG, "real muteLocalVideo false code:" + ret);
            } else {
                ret = this.engine.muteLocalVideo(true);
                LogManager.getInstance().info(TAG, "real muteLocalVideo true code:" + ret);
            }
        }
        // Stored even when no engine exists, so a later startLocalVideo still applies it.
        this.localVideoEnabled = enabled;
        return ret;
    }

    @Override
    public int setupRemoteVideo(SurfaceView view, int profile, int uid) {
        LogManager.getInstance().info(TAG, "setupRemoteVideo, view：" + view);
        String mediaId = uid + "";
        // An existing state means this user was set up or seen before, so its remote video is
        // stopped before it is set up again with the new view.
        if (remoteStates.containsKey(mediaId)) {
            if (engine != null) {
                LogManager.getInstance().debug(TAG, "setupRemoteVideo , stopRemoteVideo && topRemoteAudio");
                engine.stopRemoteVideo(mediaId);
            }
        }
        RemoteVideoState remoteVideoState = getRemoteVideoState(mediaId);
        int renderMode = toVideoProfile(profile);
        if (remoteVideoState.mediaId != null && remoteVideoState.mediaId.equals(mediaId) == false) {
            LogManager.getInstance().warn(logTag(), "onSetup, not same user");
        } else {
            // changed tells the callback that a new view or mode arrived; nothing is reported
            // until onUserJoined has set changeFlag.
            remoteVideoState.changed = true;
            remoteVideoState.renderMode = renderMode;
            remoteVideoState.setupDone = true;
            remoteVideoState.mediaId = mediaId;
            remoteVideoState.view = view;
            remoteVideoState.notifyIfReady();
        }
        return 0;
    }

    /**
     * Returns the state for mediaId, creating and storing one with a RemoteStateCallback for this
     * adapter on the first request; onUserJoined, setupRemoteVideo and muteRemoteStream share this
     * entry.
     */
    public final RemoteVideoState getRemoteVideoState(String mediaId) {
        RemoteVideoState remoteVideoState;
        if (remoteStates.containsKey(mediaId) == false) {
            remoteVideoState = new RemoteVideoState(new RemoteStateCallback(this));
            remoteStates.put(mediaId, remoteVideoState);
        } else {
            remoteVideoState = remoteStates.get(mediaId);
        }
        return remoteVideoState;
    }

    @Override
    public int setRemoteVideoType(int uid, int remoteVideoStreamType) {
        int code = 2;
        if (this.engine != null) {
            // Every call requests the MAIN stream for the uid given as a decimal string.
            RtcMediaFormat.StreamType streamType = RtcMediaFormat.StreamType.MAIN;
            code = this.engine.setRemoteVideoType(String.valueOf(uid), streamType);
            LogManager.getInstance().info(TAG, "real setRemoteVideoType type:" + streamType + " code:" + code);
        }
        return code;
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        LogManager.getInstance().info(TAG, "muteLocalVideoStream:");
        int ret = 2;
        if (this.engine != null) {
            // Here true mutes, the opposite of setLocalVideoMuted, and localVideoEnabled is left
            // as it was.
            ret = this.engine.muteLocalVideo(mute);
            LogManager.getInstance().info(TAG, "real muteLocalVideo " + mute + " code:" + ret);
        }
        return ret;
    }

    @Override
    public int muteRemoteStream(int mediaId, boolean mute, boolean desktop) {
        if (engine == null) {
            return 2;
        }
        String key = "" + mediaId;
        if (desktop) {
            LogManager.getInstance().info(TAG, "muteRemoteDesktopStream media:" + mediaId + ",muted:" + mute);
            RemoteVideoState remoteVideoState;
            // Desktop states are created here with a DesktopStateCallback and kept in
            // desktopStates, apart from camera states that share the same id.
            if (desktopStates.containsKey(key) == false) {
                remoteVideoState = new RemoteVideoState(new DesktopStateCallback(this));
                desktopStates.put(key, remoteVideoState);
            } else {
                remoteVideoState = desktopStates.get(key);
            }
            // onMute records the mute and marks setup; notifyIfReady still needs changeFlag before
            // the callback runs.
            remoteVideoState.onMute(key, mute);
        } else {
            LogManager.getInstance().info(TAG, "muteRemoteVideoStream media:" + mediaId + ",muted:" + mute);
            RemoteVideoState remoteVideoState = getRemoteVideoState(key);
            // Camera mutes use the same state as onUserJoined and setupRemoteVideo.
            remoteVideoState.onMute(key, mute);
        }
        return 0;
    }

    public int startLocalDesktop(Intent activityResultData) {
        // A missing engine gives -1 here rather than 2.
        int code = -1;
        LogManager.getInstance().debug(TAG, "startLocalDesktop activityResultData");
        if (this.engine != null) {
            // Uses the context stored in rtcConfig, so init must have run first.
            code = this.engine.startLocalDesktop(this.rtcConfig.context, activityResultData);
        }
        return code;
    }

    @Override
    public void stopLocalDesktop() {
        LogManager.getInstance().debug(TAG, "stopLocalDesktop :");
        if (this.engine != null) {
            this.engine.stopLocalDesktop();
        }
    }

    @Override
    public void setLogFile(int level, int restart) {
        LogManager.getInstance().info(TAG, "setLogFile");
        if (this.engine != null) {
            // The engine gets the LogFiles directory, a fixed 3 and restart as passed.
            this.engine.setLogConfig(LogFiles.getLogDir(), 3, restart);
        }
    }

    @Override
    public void removeRemoteDesktop(String mediaId) {
        // Only drops the local state; nothing is sent to the engine.
        desktopStates.remove(mediaId);
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        return this.engine != null ? this.engine.isSpeakerphoneEnabled() : false;
    }

    @Override
    public int leaveChannel() {
        LogManager.getInstance().info(TAG, "leave :");
        int code = 2;
        if (this.engine != null) {
            code = this.engine.leaveRoom();
        }
        // The maps are cleared and the engine dropped whatever leaveRoom returns, so the next
        // joinChannel must create a new engine through init.
        this.desktopStates.clear();
        this.remoteStates.clear();
        this.joined = false;
        this.engine = null;
        return code;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        if (engine == null) {
            LogManager.getInstance().error(TAG, "muteAllRemoteAudioStreams , hwRtcEngine is null");
            // A missing engine gives 4 here.
            return 4;
        }
        int i;
        LogManager.getInstance().info(TAG, "muteAllRemoteAudioStreams muted:" + muted);
        // true stops all remote audio and false starts it; the engine's code is returned
        // unchanged.
        if (muted) {
            i = engine.stopAllRemoteAudio();
        } else {
            i = engine.startAllRemoteAudio();
        }
        return i;
    }

    @Override
    public int muteLocalAudio(boolean muted) {
        // Before joining, the request is not sent and 0 is returned.
        if (this.joined) {
            int code = 2;
            if (this.engine != null) {
                code = this.engine.muteLocalAudio(muted);
                LogManager.getInstance().info(TAG, "real muteLocalAudio " + muted + " code:" + code);
            }
            return code;
        } else {
            return 0;
        }
    }

    @Override
    public int setLocalAudioMuted(boolean muted) {
        if (this.joined) {
            int code = 2;
            if (this.engine != null) {
                // The value is inverted before it reaches the engine: true unmutes and false
                // mutes, the opposite of muteLocalAudio.
                code = this.engine.muteLocalAudio(!muted);
                LogManager.getInstance().info(TAG, "real muteLocalAudio " + muted + " code:" + code);
            }
            return code;
        } else {
            return 0;
        }

    }

    @Override
    public int setAudioVolumeIndication(int interval, int smooth, boolean vad) {
        // vad and interval are passed to the engine in flag-then-interval order; smooth is not
        // forwarded.
        return this.engine != null ? this.engine.setAudioVolumeIndication(vad, interval) : 2;
    }

    @Override
    public int setDefaultRouteToSpeaker(boolean speaker) {
        LogManager.getInstance().warn(TAG, "setDefaultRouteToSpeaker ：" + speaker);
        return engine != null ? engine.setDefaultRouteToSpeaker(speaker) : 2;
    }

    @Override
    public int setEncryptionKey(String key) {
        LogManager.getInstance().info(TAG, "setEncryptionKey");
        int ret = 2;
        // Keys shorter than 16 characters return 2 without a call; longer keys are cut to their
        // first 16, so a 20-character key sends characters 0 to 15.
        if (this.engine != null && key != null && key.length() >= 16) {
            key = key.substring(0, 16);
            ret = this.engine.setEncryptionKey(key);
        }
        return ret;
    }

    @Override
    public void enableExternalVideoSource(boolean enable, boolean useTexture) {
        if (engine != null) {
            // useTexture is not forwarded.
            engine.enableExternalVideoSource(enable);
            LogManager.getInstance().info(TAG, "enableExternalVideoSource " + enable);
        } else {
            LogManager.getInstance().error(TAG, "enableExternalVideoSource fail,hwRtcEngine is null.");
        }
    }

    @Override
    public void pushTextureFrame(int textureId, int vlfHeight, int vlfWidth, int i, long timestamp, float[] matrix) {
        // Only logs; no frame reaches the engine.
        LogManager.getInstance().info(TAG, "consumeTextureFrame");
    }

    @Override
    public boolean pushExternalVideoFrame(VideoFrame videoFrame) {
        // A null frame also returns false, under the same log text as a missing engine.
        if (engine == null || videoFrame == null) {
            LogManager.getInstance().error(TAG, "pushExternalVideoFrame fail,hwRtcEngine is null.");
            return false;
        }
        HwVideoFrame.HwFrameFormot frameFormot = HwVideoFrame.HwFrameFormot.HME_V_IMAGE_NV21;
        // Format 1 becomes I420, 4 and -1 become RGB24, and 3 or any other value becomes NV21.
        switch (videoFrame.format) {
            case 1:
                frameFormot = HwVideoFrame.HwFrameFormot.HME_V_IMAGE_I420;
                break;
            case 4:
            case -1:
                frameFormot = HwVideoFrame.HwFrameFormot.HME_V_IMAGE_RGB24;
                break;
            case 3:
            default:
                frameFormot = HwVideoFrame.HwFrameFormot.HME_V_IMAGE_NV21;
        }
        int bufferSize;
        // A null data array is passed on with size 0.
        if (videoFrame.data != null) {
            bufferSize = videoFrame.data.length;
        } else {
            bufferSize = 0;
        }
        HwVideoFrame hwVideoFrame = new HwVideoFrame(frameFormot.getType(), videoFrame.width, videoFrame.height, bufferSize, videoFrame.data, videoFrame.timestamp);
        // true only when the engine returns 0.
        return engine.inputExternalVideoFrame(hwVideoFrame) == 0;
    }

    @Override
    public int renewAuthorization(String token) {
        int ret = 2;
        if (this.engine != null) {
            ret = this.engine.renewAuthorization(token);
            LogManager.getInstance().info(TAG, "real renewAuthorization ret:" + ret);
        }
        return ret;
    }

    @Override
    public int setLiveTranscoding(String publishUrl, LiveTranscodingConfig config) {
        // Gets or creates the stream for this URL; configureTranscoding starts publishing at once
        // if addPublishStreamUrl already set a target.
        PublishStream stream = getPublishStream(publishUrl);
        stream.configureTranscoding(config);
        return 0;
    }

    @Override
    public int addPublishStreamUrl(String publishUrl, String transcodingUrl, boolean addimg) {
        PublishStream stream = getPublishStream(publishUrl);
        // Sets or replaces the push target; if setLiveTranscoding already built a config,
        // publishing starts here, so either order of the two calls starts the stream once both are
        // present.
        stream.url = transcodingUrl;
        LogManager.getInstance().info(logTag(), "addPublishStreamUrl");
        // started stays false when startPublish fails, so a later call can try again.
        if (stream.transcodeConfig != null && !stream.started && stream.startPublish() == 0) {
            stream.started = true;
        }
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String publishUrl, String transcodingUrl) {
        PublishStream stream = getPublishStream(publishUrl);
        // stopPublish returns early without a URL or config; the entry is removed either way, so
        // the next call for this URL gets a new, unstarted stream.
        stream.stopPublish();
        publishStreams.remove(publishUrl);
        LogManager.getInstance().info(TAG, "hw removePublishStreamUrl");
        return 0;
    }

    /**
     * Keeps one PublishStream per publish URL; the URL also becomes the streamId sent to the
     * engine.
     */
    public final PublishStream getPublishStream(String publishUrl) {
        PublishStream publishStream = publishStreams.get(publishUrl);
        if (publishStream != null) {
            return publishStream;
        }
        publishStream = new PublishStream(publishUrl);
        publishStreams.put(publishUrl, publishStream);
        return publishStream;
    }

    /**
     * Swaps 1 and 2 and maps every other value to 0: profile 2 gives 1, 1 gives 2, 5 gives 0.
     */
    public final int toVideoProfile(int videoProfile) {
        switch (videoProfile) {
            case 2:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }

    @Override
    public SurfaceView createLocalRenderView(Context context) {
        LogManager.getInstance().info(TAG, "createLocalRenderView context:" + context);
        SurfaceView surfaceView = null;
        if (this.engine != null) {
            // false requests the local-view variant, tagged under conference_surface_view_id with
            // a fixed string; with no engine, null is returned.
            surfaceView = this.engine.createSurfaceView(context, false);
            surfaceView.setTag(R.id.conference_surface_view_id, "SURFACE_VIEW_VALUE");
        }
        return surfaceView;
    }

    @Override
    public SurfaceView createRenderView(Context context) {
        LogManager.getInstance().info(TAG, "createRenderView context:" + context);
        SurfaceView surfaceView = null;
        if (this.engine != null) {
            // true requests the remote-view variant; no tag is set, and null is returned with no
            // engine.
            surfaceView = this.engine.createSurfaceView(context, true);
        }
        return surfaceView;
    }

    @Override
    public int setLocalAudioEnabled(boolean enabled) {
        if (this.engine == null) {
            return 2;
        }
        // Before joining nothing reaches the engine but 0 is still returned; once joined, enabling
        // turns audio on before starting local audio and disabling turns it off before stopping
        // it.
        if (this.joined) {
            if (enabled) {
                this.engine.enableAudio();
                this.engine.startLocalAudio();
                LogManager.getInstance().info(TAG, "real startLocalAudio enabled");
            } else {
                this.engine.disableAudio();
                this.engine.stopLocalAudio();
                LogManager.getInstance().info(TAG, "real stopLocalAudio disabled");
            }
        }
        return 0;
    }

    @Override
    public void release() {
        if (this.engine != null) {
            // Unlike leaveChannel, the result of leaveRoom is discarded.
            this.engine.leaveRoom();
        }
        this.desktopStates.clear();
        this.remoteStates.clear();
        this.engine = null;
    }

    /**
     * Gives the nested types static access to TAG.
     */
    public static String logTag() {
        return TAG;
    }

    /**
     * Receives a snapshot each time notifyIfReady reports: id, view, render mode, mute flag and
     * whether the view or mode changed since the last report.
     */
    public interface RemoteVideoCallback {
        void onStateChanged(String mediaId, SurfaceView view, int renderMode, boolean flagMute, boolean flageChanged);
    }

    /**
     * Merges two events for one remote id: setup (setupDone, from setupRemoteVideo or onMute) and
     * presence (changeFlag, from onUserJoined). Once both hold, every later setup or mute reports
     * again, because neither flag is reset.
     */
    public static final class RemoteVideoState {
        public String mediaId = null;
        public SurfaceView view = null;
        public int renderMode;
        /**
         * True from a setup until the next report, so the callback can tell a new view from a
         * mute-only update.
         */
        public boolean changed = false;
        public boolean muted = false;
        public boolean setupDone = false;
        public boolean changeFlag = false;
        public RemoteVideoCallback callback = null;

        public RemoteVideoState(RemoteVideoCallback callback) {
            this.callback = callback;
        }

        public void onMute(String media, boolean muted) {
            // A state already bound to another id ignores the call; one with a null id is bound to
            // this id.
            if (this.mediaId != null && this.mediaId.equals(media) == false) {
                LogManager.getInstance().info(TAG, "onMute media is null || media diff");
                return;
            }
            // A mute counts as setup, so the callback can run before any view is set, with view
            // null.
            this.setupDone = true;
            this.mediaId = media;
            this.muted = muted;
            this.notifyIfReady();
        }

        // 设置完成且状态已变化时才回调
        public final void notifyIfReady() {
            String tag = logTag();
            if (this.setupDone && this.changeFlag) {
                if (this.callback != null) {
                    this.callback.onStateChanged(this.mediaId, this.view, this.renderMode, this.muted, this.changed);
                } else {
                    LogManager.getInstance().info(tag, "callback is null");
                }
                // Cleared after reporting, so a setup made before the join is reported as changed
                // once, and a later mute alone reports false.
                this.changed = false;
            } else {
                LogManager.getInstance().info(tag, "trigger,media = " + this.mediaId + ",flagSetup =" + this.setupDone + ", flagChange =" + this.changeFlag);
            }
        }
    }

    /**
     * Inner class so it reaches the adapter's current engine; each instance is one publish target
     * whose streamId is the publish URL.
     */
    public final class PublishStream {
        public TranscodeConfig transcodeConfig;
        public boolean started;
        public String streamId;
        public String url;

        public PublishStream(String key) {
            this.started = false;
            streamId = key;
        }

        public void configureTranscoding(LiveTranscodingConfig hwLiveTranscoding) {
            String tag = RtcEngineAdapter.logTag();
            // A null config or an empty user list keeps any earlier transcodeConfig and starts
            // nothing.
            if (hwLiveTranscoding == null || hwLiveTranscoding.users == null || hwLiveTranscoding.users.isEmpty()) {
                LogManager.getInstance().error(tag, "hwLiveTranscoding == null || hwLiveTranscoding.hwGetUsers() == null || hwLiveTranscoding.hwGetUsers().isEmpty()");
                return;
            }
            RtmpConfig config = new RtmpConfig();
            config.setAudioBitrate(hwLiveTranscoding.audioBitrate);
            config.setAudioChannels(hwLiveTranscoding.audioChannels);
            config.setAudioSampleRate(hwLiveTranscoding.audioSampleRate.sampleRate);
            config.setVideoBitrate(hwLiveTranscoding.videoBitrate);
            config.setVideoFramerate(hwLiveTranscoding.videoFramerate);
            config.setVideoGop(hwLiveTranscoding.videoGop);
            // Odd sizes are rounded down to even: height 721 becomes 720 and width 1281 becomes
            // 1280.
            config.setHeight(hwLiveTranscoding.height / 2 * 2);
            config.setWidth(hwLiveTranscoding.width / 2 * 2);
            config.setTemplate(hwLiveTranscoding.template);

            // Codec profiles are fixed at 1 for audio and 2 for video.
            config.setAudioCodecProfile(1);
            config.setVideoCodecProfile(2);

            List<RtmpUserInfo> hwRtmpUserInfo = new ArrayList<>();
            List<LiveTranscodingConfig.TranscodingUser> users = new ArrayList<>();
            if (hwLiveTranscoding.users != null) {
                users.addAll(hwLiveTranscoding.users);
            }
            for (LiveTranscodingConfig.TranscodingUser user : users) {
                RtmpUserInfo inf = new RtmpUserInfo();
                inf.setUserId(String.valueOf(user.uid));
                // Desktop users carry only the desktop flag; others get audio and main video
                // without slides.
                if (user.desktop) {
                    inf.setDesktop(true);
                } else {
                    inf.setAudio(true);
                    inf.setMain(true);
                    inf.setSlides(false);
                }
                hwRtmpUserInfo.add(inf);
            }
            transcodeConfig = new TranscodeConfig();
            transcodeConfig.setConfig(config);
            transcodeConfig.setUserInfos(hwRtmpUserInfo);

            LogManager.getInstance().info(tag, "setLiveTranscoding");
            // While not yet started, a successful startPublish marks the stream started and a
            // failure leaves it for the next call; once started, new configs go through
            // updateTranscoding.
            if (!this.started) {
                if (startPublish() == 0) {
                    this.started = true;
                }
                return;
            }
            updateTranscoding();
        }

        public void updateTranscoding() {
            // Needs a URL, a config and a running stream; otherwise it only logs which parts are
            // missing.
            if (url == null || transcodeConfig == null || !started) {
                LogManager.getInstance().error(RtcEngineAdapter.logTag(), "updatePublishStream " + streamId + " return");
                String reason = "";
                if (url == null) {
                    reason = reason + "url is null, ";
                }
                if (transcodeConfig == null) {
                    reason = reason + "transcoding is null,";
                }
                if (!started) {
                    reason = reason + "not started,";
                }
                LogManager.getInstance().error(TAG, "updateTransCoding " + streamId + " return,because " + reason);
                return;
            }
            if (engine != null) {
                int ret = engine.updateTransCoding(streamId, transcodeConfig);
                LogManager.getInstance().info(TAG, "updateTransCoding:" + streamId + " ret:" + ret);
            } else {
                LogManager.getInstance().error(TAG, "updateTransCoding fail,hwRtcEngine is null.");
            }

        }

        public int startPublish() {
            int ret = -1;
            // Returns -1 without an engine call when the URL or config is missing or publishing
            // has already started, so repeated calls publish only once.
            if (url == null || transcodeConfig == null || started) {
                String reason = "";
                if (TextUtils.isEmpty(url)) {
                    reason = reason + "url is null, ";
                }
                if (transcodeConfig == null) {
                    reason = reason + "transcoding is null,";
                }
                if (started) {
                    reason = reason + "have started,";
                }
                LogManager.getInstance().error(logTag(), "startPublishStream " + streamId + " return,because " + reason);
                return -1;
            } else if (engine != null) {
                // The single URL is sent as a one-element list.
                List<String> list = Arrays.asList(url);
                ret = engine.startPublishStream(this.streamId, list, this.transcodeConfig);
                LogManager.getInstance().error(TAG, "startPublishStream:" + this.streamId + " ret:" + ret);
            } else {
                LogManager.getInstance().error(TAG, "startPublishStream fail,hwRtcEngine is null.");
                return ret;
            }
            return ret;
        }

        public void stopPublish() {
            // Only the URL and config are checked before the engine is asked to stop.
            if (this.url == null || this.transcodeConfig == null) {
                LogManager.getInstance().error(RtcEngineAdapter.logTag(), "stopPublishStream:" + streamId + " return");
                return;
            }
            if (engine != null) {
                int ret = engine.stopPublishStream(streamId);
                LogManager.getInstance().info(TAG, "stopPublishStream:" + streamId + " ret:" + ret);
            } else {
                LogManager.getInstance().error(TAG, "stopPublishStream fail,hwRtcEngine is null.");
            }

        }
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean enabled) {
        // Accepted with no effect; returns 0.
        return 0;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean enabled) {
        // Accepted with no effect; returns 0.
        return 0;
    }

    @Override
    public int setEncryptionMode(String value) {
        // Accepted with no effect; returns 0.
        return 0;
    }

    @Override
    public int setParameters(String value) {
        // Accepted with no effect; returns 0.
        return 0;
    }

    @Override
    public void setChannelProfile(int value) {
    }

    @Override
    public int setBeautyOption(boolean option, BeautyConfig config) {
        int ret = 2;
        if (this.engine != null) {
            HwBeautyOptions options = new HwBeautyOptions();
            // Only smoothness is copied into the engine's options; config must not be null once an
            // engine exists.
            options.smoothnessLevel = config.smoothness;
            ret = this.engine.setBeautyRetouchOption(option, options);
        }
        return ret;
    }

}
