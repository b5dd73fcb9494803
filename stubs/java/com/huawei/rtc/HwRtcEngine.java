// Stand-in for the Huawei RTC SDK's engine (the vendor SDK is not served by a registry; its native
// engine cannot run on the JVM). Rooms live in this process, as the io.agora.rtc stand-in's
// channels do: joining reports success to the joiner, each member's user id to the others, and
// leaving reports the leave and the member going offline. Callbacks arrive on the main looper.
// Pushed video frames are counted; views are plain.
package com.huawei.rtc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.huawei.rtc.media.RtcMediaFormat;
import com.huawei.rtc.rtmp.TranscodeConfig;
import com.huawei.rtc.video.CameraConfig;
import com.huawei.rtc.video.HwBeautyOptions;
import com.huawei.rtc.video.HwVideoCanvas;
import com.huawei.rtc.video.HwVideoFrame;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Engines meet only through the static ROOMS map, so no network is used and only instances in the
 * same process see each other; the real engine joins rooms through the vendor's media servers.
 */
public class HwRtcEngine {
    /** Members of each room in this process, by room id. */
    public static final Map<String, List<HwRtcEngine>> ROOMS = new ConcurrentHashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String appId;
    public final IHwRtcEngineEventHandlerRx handler;
    public String roomId;
    public String userId;
    public String encryptionKey;
    public boolean externalVideoSource;
    public int pushedFrames;
    public boolean localVideoMuted;
    public boolean localAudioMuted;
    public boolean audioEnabled;
    public HwVideoCanvas localCanvas;
    public final Map<String, HwVideoCanvas> remoteCanvases = new ConcurrentHashMap<>();

    private HwRtcEngine(String appId, IHwRtcEngineEventHandlerRx handler) {
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * The context is ignored and no native engine is loaded, unlike the real create.
     */
    public static synchronized HwRtcEngine create(Context context, String appId, IHwRtcEngineEventHandlerRx handler) {
        return new HwRtcEngine(appId, handler);
    }

    public SurfaceView createSurfaceView(Context context, boolean remote) {
        return new SurfaceView(context);
    }

    /**
     * Joins a room as userId (the numeric media uid as a string); userName is only shown.
     */
    public int joinRoom(String userName, String room, String user, String token) {
        if (roomId != null) {
            return -17;
        }
        // The token and userName are never checked here, so no join is refused for a bad or
        // expired token, as the real service can refuse it.
        roomId = room;
        userId = user;
        List<HwRtcEngine> members = ROOMS.computeIfAbsent(room, k -> new CopyOnWriteArrayList<>());
        for (HwRtcEngine other : members) {
            String otherId = other.userId;
            MAIN.post(() -> other.handler.onUserJoined(room, user));
            MAIN.post(() -> handler.onUserJoined(room, otherId));
        }
        members.add(this);
        MAIN.post(() -> handler.onJoinRoomSuccess(room, user));
        return 0;
    }

    public int leaveRoom() {
        String left = roomId;
        if (left == null) {
            return 0;
        }
        roomId = null;
        List<HwRtcEngine> members = ROOMS.get(left);
        if (members != null) {
            members.remove(this);
            for (HwRtcEngine other : members) {
                String leftId = userId;
                MAIN.post(() -> other.handler.onUserOffline(left, leftId, 0));
            }
        }
        MAIN.post(handler::onLeaveRoom);
        return 0;
    }

    public int enableExternalVideoSource(boolean enable) {
        externalVideoSource = enable;
        return 0;
    }

    public int inputExternalVideoFrame(HwVideoFrame frame) {
        if (!externalVideoSource || roomId == null || frame == null) {
            return 1;
        }
        pushedFrames++;
        return 0;
    }

    public int startLocalVideo(HwVideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int stopLocalVideo() {
        localCanvas = null;
        return 0;
    }

    public int startRemoteVideo(HwVideoCanvas canvas) {
        remoteCanvases.put(canvas.userId, canvas);
        return 0;
    }

    public int stopRemoteVideo(String user) {
        remoteCanvases.remove(user);
        return 0;
    }

    public int startRemoteDesktop(HwVideoCanvas canvas) {
        return startRemoteVideo(canvas);
    }

    public int stopRemoteDesktop(String user) {
        return stopRemoteVideo(user);
    }

    public int muteLocalVideo(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteLocalAudio(boolean muted) {
        localAudioMuted = muted;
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

    public int startLocalAudio() {
        return 0;
    }

    public int stopLocalAudio() {
        return 0;
    }

    public int startAllRemoteAudio() {
        return 0;
    }

    public int stopAllRemoteAudio() {
        return 0;
    }

    public int setEncryptionKey(String key) {
        encryptionKey = key;
        return 0;
    }

    /**
     * Nothing is published; this and the other stream, desktop, audio-route and config calls below
     * only return 0, with no effect.
     */
    public int startPublishStream(String streamId, List<String> urls, TranscodeConfig config) {
        return 0;
    }

    public int updateTransCoding(String streamId, TranscodeConfig config) {
        return 0;
    }

    public int stopPublishStream(String streamId) {
        return 0;
    }

    public int startLocalDesktop(Context context, Intent data) {
        return 0;
    }

    public void stopLocalDesktop() {
    }

    /**
     * Always true, whatever setDefaultRouteToSpeaker was given.
     */
    public boolean isSpeakerphoneEnabled() {
        return true;
    }

    public int setDefaultRouteToSpeaker(boolean speaker) {
        return 0;
    }

    public int renewAuthorization(String token) {
        return 0;
    }

    public int setAudioVolumeIndication(boolean vad, int interval) {
        return 0;
    }

    public int setDualStreamMode(boolean enable) {
        return 0;
    }

    public int setVideoConfig(RtcMediaFormat.VideoResolutionMode main, RtcMediaFormat.VideoResolutionMode minor) {
        return 0;
    }

    public int setAudioConfig(int profile, int scenario) {
        return 0;
    }

    public int setCameraConfig(CameraConfig config) {
        return 0;
    }

    public int setRemoteVideoType(String user, RtcMediaFormat.StreamType type) {
        return 0;
    }

    public int setLogConfig(String dir, int level, int size) {
        return 0;
    }

    public int setBeautyRetouchOption(boolean enable, HwBeautyOptions options) {
        return 0;
    }
}
