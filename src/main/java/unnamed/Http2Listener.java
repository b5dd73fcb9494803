/*
 * Receives parsed HTTP/2 events keyed by stream id: settings, header blocks and data frames.
 * DEFAULT ignores settings, accepts every header block and discards data bodies.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Settings;
import okio.BufferedSource;

public interface Http2Listener {
    /**
     * Default listener: skips incoming data and accepts all headers.
     */
    Http2Listener DEFAULT = new Http2Listener() {
        @Override
        public void onSettings(int streamId, Settings settings) {
            // Ignore this event.
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> headerBlock) {
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> headerBlock, boolean last) {
            return true;
        }

        @Override
        public boolean onData(int streamId, BufferedSource source, int length, boolean last)
                throws IOException {
            // The data bytes are consumed even though they are unused, which leaves the source
            // positioned at the next frame.
            source.skip(length);
            return true;
        }
    };

    void onSettings(int streamId, Settings settings);

    boolean onHeaders(int streamId, List<Header> headerBlock);

    boolean onHeaders(int streamId, List<Header> headerBlock, boolean last);

    /**
     * As DEFAULT shows, an implementation consumes length bytes from source before it returns.
     */
    boolean onData(int streamId, BufferedSource source, int length, boolean last) throws IOException;
}
