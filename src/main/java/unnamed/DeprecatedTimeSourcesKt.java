/*
 * Holds four empty, parameterless static methods whose only content is their annotations. Each
 * carries an l41 version, a p21 with level r21.ERROR and a message naming a kotlin.time
 * replacement, a g41 giving that replacement's expression and import, and yn1.
 */
package unnamed;

/**
 * Deprecated declarations that point to their replacement time sources.
 */
public final class DeprecatedTimeSourcesKt {

    /**
     * Calling any of these methods does nothing. When changing one, edit its message and its
     * replaceWith together so both name the same type.
     */
    @l41(version = "1.3")
    @p21(level = r21.ERROR, message = "Use TimeSource.Monotonic instead.",
            replaceWith = @g41(expression = "TimeSource.Monotonic", imports = "kotlin.time.TimeSource"))
    @yn1
    public static void monotonicTimeSource() {
    }

    @l41(version = "1.3")
    @p21(level = r21.ERROR, message = "Use TestTimeSource instead.",
            replaceWith = @g41(expression = "TestTimeSource", imports = "kotlin.time.TestTimeSource"))
    @yn1
    public static void testTimeSource() {
    }

    @l41(version = "1.3")
    @p21(level = r21.ERROR, message = "Use AbstractDoubleTimeSource instead.", replaceWith = @g41(expression = "AbstractDoubleTimeSource", imports = {"kotlin.time.AbstractDoubleTimeSource"}))
    @yn1
    public static void abstractDoubleTimeSource() {
    }

    @l41(version = "1.3")
    @p21(level = r21.ERROR, message = "Use AbstractLongTimeSource instead.", replaceWith = @g41(expression = "AbstractLongTimeSource", imports = {"kotlin.time.AbstractLongTimeSource"}))
    @yn1
    public static void abstractLongTimeSource() {
    }
}
