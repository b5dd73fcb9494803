package lib.cloud.conference.core.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URL helpers of the conference SDK's HTTP layer.
 */
public final class UrlUtil {
    private UrlUtil() {
    }

    /**
     * True for an absolute URL with a scheme and a host, e.g. "https://host/path".
     */
    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            URI uri = new URI(url);
            return uri.getScheme() != null && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Removes the last character of the text if it is {@code c}.
     */
    public static void deleteTrailingChar(StringBuilder text, char c) {
        int last = text.length() - 1;
        if (last >= 0 && text.charAt(last) == c) {
            text.deleteCharAt(last);
        }
    }
}
