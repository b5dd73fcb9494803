package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

/**
 * A sink that keeps a buffer internally so that callers can do small writes
 * without a performance penalty.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    /**
     * 写入数据
     *
     * @param source source
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink write(ByteString source) throws IOException;

    /**
     * 写入数据
     *
     * @param source source
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink write(byte[] source)
            throws IOException;

    /**
     * 写入数据
     *
     * @param source source
     * @param offset offset
     * @param byteCount byteCount
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    /**
     * 写入数据
     *
     * @param source source
     * @param byteCount byteCount
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink write(Source source, long byteCount) throws IOException;

    /**
     * 写入 {@code source} 的全部数据，返回读取的字节数
     *
     * @param source source
     * @return obj
     * @throws IOException IOException
     */
    long writeAll(Source source) throws IOException;

    /**
     * 写入String
     *
     * @param string string
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeUtf8(String string) throws IOException;

    /**
     * 写入String
     *
     * @param string string
     * @param beginIndex beginIndex
     * @param endIndex endIndex
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    /**
     * 写入String
     *
     * @param string string
     * @param charset charset
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeString(String string, Charset charset) throws IOException;

    /**
     * 写入String
     *
     * @param string string
     * @param beginIndex beginIndex
     * @param endIndex endIndex
     * @param charset charset
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeString(String string, int beginIndex, int endIndex,
            Charset charset) throws IOException;

    /**
     * 写入一个 int 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink b(int value) throws IOException;

    /**
     * Writes a byte to this sink.
     *
     * @param b b
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeByte(int b) throws IOException;

    /**
     * Writes an int to this sink.
     *
     * @param i i
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeInt(int i) throws IOException;

    /**
     * 写入一个 int 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink c(int value) throws IOException;

    /**
     * Writes a long to this sink.
     *
     * @param v v
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeLong(long v) throws IOException;

    /**
     * 写入一个 long 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink e(long value) throws IOException;

    /**
     * Writes a short to this sink.
     *
     * @param s s
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink writeShort(int s)
            throws IOException;

    /**
     * 写入一个 int 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink d(int value)
            throws IOException;

    /**
     * 写入一个 long 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink g(long value)
            throws IOException;

    /**
     * 写入一个 long 值
     *
     * @param value value
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink k(long value)
            throws IOException;

    /**
     * 刷新数据
     *
     * @throws IOException IOException
     */
    @Override
    void flush() throws IOException;

    /**
     * 处理缓冲数据
     *
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink c() throws IOException;

    /**
     * 处理缓冲数据
     *
     * @return obj
     * @throws IOException IOException
     */
    BufferedSink g() throws IOException;

    /**
     * Returns an output stream that writes to this sink.
     *
     * @return obj
     */
    OutputStream outputStream();

    /**
     * 获取Buffer2对象
     *
     * @return Buffer
     */
    Buffer buffer();
}
