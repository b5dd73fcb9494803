// Stand-in for the Agora RTC SDK's encoder settings.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public enum ORIENTATION_MODE { ORIENTATION_MODE_ADAPTIVE, ORIENTATION_MODE_FIXED_LANDSCAPE, ORIENTATION_MODE_FIXED_PORTRAIT }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * These start null or zero here, while the SDK defaults to 640x360 at 15 fps.
     */
    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public int minBitrate;
    public ORIENTATION_MODE orientationMode;
}
