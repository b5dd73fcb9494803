/*
 * Holds two private static byte-array helpers: one returns its varargs array as given, the other
 * builds an array of the given size by calling init for each index.
 */
package unnamed;

public final class ByteArraysKt
{
    @l41(version = "1.3")
    @ub1
    @y21
    private static final byte[] byteArrayOf(byte... elements)
    {
        return elements;
    }

    @l41(version = "1.3")
    @ub1
    @y21
    private static final byte[] createByteArray(int size, ne1<? super Integer, x41> init)
    {
        byte[] result = new byte[size];
        int length = result.length;

        for (int index = 0; index < length; ++index)
        {
            result[index] = init.c(index).a();
        }

        return y41.b(result);
    }
}
