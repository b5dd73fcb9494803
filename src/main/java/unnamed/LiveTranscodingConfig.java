/*
 * Plain mutable settings for a mixed live stream, read by whatever starts the stream. Top-level
 * fields give the output size, bitrates, frame rate, GOP and codec profile. The nested Image and
 * TranscodingUser types place a watermark, a background and each user's video.
 */
package unnamed;

import java.util.List;

/**
 * Layout and codec settings of a CDN live stream.
 */
public class LiveTranscodingConfig {
    public enum VideoCodecProfile { BASELINE, MAIN, HIGH }

    public enum AudioSampleRate {
        /**
         * Each constant carries its rate in hertz in sampleRate.
         */
        TYPE_32000(32000), TYPE_44100(44100), TYPE_48000(48000);

        public final int sampleRate;

        AudioSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }

    /**
     * A picture given by url, placed at x, y with the given width and height.
     */
    public static class Image {
        public String url;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /**
     * One user's tile in the mixed layout, identified by its RTC uid, with stacking order (zOrder)
     * and alpha.
     */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha;
        public int audioChannel;
        /** The user's shared desktop rather than its camera (HW engine). */
        public boolean desktop;
    }

    /**
     * Defaults are the baseline profile and 32000 Hz. The numeric fields start at 0.
     */
    public VideoCodecProfile videoCodecProfile = VideoCodecProfile.BASELINE;
    public AudioSampleRate audioSampleRate = AudioSampleRate.TYPE_32000;
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    /**
     * The watermark and background start as empty, non-null images, so callers can set their
     * fields directly.
     */
    public Image watermark = new Image();
    public Image backgroundImage = new Image();
    public int audioBitrate;
    public int audioChannels;
    /** Layout template of the HW engine's transcoding. */
    public int template;
    /**
     * users is null until assigned.
     */
    public List<TranscodingUser> users;
}
