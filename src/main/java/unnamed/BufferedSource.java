/*
 * Declares a buffered reading contract that joins okio's Source with NIO's ReadableByteChannel. An
 * implementation must therefore supply both families' read methods and one close that satisfies
 * both. On top of raw reads it adds availability checks, typed number and text reads, searches by
 * byte or ByteString, range comparisons, option selection and access to the underlying okio
 * Buffer. Every method declares IOException except buffer, getBuffer, peek and inputStream, so
 * those four cannot report I/O failure through a checked exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

import javax.annotation.Nullable;

public interface BufferedSource extends Source, ReadableByteChannel {
    /**
     * Deprecated. getBuffer() returns the same Buffer type.
     */
    @Deprecated
    Buffer buffer();

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    long readDecimalLong() throws IOException;

    long readHexadecimalUnsignedLong() throws IOException;

    void skip(long byteCount) throws IOException;

    ByteString readByteString() throws IOException;

    ByteString readByteStringCount(long byteCount) throws IOException;

    String readUtf8LineStrict() throws IOException;

    String readUtf8LineStrictLimit(long limit) throws IOException;

    int select(Options options) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArrayCount(long byteCount) throws IOException;

    /**
     * The int-returning read overloads report a count, whereas readFully returns nothing, so
     * callers of read must check the returned value.
     */
    int read(byte[] sink) throws IOException;

    void readFully(byte[] sink) throws IOException;

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    long readAll(Sink sink) throws IOException;

    @Nullable
    String readUtf8Line() throws IOException;

    String readUtf8Count(long byteCount) throws IOException;

    String readUtf8() throws IOException;

    int readDecimalInt() throws IOException;

    String readString(long byteCount, Charset charset) throws IOException;

    String readAllString(Charset charset) throws IOException;

    long indexOfByte(byte b) throws IOException;

    long indexOfByteFrom(byte b, long fromIndex) throws IOException;

    long indexOfByteInRange(byte b, long fromIndex, long toIndex) throws IOException;

    long indexOfByteString(ByteString bytes) throws IOException;

    long indexOfByteStringFrom(ByteString bytes, long fromIndex) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    boolean rangeEqualsWithin(long offset, ByteString bytes, int bytesOffset, int byteCount) throws IOException;

    /**
     * Its result is itself a BufferedSource, so every read declared here is available on it too.
     */
    BufferedSource peek();

    long indexOfElement(ByteString targetBytes) throws IOException;

    long indexOfElementFrom(ByteString targetBytes, long fromIndex) throws IOException;

    /**
     * Moves bytes into the given Buffer rather than returning them.
     */
    void readIntoBuffer(Buffer sink, long byteCount) throws IOException;

    /**
     * Returns the same okio Buffer type as the deprecated buffer(), so moving callers off buffer()
     * needs no other change.
     */
    Buffer getBuffer();

    InputStream inputStream();
}
