// Stand-in for the Agora RTC SDK's engine event handler (the vendor SDK is not served by a registry).
package io.agora.rtc;

import android.graphics.Rect;

import io.agora.rtc.models.UserInfo;

/**
 * Engine callbacks; every one does nothing unless overridden.
 */
public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    /**
     * Only totalDuration exists here; Agora's RtcStats also reports traffic, bitrates, user count
     * and more, which callers cannot read from this stub.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public static class LocalAudioStats {
        public int numChannels;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
    }

    public static class RemoteAudioStats {
        public int uid;
    }

    public static class RemoteVideoStats {
        public int uid;
    }

    /**
     * Has no fields here; Agora's probe result carries the probe state, round-trip time and uplink
     * and downlink reports.
     */
    public static class LastmileProbeResult {
    }

    public void onActiveSpeaker(int uid) {}
    public void onAudioEffectFinished(int soundId) {}
    public void onAudioMixingStateChanged(int state, int errorCode) {}
    public void onChannelMediaRelayEvent(int code) {}
    public void onChannelMediaRelayStateChanged(int state, int code) {}
    public void onApiCallExecuted(int err, String api, String result) {}
    public void onAudioRouteChanged(int routing) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onCameraExposureAreaChanged(Rect rect) {}
    public void onCameraFocusAreaChanged(Rect rect) {}
    public void onClientRoleChanged(int oldRole, int newRole) {}
    public void onConnectionLost() {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onError(int error) {}
    public void onFirstLocalAudioFrame(int elapsed) {}
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLastmileProbeResult(LastmileProbeResult result) {}
    public void onLastmileQuality(int quality) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onLocalAudioStateChanged(int state, int reason) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {}
    public void onLocalUserRegistered(int uid, String userAccount) {}
    public void onLocalVideoStateChanged(int localVideoState, int error) {}
    public void onLocalVideoStats(LocalVideoStats stats) {}
    public void onMediaEngineLoadSuccess() {}
    public void onMediaEngineStartCallSuccess() {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onNetworkTypeChanged(int networkOnline) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onRequestToken() {}
    public void onRtcStats(RtcStats stats) {}
    public void onRtmpStreamingStateChanged(String url, int state, int reason) {}
    public void onStreamInjectedStatus(String url, int uid, int status) {}
    public void onStreamMessage(int uid, int streamId, byte[] data) {}
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onTranscodingUpdated() {}
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {}
    public void onWarning(int warn) {}
}
