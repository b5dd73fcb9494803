// Stand-in for the Agora RTC SDK's engine (the vendor SDK is not served by a registry; its native
// engine cannot run on the JVM). Channels live in this process: joining reports success to the
// joiner, each member's uid to the others, and leaving reports the leave and the member going
// offline. Callbacks arrive on the main looper. Pushed video frames are counted; views are plain.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    /** Members of each channel in this process, by channel name. */
    public static final Map<String, List<RtcEngine>> CHANNELS = new ConcurrentHashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String appId;
    public final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    public String channel;
    public int uid;
    public String encryptionMode;
    public String encryptionSecret;
    public boolean externalVideoSource;
    public int pushedFrames;
    public boolean localVideoMuted;
    public boolean localAudioMuted;
    public boolean videoEnabled;
    public boolean audioEnabled;
    public VideoCanvas localCanvas;
    public final Map<Integer, VideoCanvas> remoteCanvases = new ConcurrentHashMap<>();

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        handlers.add(handler);
    }

    /**
     * Every call builds a fresh engine and ignores context, so several engines can coexist;
     * Agora's create hands back one shared engine until destroy.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(appId, handler);
    }

    /**
     * Empty here, so an engine that never called leaveChannel stays in CHANNELS; Agora's destroy
     * releases the engine and its resources.
     */
    public static synchronized void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable task) {
        MAIN.post(task);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        uid = optionalUid;
        List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new CopyOnWriteArrayList<>());
        for (RtcEngine other : members) {
            int otherUid = other.uid;
            other.post(() -> other.handlers.forEach(h -> h.onUserJoined(optionalUid, 0)));
            post(() -> handlers.forEach(h -> h.onUserJoined(otherUid, 0)));
        }
        members.add(this);
        post(() -> handlers.forEach(h -> h.onJoinChannelSuccess(channelName, optionalUid, 0)));
        return 0;
    }

    public int leaveChannel() {
        String left = channel;
        if (left == null) {
            return 0;
        }
        channel = null;
        List<RtcEngine> members = CHANNELS.get(left);
        if (members != null) {
            members.remove(this);
            for (RtcEngine other : members) {
                int leftUid = uid;
                other.post(() -> other.handlers.forEach(h -> h.onUserOffline(leftUid, 0)));
            }
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        post(() -> handlers.forEach(h -> h.onLeaveChannel(stats)));
        return 0;
    }

    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        if (!externalVideoSource || channel == null || frame == null) {
            return false;
        }
        pushedFrames++;
        return true;
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /**
     * useTexture and pushMode are ignored; only enable is kept, and it gates
     * pushExternalVideoFrame.
     */
    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        externalVideoSource = enable;
    }

    public int setEncryptionMode(String mode) {
        encryptionMode = mode;
        return 0;
    }

    public int setEncryptionSecret(String secret) {
        encryptionSecret = secret;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    /**
     * enabled is ignored here; Agora stops or restarts local camera capture.
     */
    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    /**
     * The token is dropped, and nothing in this stub ever fires onTokenPrivilegeWillExpire or
     * onRequestToken.
     */
    public int renewToken(String token) {
        return 0;
    }

    /**
     * Always true here; Agora reports whether audio is currently routed to the speakerphone.
     */
    public boolean isSpeakerphoneEnabled() {
        return true;
    }

    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFileSize(int fileSizeInKBytes) {
        return 0;
    }
}
