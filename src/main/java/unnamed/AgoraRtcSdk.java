/*
 * Adapts the RtcClient interface onto one Agora RtcEngine held in static fields, so every instance
 * of the class drives the same engine. init must run first. It creates the engine, or reuses it
 * when the app id matches, and registers this instance's eventHandler. Most other calls check the
 * static engine and return an error code, false or nothing when it is null. Outgoing calls turn
 * the program's config types into Agora types before forwarding them. The eventHandler does the
 * reverse, turning engine callbacks into calls on the CallControl listener. release destroys the
 * shared engine for all instances at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.HashMap;

public class AgoraRtcSdk implements RtcClient {

    private static final String TAG = "x5";

    public Context context;
    /**
     * Created lazily by setVideoSource and kept for the life of this instance. pushTextureFrame
     * feeds frames to its consumer, so texture frames are dropped until setVideoSource has run and
     * the source has a consumer.
     */
    public ExternalVideoSource videoSource;
    public String appId;
    /**
     * Shared by every instance, with creation and destruction done under the class lock. It is
     * volatile so that a thread reading it outside the lock sees the latest reference written by
     * init or release.
     */
    public static volatile RtcEngine rtcEngine;
    /**
     * The handler currently registered with the shared engine. It is kept so that a later init,
     * possibly from another instance, can remove it before adding its own; otherwise the earlier
     * instance's listener would go on receiving engine callbacks.
     */
    public static volatile IRtcEngineEventHandler lastEventHandler;
    /**
     * App id the shared engine was created with. init compares the incoming app id against it to
     * choose between reusing the engine and destroying and recreating it.
     */
    public static volatile String lastAppId;
    /**
     * Receives the engine events that eventHandler forwards. init assigns it before the engine is
     * created or the handler added, so callbacks fired during creation already find it set.
     */
    public CallControl listener;

    public AgoraRtcSdk() {
        LogManager.getInstance().debug(TAG, "AgoraRtcSdk ,this = " + this);
    }

    /**
     * Example: a first call with app id A creates an engine and records A. A second instance
     * calling with A keeps that engine, disables its audio and video and swaps handlers. A call
     * with app id B destroys the engine and builds a new one for B. Exceptions from
     * RtcEngine.create propagate to the caller.
     */
    public void init(EngineConfig config) throws Exception {
        context = config.context;
        appId = config.appId;
        listener = config.callback;
        // A different app id means the engine cannot be reused, so it is destroyed and nulled
        // here, and the creation branch below then builds a new one.
        if (rtcEngine != null && !TextUtils.equals(lastAppId, appId)) {
            synchronized (AgoraRtcSdk.class) {
                LogManager.getInstance().debug(TAG, "init , destroy engine 1 ");
                RtcEngine.destroy();
                rtcEngine = null;
                LogManager.getInstance().debug(TAG, "init , destroy engine 2 ");
            }
        }
        if (rtcEngine == null) {
            synchronized (AgoraRtcSdk.class) {
                // Checked again inside the lock so that two threads passing the outer check
                // together create only one engine.
                if (rtcEngine == null) {
                    rtcEngine = RtcEngine.create(context, appId, eventHandler);
                    // Recorded together with the app id so that the next init can unregister this
                    // handler and compare app ids.
                    lastEventHandler = eventHandler;
                    lastAppId = appId;
                    // 1: live broadcasting channel profile
                    rtcEngine.setChannelProfile(1);
                }
            }
        } else {
            // On a reused engine, audio and video are switched off so the new owner starts with
            // media disabled. The previous instance's handler is then replaced by this one, so
            // only one handler receives events.
            rtcEngine.disableAudio();
            rtcEngine.disableVideo();
            if (lastEventHandler != null) {
                rtcEngine.removeHandler(lastEventHandler);
            }
            rtcEngine.addHandler(eventHandler);
            lastEventHandler = eventHandler;
        }
        // Runs on both paths. After init the camera is the front one with automatic output
        // preference until setCameraCapturerConfiguration changes it.
        rtcEngine.setCameraCapturerConfiguration(new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT));

        LogManager.getInstance().debug(TAG, "init , mRtcEngine = " + rtcEngine);
    }

    @Override
    public void reset() {

    }

    @Override
    public int muteLocalVideo(boolean muted) {
        // Like most wrappers in this class, this returns 4 without doing anything when no engine
        // exists. Otherwise the engine's own result code is passed back unchanged.
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "muteLocalVideoStream , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "muteLocalVideoStream muted:" + muted);

        return rtcEngine.muteLocalVideoStream(muted);
    }

    @Override
    public int renewAuthorization(String token) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "renewToken , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.renewToken(token);
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        // No engine is reported as false rather than an error code, because the return type is
        // boolean.
        if (rtcEngine == null) {
            return false;
        }
        return rtcEngine.isSpeakerphoneEnabled();
    }

    @Override
    public int muteLocalAudio(boolean muted) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "muteLocalAudioStream , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "muteLocalAudioStream muted:" + muted);

        return rtcEngine.muteLocalAudioStream(muted);
    }

    @Override
    public void setToken(String token) {

    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setDefaultMuteAllRemoteVideoStreams , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "setDefaultMuteAllRemoteVideoStreams muted:" + muted);

        return rtcEngine.setDefaultMuteAllRemoteVideoStreams(muted);
    }

    @Override
    public int setLocalAudioEnabled(boolean enable) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "enableAudio , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "enableAudio enabled:" + enable);
        // The single flag chooses between the engine's enable and disable calls, and the returned
        // code is that of whichever call ran.
        return enable ? rtcEngine.enableAudio() : rtcEngine.disableAudio();
    }

    @Override
    public int setDefaultRouteToSpeaker(boolean defaultToSpeaker) {
        if (rtcEngine == null) {
            return 4;
        }
        return rtcEngine.setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker);
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "muteAllRemoteAudioStreams , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "muteAllRemoteAudioStreams muted:" + muted);

        return rtcEngine.muteAllRemoteAudioStreams(muted);
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean muted) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "muteAllRemoteVideoStreams , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "muteAllRemoteVideoStreams muted:" + muted);

        return rtcEngine.muteAllRemoteVideoStreams(muted);
    }

    @Override
    public int enableVideo(boolean enable) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "enableVideo , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "enableVideo enable:" + enable);

        // true calls enableVideo and false calls disableVideo; the engine's code from that call is
        // returned.
        return enable ?
                rtcEngine.enableVideo() : rtcEngine.disableVideo();
    }

    @Override
    public int setEncryptionKey(String secret) {
        if (rtcEngine == null) {
            return 4;
        }
        return rtcEngine.setEncryptionSecret(secret);
    }

    @Override
    public int leaveChannel() {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "leave , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.leaveChannel();
    }

    /**
     * A new VideoCanvas is built on each call from the view, mode and uid given. setupRemoteVideo
     * follows the same pattern for remote users.
     */
    @Override
    public int startLocalVideo(SurfaceView renderView, int viewMode, int uid) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setupLocalVideo , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.setupLocalVideo(new VideoCanvas(renderView, viewMode, uid));
    }

    @Override
    public int setLocalVideoMuted(boolean enabled) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "enableLocalVideo , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "enableLocalVideo enabled:" + enabled);

        // The flag is passed straight to enableLocalVideo, so true turns local video capture on
        // and false turns it off.
        return rtcEngine.enableLocalVideo(enabled);
    }

    @Override
    public int setVideoSource() {
        if (rtcEngine == null) {
            return 4;
        }

        // Created once and reused, so repeated calls hand the engine the same source object that
        // pushTextureFrame later reads.
        if (videoSource == null) {
            videoSource = new ExternalVideoSource();
        }

        return rtcEngine.setVideoSource(videoSource);
    }

    @Override
    public int enableDualStreamMode(boolean enable) {
        if (rtcEngine == null) {
            return 4;
        }
        LogManager.getInstance().info(TAG, "enableDoubleStreamMode enabled:" + enable);

        return rtcEngine.enableDualStreamMode(enable);
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setAudioProfile , mRtcEngine is null");
            return 4;
        }
        // map the caller's profile and scenario values onto the engine's values
        int audioProfile = 0;
        // Profiles 1 to 4 pass through unchanged. Any other value, including 0 or a negative
        // number, leaves audioProfile at 0.
        switch (profile) {
            case 1:
                audioProfile = 1;
                break;
            case 2:
                audioProfile = 2;
                break;
            case 3:
                audioProfile = 3;
                break;
            case 4:
                audioProfile = 4;
                break;
        }
        int audioScenario = 0;
        // default is listed first but still catches only values that no case matches. Example:
        // scenario 3 falls into the shared 2/3 case and becomes 2, scenario 4 becomes 3, and
        // scenario 7 reaches default and becomes 0.
        switch (scenario) {
            default:
                audioScenario = 0;
                break;
            case 1:
                audioScenario = 1;
                break;
            case 2:
            case 3:
                audioScenario = 2;
                break;
            case 4:
                audioScenario = 3;
                break;
        }
        return rtcEngine.setAudioProfile(audioProfile, audioScenario);
    }

    @Override
    public int setRemoteVideoType(int uid, int streamType) {
        if (rtcEngine == null) {
            return 4;
        }
        LogManager.getInstance().info(TAG, "setRemoteVideoStreamType media:" + uid + ",streamType:" + streamType);

        return rtcEngine.setRemoteVideoStreamType(uid, streamType);
    }

    @Override
    public SurfaceView createLocalRenderView(Context context) {
        // Uses the static renderer factory, so it works without consulting the shared engine and
        // has no null check. createRenderView does the same.
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public int setEncryptionMode(String mode) {
        if (rtcEngine == null) {
            return 4;
        }
        return rtcEngine.setEncryptionMode(mode);
    }

    @Override
    public void release() {
        // The engine is static, so this destroys it for every instance. lastAppId and
        // lastEventHandler keep their values, and the next init sees a null engine and creates a
        // fresh one.
        if (rtcEngine != null) {
            synchronized (AgoraRtcSdk.class) {
                RtcEngine.destroy();

                rtcEngine = null;
            }
        }
        LogManager.getInstance().debug(TAG, "exit");
    }

    @Override
    public void setChannelProfile(int profile) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setProfile , mRtcEngine is null ");
            return;
        }
        rtcEngine.setChannelProfile(profile);
    }

    @Override
    public int joinChannel(String token, String channelName, int optionalUid, int clientRole) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "join , mRtcEngine is null ");
            return 4;
        }
        // The role is set before the join so that the engine joins the channel in that role.
        rtcEngine.setClientRole(clientRole);
        return rtcEngine.joinChannel(token, channelName, "", optionalUid);
    }

    @Override
    public int setCameraCapturerConfiguration(CameraCaptureConfig config) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setCameraCapturerConfiguration , mRtcEngine is null");
            // This method returns 2 for a missing engine, not the 4 used by most wrappers, and -1
            // for a null config.
            return 2;
        }
        if (config == null) {
            LogManager.getInstance().error(TAG, "setCameraCapturerConfiguration , config is null");
            return -1;
        }
        // Rear camera and automatic preference are the defaults, kept when a config field is null
        // or matches no branch. Example: a null direction with PERFORMANCE gives the rear camera
        // with performance output.
        CameraCapturerConfiguration.CAMERA_DIRECTION cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR;
        CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE preference = CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO;
        CameraCaptureConfig.CameraDirection direction = config.direction;
        if (direction == CameraCaptureConfig.CameraDirection.CAMERA_REAR) {
            cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR;
        } else if (direction == CameraCaptureConfig.CameraDirection.CAMERA_FRONT) {
            cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        }
        CameraCaptureConfig.OutputPreference outputPreference = config.preference;
        if (outputPreference == CameraCaptureConfig.OutputPreference.CAPTURER_OUTPUT_PREFERENCE_AUTO) {
            preference = CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO;
        } else if (outputPreference == CameraCaptureConfig.OutputPreference.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE) {
            preference = CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE;
        } else if (outputPreference == CameraCaptureConfig.OutputPreference.CAPTURER_OUTPUT_PREFERENCE_PREVIEW) {
            preference = CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PREVIEW;
        }
        return rtcEngine.setCameraCapturerConfiguration(new CameraCapturerConfiguration(preference, cameraDirection));
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfig config) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setVideoEncoderConfiguration , mRtcEngine is null");
            return 4;
        }
        // config and its resolution, frameRate and orientation are read without checks, so a null
        // in any of them throws NullPointerException instead of returning an error code.
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration();
        videoEncoderConfiguration.bitrate = config.bitrate;
        videoEncoderConfiguration.dimensions = new VideoEncoderConfiguration
                .VideoDimensions(config.resolution.width, config.resolution.height);
        videoEncoderConfiguration.frameRate = config.frameRate.value;
        videoEncoderConfiguration.minBitrate = config.minBitrate;
        // Example: mode 1 gives fixed landscape and mode 2 gives fixed portrait, while 0, 3 or any
        // other value falls to adaptive.
        switch (config.orientation.mode) {
            case 1:
                videoEncoderConfiguration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
                break;
            case 2:
                videoEncoderConfiguration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
                break;
            default:
                videoEncoderConfiguration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
                break;
        }
        return rtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
    }

    @Override
    public int setParameters(String params) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setRtcParameters , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.setParameters(params);
    }

    @Override
    public int setupRemoteVideo(SurfaceView surfaceView, int viewMode, int uid) {
        // The log line comes before the null check, so the call is logged even when no engine
        // exists.
        LogManager.getInstance().debug(TAG, String.format("setupRemoteVideo , viewMode:%s", viewMode));
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setupRemoteVideo , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, viewMode, uid));
    }

    @Override
    public int addPublishStreamUrl(String channelName, String url, boolean transcodingEnabled) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "addPublishStreamUrl , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.addPublishStreamUrl(url, transcodingEnabled);
    }

    @Override
    public int setLiveTranscoding(String channelName, LiveTranscodingConfig config) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setLiveTranscoding , mRtcEngine is null");
            return 2;
        }
        LiveTranscoding liveTranscoding = new LiveTranscoding();
        // The mapping uses enum ordinals, so it depends on the declaration order of
        // LiveTranscodingConfig's enums. Ordinal 1 gives MAIN, ordinal 2 gives HIGH, and 0 or
        // anything else gives BASELINE. Reordering those constants changes what is sent.
        switch (config.videoCodecProfile.ordinal()) {
            default:
                liveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE;
                break;
            case 1:
                liveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.MAIN;
                break;
            case 2:
                liveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
                break;
        }
        // Same ordinal scheme: ordinal 1 gives 44100, ordinal 2 gives 48000, and any other ordinal
        // gives 32000.
        switch (config.audioSampleRate.ordinal()) {
            default:
                liveTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_32000;
                break;
            case 1:
                liveTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
                break;
            case 2:
                liveTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
                break;
        }
        liveTranscoding.width = config.width;
        liveTranscoding.height = config.height;
        liveTranscoding.videoBitrate = config.videoBitrate;
        liveTranscoding.videoFramerate = config.videoFramerate;
        liveTranscoding.videoGop = config.videoGop;
        // config.watermark and config.backgroundImage are read field by field, so both must be
        // non-null on config or this throws.
        liveTranscoding.watermark.url = config.watermark.url;
        liveTranscoding.watermark.height = config.watermark.height;
        liveTranscoding.watermark.width = config.watermark.width;
        liveTranscoding.watermark.x = config.watermark.x;
        liveTranscoding.watermark.y = config.watermark.y;
        liveTranscoding.backgroundImage.url = config.backgroundImage.url;
        liveTranscoding.backgroundImage.height = config.backgroundImage.height;
        liveTranscoding.backgroundImage.width = config.backgroundImage.width;
        liveTranscoding.backgroundImage.x = config.backgroundImage.x;
        liveTranscoding.backgroundImage.y = config.backgroundImage.y;
        liveTranscoding.audioBitrate = config.audioBitrate;
        liveTranscoding.audioChannels = config.audioChannels;
        // Keyed by uid, so two entries with the same uid leave only the later one in the map. A
        // null users list still reaches setUsers, as an empty map.
        HashMap<Integer, LiveTranscoding.TranscodingUser> userMap = new HashMap<>();
        if (config.users != null) {
            for (LiveTranscodingConfig.TranscodingUser u : config.users) {
                Integer key = u.uid;
                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                user.x = u.x;
                user.y = u.y;
                user.width = u.width;
                user.height = u.height;
                user.uid = u.uid;
                user.zOrder = u.zOrder;
                user.alpha = u.alpha;
                user.audioChannel = u.audioChannel;
                userMap.put(key, user);
            }
        }
        liveTranscoding.setUsers(userMap);

        return rtcEngine.setLiveTranscoding(liveTranscoding);
    }

    @Override
    public int removePublishStreamUrl(String channelName, String url) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "removePublishStreamUrl , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.removePublishStreamUrl(url);
    }

    @Override
    public void enableExternalVideoSource(boolean enable, boolean useTexture) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setExternalVideoSource , mRtcEngine is null");
            return;
        }
        rtcEngine.setExternalVideoSource(enable, useTexture, true);
    }

    @Override
    public boolean pushExternalVideoFrame(VideoFrame frame) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "pushExternalVideoFrame , mRtcEngine is null");
            return false;
        }
        // A fresh AgoraVideoFrame is filled on every call. The boolean returned is the engine's
        // result, and false also covers the missing-engine case.
        AgoraVideoFrame videoFrame = new AgoraVideoFrame();
        videoFrame.format = frame.format;
        videoFrame.timeStamp = frame.timeStamp;
        videoFrame.stride = frame.stride;
        videoFrame.height = frame.height;
        videoFrame.textureID = frame.textureId;
        videoFrame.syncMode = frame.syncMode;
        videoFrame.transform = frame.transform;
        videoFrame.eglContext11 = frame.eglContext11;
        videoFrame.eglContext14 = frame.eglContext14;
        videoFrame.buf = frame.buf;
        videoFrame.cropLeft = frame.cropLeft;
        videoFrame.cropTop = frame.cropTop;
        videoFrame.cropRight = frame.cropRight;
        videoFrame.cropBottom = frame.cropBottom;
        videoFrame.rotation = frame.rotation;
        return rtcEngine.pushExternalVideoFrame(videoFrame);
    }


    @Override
    public int setAudioVolumeIndication(int interval, int smooth, boolean report_vad) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "enableAudioVolumeIndication , mRtcEngine is null");
            return 4;
        }
        return rtcEngine.enableAudioVolumeIndication(interval, smooth, report_vad);
    }

    @Override
    public int setLocalAudioMuted(boolean enabled) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "enableLocalAudio , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "enableLocalAudio enabled:" + enabled);

        // The flag is passed straight to enableLocalAudio, so true turns local audio capture on.
        return rtcEngine.enableLocalAudio(enabled);
    }

    @Override
    public void setLogFile(int level, int size) {
        LogManager.getInstance().error(TAG, "setLogFile");
        // Without an engine nothing happens, not even creation of the directory. Otherwise level
        // goes to setLogFilter and size goes to setLogFileSize, both unchanged.
        if (rtcEngine != null) {
            RtcEngine engine = rtcEngine;
            Context context = this.context;
            String rootDir = LogFiles.getLogDir();
            // File(String, String) resolves the child against rootDir despite its leading slash,
            // so the Log folder sits inside rootDir.
            File dir = new File(rootDir, "/Log");
            if (!dir.exists()) {
                boolean result = dir.mkdirs();
                // A failed mkdirs is only logged; the engine is still pointed at agorasdk.log in
                // that folder.
                if (!result) {
                    LogManager.getInstance().error("Logger", "file.mkdirs fail！");
                }
            }
            engine.setLogFile(dir.getAbsolutePath() + "/" + "agorasdk.log");
            rtcEngine.setLogFilter(level);
            rtcEngine.setLogFileSize(size);
        }
    }

    @Override
    public SurfaceView createRenderView(Context context) {
        SurfaceView view = RtcEngine.CreateRendererView(context);
        return view;
    }

    @Override
    public int muteRemoteStream(int uid, boolean muted, boolean b) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "muteRemoteVideoStream , mRtcEngine is null");
            return 4;
        }
        LogManager.getInstance().info(TAG, "muteRemoteVideoStream media:" + uid + ",muted:" + muted);

        // Forwards to the engine's remote video mute for the given uid, and returns the engine's
        // code.
        return rtcEngine.muteRemoteVideoStream(uid, muted);
    }

    @Override
    public int setBeautyOption(boolean enable, BeautyConfig options) {
        if (rtcEngine == null) {
            LogManager.getInstance().error(TAG, "setBeautyEffectOptions , mRtcEngine is null");
            return 4;
        }
        // options is read for its four values, so it must be non-null even when enable is false.
        return rtcEngine.setBeautyEffectOptions(enable,
                new BeautyOptions(options.contrast, options.lightening, options.smoothness, options.redness));
    }

    @Override
    public void pushTextureFrame(int textureId, int format, int width, int height, long timestampMs, float[] matrix) {
        // This bypasses the engine's push API and hands the texture directly to the consumer of
        // the source set up by setVideoSource, always with rotation 0. The frame is dropped
        // without notice while videoSource or its consumer is null.
        if (this.videoSource != null && this.videoSource.consumer != null) {
            this.videoSource.consumer.consumeTextureFrame(textureId, format, width, height, 0, timestampMs, matrix);
        }
    }

    /**
     * Instance field initialisers run before the constructor body, so this handler already exists
     * when init passes it to RtcEngine.create or addHandler. Each callback reads listener when it
     * fires, so events go to whatever listener init last stored.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onActiveSpeaker(int uid) {
            listener.onActiveSpeaker(uid);
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            listener.onAudioEffectFinished(soundId);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            listener.onAudioMixingStateChanged(state, errorCode);
        }

        // Several callbacks in this handler have empty bodies: media relay, API-call results,
        // camera exposure and focus areas, last-mile probe, local registration, stream messages
        // and user info. Those engine events never reach the listener.
        @Override
        public void onChannelMediaRelayEvent(int code) {}

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {}

        @Override
        public void onApiCallExecuted(int err, String api, String result) {}

        @Override
        public void onAudioRouteChanged(int routing) {
            listener.onAudioRouteChanged(routing);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // When the first entry has uid 0, only that entry is forwarded, in a one-element
            // array, and the rest are dropped. Otherwise every entry is copied in order. Example:
            // uids [0, 12, 34] give [0], and [12, 34] give both. An empty array takes the else
            // branch and forwards an empty array.
            if (speakers.length > 0 && speakers[0].uid == 0) {
                VolumeInfo[] localSpeakers = new VolumeInfo[1];
                VolumeInfo info = new VolumeInfo();
                info.uid = speakers[0].uid;
                info.vad = speakers[0].vad;
                info.volume = speakers[0].volume;
                localSpeakers[0] = info;
                listener.onAudioVolumeIndication(localSpeakers, totalVolume);
            } else {
                VolumeInfo[] localSpeakers = new VolumeInfo[speakers.length];
                for (int i = 0; i < speakers.length; i++) {
                    VolumeInfo info = new VolumeInfo();
                    info.uid = speakers[i].uid;
                    info.vad = speakers[i].vad;
                    info.volume = speakers[i].volume;
                    localSpeakers[i] = info;
                }
                listener.onAudioVolumeIndication(localSpeakers, totalVolume);
            }
        }

        @Override
        public void onCameraExposureAreaChanged(Rect rect) {}

        @Override
        public void onCameraFocusAreaChanged(Rect rect) {}

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            listener.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onConnectionLost() {
            // Connection loss reaches the listener through its start method, with no arguments.
            listener.start();
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogManager.getInstance().info(TAG, "onConnectionStateChanged state:" + state + ",reason:" + reason);
            listener.onConnectionStateChanged(state, reason);
        }

        @Override
        public void onError(int error) {
            LogManager.getInstance().error(TAG, "onError errorCode:" + error);
            listener.onError(error);
        }

        @Override
        public void onFirstLocalAudioFrame(int i) {
            listener.onFirstLocalAudioFrame(i);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            LogManager.getInstance().info(TAG, "onFirstLocalVideoFrame width:" + width + ",height:" + height + ",elapsed:" + elapsed);
            listener.onFirstLocalVideoFrame(width, height, elapsed);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            LogManager.getInstance().info(TAG, "onFirstRemoteVideoFrame media:" + uid + ",width:" + width + ",height:" + height + ",elapsed:" + elapsed);
            listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogManager.getInstance().info(TAG, "onJoinChannelSuccess media:" + uid + ",elapsed:" + elapsed);
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {}

        @Override
        public void onLastmileQuality(int quality) {
            listener.onLastmileQuality(quality);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LeaveChannelStats leaveChannelStats = new LeaveChannelStats();
            int totalDuration = stats.totalDuration;
            listener.onLeaveChannel(leaveChannelStats);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int reason) {
            listener.onLocalAudioStateChanged(state, reason);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            CustomMessage customMessage = new CustomMessage();
            int numChannels = stats.numChannels;
            listener.onLocalAudioStats(customMessage);
        }

        @Override
        public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
            LogManager.getInstance().info(TAG, "onLocalPublishFallbackToAudioOnly isFallbackOrRecover:" + isFallbackOrRecover);
            listener.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {}

        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            listener.onLocalVideoStateChanged(localVideoState, error);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            CdnEventData data = new CdnEventData();
            int sentBitrate = stats.sentBitrate;
            listener.onLocalVideoStats(data);
        }

        @Override
        public void onMediaEngineLoadSuccess() {
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            // Only logged; the listener is not told about this event.
            LogManager.getInstance().debug(TAG, "onMediaEngineStartCallSuccess");
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onNetworkTypeChanged(int networkOnline) {
            LogManager.getInstance().info(TAG, "onNetworkTypeChanged type:" + networkOnline);
            // The engine's network type value is handed unchanged to the listener's setMode.
            listener.setMode(networkOnline);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogManager.getInstance().info(TAG, "onRejoinChannelSuccess media:" + uid + ",elapsed:" + elapsed);
            listener.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            LogManager.getInstance().info(TAG, "onRemoteAudioStateChanged media:" + uid + ",state:" + state + ",reason:" + reason + ",elapsed:" + elapsed);

            // Three states reach the listener. State 0 reports audio enabled, state 2 reports it
            // disabled, and state 1 is forwarded with all its details. Any other state is logged
            // above and goes no further.
            switch (state) {
                case 0:
                    listener.onRemoteAudioEnabled(uid, true);
                    break;
                case 1:
                    listener.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                    break;
                case 2:
                    listener.onRemoteAudioEnabled(uid, false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            // Qualified with the package because inside this anonymous IRtcEngineEventHandler the
            // simple name RemoteAudioStats resolves to the engine's nested type of the same name.
            unnamed.RemoteAudioStats remoteAudioStats = new unnamed.RemoteAudioStats();
            remoteAudioStats.uid = stats.uid;
            listener.onRemoteAudioStats(remoteAudioStats);
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
            LogManager.getInstance().info(TAG, "onRemoteSubscribeFallbackToAudioOnly media:" + uid + ",isFallbackOrRecover:" + isFallbackOrRecover);
            listener.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            LogManager.getInstance().info(TAG, "onRemoteVideoStateChanged media:" + uid + ",state:" + state + ",reason:" + reason + ",elapsed:" + elapsed);
            // State 0 always reports video on and state 1 always reports it off. State 2 reports
            // off only for reasons 4, 6 or 9, and state 3 reports on only for reason 8. Example:
            // state 2 with reason 5 is logged and produces no listener call.
            switch (state) {
                case 0:
                    listener.onRemoteVideoEnabled(uid, true);
                    break;
                case 1:
                    listener.onRemoteVideoEnabled(uid, false);
                    break;
                case 2:
                    if (reason == 4 || reason == 6 || reason == 9) {
                        listener.onRemoteVideoEnabled(uid, false);
                    }
                    break;
                case 3:
                    if (reason == 8) {
                        listener.onRemoteVideoEnabled(uid, true);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            CdnConfig cdnConfig = new CdnConfig();
            cdnConfig.uid = stats.uid;
            listener.onRemoteVideoStats(cdnConfig);
        }

        @Override
        public void onRequestToken() {
            // The engine's token request reaches the listener as a call to its stop method.
            listener.stop();
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            LeaveChannelStats leaveChannelStats = new LeaveChannelStats();
            int totalDuration = stats.totalDuration;
            listener.onRtcStats(leaveChannelStats);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int reason) {
            // The engine callback has no channel argument, so a fixed first argument is sent along
            // with url, state and reason.
            listener.onRtmpStreamingStateChanged("", url, state, reason);
        }

        @Override
        public void onStreamInjectedStatus(String url, int uid, int status) {
            listener.onStreamInjectedStatus(url, uid, status);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {}

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            listener.onTokenPrivilegeWillExpire(token);
        }

        @Override
        public void onTranscodingUpdated() {
            // The engine callback carries no arguments, so the listener is called with fixed
            // constant values.
            listener.onTranscodingUpdated("", 0);
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {}

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogManager.getInstance().info(TAG, "onUserJoined media:" + uid + ",elapsed:" + elapsed);
            listener.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogManager.getInstance().info(TAG, "onUserOffline media:" + uid + ",reason:" + reason);
            listener.onUserOffline(uid, reason);
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            LogManager.getInstance().info(TAG, "onVideoSizeChanged media:" + uid + ",width:" + width + ",height:" + height + ",rotation:" + rotation);
            listener.onVideoSizeChanged(uid, width, height, rotation);
        }

        @Override
        public void onWarning(int warn) {
            listener.onWarning(warn);
        }
    };
}
