package unnamed;

/**
 * Answer to the appeal side's conference creation: as a loaded conference (CallSession's
 * createHelpConference), the session takes the conference, gets its handlers and joins; a failure
 * cancels the call and reports error 20002 (20005 for the call limit, 20004 for a refused token).
 */
public class CreateConferenceCallback implements ConferenceListener {
    private final CallSession session;

    public CreateConferenceCallback(CallSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Conference conference) {
        session.conference = conference;
        CallSession.attachHandlers(session);
        ((ConferenceImpl) conference).join(session.roomId, session.callConfig);
    }

    @Override
    public void onFailure(int code, String message) {
        LogManager.getInstance().info("Ws", "createConference failed " + code + message);
        if (code == 403) {
            session.listener.onError(new CallError(20005, "create call failed"));
            session.cancelCall();
        } else if (code == 401) {
            session.listener.onError(new CallError(20004, "create call failed"));
        } else {
            session.cancelCall();
            session.listener.onError(new CallError(20002, "create call failed"));
        }
    }
}
