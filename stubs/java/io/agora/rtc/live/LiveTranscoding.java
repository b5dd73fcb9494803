// Stand-in for the Agora RTC SDK's CDN transcoding settings.
package io.agora.rtc.live;

import java.util.Map;

public class LiveTranscoding {
    public enum VideoCodecProfileType { BASELINE, MAIN, HIGH }

    public enum AudioSampleRateType { TYPE_32000, TYPE_44100, TYPE_48000 }

    public static class AgoraImage {
        public String url;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha;
        public int audioChannel;
    }

    /**
     * Numbers and enums start at zero or null here, while the SDK sets defaults such as 360x640,
     * 400 Kbps and 15 fps.
     */
    public VideoCodecProfileType videoCodecProfile;
    public AudioSampleRateType audioSampleRate;
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public AgoraImage watermark = new AgoraImage();
    public AgoraImage backgroundImage = new AgoraImage();
    public int audioBitrate;
    public int audioChannels;
    public Map<Integer, TranscodingUser> users;

    public void setUsers(Map<Integer, TranscodingUser> users) {
        this.users = users;
    }
}
