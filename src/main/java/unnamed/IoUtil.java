package unnamed;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class IoUtil
{
    public static final String TAG = "IOUtil";
    public static final int BUFFER_SIZE = 4096; // 4k 缓存

    /**
     * 读取 InputStream 为 byte[]
     * 注意：可能有内存溢出！
     *
     * @param input 输入流
     * @return 字节数组
     * @throws IOException 读取发生异常
     */
    public static byte[] readBytes(InputStream input) throws IOException
    {
        // The whole stream is held in memory; input is not closed here and remains the caller's to
        // close.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        IoUtil.copy(input, output);
        return output.toByteArray();
    }

    /**
     * 字节数组 转 input stream
     *
     * @param content 字节数组
     * @return InputStream
     */
    public static InputStream toInputStream(byte[] content) throws IOException
    {
        return new ByteArrayInputStream(content);
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param closeable Closeable
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException e)
            {
                // Close failures are logged, not rethrown, so callers cannot tell whether buffered
                // data reached its target.
                Log.e(TAG, "closeSecure IOException");
            }
        }
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param input InputStream
     */
    public static void closeQuietly(InputStream input)
    {
        // The cast selects the Closeable overload; without it this call would resolve to itself
        // and recurse forever.
        IoUtil.closeQuietly((Closeable) input);
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param output OutputStream
     */
    public static void closeQuietly(OutputStream output)
    {
        IoUtil.closeQuietly((Closeable) output);
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param reader Reader
     */
    public static void closeQuietly(Reader reader)
    {
        IoUtil.closeQuietly((Closeable) reader);
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param writer Writer
     */
    public static void closeQuietly(Writer writer)
    {
        IoUtil.closeQuietly((Closeable) writer);
    }

    /**
     * 将字节流 复制到 输出流
     *
     * @param input  InputStream
     * @param output OutputStream
     * @return 复制输入输出流的字节byte
     * @throws IOException IOException
     */
    public static long copy(InputStream input, OutputStream output) throws IOException
    {
        // A new 4096-byte buffer is allocated on every call.
        return copy(input, output, new byte[BUFFER_SIZE]);
    }

    /**
     * 将字节流 复制到 输出流，建议使用 copy(InputStream, OutputStream)
     *
     * @param input  InputStream
     * @param output OutputStream
     * @param buffer byte缓冲对象
     * @return 传输byte
     * @throws IOException IOException
     */
    public static long copy(InputStream input, OutputStream output, byte[] buffer) throws IOException
    {
        // The count is a long, so copies past 2 GB are still reported correctly.
        long count = 0;
        int n;
        // Runs until read returns -1; a zero-length buffer makes read return 0 forever. Neither
        // stream is flushed or closed.
        while (-1 != (n = input.read(buffer)))
        {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * 从文件系统中删除实体。
     *
     * @param file 要删除的文件
     */
    public static void deleteSecure(File file)
    {
        // Null or absent files are ignored; a failed delete, such as a non-empty directory, is
        // only logged.
        if ((file != null) && (file.exists()))
        {
            if (!file.delete())
            {
                Log.e(TAG, "deleteSecure exception");
            }
        }
    }

    public static void deleteSecure(String filePath)
    {
        // Null or empty paths do nothing.
        if (!TextUtils.isEmpty(filePath))
        {
            deleteSecure(new File(filePath));
        }
    }

    /**
     * 安静的关闭资源。 注意优先检查是否可以使用 try-with-resources
     *
     * @param cursor Cursor
     */
    public static void closeQuietly(Cursor cursor)
    {
        // Cursor.close declares no IOException, so no catch is needed.
        if (cursor != null)
        {
            cursor.close();
        }
    }
}
