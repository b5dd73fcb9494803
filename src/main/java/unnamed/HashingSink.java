/*
 * Passes written bytes to a wrapped sink while feeding the same bytes into either a MessageDigest
 * or a keyed Mac, depending on which factory was used. The two private constructors each set
 * exactly one of digest and mac, and write and hash use whichever is non-null. hash finishes the
 * computation over everything written so far.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nullable;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HashingSink extends DelegatingSink {
    @Nullable private final MessageDigest digest;
    @Nullable private final Mac mac;

    public static HashingSink md5(Sink sink) {
        return new HashingSink(sink, "MD5");
    }

    public static HashingSink sha1(Sink sink) {
        return new HashingSink(sink, "SHA-1");
    }

    public static HashingSink sha256(Sink sink) {
        return new HashingSink(sink, "SHA-256");
    }

    public static HashingSink sha512(Sink sink) {
        return new HashingSink(sink, "SHA-512");
    }

    public static HashingSink hmacSha1(Sink sink, ByteMessage key) {
        return new HashingSink(sink, key, "HmacSHA1");
    }

    public static HashingSink hmacSha256(Sink sink, ByteMessage key) {
        return new HashingSink(sink, key, "HmacSHA256");
    }

    public static HashingSink hmacSha512(Sink sink, ByteMessage key) {
        return new HashingSink(sink, key, "HmacSHA512");
    }

    private HashingSink(Sink sink, String algorithm) {
        super(sink);
        try {
            this.digest = MessageDigest.getInstance(algorithm);
            this.mac = null;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is treated as impossible rather than as a recoverable error.
            throw new AssertionError();
        }
    }

    private HashingSink(Sink sink, ByteMessage key, String algorithm) {
        super(sink);
        try {
            this.mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.toByteArray(), algorithm));
            this.digest = null;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError();
        } catch (InvalidKeyException e) {
            // A key that the Mac refuses is reported as a bad argument.
            throw new IllegalArgumentException(e);
        }
    }

    @Override public void write(Buffer2 source, long byteCount) throws IOException {
        // Rejects a byteCount larger than the buffer's size before any byte is hashed.
        ByteUtils.checkOffsetAndCount(source.size, 0, byteCount);

        long hashedCount = 0L;
        BufferSegment segment = source.head;
        while (hashedCount < byteCount) {
            // Hashes segment by segment without consuming the buffer. For example, 10 bytes spread
            // over segments with 6 and 8 readable bytes hash 6, then 4. super.write then moves the
            // bytes on.
            int toHash = (int) Math.min(byteCount - hashedCount, segment.limit - segment.pos);
            if (digest != null) {
                digest.update(segment.data, segment.pos, toHash);
            } else {
                mac.update(segment.data, segment.pos, toHash);
            }
            hashedCount += toHash;
            segment = segment.next;
        }

        super.write(source, byteCount);
    }

    public final ByteMessage hash() {
        // digest() and doFinal() reset the engine, so bytes written after this call start a new
        // hash.
        return ByteMessage.of(digest != null ? digest.digest() : mac.doFinal());
    }
}
