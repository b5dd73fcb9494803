package unnamed;

/**
 * Catches what no thread handles: the subclass records it, then the handler that was there before takes over.
 */
public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler previous;

    /**
     * Installs this handler as the default one (once; a crash handler already in place stays).
     */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof BaseCrashHandler) {
            return;
        }
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            handleUncaughtException(thread, throwable);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }

    public abstract void handleUncaughtException(Thread thread, Throwable throwable);

    /**
     * Records an exception that was caught but must not pass unnoticed.
     */
    public abstract void handleException(Throwable throwable);
}
