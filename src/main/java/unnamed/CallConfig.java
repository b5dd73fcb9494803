package unnamed;

/**
 * How the call joins a conference: camera and mic on, the join type, which camera, the RTC client
 * role (joinInfo), the member's site and media role, and the video degradation preference.
 */
public class CallConfig {
    public boolean cameraOn;
    public boolean micOn;
    public String joinType;
    public boolean frontCamera;
    public int joinInfo;
    public String siteId;
    public int mediaRole;
    public int degradationPreference;
}
