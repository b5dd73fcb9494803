package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The work-in-progress counter of {@link QueueDrainSubscriber} (RxJava keeps it in package-private padding classes).
 */
public abstract class QueueDrainBase {
    protected final AtomicInteger wip = new AtomicInteger();
}
