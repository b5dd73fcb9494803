/*
 * A single shared instance is created in the static initializer and stored in INSTANCE. The
 * private constructor prevents other instances. toString returns the same text that the exceptions
 * carry.
 */
package unnamed;

/**
 * A continuation that is already complete; resuming it or reading its context
 * throws {@link IllegalStateException}.
 */
public final class CompletedContinuation implements Continuation<Object> {
    @NotNull
    public static final CompletedContinuation INSTANCE;
    static {
        INSTANCE = new CompletedContinuation();
    }
    /**
     * Private, so INSTANCE is the only instance.
     */
    private CompletedContinuation() { }
    @Override
    public void resumeWith(@NotNull Object result) {
        throw new IllegalStateException(
            "This continuation is already complete".toString());
    }
    @NotNull 
    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException(
            "This continuation is already complete".toString());
    }
    @NotNull
    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
