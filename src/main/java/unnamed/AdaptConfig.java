package unnamed;

/**
 * Thresholds of the video quality adaptation.
 */
public class AdaptConfig {
    public int mode;
    public float upThreshold;
    public float midThreshold;
    public float lowThreshold;
}
