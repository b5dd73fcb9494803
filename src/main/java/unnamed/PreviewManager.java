/*
 * Holds one process-wide map of camera previews keyed by app id; the map is concurrent, so several
 * threads can use it.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The camera previews open before joining, by app id.
 */
public final class PreviewManager {
    private static final PreviewManager INSTANCE = new PreviewManager();

    public final Map<String, Preview> previews = new ConcurrentHashMap<>();

    private PreviewManager() {
    }

    public static PreviewManager getInstance() {
        return INSTANCE;
    }

    public Preview getPreview(String appId) {
        // A null id returns null before the lookup, since ConcurrentHashMap rejects null keys.
        return appId == null ? null : previews.get(appId);
    }
}
