/*
 * Overloads that turn each primitive numeric type into an unsigned long held in a long. Integral
 * types go through ULongs.fromSigned and both floating types through UFloats.fromFloat. Each
 * overload is private, so only code in this class can call it.
 */
package unnamed;

public final class ULongConversions {
    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(byte constant) {
        return ULongs.fromSigned(constant);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(short constant) {
        return ULongs.fromSigned(constant);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(int constant) {
        return ULongs.fromSigned(constant);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(long constant) {
        return ULongs.fromSigned(constant);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(float constant) {
        // float and double share UFloats.fromFloat, so the two floating overloads differ only in
        // the argument type they accept.
        return UFloats.fromFloat(constant);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedApi
    @InlineOnlyApi
    private static final long toULong(double constant) {
        return UFloats.fromFloat(constant);
    }
}
