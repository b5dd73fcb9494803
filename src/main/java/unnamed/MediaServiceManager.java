package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * The process's media service: the app context, this process's session id and the current
 * conference.
 */
public final class MediaServiceManager {
    public static final class Holder {
        public static final MediaServiceManager INSTANCE = new MediaServiceManager();
    }

    public Context context;

    /**
     * The session id every conference of this process is made with.
     */
    public final String config = UUID.randomUUID().toString();

    public Conference conference;

    private MediaServiceManager() {
        context = SystemContext.getContext();
    }

    public static MediaServiceManager getInstance() {
        MediaServiceManager manager = Holder.INSTANCE;
        manager.context = SystemContext.getContext();
        return manager;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
        if (conference != null) {
            ConferenceEventManager.getInstance().register((ConferenceImpl) conference);
        }
    }

    public Reporter getReporter(String key) {
        return ReportManager.getInstance();
    }

    /**
     * The conference service of an app.
     */
    public ConfService getSession(String appId) {
        return ConfServiceManager.getInstance().getService(appId);
    }
}
