package unnamed;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

public class ExternalVideoSource implements IVideoSource {

    /**
     * Set in onInitialize and cleared in onDispose, so it is null outside that window.
     */
    public IVideoFrameConsumer consumer;

    public void onDispose() {
        Logger.debug("y5", "onDispose");
        this.consumer = null;
    }

    public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
        Logger.debug("y5", "onInitialize");
        this.consumer = iVideoFrameConsumer;
        return true;
    }

    /**
     * Start always reports success, and stop only logs; neither touches the consumer.
     */
    public boolean onStart() {
        Logger.debug("y5", "onStart");
        return true;
    }

    public void onStop() {
        Logger.debug("y5", "onStop");
    }

    public int getBufferType() {
        return 3;
    }

    public int getCaptureType() {
        return 2;
    }

    public int getContentHint() {
        return 1;
    }
}
