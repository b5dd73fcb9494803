package unnamed;

/**
 * Reads bytes into caller-supplied buffers.
 */
public interface ByteReader {

    /**
     * Reads bytes into the given buffer.
     *
     * @param byteBuffer the buffer to be filled by read bytes.
     * @throws ReadException when reading fails
     */
    int read(final byte[] byteBuffer)
            throws ReadException;

    /**
     * Reads bytes into a range of the given buffer.
     *
     * @param byteBuffer the buffer to be filled by read bytes.
     * @param start      start index in byteBuffer for storing the data.
     * @param rangeLen   length of the range to read into.
     * @throws ReadException when reading fails
     */
    int readRange(final byte[] byteBuffer, final int start, final int rangeLen)
            throws ReadException;
}
