package unnamed;

import java.io.Serializable;

/**
 * An invited attendee as the conference info lists it, keyed by user id.
 */
public class AttendeeUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userId;

    public String siteId;
}
