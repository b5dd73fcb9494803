// Stand-in for the Huawei RTC SDK's pushed (external) video frame.
package com.huawei.rtc.video;

public class HwVideoFrame {
    public enum HwFrameFormot {
        HME_V_IMAGE_I420(1), HME_V_IMAGE_NV21(3), HME_V_IMAGE_RGB24(4);

        private final int type;

        HwFrameFormot(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public int format;
    public int width;
    public int height;
    public int bufferSize;
    public byte[] buffer;
    public long timestamp;

    public HwVideoFrame(int format, int width, int height, int bufferSize, byte[] buffer, long timestamp) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.bufferSize = bufferSize;
        this.buffer = buffer;
        this.timestamp = timestamp;
    }
}
