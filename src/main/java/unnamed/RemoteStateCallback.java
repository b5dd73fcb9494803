package unnamed;

import com.huawei.rtc.HwRtcEngine;
import com.huawei.rtc.video.HwVideoCanvas;

/**
 * Applies a remote user's video state to the HW engine: a muted user's video is stopped, otherwise
 * it is started into the user's view.
 */
public class RemoteStateCallback implements RtcEngineAdapter.RemoteVideoCallback {
    private final RtcEngineAdapter adapter;

    public RemoteStateCallback(RtcEngineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(String mediaId, android.view.SurfaceView view, int renderMode, boolean muted, boolean changed) {
        HwRtcEngine engine = adapter.engine;
        if (engine == null) {
            return;
        }
        if (muted) {
            stop(engine, mediaId);
        } else {
            start(engine, new HwVideoCanvas(mediaId, view, renderMode, 0));
        }
    }

    /** Stops the user's stream (here the video; DesktopStateCallback stops the shared desktop). */
    protected void stop(HwRtcEngine engine, String mediaId) {
        engine.stopRemoteVideo(mediaId);
    }

    /** Starts the user's stream into the canvas (here the video; DesktopStateCallback starts the shared desktop). */
    protected void start(HwRtcEngine engine, HwVideoCanvas canvas) {
        engine.startRemoteVideo(canvas);
    }
}
