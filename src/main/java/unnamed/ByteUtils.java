package unnamed;

import java.nio.charset.Charset;

/**
 * 类的描述 : 字节操作工具类
 */
final class ByteUtils {
    /**
     * UTF-8
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteUtils() {
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // OR-ing makes one sign test catch either negative value. Subtracting avoids overflow in
        // offset plus byteCount. For example, size 10, offset 4 and count 7 throws because 6 < 7.
        if ((offset | byteCount) < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format(
                    "size=%s offset=%s byteCount=%s", arrayLength, offset, byteCount));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyRethrow(Throwable t) throws T {
        // The cast is erased, so the checked throwable escapes without a throws clause.
        throw (T) t;
    }

    /**
     * 抛出异常
     *
     * @param throwable throwable
     */
    public static void throwAsUnchecked(Throwable throwable) {
        ByteUtils.<RuntimeException>sneakyRethrow(throwable);
    }

    /**
     * 判断字节数组中的部分数组是否相等
     *
     * @param a a
     * @param aOffset aOffset
     * @param b b
     * @param bOffset bOffset
     * @param byteCount byteCount
     * @return 相等返回true 不相等返回false
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset,
            int byteCount) {
        // No bounds check is made; the caller must keep both ranges valid. A byteCount of 0 or
        // less returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reverses the order of the bytes in the int.
     *
     * @param bytes bytes long
     * @return int
     */
    public static int reverseBytes(int bytes) {
        // Unsigned shifts keep the top byte from sign-extending. For example, 0x12345678 becomes
        // 0x78563412.
        return ((bytes & 0xff000000) >>> 24)
                | ((bytes & 0xff0000) >>> 8)
                | ((bytes & 0xff00) << 8)
                | ((bytes & 0xff) << 24);
    }

    /**
     * Reverses the order of the bytes in the long.
     *
     * @param bytes bytes long
     * @return byte order reversed long
     */
    public static long reverseBytes(long bytes) {
        return ((bytes & 0xff00000000000000L) >>> 56)
                | ((bytes & 0xff000000000000L) >>> 40)
                | ((bytes & 0xff0000000000L) >>> 24)
                | ((bytes & 0xff00000000L) >>> 8)
                | ((bytes & 0xffL) << 56)
                | ((bytes & 0xff000000L) << 8)
                | ((bytes & 0xff0000L) << 24)
                | ((bytes & 0xff00L) << 40);
    }

    /**
     * Reverses the order of the bytes in the short.
     *
     * @param bytes bytes short
     * @return short
     */
    public static short reverseBytes(short bytes) {
        int unsignedShort = bytes & 0xffff;
        // The 0xffff mask drops sign extension before shifting. For example, (short) 0x8001
        // becomes 0x0180.
        return (short) (((unsignedShort & 0xff00) >>> 8) | ((unsignedShort & 0x00ff) << 8));
    }
}
