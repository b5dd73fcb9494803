/*
 * Plain holder whose defaults are 640x360 at 15 fps, adaptive orientation, bitrate 0 and
 * minBitrate -1. The enums carry the int values behind each choice: frames per second and
 * orientation mode.
 */
package unnamed;

/**
 * Encoder profile of the local video: resolution, frame rate, bitrates (kbps, 0 = engine default)
 * and orientation.
 */
public class VideoEncoderConfig {
    /**
     * This one instance is shared. Every config that keeps the default points at this same object,
     * so changing its width or height changes the default for all of them.
     */
    public static final Resolution DEFAULT_DIMENSIONS = new Resolution(640, 360);

    public enum FrameRate {
        FRAME_RATE_FPS_1(1), FRAME_RATE_FPS_7(7), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30);

        public final int value;

        FrameRate(int value) {
            this.value = value;
        }
    }

    public enum OrientationMode {
        ORIENTATION_MODE_ADAPTIVE(0), ORIENTATION_MODE_FIXED_LANDSCAPE(1), ORIENTATION_MODE_FIXED_PORTRAIT(2);

        public final int mode;

        OrientationMode(int mode) {
            this.mode = mode;
        }
    }

    public static class Resolution {
        public int width;
        public int height;

        public Resolution() {
        }

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public Resolution resolution = DEFAULT_DIMENSIONS;
    public FrameRate frameRate = FrameRate.FRAME_RATE_FPS_15;
    public int bitrate;
    public int minBitrate = -1;
    public OrientationMode orientation = OrientationMode.ORIENTATION_MODE_ADAPTIVE;
}
