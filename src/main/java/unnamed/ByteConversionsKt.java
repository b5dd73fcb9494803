/*
 * Narrows byte, short, int and long values to their low 8 bits and wraps them with
 * UnsignedByte.create. All four overloads are private.
 */
package unnamed;

public final class ByteConversionsKt {
    @SinceVersion(version = "1.3")
    @InlineOnlyApi
    @ExperimentalUnsignedApi
    private static final byte toByte(byte $this$toUByte) {
        return UnsignedByte.create($this$toUByte);
    }

    @SinceVersion(version = "1.3")
    @InlineOnlyApi
    @ExperimentalUnsignedApi
    private static final byte toByte(short $this$toUByte) {
        // The cast keeps the low 8 bits. For example, 300 (0x12C) becomes 0x2C, which is 44, and
        // -1 becomes 0xFF.
        return UnsignedByte.create((byte) $this$toUByte);
    }

    @SinceVersion(version = "1.3")
    @InlineOnlyApi
    @ExperimentalUnsignedApi
    private static final byte toByte(int $this$toUByte) {
        return UnsignedByte.create((byte) $this$toUByte);
    }

    @SinceVersion(version = "1.3")
    @InlineOnlyApi
    @ExperimentalUnsignedApi
    private static final byte toByte(long $this$toUByte) {
        return UnsignedByte.create((byte) $this$toUByte);
    }
}
