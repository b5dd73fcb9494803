/*
 * Owns an AgoraEngine for screen sharing and relays its join, stop and error events to an optional
 * ShareCallback. The joined flag records whether the last callback that returned normally was a
 * join or a stop.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudservice.mediaservice.screenshare.agora.ScreenCapture;

public class ScreenShareManager {

    public Application application;
    public AgoraEngine engine;

    public ShareClient shareClient;
    public ScreenCapture screenCapture;

    public boolean started = false;
    public boolean joined = false;

    public ScreenShareManager(Application app) {
        application = app;
        engine = new AgoraEngine();
        // Field initializers run before this constructor body, so listener is already set when it
        // is registered.
        engine.addListener(listener);
    }

    /**
     * Static setter used from the anonymous listener; it returns the value it stored.
     */
    public static boolean setJoined(ScreenShareManager manager, boolean joined) {
        manager.joined = joined;
        return joined;
    }

    /**
     * May stay null; events then reach no one and joined is not updated.
     */
    public ShareCallback shareCallback;

    public final ShareListener listener = new ShareListener() {

        @Override
        public void onJoined(boolean isSharing, String shareUserId, int screenUID) {
            ShareCallback callback = shareCallback;
            if (callback != null) {
                try {
                    // joined changes only after the callback returns normally; if the callback
                    // throws, the flag keeps its old value and the failure is logged.
                    callback.onJoined();
                    ScreenShareManager.setJoined(ScreenShareManager.this, true);
                } catch (Exception e) {
                    ShareLog.error("m6", "onShareJoined fail：" + e.getMessage());
                }
            }
        }

        @Override
        public void onStopped(int uid) {
            ShareCallback callback = shareCallback;
            if (callback != null) {
                try {
                    callback.onStopped(uid);
                    ScreenShareManager.setJoined(ScreenShareManager.this, false);
                } catch (Exception e) {
                    ShareLog.error("m6", "onShareJoined fail：" + e.getMessage());
                }
            }
        }

        @Override
        public void onError(String errorInfo) {
            ShareCallback callback = shareCallback;
            if (callback != null) {
                try {
                    // Errors are only forwarded; joined is left unchanged.
                    callback.onError(errorInfo);
                } catch (Exception e) {
                    ShareLog.error("m6", "onShareJoined fail：" + e.getMessage());
                }
            }
        }
    };
}
