/*
 * Builds ValueHolder instances around a ValueFactory, choosing the holder class from a
 * ThreadSafetyMode or using an explicit lock object. Every overload rejects a null initializer
 * through ParamChecks before constructing anything.
 */
package unnamed;

class Lazies {
    @NeverNull
    public static <T> ValueHolder<T> lazy(@NeverNull ValueFactory<? extends T> initializer) {
        ParamChecks.checkParameter(initializer, "initializer");
        // Same construction as the SYNCHRONIZED branch of the mode overload below.
        return new SynchronizedValueHolder<>(initializer, null, 2, null);
    }

    @NeverNull
    public static final <T> ValueHolder<T> lazy(@NeverNull ThreadSafetyMode mode, @NeverNull ValueFactory<? extends T> initializer) {
        ParamChecks.checkParameter(mode, "mode");
        ParamChecks.checkParameter(initializer, "initializer");
        ValueHolder<T> i;
        // Each of NONE, PUBLICATION and SYNCHRONIZED maps to its own holder class; any other value
        // throws UnmatchedBranchException.
        switch (mode) {
            case NONE:
                i = new UnsynchronizedValueHolder<>(initializer);
                break;
            case PUBLICATION:
                i = new PublicationValueHolder<>(initializer);
                break;
            case SYNCHRONIZED:
                i = new SynchronizedValueHolder<>(initializer, null, 2, null);
                break;
            default:
                throw new UnmatchedBranchException();
        }

        return i;
    }

    @NeverNull
    public static final <T> ValueHolder<T> lazy(@MaybeNull Object lock, @NeverNull ValueFactory<? extends T> initializer) {
        ParamChecks.checkParameter(initializer, "initializer");
        return new SynchronizedValueHolder<>(initializer, lock);
    }

    public Lazies() {
    }
}
