/*
 * Video source that only tracks its frame consumer. onInitialize stores the consumer and accepts,
 * onDispose clears it, start and stop only log, and the three type getters return fixed codes.
 */
package unnamed;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

public class ExternalVideoSource implements IVideoSource {

    /**
     * Set in onInitialize and nulled in onDispose.
     */
    public IVideoFrameConsumer consumer;

    public void onDispose() {
        LogManager.getInstance().debug("y5", "onDispose");
        this.consumer = null;
    }

    public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
        LogManager.getInstance().debug("y5", "onInitialize");
        this.consumer = iVideoFrameConsumer;
        return true;
    }

    public boolean onStart() {
        LogManager.getInstance().debug("y5", "onStart");
        return true;
    }

    public void onStop() {
        LogManager.getInstance().debug("y5", "onStop");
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
