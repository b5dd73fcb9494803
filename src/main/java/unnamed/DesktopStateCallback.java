package unnamed;

import com.huawei.rtc.HwRtcEngine;
import com.huawei.rtc.video.HwVideoCanvas;

/**
 * Applies a remote user's shared-desktop state to the HW engine: muted stops the desktop stream,
 * otherwise it is started into the user's view.
 */
public class DesktopStateCallback extends RemoteStateCallback {
    public DesktopStateCallback(RtcEngineAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void stop(HwRtcEngine engine, String mediaId) {
        engine.stopRemoteDesktop(mediaId);
    }

    @Override
    protected void start(HwRtcEngine engine, HwVideoCanvas canvas) {
        engine.startRemoteDesktop(canvas);
    }
}
