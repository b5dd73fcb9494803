package unnamed;

import java.util.Map;

/**
 * Reports an analytics event.
 */
public interface Reporter {
    void report(String eventId, Map<String, String> values);
}
