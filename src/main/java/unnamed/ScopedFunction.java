/*
 * Holds a three-argument block that takes a FunctionScope, an input value and a Resumable, and
 * hands it back unchanged through getBlock.
 */
package unnamed;

@SinceVersion(version = "1.4")
@ExperimentalFeature
public final class ScopedFunction<T, R> {
    @NeverNull
    private final TriFunction<FunctionScope<T, R>, T, Resumable<? super R>, Object> block;

    public ScopedFunction(
            @NeverNull TriFunction<? super FunctionScope<T, R>, ? super T, ? super Resumable<? super R>, ? extends Object> block) {
        ParamChecks.checkParameter(block, "block");
        // The double cast through the raw type narrows the wildcards so getBlock can return one
        // exact type; the null check has already run.
        this.block = (TriFunction<FunctionScope<T, R>, T, Resumable<? super R>, Object>) (TriFunction) block;
    }

    @NeverNull
    public final TriFunction<FunctionScope<T, R>, T, Resumable<? super R>, Object> getBlock() {
        return this.block;
    }
}
