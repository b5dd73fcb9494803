package unnamed;

import com.huawei.rtc.HwRtcEngine;
import com.huawei.rtc.video.HwVideoCanvas;

/**
 * Applies a remote user's shared-desktop state to the HW engine: muted stops the desktop stream,
 * otherwise it is started into the user's view.
 */
public class DesktopStateCallback implements RtcEngineAdapter.RemoteVideoCallback {
    private final RtcEngineAdapter adapter;

    public DesktopStateCallback(RtcEngineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(String mediaId, android.view.SurfaceView view, int renderMode, boolean muted, boolean changed) {
        HwRtcEngine engine = adapter.engine;
        if (engine == null) {
            return;
        }
        if (muted) {
            engine.stopRemoteDesktop(mediaId);
        } else {
            engine.startRemoteDesktop(new HwVideoCanvas(mediaId, view, renderMode, 0));
        }
    }
}
