package unnamed;

/**
 * What a conference service is made with: the app id, the user provider and its name.
 */
public class ConferenceConfig {
    public final String appId;

    public final UserProvider userProvider;

    public final String serviceName;

    public ConferenceConfig(Builder builder) {
        this.appId = builder.appId;
        this.userProvider = builder.userProvider;
        this.serviceName = builder.serviceName == null ? "conference" : builder.serviceName;
    }

    public static class Builder {
        public String appId;
        public UserProvider userProvider;
        public String serviceName;
    }
}
