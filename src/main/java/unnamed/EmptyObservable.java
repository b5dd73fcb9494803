package unnamed;

/**
 * 不发送任何值的Observable。
 */
public final class EmptyObservable extends t80<Object> implements cc0<Object> {
    /**
     * The only instance, because the constructor is private.
     */
    public static final t80<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public Object call() {
        return null;
    }

    @Override
    protected void e(a90<? super Object> observer) {
        kb0.a(observer);
    }
}
