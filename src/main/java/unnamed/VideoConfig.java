package unnamed;

/**
 * Video settings of a conference: encoder profile, dual stream, adaptation and the control
 * session's heartbeat interval (seconds).
 */
public class VideoConfig {
    public VideoEncoderConfig encoderConfig;
    public boolean dualStreamEnabled;
    public AdaptConfig adaptConfig;
    public int wsHeartbeatInterval;
}
