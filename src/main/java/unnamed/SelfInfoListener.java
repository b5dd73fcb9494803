package unnamed;

import java.util.Map;

/**
 * The conference and the extensions (name, image) of a self info report.
 */
public class SelfInfoListener implements ReportListener {
    public final ConferenceImpl session;

    public final Map<String, String> extensions;

    public SelfInfoListener(ConferenceImpl session, Map<String, String> extensions) {
        this.session = session;
        this.extensions = extensions;
    }
}
