package unnamed;

import android.view.SurfaceView;

/**
 * Where one user's video is drawn, with its render mode.
 */
public class VideoCanvas2 {
    public SurfaceView view;
    public int renderMode;
    public int uid;

    public VideoCanvas2(SurfaceView view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
