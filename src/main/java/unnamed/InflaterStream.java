/*
 * Decompresses raw deflate data (the Inflater is built with nowrap, so there is no zlib header)
 * read from the wrapped eq1 stream. read asks the Inflater for output. Whenever the Inflater needs
 * input, fill reads up to 4096 compressed bytes into inputBuffer, hands them over and keeps the
 * count in lastRead. a(PushbackInputStream) uses that count to push back bytes the Inflater left
 * unconsumed.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * 过滤输入流的数据解压缩类。
 * <p>
 * 此流首先从基础输入流中读取压缩数据，并将其提供给底层<tt> Inflater </tt>。
 * 然后，它尝试从<tt> Inflater </tt>中读取未压缩的数据，如果输入的数据已用完，则再次填充它。
 */
public class InflaterStream extends fq1 {
    private Inflater inflater;
    // 用于读取压缩数据的输入缓冲区。
    private byte[] inputBuffer;

    // 最后读取的字节数
    private int lastRead;

    // 用于存储单字节数据的缓冲区。
    private byte[] singleByte = new byte[1];

    /**
     * 用给定的输入流和不带zlib头的<tt> Inflater </tt>构建解压缩流。
     *
     * @param in 输入流。
     */
    public InflaterStream(eq1 in) {
        super(in);
        inflater = new Inflater(true);
        inputBuffer = new byte[4096];
    }

    /**
     * 从基础输入流中读取压缩的数据并填充。
     * 仅当<tt> Inflater </tt>需要输入时才调用它。
     *
     * @throws IOException 如果基础输入流中已没有数据。
     */
    private void fill() throws IOException {
        lastRead = super.read(inputBuffer, 0, inputBuffer.length);
        if (lastRead == -1)
            throw new EOFException("Unexpected end of input stream");
        inflater.setInput(inputBuffer, 0, lastRead);
    }

    @Override
    public void a(InputStream in) throws IOException {
        if (inflater != null) {
            inflater.end();
            inflater = null;
        }
        super.a(in);
    }

    @Override
    public void close() throws IOException {
        if (inflater != null) {
            inflater.end();
        }
        super.close();
    }

    @Override
    public int read() throws IOException {
        if (read(singleByte) == -1)
            return -1;
        // Masking maps the signed byte to 0..255, so a 0xFF byte returns 255 instead of colliding
        // with the -1 end marker.
        return singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int cnt;
        try {
            while ((cnt = inflater.inflate(b, off, len)) == 0) {
                // Zero output with a finished stream or a required dictionary ends reading with
                // -1. Zero output that needs input triggers fill, where an end of underlying data
                // throws EOFException instead.
                if (inflater.finished() || inflater.needsDictionary())
                    return -1;
                if (inflater.needsInput())
                    fill();
            }
        } catch (DataFormatException ex) {
            throw new IOException(ex);
        }
        return cnt;
    }

    @Override
    public void a(PushbackInputStream in) throws IOException {
        int remainingBytes = inflater.getRemaining();
        if (remainingBytes > 0) {
            // The unconsumed bytes are the tail of the last fill. With lastRead 4096 and 100
            // remaining, 100 bytes starting at offset 3996 of the array from b() are unread.
            in.unread(b(), lastRead - remainingBytes, remainingBytes);
        }
    }
}
