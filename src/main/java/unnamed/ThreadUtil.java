package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The conference SDK's threads: the main thread for callbacks, one worker for connecting and
 * joining.
 */
public final class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ThreadUtil() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }
}
