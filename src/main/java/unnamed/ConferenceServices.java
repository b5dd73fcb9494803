package unnamed;

import java.lang.reflect.Proxy;

/**
 * The control service of a session that is not connected: every request fails with code 4.
 */
public final class ConferenceServices {
    private ConferenceServices() {
    }

    public static final class Holder {
        public static final ConferenceService INSTANCE = (ConferenceService) Proxy.newProxyInstance(
                ConferenceService.class.getClassLoader(), new Class[] {ConferenceService.class},
                (proxy, method, args) -> (ServiceCall<?>) callback ->
                        callback.onResult(4, null, new CallError(4, "conference session not connected")));
    }

    public static ConferenceService defaultService() {
        return Holder.INSTANCE;
    }
}
